/*
 * Posts each event to HelpActivity's UI thread as a HelpEventTask, with the payload before the
 * event name. Nothing is caught here, so a failure to post reaches the caller.
 */
package com.ixvinor.rummygamesunnyleone.code;

import app.api.EventTracker;

class HelpEventListener implements EventTracker {
    final HelpActivity activity;
    HelpEventListener(HelpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEvent(final String s, final String s2) {
        activity.runOnUiThread(new HelpEventTask(this, s2, s));
    }
}
