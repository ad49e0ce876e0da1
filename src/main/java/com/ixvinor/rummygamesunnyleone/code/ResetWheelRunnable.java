/*
 * Runnable that, only while the activity reached through the holder chain has a pending timer,
 * clears any running hint-card animation and then stops the hint.
 */
package com.ixvinor.rummygamesunnyleone.code;

class ResetWheelRunnable implements Runnable {

  final WheelHolder holder;

  ResetWheelRunnable(WheelHolder wheelHolder) {
    this.holder = wheelHolder;
  }

  @Override
  public void run() {
    try {
      // With no pending timer there is nothing to reset.
      if (holder.slide.owner.activity.pendingTimer == null) {
        return;
      }
      if (holder.slide.owner.activity.hintCard != null && holder.slide.owner.activity.hintCard.getAnimation() != null) {
        holder.slide.owner.activity.hintCard.clearAnimation();
      }
      holder.slide.owner.activity.stopHint();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

}
