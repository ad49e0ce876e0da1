/*
 * Dismisses MaintenanceWaitingDialog only when the view it was built with is the dialog's close
 * button or close background. Any other view leaves the dialog open, and errors are printed.
 */
package app.dialog;

import android.view.View;

class DismissOnTapRunnable implements Runnable {

    final MaintenanceWaitingDialog dialog;
    final View view;

    DismissOnTapRunnable(MaintenanceWaitingDialog dialog, View view) {
        this.dialog = dialog;
        this.view = view;
    }

    @Override
    public void run() {
        try {
            if (view == dialog.closeButton || view == dialog.closeBackground) {
                dialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
