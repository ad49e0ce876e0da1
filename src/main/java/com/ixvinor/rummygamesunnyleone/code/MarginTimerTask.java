/*
 * Timer task scheduled by LayoutSlideTask that posts a SlideOutRunnable for itself onto the UI
 * thread of the playing screen reached through the owner chain.
 */
package com.ixvinor.rummygamesunnyleone.code;

import java.util.TimerTask;

class MarginTimerTask extends TimerTask {
	final LayoutSlideTask owner;
    MarginTimerTask(LayoutSlideTask owner) {this.owner = owner;}

	@Override
	public void run() {
		owner.owner.owner.owner.slideRunnable.timerTask.playing.runOnUiThread(new SlideOutRunnable(this));
	}
}
