/*
 * Counts the splash progress bar down by one per run and wraps it back to its maximum once it
 * reaches zero, reaching the bar through the owning task's activity.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.util.Log;
import android.widget.ProgressBar;

class ProgressBarRunnable implements Runnable {

    final DelayedActivityTask owner;

    ProgressBarRunnable(DelayedActivityTask delayedActivityTask) {
        owner = delayedActivityTask;
    }

    @Override
    public void run() {
        try {
            int progress = owner.activity.progressBar.getProgress();
            // Example: with a maximum of 100 the bar shows 100, 99, down to 0, then 100 again.
            if (progress > 0) {
                ProgressBar bar = owner.activity.progressBar;
                progress--;
                bar.setProgress(progress);
            } else {
                owner.activity.progressBar.setProgress(owner.activity.progressBar.getMax());
            }
        } catch (Exception e) {
            Log.d("GameSplashActivity", e.getMessage());
        }
    }
}
