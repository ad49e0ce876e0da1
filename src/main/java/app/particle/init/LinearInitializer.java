/*
 * Assigns each particle a speed drawn uniformly between min and max; with min 1, max 3 and a draw
 * of 0.25 it gets 1.5.
 */
package app.particle.init;

import app.effects.particle.Particle;

import java.util.Random;

public class LinearInitializer implements ParticleInitializer {
    private float min;
    private float max;

    public LinearInitializer(float min, float max) {
        this.min = min;
        this.max = max;
    }

    @Override
    public void apply(Particle particle, Random random) {
        particle.speed = min + (max - min) * random.nextFloat();
    }
}
