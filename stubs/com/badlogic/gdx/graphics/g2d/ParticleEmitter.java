/* Stand-in for the libGDX engine (0.9-era API): headless, it draws and plays nothing. */
package com.badlogic.gdx.graphics.g2d;

public class ParticleEmitter {
    final TextureRegion image;

    ParticleEmitter(TextureRegion image) {
        this.image = image;
    }
}
