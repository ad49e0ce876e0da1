/*
 * Shows the congratulations view of a winner announcement. It hides the user holder, switches to
 * ribbon mode, loads the winner's profile image from the event name's full URL, and sets and shows
 * the timer name text. It then schedules the next step after 4500 ms on the announcement timer.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.view.View;

import com.ixvinor.rummygamesunnyleone.game_utils.DownloadImageHelper;

class WinnerAnnouncementTask implements Runnable {
    final DelayedUiTask3 outer;

    WinnerAnnouncementTask(DelayedUiTask3 task) {
        this.outer = task;
    }

    @Override
    public void run() {
        // Every value used below is reached through the same chain of enclosing tasks, from the
        // announcement activity to the event name and value.
        WinnerAnnouncement announcement = outer.parent.task.holder.task.parent.owner.activity;
        announcement.hideUserHolder();
        announcement.ribbonMode = true;
        DownloadImageHelper.displayImageWithDelay(announcement.utils.getFullUrl(outer.parent.task.holder.task.eventName),
                announcement.congratsProfile, 0, 1000, null);
        announcement.congratsTimerName.setText(outer.parent.task.holder.task.value);
        announcement.congratsTimerName.setVisibility(View.VISIBLE);
        announcement.showCongratsView();
        // A null timer ends the run after the view is shown, so the 4500 ms follow-up never runs.
        if (announcement.announceTimer == null) {
            return;
        }
        announcement.announceTimer.schedule(new DelayedUiTimerTask2(this), 4500);
    }
}
