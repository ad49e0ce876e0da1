package com.ixvinor.rummygamesunnyleone.code;

/**
 * Runs on the UI thread and queues UiRefreshTask on timer after 500 ms.
 */
class ScheduledRetryTask implements Runnable {
  final DelayedUiTimerTask3 holder;

  ScheduledRetryTask( DelayedUiTimerTask3 holder ) {
    this.holder = holder;
  }

  @Override
  public void run() {
    try {
      // A null timer means nothing is scheduled.
      if (this.holder.holder.task.holder.owner.holder.holder.owner.owner.owner.owner.slideRunnable.timerTask.playing.timer == null) {
        return;
      }

      this.holder.holder.task.holder.owner.holder.holder.owner.owner.owner.owner.slideRunnable.timerTask.playing.timer.schedule(new UiRefreshTask(this), 500L);
    } catch (Exception e) {
      e.printStackTrace();
    }

  }
}
