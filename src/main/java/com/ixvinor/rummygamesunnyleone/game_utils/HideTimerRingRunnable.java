/*
 * Runnable that makes the seat's timer ring invisible while keeping its layout space.
 */
package com.ixvinor.rummygamesunnyleone.game_utils;

import android.view.View;

class HideTimerRingRunnable implements Runnable {

    final SeatView screen;

    HideTimerRingRunnable(SeatView screen) {
        this.screen = screen;
    }

    @Override
    public void run() {
        screen.timerRing.setVisibility(View.INVISIBLE);
    }
}
