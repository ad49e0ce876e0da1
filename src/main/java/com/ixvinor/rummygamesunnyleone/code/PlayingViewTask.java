/*
 * Timer task that holds a view of the playing screen and, when it fires, posts a CardFlipRunnable
 * for that view on the activity's UI thread.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.view.View;

import java.util.TimerTask;

class PlayingViewTask extends TimerTask {

    final Playing activity;
    final View view;

    PlayingViewTask(Playing activity, View view) {
        this.activity = activity;
        this.view = view;
    }
    @Override
    public void run() {
        activity.runOnUiThread(new CardFlipRunnable(this));
    }
}
