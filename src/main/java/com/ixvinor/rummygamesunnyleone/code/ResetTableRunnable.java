/*
 * Returns the tutorial table to an idle state: it hides the tutorial panel, clears the card
 * selection, refreshes the hand, and clears the busy, deal-phase and card-flying flags.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.view.View;

class ResetTableRunnable implements Runnable {


    final TutorialEventHandler tutorialHandler;

    ResetTableRunnable(TutorialEventHandler tutorialHandler) {
        this.tutorialHandler = tutorialHandler;
    }

    @Override
    public void run()
    {
        tutorialHandler.holder.playing.tutorialPanel.setVisibility(View.INVISIBLE);

        tutorialHandler.holder.playing.clearSelection();
        tutorialHandler.holder.playing.refreshHand();

        tutorialHandler.holder.playing.isBusy = false;
        tutorialHandler.holder.playing.isDealPhase = false;

        tutorialHandler.holder.playing.isCardFlying = false;
    }
}
