/*
 * Event listener for the maintenance screen that hands each event name and payload to the UI
 * thread, wrapped in a MaintenanceEventRunnable.
 */
package com.ixvinor.rummygamesunnyleone.code;

import app.api.EventTracker;

import com.ixvinor.rummygamesunnyleone.game_utils.Logger;

class MaintenanceEventListener implements EventTracker {
    final Activity_Maintenance maintenance;

    MaintenanceEventListener(Activity_Maintenance maintenance) {
        this.maintenance = maintenance;
    }

    @Override
    public void onEvent(String event, String data) {
        try {
            this.maintenance.runOnUiThread(new MaintenanceEventRunnable(this, data, event));
        } catch (Exception ex) {
            Logger.logException("Activity_Maintenance", "listenEvent", ex);
        }
    }
}
