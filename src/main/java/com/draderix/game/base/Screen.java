/*
 * Callbacks for a screen's frame, size changes, pausing and resuming.
 */
package com.draderix.game.base;

public interface Screen {
    void resize(int width, int height);

    void render(float delta);

    void pause(boolean byApplication);

    void resume(boolean byApplication);
}
