/* Stand-in for the libGDX engine (0.9-era API): headless, it draws and plays nothing. */
package com.badlogic.gdx.files;

import java.io.InputStream;

/** An internal file: read from the classpath, where the build ships the game's assets. */
public class FileHandle {
    private final String path;

    public FileHandle(String path) {
        this.path = path;
    }

    public String path() {
        return path;
    }

    public String name() {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    /** A file in the same folder. */
    public FileHandle sibling(String name) {
        return new FileHandle(path.substring(0, path.lastIndexOf('/') + 1) + name);
    }

    public boolean exists() {
        return FileHandle.class.getResource("/" + path) != null;
    }

    public InputStream read() {
        InputStream in = FileHandle.class.getResourceAsStream("/" + path);
        if (in == null)
            throw new RuntimeException("File not found: " + path);
        return in;
    }

    @Override
    public String toString() {
        return path;
    }
}
