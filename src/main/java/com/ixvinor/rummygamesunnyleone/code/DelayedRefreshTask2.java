/*
 * When run, calls showNextStep on the activity reached through the owner's chain of outer and
 * owner fields.
 */
package com.ixvinor.rummygamesunnyleone.code;

class DelayedRefreshTask2 implements Runnable {
   final ScheduledUiRunnerTask owner;

   DelayedRefreshTask2(ScheduledUiRunnerTask owner) {
      this.owner = owner;
   }

   @Override
   public void run() {
      this.owner.outer.outer.owner.owner.activity.showNextStep();
   }
}
