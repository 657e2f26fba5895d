/* Stand-in for the libGDX engine (0.9-era API): headless, it draws and plays nothing. */
package com.badlogic.gdx.scenes.scene2d;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.ArrayList;
import java.util.List;

/** Coordinates are the parent's; an actor is scaled about its bottom left corner. */
public abstract class Actor {
    public float x, y, width, height;
    public float scaleX = 1, scaleY = 1;
    public Group parent;
    private final List<Action> actions = new ArrayList<Action>();

    public abstract void draw(SpriteBatch batch, float parentAlpha);

    /** Advances the actions; each finished one is removed, then its listener is called. */
    public void act(float delta) {
        for (Action action : new ArrayList<Action>(actions)) {
            action.act(delta);
            if (action.isDone()) {
                actions.remove(action);
                action.callActionCompletedListener();
            }
        }
    }

    public void action(Action action) {
        action.setTarget(this);
        actions.add(action);
    }

    /** x and y are in the actor's own unscaled coordinates. */
    public Actor hit(float x, float y) {
        return x >= 0 && x < width && y >= 0 && y < height ? this : null;
    }

    /** Returns whether the actor takes the touch; only then does it get the touchUp. */
    public boolean touchDown(float x, float y, int pointer) {
        return false;
    }

    public void touchUp(float x, float y, int pointer) {
    }
}
