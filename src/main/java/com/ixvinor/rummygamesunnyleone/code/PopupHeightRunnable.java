/*
 * Caps the discarded-cards popup in Playing at scaleByWidth(350) pixels by writing its measured
 * height, capped if needed, into its layout params.
 */
package com.ixvinor.rummygamesunnyleone.code;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixvinor.rummygamesunnyleone.game_utils.Logger;

class PopupHeightRunnable implements Runnable {
    final Playing playing;

    PopupHeightRunnable(Playing playing2) {
        this.playing = playing2;
    }

    @Override
    public void run() {
        // getHeight is 0 until the popup has been laid out, so this needs to run after layout.
        int height = this.playing.discardPopup.getHeight();
        if (height > this.playing.gameData.scaleByWidth(350)) {
            height = this.playing.gameData.scaleByWidth(350);
        }
        Logger.logError("Playing", "HEIGHT OF DISCARDED POPUP :: " + height);
        // The cast requires the popup's parent to be a ConstraintLayout.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) this.playing.discardPopup.getLayoutParams();
        layoutParams.height = height;
        this.playing.discardPopup.setLayoutParams(layoutParams);
    }
}
