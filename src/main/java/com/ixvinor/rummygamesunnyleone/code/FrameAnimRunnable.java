/*
 * Advances one frame each time it runs. It sets frameView's background to frameResIds[frameIndex]
 * and increments the index. Once the index passes the last frame, it cancels and clears animTimer.
 */
package com.ixvinor.rummygamesunnyleone.code;

class FrameAnimRunnable implements Runnable {

    PlayingOfflineTimerTask4 task;

    FrameAnimRunnable(PlayingOfflineTimerTask4 task) {
        this.task = task;
    }

    public void run() {
        try {
            // A null animTimer means the animation was stopped, so a run already queued does
            // nothing.
            if (task.activity.animTimer == null) {
                return;
            }
            if (task.activity.frameIndex >= task.activity.frameResIds.length) {

                if (task.activity.animTimer != null) {
                    task.activity.animTimer.cancel();
                    task.activity.animTimer = null;
                }
            } else {
                // frameIndex still advances when frameView is null.
                if (task.activity.frameView != null)
                    task.activity.frameView.setBackgroundResource(task.activity.frameResIds[task.activity.frameIndex]);

                task.activity.frameIndex++;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
