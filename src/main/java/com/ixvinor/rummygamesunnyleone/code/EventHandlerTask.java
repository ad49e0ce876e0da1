/*
 * Runs one named event for the UpDownHelp screen from its string payload. A null or blank payload
 * takes a separate path before any JSON parsing. Any other payload is parsed as a JSON object and
 * then dispatched by event name, and unmatched names are only logged.
 */
package com.ixvinor.rummygamesunnyleone.code;

import com.ixvinor.rummygamesunnyleone.game_utils.Logger;

import org.json.JSONObject;

class EventHandlerTask implements Runnable {

    final UpDownHelpListener owner;
    final String data;
    final String eventName;

    EventHandlerTask(UpDownHelpListener upDownHelpListener, String data, String aaEventName) {
        this.owner = upDownHelpListener;
        this.data = data;
        this.eventName = aaEventName;
    }

    @Override
    public void run() {
        try {

            // On an empty payload only finishScreen acts, closing the owner's help screen. Any
            // other name is logged and the method returns.
            if (data == null || data.equalsIgnoreCase("")) {
                Logger.logError("UpDownHelp", "Data is blank.........! " + eventName);
                switch (eventName) {

                    case "finishScreen":
                        owner.help.finish();
                        break;

                    default:
                        Logger.logError("UpDownHelp", "Unhandled event...............!" + eventName);
                }

                return;
            }

            // Malformed JSON throws here and is logged by the catch below.
            JSONObject json = new JSONObject(data);

            switch (eventName) {

                default:
                    Logger.logError("UpDownHelp", "Unhandled event...............!" + eventName);
            }

        } catch (Exception e) {
            Logger.logException("UpDownHelp", "listen Event Error = ", e);
        }
    }
}
