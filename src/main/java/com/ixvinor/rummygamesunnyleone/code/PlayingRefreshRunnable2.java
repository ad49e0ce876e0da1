/*
 * Advances the tutorial to its next step through the owning timer task. Any exception is printed
 * and that step is skipped.
 */
package com.ixvinor.rummygamesunnyleone.code;

class PlayingRefreshRunnable2 implements Runnable {
    final TimerUiTask holder;

    PlayingRefreshRunnable2(TimerUiTask timerUiTask) {
        holder = timerUiTask;
    }

    @Override
    public void run() {
        try {
            holder.owner.tutorial.showNextStep();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
