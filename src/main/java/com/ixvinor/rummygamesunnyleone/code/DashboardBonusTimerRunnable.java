/*
 * Takes one from the dashboard's bonus count on each run and reports what remains. At zero or
 * below, the timer is cancelled and cleared, the free-chips notice is shown, and the reported
 * string is "-1". Otherwise the string is built from CommonData.splitTime, and the notice follows
 * Dashboard.sessionFlag. When Activity_Share.shareCallback is set, the string and the raw count go
 * to it as a "bonusTimer" event.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.view.View;

import com.ixvinor.rummygamesunnyleone.game_utils.CommonData;
import com.ixvinor.rummygamesunnyleone.game_utils.Logger;

import org.json.JSONObject;

class DashboardBonusTimerRunnable implements Runnable {

    final DashboardTimerTask3 owner;

    DashboardBonusTimerRunnable(DashboardTimerTask3 dashboardTimerTask3) {
        this.owner = dashboardTimerTask3;
    }

    @Override
    public void run() {
        // A null timer means the countdown was stopped, so nothing is decremented or reported.
        if (this.owner.dashboard.bonusTimer == null) {
            return;
        }
        this.owner.dashboard.bonusTimeLeft--;
        String str;
        if (this.owner.dashboard.bonusTimeLeft <= 0 || this.owner.dashboard.bonusTimer == null) {
            if (this.owner.dashboard.bonusTimer != null) {
                this.owner.dashboard.bonusTimer.cancel();
                this.owner.dashboard.bonusTimer = null;
            }
            this.owner.dashboard.freeChipsNotiText.setVisibility(View.VISIBLE);
            str = "-1";
        } else {
            int[] unitlTime = CommonData.splitTime(this.owner.dashboard.bonusTimeLeft);
            // Each part below 10 gets a leading zero, so every field shows two digits.
            String dayTime = unitlTime[0] < 10 ? "0" + unitlTime[0] : "" + unitlTime[0];

            String hrTime = unitlTime[1] < 10 ? "0" + unitlTime[1] : "" + unitlTime[1];

            String minTime = unitlTime[2] < 10 ? "0" + unitlTime[2] : "" + unitlTime[2];

            String secTime = unitlTime[3] < 10 ? "0" + unitlTime[3] : "" + unitlTime[3];
            // With days left, seconds are dropped. Example: parts 0, 1, 5, 9 give "01H : 05m :
            // 09s", and parts 2, 3, 0, 0 give "02d : 03H : 00m".
            str = unitlTime[0] > 0 ? dayTime + "d : " + hrTime + "H : " + minTime + "m" : hrTime + "H : " + minTime + "m : " + secTime + "s";

            if (!Dashboard.sessionFlag) {
                this.owner.dashboard.freeChipsNotiText.setVisibility(View.GONE);
            } else {
                this.owner.dashboard.freeChipsNotiText.setVisibility(View.VISIBLE);
            }
        }

        if (Activity_Share.shareCallback != null) {
            try {
                JSONObject shareData = new JSONObject();
                shareData.put("timeString", str);
                shareData.put("time", this.owner.dashboard.bonusTimeLeft);
                Activity_Share.shareCallback.onEvent("bonusTimer", shareData.toString());
            } catch (Exception exc) {
                Logger.logException("Dashboard", "startBonusTimer event send error", exc);
            }
        }
    }
}
