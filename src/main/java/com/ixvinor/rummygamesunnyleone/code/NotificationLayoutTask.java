/*
 * Positions the notification badge over a tab button and shows or hides it. It acts only when name
 * equals "Notification", case ignored. The badge's top sits 10 scaled units above the button, and
 * its left sits 50 scaled units in from the button's right edge. When wins is above zero, styling
 * is posted to NotificationStyleTask; otherwise the badge becomes invisible.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

class NotificationLayoutTask implements Runnable {

    final Playing playing;
    final String name;
    final int index;

    NotificationLayoutTask(Playing playing, String name, int index) {
        this.playing = playing;
        this.name = name;
        this.index = index;
    }

    public void run() {
        if (name.equalsIgnoreCase("Notification")) {
            int leftDist = playing.gameData.getAbsoluteLeft((View) playing.tabButtons.get(index));
            int topDist = playing.gameData.getAbsoluteTop((View) playing.tabButtons.get(index));
            int w = ((LinearLayout.LayoutParams) ((Button) playing.tabButtons.get(index)).getLayoutParams()).width;
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) playing.notificationBadge.getLayoutParams();
            params.topMargin = topDist - playing.gameData.scaleByWidth(10);
            // For example, a left of 200, a width of 300 and a scaleByWidth(50) of 50 give a left
            // margin of 450.
            params.leftMargin = leftDist + w - playing.gameData.scaleByWidth(50);
            playing.notificationBadge.setLayoutParams(params);

            if (playing.gameData.wins > 0) {
                Handler notificationHandler = new Handler();
                notificationHandler.post(new NotificationStyleTask(this));
            } else {
                playing.notificationBadge.setVisibility(View.INVISIBLE);
            }
        }
    }

}
