/* Stand-in for the libGDX engine (0.9-era API): headless, it draws and plays nothing. */
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.files.FileHandle;

import java.io.DataInputStream;
import java.io.IOException;

/** Knows its file and size: the width and height are read from the PNG's header. */
public class Texture {
    private static boolean enforcePotImages = true;
    private final String name;
    private final int width, height;

    public Texture(FileHandle file) {
        name = file.path();
        DataInputStream in = new DataInputStream(file.read());
        try {
            byte[] header = new byte[16];
            in.readFully(header);
            if (header[1] != 'P' || header[2] != 'N' || header[3] != 'G')
                throw new RuntimeException("Not a PNG image: " + name);
            width = in.readInt();
            height = in.readInt();
            in.close();
        } catch (IOException e) {
            throw new RuntimeException("Couldn't load file: " + name, e);
        }
        if (enforcePotImages && (Integer.bitCount(width) != 1 || Integer.bitCount(height) != 1))
            throw new RuntimeException("Texture width and height must be powers of two: " + name);
    }

    /** The colour buffer of a frame buffer. */
    public Texture(int width, int height, Pixmap.Format format) {
        this.name = "framebuffer";
        this.width = width;
        this.height = height;
    }

    public static void setEnforcePotImages(boolean enforcePotImages) {
        Texture.enforcePotImages = enforcePotImages;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public void dispose() {
    }

    @Override
    public String toString() {
        return name;
    }
}
