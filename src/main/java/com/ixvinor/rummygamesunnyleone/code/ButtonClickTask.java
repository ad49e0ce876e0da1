/*
 * Handles one click on the discard popup of the playing screen. It records the shared click time,
 * plays the click sound, and then acts on whichever of the owner's views was clicked. Views are
 * matched by identity.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.os.SystemClock;
import android.view.View;

import com.ixvinor.rummygamesunnyleone.game_utils.CommonData;

class ButtonClickTask implements Runnable {
    final PlayingClickListener2 owner;
    final View view;

    ButtonClickTask(PlayingClickListener2 owner, View view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public void run() {
        try {
            // The timestamp is set before the action runs, so it stays recorded even if the action
            // below throws.
            Playing.lastClickTime = SystemClock.elapsedRealtime();
            CommonData.managerHelper.playBtnClick();
            if (this.view == this.owner.playing.firstOptionButton) {
                this.owner.playing.selectOption(1);
            } else if (this.view == this.owner.playing.secondOptionButton) {
                this.owner.playing.selectOption(2);
            } else if (this.view == this.owner.playing.checkBoxRow) {
                this.owner.playing.optionCheckBox.setChecked(!this.owner.playing.optionCheckBox.isChecked());
                // Moving the stamp back 400 ms shortens the wait before the next click passes a
                // check against Playing.lastClickTime. For example, a stamp of 10000 becomes 9600.
                Playing.lastClickTime -= 400;
            } else if (this.view == this.owner.playing.closeButton || this.view == this.owner.playing.closeArea) {
                this.owner.playing.hideDiscardPopup();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
