/*
 * Timer callback for the splash screen that posts an AutoLoginTask to the UI thread, unless the
 * activity's loginTimer has already been cleared.
 */
package com.ixvinor.rummygamesunnyleone.code;

import java.util.TimerTask;

class SplashTimerTask extends TimerTask {
    final GameSplashActivity activity;

    SplashTimerTask(GameSplashActivity gameSplashActivity) {
        super();
        activity = gameSplashActivity;
    }

    @Override
    public void run() {
        if (activity.loginTimer == null) {
            return;
        }
        activity.runOnUiThread(new AutoLoginTask(this));
    }
}
