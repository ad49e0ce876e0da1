/*
 * Event listener for the spinner activity that forwards each event name and payload to the UI
 * thread as a SpinnerEventRunnable, and logs any exception raised while posting.
 */
package com.ixvinor.rummygamesunnyleone.code;

import app.api.EventTracker;

import com.ixvinor.rummygamesunnyleone.game_utils.Logger;

class SpinnerEventListener2 implements EventTracker {
    final Activity_Spinner spinner;

    SpinnerEventListener2(Activity_Spinner spinner) {
        this.spinner = spinner;
    }

    @Override
    public void onEvent(String event, String data) {
        try {
            this.spinner.runOnUiThread(new SpinnerEventRunnable(this, data, event));
        } catch (Exception ex) {
            Logger.logException("Activity_Spinner", "listenEvent", ex);
        }
    }
}
