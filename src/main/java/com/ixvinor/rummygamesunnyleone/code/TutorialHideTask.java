/*
 * Hides the tutorial panel of the owning tutorial screen.
 */
package com.ixvinor.rummygamesunnyleone.code;

class TutorialHideTask implements Runnable {

    final TutorialHost owner;

    TutorialHideTask(TutorialHost owner)
    {
        this.owner = owner;
    }

    @Override
    public void run() {
          owner.playing.showTutorialPanel(false);
    }
}
