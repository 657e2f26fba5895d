/* Stand-in for the libGDX engine (0.9-era API): headless, it draws and plays nothing. */
package com.badlogic.gdx;

import com.badlogic.gdx.graphics.GL20;

public class Gdx {
    public static Application app;
    public static Graphics graphics;
    public static Input input;
    public static Files files;
    public static GL20 gl;
}
