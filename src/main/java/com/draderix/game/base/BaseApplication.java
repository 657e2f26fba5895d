/*
 * Runs the libGDX application lifecycle. create loads the framework assets and queues the
 * subclass's asset descriptors on an AssetManager. It then shows a splash screen, which calls
 * loadComplete and switches to the first screen once loading has ended. setScreen moves between
 * screens through a TransitionScreen, built from off-screen snapshots of the old and new screens.
 * A single InputMultiplexer is kept pointed at whichever screen or popup currently receives input.
 * render draws the current screen and then draws any popup over it.
 */
package com.draderix.game.base;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.FrameBuffer;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.OnActionCompleted;
import com.draderix.game.base.asset.AssetPackage;
import com.draderix.game.base.asset.FrameworkAsset;
import com.draderix.game.base.screen.SplashScreen;
import com.draderix.game.base.screen.TransitionScreen;

public abstract class BaseApplication implements ApplicationListener {
    public static final int FIRST_SCREEN_ID = 0;
    /**
     * Set in create, so it stays null until create runs; a second instance would overwrite it.
     */
    public static BaseApplication app = null;
    public AssetManager assetManager;
    protected SpriteBatch batch;
    protected BasePopup popupLayer;
    protected Screen screen;
    protected int width, height;
    /**
     * Holds at most one processor at a time, because updateInputProcessor clears it before adding.
     */
    InputMultiplexer inputProcessor = new InputMultiplexer();
    /**
     * Both frame buffers are created anew for each transition and disposed once that transition
     * completes.
     */
    private FrameBuffer frameBuffer1;
    private FrameBuffer frameBuffer2;

    @Override
    public void create() {
        // Allows textures whose sides are not powers of two.
        Texture.setEnforcePotImages(false);
        batch = new SpriteBatch();
        // Set before assets load and before the splash is built, so code they run can already
        // reach the application through this field.
        app = this;
        FrameworkAsset.get().load();
        assetManager = new AssetManager();
        AssetPackage assets = getAssets();
        // A null package queues nothing, but the splash still waits its minimum display time.
        if (assets != null) {
            for (AssetDescriptor ad : assets.getDescriptors()) {
                assetManager.load(ad);
            }
        }
        // SplashScreen calls this once, from its update, when loading has finished and its minimum
        // time has passed.
        final AbsScreen splash = new SplashScreen(this, new SplashScreen.LoadingFinishListener() {
            @Override
            public void onFinished() {
                loadComplete(assetManager);
                setScreen(getNextScreen(FIRST_SCREEN_ID));
            }
        });
        // width and height are whatever resize last stored; they are 0 if resize has not run yet.
        splash.resize(width, height);
        splash.init();
        // screen is still null here, so the splash is installed directly, with no transition.
        setScreen(splash);
        // The multiplexer is registered once; later screen changes only swap what it contains.
        Gdx.input.setInputProcessor(inputProcessor);
    }

    /**
     * Only the given screen or popup receives events afterwards; showPopup passes the popup
     * itself.
     */
    public void updateInputProcessor(AbsScreen screen) {
        inputProcessor.clear();
        inputProcessor.addProcessor(screen.getInputProcessor());
    }

    public void setScreen(final AbsScreen newScreen) {
        // The new screen is sized and initialised before anything else, because it is snapshotted
        // below.
        if (newScreen != null) {
            newScreen.resize(width, height);
            newScreen.init();
        }

        // The first screen is installed directly with no animation.
        if (screen == null) {
            screen = newScreen;
            updateInputProcessor((AbsScreen) screen);
        } else {
            final AbsScreen oldScreen = (AbsScreen) screen;

            // Each buffer covers the full backbuffer in RGB565 and has a depth buffer, since the
            // last argument is true.
            frameBuffer1 = new FrameBuffer(Pixmap.Format.RGB565, Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), true);
            frameBuffer2 = new FrameBuffer(Pixmap.Format.RGB565, Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), true);

