/*
 * Timer task that carries a tutorial step's positions and chip flag off the Timer's background
 * thread and onto the UI thread.
 */
package com.ixvinor.rummygamesunnyleone.code;

import java.util.TimerTask;

class UiThreadTimerTask2 extends TimerTask {

  final TutorialPlaying.TutorialStepListener owner;

  final int[] positions;

  final boolean showChips;

  final TutorialPlaying activity;

  UiThreadTimerTask2(TutorialPlaying playing, TutorialPlaying.TutorialStepListener listener, int[] positions, boolean showChips) {
    this.activity = playing;
    this.owner = listener;
    this.positions = positions;
    this.showChips = showChips;
  }

  @Override
  public void run() {
    // The ChipDealRunnable gets this task itself, so it reads the fields stored here.
    activity.runOnUiThread(new ChipDealRunnable(this));
  }
}
