/*
 * Advances the dashboard's offer countdown by one tick per run and either hides the offers layout,
 * once the time reaches zero or the timer is gone, or shows the remaining time as text.
 * CommonData.splitTime gives four values, each padded to two digits, and the text pulses once the
 * time is at or below blinkTime. Each run also reports the text and blink state to Store.tracker
 * when one is set.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.view.View;

import com.ixvinor.rummygamesunnyleone.game_utils.CommonData;
import com.ixvinor.rummygamesunnyleone.game_utils.Logger;

import org.json.JSONObject;

class OfferTimerRunnable implements Runnable {
    final DashboardRefreshTask owner;

    OfferTimerRunnable(DashboardRefreshTask owner) {
        this.owner = owner;
    }

    public void run() {
        // The decrement comes before the checks, so a value of 1 reaches 0 and ends the offer on
        // this run.
        this.owner.dashboard.offerTimeLeft--;
        // Stays "-1" when the offer ends, and that is the time the tracker then receives.
        String timeText = "-1";
        StringBuilder sb;
        // A null offerTimer ends the offer even if time remains.
        if (this.owner.dashboard.offerTimeLeft <= 0 || this.owner.dashboard.offerTimer == null) {
            if (this.owner.dashboard.offerTimer != null) {
                this.owner.dashboard.offerTimer.cancel();
                this.owner.dashboard.offerTimer = null;
            }
            this.owner.dashboard.offersLayout.setVisibility(View.GONE);
        } else {
            int[] val = CommonData.splitTime(this.owner.dashboard.offerTimeLeft);
            String hourValue;
            // Values under 10 get a leading zero, so 7 becomes "07", while 10 and above print as
            // they are.
            if (val[0] >= 10) {
                hourValue = "" + val[0];
            } else {
                sb = new StringBuilder();
                sb.append("0");
                sb.append(val[0]);
                hourValue = sb.toString();
            }
            String minuteValue;
            if (val[1] >= 10) {
                minuteValue = "" + val[1];
            } else {
                sb = new StringBuilder();
                sb.append("0");
                sb.append(val[1]);
                minuteValue = sb.toString();
            }
            String secondValue;
            if (val[2] >= 10) {
                secondValue = "" + val[2];
            } else {
                sb = new StringBuilder();
                sb.append("0");
                sb.append(val[2]);
                secondValue = sb.toString();
            }
            String milliValue;
            if (val[3] >= 10) {
                milliValue = "" + val[3];
            } else {
                sb = new StringBuilder();
                sb.append("0");
                sb.append(val[3]);
                milliValue = sb.toString();
            }
            // A non-zero first value shows the first three values labelled d, H and m; otherwise
            // the last three are labelled H, m and s. For example 0, 5, 3, 9 gives "05H : 03m :
            // 09s", and 2, 4, 30, 0 gives "02d : 04H : 30m".
            if (val[0] > 0) {
                sb = new StringBuilder();
                sb.append(hourValue);
                sb.append("d ");
                timeText = sb.toString();
                sb = new StringBuilder();
                sb.append(": ");
                sb.append(minuteValue);
                sb.append("H ");
                timeText = timeText + sb.toString();
                sb = new StringBuilder();
                sb.append(": ");
                sb.append(secondValue);
                sb.append("m");
                timeText = timeText + sb.toString();
            } else {
                sb = new StringBuilder();
                sb.append(minuteValue);
                sb.append("H ");
                timeText = sb.toString();
                sb = new StringBuilder();
                sb.append(": ");
                sb.append(secondValue);
                sb.append("m ");
                timeText = timeText + sb.toString();
                sb = new StringBuilder();
                sb.append(": ");
                sb.append(milliValue);
                sb.append("s");
                timeText = timeText + sb.toString();
            }
            this.owner.dashboard.offerTimeText.setText(timeText);
            // pulseView runs on every tick inside the blink window, not just once.
            if (this.owner.dashboard.offerTimeLeft <= this.owner.dashboard.blinkTime) {
                CommonData.pulseView(this.owner.dashboard.offerTimeText);
            }
        }
        // Tracking runs in both branches; when the offer ended by time, offerTimeLeft is 0 or
        // below, so blink is reported true whenever blinkTime is zero or more.
        if (Store.tracker != null) {
            try {
                JSONObject data = new JSONObject();
                data.put("time", timeText);
                data.put("blink", this.owner.dashboard.offerTimeLeft <= this.owner.dashboard.blinkTime);
                Store.tracker.onEvent("offerTimer", data.toString());
            } catch (Exception e) {
                Logger.logException("Dashboard", "startOfferTimer event send error", e);
            }
        }
    }
}
