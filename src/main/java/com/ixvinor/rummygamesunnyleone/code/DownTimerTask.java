/*
 * Timer task for ActivityUpDown7 that holds an int array and a view. Each time it fires, it posts
 * a FrameAnimRunnable2 built from itself to the activity's UI thread.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.view.View;

import java.util.TimerTask;

class DownTimerTask extends TimerTask {
    final ActivityUpDown7 activity;
    final int[] values;
    final View view;

    DownTimerTask(ActivityUpDown7 activityUpDown7, int[] values, View view) {
        this.activity = activityUpDown7;
        this.values = values;
        this.view = view;
    }

    @Override
    public void run() {
        this.activity.runOnUiThread(new FrameAnimRunnable2(this));
    }
}
