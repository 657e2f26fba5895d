/* Stand-in for the libGDX engine (0.9-era API): headless, it draws and plays nothing. */
package com.badlogic.gdx.assets;

public class AssetDescriptor<T> {
    public final String fileName;
    public final Class<T> type;

    public AssetDescriptor(String fileName, Class<T> assetType) {
        this.fileName = fileName;
        this.type = assetType;
    }
}
