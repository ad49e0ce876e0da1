package com.ixvinor.rummygamesunnyleone.code;

import app.game.core.listener.EventTracker;

class SplashEventHost implements EventTracker {

    final GameSplashActivity activity;

    SplashEventHost(GameSplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void trackEvent(String jsonData, String data)
    {
        // Runs on the UI thread. GameEventHandler takes data before jsonData, the reverse of this
        // method's order.
        activity.runOnUiThread(new GameEventHandler(this, data, jsonData));
    }
}
