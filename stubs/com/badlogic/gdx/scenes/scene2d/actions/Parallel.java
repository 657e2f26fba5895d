/* Stand-in for the libGDX engine (0.9-era API): headless, it draws and plays nothing. */
package com.badlogic.gdx.scenes.scene2d.actions;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;

/** Runs its actions together; done when all of them are. */
public class Parallel extends Action {
    private Action[] actions;

    public static Parallel $(Action... actions) {
        Parallel action = new Parallel();
        action.actions = actions;
        return action;
    }

    @Override
    public void setTarget(Actor actor) {
        super.setTarget(actor);
        for (Action action : actions)
            action.setTarget(actor);
    }

    @Override
    public void act(float delta) {
        for (Action action : actions) {
            if (!action.isDone()) {
                action.act(delta);
                if (action.isDone())
                    action.callActionCompletedListener();
            }
        }
    }

    @Override
    public boolean isDone() {
        for (Action action : actions)
            if (!action.isDone())
                return false;
        return true;
    }
}
