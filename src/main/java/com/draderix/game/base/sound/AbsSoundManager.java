/*
 * Subclasses fill the map in init; playSound looks up a key and plays its sound.
 */
package com.draderix.game.base.sound;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Sound;

import java.util.HashMap;
import java.util.Map;

/**
 * Sounds registered under keys; init fills it from loaded assets.
 */
public abstract class AbsSoundManager {
    private final Map<String, Sound> sounds = new HashMap<String, Sound>();

    public abstract void init(AssetManager assetManager);

    public void addSound(String key, Sound sound) {
        sounds.put(key, sound);
    }

    public void playSound(String key) {
        // A key that was never added gives null from the map, so every key that is played must be
        // registered first.
        sounds.get(key).play();
    }
}
