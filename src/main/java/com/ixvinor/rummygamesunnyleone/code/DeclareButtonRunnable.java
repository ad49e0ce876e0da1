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
        // Action buttons are always reset. The declare button then appears only for a player who
        // is seated and not watching.
        owner.outer.playing.resetActionButtons();
        if (!owner.outer.playing.standUp && !owner.outer.playing.watching) {
            Logger.logError("Playing", "SHOW DECLARE BUTTON CALLED...........!");
            owner.outer.playing.showButton(owner.outer.playing.declareButton);
            // With no suggestion, card is compared against "" and the action is logged as
            // "other_action".
            String suggested_card = owner.outer.playing.suggestedMove != null ? owner.outer.playing.suggestedMove.card : "";
            // The last flag is true if a suggestion was shown or is still active.
            owner.outer.playing.logCountAction("declare", (card.equals(suggested_card) ? "suggested_action" : "other_action") + "", (owner.outer.playing.suggestionShown || owner.outer.playing.suggestionActive));
        } else {
            Logger.logError("Playing", "DECLARE BUTTON NOT SHOWN standUp = " + owner.outer.playing.standUp + " Watching = " + owner.outer.playing.watching);
        }
    }
}
