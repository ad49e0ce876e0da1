/*
 * On the tutorial, highlights a card for each occupied seat whose seat index is in the owner's
 * items, then posts a ShowRoundTask built from this task after 700 ms. The second seat uses the
 * other view and the owner's index plus 51.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.os.Handler;

class CardHighlightTask2 implements Runnable {
    CardHighlightTask2(TutorialDelayTask5 owner) {
        this.owner = owner;
    }

    final TutorialDelayTask5 owner;

    @Override
    public void run() {
        if (owner.tutorial.playerSeat.isOccupied() && owner.items.contains(owner.tutorial.playerSeat.seatIndex)) {
            owner.tutorial.highlightCard(700,owner.anchorView, owner.index, false);
        }
        if (owner.tutorial.secondPlayer.isOccupied() && owner.items.contains(owner.tutorial.secondPlayer.seatIndex)) {
            owner.tutorial.highlightCard(700,owner.otherView, owner.index + 52 - 1, false);
        }
        new Handler().postDelayed(new ShowRoundTask(this), 700);
    }
}
