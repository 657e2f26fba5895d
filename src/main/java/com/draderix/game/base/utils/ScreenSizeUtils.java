/*
 * Stores global scale factors from the 480x800 design size to the actual screen; anything reading
 * scaleX or scaleY before calc runs gets 0.
 */
package com.draderix.game.base.utils;

import com.badlogic.gdx.Gdx;

public class ScreenSizeUtils {
    public static final float DEFAULT_WIDTH = 480;
    public static final float DEFAULT_HEIGHT = 800;
    public static float scaleX;
    public static float scaleY;

    public static void calc(int screenOrientation) {
        // Only value 2 compares width with 480; any other value swaps the axes, so a 1280x720
        // screen gives scaleX 1.6 and scaleY 1.5.
        if (screenOrientation == 2) {
            scaleX = Gdx.graphics.getWidth() / DEFAULT_WIDTH;
            scaleY = Gdx.graphics.getHeight() / DEFAULT_HEIGHT;
        } else {
            scaleX = Gdx.graphics.getWidth() / DEFAULT_HEIGHT;
            scaleY = Gdx.graphics.getHeight() / DEFAULT_WIDTH;
        }
    }
}
