/*
 * Timer task that follows a chain of holder fields back to the playing screen and runs
 * SlideInRunnable on its UI thread.
 */
package com.ixvinor.rummygamesunnyleone.code;

import java.util.TimerTask;

class HelpTimerTask extends TimerTask {
    final TranslateSlideTask holder;

    HelpTimerTask(TranslateSlideTask translateSlideTask) {
        this.holder = translateSlideTask;
    }

    @Override
    public void run() {
        holder.owner.holder.holder.owner.owner.owner.owner.slideRunnable.timerTask.playing.runOnUiThread(new SlideInRunnable(this));
    }
}
