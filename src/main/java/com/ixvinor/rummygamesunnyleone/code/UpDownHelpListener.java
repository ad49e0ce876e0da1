/*
 * Event listener for the up-down help screen. It forwards each event's title and data to an
 * EventHandlerTask on the UI thread and logs any failure under "listenEvent".
 */
package com.ixvinor.rummygamesunnyleone.code;

import app.api.EventTracker;

import com.ixvinor.rummygamesunnyleone.game_utils.Logger;

class UpDownHelpListener implements EventTracker {
    final UpDownHelp help;

    UpDownHelpListener(UpDownHelp a) {
        this.help = a;
    }

    @Override
    public void onEvent(final String title, final String data) {
        try {
            help.runOnUiThread(new EventHandlerTask(this, data, title));
        } catch (Exception e) {
            Logger.logException("UpDownHelp", "listenEvent", e);
        }
    }
}
