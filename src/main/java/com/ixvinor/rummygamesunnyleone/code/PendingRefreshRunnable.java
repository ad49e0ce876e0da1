package com.ixvinor.rummygamesunnyleone.code;

/**
 * Calls refreshList on the activity held by the owning SpinnerEventRunnable's holder.
 */
class PendingRefreshRunnable implements Runnable {
   final SpinnerEventRunnable owner;

   PendingRefreshRunnable(SpinnerEventRunnable owner) {
      this.owner = owner;
   }

   @Override
   public void run() {
      this.owner.holder.activity.refreshList();
   }
}
