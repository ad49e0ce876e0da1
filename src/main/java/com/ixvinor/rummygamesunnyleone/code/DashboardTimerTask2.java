/*
 * Holds an activity, a dashboard callback, an entry array, an image view and a loop flag. Each run
 * posts a SoundSequenceRunnable built from this task to the activity's UI thread, so that work
 * leaves the Timer thread.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.app.Activity;
import android.widget.ImageView;

import java.util.TimerTask;

final class DashboardTimerTask2 extends TimerTask {
    final Activity activity;
    final Dashboard.DashboardCallback callback;
    final int[] entries;
    final ImageView imageView;
    final boolean loop;

    DashboardTimerTask2(Activity activity, Dashboard.DashboardCallback callback, int[]
            entries, ImageView imageView, boolean loop) {
        this.activity = activity;
        this.callback = callback;
        this.entries = entries;
        this.imageView = imageView;
        this.loop = loop;
    }

    public void run() {
        this.activity.runOnUiThread(new SoundSequenceRunnable(this));
    }
}
