/*
 * Moves the last card of the tutorial deck from the source view to the target view, then schedules
 * a UiThreadTimerTask 900 ms later if the timer still exists.
 */
package com.ixvinor.rummygamesunnyleone.code;

class TutorialPlayingRunnable implements Runnable {
    final TutorialCountdownTask owner;

    TutorialPlayingRunnable(TutorialCountdownTask task) {
        this.owner = task;
    }

    @Override
    public void run() {
        try {
            // With an empty deck, size() - 1 is -1, get throws, and the catch prints the error, so
            // nothing is scheduled.
            owner.activity.moveCard(owner.activity.sourceView, owner.activity.targetView, (String) owner.activity.deckCards.get(owner.activity.deckCards.size() - 1));
            if (owner.activity.timer != null) {
                owner.activity.timer.schedule(new UiThreadTimerTask(this), 900);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
