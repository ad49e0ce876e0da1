/*
 * Handles one maintenance-screen event on the UI thread. With a blank payload the event name is
 * matched: only "finishScreen" has an action, which closes the activity, and any other name is
 * logged. With a non-blank payload the text is parsed as JSON, and every event is then logged as
 * unhandled.
 */
package com.ixvinor.rummygamesunnyleone.code;

import com.ixvinor.rummygamesunnyleone.game_utils.Logger;

import org.json.JSONObject;

class MaintenanceEventRunnable implements Runnable {
    final MaintenanceEventListener owner;
    final String data;
    final String event;

    /**
     * The payload comes before the event name in the arguments, the same order
     * MaintenanceEventListener passes them in.
     */
    MaintenanceEventRunnable(MaintenanceEventListener listener, String str, String str2) {
        this.owner = listener;
        this.data = str;
        this.event = str2;
    }

    @Override
    public void run() {
        try {
            // Both null and the empty string count as blank, but a payload of only spaces does
            // not.
            if (this.data == null || this.data.equalsIgnoreCase("")) {
                Logger.logError("Activity_Maintenance", "Data is blank.........! " + this.event);
                int action = -1;
                // The hash switch narrows the candidates and the equals check confirms the exact
                // name, so any other name leaves action at -1.
                switch (this.event.hashCode()) {
                    case -1523630369:
                        if (this.event.equals("finishScreen")) {
                            action = 0;
                            break;
                        }
                        break;
                }
                switch (action) {
                    case 0:
                        owner.maintenance.finish();
                        return;
                    default:
                        Logger.logError("Activity_Maintenance", "Unhandled event...............!" + this.event);
                        return;
                }
            }
            // Parsing validates the payload; no event is handled here yet
            JSONObject data = new JSONObject(this.data);
            switch (this.event.hashCode()) {
                default:
                    Logger.logError("Activity_Maintenance", "Unhandled event...............!" + this.event);
                    return;
            }
        } catch (Exception e) {
            Logger.logException("Activity_Maintenance", "listen Event Error = ", e);
        }
    }
}
