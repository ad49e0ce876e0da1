/*
 * Caps the discarded-cards popup's height at 350 units scaled by screen width, logs the result,
 * and writes it back to the popup's layout params.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixvinor.rummygamesunnyleone.game_utils.Logger;

class DiscardPopupResizer implements Runnable {
    final PlayingOffline activity;

    DiscardPopupResizer(PlayingOffline offline) {
        this.activity = offline;
    }

    @Override
    public void run() {
        try {
            // getHeight is the laid-out height, which is 0 if the popup has not been measured yet.
            int height = this.activity.discardedPopup.getHeight();
            // The bound is scaled by width, not height. Heights at or under the bound pass
            // unchanged.
            if (height > this.activity.commonData.scaleByWidth(350)) {
                height = this.activity.commonData.scaleByWidth(350);
            }
            Logger.logError("PlayingOffline", "HEIGHT OF DISCARDED POPUP :: " + height);
            // The cast throws if the popup's params are not ConstraintLayout params. The catch
            // prints it and the height stays as it was.
            ViewGroup.MarginLayoutParams cl = (ConstraintLayout.LayoutParams) this.activity.discardedPopup.getLayoutParams();
            cl.height = height;
            this.activity.discardedPopup.setLayoutParams(cl);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
