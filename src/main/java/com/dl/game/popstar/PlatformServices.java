package com.dl.game.popstar;

/**
 * The phone platform's leaderboard, store page and ad services, given by the launcher.
 */
public interface PlatformServices {
    void submitScore(int score, int stage);

    void showRanking();

    void moreGames();

    void showAds();

    void showStickeezAds();

    void hideStickeezAds();

    void showInterstitialAds();
}
