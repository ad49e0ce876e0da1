/*
 * Starts the tutorial's hand animation with true and a PileAnimationListener tied to this task,
 * and prints any exception instead of throwing it.
 */
package com.ixvinor.rummygamesunnyleone.code;

class DelayedTableTask implements Runnable {
    DelayedTableTask(TutorialDelayTask6 owner) {
        this.owner = owner;
    }

    final TutorialDelayTask6 owner;

    @Override
    public void run() {
        try {
            owner.holder.tutorial.animateHand(true, new PileAnimationListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
