/*
 * Timer callback that passes each tick to the UI thread as a WinAnimationTick, because a Timer
 * runs its tasks off the main thread.
 */
package com.ixvinor.rummygamesunnyleone.game_utils;

import android.app.Activity;

import java.util.TimerTask;

class WinAnimationTimerTask extends TimerTask {

    final SeatView screen;

    WinAnimationTimerTask(SeatView screen) {
        super();
        this.screen = screen;

    }

    @Override
    public void run() {
        ((Activity) screen.context).runOnUiThread(new WinAnimationTick(this));
    }
}
