/*
 * Each run takes one second off PlayingOffline.remainingSeconds. While time remains and
 * countdownTimer is set, it shows the value as hours, minutes and seconds in timerText. Otherwise
 * it hides the countdown views and calls onCountdownEnd.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.view.View;

class CountdownTicker implements Runnable {
    final OfflinePlayingUiTask task;

    CountdownTicker(OfflinePlayingUiTask offlineTrackerTask2) {
        this.task = offlineTrackerTask2;
    }

    @Override
    public void run() {
        try {
            task.offline.remainingSeconds--;
            if (task.offline.remainingSeconds > 0 && task.offline.countdownTimer != null) {
                String hours;
                // Whole days are dropped by the modulo. For example, 3907 gives hour 1, temp 307,
                // min 5 and sec 7, shown as "01H : 05m : 07s"; 90000 wraps to 3600 and shows "01H
                // : 00m : 00s".
                int diff = (int) (task.offline.remainingSeconds % 86400);
                int hour = diff / 3600;
                int temp = diff % 3600;
                int min = temp / 60;
                int sec = temp % 60;

                if (hour < 10) {
                    hours = "0" + hour;
                } else {
                    hours = "" + hour;
                }

                if (min < 10) {
                    hours += ("H : 0" + min + "m");
                } else {
                    hours += ("H : " + min + "m");
                }

                if (sec < 10) {
                    hours += (" : 0" + sec + "s");
                } else {
                    hours += (" : " + sec + "s");
                }

                task.offline.timerText.setText(hours);

            } else {
                // Reached at zero or below, or when countdownTimer is null even though seconds
                // remain.
                task.offline.countdownView.setVisibility(View.GONE);
                task.offline.timerText.setVisibility(View.GONE);
                task.offline.onCountdownEnd();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
