package com.ixvinor.rummygamesunnyleone.code;

import java.util.TimerTask;

/**
 * Runs on the timer thread and hands BackgroundResetTask to the UI thread. It skips this when
 * gameTimer is null.
 */
class UiThreadTimerTask3 extends TimerTask {
  final PinkHighlightRunnable holder;

  UiThreadTimerTask3(PinkHighlightRunnable holder) {
    this.holder = holder;
  }

  @Override
  public void run() {
    try {
      if (this.holder.owner.holder.holder.holder.holder.activity.gameTimer == null) {
        return;
      }

      this.holder.owner.holder.holder.holder.holder.activity.runOnUiThread(new BackgroundResetTask(this));
    } catch (Exception e) {
      e.printStackTrace();
    }

  }
}
