/* Stand-in for the libGDX engine (0.9-era API): headless, it draws and plays nothing. */
package com.badlogic.gdx.audio;

public interface Sound {
    void play();

    void dispose();
}
