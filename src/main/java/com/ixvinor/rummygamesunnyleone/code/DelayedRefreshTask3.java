/*
 * Posted runnable that advances the tutorial one step through its holder chain, printing any
 * exception instead of throwing it.
 */
package com.ixvinor.rummygamesunnyleone.code;

class DelayedRefreshTask3 implements Runnable {
    final UiDelayTimerTask2 holder;

    DelayedRefreshTask3(UiDelayTimerTask2 argHolder) {
        this.holder = argHolder;
    }

    @Override
    public void run() {
        try {
            holder.owner.outer.tutorial.showNextStep();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
