/*
 * Runnable that sets the tutorial's stepCompleted and tutorialFinished flags, then calls
 * showNextStep.
 */
package com.ixvinor.rummygamesunnyleone.code;

class TutorialEnabler implements Runnable {
    final TutorialUiTask task;

    TutorialEnabler(TutorialUiTask tutorialUiTask) {
        this.task = tutorialUiTask;
    }

    @Override
    public void run() {
        try {
            // Both flags are set before showNextStep, so that call already sees them as true.
            this.task.tutorial.stepCompleted = true;
            this.task.tutorial.tutorialFinished = true;
            this.task.tutorial.showNextStep();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
