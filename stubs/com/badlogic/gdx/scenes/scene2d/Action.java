/* Stand-in for the libGDX engine (0.9-era API): headless, it draws and plays nothing. */
package com.badlogic.gdx.scenes.scene2d;

public abstract class Action {
    protected Actor target;
    private OnActionCompleted listener;

    /** Called when the action is given to its actor. */
    public void setTarget(Actor actor) {
        target = actor;
    }

    public abstract void act(float delta);

    public abstract boolean isDone();

    public Action setCompletionListener(OnActionCompleted listener) {
        this.listener = listener;
        return this;
    }

    public void callActionCompletedListener() {
        if (listener != null)
            listener.completed(this);
    }
}
