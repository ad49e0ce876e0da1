/*
 * Advances the offline screen's frame animation by one frame per call. Each run sets the current
 * drawable from frameResIds as frameView's background and increments frameIndex. Once every frame
 * has been shown, the next run cancels and clears animTimer.
 */
package com.ixvinor.rummygamesunnyleone.code;

import com.ixvinor.rummygamesunnyleone.game_utils.Logger;

class FrameAnimationRunnable implements Runnable {
    final PostToUiTask task;

    FrameAnimationRunnable(PostToUiTask postTask) {
        task = postTask;
    }

    public void run() {
        try {
            // A null animTimer means the animation is no longer running, so a call that was
            // already queued draws nothing.
            if (task.offline.animTimer == null) {
                // animation already stopped
            } else if (task.offline.frameIndex >= task.offline.frameResIds.length) {
                Logger.logError("PlayingOffline", "Complete ");
                if(task.offline.animTimer != null) {
                    task.offline.animTimer.cancel();
                    task.offline.animTimer = null;
                }
            } else {
                // frameIndex still advances when frameView is null, so the sequence keeps its
                // timing even with no view to draw on.
                if (task.offline.frameView != null) {
                    task.offline.frameView.setBackgroundResource(task.offline.frameResIds[task.offline.frameIndex]);
                }
                task.offline.frameIndex++;
            }
        } catch (Exception e2) {
           e2.printStackTrace();
        }

    }
}
