/*
 * Needs both screens already drawn to textures: init lays the old one at the origin, starts the
 * new one a full width to its right, and a MoveTo carries it to the origin.
 */
package com.draderix.game.base.screen;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.OnActionCompleted;
import com.badlogic.gdx.scenes.scene2d.actions.MoveTo;
import com.draderix.game.base.BaseApplication;
import com.draderix.game.base.StageScreen;
import com.draderix.game.base.ui.CustomImage;

/**
 * Slides the new screen's snapshot in from the right over the old one's, then calls the complete
 * listener once.
 */
public class TransitionScreen extends StageScreen {
    private static final float DURATION = 0.5f;
    private final Texture oldTexture, newTexture;
    private OnActionCompleted completeListener;

    public TransitionScreen(BaseApplication application, Texture oldTexture, Texture newTexture) {
        super(application);
        this.oldTexture = oldTexture;
        this.newTexture = newTexture;
    }

    public void setCompleteListener(OnActionCompleted completeListener) {
        this.completeListener = completeListener;
    }

    @Override
    public void init() {
        super.init();
        root.addActor(new CustomImage(new TextureRegion(oldTexture)));
        CustomImage newImage = new CustomImage(new TextureRegion(newTexture));
        // Starting at its own width puts the new image right beside the old one, so the slide
        // covers exactly one width.
        newImage.x = newImage.width;
        root.addActor(newImage);
        // The listener is read here, so setCompleteListener must be called before init for it to
        // fire.
        newImage.action(MoveTo.$(0, 0, DURATION).setCompletionListener(completeListener));
    }
}
