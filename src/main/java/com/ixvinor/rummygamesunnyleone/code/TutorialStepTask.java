package com.ixvinor.rummygamesunnyleone.code;

/**
 * UI-thread half of UiPostTimerTask3: the tutorial moves on to its next step.
 */
class TutorialStepTask implements Runnable {
    final UiPostTimerTask3 task;

    TutorialStepTask(UiPostTimerTask3 task) {
        this.task = task;
    }

    @Override
    public void run() {
        try {
            task.playing.showNextStep();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
