/*
 * Timer task that moves work from the timer thread to the UI thread of the Playing activity
 * reached through the holder chain, running ScheduledRetryTask there.
 */
package com.ixvinor.rummygamesunnyleone.code;

import java.util.TimerTask;

class DelayedUiTimerTask3 extends TimerTask {
  final SlideInRunnable holder;

  DelayedUiTimerTask3( SlideInRunnable holder ) {
    this.holder = holder;
  }

  @Override
  public void run() {
    this.holder.task.holder.owner.holder.holder.owner.owner.owner.owner.slideRunnable.timerTask.playing.runOnUiThread(new ScheduledRetryTask(this));
  }
}
