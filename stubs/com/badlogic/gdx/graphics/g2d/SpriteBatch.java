/* Stand-in for the libGDX engine (0.9-era API): headless, it draws and plays nothing. */
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.host.HostApplication;

/**
 * Records what it is asked to draw with the host's display, in the coordinates that a tap takes
 * (origin top left, y downwards).
 */
public class SpriteBatch {
    private boolean drawing;

    public void begin() {
        if (drawing)
            throw new IllegalStateException("SpriteBatch.end must be called before begin.");
        drawing = true;
    }

    public void end() {
        if (!drawing)
            throw new IllegalStateException("SpriteBatch.begin must be called before end.");
        drawing = false;
    }

    public void draw(TextureRegion region, float x, float y, float originX, float originY, float width,
                     float height, float scaleX, float scaleY, float rotation) {
        float left = x + originX - originX * scaleX;
        float top = y + originY - originY * scaleY + height * scaleY;
        record("image " + region.getTexture() + " " + region.getRegionX() + "," + region.getRegionY() + " "
                + region.getRegionWidth() + "x" + region.getRegionHeight() + " at " + Math.round(left) + ","
                + Math.round(Gdx.graphics.getHeight() - top) + " " + Math.round(width * scaleX) + "x"
                + Math.round(height * scaleY));
    }

    void drawText(CharSequence str, float x, float y) {
        record("text \"" + str + "\" at " + Math.round(x) + "," + Math.round(Gdx.graphics.getHeight() - y));
    }

    private void record(String drawn) {
        if (!drawing)
            throw new IllegalStateException("SpriteBatch.begin must be called before draw.");
        HostApplication.target.add(drawn);
    }

    public void dispose() {
    }
}
