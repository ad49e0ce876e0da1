/*
 * Timer task that, on each run from its timer thread, hands a ClearAnimationTask to the tutorial's
 * UI thread, where views can safely change.
 */
package com.ixvinor.rummygamesunnyleone.code;

import java.util.TimerTask;

class FlyAnimTimerTask extends TimerTask {
  // Our reference variable
  final TutorialFlyAnimTask task;

  FlyAnimTimerTask(TutorialFlyAnimTask tutorialflyanimtask) {
    // Init
    this.task = tutorialflyanimtask;
  }

  // Overridden run method
  @Override
  public void run() {
    try {
      task.owner.tutorial.runOnUiThread(new ClearAnimationTask(this));
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

}
