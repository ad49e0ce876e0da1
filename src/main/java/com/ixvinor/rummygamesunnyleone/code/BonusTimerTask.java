/*
 * Runs one tick of the dashboard's maintenance countdown through the DashboardTimerTask it holds,
 * whose boardRef gives access to the board's timer, time text and dialog. Each run lowers
 * maintenanceTimeLeft by one. It then either shows the formatted time left or, at zero or once the
 * timer has been cleared, stops the countdown, disconnects and opens Activity_Maintenance. On
 * every run it sends the time string and value to the dialog and to Playing.eventTracker.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.content.Intent;
import android.view.View;

import com.ixvinor.rummygamesunnyleone.game_utils.CommonData;
import com.ixvinor.rummygamesunnyleone.game_utils.LocalizedStrings;
import com.ixvinor.rummygamesunnyleone.game_utils.Logger;

import org.json.JSONObject;

class BonusTimerTask implements Runnable {
    final DashboardTimerTask holder;

    BonusTimerTask(DashboardTimerTask dashboardTimerTask) {
        this.holder = dashboardTimerTask;
    }

    @Override
    public void run() {
        String str;
        DashboardTimerTask dashboardTimerTask = this.holder;
        // The value is lowered before the check, so a run that starts at 1 reaches 0 and ends the
        // countdown on that same run.
        dashboardTimerTask.boardRef.maintenanceTimeLeft = dashboardTimerTask.boardRef.maintenanceTimeLeft - 1;
        if (this.holder.boardRef.maintenanceTimeLeft <= 0 || this.holder.boardRef.maintenanceTimer == null) {
            // countdown finished: stop the timer and open the maintenance screen
            if (this.holder.boardRef.maintenanceTimer != null) {
                this.holder.boardRef.maintenanceTimer.cancel();
                this.holder.boardRef.maintenanceTimer = null;
            }
            this.holder.boardRef.mmTimeText.setVisibility(View.GONE);
            this.holder.boardRef.commonData.isRunning = false;
            CommonData.dataHelper.disconnect();
            Intent intent = new Intent(this.holder.boardRef, Activity_Maintenance.class);
            // holder.delay becomes the "removeAfter" extra that Activity_Maintenance reads to
            // start its own timer.
            intent.putExtra("removeAfter", this.holder.delay);
            this.holder.boardRef.startActivity(intent);
            this.holder.boardRef.finish();
            // "-1" is the time string sent below on the last run, when the time value is 0 or
            // less.
            str = "-1";
        } else {
            // Indices 0 to 3 are shown as days, hours, minutes and seconds, and each is padded to
            // two digits.
            int[] splitTime = CommonData.splitTime(this.holder.boardRef.maintenanceTimeLeft);
            String str2 = splitTime[0] < 10 ? "0" + splitTime[0] : "" + splitTime[0];
            String str3 = splitTime[1] < 10 ? "0" + splitTime[1] : "" + splitTime[1];
            String str4 = splitTime[2] < 10 ? "0" + splitTime[2] : "" + splitTime[2];
            String str5 = splitTime[3] < 10 ? "0" + splitTime[3] : "" + splitTime[3];
            // When days are present the seconds are dropped: {2,3,4,5} gives "02d : 03H : 04m",
            // while {0,1,5,9} gives "01H : 05m : 09s".
            str = splitTime[0] > 0 ? str2 + "d : " + str3 + "H : " + str4 + "m" : str3 + "H : " + str4 + "m : " + str5 + "s";
            this.holder.boardRef.mmTimeText.setVisibility(View.VISIBLE);
            this.holder.boardRef.mmTimeText.setText(LocalizedStrings.getText(LocalizedStrings.popupData, 20) + " " + str);
        }
        // The maintenance warning dialog and the table tracker get the same payload on every tick,
        // including the last. JSON errors are only logged.
        try {
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("timeString", str);
            jSONObject.put("time", this.holder.boardRef.maintenanceTimeLeft);
            if (this.holder.boardRef.maintenanceDialog != null) {
                this.holder.boardRef.maintenanceDialog.setTimeText(jSONObject);
            }
            if (Playing.eventTracker != null) {
                Playing.eventTracker.onEvent("mmmTimer", jSONObject.toString());
            }
        } catch (Exception e) {
            Logger.logException("Dashboard", "startBonusTimer event send error", e);
        }
    }
}
