/*
 * Handles a click on one of EditFriends' two tab buttons. It plays the click sound and stamps
 * CommonData.lastTime with elapsedRealtime, then sends one request chosen by the tab and by
 * listType. With listType 1 the tabs request notification details for "buddy" or "invite";
 * otherwise they request the buddies list of type "friend" or "block". A view matching neither tab
 * sends nothing, and any exception is printed and swallowed.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.os.SystemClock;
import android.view.View;

import com.ixvinor.rummygamesunnyleone.game_utils.CommonData;
import com.ixvinor.rummygamesunnyleone.game_utils.EventSender;

class FriendActionTask implements Runnable {

    private final EditFriends activity;
    private final View view;

    FriendActionTask(EditFriends editFriends, View view) {
        this.activity = editFriends;
        this.view = view;
    }

    @Override
    public void run() {
        try {
            CommonData.managerHelper.playBtnClick();
            CommonData.lastTime = SystemClock.elapsedRealtime();
            if (view == activity.tabButton1) {
                if (activity.listType == 1) {
                    EventSender.sendNotificationDetails(activity.utils, "buddy");
                } else {
                    EventSender.sendBuddiesListByType(activity.utils, "friend");
                }
            } else if (view == activity.tabButton2) {
                if (activity.listType == 1) {
                    EventSender.sendNotificationDetails(activity.utils, "invite");
                } else {
                    EventSender.sendBuddiesListByType(activity.utils, "block");
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
