/*
 * Timer task that posts a DeckRefreshTask to the UI thread of the Playing screen, reached through
 * a long chain of holder references.
 */
package com.ixvinor.rummygamesunnyleone.code;

import java.util.TimerTask;

class UiRefreshTask extends TimerTask {
    final ScheduledRetryTask holder;

    UiRefreshTask(ScheduledRetryTask holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        holder.holder.holder.task.holder.owner.holder.holder.owner.owner.owner.owner.slideRunnable.timerTask.playing.runOnUiThread(new DeckRefreshTask(this));
    }
}
