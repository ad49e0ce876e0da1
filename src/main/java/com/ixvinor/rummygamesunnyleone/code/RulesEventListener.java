/*
 * Receives tracker events for the rules screen and replays each one on the UI thread as a
 * RulesEventRunnable; a failure to post is logged.
 */
package com.ixvinor.rummygamesunnyleone.code;

import com.ixvinor.rummygamesunnyleone.game_utils.Logger;

import app.api.EventTracker;

/**
 * Rules event listener
 */
class RulesEventListener implements EventTracker {
    final Activity_Learn_To_Play_Rules activity;

    RulesEventListener(Activity_Learn_To_Play_Rules rules) {
        activity = rules;
    }

    @Override
    public void onEvent(String event, String data) {
        try {
            // The runnable takes the data before the event name, the reverse of this method's
            // parameter order.
            activity.runOnUiThread(new RulesEventRunnable(this, data, event));
        } catch (Exception e) {
            Logger.logException("Activity_Learn_To_Play_Rules", "listenEvent", e);
        }
    }
}
