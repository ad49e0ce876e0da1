/*
 * Sends an analytics trigger point when the free chips popup closes, using the activity's utils.
 */
package com.ixvinor.rummygamesunnyleone.code;

import com.ixvinor.rummygamesunnyleone.game_utils.EventSender;

class CloseFreeChipsPopupTask implements Runnable {

    final Activity_Share activity;

    CloseFreeChipsPopupTask(Activity_Share activity)
    {
        this.activity = activity;
    }

    @Override
    public void run() {
        EventSender.sendArtTriggerPoint(activity.utils, "Closing Free Chips Popup");
    }
}
