/*
 * Runnable that plays the card-execute animation on the playing screen for the card info held by
 * its owning timer task.
 */
package com.ixvinor.rummygamesunnyleone.code;

import com.ixvinor.rummygamesunnyleone.game_utils.CardInfo;

class CardMoveRunnable implements Runnable {
    final CardInfoTimerTask owner;

    CardMoveRunnable(CardInfoTimerTask owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        CardInfo info = owner.info;
        owner.outer.parent.playing.showCardExecuteAnim(info, info.cardName);
    }
}
