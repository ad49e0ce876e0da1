/*
 * Each tracker event's name and data go into an OfferEventRunnable posted with runOnUiThread, so
 * the offer activity handles the event on the thread that owns its views.
 */
package com.ixvinor.rummygamesunnyleone.code;

import app.api.EventTracker;

import com.ixvinor.rummygamesunnyleone.game_utils.Logger;

/**
 * Forwards received events to the activity on its UI thread.
 */
class WebViewOfferEventListener implements EventTracker {
    final WebViewOfferActivity activity;

    WebViewOfferEventListener(WebViewOfferActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEvent(String event, String data) {
        try {
            activity.runOnUiThread(new OfferEventRunnable(this, data, event));
        } catch (Exception e) {
            // Errors are logged under WebViewOfferActivity and not rethrown to the tracker's
            // caller.
            Logger.logException("WebViewOfferActivity", "listenEvent", e);
        }
    }
}
