package com.ixvinor.rummygamesunnyleone.code;

/**
 * Posted work that stops any animation on animatedView, then resets the wheel.
 */
class ResetWheelRunnable implements Runnable {

  final WheelHolder holder;

  ResetWheelRunnable(WheelHolder wheelHolder) {
    this.holder = wheelHolder;
  }

  @Override
  public void run() {
    try {
      // Does nothing once currentPanel is null.
      if (holder.outer.outer.activity.currentPanel == null) {
        return;
      }
      if (holder.outer.outer.activity.animatedView != null && holder.outer.outer.activity.animatedView.getAnimation() != null) {
        holder.outer.outer.activity.animatedView.clearAnimation();
      }
      holder.outer.outer.activity.resetWheel();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

}
