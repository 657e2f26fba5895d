package com.draderix.game.base.asset;

import com.badlogic.gdx.assets.AssetDescriptor;

import java.util.ArrayList;
import java.util.List;

/**
 * The files an application queues on the asset manager when it starts.
 */
public class AssetPackage {
    private final List<AssetDescriptor> descriptors = new ArrayList<AssetDescriptor>();

    public AssetPackage add(String fileName, Class<?> type) {
        descriptors.add(new AssetDescriptor(fileName, type));
        return this;
    }

    public List<AssetDescriptor> getDescriptors() {
        return descriptors;
    }
}
