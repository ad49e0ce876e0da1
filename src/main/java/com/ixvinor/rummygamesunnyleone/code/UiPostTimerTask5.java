/*
 * Timer task that posts a TutorialPositionRunnable for this task to the playing screen's UI
 * thread, printing any exception thrown while posting.
 */
package com.ixvinor.rummygamesunnyleone.code;

import java.util.TimerTask;

class UiPostTimerTask5 extends TimerTask {
	final SlideAnimationCallback2 owner;
    UiPostTimerTask5(SlideAnimationCallback2 owner) {this.owner = owner;}

	@Override
	public void run() {
		try {
			owner.playing.runOnUiThread(new TutorialPositionRunnable(this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
