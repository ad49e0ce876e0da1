/*
 * Receives FeedbackActivity's events through the EventTracker interface and moves each one onto
 * the UI thread in a FeedbackEventRunnable, logging any failure to post it.
 */
package com.ixvinor.rummygamesunnyleone.code;

import app.api.EventTracker;

import com.ixvinor.rummygamesunnyleone.game_utils.Logger;

class FeedbackEventListener implements EventTracker {
    final FeedbackActivity activity;

    FeedbackEventListener(FeedbackActivity feedbackActivity) {
        this.activity = feedbackActivity;
    }

    @Override
    public void onEvent(String eventName, String eventData) {
        try {
            this.activity.runOnUiThread(new FeedbackEventRunnable(this, eventData, eventName));
        } catch (Exception e) {
            Logger.logException("FeedbackActivity", "listenEvent", e);
        }
    }
}
