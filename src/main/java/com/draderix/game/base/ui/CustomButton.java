/*
 * Swaps the drawn region to down on touchDown and back to up on touchUp, and keeps the image's
 * click handling.
 */
package com.draderix.game.base.ui;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * An image that shows its down region while it is pressed.
 */
public class CustomButton extends CustomImage {
    private final TextureRegion up, down;

    public CustomButton(TextureRegion up, TextureRegion down) {
        super(up);
        this.up = up;
        this.down = down;
    }

    @Override
    public boolean touchDown(float x, float y, int pointer) {
        region = down;
        super.touchDown(x, y, pointer);
        // Returns true even without a click listener, so the press is taken and touchUp can
        // restore the up region.
        return true;
    }

    @Override
    public void touchUp(float x, float y, int pointer) {
        region = up;
        super.touchUp(x, y, pointer);
    }
}
