/*
 * Runs one event for the help screen: with a blank payload, finishScreen closes listener.activity
 * and any other event is logged. A non-blank payload is parsed, but every event falls to the
 * default branch and is logged as unhandled; any exception is logged.
 */
package com.ixvinor.rummygamesunnyleone.code;

import com.ixvinor.rummygamesunnyleone.game_utils.Logger;

import org.json.JSONObject;

class HelpEventTask implements Runnable {
    final HelpEventListener listener;
    final String json;
    final String event;

    HelpEventTask(HelpEventListener listener, String json, String event) {
        this.listener = listener;
        this.json = json;
        this.event = event;
    }

    @Override
    public void run() {
        try {
            if (json == null || json.equalsIgnoreCase("")) {
                Logger.logError("HelpActivity", "Data is blank.........! " + event);
                switch (event) {
                    case "finishScreen":
                        listener.activity.finish();
                        break;
                    default:
                        Logger.logError("HelpActivity", "Unhandled event...............!" + event);
                        break;
                }
                return;
            }

            // Parsing still runs here, so malformed JSON shows up through the catch and not as an
            // unhandled-event message.
            final JSONObject parentJson = new JSONObject(json);
            switch (event) {
                default:
                    Logger.logError("HelpActivity", "Unhandled event...............!" + event);
                    break;
            }

        } catch (Exception e) {
            Logger.logException("HelpActivity", "listen Event Error = ", e);
        }
    }
}
