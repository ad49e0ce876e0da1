package com.plattysoft.leonids;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.Random;

/**
 * Stand-in for the Leonids particle library (com.plattysoft.leonids:LeonidsLib, which no registry
 * serves), with only the members the app calls. emit() shoots particles of the given drawable from a
 * point in random directions for a while; each one flies for timeToLive ms at a random speed
 * (px per ms) and scale, and fades out over its last fadeOut ms.
 */
public class ParticleSystem {
    private final Activity activity;
    private final int maxParticles;
    private final int drawableRedId;
    private final long timeToLive;
    private final Random random = new Random();
    private float speedMin, speedMax, minScale = 1f, maxScale = 1f;
    private long fadeOut;
    private ViewGroup parent;
    private int alive;

    public ParticleSystem(Activity a, int maxParticles, int drawableRedId, long timeToLive) {
        this.activity = a;
        this.maxParticles = maxParticles;
        this.drawableRedId = drawableRedId;
        this.timeToLive = timeToLive;
    }

    public ParticleSystem setSpeedRange(float speedMin, float speedMax) {
        this.speedMin = speedMin;
        this.speedMax = speedMax;
        return this;
    }

    public ParticleSystem setScaleRange(float minScale, float maxScale) {
        this.minScale = minScale;
        this.maxScale = maxScale;
        return this;
    }

    public ParticleSystem setFadeOut(long millisecondsBeforeEnd) {
        this.fadeOut = millisecondsBeforeEnd;
        return this;
    }

    public ParticleSystem setParentViewGroup(ViewGroup viewGroup) {
        this.parent = viewGroup;
        return this;
    }

    public void emit(int emitterX, int emitterY, int particlesPerSecond, int emittingTime) {
        if (parent == null) {
            parent = (ViewGroup) activity.findViewById(android.R.id.content);
        }
        int count = Math.max(1, particlesPerSecond * emittingTime / 1000);
        long gap = emittingTime / count;
        for (int i = 0; i < count; i++) {
            parent.postDelayed(() -> launch(emitterX, emitterY), i * gap);
        }
    }

    private void launch(int x, int y) {
        if (alive >= maxParticles) {
            return;
        }
        alive++;
        // Each particle here is an ImageView added to the parent view and moved by a view
        // animation, whereas Leonids draws all its particles in one view of its own.
        final ImageView particle = new ImageView(activity);
        particle.setImageResource(drawableRedId);
        parent.addView(particle, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        particle.setX(x);
        particle.setY(y);
        float scale = minScale + random.nextFloat() * (maxScale - minScale);
        particle.setScaleX(scale);
        particle.setScaleY(scale);
        double angle = random.nextDouble() * 2 * Math.PI;
        float distance = (speedMin + random.nextFloat() * (speedMax - speedMin)) * timeToLive;
        particle.animate().translationXBy((float) (Math.cos(angle) * distance)).translationYBy((float) (Math.sin(angle) * distance))
                .setDuration(timeToLive).withEndAction(() -> {
                    parent.removeView(particle);
                    alive--;
                }).start();
        particle.postDelayed(() -> particle.animate().alpha(0f).setDuration(fadeOut), Math.max(0, timeToLive - fadeOut));
    }
}
