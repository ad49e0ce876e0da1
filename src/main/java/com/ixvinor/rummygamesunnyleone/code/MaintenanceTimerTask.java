/*
 * Timer task that posts a new CountdownTask to the maintenance activity's UI thread each time it
 * fires.
 */
package com.ixvinor.rummygamesunnyleone.code;

import java.util.TimerTask;

class MaintenanceTimerTask extends TimerTask {
    final Activity_Maintenance activity;

    MaintenanceTimerTask(Activity_Maintenance maintenanceActivity){
        this.activity=maintenanceActivity;
    }

    public void run() {
        this.activity.runOnUiThread(new CountdownTask(this));
    }
}
