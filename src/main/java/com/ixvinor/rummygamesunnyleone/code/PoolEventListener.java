/*
 * Forwards each tracker event and its data to EventFinishTask on the help screen's UI thread. An
 * exception while posting is logged and not rethrown.
 */
package com.ixvinor.rummygamesunnyleone.code;

import app.api.EventTracker;

import com.ixvinor.rummygamesunnyleone.game_utils.Logger;

class PoolEventListener implements EventTracker {
    final PoolRummyHelp help;

    PoolEventListener(PoolRummyHelp help) {
        this.help = help;
    }

    @Override
    public void onEvent(String eventName, String data) {
        try {
            help.runOnUiThread(new EventFinishTask(this, data, eventName));
        } catch (Exception e) {
            // unable to handle the event data
            Logger.logException("DealRummyHelp", "listenEvent", e);
        }
    }
}
