/*
 * Timer task that, each time it runs, posts a GameLoopRunnable to the playing activity's UI
 * thread, which it reaches through task.holder.playing.
 */
package com.ixvinor.rummygamesunnyleone.code;

import java.util.TimerTask;

class OuterUiTimerTask extends TimerTask
{

    final LayoutMarginTask task;
    OuterUiTimerTask(LayoutMarginTask layoutMarginTask) {
        this.task = layoutMarginTask;
    }

    @Override
    public void run() {
        this.task.holder.playing.runOnUiThread(new GameLoopRunnable(this));
    }
}
