/*
 * Handles taps on the up-down screen. The help button opens the help activity from the screen's
 * context, and either the close button or the close backdrop shows the quit dialog instead of
 * closing directly; other views are ignored.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.content.Intent;
import android.view.View;

class UpDownClickRunnable implements Runnable {
    final View view;
    final ActivityUpDown7 activity;

    UpDownClickRunnable(ActivityUpDown7 activityUpDown7, View view) {
        this.activity = activityUpDown7;
        this.view = view;
    }

    @Override
    public void run() {
        try {
            if (this.view == this.activity.helpButton) {
                Intent intent = new Intent(this.activity.context, UpDownHelp.class);
                this.activity.startActivity(intent);
            } else if (this.view == this.activity.closeButton || this.view == this.activity.closeBackImage) {
                this.activity.showQuitDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
