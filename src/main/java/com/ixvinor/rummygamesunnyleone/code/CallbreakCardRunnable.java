/*
 * Runnable that asks the owning task's holder's callbreak object to clear the card it was built
 * with, whenever it is run.
 */
package com.ixvinor.rummygamesunnyleone.code;

import com.ixvinor.rummygamesunnyleone.game_utils.CardInfo;

class CallbreakCardRunnable implements Runnable {
    final ServerEventTask owner;
    final CardInfo card;

    CallbreakCardRunnable(ServerEventTask task, CardInfo cardInfo) {
        this.owner = task;
        this.card = cardInfo;
    }

    @Override
    public void run() {
        owner.holder.callbreak.clearCard(card);
    }
}
