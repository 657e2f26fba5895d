/* Stand-in for the libGDX engine (0.9-era API): headless, it draws and plays nothing. */
package com.badlogic.gdx.scenes.scene2d;

public interface OnActionCompleted {
    void completed(Action action);
}
