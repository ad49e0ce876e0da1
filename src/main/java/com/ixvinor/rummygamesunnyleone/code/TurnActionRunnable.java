package com.ixvinor.rummygamesunnyleone.code;

/**
 * Dispatches on gameState: 7 and 15 have handlers, and any other state does nothing.
 */
class TurnActionRunnable implements Runnable {
  final TableTimerUiTask holder;

  TurnActionRunnable( TableTimerUiTask holder ) {
    this.holder = holder;
  }

  @Override
  public void run() {
    try {
      if (holder.table.activity.gameState == 7) {
        this.holder.table.activity.handleStateSeven();
      } else if (holder.table.activity.gameState == 15) {
        this.holder.table.activity.handleStateFifteen();
      }
    } catch (Exception e) {
      e.printStackTrace();
    }

  }
}
