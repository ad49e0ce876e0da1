/*
 * UI-thread tick of the SeatView win animation on its starEffect image. It shows the frame at
 * blastFrameIndex and advances it; past the last frame it stops the timer, shows star_2 and starts
 * the seat's star animation, then clears the frames.
 */
package com.ixvinor.rummygamesunnyleone.game_utils;

import com.ixvinor.rummygamesunnyleone.R;

class WinAnimationStep implements Runnable {
    final WinAnimationTimer owner;

    WinAnimationStep(WinAnimationTimer owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        try {
            // A null timer means the animation was already stopped, so a tick queued before
            // cancellation does nothing.
            if (this.owner.owner.blastTimer == null) {
                return;
            }
            if (this.owner.owner.blastFrameIndex >= this.owner.owner.blastFrames.length) {
                if (this.owner.owner.blastTimer != null) {
                    this.owner.owner.blastTimer.cancel();
                    this.owner.owner.blastTimer = null;
                }
                ImageUtils.loadDrawableResource(this.owner.owner.starEffect, R.drawable.star_2);
                this.owner.owner.startStarAnimation();
                // Cleared after the handoff; the timer nulled above makes any later queued tick
                // return before reading it.
                this.owner.owner.blastFrames = null;
                return;
            }
            ImageUtils.loadDrawableResource(this.owner.owner.starEffect, this.owner.owner.blastFrames[this.owner.owner.blastFrameIndex]);
            this.owner.owner.blastFrameIndex++;
        } catch (Exception e) {
            Logger.logException("User", "Win animation error", e);
        }
    }
}
