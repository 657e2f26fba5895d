/*
 * Gives subclasses the application's batch and the last size passed to resize; render draws
 * nothing until a subclass overrides it.
 */
package com.draderix.game.base;

import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * A screen that draws straight with the application's batch and takes no input.
 */
public class BatchScreen extends AbsScreen {
    protected SpriteBatch batch;
    protected int screenWidth, screenHeight;

    public BatchScreen(BaseApplication application) {
        super(application);
        this.batch = application.getBatch();
    }

    @Override
    protected void render() {
    }

    @Override
    public void resize(int width, int height) {
        this.screenWidth = width;
        this.screenHeight = height;
    }

    @Override
    public InputProcessor getInputProcessor() {
        // Each call returns a new adapter whose handlers all return false, so no event is
        // consumed.
        return new InputAdapter();
    }
}
