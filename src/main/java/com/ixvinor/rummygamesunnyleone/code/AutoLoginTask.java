/*
 * Runs when the splash login wait is over. If the splash activity's loginTimer is still set and
 * the data helper reports a server connection, it logs in as guest. Otherwise it only writes a log
 * line. Any exception is logged, not rethrown.
 */
package com.ixvinor.rummygamesunnyleone.code;

import com.ixvinor.rummygamesunnyleone.game_utils.CommonData;
import com.ixvinor.rummygamesunnyleone.game_utils.Logger;

class AutoLoginTask implements Runnable {
    final SplashTimerTask owner;

    AutoLoginTask(SplashTimerTask owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        try {
            // A null loginTimer ends the task before anything is logged or sent.
            if (owner.activity.loginTimer == null)
                return;
            Logger.logError("GameSplashActivity", "Login time over! Now making auto login........!");
            if (CommonData.dataHelper.isConnected()) {
                owner.activity.guestLogin(true);
            } else {
                Logger.logError("GameSplashActivity", "Login event not sent because user not connected with server......!");
            }
        } catch (Exception e) {
            Logger.logException("GameSplashActivity", "00 showLoginButton", e);
        }
    }
}
