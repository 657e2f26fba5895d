/*
 * Builds scene2d MoveTo actions; move scales the target by the ScreenSizeUtils factors, which are
 * 0 until calc runs, while $ passes coordinates through unchanged.
 */
package com.draderix.game.base.action;

import com.badlogic.gdx.scenes.scene2d.actions.MoveTo;
import com.draderix.game.base.utils.ScreenSizeUtils;

public class CustomMoveTo {
    public static MoveTo move(float x, float y, float duration) {
        return $(x * ScreenSizeUtils.scaleX, y * ScreenSizeUtils.scaleY, duration);
    }

    public static MoveTo $(float x, float y, float duration) {
        return MoveTo.$(x, y, duration);
    }
}
