/*
 * Closes the spinner activity when run for its close button or close background; any other view is
 * ignored. Views are compared by identity, so only those exact instances match.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.view.View;

class FinishIfButtonRunnable implements Runnable {
    final SpinnerActivity activity;
    final View view;

    FinishIfButtonRunnable(SpinnerActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    public void run() {
        try {
            if (this.view == this.activity.closeButton || this.view == this.activity.closeBackground) {
                this.activity.finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
