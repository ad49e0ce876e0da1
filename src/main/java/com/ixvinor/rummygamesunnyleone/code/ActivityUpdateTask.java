/*
 * Timer task that hops back onto the UI thread: each time it fires, it posts a
 * TutorialPlayingRunnable2 built from this task to the activity reached through
 * host.holder.playing.
 */
package com.ixvinor.rummygamesunnyleone.code;

import com.ixvinor.rummygamesunnyleone.game_utils.SeatView;

import java.util.TimerTask;

class ActivityUpdateTask extends TimerTask {
    final TutorialEventHandler host;
    final SeatView item;

    ActivityUpdateTask(TutorialEventHandler handler, SeatView seatView) {
        this.host = handler;
        this.item = seatView;
    }

    @Override
    public void run() {
        // TimerTask runs on the timer's own thread, so the view work is handed to runOnUiThread
        // rather than done here.
        host.holder.playing.runOnUiThread(new TutorialPlayingRunnable2(this));
    }
}
