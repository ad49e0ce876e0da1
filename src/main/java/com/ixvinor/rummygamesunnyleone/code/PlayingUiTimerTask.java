/*
 * Timer task that hands a HideViewTask to the Playing activity's UI thread each time it runs.
 */
package com.ixvinor.rummygamesunnyleone.code;

import java.util.TimerTask;

class PlayingUiTimerTask extends TimerTask {
  final Playing playing;

  PlayingUiTimerTask(Playing playing) {
    this.playing = playing;
  }

  @Override
  public void run() {
    this.playing.runOnUiThread(new HideViewTask(this));
  }
}
