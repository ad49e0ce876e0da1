/*
 * Timer task that runs on the Timer's thread when it fires and posts a CardMoveRunnable to the
 * playing screen's UI thread. It reaches that screen through the CardFlipTask and keeps the
 * CardInfo for the runnable.
 */
package com.ixvinor.rummygamesunnyleone.code;

import com.ixvinor.rummygamesunnyleone.game_utils.CardInfo;

import java.util.TimerTask;

 class CardInfoTimerTask extends TimerTask {
    final CardFlipTask outer;
    final CardInfo info;

    CardInfoTimerTask(CardFlipTask cardFlipTask, CardInfo cardInfo) {
        this.outer = cardFlipTask;
        this.info = cardInfo;
    }

    public void run() {
        this.outer.parent.playing.runOnUiThread(new CardMoveRunnable(this));
    }
}
