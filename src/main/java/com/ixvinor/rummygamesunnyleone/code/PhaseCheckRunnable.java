/*
 * The turnStep check reads the playing object through the holder chain when run executes, so it
 * reflects the state at that moment rather than at construction.
 */
package com.ixvinor.rummygamesunnyleone.code;

/**
 * Calls showHint only while turnStep is 4; otherwise it does nothing.
 */
class PhaseCheckRunnable implements Runnable {
  final TutorialRefreshTask holder;

  PhaseCheckRunnable(TutorialRefreshTask holder) {
    this.holder = holder;
  }

  @Override
  public void run() {
    try {
      if (this.holder.listener.task.holder.owner.holder.holder.owner.playing.turnStep == 4) {
        this.holder.listener.task.holder.owner.holder.holder.owner.playing.showHint();
      }
    } catch (Exception e) {
      e.printStackTrace();
    }

  }
}
