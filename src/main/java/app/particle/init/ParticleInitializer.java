/*
 * Contract for setting a particle's starting property from a supplied Random.
 */
package app.particle.init;

import app.effects.particle.Particle;

import java.util.Random;

public interface ParticleInitializer {
    void apply(Particle particle, Random random);
}
