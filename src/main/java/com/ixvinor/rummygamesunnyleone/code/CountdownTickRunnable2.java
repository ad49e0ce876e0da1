/*
 * Runs once per timer tick on the UI thread. It decrements the activity's timeLeft in seconds and
 * shows the result as hours, minutes and seconds. When timeLeft reaches zero or the countdown
 * timer is gone, it hides the deal button and its time text and calls startCountdown(0) instead.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.annotation.SuppressLint;
import android.view.View;

class CountdownTickRunnable2 implements Runnable {

        final CallbreakTimerTask3 task;

    CountdownTickRunnable2(CallbreakTimerTask3 callbreakTimerTask3) {
        this.task = callbreakTimerTask3;
    }

    @SuppressLint({"SetTextI18n"})
    @Override
    public void run() {
        try {
            this.task.activity.timeLeft--;
            if (this.task.activity.timeLeft <= 0 || this.task.activity.countdownTimer == null) {
                this.task.activity.dealButton.setVisibility(View.GONE);
                this.task.activity.dealTimeText.setVisibility(View.GONE);
                this.task.activity.startCountdown(0);
                return;
            }
            // The modulo drops whole days, so 90061 seconds shows as 01H : 01m : 01s. For example,
            // 3725 gives hr 1, min 2 and sec 5, which shows as 01H : 02m : 05s.
            int totalSecs = (int) (this.task.activity.timeLeft % 86400);
            int hr = totalSecs / 3600;
            int min = (totalSecs % 3600) / 60;
            int sec = totalSecs % 60;
            String timerHrs = hr < 10 ? "0" + hr : "" + hr;
            String timerMins = min < 10 ? "0" + min : "" + min;
            String timerSecs = sec < 10 ? "0" + sec : "" + sec;
            this.task.activity.dealTimeText.setText(timerHrs + "H" + " : " + timerMins + "m" + " : " + timerSecs + "s");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
