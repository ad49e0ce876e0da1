/*
 * A deferred splash-screen step that calls recheckPermissions on the activity when run.
 */
package com.ixvinor.rummygamesunnyleone.code;

class RunSplashRunnable implements Runnable {
    final GameSplashActivity activity;

    RunSplashRunnable(GameSplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.recheckPermissions();
    }
}
