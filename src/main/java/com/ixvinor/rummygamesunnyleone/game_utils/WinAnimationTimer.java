/*
 * Forwards each timer tick of the SeatView win animation to the UI thread as a WinAnimationStep,
 * casting the seat's context to Activity.
 */
package com.ixvinor.rummygamesunnyleone.game_utils;

import android.app.Activity;

import java.util.TimerTask;

class WinAnimationTimer extends TimerTask {
    final SeatView owner;

    WinAnimationTimer(SeatView owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        ((Activity) this.owner.context).runOnUiThread(new WinAnimationStep(this));
    }
}
