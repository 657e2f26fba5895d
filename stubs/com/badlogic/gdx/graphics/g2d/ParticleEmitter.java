/* Stand-in for the libGDX engine (0.9-era API): headless, it draws and plays nothing. */
package com.badlogic.gdx.graphics.g2d;

public class ParticleEmitter {
    final String name;
    final TextureRegion image;

    ParticleEmitter(String name, TextureRegion image) {
        this.name = name;
        this.image = image;
    }
}
