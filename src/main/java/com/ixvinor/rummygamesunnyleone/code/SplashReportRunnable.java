/*
 * Runs a splash-screen step. It stores the device's phone id, builds a server-selection tracking
 * event on the activity, records a start time, then opens the server chooser with the activity's
 * static callback. Any exception is printed and the remaining steps are skipped.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.os.SystemClock;

import com.ixvinor.rummygamesunnyleone.game_utils.DeviceIdUtils;
import com.ixvinor.rummygamesunnyleone.game_utils.Logger;
import com.ixvinor.rummygamesunnyleone.game_utils.PrefData;
import com.ixvinor.rummygamesunnyleone.game_utils.ServerManager;
import com.ixvinor.rummygamesunnyleone.game_utils.TrackingHelper;

class SplashReportRunnable implements Runnable {
    final GameSplashActivity activity;

    SplashReportRunnable(GameSplashActivity gameSplashActivity) {
        this.activity = gameSplashActivity;
    }

    public void run() {
        try {
            String phoneUniqueId = DeviceIdUtils.getPhoneUniqueId(this.activity);
            PrefData.setPhoneId(phoneUniqueId);
            Logger.logError("GameSplashActivity", "EEEEEEEEEEEEEEEEEEEEEEEEEEEEE222 = " + phoneUniqueId);
            // The event is only built and stored on the activity here; this runnable does not send
            // it.
            this.activity.extraEvent = new TrackingHelper.TrackingData();
            this.activity.extraEvent.setLabel("server");
            this.activity.extraEvent.setOption("sent_client");
            this.activity.extraEvent.setAction("sys_ops");
            // The value is whole seconds since lastEventTime, as a string. Integer division
            // truncates, so 2,999 ms gives "2".
            this.activity.extraEvent.setValue("" + ((SystemClock.elapsedRealtime() - this.activity.lastEventTime) / 1000));
            // startTime marks the moment just before the chooser opens.
            this.activity.startTime = SystemClock.elapsedRealtime();
            ServerManager.showServerChooser(this.activity.context, GameSplashActivity.callback);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
