/*
 * Timer task that posts a ViewRefreshTask, holding this task, onto the playing screen's UI thread,
 * so the amount animation runs there.
 */
package com.ixvinor.rummygamesunnyleone.code;

import java.util.TimerTask;

class ViewUpdateScheduler extends TimerTask {

    final PrizeWinAnimator owner;

    ViewUpdateScheduler(PrizeWinAnimator prizeWinAnimator) {
        this.owner = prizeWinAnimator;
    }

    @Override
    public void run() {
        owner.playing.runOnUiThread(new ViewRefreshTask(ViewUpdateScheduler.this));

    }
}
