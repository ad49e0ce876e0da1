/*
 * Advances a frame animation by one step by loading entries[animIndex] into the owner's image
 * view. The step counter lives in the static Dashboard.animIndex, and a null Dashboard.animTimer
 * stops the sequence. The callback gets onStart with the entry count and 200 at step 0. When a
 * cycle ends, it gets onFinish with the last index and the last entry.
 */
package com.ixvinor.rummygamesunnyleone.code;

import com.ixvinor.rummygamesunnyleone.game_utils.ImageUtils;

class SoundSequenceRunnable implements Runnable {
    final DashboardTimerTask2 owner;

    SoundSequenceRunnable(DashboardTimerTask2 a) {
        this.owner = a;
    }

    @Override
    public void run() {
        try {
            // A null timer means the animation was stopped, so a tick that was already queued does
            // nothing.
            if (Dashboard.animTimer == null) return;

            if (Dashboard.animIndex == 0) {
                if (null != owner.callback)
                    owner.callback.onStart(owner.entries.length, 200);
            }
            int s = owner.entries[Dashboard.animIndex];
            ImageUtils.loadDrawableResource(owner.imageView, s);
            Dashboard.animIndex++;
            if (owner.loop) {
                // With loop set, the run always ends after two steps, whatever the length of
                // entries. Reaching index 2 resets the counter to 0, cancels and clears the timer,
                // and then reports finish.
                if (Dashboard.animIndex >= 2) {
                    Dashboard.animIndex = 0;
                    if (Dashboard.animTimer != null) {
                        Dashboard.animTimer.cancel();
                        Dashboard.animTimer = null;
                    }
                    if (null != owner.callback)
                        owner.callback.onFinish(owner.entries.length - 1, owner.entries[owner.entries.length - 1]);
                }
            } else {
                // Without repeat, the step wraps to 0 and the timer keeps running. Three frames
                // show 0,1,2,0,… and onFinish fires at each wrap.
                if (Dashboard.animIndex >= owner.entries.length) {
                    Dashboard.animIndex = 0;
                    if (null != owner.callback)
                        owner.callback.onFinish(owner.entries.length - 1, owner.entries[owner.entries.length - 1]);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
