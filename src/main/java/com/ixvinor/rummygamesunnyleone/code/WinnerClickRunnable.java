/*
 * Finishes the winner announcement when either the close button or the close background is
 * clicked. Any other view is ignored, and exceptions are printed.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.view.View;

class WinnerClickRunnable implements Runnable {
    WinnerAnnouncement activity;
    View v;

    WinnerClickRunnable(WinnerAnnouncement activity, View v) {
        this.activity = activity;
        this.v = v;
    }

    public void run() {
        try {
            if (v == activity.closeButton || v == activity.closeBackground) {
                activity.finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
