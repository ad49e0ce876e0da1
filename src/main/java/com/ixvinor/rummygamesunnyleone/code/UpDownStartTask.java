/*
 * Shows the perfect-glow image after a delay, then posts ResizeSlidesRunnable on the up-down
 * handler once the glow has had time to play.
 */
package com.ixvinor.rummygamesunnyleone.code;

class UpDownStartTask implements Runnable {
    final ActivityUpDown7 activity;

    UpDownStartTask(ActivityUpDown7 activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            int perfectGlowDelay = 300;
            int perfectGlowDuration = 300;
            activity.showViewDelayed(activity.perfectGlowImage, perfectGlowDelay, perfectGlowDuration);
            // Posted after the delay, plus the duration, plus a 90 ms margin: 300 + 300 + 90 = 690
            // ms.
            activity.upDownHandler.postDelayed(new ResizeSlidesRunnable(this), perfectGlowDelay + perfectGlowDuration + 90);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
