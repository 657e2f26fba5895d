/* Stand-in for the libGDX engine (0.9-era API): headless, it draws and plays nothing. */
package com.badlogic.gdx.assets;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** load queues an asset; each update loads the next queued one. */
public class AssetManager {
    private final List<AssetDescriptor> queue = new ArrayList<AssetDescriptor>();
    private final Map<String, Object> assets = new HashMap<String, Object>();

    public void load(AssetDescriptor desc) {
        queue.add(desc);
    }

    /** True once every queued asset is loaded. */
    public boolean update() {
        if (!queue.isEmpty()) {
            AssetDescriptor desc = queue.remove(0);
            assets.put(desc.fileName, load(Gdx.files.internal(desc.fileName), desc.type));
        }
        return queue.isEmpty();
    }

    private static Object load(final FileHandle file, Class<?> type) {
        if (type == Texture.class)
            return new Texture(file);
        if (type == TextureAtlas.class)
            return new TextureAtlas(file);
        if (type == BitmapFont.class)
            return new BitmapFont(file, false);
        if (type == Sound.class) {
            if (!file.exists())
                throw new RuntimeException("File not found: " + file);
            // The stand-in speaker says which sound plays.
            return new Sound() {
                @Override
                public void play() {
                    System.out.println("sound " + file.name());
                }

                @Override
                public void dispose() {
                }
            };
        }
        throw new RuntimeException("No loader for type: " + type.getSimpleName());
    }

    /** The fraction of queued assets that are loaded. */
    public float getProgress() {
        int total = assets.size() + queue.size();
        return total == 0 ? 1 : assets.size() / (float) total;
    }

    public <T> T get(String fileName, Class<T> type) {
        Object asset = assets.get(fileName);
        if (asset == null)
            throw new RuntimeException("Asset not loaded: " + fileName);
        return type.cast(asset);
    }

    public void dispose() {
        queue.clear();
        assets.clear();
    }
}
