/*
 * Registers six loaded sound clips from the AssetManager under short string keys, which callers
 * pass to playSound, such as "button" on the menu screen.
 */
package com.dl.game.popstar.assets;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Sound;
import com.draderix.game.base.sound.AbsSoundManager;

public class SoundManager extends AbsSoundManager {

    @Override
    public void init(AssetManager assetManager) {
        this.addSound("click", assetManager.get("sounds/click.mp3", Sound.class));
        this.addSound("button", assetManager.get("sounds/button.mp3", Sound.class));
        this.addSound("destroy", assetManager.get("sounds/destroy.mp3", Sound.class));
        this.addSound("win", assetManager.get("sounds/win.mp3", Sound.class));
        this.addSound("gameover", assetManager.get("sounds/gameover.mp3", Sound.class));
        // The only .wav clip; its key is all lower case while the file name is not.
        this.addSound("stageclear", assetManager.get("sounds/stageClear.wav", Sound.class));
    }

}
