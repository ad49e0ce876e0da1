/*
 * Animates a particle's integer alpha from startValue to endValue over a time window, holding the
 * end values outside it and shaping the middle with the given interpolator.
 */
package app.particle.tween;

import android.view.animation.Interpolator;

import app.effects.particle.Particle;

public class IntTween implements TweenUpdater {

    private int startValue;
    private int endValue;

    private long startTime;
    private long endTime;

    private float duration;
    private float delta;

    private Interpolator interpolator;

    public IntTween(int startValue, int endValue, long startTime, long endTime, Interpolator interpolator) {
        this.startValue = startValue;
        this.endValue = endValue;
        this.startTime = startTime;
        this.endTime = endTime;
        duration = (float) (this.endTime - this.startTime);
        delta = (float) (this.endValue - this.startValue);
        this.interpolator = interpolator;
    }

    @Override
    public void update(Particle particle, long timestamp) {
        if (timestamp < startTime) {
            particle.alpha = startValue;
        }
        else if (timestamp > endTime) {
            particle.alpha = endValue;
        }
        else {
            // Example: start 0, end 255, window 1000 to 2000 ms, a linear interpolator and
            // timestamp 1500 give a ratio of 0.5 and an alpha of 127 after truncation.
            float interpolatedRatio = timestamp - startTime;
            interpolatedRatio = interpolatedRatio * 1f / duration;
            interpolatedRatio = interpolator.getInterpolation(interpolatedRatio);
            particle.alpha = (int) ((float) startValue + delta * interpolatedRatio);
        }
    }
}
