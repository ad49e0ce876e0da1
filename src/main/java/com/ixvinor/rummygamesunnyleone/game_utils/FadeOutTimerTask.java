/*
 * Timer callback that hops to the UI thread to run FadeOutRunnable; the seat's context must be an
 * Activity.
 */
package com.ixvinor.rummygamesunnyleone.game_utils;

import android.app.Activity;

import java.util.TimerTask;

class FadeOutTimerTask extends TimerTask {
    final SeatView owner;

    FadeOutTimerTask(SeatView seatView) {
        super();
        owner = seatView;
    }

    public void run() {
        ((Activity) owner.context).runOnUiThread(new FadeOutRunnable(this));
    }
}
