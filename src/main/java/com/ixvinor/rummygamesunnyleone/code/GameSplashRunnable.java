/*
 * Runnable that resumes the splash screen's launch flow by calling continueLaunch on the activity
 * it holds.
 */
package com.ixvinor.rummygamesunnyleone.code;

class GameSplashRunnable implements Runnable {
    final GameSplashActivity activity;

    GameSplashRunnable(GameSplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.continueLaunch();
    }
}
