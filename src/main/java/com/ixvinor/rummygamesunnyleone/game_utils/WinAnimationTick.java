/*
 * Shows one frame of the seat's winner animation on the UI thread. Each time the frames run out,
 * it increments winnerAnimTick and restarts at frame 0. Once that count exceeds 1, it cancels the
 * timer, hides the icon and clears the frames.
 */
package com.ixvinor.rummygamesunnyleone.game_utils;

import android.view.View;

class WinAnimationTick implements Runnable {
    final WinAnimationTimerTask task;
    WinAnimationTick(WinAnimationTimerTask task) {
        this.task = task;
    }
    @Override
    public void run() {
        try {
            // A null timer means the animation has already stopped, so a tick that was queued
            // before cancellation does nothing.
            if (task.screen.winnerTimer == null) {
                return;
            }
            if (task.screen.winnerAnimFrame >= task.screen.winnerFrames.length) {
                task.screen.winnerAnimTick++;
                task.screen.winnerAnimFrame = 0;
                if (task.screen.winnerAnimTick > 1) {
                    if (task.screen.winnerTimer != null) {
                        task.screen.winnerTimer.cancel();
                        task.screen.winnerTimer = null;
                    }
                    task.screen.winnerIcon.setVisibility(View.INVISIBLE);
                    task.screen.winnerFrames = null;
                    return;
                }
            }
            // Runs after the wrap check, so the frame index here is always within the array.
            ImageUtils.loadDrawableResource(task.screen.winnerIcon, task.screen.winnerFrames[task.screen.winnerAnimFrame]);
            task.screen.winnerAnimFrame++;
        } catch (Exception ex) {
            Logger.logException("User", "Win animation error", ex);
        }
    }
}
