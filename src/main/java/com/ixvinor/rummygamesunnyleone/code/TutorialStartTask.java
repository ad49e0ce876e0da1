/*
 * Starts the tutorial hand animation with its flag set to true, passing a TutorialSlideListener
 * that holds this task. Failures are printed.
 */
package com.ixvinor.rummygamesunnyleone.code;

class TutorialStartTask implements Runnable {

    final UiTimerTask holder;

    TutorialStartTask(UiTimerTask task) {
        this.holder = task;
    }

    @Override
    public void run() {
        try {
            holder.holder.playing.animateHand(true, new TutorialSlideListener(TutorialStartTask.this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
