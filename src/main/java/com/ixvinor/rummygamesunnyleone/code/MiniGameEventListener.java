/*
 * Receives tracker events for the mini-game screen and moves them to the UI thread by wrapping
 * each one in a MiniGameEventRunnable. A failure to post is logged.
 */
package com.ixvinor.rummygamesunnyleone.code;

import com.ixvinor.rummygamesunnyleone.game_utils.Logger;

import app.api.EventTracker;

class MiniGameEventListener implements EventTracker {

    MiniGameActivity activity;

    MiniGameEventListener(MiniGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEvent(String event, String data) {
        try {
            // data is passed before event in the constructor arguments.
            activity.runOnUiThread(new MiniGameEventRunnable(this, data, event));
        } catch (Exception e) {
            Logger.logException("MiniGameActivity", "listenEvent", e);
        }
    }
}
