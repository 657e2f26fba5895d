package com.draderix.game.base;

import com.badlogic.gdx.InputProcessor;

/**
 * A screen of the application. init() builds its content and may run again to rebuild it;
 * render(delta) updates, then draws.
 */
public abstract class AbsScreen implements Screen {
    protected BaseApplication application;

    public AbsScreen(BaseApplication application) {
        this.application = application;
    }

    protected void init() {
    }

    protected void update(float delta) {
    }

    protected abstract void render();

    @Override
    public void render(float delta) {
        update(delta);
        render();
    }

    @Override
    public void resize(int width, int height) {
    }

    @Override
    public void pause(boolean byApplication) {
    }

    @Override
    public void resume(boolean byApplication) {
    }

    /** What the application hands this screen's input to while it is current. */
    public abstract InputProcessor getInputProcessor();

    /** Makes this screen the current one. */
    public void show() {
        application.setScreen(this);
    }

    public void dispose() {
    }
}
