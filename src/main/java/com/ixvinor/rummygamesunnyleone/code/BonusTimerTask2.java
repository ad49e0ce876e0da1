/*
 * Counts down the Dashboard's limit timer by one second per run on the timer thread. It turns the
 * seconds left into a display string and, when Activity_Share has a callback registered, sends it
 * as a "spinTimer" event. When the count reaches zero it cancels and clears the timer, shows the
 * free-chips notice on the UI thread and sends "-1" as the string. A null limitTimer means the
 * countdown was stopped, so the tick does nothing.
 */
package com.ixvinor.rummygamesunnyleone.code;

import java.util.TimerTask;

import org.json.JSONObject;

import com.ixvinor.rummygamesunnyleone.game_utils.CommonData;
import com.ixvinor.rummygamesunnyleone.game_utils.Logger;

class BonusTimerTask2 extends TimerTask {
    final Dashboard dashboard;

    BonusTimerTask2(Dashboard dashboard) {
        this.dashboard = dashboard;
    }

    @Override
    public void run() {
        String timeString;
        if (this.dashboard.limitTimer == null) {
            return;
        }
        this.dashboard.limitTimeLeft--;
        if (this.dashboard.limitTimeLeft <= 0 || this.dashboard.limitTimer == null) {
            if (this.dashboard.limitTimer != null) {
                this.dashboard.limitTimer.cancel();
                this.dashboard.limitTimer = null;
            }
            // Views may only be changed on the UI thread, so the notice is shown through
            // ShowViewRunnable.
            this.dashboard.runOnUiThread(new ShowViewRunnable(this));
            timeString = "-1";
        } else {
            // days, hours, minutes, seconds
            int[] durationParts = CommonData.splitTime(this.dashboard.limitTimeLeft);
            String daysPart = durationParts[0] < 10 ? ("0" + durationParts[0]) : ("" + durationParts[0]);
            String hoursPart = durationParts[1] < 10 ? ("0" + durationParts[1]) : ("" + durationParts[1]);
            String minutesPart = durationParts[2] < 10 ? ("0" + durationParts[2]) : ("" + durationParts[2]);
            String secondsPart = durationParts[3] < 10 ? ("0" + durationParts[3]) : ("" + durationParts[3]);
            // With days left the seconds are dropped: parts 1, 2, 3, 4 give "01d : 02H : 03m",
            // while 0, 5, 7, 9 give "05H : 07m : 09s".
            if (durationParts[0] > 0) {
                daysPart = daysPart + "d : " + hoursPart + "H : " + minutesPart + "m";
            } else {
                daysPart = hoursPart + "H : " + minutesPart + "m : " + secondsPart + "s";
            }
            timeString = daysPart;
        }
        // JSON or send errors are logged here instead of escaping the timer thread.
        if (Activity_Share.shareCallback != null) {
            try {
                JSONObject data = new JSONObject();
                data.put("timeString", timeString);
                data.put("time", this.dashboard.limitTimeLeft);
                Activity_Share.shareCallback.onEvent("spinTimer", data.toString());
            } catch (Exception e) {
                Logger.logException("Dashboard", "startBonusTimer event send error", e);
            }
        }
    }
}
