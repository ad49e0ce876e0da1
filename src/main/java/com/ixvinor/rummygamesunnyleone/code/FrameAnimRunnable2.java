/*
 * Steps a frame animation held by a DownTimerTask. Each run sets the task's view background to the
 * next resource in values and increments the activity's frameIndex. When the index reaches
 * values.length, frameTimer is cancelled and cleared and the view is hidden.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.view.View;

import com.ixvinor.rummygamesunnyleone.game_utils.Logger;

class FrameAnimRunnable2 implements Runnable {
    DownTimerTask task;

    FrameAnimRunnable2(DownTimerTask task) {
        this.task = task;
    }

    public void run() {

        // With 3 values, the runs at index 0, 1 and 2 draw frames, and the fourth run ends the
        // animation.
        if (task.activity.frameIndex >= task.values.length) {
            Logger.logError("ActivityUpDown7", "Complete ");
            if (task.activity.frameTimer != null) {
                task.activity.frameTimer.cancel();
                task.activity.frameTimer = null;
            }

            task.view.setVisibility(View.INVISIBLE);
        } else {
            if (task.view != null)
                task.view.setBackgroundResource(task.values[task.activity.frameIndex]);
            task.activity.frameIndex++;
        }
    }
}
