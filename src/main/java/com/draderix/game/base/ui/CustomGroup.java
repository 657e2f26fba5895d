package com.draderix.game.base.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.draderix.game.base.utils.ScreenSizeUtils;

/**
 * A Group whose add method scales an actor's size and position by the ScreenSizeUtils factors, so
 * design coordinates fit the screen.
 */
public class CustomGroup extends Group {
    public CustomGroup(String name) {
        super(name);
    }

    public void add(Actor actor) {
        // The scale is assigned, not multiplied, so it replaces any earlier scale; position,
        // however, is multiplied each time add is called.
        actor.scaleX = ScreenSizeUtils.scaleX;
        actor.scaleY = ScreenSizeUtils.scaleY;
        actor.x = actor.x * ScreenSizeUtils.scaleX;
        actor.y = actor.y * ScreenSizeUtils.scaleY;
        addActor(actor);
    }

}
