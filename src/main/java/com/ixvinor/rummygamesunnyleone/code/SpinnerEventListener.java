/*
 * Event listener for SpinnerActivity that passes each event name and its data to a
 * SpinnerEventHandler run on the activity's UI thread, so events can be delivered from any thread.
 */
package com.ixvinor.rummygamesunnyleone.code;

import app.api.EventTracker;

import com.ixvinor.rummygamesunnyleone.game_utils.Logger;

class SpinnerEventListener implements EventTracker {
    final SpinnerActivity activity;

    SpinnerEventListener(SpinnerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEvent(String eventName, String data) {
        try {
            this.activity.runOnUiThread(new SpinnerEventHandler(this, data, eventName));
        } catch (Exception exception) {
            // A failure while queuing is logged under the activity's name and does not reach the
            // caller.
            Logger.logException("SpinnerActivity", "listenEvent", exception);
        }
    }
}
