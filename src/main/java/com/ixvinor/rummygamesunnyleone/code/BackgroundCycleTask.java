/*
 * Steps a frame animation forward one image per run: PlayingCycleTimerTask posts this to the UI
 * thread on each tick, and this sets the drawable at the shared cycle index and then advances that
 * index.
 */
package com.ixvinor.rummygamesunnyleone.code;

class BackgroundCycleTask implements Runnable {
	final PlayingCycleTimerTask task;
    BackgroundCycleTask(PlayingCycleTimerTask task) {this.task = task;}

	@Override
	public void run() {
		try{
			// A null timer means the cycle was already stopped, so runs still queued do nothing.
			if (task.playing.cycleTimer == null)
				return;
			else if (task.playing.cycleIndex >= task.playing.cycleDrawables.length) {
				// Past the last frame the timer is cancelled and cleared, so any later queued run
				// returns at the first check.
				if (task.playing.cycleTimer != null){
					task.playing.cycleTimer.cancel();
					task.playing.cycleTimer = null;
				}
				return;
			}
			if(task.playing.cycleImage != null)
				task.playing.cycleImage.setBackgroundResource(task.playing.cycleDrawables[task.playing.cycleIndex]);
			// The index advances even when the image view is null, so the cycle still reaches its
			// end.
			task.playing.cycleIndex ++;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
