/*
 * Starts the spinner's bonus-in animation on dailyStreakAnim, passing 290 and the delayMillis
 * stored on the owning timer task.
 */
package com.ixvinor.rummygamesunnyleone.code;

class SpinnerRefreshTask implements Runnable {

    final DelayedUiTimerTask4 holder;

    SpinnerRefreshTask(DelayedUiTimerTask4 timerTask) {
        this.holder = timerTask;
    }

    @Override
    public void run() {
        this.holder.owner.spinner.animateBonusIn(
                holder.owner.spinner.dailyStreakAnim,
                290,
                holder.delayMillis);
    }
}
