/*
 * Timer task that moves to the UI thread by posting a SpinnerAnimationRunnable, which gets this
 * task and so reaches the owner and the stored delay.
 */
package com.ixvinor.rummygamesunnyleone.code;

import java.util.TimerTask;

class DelayedScheduleTask extends TimerTask {
	final SpinAnimationListener owner;
	final long delay;
    DelayedScheduleTask(SpinAnimationListener owner, long delay) {this.owner = owner; this.delay = delay;}

	@Override
	public void run() {
		owner.spinner.runOnUiThread(new SpinnerAnimationRunnable(this));
	}
}
