/*
 * Timer task that posts a FrameAnimationTask to the Playing activity's UI thread, because Android
 * views may only be changed there.
 */
package com.ixvinor.rummygamesunnyleone.code;

import java.util.TimerTask;

class PlayingUiRefreshTask extends TimerTask {
  final Playing playing;

  PlayingUiRefreshTask(Playing playing) {
    this.playing = playing;
  }

  @Override
  public void run() {
    this.playing.runOnUiThread(new FrameAnimationTask(this));
  }
}
