/* Stand-in for the libGDX engine (0.9-era API): headless, it draws and plays nothing. */
package com.badlogic.gdx.scenes.scene2d.actions;

import com.badlogic.gdx.scenes.scene2d.AnimationAction;

/** Does nothing for its duration. */
public class Delay extends AnimationAction {

    public static Delay $(float duration) {
        Delay action = new Delay();
        action.duration = duration;
        return action;
    }

    @Override
    protected void apply(float alpha) {
    }
}
