/*
 * Timer task that on each tick posts a BackgroundCycleTask to the UI thread, so the frame change
 * touches views only there.
 */
package com.ixvinor.rummygamesunnyleone.code;

import java.util.TimerTask;

class PlayingCycleTimerTask extends TimerTask {
	final Playing playing;
    PlayingCycleTimerTask(Playing playing) {this.playing = playing;}

	@Override
	public void run() {
		playing.runOnUiThread(new BackgroundCycleTask(this));
	}
}
