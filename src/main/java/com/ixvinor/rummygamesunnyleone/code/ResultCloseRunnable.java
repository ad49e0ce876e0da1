/*
 * Acts on a tap in ResultActivity. The close button or background just finishes the screen. Switch
 * table finishes it and sends "localSWTBLResult" to whichever game listener is set. Stand up
 * finishes it and sends "localStandUp" to Playing.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.view.View;

class ResultCloseRunnable implements Runnable {
    final ResultActivity activity;
    final View view;

    ResultCloseRunnable(ResultActivity resultActivity, View view2) {
        this.activity = resultActivity;
        this.view = view2;
    }

    @Override
    public void run() {
        try {
            if (this.view == this.activity.closeButton || this.view == this.activity.closeBackground) {
                this.activity.finish();
            } else if (this.view == this.activity.switchButton) {
                // Playing's tracker is used when both are set; if neither is set, the switch tap
                // does nothing and the screen stays open.
                if (Playing.eventTracker != null) {
                    this.activity.finish();
                    Playing.eventTracker.onEvent("localSWTBLResult", "");
                } else if (PlayingOffline.eventListener != null) {
                    this.activity.finish();
                    PlayingOffline.eventListener.onEvent("localSWTBLResult", "");
                }
            } else if (this.view == this.activity.standUpButton && Playing.eventTracker != null) {
                this.activity.finish();
                Playing.eventTracker.onEvent("localStandUp", "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
