/* Stand-in for the libGDX engine (0.9-era API): headless, it draws and plays nothing. */
package com.badlogic.gdx.graphics;

public class Pixmap {
    public enum Format {
        RGB565
    }
}
