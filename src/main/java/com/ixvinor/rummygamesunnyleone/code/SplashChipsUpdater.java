/*
 * Sets the splash screen's free-chips label from the game helper's maxBetLimit, formatted with
 * Indian digit grouping.
 */
package com.ixvinor.rummygamesunnyleone.code;

import com.ixvinor.rummygamesunnyleone.game_utils.NumberFormatUtils;

class SplashChipsUpdater implements Runnable {
    final GameSplashActivity splashActivity;

    SplashChipsUpdater(GameSplashActivity gameSplashActivity) {
        splashActivity = gameSplashActivity;
    }

    @Override
    public void run() {
        // This changes a TextView, so it has to run on the UI thread.
        splashActivity.freeChipsText.setText("GET FREE " + NumberFormatUtils.formatIndianDigits(splashActivity.gameHelper.maxBetLimit + "") + " CHIPS!");
    }
}
