/* Stand-in for the libGDX engine (0.9-era API): headless, it draws and plays nothing. */
package com.badlogic.gdx.scenes.scene2d;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts and draws its children in the order they were added, and hands touches to the topmost
 * child under the point. Every group here sits at 0,0 unscaled, so children draw untransformed.
 */
public class Group extends Actor {
    public final String name;
    private final List<Actor> children = new ArrayList<Actor>();
    private Actor touchFocus;

    public Group(String name) {
        this.name = name;
    }

    public void addActor(Actor actor) {
        children.add(actor);
        actor.parent = this;
    }

    public void removeActor(Actor actor) {
        if (children.remove(actor))
            actor.parent = null;
    }

    /** Goes over a copy: a listener may add or remove actors, or rebuild the whole screen. */
    @Override
    public void act(float delta) {
        super.act(delta);
        for (Actor child : new ArrayList<Actor>(children))
            child.act(delta);
    }

    @Override
    public void draw(SpriteBatch batch, float parentAlpha) {
        for (Actor child : new ArrayList<Actor>(children))
            child.draw(batch, parentAlpha);
    }

    @Override
    public Actor hit(float x, float y) {
        for (int i = children.size() - 1; i >= 0; i--) {
            Actor child = children.get(i);
            Actor hit = child.hit(childX(child, x), childY(child, y));
            if (hit != null)
                return hit;
        }
        return null;
    }

    @Override
    public boolean touchDown(float x, float y, int pointer) {
        for (int i = children.size() - 1; i >= 0; i--) {
            Actor child = children.get(i);
            float childX = childX(child, x), childY = childY(child, y);
            if (child.hit(childX, childY) != null && child.touchDown(childX, childY, pointer)) {
                touchFocus = child;
                return true;
            }
        }
        return false;
    }

    @Override
    public void touchUp(float x, float y, int pointer) {
        Actor child = touchFocus;
        touchFocus = null;
        if (child != null)
            child.touchUp(childX(child, x), childY(child, y), pointer);
    }

    private static float childX(Actor child, float x) {
        return (x - child.x) / child.scaleX;
    }

    private static float childY(Actor child, float y) {
        return (y - child.y) / child.scaleY;
    }
}
