/*
 * Click handler for ProfileActivity's permission popup. It builds two tracking events, requests
 * the given permissions with request code 1 and then dismisses the popup.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.os.SystemClock;
import android.view.View;

import androidx.core.app.ActivityCompat;

import com.ixvinor.rummygamesunnyleone.game_utils.TrackingHelper;

class CallPermissionClickListener implements View.OnClickListener {
    final String[] permissions;
    final ProfileActivity profile;

    CallPermissionClickListener(ProfileActivity profileActivity, String[] strArr) {
        profile = profileActivity;
        permissions = strArr;
    }

    @Override
    public void onClick(View view) {
        profile.pendingEvent = new TrackingHelper.TrackingData();
        profile.pendingEvent.setLabel("device_id");
        profile.pendingEvent.setOption("action");
        profile.pendingEvent.setAction("yes");
        // The value is whole seconds since lastPermissionTime, so 4500 ms elapsed gives "4". The
        // timestamp is then reset to now.
        profile.pendingEvent.setValue("" + ((SystemClock.elapsedRealtime() - profile.lastPermissionTime) / 1000));
        profile.lastPermissionTime = SystemClock.elapsedRealtime();
        profile.tempEvent = new TrackingHelper.TrackingData();
        profile.tempEvent.setLabel("access_phone_call");
        profile.tempEvent.setOption("trigger");
        // lastPermissionTime was reset just above, so this value is normally "0".
        profile.tempEvent.setValue("" + ((SystemClock.elapsedRealtime() - profile.lastPermissionTime) / 1000));
        profile.lastPermissionTime = SystemClock.elapsedRealtime();
        // Android reports the result to the activity's permission callback under request code 1.
        ActivityCompat.requestPermissions(profile, permissions, 1);
        profile.uiScaler.dismissPopup();
    }
}
