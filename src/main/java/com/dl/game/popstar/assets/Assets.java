/*
 * Pulls already-loaded textures, texture atlases, bitmap fonts and sounds out of a libGDX
 * AssetManager and keeps them in public fields of one shared instance reached through get(). load
 * must run after the manager has finished loading every path it names, because AssetManager.get
 * throws for an asset that is not loaded, and until load runs every field is null. Inside load,
 * the two atlases are fetched first and then cut into named regions, the fonts are fetched one by
 * one, and finally a SoundManager is built from the same manager. Screens then read the fields
 * directly, for example Assets.get().menuTexture.
 */
package com.dl.game.popstar.assets;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;

public class Assets {

    /**
     * Created on the first call to get() and reused afterwards, so load fills the fields of this
     * one object for every caller.
     */
    private static Assets instance;

    /**
     * Builds the instance lazily on first use; a fresh instance has all asset fields null until
     * load is called on it.
     */
    public static Assets get() {
        if (instance == null) {
            instance = new Assets();

        }
        return instance;
    }

    /**
     * Built and initialised at the very end of load, so it stays null until load has run through.
     */
    public SoundManager sound;
    public Texture bg, pauseBg;
    public TextureAtlas menuTexture, gameTexture;
    /**
     * Normal and pressed images come in pairs for the menu buttons; rateBtn is loaded without a
     * pressed partner.
     */
    public AtlasRegion newGameBtn, continueGameBtn,
            rankBtn, rateBtn, moreBtn; // menu items
    public AtlasRegion newGameBtnClicked, continueGameBtnClicked,
            rankBtnClicked, moreBtnClicked; // menu item clicked versions
    public AtlasRegion soundOn, soundOff, title; // decor
    public AtlasRegion resume, resumeClick, exit, exitClick; // pause items
    /**
     * Each colour has a plain region and an Active region, and all ten are cut from the game
     * atlas.
     */
    public AtlasRegion blue, blueActive, green, greenActive, pink, pinkActive,
            red, redActive, yellow, yellowActive;
    /**
     * Three sizes per colour, read from regions named like redSmall, redMedium and redTiny rather
     * than after these field names.
     */
    public AtlasRegion redBumSmall, redBumMedium, redBumTiny;
    public AtlasRegion greenBumSmall, greenBumMedium, greenBumTiny;
    public AtlasRegion blueBumSmall, blueBumMedium, blueBumTiny;
    public AtlasRegion pinkBumSmall, pinkBumMedium, pinkBumTiny;
    public AtlasRegion yellowBumSmall, yellowBumMedium, yellowBumTiny;
    public AtlasRegion stageClear, levelUp, gameOver;
    public AtlasRegion cool, good, excellent, fantastic;
    /**
     * Each font comes from its own .fnt path, and the number in most field names matches the one
     * in the file name, e.g. era24 is read from font/era24.fnt.
     */
    public BitmapFont font, font22, font32, nini24, nini30, nini36, nini42,
            prim18, prim24, prim30, prim36, hand24, hand30, hand36, am20, am26,
            am32, era18, era24, era30;

