package app.effects.particle;

/**
 * One particle's state, set by the app.particle initializers (speed, velocity) and tweens (alpha).
 */
public class Particle {
    public int alpha = 255;
    public float speed;
    public float velocityX;
    public float velocityY;
}
