/*
 * Timer task that carries one winner's name and slot index to the UI thread, where
 * WinnerCardRevealTask shows that slot.
 */
package com.ixvinor.rummygamesunnyleone.code;

import java.util.TimerTask;

class WinnerAnnouncementTimerTask extends TimerTask {

    final WinnerAnnouncement announcement;

    final String name;

    /**
     * Slot index into the announcement's wheel arrays.
     */
    final int index;

    WinnerAnnouncementTimerTask(WinnerAnnouncement announcement, String name, int index)
    {
        this.announcement = announcement;

        this.name = name;

        this.index = index;
    }

    /**
     * Posted to the UI thread because the reveal changes views.
     */
    @Override
    public void run() {
        announcement.runOnUiThread(new WinnerCardRevealTask(this));
    }
}
