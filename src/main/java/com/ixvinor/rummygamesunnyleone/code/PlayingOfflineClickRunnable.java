/*
 * Handles a click inside the offline game's popup. It stamps the click time and plays the click
 * sound first. The check layout toggles the all checkbox; the first, second and close buttons and
 * the popup itself all hide the dialog. Any other view gets no further action.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.os.SystemClock;
import android.view.View;

import com.ixvinor.rummygamesunnyleone.game_utils.CommonData;

class PlayingOfflineClickRunnable implements Runnable {
    final PlayingOfflineClickListener4 owner;
    final View view;

    PlayingOfflineClickRunnable(PlayingOfflineClickListener4 playingOfflineClickListener4, View view) {
        this.owner = playingOfflineClickListener4;
        this.view = view;
    }

    @Override
    public void run() {
        try {
            PlayingOffline.lastClickTime = SystemClock.elapsedRealtime();
            CommonData.managerHelper.playBtnClick();
            if (this.view == this.owner.offline.firstButton) {
                this.owner.offline.hideDialog();
            } else if (this.view == this.owner.offline.secondButton) {
                this.owner.offline.hideDialog();
            } else if (this.view == this.owner.offline.checkLayout) {
                PlayingOffline playingOffline = this.owner.offline;
                // The new state is the inverse of the current one, so each tap flips the checkbox.
                boolean z = !this.owner.offline.allCheckbox.isChecked();

                playingOffline.allCheckbox.setChecked(z);
                // For checkbox toggles only, the stored click time is moved 400 ms into the past.
                // Anything that measures time since lastClickTime therefore sees 400 ms more.
                PlayingOffline.lastClickTime -= 400;
            } else if (this.view == this.owner.offline.closeButton || this.view == this.owner.offline.popupView) {
                this.owner.offline.hideDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
