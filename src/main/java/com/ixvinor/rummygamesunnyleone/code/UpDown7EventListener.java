/*
 * Posts each received event name and payload to the activity's UI thread as a ServerEventHandler,
 * so handling runs there whatever thread delivered the event. A failure to post is logged under
 * "listenEvent".
 */
package com.ixvinor.rummygamesunnyleone.code;

import app.api.EventTracker;

import com.ixvinor.rummygamesunnyleone.game_utils.Logger;

class UpDown7EventListener implements EventTracker {
    final ActivityUpDown7 activity;

    UpDown7EventListener(ActivityUpDown7 activity) {
        this.activity = activity;
    }

    @Override
    public void onEvent(String event, String payload) {
        try {
            activity.runOnUiThread(new ServerEventHandler(this, payload, event));
        } catch (Exception e) {
            Logger.logException("ActivityUpDown7", "listenEvent", e);
        }
    }
}
