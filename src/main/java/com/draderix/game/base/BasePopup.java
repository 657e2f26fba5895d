/*
 * A StageScreen shown as an overlay: show registers it with the application, which draws it over
 * the current screen and sends input to it. dismiss disposes it and returns input to the screen.
 */
package com.draderix.game.base;

public class BasePopup extends StageScreen {
    protected PopupCloseListener closeListener;

    public BasePopup(BaseApplication application) {
        super(application);
    }

    @Override
    protected void init() {
        super.init();
    }

    public void setCloseListener(PopupCloseListener closeListener) {
        this.closeListener = closeListener;
    }

    @Override
    protected void render() {
        // Only draws the stage; it does not call the inherited render.
        stage.draw();
    }

    @Override
    public void show() {
        application.showPopup(this);
    }

    public void dismiss() {
        application.closePopup();
    }

    public interface PopupCloseListener {
        void onPopupClose(int result);
    }
}
