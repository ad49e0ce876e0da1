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
        timeout.move.callbreak.resetState();
        CardInfo selected = PlayingCallbreak.findCard(timeout.move.callbreak, timeout.move.text);
        // The card leaves both the container and cardList, so the view and the list stay in step.
        timeout.move.callbreak.cardContainer.removeView(selected);
        timeout.move.callbreak.cardList.remove(selected);
        PlayingCallbreak.setCardsEnabled(timeout.move.callbreak, true);
    }
}
