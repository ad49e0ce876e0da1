/*
 * When the timer fires, runs a TutorialDelayTask2 on the tutorial activity's UI thread, reached
 * through the owner's outer chain.
 */
package com.ixvinor.rummygamesunnyleone.code;

import java.util.TimerTask;

class UiTimerTask2 extends TimerTask {
   final SlideDownAnimTask owner;

   UiTimerTask2(SlideDownAnimTask owner) {
      this.owner = owner;
   }

   @Override
   public void run() {
      this.owner.outer.outer.holder.tutorial.runOnUiThread(new TutorialDelayTask2(this));
   }
}
