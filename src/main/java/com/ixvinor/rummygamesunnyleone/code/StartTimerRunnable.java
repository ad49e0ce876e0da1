/*
 * Starts the offline game's countdown. It replaces any running countdown Timer, sizes the progress
 * bar to the duration in milliseconds, shows the countdown view and schedules a DelayedUiTask
 * every 10 ms.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.view.View;

import java.util.Timer;

class StartTimerRunnable implements Runnable {
    final PlayingOffline offline;
    final int durationSeconds;

    StartTimerRunnable(PlayingOffline a, int i) {
        this.offline = a;
        this.durationSeconds = i;
    }

    @Override
    public void run() {
        try {
            // timerValue becomes 1 here and is multiplied by 1000 below, so the count starts at
            // one second, in milliseconds.
            offline.timerValue = 1;
            if (offline.countdownTimer != null) {
                offline.countdownTimer.cancel();
                offline.countdownTimer = null;
            }

            // The progress maximum is in milliseconds; a 15-second duration gives 15000.
            offline.countdownProgress.setMax(durationSeconds * 1000);
            offline.timerValue *= 1000;
            offline.countdownTimer = new Timer();
            offline.countdownView.setVisibility(View.VISIBLE);
            offline.countdownTimer.scheduleAtFixedRate(new DelayedUiTask(this), 0, 10);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
