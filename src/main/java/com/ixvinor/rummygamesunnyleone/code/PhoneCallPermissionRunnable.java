/*
 * Records two tracking entries, then requests the permissions held by the retry listener and
 * closes the popup. Both entries are stored on the activity reached through the listener's owner.
 * Each entry's value is measured from the shared startTime, which is reset after each use.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.os.SystemClock;

import androidx.core.app.ActivityCompat;

import com.ixvinor.rummygamesunnyleone.game_utils.TrackingHelper;

class PhoneCallPermissionRunnable implements Runnable {
    final PermissionRetryClickListener task;

    PhoneCallPermissionRunnable(PermissionRetryClickListener task) {
        this.task = task;
    }

    @Override
    public void run() {
        try {
            task.owner.activity.gameLaunchEvent = new TrackingHelper.TrackingData();
            task.owner.activity.gameLaunchEvent.setLabel("device_id");
            task.owner.activity.gameLaunchEvent.setOption("action");
            task.owner.activity.gameLaunchEvent.setAction("yes");
            // Elapsed seconds by integer division; for example, 4,500 ms since startTime gives
            // "4".
            task.owner.activity.gameLaunchEvent.setValue("" + ((SystemClock.elapsedRealtime() - task.owner.activity.startTime) / 1000));
            task.owner.activity.startTime = SystemClock.elapsedRealtime();
            task.owner.activity.serverEvent = new TrackingHelper.TrackingData();
            task.owner.activity.serverEvent.setLabel("access_phone_call");
            task.owner.activity.serverEvent.setOption("trigger");
            // startTime was reset just above, so this value normally comes out as "0".
            task.owner.activity.serverEvent.setValue("" + ((SystemClock.elapsedRealtime() - task.owner.activity.startTime) / 1000));
            task.owner.activity.startTime = SystemClock.elapsedRealtime();
            // Request code 1 is the code the activity's permission result callback receives.
            ActivityCompat.requestPermissions(task.owner.activity, task.permissions, 1);
            task.owner.activity.gameHelper.dismissPopup();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