            // The old screen is rendered with a delta of 0, so the snapshot does not advance its
            // animation.
            final Texture oldTexture = createScreenShot(oldScreen, frameBuffer1);
            final Texture newTexture = createScreenShot(newScreen, frameBuffer2);

            final TransitionScreen transition = new TransitionScreen(this, oldTexture, newTexture);
            transition.setCompleteListener(new OnActionCompleted() {

                @Override
                public void completed(Action action) {
                    // The new screen takes over, and its input is enabled, only when the
                    // transition animation has finished.
                    screen = newScreen;
                    updateInputProcessor((AbsScreen) screen);
                    // Disposal is posted to run after this callback returns, so the textures are
                    // not freed during the frame that is still drawing the transition.
                    Gdx.app.postRunnable(new Runnable() {

                        @Override
                        public void run() {
                            oldTexture.dispose();
                            newTexture.dispose();
                            transition.dispose();

                            frameBuffer1.dispose();
                            frameBuffer2.dispose();
                        }
                    });
                }
            });
            transition.resize(width, height);
            transition.init();
            // For the length of the animation, the transition is the current screen and receives
            // input.
            screen = transition;
            updateInputProcessor((AbsScreen) screen);
            // The old screen is disposed straight after its snapshot is taken and is never
            // rendered again.
            oldScreen.dispose();
        }
    }

    @Override
    public void resize(int width, int height) {
        // The size is stored so that screens and popups created later can be resized to it before
        // init.
        this.width = width;
        this.height = height;
        if (screen != null) {
            screen.resize(width, height);
        }
    }

    @Override
    public void render() {
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        float delta = Gdx.graphics.getDeltaTime();
        // Assumes screen is non-null, which create ensures by installing the splash.
        screen.render(delta);
        if (popupLayer != null) {
            // The popup draws after the screen, so it appears on top, while the screen keeps
            // rendering underneath.
            popupLayer.render(delta);
        }
    }

    public void showPopup(BasePopup popup) {
        popup.resize(width, height);
        popup.init();
        // Input goes to the popup instead of the screen while it is showing.
        updateInputProcessor(popup);
        this.popupLayer = popup;
    }

    public void closePopup() {
        if (popupLayer != null) {
            popupLayer.dispose();
            popupLayer = null;
        }
        if (screen != null) {
            // Input is handed back to the current screen, which may be a transition that is still
            // running.
            updateInputProcessor((AbsScreen) screen);
        }
        // Re-registers the multiplexer with Gdx in case another processor was set in the meantime.
        Gdx.input.setInputProcessor(inputProcessor);
    }

    @Override
    public void pause() {
        if (screen != null) {
            // Pause and resume are forwarded only to the screen, not to a showing popup.
            screen.pause(true);
        }
    }

    @Override
    public void resume() {
        if (screen != null) {
            screen.resume(true);
        }
    }

    @Override
    public void dispose() {
        assetManager.dispose();
        FrameworkAsset.get().dispose();
        batch.dispose();
    }

    public boolean isLandscape() {
        // Subclasses may override this; SplashScreen uses it to choose which default size each
        // axis is divided by.
        return true;
    }

    /**
     * The returned texture belongs to the frame buffer and stays valid only until that buffer is
     * disposed. The clear uses whatever clear color is current.
     */
    public Texture createScreenShot(AbsScreen shotScreen, FrameBuffer frameBuffer) {
        frameBuffer.begin();
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        shotScreen.render(0f);
        frameBuffer.end();
        return frameBuffer.getColorBufferTexture();
    }

    public SpriteBatch getBatch() {
        return batch;
    }

    public boolean isPopupShowing() {
        return popupLayer != null;
    }

    /**
     * May return null, in which case nothing is queued for loading.
     */
    public abstract AssetPackage getAssets();

    /**
     * Called once loading is complete, just before the first screen is requested.
     */
    public abstract void loadComplete(AssetManager am);

    /**
     * create asks for FIRST_SCREEN_ID, which is 0.
     */
    public abstract AbsScreen getNextScreen(int id);

}
