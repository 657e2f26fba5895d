/* Stand-in for the libGDX engine (0.9-era API): headless, it draws and plays nothing. */
package com.badlogic.gdx.scenes.scene2d.actions;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.AnimationAction;

/** Moves from where the actor is when it gets the action. */
public class MoveTo extends AnimationAction {
    private float x, y, startX, startY;

    public static MoveTo $(float x, float y, float duration) {
        MoveTo action = new MoveTo();
        action.x = x;
        action.y = y;
        action.duration = duration;
        return action;
    }

    @Override
    public void setTarget(Actor actor) {
        super.setTarget(actor);
        startX = actor.x;
        startY = actor.y;
    }

    @Override
    protected void apply(float alpha) {
        target.x = interpolate(startX, x, alpha);
        target.y = interpolate(startY, y, alpha);
    }
}
