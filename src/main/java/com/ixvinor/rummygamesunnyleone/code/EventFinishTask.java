/*
 * Handles a pool rummy help event on the UI thread after PoolEventListener forwards it. For null
 * or blank data it logs the event, and only "finishScreen" acts, by finishing the help screen.
 * Data that is not blank is parsed as JSON, but every event name then ends in the unhandled-event
 * log. Parse failures and other exceptions go to logException.
 */
package com.ixvinor.rummygamesunnyleone.code;

import org.json.JSONObject;

import com.ixvinor.rummygamesunnyleone.game_utils.Logger;

class EventFinishTask implements Runnable {

    final PoolEventListener owner;
    final String data;
    final String eventName;

    EventFinishTask(PoolEventListener owner, String data, String eventName) {
        this.owner = owner;
        this.data = data;
        this.eventName = eventName;
    }

    public void run() {
        try {
            // check for blank data
            if (data == null || data.equalsIgnoreCase("")) {
                Logger.logError("DealRummyHelp", "Data is blank.........! " + eventName);
                switch (eventName) {
                    case "finishScreen":
                        // finish this screen
                        owner.help.finish();
                        break;

                    default:
                        Logger.logError("DealRummyHelp", "Unhandled event...............!" + eventName);
                        break;
                }
            } else {
                // parse the data
                JSONObject json = new JSONObject(data);

                switch (eventName) {
                    default:
                        Logger.logError("DealRummyHelp", "Unhandled event...............!" + eventName);
                        break;
                }
            }
        } catch (Exception e) {
            Logger.logException("DealRummyHelp", "listen Event Error = ", e);

        }
    }

}
