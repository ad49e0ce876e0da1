/*
 * Timer task that, each time the timer fires, hands a DeferredRefresh to the host activity's UI
 * thread.
 */
package com.ixvinor.rummygamesunnyleone.code;

import java.util.TimerTask;

class DelayedUiTask2 extends TimerTask {
   final LayoutUpdateTask owner;

   DelayedUiTask2(LayoutUpdateTask owner) {
      this.owner = owner;
   }

   @Override
   public void run() {
      this.owner.host.activity.runOnUiThread(new DeferredRefresh(this));
   }
}
