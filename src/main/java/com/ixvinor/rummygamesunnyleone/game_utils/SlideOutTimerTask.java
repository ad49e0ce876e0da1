/*
 * Timer callback that posts SlideOutRunnable to the UI thread; the seat's context must be an
 * Activity.
 */
package com.ixvinor.rummygamesunnyleone.game_utils;

import android.app.Activity;

import java.util.TimerTask;

class SlideOutTimerTask extends TimerTask {
    final SeatView owner;

    SlideOutTimerTask(SeatView seatView) {
        super();
        owner = seatView;
    }

    public void run() {
        ((Activity) owner.context).runOnUiThread(new SlideOutRunnable(this));
    }
}
