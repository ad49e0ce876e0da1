package com.ixvinor.rummygamesunnyleone.code;

import android.view.View;

/**
 * Returns the tutorial to idle. The busy flags are cleared last, so new actions are accepted only
 * after the hand is redrawn.
 */
class ResetTableRunnable implements Runnable {


    final TutorialEventHandler tutorialHandler;

    ResetTableRunnable(TutorialEventHandler tutorialHandler) {
        this.tutorialHandler = tutorialHandler;
    }

    @Override
    public void run()
    {
        tutorialHandler.holder.tutorial.messageLayout.setVisibility(View.INVISIBLE);

        tutorialHandler.holder.tutorial.clearSelection();
        tutorialHandler.holder.tutorial.refreshHand();

        tutorialHandler.holder.tutorial.isAnimating = false;
        tutorialHandler.holder.tutorial.isDealing = false;

        tutorialHandler.holder.tutorial.isMoving = false;
    }
}
