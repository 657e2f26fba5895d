/* Stand-in for the libGDX engine (0.9-era API): headless, it draws and plays nothing. */
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.Texture;

/**
 * Keeps only a texture and pixel bounds; libGDX's region also keeps texture coordinates and can be
 * flipped.
 */
public class TextureRegion {
    Texture texture;
    int x, y, width, height;

    public TextureRegion(Texture texture) {
        this(texture, 0, 0, texture.getWidth(), texture.getHeight());
    }

    public TextureRegion(Texture texture, int x, int y, int width, int height) {
        this.texture = texture;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public TextureRegion(TextureRegion region) {
        this(region.texture, region.x, region.y, region.width, region.height);
    }

    public Texture getTexture() {
        return texture;
    }

    public int getRegionX() {
        return x;
    }

    public int getRegionY() {
        return y;
    }

    public int getRegionWidth() {
        return width;
    }

    public int getRegionHeight() {
        return height;
    }
}
