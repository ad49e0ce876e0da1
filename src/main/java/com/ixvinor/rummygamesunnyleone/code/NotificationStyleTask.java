/*
 * Sets the winsText badge to gameData.wins through CommonData.setBadgeCount, on whatever thread
 * posts this task.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.widget.TextView;

import com.ixvinor.rummygamesunnyleone.game_utils.CommonData;

class NotificationStyleTask implements Runnable {
    final NotificationLayoutTask task;

    NotificationStyleTask(NotificationLayoutTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        CommonData.setBadgeCount((TextView) task.playing.winsText, task.playing.gameData.wins);
    }
}
