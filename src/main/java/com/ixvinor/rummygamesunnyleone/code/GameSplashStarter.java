/*
 * Wraps the splash activity's printKeyHashes call in a Runnable so it can be posted or scheduled.
 */
package com.ixvinor.rummygamesunnyleone.code;

class GameSplashStarter implements Runnable {
    final GameSplashActivity splash;

    GameSplashStarter(GameSplashActivity activity) {
        this.splash = activity;
    }

    @Override
    public void run() {
        splash.printKeyHashes();
    }
}
