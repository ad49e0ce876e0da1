/*
 * On each timer tick, posts a ProgressTickTask2 to the playing activity's UI thread, where the
 * turn timer state is updated.
 */
package com.ixvinor.rummygamesunnyleone.code;

import java.util.TimerTask;

class UiPostTimerTask2 extends TimerTask {
   final StartTimerRunnable2 owner;

   UiPostTimerTask2(StartTimerRunnable2 owner) {
      this.owner = owner;
   }

   @Override
   public void run() {
      this.owner.playing.runOnUiThread(new ProgressTickTask2(this));
   }
}
