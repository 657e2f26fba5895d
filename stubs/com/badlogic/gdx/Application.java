/* Stand-in for the libGDX engine (0.9-era API): headless, it draws and plays nothing. */
package com.badlogic.gdx;

public interface Application {
    Input getInput();

    /** Runs the runnable on the frame thread before the next frame. */
    void postRunnable(Runnable runnable);

    void exit();
}
