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
            this.outer.tutorial.deckCard.resetCard();
            this.outer.tutorial.deckCard.setOnClickListener(null);
            // Uses the last entry of deckCards. An empty list throws, the catch handles it, and
            // the follow-up timer is never scheduled.
            TutorialPlaying.access$28800(this.outer.tutorial, this.outer.tutorial.targetView, this.outer.tutorial.deckCard, (String) this.outer.tutorial.deckCards.get(this.outer.tutorial.deckCards.size() - 1));
            TutorialPlaying.access$24600(this.outer.tutorial, true);
            // A new Timer is created on each run, and the next step fires 600 ms later on its
            // thread.
            this.outer.tutorial.tutorialTimer = new Timer();
            this.outer.tutorial.tutorialTimer.schedule(new UiDelayTimerTask2(this), 600);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
