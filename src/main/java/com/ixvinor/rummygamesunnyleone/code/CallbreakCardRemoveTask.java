package com.ixvinor.rummygamesunnyleone.code;

import com.ixvinor.rummygamesunnyleone.game_utils.CardInfo;

/**
 * Removes the card matching move.text after resetting state, then re-enables the cards.
 */
class CallbreakCardRemoveTask implements Runnable {
    final CallbreakTimeoutTask timeout;

    CallbreakCardRemoveTask(CallbreakTimeoutTask timeout) {
        this.timeout = timeout;
    }

    @Override
    public void run() {
        timeout.move.callbreak.enableLayoutTransition();
        CardInfo selected = timeout.move.callbreak.findCardByName(timeout.move.text);
        // The card leaves both the container and handCards, so the view and the list stay in step.
        timeout.move.callbreak.userCardHolder.removeView(selected);
        timeout.move.callbreak.handCards.remove(selected);
        timeout.move.callbreak.layoutHandCards(true);
    }
}
