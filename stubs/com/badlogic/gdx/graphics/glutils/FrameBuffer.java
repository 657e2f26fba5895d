/* Stand-in for the libGDX engine (0.9-era API): headless, it draws and plays nothing. */
package com.badlogic.gdx.graphics.glutils;

import com.badlogic.gdx.backends.host.HostApplication;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;

import java.util.ArrayList;
import java.util.List;

/** Between begin and end, draws go to this buffer instead of the screen. */
public class FrameBuffer {
    private final Texture colorTexture;
    private final List<String> drawn = new ArrayList<String>();

    public FrameBuffer(Pixmap.Format format, int width, int height, boolean hasDepth) {
        colorTexture = new Texture(width, height, format);
    }

    public void begin() {
        HostApplication.target = drawn;
    }

    public void end() {
        HostApplication.target = HostApplication.SCREEN;
    }

    public Texture getColorBufferTexture() {
        return colorTexture;
    }

    public void dispose() {
        colorTexture.dispose();
    }
}
