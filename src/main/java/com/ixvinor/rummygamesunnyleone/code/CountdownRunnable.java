/*
 * Advances the countdown shown in Playing by one second per run and is reached through
 * PlayingRunUiTask. When the count runs out or the countdown view is gone, it hides the layout and
 * text and calls hideCountdown. Otherwise it writes the time as zero-padded hours, minutes and
 * seconds.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.view.View;

class CountdownRunnable implements Runnable {
    final PlayingRunUiTask owner;

    CountdownRunnable(PlayingRunUiTask playingRunUiTask) {
        this.owner = playingRunUiTask;
    }

    @Override
    public void run() {
        try {
            this.owner.playing.remainingSeconds--;
            // A null countdownView also ends the countdown, even with time left.
            if (this.owner.playing.remainingSeconds <= 0 || this.owner.playing.countdownView == null) {
                this.owner.playing.countdownLayout.setVisibility(View.GONE);
                this.owner.playing.countdownText.setVisibility(View.GONE);
                this.owner.playing.hideCountdown();
                return;
            }
            // Whole days are dropped, so hours stay below 24: 90061 seconds leaves 3661, which is
            // shown as "01H : 01m : 01s".
            int secondsLeft = (int) (this.owner.playing.remainingSeconds % 86400);
            int hours = secondsLeft / 3600;
            secondsLeft %= 3600;
            int minutes = secondsLeft / 60;
            int seconds = secondsLeft % 60;
            String hourText;
            if (hours < 10) {
                hourText = "0" + hours;
            } else {
                hourText = "" + hours;
            }
            String minuteText;
            if (minutes < 10) {
                minuteText = "0" + minutes;
            } else {
                minuteText = "" + minutes;
            }
            String secondText;
            if (seconds < 10) {
                secondText = "0" + seconds;
            } else {
                secondText = "" + seconds;
            }
            this.owner.playing.countdownText.setText(hourText + "H : " + minuteText + "m : " + secondText + "s");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
