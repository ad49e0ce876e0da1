/*
 * Handles a deferred click on the maintenance screen and finishes the activity only when the
 * clicked view is its close button.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.view.View;

class MaintenanceCloseRunnable implements Runnable {
    final Activity_Maintenance activity;
    final View view;

    MaintenanceCloseRunnable(Activity_Maintenance activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void run() {
        try {
            // Compared by identity; any other view does nothing, and exceptions are printed rather
            // than rethrown.
            if (view == activity.closeButton) {
                activity.finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
