package com.ixvinor.rummygamesunnyleone.code;

/**
 * Calls handleStateFour only while gameState is 4; otherwise it does nothing.
 */
class PhaseCheckRunnable implements Runnable {
  final TutorialRefreshTask holder;

  PhaseCheckRunnable(TutorialRefreshTask holder) {
    this.holder = holder;
  }

  @Override
  public void run() {
    try {
      if (this.holder.owner.holder.holder.holder.holder.holder.holder.activity.gameState == 4) {
        this.holder.owner.holder.holder.holder.holder.holder.holder.activity.handleStateFour();
      }
    } catch (Exception e) {
      e.printStackTrace();
    }

  }
}
