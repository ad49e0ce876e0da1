/*
 * Advances a frame-by-frame background animation by one step per run, using the frames and
 * frameIndex stored on the Playing screen. Once every frame has been shown, it cancels the shared
 * uiTimer.
 */
package com.ixvinor.rummygamesunnyleone.code;

import com.ixvinor.rummygamesunnyleone.game_utils.Logger;

class FrameAnimationTask implements Runnable {
    final PlayingUiRefreshTask player;

    FrameAnimationTask(PlayingUiRefreshTask player) {
        this.player = player;
    }

    @Override
    public void run() {
        // A null timer means the animation has already stopped, so late runs do nothing.
        if (player.playing.uiTimer == null) return;

        // With 4 frames, runs at index 0 to 3 each show one frame, and the fifth run cancels the
        // timer.
        if (player.playing.frameIndex >= player.playing.frames.length) {
            Logger.logError("Playing", "Complete ");
            if (player.playing.uiTimer != null) {
                player.playing.uiTimer.cancel();
                player.playing.uiTimer = null;
            }
        } else {
            // When frameView is null the frame is skipped, but the index still advances.
            if (player.playing.frameView != null)
                player.playing.frameView.setBackgroundResource(player.playing.frames[player.playing.frameIndex]);
            player.playing.frameIndex++;
        }
    }
}
