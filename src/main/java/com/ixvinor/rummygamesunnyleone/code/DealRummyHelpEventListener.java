/*
 * Receives deal rummy help events on any thread and runs their handling on the UI thread. Posting
 * failures are logged.
 */
package com.ixvinor.rummygamesunnyleone.code;

import app.api.EventTracker;

import com.ixvinor.rummygamesunnyleone.game_utils.Logger;

class DealRummyHelpEventListener implements EventTracker {

    final DealRummyHelp help;

    DealRummyHelpEventListener(DealRummyHelp help)
    {
        this.help = help;
    }

    @Override
    public void onEvent(String event, String msg) {
        try
        {
            // The runnable gets msg before event, the reverse of this method's parameter order.
            help.runOnUiThread(new DealRummyHelpEventRunnable(this, msg, event));
        }
        catch (Exception e) {
            Logger.logException("DealRummyHelp", "listenEvent", e);
        }
    }
}
