/*
 * Listener for ResultActivity that takes each event name and payload from whatever thread delivers
 * them, and forwards both to a ResultEventRunnable on the activity's UI thread. A failure to post
 * is logged under listenEvent.
 */
package com.ixvinor.rummygamesunnyleone.code;

import app.api.EventTracker;

import com.ixvinor.rummygamesunnyleone.game_utils.Logger;

class ResultEventListener implements EventTracker {
    final ResultActivity activity;

    ResultEventListener(ResultActivity resultActivity) {
        this.activity = resultActivity;
    }

    @Override
    public void onEvent(String eventName, String data) {
        try {
            // The runnable's constructor takes data before eventName, the reverse of this method's
            // parameter order.
            this.activity.runOnUiThread(new ResultEventRunnable(this, data, eventName));
        } catch (Exception e) {
            Logger.logException("ResultActivity", "listenEvent", e);
        }
    }
}
