package com.ixvinor.rummygamesunnyleone.code;

import java.util.TimerTask;

/**
 * Runs on the timer thread and hands BackgroundResetTask to the UI thread. It skips this when
 * timer is null.
 */
class UiThreadTimerTask3 extends TimerTask {
  final PinkHighlightRunnable holder;

  UiThreadTimerTask3(PinkHighlightRunnable holder) {
    this.holder = holder;
  }

  @Override
  public void run() {
    try {
      if (this.holder.task.listener.outer.owner.holder.tutorial.timer == null) {
        return;
      }

      this.holder.task.listener.outer.owner.holder.tutorial.runOnUiThread(new BackgroundResetTask(this));
    } catch (Exception e) {
      e.printStackTrace();
    }

  }
}
