/*
 * Runs once per countdown tick on the UI thread and decrements the announcement's countdownMillis
 * by one. While the value stays positive and the timer still exists, it splits the value with
 * CommonData.splitTime and builds zero-padded text. When the countdown runs out, it cancels and
 * clears the timer, marks the wheel as completed and shows the wheel view.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.annotation.SuppressLint;

import com.ixvinor.rummygamesunnyleone.game_utils.CommonData;

class WinnerCountdownRunnable implements Runnable {
    final CountdownTask2 task;
    WinnerCountdownRunnable(CountdownTask2 tref) {
        this.task = tref;
    }
    @SuppressLint({"SetTextI18n"})
    @Override
    public void run() {
        this.task.announcement.countdownMillis--;
        if (this.task.announcement.countdownMillis > 0 && this.task.announcement.countdownTimer != null)
        {
            String days, hrs, mins, secs;
            String dayTimer;
            int[] time = CommonData.splitTime(this.task.announcement.countdownMillis);
            if (time[0] < 10)
            {
                days = "0" + time[0];
            }
            else
            {
                days = "" + time[0];
            }
            if (time[1] < 10)
            {
                hrs = "0" + time[1];
            }
            else
            {
                hrs = "" + time[1];
            }
            if (time[2] < 10)
            {
                mins = "0" + time[2];
            }
            else
            {
                mins = "" + time[2];
            }
            if (time[3] < 10)
            {
                secs = "0" + time[3];
            }
            else
            {
                secs = "" + time[3];
            }
            // When time[0] is above zero, the text shows the first three parts and drops seconds,
            // so 1, 2, 3, 4 gives 01d : 02H : 03m. When time[0] is zero, 0, 2, 3, 4 gives 02H :
            // 03m : 04s.
            if (time[0] > 0)
            {
                dayTimer = days +  "d" + " : " + hrs + "H" + " : " + mins + "m";
            }
            else
            {
                dayTimer = hrs + "H" + " : " + mins + "m" + " : " + secs + "s";
            }
            // In ribbon mode the text is still built each tick but is never set on the view.
            if (!this.task.announcement.ribbonMode) {
                this.task.announcement.congratsTimerName.setText(dayTimer);
            }

        }
        else
        {
            if (this.task.announcement.countdownTimer != null)
            {
                this.task.announcement.countdownTimer.cancel();
                this.task.announcement.countdownTimer = null;
            }
            this.task.announcement.isWheelCompleted = true;
            this.task.announcement.showWheelView();
        }
    }
}
