/*
 * Slides the tutorial hand view sideways, from card2's left edge to card3's, over 300 ms. It then
 * schedules a HelpTimerTask on the same timer after 300 ms, so the next step starts when the slide
 * ends. Everything is reached through a chain of owner and holder links that ends at the shared
 * timerTask.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.view.animation.TranslateAnimation;

class TranslateSlideTask implements Runnable {
    TranslateSlideTask(UiTimerTask6 owner) {
        this.owner = owner;
    }

    final UiTimerTask6 owner;

    @Override
    public void run() {
        try {
            // A null timer ends the chain here: there is no slide and no further task.
            if (owner.holder.holder.owner.owner.owner.owner.slideRunnable.timerTask.playing.timer == null) {
                return;
            }
            // horizontal distance from the source view to the target view
            int xValue = owner.holder.holder.owner.owner.owner.owner.slideRunnable.timerTask.playing.commonData.getAbsoluteLeft(owner.holder.holder.owner.owner.owner.owner.slideRunnable.timerTask.card3)
                    - owner.holder.holder.owner.owner.owner.owner.slideRunnable.timerTask.playing.commonData.getAbsoluteLeft(owner.holder.holder.owner.owner.owner.owner.slideRunnable.timerTask.card2);
            TranslateAnimation animation = new TranslateAnimation(0, xValue, 0, 0);
            animation.setDuration(300);
            owner.holder.holder.owner.owner.owner.owner.slideRunnable.timerTask.playing.handView.startAnimation(animation);

            owner.holder.holder.owner.owner.owner.owner.slideRunnable.timerTask.playing.timer.schedule(new HelpTimerTask(this), 300);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
