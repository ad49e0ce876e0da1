/*
 * Fires on GlobalLoader's timer thread and posts a BackgroundCycleRunnable to the UI thread; the
 * loader's context must be an Activity.
 */
package com.ixvinor.rummygamesunnyleone.game_utils;

import android.app.Activity;

import java.util.TimerTask;

class LoaderTimerTask extends TimerTask {
    final GlobalLoader loader;

    LoaderTimerTask(GlobalLoader globalLoader) {
        super();
        loader = globalLoader;
    }

    public void run() {
        ((Activity) loader.context).runOnUiThread(new BackgroundCycleRunnable(this));
    }
}
