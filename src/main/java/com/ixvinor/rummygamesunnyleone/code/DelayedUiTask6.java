/*
 * TimerTask that, when run on its timer thread, posts a PlayingDataRefreshTask wrapping itself to
 * the playing activity's UI thread.
 */
package com.ixvinor.rummygamesunnyleone.code;

import java.util.TimerTask;

class DelayedUiTask6 extends TimerTask {

    final PlayingRefreshRunnable3 holder;

    DelayedUiTask6(PlayingRefreshRunnable3 runnable3) {
        this.holder = runnable3;
    }

    @Override
    public void run() {
        holder.owner.host.listener.playing.runOnUiThread(new PlayingDataRefreshTask(this));
    }
}
