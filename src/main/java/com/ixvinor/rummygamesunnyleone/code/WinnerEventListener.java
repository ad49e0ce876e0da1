/*
 * Receives tracker events for the winner announcement and hands them to the UI thread in a
 * WinnerEventRunnable. A failure to post is logged under listenEvent.
 */
package com.ixvinor.rummygamesunnyleone.code;

import com.ixvinor.rummygamesunnyleone.game_utils.Logger;

import app.api.EventTracker;

class WinnerEventListener implements EventTracker {

    WinnerAnnouncement activity;

    WinnerEventListener(WinnerAnnouncement activity) {
        this.activity = activity;
    }

    @Override
    public void onEvent(String event, String data) {
        try {
            // data is passed before event in the constructor arguments.
            activity.runOnUiThread(new WinnerEventRunnable(this, data, event));
        } catch (Exception e) {
            Logger.logException("WinnerAnnouncement", "listenEvent", e);
        }
    }
}
