/*
 * Checks the phone-state permission on the splash screen. On Android 6.0 and above, if the
 * permission is not granted, it records a tracking event and shows a permission dialog whose
 * button retries. Otherwise it continues with proceedAfterPermission.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.SystemClock;

import androidx.core.content.ContextCompat;

import com.ixvinor.rummygamesunnyleone.game_utils.Logger;
import com.ixvinor.rummygamesunnyleone.game_utils.TrackingHelper;

class PermissionCheckRunnable implements Runnable {
    final GameSplashActivity activity;

    PermissionCheckRunnable(GameSplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Logger.logError("GameSplashActivity", "hasPermissions call");
        // Below API 23 runtime permissions don't apply, so the check is skipped and it goes
        // straight on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String permissions[] = {Manifest.permission.READ_PHONE_STATE};
            if (ContextCompat.checkSelfPermission(activity.getApplicationContext(), Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                activity.loginEvent = new TrackingHelper.TrackingData();
                activity.loginEvent.setLabel("device_id");
                activity.loginEvent.setOption("trigger");
                // The value is whole seconds since startTime; for example, 4700 ms elapsed gives
                // 4. startTime is then reset so the next measured interval starts now.
                activity.loginEvent.setValue("" + (SystemClock.elapsedRealtime() - activity.startTime) / 1000);
                activity.startTime = SystemClock.elapsedRealtime();
                activity.gameHelper.showDialogWithMessage("Permission", "Please allow permission for your unique identification!", 1, new PermissionRetryClickListener(this, permissions
                ));
                return;
            }
        }
        activity.proceedAfterPermission();
    }
}
