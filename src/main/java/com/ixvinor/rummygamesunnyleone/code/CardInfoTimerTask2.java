/*
 * Carries a CardInfo off the Timer thread. Each run posts a CardInfoUpdateRunnable that wraps this
 * task to the UI thread of the activity reached through owner.task.
 */
package com.ixvinor.rummygamesunnyleone.code;

import com.ixvinor.rummygamesunnyleone.game_utils.CardInfo;

import java.util.TimerTask;

class CardInfoTimerTask2 extends TimerTask {
    final CardFlipRunnable owner;
    final CardInfo info;

    CardInfoTimerTask2(final CardFlipRunnable owner, final CardInfo info) {
        this.owner = owner;
        this.info = info;
    }

    @Override
    public void run() {
        owner.task.activity.runOnUiThread(new CardInfoUpdateRunnable(this));
    }
}
