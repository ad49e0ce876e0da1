/*
 * Receives tracker events for the splash activity and passes each one to the UI thread as a
 * GameEventHandler; the handler receives data before jsonData.
 */
package com.ixvinor.rummygamesunnyleone.code;

import app.api.EventTracker;

class SplashEventHost implements EventTracker {

    final GameSplashActivity activity;

    SplashEventHost(GameSplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEvent(String jsonData, String data)
    {
        activity.runOnUiThread(new GameEventHandler(this, data, jsonData));
    }
}
