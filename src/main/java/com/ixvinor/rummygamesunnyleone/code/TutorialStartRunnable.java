/*
 * Starts the tutorial's card move from the open deck. It resets the tutorial state, stops the
 * deck's animation and click handling, moves the top card to the target view, locks touch, and
 * runs UiDelayTimerTask2 on a new Timer after 600 ms.
 */
package com.ixvinor.rummygamesunnyleone.code;

import java.util.Timer;

class TutorialStartRunnable implements Runnable {
    final DeckClickListener outer;

    TutorialStartRunnable(DeckClickListener deckClickListener) {
        this.outer = deckClickListener;
    }

    public void run() {
        try {
            this.outer.tutorial.resetTutorialState();
            this.outer.tutorial.openDeck.clearAnimation();
            this.outer.tutorial.openDeck.setOnClickListener(null);
            // The last deckCards entry is taken as the top card. An empty list throws, the
            // exception is printed, and the rest of the steps are skipped.
            this.outer.tutorial.moveCard(this.outer.tutorial.targetView, this.outer.tutorial.openDeck, (String) this.outer.tutorial.deckCards.get(this.outer.tutorial.deckCards.size() - 1));
            this.outer.tutorial.setTouchLocked(true);
            this.outer.tutorial.tutorialTimer = new Timer();
            this.outer.tutorial.tutorialTimer.schedule(new UiDelayTimerTask2(this), 600);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
