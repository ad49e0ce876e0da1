/*
 * Runs one UI-thread tick of a frame-by-frame animation on a CallBreakUserView's proStar image,
 * driven by BreakWinAnimationTimer. Each tick shows the frame at blastFrameIndex and advances it;
 * past the last frame it stops the timer, shows star_2 and starts the view's pro star animation.
 */
package com.ixvinor.rummygamesunnyleone.game_utils;

import com.ixvinor.rummygamesunnyleone.R;

class BreakWinAnimationStep implements Runnable {
    final BreakWinAnimationTimer owner;

    BreakWinAnimationStep(BreakWinAnimationTimer owner) {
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
            // With 5 frames, indexes 0 to 4 are shown on ticks one to five and this branch runs on
            // the sixth.
            if (this.owner.owner.blastFrameIndex >= this.owner.owner.blastFrames.length) {
                if (this.owner.owner.blastTimer != null) {
                    this.owner.owner.blastTimer.cancel();
                    this.owner.owner.blastTimer = null;
                }
                ImageUtils.loadDrawableResource(this.owner.owner.proStar, R.drawable.star_2);
                this.owner.owner.startProStarAnimation();
                // Cleared only after the handoff; the null timer set above makes any later queued
                // tick return before reading it.
                this.owner.owner.blastFrames = null;
                return;
            }
            ImageUtils.loadDrawableResource(this.owner.owner.proStar, this.owner.owner.blastFrames[this.owner.owner.blastFrameIndex]);
            this.owner.owner.blastFrameIndex++;
        } catch (Exception e) {
            Logger.logException("UserCallBreak", "Win animation error", e);
        }
    }
}
