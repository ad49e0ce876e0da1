/*
 * Passes a view's measured width and height to the splash activity's game helper as the screen
 * size, then logs the helper's real width.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.view.View;

import com.ixvinor.rummygamesunnyleone.game_utils.Logger;

class ViewSizeReporter implements Runnable {
    final GameSplashActivity activity;
    final View view;

    ViewSizeReporter(GameSplashActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void run() {
        try {
            int width = view.getWidth();
            int height = view.getHeight();

            // A zero width, as before layout, stores nothing and leaves the helper's size
            // unchanged.
            if (width == 0) {
                return;
            }

            activity.gameHelper.setScreenSize(width, height);
            Logger.logError("GameSplashActivity", "111 Real width = " + activity.gameHelper.realWidth);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
