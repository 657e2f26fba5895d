/* Stand-in for the phone platform's leaderboard, store page and ad services. */
package com.dl.game.popstar.desktop;

import com.dl.game.popstar.PlatformServices;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Prints what the ad and store calls would show. The leaderboard keeps the scores submitted during
 * the run; showRanking prints them, best first.
 */
public class StandInPlatform implements PlatformServices {
    public final List<Integer> scores = new ArrayList<Integer>();
    /** What was shown, in order. */
    public final List<String> shown = new ArrayList<String>();

    private void show(String what) {
        shown.add(what);
        System.out.println("platform: " + what);
    }

    @Override
    public void submitScore(int score, int stage) {
        scores.add(score);
        show("score " + score + " submitted at stage " + stage);
    }

    @Override
    public void showRanking() {
        List<Integer> ranking = new ArrayList<Integer>(scores);
        Collections.sort(ranking, Collections.<Integer>reverseOrder());
        show("ranking " + ranking);
    }

    @Override
    public void moreGames() {
        show("more games page");
    }

    @Override
    public void showAds() {
        show("banner ad");
    }

    @Override
    public void showStickeezAds() {
        show("sticker ad");
    }

    @Override
    public void hideStickeezAds() {
        show("sticker ad hidden");
    }

    @Override
    public void showInterstitialAds() {
        show("interstitial ad");
    }
}
