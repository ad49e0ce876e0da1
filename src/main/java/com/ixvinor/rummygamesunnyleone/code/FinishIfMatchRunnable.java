/*
 * Closes the rules screen when this runnable was built for its close button; for any other view it
 * does nothing.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.view.View;

class FinishIfMatchRunnable implements Runnable {
    @Override
    public void run() {
        try {
            // The comparison is by reference, so only the exact closeButton instance matches.
            if (view == activity.closeButton) {
                activity.finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    final Activity_Learn_To_Play_Rules activity;
    final View view;

    FinishIfMatchRunnable(Activity_Learn_To_Play_Rules rules, View v) {
        activity = rules;
        view = v;
    }
}
