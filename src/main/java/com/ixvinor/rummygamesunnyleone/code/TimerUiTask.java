/*
 * Timer task that posts a PlayingRefreshRunnable2 for this task onto the tutorial screen's UI
 * thread.
 */
package com.ixvinor.rummygamesunnyleone.code;

import java.util.TimerTask;

class TimerUiTask extends TimerTask {
	final CardDragTouchListener2 owner;
    TimerUiTask(CardDragTouchListener2 owner) {this.owner = owner;}

	@Override
	public void run() {
		owner.tutorial.runOnUiThread(new PlayingRefreshRunnable2(this));
	}
}
