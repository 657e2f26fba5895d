/* Stand-in for the libGDX engine (0.9-era API): headless, it draws and plays nothing. */
package com.badlogic.gdx.scenes.scene2d;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/** A root group, stretched over the screen. */
public class Stage {
    private final Group root = new Group("root");
    private final SpriteBatch batch = new SpriteBatch();
    private float width, height;

    public Stage(float width, float height, boolean stretch) {
        setViewport(width, height, stretch);
    }

    /**
     * This stub ignores stretch and always stretches the stage over the screen; in libGDX, false
     * widens one side to keep the screen's aspect ratio.
     */
    public void setViewport(float width, float height, boolean stretch) {
        this.width = width;
        this.height = height;
    }

    public Group getRoot() {
        return root;
    }

    public void addActor(Actor actor) {
        root.addActor(actor);
    }

    public void act(float delta) {
        root.act(delta);
    }

    public void draw() {
        batch.begin();
        root.draw(batch, 1);
        batch.end();
    }

    public SpriteBatch getSpriteBatch() {
        return batch;
    }

    /** x and y are screen pixels, origin top left. */
    public boolean touchDown(int x, int y, int pointer, int button) {
        return root.touchDown(stageX(x), stageY(y), pointer);
    }

    public boolean touchUp(int x, int y, int pointer, int button) {
        root.touchUp(stageX(x), stageY(y), pointer);
        return true;
    }

    private float stageX(int x) {
        return x * width / Gdx.graphics.getWidth();
    }

    private float stageY(int y) {
        return (Gdx.graphics.getHeight() - y) * height / Gdx.graphics.getHeight();
    }

    public void dispose() {
        batch.dispose();
    }
}
