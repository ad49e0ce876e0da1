package com.ixvinor.rummygamesunnyleone.code;

/**
 * UI-thread half of the pick-deck timer. Any exception from showNextStep is printed and swallowed.
 */
class PickDeckUiTask implements Runnable {
    final PickDeckTimerTask task;

    PickDeckUiTask(PickDeckTimerTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        try {
            task.owner.playing.showNextStep();
        }catch (Exception e){
            e.printStackTrace();
        }

    }
}
