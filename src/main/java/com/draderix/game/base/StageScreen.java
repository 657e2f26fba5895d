package com.draderix.game.base;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.draderix.game.base.ui.CustomGroup;

/**
 * A screen whose actors live in root, a group on its stage. Touches go to the stage and key
 * presses to onKeyDown.
 */
public class StageScreen extends AbsScreen {
    protected Stage stage;
    protected CustomGroup root;

    public StageScreen(BaseApplication application) {
        super(application);
        stage = new Stage(Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), false);
    }

    /**
     * Starts from an empty root, so running it again drops every actor of the earlier build.
     */
    @Override
    protected void init() {
        if (root != null)
            stage.getRoot().removeActor(root);
        root = new CustomGroup("root");
        stage.addActor(root);
    }

    @Override
    protected void update(float delta) {
        stage.act(delta);
    }

    @Override
    protected void render() {
        stage.draw();
    }

    @Override
    public void resize(int width, int height) {
        stage.setViewport(width, height, false);
    }

    public SpriteBatch getSpriteBatch() {
        return stage.getSpriteBatch();
    }

    /**
     * Returns whether the key was handled.
     */
    public boolean onKeyDown(int keycode) {
        return false;
    }

    @Override
    public InputProcessor getInputProcessor() {
        return new InputAdapter() {
            @Override
            public boolean keyDown(int keycode) {
                return onKeyDown(keycode);
            }

            @Override
            public boolean touchDown(int x, int y, int pointer, int button) {
                return stage.touchDown(x, y, pointer, button);
            }

            @Override
            public boolean touchUp(int x, int y, int pointer, int button) {
                return stage.touchUp(x, y, pointer, button);
            }
        };
    }

    @Override
    public void dispose() {
        stage.dispose();
    }
}
