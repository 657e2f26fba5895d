/*
 * Connects the game to the base application: it sets the design scale, lists every texture, atlas,
 * font and sound to queue, passes the loaded manager to Assets, and maps a screen id to a newly
 * built menu or game screen. Saved progress sits in the Java preferences node of this class's
 * package. Each platform method passes its call unchanged to the PlatformServices given at
 * construction, so the game runs the same with any launcher's services.
 */
package com.dl.game.popstar;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.dl.game.popstar.assets.Assets;
import com.dl.game.popstar.screen.GameScreen;
import com.dl.game.popstar.screen.MenuScreen;
import com.draderix.game.base.AbsScreen;
import com.draderix.game.base.BaseApplication;
import com.draderix.game.base.asset.AssetPackage;
import com.draderix.game.base.utils.ScreenSizeUtils;

import java.util.prefs.Preferences;

/**
 * The game: screen 0 is the menu, screen 1 a stage. Progress is kept in the user's preferences.
 */
public class PopStarApplication extends BaseApplication {
    /** Orientation value for the 480x800 portrait design. */
    private static final int PORTRAIT = 2;
    /**
     * Each name becomes font/<name>.fnt and is queued as a BitmapFont, so adding a font needs only
     * its file and an entry here.
     */
    private static final String[] FONTS = {"feast22", "feast32", "font", "nini24", "nini30", "nini36",
            "nini42", "prim18", "prim24", "prim30", "prim36", "hand24", "hand30", "hand36", "am20", "am26",
            "am32", "era18", "era24", "era30"};
    /**
     * Names keep their extension because mp3 and wav files both occur; each is queued as
     * sounds/<name>.
     */
    private static final String[] SOUNDS = {"click.mp3", "button.mp3", "destroy.mp3", "win.mp3",
            "gameover.mp3", "stageClear.wav"};

    public boolean isMenuAds;
    private final PlatformServices platform;

    public PopStarApplication(PlatformServices platform) {
        this.platform = platform;
    }

    @Override
    public void create() {
        // Every layout reads the scale, so it is set before any screen is built.
        ScreenSizeUtils.calc(PORTRAIT);
        super.create();
    }

    @Override
    public AssetPackage getAssets() {
        AssetPackage assets = new AssetPackage()
                .add("graphics/bg.png", Texture.class)
                .add("graphics/pauseBg.png", Texture.class)
                .add("graphics/menu/menu.pack", TextureAtlas.class)
                .add("graphics/game/game.pack", TextureAtlas.class);
        for (String font : FONTS)
            assets.add("font/" + font + ".fnt", BitmapFont.class);
        for (String sound : SOUNDS)
            assets.add("sounds/" + sound, Sound.class);
        return assets;
    }

    @Override
    public void loadComplete(AssetManager am) {
        Assets.get().load(am);
    }

    @Override
    public AbsScreen getNextScreen(int id) {
        // Only id 1 gives a stage; every other id falls back to the menu, and each call builds a
        // new screen.
        if (id == 1)
            return new GameScreen(this);
        return new MenuScreen(this);
    }

    /** Keeps CURRENT_LEVEL, CURRENT_SCORE and BEST_SCORE from one run to the next. */
    public Preferences getData() {
        // The node is looked up by package on every call, so clearing that node before launch, as
        // the test driver does, resets what the menu and stages read.
        return Preferences.userNodeForPackage(PopStarApplication.class);
    }

    public void exit() {
        Gdx.app.exit();
    }

    public void submitScore(int score, int stage) {
        platform.submitScore(score, stage);
    }

    public void showRanking() {
        platform.showRanking();
    }

    public void moreGames() {
        platform.moreGames();
    }

    public void showAds() {
        platform.showAds();
    }

    public void showStickeezAds() {
        platform.showStickeezAds();
    }

    public void hideStickeezAds() {
        platform.hideStickeezAds();
    }

    public void showInterstitialAds() {
        platform.showInterstitialAds();
    }
}
