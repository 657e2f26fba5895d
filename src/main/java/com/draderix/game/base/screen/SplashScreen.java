/*
 * Shows a centred logo and a loading percentage while the application's AssetManager loads. update
 * advances loading by one step each frame. It calls the listener exactly once, when loading is
 * complete and at least two seconds have passed. render draws the logo and percentage.
 */
package com.draderix.game.base.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.draderix.game.base.BaseApplication;
import com.draderix.game.base.BatchScreen;
import com.draderix.game.base.asset.FrameworkAsset;
import com.draderix.game.base.utils.ScreenSizeUtils;

public class SplashScreen extends BatchScreen {
    private static final float MIN_SHOW_TIME = 2.0f;
    /**
     * Seconds since the splash began updating, built up from each frame's delta.
     */
    private float timer = 0.0f;
    private int loadingPercent = 0;
    private LoadingFinishListener listener;
    private boolean isFinished = false;
    float scaleX, scaleY;

    public SplashScreen(BaseApplication application, LoadingFinishListener listener) {
        super(application);
        this.listener = listener;
    }

    @Override
    protected void init() {
        super.init();
    }

    @Override
    protected void render() {
        super.render();
        // This clear color applies to later glClear calls, such as the one at the start of the
        // next BaseApplication.render.
        Gdx.gl.glClearColor(1, 1, 1, 1);
        batch.begin();
        // Centres the logo, raised by 10, and scales it about its own centre. On an 480x800
        // screen, a 200x100 logo sits at x 140 and y 360.
        batch.draw(new TextureRegion(FrameworkAsset.get().compLogo),
                (screenWidth - FrameworkAsset.get().compLogo.getWidth()) / 2,
                (screenHeight - FrameworkAsset.get().compLogo.getHeight()) / 2 + 10,
                FrameworkAsset.get().compLogo.getWidth() / 2,
                FrameworkAsset.get().compLogo.getHeight() / 2,
                FrameworkAsset.get().compLogo.getWidth(),
                FrameworkAsset.get().compLogo.getHeight(),
                ScreenSizeUtils.scaleX,
                ScreenSizeUtils.scaleY,
                0);

        // The default font is shared, so this 0.9 scale remains in effect for later users of that
        // font.
        FrameworkAsset.get().defaultFont.setScale(0.9f);
        FrameworkAsset.get().defaultFont.draw(batch, "Loading..." + loadingPercent + "%", 0, 20);
        batch.end();
    }

    @Override
    protected void update(float delta) {
        super.update(delta);
        timer += delta;
        // Progress is read before this frame's update, so the shown value lags by one frame; 0.5
        // shows as 50.
        loadingPercent = (int) (application.assetManager.getProgress() * 100);
        // update() is the left operand, so it runs every frame, even before two seconds have
        // passed.
        if (application.assetManager.update() && timer >= MIN_SHOW_TIME) {
            // Both conditions stay true on later frames, so this flag keeps the listener from
            // being called more than once.
            if (!isFinished) {
                isFinished = true;
                if (listener != null) {
                    listener.onFinished();
                }
            }
        }
    }

    @Override
    public void resize(int width, int height) {
        super.resize(width, height);
        // In landscape, width is divided by 800 and height by 480; a 1600x960 screen gives 2.0 for
        // both.
        if (application.isLandscape()) {
            scaleX = screenWidth / ScreenSizeUtils.DEFAULT_HEIGHT;
            scaleY = screenHeight / ScreenSizeUtils.DEFAULT_WIDTH;
        } else {
            scaleX = screenWidth / ScreenSizeUtils.DEFAULT_WIDTH;
            scaleY = screenHeight / ScreenSizeUtils.DEFAULT_HEIGHT;
        }
    }

    public interface LoadingFinishListener {
        void onFinished();
    }

}
