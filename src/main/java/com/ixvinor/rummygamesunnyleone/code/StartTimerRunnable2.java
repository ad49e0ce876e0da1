/*
 * Restarts the Playing screen's turn timer. Any running timer is cancelled, and a fresh one ticks
 * every 10 ms through UiPostTimerTask2, counting down a remaining time kept in milliseconds.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.view.View;

import java.util.Timer;

class StartTimerRunnable2 implements Runnable {
    final Playing playing;
    final int offset;

    StartTimerRunnable2(Playing p, int i) {
        playing = p;
        offset = i;
    }

    @Override
    public void run() {
        // The remaining seconds are the turn timeout minus the offset, plus one, later converted
        // to ms; for example, timeout 30 with offset 5 gives 26 s, or 26000 ms, against a bar
        // maximum of 30000.
        playing.remainingTime = playing.gameData.turnTimeout - offset + 1;
        if (playing.turnTimer != null) {
            // Cancelling first keeps two timers from ticking the same countdown.
            playing.turnTimer.cancel();
            playing.turnTimer = null;
        }
        playing.turnProgressBar.setMax(playing.gameData.turnTimeout * 1000);
        playing.remainingTime = playing.remainingTime * 1000;
        playing.turnTimer = new Timer();
        playing.timerLayout.setVisibility(View.VISIBLE);
        playing.turnTimer.scheduleAtFixedRate(new UiPostTimerTask2(this), 0, 10);
    }
}
