/*
 * Refreshes the tutorial's action buttons, then shows the declare zone. If the player is standing
 * up or watching, it logs both flags and stops without showing it.
 */
package com.ixvinor.rummygamesunnyleone.code;

import com.ixvinor.rummygamesunnyleone.game_utils.Logger;

class TutorialDeclareRunnable implements Runnable {
    final TutorialEventHandler owner;

    TutorialDeclareRunnable(TutorialEventHandler handler) {
        this.owner = handler;
    }

    @Override
    public void run() {
        // The refresh runs before the check, so the buttons update even when the declare zone
        // stays hidden.
        this.owner.holder.playing.updateActionButtons();
        if (this.owner.holder.playing.standingUp || this.owner.holder.playing.watching) {
            Logger.logError("TutorialPlaying", "DECLARE BUTTON NOT SHOWN standUp = " + this.owner.holder.playing.standingUp + " Watching = " + this.owner.holder.playing.watching);
            return;
        }
        Logger.logError("TutorialPlaying", "SHOW DECLARE BUTTON CALLED...........!");
        TutorialPlaying tutorial = this.owner.holder.playing;
        TutorialPlaying.showView(tutorial, tutorial.declareZone);
    }
}
