package com.draderix.game.base.asset;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;

/**
 * The framework's own logo and font. They are loaded straight from their files, since the splash
 * draws them before the asset manager has finished.
 */
public class FrameworkAsset {
    private static FrameworkAsset instance;
    public Texture compLogo;
    public BitmapFont defaultFont;

    public static FrameworkAsset get() {
        if (instance == null) {
            instance = new FrameworkAsset();
        }
        return instance;
    }

    public void load() {
        compLogo = new Texture(Gdx.files.internal("framework/logo.png"));
        defaultFont = new BitmapFont(Gdx.files.internal("framework/default.fnt"), false);
    }

    public void dispose() {
        compLogo.dispose();
        defaultFont.dispose();
    }
}
