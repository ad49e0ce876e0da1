/*
 * Forwards each tick of the dialog's chip animation to the UI thread as a FlyChipsStep.
 */
package com.ixvinor.rummygamesunnyleone.game_utils;

import android.app.Activity;

import java.util.TimerTask;

class FlyChipsTimer extends TimerTask {
    final GlobalAlertDialog owner;

    FlyChipsTimer(GlobalAlertDialog owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        try {
            // Stops posting once the dialog's timer field is cleared; any exception, such as a
            // context that is not an Activity, is printed rather than thrown.
            if (this.owner.timer == null) {
                return;
            }
            ((Activity) this.owner.context).runOnUiThread(new FlyChipsStep(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
