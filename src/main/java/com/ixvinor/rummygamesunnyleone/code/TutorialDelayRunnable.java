package com.ixvinor.rummygamesunnyleone.code;

class TutorialDelayRunnable implements Runnable {
    final TutorialDelayTask task;
    TutorialDelayRunnable(final TutorialDelayTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        try {
            // Passes the tutorial's current step and the fixed tag along. Errors are printed only.
            TutorialPlaying.access$29000(task.tutorial, this.task.tutorial.currentStep, "l-7-0");
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
