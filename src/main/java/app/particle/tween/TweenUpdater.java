/*
 * Contract for updating a particle property from the current timestamp.
 */
package app.particle.tween;

import app.effects.particle.Particle;

public interface TweenUpdater {
    void update(Particle particle, long timestamp);
}