    /**
     * Every path used here must already be loaded in the given manager; if one is not,
     * AssetManager.get throws partway through, leaving the earlier fields set and the later ones
     * as they were.
     */
    public void load(AssetManager assetManager) {
        // textures
        this.bg = assetManager.get("graphics/bg.png",
                Texture.class);
        this.pauseBg = assetManager.get("graphics/pauseBg.png",
				Texture.class);
        // Both atlases must be assigned before the findRegion calls below, which read these
        // fields.
        this.menuTexture = assetManager.get("graphics/menu/menu.pack",
                TextureAtlas.class);
        this.gameTexture = assetManager.get("graphics/game/game.pack",
                TextureAtlas.class);
        // findRegion returns null when the atlas has no region by that name, and that null is
        // stored in the field as is.
        this.newGameBtn = menuTexture.findRegion("newgame");
        this.continueGameBtn = menuTexture.findRegion("continue");
        this.rankBtn = menuTexture.findRegion("rank");
        this.rateBtn = menuTexture.findRegion("rate");
        this.moreBtn = menuTexture.findRegion("more");
        this.newGameBtnClicked = menuTexture.findRegion("newgameClick");
        this.continueGameBtnClicked = menuTexture.findRegion("continueClick");
        this.rankBtnClicked = menuTexture.findRegion("rankClick");
        this.moreBtnClicked = menuTexture.findRegion("moreClick");
        this.soundOn = menuTexture.findRegion("soundOn");
        this.soundOff = menuTexture.findRegion("soundOff");
        this.title = menuTexture.findRegion("title");
        this.resume = menuTexture.findRegion("resume");
        this.resumeClick = menuTexture.findRegion("resumeClick");
        this.exit = menuTexture.findRegion("exit");
        this.exitClick = menuTexture.findRegion("exitClick");

        // Star pieces, their bursts and the result banners below all come from the game atlas, not
        // the menu one.
        this.blue = gameTexture.findRegion("blue");
        this.blueActive = gameTexture.findRegion("blueActive");
        this.green = gameTexture.findRegion("green");
        this.greenActive = gameTexture.findRegion("greenActive");
        this.pink = gameTexture.findRegion("pink");
        this.pinkActive = gameTexture.findRegion("pinkActive");
        this.red = gameTexture.findRegion("red");
        this.redActive = gameTexture.findRegion("redActive");
        this.yellow = gameTexture.findRegion("yellow");
        this.yellowActive = gameTexture.findRegion("yellowActive");
        this.redBumSmall = gameTexture.findRegion("redSmall");
        this.redBumMedium = gameTexture.findRegion("redMedium");
        this.redBumTiny = gameTexture.findRegion("redTiny");
        this.greenBumSmall = gameTexture.findRegion("greenSmall");
        this.greenBumMedium = gameTexture.findRegion("greenMedium");
        this.greenBumTiny = gameTexture.findRegion("greenTiny");
        this.blueBumSmall = gameTexture.findRegion("blueSmall");
        this.blueBumMedium = gameTexture.findRegion("blueMedium");
        this.blueBumTiny = gameTexture.findRegion("blueTiny");
        this.pinkBumSmall = gameTexture.findRegion("pinkSmall");
        this.pinkBumMedium = gameTexture.findRegion("pinkMedium");
        this.pinkBumTiny = gameTexture.findRegion("pinkTiny");
        this.yellowBumSmall = gameTexture.findRegion("yellowSmall");
        this.yellowBumMedium = gameTexture.findRegion("yellowMedium");
        this.yellowBumTiny = gameTexture.findRegion("yellowTiny");

        this.stageClear = gameTexture.findRegion("stageClear");
        // The region name is all lower case here, unlike the field name.
        this.levelUp = gameTexture.findRegion("levelup");
        this.gameOver = gameTexture.findRegion("gameOver");
        this.cool = gameTexture.findRegion("cool");
        this.good = gameTexture.findRegion("good");
        this.excellent = gameTexture.findRegion("excellent");
        this.fantastic = gameTexture.findRegion("fantastic");

        // font
        this.font22 = assetManager.get("font/feast22.fnt",
                BitmapFont.class);
        this.font32 = assetManager.get("font/feast32.fnt",
                BitmapFont.class);
        this.font = assetManager.get("font/font.fnt",
                BitmapFont.class);
        this.nini24 = assetManager.get("font/nini24.fnt",
                BitmapFont.class);
        this.nini30 = assetManager.get("font/nini30.fnt",
                BitmapFont.class);
        this.nini36 = assetManager.get("font/nini36.fnt",
                BitmapFont.class);
        this.nini42 = assetManager.get("font/nini42.fnt",
                BitmapFont.class);
        this.prim18 = assetManager.get("font/prim18.fnt",
                BitmapFont.class);
        this.prim24 = assetManager.get("font/prim24.fnt",
                BitmapFont.class);
        this.prim30 = assetManager.get("font/prim30.fnt",
                BitmapFont.class);
        this.prim36 = assetManager.get("font/prim36.fnt",
                BitmapFont.class);
        this.hand24 = assetManager.get("font/hand24.fnt",
                BitmapFont.class);
        this.hand30 = assetManager.get("font/hand30.fnt",
                BitmapFont.class);
        this.hand36 = assetManager.get("font/hand36.fnt",
                BitmapFont.class);
        this.am20 = assetManager.get("font/am20.fnt",
                BitmapFont.class);
        this.am26 = assetManager.get("font/am26.fnt",
                BitmapFont.class);
        this.am32 = assetManager.get("font/am32.fnt",
                BitmapFont.class);
        this.era18 = assetManager.get("font/era18.fnt",
                BitmapFont.class);
        this.era24 = assetManager.get("font/era24.fnt",
                BitmapFont.class);
        this.era30 = assetManager.get("font/era30.fnt",
                BitmapFont.class);

        // sound
        this.sound = new SoundManager();
		// The sound manager takes its clips from the same asset manager, so the sound files must
		// be loaded along with the graphics and fonts.
		this.sound.init(assetManager);
    }
}
