/*
 * Builds a batch of identical translate animations whose start offsets step upward so they play
 * one after another. initAnimations must run first to set the count.
 */
package com.ixvinor.rummygamesunnyleone.game_utils;

import android.view.animation.TranslateAnimation;

public class StaggeredTranslateAnimator {
    public int startDelay = 400;
    public int duration = 500;
    public int delayStep = 40;

    public TranslateAnimation[] animations;
    public int count = 0;
    public float originX;
    public float originY;
    public float destX;
    public float destY;

    public void initAnimations(int totalCount) {
        animations = new TranslateAnimation[totalCount];
        count = totalCount;
    }

    public void configureAnimations(float fromX, float toX, float fromY, float toY) {
        originX = fromX;
        originY = fromY;
        destX = toX;
        destY = toY;
        // Each animation starts delayStep ms after the previous one
        for (int i = 0; i < count; i++) {
            // The move is relative: each animation shifts its view by destX minus originX and
            // destY minus originY.
            animations[i] = new TranslateAnimation(0, destX - originX, 0, destY - originY);
            animations[i].setFillAfter(false);
            animations[i].setDuration(duration);
            animations[i].setStartOffset(startDelay);
            // startDelay is never reset. With three animations the offsets are 400, 440 and 480,
            // and a later call starts from 520.
            startDelay += delayStep;
        }
    }
}
