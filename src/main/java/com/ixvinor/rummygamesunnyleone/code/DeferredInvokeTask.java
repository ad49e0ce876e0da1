/*
 * Advances the tutorial by calling showNextStep through its owner chain, printing and swallowing
 * any exception.
 */
package com.ixvinor.rummygamesunnyleone.code;

class DeferredInvokeTask implements Runnable {
    final UiTimerTask3 owner;

    DeferredInvokeTask(UiTimerTask3 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        try {
            this.owner.owner.listener.playing.showNextStep();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
