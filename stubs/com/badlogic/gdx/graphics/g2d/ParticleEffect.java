/* Stand-in for the libGDX engine (0.9-era API): headless, it draws and plays nothing. */
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Array;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Reads an effect file: emitters separated by blank lines, each starting with its name, its image
 * named on the line after "- Image Path -". Drawing shows each emitter's image at the position.
 */
public class ParticleEffect {
    private final Array<ParticleEmitter> emitters = new Array<ParticleEmitter>();
    private float x, y;

    public void load(FileHandle effectFile, TextureAtlas atlas) {
        emitters.clear();
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(effectFile.read(), "UTF-8"));
            String line, name = null, imagePath = null;
            boolean imageNext = false;
            do {
                line = reader.readLine();
                if (line == null || line.trim().isEmpty()) {
                    if (name != null)
                        emitters.add(new ParticleEmitter(findImage(atlas, imagePath)));
                    name = null;
                    imagePath = null;
                } else if (name == null) {
                    name = line.trim();
                } else if (imageNext) {
                    imagePath = line.trim();
                    imageNext = false;
                } else {
                    // Only the image path is read; every other emitter setting in the file is
                    // skipped.
                    imageNext = line.trim().equals("- Image Path -");
                }
            } while (line != null);
            reader.close();
        } catch (IOException e) {
            throw new RuntimeException("Error loading effect: " + effectFile, e);
        }
    }

    private static TextureRegion findImage(TextureAtlas atlas, String imagePath) {
        String imageName = imagePath == null ? "" : imagePath.replace('\\', '/');
        imageName = imageName.substring(imageName.lastIndexOf('/') + 1);
        if (imageName.lastIndexOf('.') >= 0)
            imageName = imageName.substring(0, imageName.lastIndexOf('.'));
        TextureRegion image = atlas.findRegion(imageName);
        if (image == null)
            throw new IllegalArgumentException("SpriteSheet missing image: " + imageName);
        return image;
    }

    public Array<ParticleEmitter> getEmitters() {
        return emitters;
    }

    public void setPosition(float x, float y) {
        this.x = x;
        this.y = y;
    }

    /**
     * delta is ignored here. libGDX updates and draws each emitter's live particles, but this
     * draws each emitter's whole image once, centred on the position.
     */
    public void draw(SpriteBatch batch, float delta) {
        for (ParticleEmitter emitter : emitters) {
            int width = emitter.image.getRegionWidth(), height = emitter.image.getRegionHeight();
            batch.draw(emitter.image, x - width / 2f, y - height / 2f, 0, 0, width, height, 1, 1, 0);
        }
    }
}
