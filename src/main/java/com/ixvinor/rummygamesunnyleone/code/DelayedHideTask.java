/*
 * Hides the tutorial panel on the UI thread and is posted by TutorialHideTask2's timer tick.
 */
package com.ixvinor.rummygamesunnyleone.code;

class DelayedHideTask implements Runnable {

    final TutorialHideTask2 owner;

    DelayedHideTask(TutorialHideTask2 owner) {
        this.owner = owner;
    }

    public void run() {
        owner.playing.showTutorialPanel(false);
    }

}
