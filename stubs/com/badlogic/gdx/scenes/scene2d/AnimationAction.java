/* Stand-in for the libGDX engine (0.9-era API): headless, it draws and plays nothing. */
package com.badlogic.gdx.scenes.scene2d;

/** An action over a duration; it lands on its end value in the frame that reaches the duration. */
public abstract class AnimationAction extends Action {
    protected float duration, taken;
    protected boolean done;

    @Override
    public void act(float delta) {
        taken += delta;
        if (taken >= duration) {
            taken = duration;
            done = true;
        }
        apply(done ? 1 : taken / duration);
    }

    /** alpha runs from 0 to 1 over the duration. */
    protected abstract void apply(float alpha);

    protected float interpolate(float start, float end, float alpha) {
        return done ? end : start + (end - start) * alpha;
    }

    @Override
    public boolean isDone() {
        return done;
    }
}
