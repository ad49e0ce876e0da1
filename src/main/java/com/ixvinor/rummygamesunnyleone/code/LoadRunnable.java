/*
 * Starts a Facebook login through LoginHelper with the splash activity, its callbackManager and
 * the static GameSplashActivity.callback.
 */
package com.ixvinor.rummygamesunnyleone.code;

import com.ixvinor.rummygamesunnyleone.game_utils.LoginHelper;

class LoadRunnable implements Runnable {
    final GameSplashTouchListener holder;
    LoadRunnable(final GameSplashTouchListener refLoader) {
        holder = refLoader;
    }

    @Override
    public void run() {
        // Exceptions are printed and swallowed, so they don't reach the caller.
        try {
            LoginHelper.loginWithFacebook(holder.activity, holder.activity.callbackManager, GameSplashActivity.callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
