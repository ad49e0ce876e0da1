/*
 * Gives a particle a random starting velocity: its magnitude is drawn uniformly between minRadius
 * and maxRadius and its direction from a whole-degree angle range, then split into velocityX and
 * velocityY.
 */
package app.particle.init;

import app.effects.particle.Particle;

import java.util.Random;

public class AngleInitializer implements ParticleInitializer {
    private float minRadius;
    private float maxRadius;
    private int minAngle;
    private int maxAngle;

    public AngleInitializer(float minRadius, float maxRadius, int minAngle, int maxAngle) {
        this.minRadius = minRadius;
        this.maxRadius = maxRadius;
        this.minAngle = minAngle;
        this.maxAngle = maxAngle;

        // Negative angles are raised by 360 until non-negative, so -90 becomes 270.
        while (this.minAngle < 0) {
            this.minAngle += 360;
        }
        while (this.maxAngle < 0) {
            this.maxAngle += 360;
        }

        // Ordering the bounds keeps the nextInt range positive; for example, -30 and 30 become 330
        // and 30, then 30 and 330.
        if (this.minAngle > this.maxAngle) {
            int temp = this.minAngle;
            this.minAngle = this.maxAngle;
            this.maxAngle = temp;
        }
    }

    @Override
    public void apply(Particle particle, Random random) {
        float
                radius =
                minRadius + (maxRadius - minRadius) * random.nextFloat();//random
        // nextInt excludes its bound, so angles fall in [minAngle, maxAngle); equal bounds skip
        // nextInt, which rejects 0.
        int angle = maxAngle != minAngle ? random.nextInt(maxAngle - minAngle) + minAngle
                                         : minAngle;//random
        // angle in radians, rounded to float precision
        double angleInRads = (float) (angle * Math.PI / 180);
        particle.velocityX = (float) (radius * Math.cos(angleInRads));
        particle.velocityY = (float) (radius * Math.sin(angleInRads));
    }
}
