/* Stand-in for the libGDX engine (0.9-era API): headless, it draws and plays nothing. */
package com.badlogic.gdx.scenes.scene2d.actions;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.AnimationAction;

/** Scales from the actor's scale when it gets the action. */
public class ScaleTo extends AnimationAction {
    private float scaleX, scaleY, startX, startY;

    public static ScaleTo $(float scaleX, float scaleY, float duration) {
        ScaleTo action = new ScaleTo();
        action.scaleX = scaleX;
        action.scaleY = scaleY;
        action.duration = duration;
        return action;
    }

    @Override
    public void setTarget(Actor actor) {
        super.setTarget(actor);
        startX = actor.scaleX;
        startY = actor.scaleY;
    }

    @Override
    protected void apply(float alpha) {
        target.scaleX = interpolate(startX, scaleX, alpha);
        target.scaleY = interpolate(startY, scaleY, alpha);
    }
}
