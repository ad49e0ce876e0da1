/*
 * On the UI thread, slides the tutorial hand view vertically over 500 ms, holds it at the end
 * position and makes it visible. It then schedules UiTimerTask2 for when the slide is done.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.view.View;
import android.view.animation.TranslateAnimation;

class SlideDownAnimTask implements Runnable {
    final SlideDownTimerTask outer;

    SlideDownAnimTask(SlideDownTimerTask ll) {
        outer = ll;
    }

    @Override
    public void run() {
        try {
            // This value is the Y end offset of the translation, not a time; the duration is the
            // fixed 500 ms below.
            int duration = outer.outer.holder.tutorial.commonData.scaleByWidth(-30);
            TranslateAnimation animation = new TranslateAnimation(0, 0, 0, duration);
            animation.setDuration(500);
            animation.setFillAfter(true);
            outer.outer.holder.tutorial.handView.startAnimation(animation);
            outer.outer.holder.tutorial.handView.setVisibility(View.VISIBLE);
            if (outer.outer.holder.tutorial.timer == null) {
                return;
            } else {
                // The delay uses the same 500 ms as the animation, so the next step starts as the
                // slide ends.
                outer.outer.holder.tutorial.timer.schedule(new UiTimerTask2(this), 500);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
