/*
 * Posted from PlayingNotificationLayoutRunnable when the win count is positive, this writes
 * PlayingOffline's commonData.wins into the notification badge through CommonData.setBadgeCount.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.widget.TextView;

import com.ixvinor.rummygamesunnyleone.game_utils.CommonData;

class NotificationBadgeRunnable implements Runnable {
    final PlayingNotificationLayoutRunnable layoutRunnable;

    NotificationBadgeRunnable(PlayingNotificationLayoutRunnable playingNotificationLayoutRunnable) {
        this.layoutRunnable = playingNotificationLayoutRunnable;
    }

    @Override
    public void run() {
        try {
            // The badge field is cast to TextView here, so a badge of any other view type ends in
            // the catch, where the error is only printed.
            CommonData.setBadgeCount((TextView) this.layoutRunnable.offline.notificationBadge, this.layoutRunnable.offline.commonData.wins);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
