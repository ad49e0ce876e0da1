package com.ixvinor.rummygamesunnyleone.code;

import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;

class TranslateAnimationRunnable implements Runnable {
    final UiTimerTask4 owner;

    TranslateAnimationRunnable(UiTimerTask4 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        try {
            // A null animationTimer means the sequence was stopped. Return without animating or
            // scheduling the next step.
            if (owner.outer.host.activity.animationTimer == null)
                return;
            if (owner.outer.host.activity.movingCardView != null) {
                // X offset is target x minus card x plus scaledWidth(50). For example, 400 − 100 +
                // 60 = 360.
                int xDistance =
                        owner.outer.host.activity.utils.getViewX(owner.outer.host.activity.targetView) - owner.outer.host.activity.utils.getViewX(owner.outer.host.activity.movingCardView) + owner.outer.host.activity.utils.scaledWidth(50);
                int yDistance =
                        owner.outer.host.activity.utils.getViewY(owner.outer.host.activity.targetView) - owner.outer.host.activity.utils.getViewY(owner.outer.host.activity.movingCardView);
                TranslateAnimation animation =
                        new TranslateAnimation(0.0f, xDistance, 0.0f, yDistance);
                animation.setDuration(1000);// set duration
                // fillAfter keeps the card drawn at its end position after the slide.
                animation.setFillAfter(true);
                animation.setInterpolator(new DecelerateInterpolator());
                owner.outer.host.activity.movingCardView.startAnimation(animation);
                // The same animation object moves the card and its overlay together.
                owner.outer.host.activity.movingCardOverlay.startAnimation(animation);
            }
            // The next step is scheduled at 900 ms, 100 ms before the 1000 ms slide ends. It is
            // scheduled even when no card is moving.
            owner.outer.host.activity.animationTimer.schedule(new PlayingOfflineTimerTask3(this), 900);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
