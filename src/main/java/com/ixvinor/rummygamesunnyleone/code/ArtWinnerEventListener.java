/*
 * Receives tracker events and wraps each name and payload in an ArtWinnerEventTask that runs on
 * the activity's UI thread; a failure to post is logged rather than thrown.
 */
package com.ixvinor.rummygamesunnyleone.code;

import app.api.EventTracker;

import com.ixvinor.rummygamesunnyleone.game_utils.Logger;

class ArtWinnerEventListener implements EventTracker {
    final ArtWinnerWaitActivity activity;

    ArtWinnerEventListener(ArtWinnerWaitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEvent(String eventName, String data) {
        try {
            activity.runOnUiThread(new ArtWinnerEventTask(this, data, eventName));
        } catch (Exception e) {
            Logger.logException("ArtWinnerWaitActivity", "listenEvent", e);
        }
    }
}
