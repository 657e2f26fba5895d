package com.draderix.game.base.ui;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;

/**
 * Draws a region at its position and scale. With a click listener it takes touches, and the click
 * fires when the touch goes up still on the image.
 */
public class CustomImage extends Actor {
    protected TextureRegion region;
    private ClickListener clickListener;

    public CustomImage(TextureRegion region) {
        this.region = region;
        this.width = region.getRegionWidth();
        this.height = region.getRegionHeight();
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void draw(SpriteBatch batch, float parentAlpha) {
        batch.draw(region, x, y, 0, 0, width, height, scaleX, scaleY, 0);
    }

    @Override
    public boolean touchDown(float x, float y, int pointer) {
        return clickListener != null;
    }

    @Override
    public void touchUp(float x, float y, int pointer) {
        if (clickListener != null && hit(x, y) != null)
            clickListener.click(this, x, y);
    }
}
