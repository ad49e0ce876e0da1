package com.ixvinor.rummygamesunnyleone.code;

/**
 * Dispatches on turnStep: 7 and 15 have handlers, and any other state does nothing.
 */
class TurnActionRunnable implements Runnable {
  final TableTimerUiTask holder;

  TurnActionRunnable( TableTimerUiTask holder ) {
    this.holder = holder;
  }

  @Override
  public void run() {
    try {
      if (holder.listener.tutorial.turnStep == 7) {
        this.holder.listener.tutorial.handleStateSeven();
      } else if (holder.listener.tutorial.turnStep == 15) {
        this.holder.listener.tutorial.handleStateFifteen();
      }
    } catch (Exception e) {
      e.printStackTrace();
    }

  }
}
