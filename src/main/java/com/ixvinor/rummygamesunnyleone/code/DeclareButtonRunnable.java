/*
 * Hides the action buttons and, unless the player is standing up or watching, enables the declare
 * button and records a user-guide action for the given card.
 */
package com.ixvinor.rummygamesunnyleone.code;

import com.ixvinor.rummygamesunnyleone.game_utils.Logger;

class DeclareButtonRunnable implements Runnable {
    final PlayingRoundHost owner;
    final String card;

    DeclareButtonRunnable(PlayingRoundHost owner, String card) {
        this.owner = owner;
        this.card = card;
    }

    @Override
    public void run() {
        owner.listener.playing.hideActionButtons();
        if (!owner.listener.playing.isStandUp && !owner.listener.playing.isWatching) {
            Logger.logError("Playing", "SHOW DECLARE BUTTON CALLED...........!");
            owner.listener.playing.enableButton(owner.listener.playing.declareButton);
            // Without a suggested card the comparison uses an empty string, so a real card name is
            // tracked as other_action.
            String suggested_card = owner.listener.playing.suggestedCard != null ? owner.listener.playing.suggestedCard.cardName : "";
            // The flag passed is true when either firstActions or cardHint is set.
            owner.listener.playing.trackUserGuideAction("declare", (card.equals(suggested_card) ? "suggested_action" : "other_action") + "", (owner.listener.playing.firstActions || owner.listener.playing.cardHint));
        } else {
            Logger.logError("Playing", "DECLARE BUTTON NOT SHOWN standUp = " + owner.listener.playing.isStandUp + " Watching = " + owner.listener.playing.isWatching);
        }
    }
}
