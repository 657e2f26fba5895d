/* Stand-in for the libGDX engine (0.9-era API): headless, it draws and plays nothing. */
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;

/** Sized from its font and text when it is made. */
public class Label extends Actor {
    private final String text;
    private final LabelStyle style;

    public Label(String text, LabelStyle style) {
        this.text = text;
        this.style = style;
        BitmapFont.TextBounds bounds = style.font.getBounds(text);
        width = bounds.width;
        height = bounds.height;
    }

    @Override
    public void draw(SpriteBatch batch, float parentAlpha) {
        style.font.draw(batch, text, x, y + height);
    }

    public static class LabelStyle {
        public BitmapFont font;
        public Color fontColor;

        public LabelStyle(BitmapFont font, Color fontColor) {
            this.font = font;
            this.fontColor = fontColor;
        }
    }
}
