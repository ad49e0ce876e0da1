/*
 * Reveals one winner slot on the UI thread. It loads the winner's profile image into the slot,
 * shows its ring and hides its gift.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.view.View;

import com.ixvinor.rummygamesunnyleone.game_utils.DownloadImageHelper;

class WinnerCardRevealTask implements Runnable {

    final WinnerAnnouncementTimerTask task;

    WinnerCardRevealTask(WinnerAnnouncementTimerTask owner)
    {
        this.task = owner;
    }

    @Override
    public void run() {
        // The image URL is built from the winner's name and shown through the delayed display
        // helper with 0 and 1000. The index must be valid for wheelProfiles, wheelProfileRings and
        // wheelGifts.
        DownloadImageHelper.displayImageWithDelay(task.announcement.utils.getImageUrl(task.name),
                task.announcement.wheelProfiles[task.index], 0, 1000, null);

        // The ring is shown and the gift hidden at once. They do not wait for the image load.
        task.announcement.wheelProfileRings[task.index].setVisibility(View.VISIBLE);
        task.announcement.wheelGifts[task.index].setVisibility(View.INVISIBLE);
    }
}
