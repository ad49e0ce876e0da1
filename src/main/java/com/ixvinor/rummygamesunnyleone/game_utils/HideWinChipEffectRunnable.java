/*
 * Runnable that makes the seat's win chip effect invisible; INVISIBLE keeps the view's layout
 * space, unlike GONE.
 */
package com.ixvinor.rummygamesunnyleone.game_utils;

import android.view.View;

class HideWinChipEffectRunnable implements Runnable {

    final SeatView screen;
    HideWinChipEffectRunnable(SeatView screen) {
        this.screen = screen;
    }

    @Override
    public void run() {
        screen.winChipEffect.setVisibility(View.INVISIBLE);
    }
}
