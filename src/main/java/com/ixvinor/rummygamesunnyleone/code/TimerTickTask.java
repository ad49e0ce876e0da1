/*
 * Each run decrements the dashboard's winnerTimeLeft. While time remains and winnerTimer exists,
 * it formats the remainder into a label chosen by the holder's message. Otherwise it stops the
 * timer, schedules SendInitialEventsTask after 500 ms, closes the meet dialog, hides the label and
 * sends "finishScreen" to two static trackers. On every run it then sends the formatted time as an
 * "artifactTimer" JSON event to a tracker picked by the same message.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.os.Handler;
import android.view.View;

import app.api.EventTracker;

import com.ixvinor.rummygamesunnyleone.game_utils.CommonData;
import com.ixvinor.rummygamesunnyleone.game_utils.Logger;

import org.json.JSONObject;

class TimerTickTask implements Runnable {

    final DashboardMessageTimerTask holder;

    TimerTickTask(DashboardMessageTimerTask timerTask) {
        this.holder = timerTask;
    }

    @Override
    public void run() {
        String time = "-1";
        // The decrement comes before the check, so a value of 1 becomes 0 and takes the finishing
        // branch on this same run.
        holder.dashboard.winnerTimeLeft--;

        if (holder.dashboard.winnerTimeLeft > 0 && holder.dashboard.winnerTimer != null) {

            int[] timeArr = CommonData.splitTime(holder.dashboard.winnerTimeLeft);
            String dayString, hour, minute, second;
            // The parts are read as days, hours, minutes and seconds, and each part below 10 gets
            // a leading zero, so 5 becomes "05".
            if (timeArr[0] < 10) {
                dayString = "0" + timeArr[0];
            } else {
                dayString = "" + timeArr[0];
            }
            if (timeArr[1] < 10) {
                hour = "0" + timeArr[1];
            } else {
                hour = "" + timeArr[1];
            }
            if (timeArr[2] < 10) {
                minute = "0" + timeArr[2];
            } else {
                minute = "" + timeArr[2];
            }
            if (timeArr[3] < 10) {
                second = "0" + timeArr[3];
            } else {
                second = "" + timeArr[3];
            }
            // When there is at least one day, seconds are dropped: 1 day 2 h 3 m gives "01d : 02H
            // : 03m". Under a day, 2 h 3 m 4 s gives "02H : 03m : 04s".
            if (timeArr[0] > 0) {
                time = dayString + "d : " + hour + "H : " + minute + "m";
            } else {
                time = hour + "H : " + minute + "m : " + second + "s";
            }

            if (holder.message.equalsIgnoreCase("running")) {
                holder.dashboard.artTimeText.setText(time);
            } else if (holder.message.equalsIgnoreCase("initWinDecl")) {
                holder.dashboard.dasArtTimeText.setText(time);
            }

        } else {

            // Once winnerTimer is null, any later run also lands in this branch, because the first
            // branch requires a non-null timer.
            if (holder.dashboard.winnerTimer != null) {
                holder.dashboard.winnerTimer.cancel();
                holder.dashboard.winnerTimer = null;
            }

            Handler initHandler = new Handler();
            initHandler.postDelayed(new SendInitialEventsTask(this), 500);

            if (holder.dashboard.meetSunnyDialog != null && holder.dashboard.meetSunnyDialog.isShowing()) {
                holder.dashboard.meetSunnyDialog.dismiss();
            }

            if (holder.message.equalsIgnoreCase("running")) {
                holder.dashboard.artTimeLayout.setVisibility(View.GONE);
            } else if (holder.message.equalsIgnoreCase("initWinDecl")) {
                holder.dashboard.dasArtTimeText.setVisibility(View.GONE);
            }
            EventTracker artHelper = ArtifactMain.sunnyHelper;
            if (artHelper != null) {
                artHelper.onEvent("finishScreen", "");
            }

            EventTracker drawMagicHelper = CouponGameActivity.eventListener;
            if (drawMagicHelper != null) {
                drawMagicHelper.onEvent("finishScreen", "");
            }
        }

        // The tracker is chosen on every run. On a finishing run time is still "-1", and that is
        // the value sent. "winDecl" picks a tracker but matches no label above.
        if (holder.message.equalsIgnoreCase("running")) {
            holder.dashboard.pendingTracker = Playing.eventTracker;

        } else if (holder.message.equalsIgnoreCase("initWinDecl")) {
            holder.dashboard.pendingTracker = ArtWinnerWaitActivity.eventListener;

        } else if (holder.message.equalsIgnoreCase("winDecl")) {
            holder.dashboard.pendingTracker = WinnerAnnouncement.presenter;

        } else {
            holder.dashboard.pendingTracker = null;
        }

        if (holder.dashboard.pendingTracker != null) {

            // JSON and tracker failures are only logged, so a throwing tracker does not break the
            // run.
            try {
                JSONObject obj = new JSONObject();
                obj.put("time", time);
                holder.dashboard.pendingTracker.onEvent("artifactTimer", obj.toString());
            } catch (Exception e) {
                Logger.logException("Dashboard", "startArtTimer event send error", e);
            }
        }

    }
}
