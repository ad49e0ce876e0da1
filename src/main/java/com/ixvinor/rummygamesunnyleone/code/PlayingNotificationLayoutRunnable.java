/*
 * Positions the notification badge over the menu button at the given index, then shows or hides it
 * by the win count. It acts only when the button name equals Notification, ignoring case. The
 * badge's top sits 10 scaled units above the button, and its left edge 50 scaled units in from the
 * button's right edge. When wins is positive, the badge text is set by a NotificationBadgeRunnable
 * posted to a new handler instead of here.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

class PlayingNotificationLayoutRunnable implements Runnable {
    final PlayingOffline offline;
    final String buttonName;
    final int index;

    PlayingNotificationLayoutRunnable(PlayingOffline playingOffline, String buttonName, int index) {
        this.offline = playingOffline;
        this.buttonName = buttonName;
        this.index = index;
    }

    @Override
    public void run() {
        try {
            if (this.buttonName.equalsIgnoreCase("Notification")) {
                int absoluteLeft = this.offline.commonData.getAbsoluteLeft((View) this.offline.menuButtons.get(this.index));
                int absoluteTop = this.offline.commonData.getAbsoluteTop((View) this.offline.menuButtons.get(this.index));
                // Width is taken from the button's LinearLayout params, so it is the declared
                // width, not the measured one; a negative constant such as -2 for wrap_content
                // would pull the badge left.
                int width = ((LinearLayout.LayoutParams) ((Button) this.offline.menuButtons.get(this.index)).getLayoutParams()).width;
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) this.offline.notificationBadge.getLayoutParams();
                layoutParams.topMargin = absoluteTop - this.offline.commonData.scaleByWidth(10);
                layoutParams.leftMargin = (absoluteLeft + width) - this.offline.commonData.scaleByWidth(50);
                this.offline.notificationBadge.setLayoutParams(layoutParams);
                if (this.offline.commonData.wins > 0) {
                    new Handler().post(new NotificationBadgeRunnable(this));
                } else {
                    this.offline.notificationBadge.setVisibility(View.INVISIBLE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
