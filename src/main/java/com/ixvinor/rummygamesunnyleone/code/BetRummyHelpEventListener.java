/*
 * Receives help-screen events on any thread and moves their handling onto the UI thread.
 */
package com.ixvinor.rummygamesunnyleone.code;

import app.api.EventTracker;

import com.ixvinor.rummygamesunnyleone.game_utils.Logger;

class BetRummyHelpEventListener implements EventTracker {

    final BetRummyHelp help;

    BetRummyHelpEventListener(BetRummyHelp help)
    {
        this.help = help;
    }

    @Override
    public void onEvent(String event, String msg) {
        try
        {
            // The runnable gets msg before event. Any exception from posting is logged rather than
            // thrown.
            help.runOnUiThread(new BetRummyHelpEventRunnable(this, msg, event));
        }
        catch (Exception e) {
            Logger.logException("BetRummyHelp", "listenEvent", e);
        }
    }
}
