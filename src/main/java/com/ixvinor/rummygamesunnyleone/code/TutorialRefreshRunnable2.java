/*
 * Prepares the tutorial hand and then shows the next step, in that order. Any error is printed and
 * dropped.
 */
package com.ixvinor.rummygamesunnyleone.code;

class TutorialRefreshRunnable2 implements Runnable {
    final TutorialDelayTimerTask2 owner;

    TutorialRefreshRunnable2(TutorialDelayTimerTask2 task) {
        owner = task;
    }

    @Override
    public void run() {
        try {
            owner.owner.tutorial.prepareHand();
            owner.owner.tutorial.showNextStep();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
