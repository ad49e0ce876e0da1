/*
 * Timer task that, when fired, walks the holder chain to the playing activity and posts a
 * TranslateSlideTask on its UI thread.
 */
package com.ixvinor.rummygamesunnyleone.code;

import java.util.TimerTask;

class UiTimerTask6 extends TimerTask {
    final SlideOutRunnable holder;
    UiTimerTask6(SlideOutRunnable holder){
        this.holder = holder;
    }

    @Override
    public void run() {
        holder.holder.owner.owner.owner.owner.slideRunnable.timerTask.playing.runOnUiThread(new TranslateSlideTask(this));
    }
}
