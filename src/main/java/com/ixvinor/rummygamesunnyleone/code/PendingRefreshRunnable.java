package com.ixvinor.rummygamesunnyleone.code;

/**
 * Starts the next-button glow on the spinner held by the owning SpinnerEventRunnable's holder.
 */
class PendingRefreshRunnable implements Runnable {
   final SpinnerEventRunnable owner;

   PendingRefreshRunnable(SpinnerEventRunnable owner) {
      this.owner = owner;
   }

   @Override
   public void run() {
      this.owner.holder.spinner.startNextGlow();
   }
}
