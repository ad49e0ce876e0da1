/*
 * Receives server events for the coupon screen and posts each one, with its JSON text, as a
 * CouponEventTask on the activity's UI thread. A failure to post is logged, not rethrown.
 */
package com.ixvinor.rummygamesunnyleone.code;

import com.ixvinor.rummygamesunnyleone.game_utils.Logger;

import app.api.EventTracker;

// Hands server events over to the UI thread
class CouponEventListener implements EventTracker {
    final CouponGameActivity activity;

    CouponEventListener(CouponGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEvent(String event, String jsonAsString) {
        try {
            activity.runOnUiThread(new CouponEventTask(this, jsonAsString, event));
        } catch (Exception e) {
            Logger.logException("CouponGameActivity", "listenEvent", e);
        }
    }
}
