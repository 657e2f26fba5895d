/* Stand-in for the libGDX engine (0.9-era API): headless, it draws and plays nothing. */
package com.badlogic.gdx.graphics;

public interface GL20 {
    int GL_COLOR_BUFFER_BIT = 0x4000;

    void glClear(int mask);

    void glClearColor(float red, float green, float blue, float alpha);
}
