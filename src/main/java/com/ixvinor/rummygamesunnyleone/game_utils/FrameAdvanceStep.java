/*
 * UI-thread tick of SequencePlayer: it sets the view background to the current frame, reports it
 * through onFrameChanged and advances the player's frameIndex. Once the index passes the last
 * frame it cancels and clears the player's timer and calls onSequenceComplete with the frame
 * array.
 */
package com.ixvinor.rummygamesunnyleone.game_utils;

import android.view.View;

class FrameAdvanceStep implements Runnable {
    final SequenceTimerTask owner;

    FrameAdvanceStep(SequenceTimerTask owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // frameIndex lives on the SequencePlayer, not this task, and each play() resets it to 0.
        if (this.owner.owner.frameIndex >= this.owner.frames.length) {
            Logger.logError("MySequencePlayer", "Complete ");
            if (this.owner.owner.timer != null) {
                this.owner.owner.timer.cancel();
                this.owner.owner.timer = null;
            }
            final SequenceTimerTask completedTask = this.owner;
            if (completedTask.callback != null) {
                completedTask.callback.onSequenceComplete(completedTask.view, this.owner.frames);
                return;
            }
            return;
        }
        final SequenceTimerTask frameTask = this.owner;
        final View view = frameTask.view;
        // A null view still gets both callbacks, so a sequence can be tracked without drawing it.
        if (view != null) {
            view.setBackgroundResource(frameTask.frames[this.owner.owner.frameIndex]);
        }
        final SequenceTimerTask callbackTask = this.owner;
        if (callbackTask.callback != null) {
            callbackTask.callback.onFrameChanged(callbackTask.view, this.owner.owner.frameIndex);
        }
        Logger.logError("MySequencePlayer", "Current Frame = " + this.owner.owner.frameIndex);
        this.owner.owner.frameIndex++;
    }
}
