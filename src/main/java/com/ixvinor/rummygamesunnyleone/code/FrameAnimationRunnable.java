package com.ixvinor.rummygamesunnyleone.code;

import com.ixvinor.rummygamesunnyleone.game_utils.Logger;

class FrameAnimationRunnable implements Runnable {
    final PostToUiTask task;

    FrameAnimationRunnable(PostToUiTask postTask) {
        task = postTask;
    }

    /**
     * One frame tick. A null timer means the animation has stopped, so late ticks do nothing.
     */
    public void run() {
        try {
            if (task.playing.frameTimer == null) {
                // animation already stopped
            } else if (task.playing.frameIndex >= task.playing.frameResources.length) {
                Logger.logError("PlayingOffline", "Complete ");
                // Past the last frame, the timer is cancelled and nulled so later ticks stop here.
                if(task.playing.frameTimer != null) {
                    task.playing.frameTimer.cancel();
                    task.playing.frameTimer = null;
                }
            } else {
                if (task.playing.frameView != null) {
                    task.playing.frameView.setBackgroundResource(task.playing.frameResources[task.playing.frameIndex]);
                }
                // The index advances even with no frameView, so the sequence still ends on time.
                task.playing.frameIndex++;
            }
        } catch (Exception e2) {
           e2.printStackTrace();
        }

    }
}
