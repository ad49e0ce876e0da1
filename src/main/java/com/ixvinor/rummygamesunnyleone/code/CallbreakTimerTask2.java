package com.ixvinor.rummygamesunnyleone.code;

import com.ixvinor.rummygamesunnyleone.game_utils.CallBreakUserView;

import java.util.TimerTask;

/**
 * Carries amount, player and index from the Timer thread to CallbreakTickRunnable on the UI thread.
 * The fields are final, so the values are fixed when the task is built.
 */
class CallbreakTimerTask2 extends TimerTask {
    final PlayingCallbreak callbreak;
    final float amount;
    final CallBreakUserView player;
    final int index;

    CallbreakTimerTask2(final PlayingCallbreak callbreak, final float amount, final CallBreakUserView player, final int index) {
        this.callbreak = callbreak;
        this.amount = amount;
        this.player = player;
        this.index = index;
    }

    @Override
    public void run() {
        callbreak.runOnUiThread(new CallbreakTickRunnable(this));
    }
}
