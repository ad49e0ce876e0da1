/*
 * Finishes the UpDownHelp screen only when the clicked view is its close button or close
 * background. Other views are ignored, and exceptions are printed.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.view.View;

class HelpDismissTask implements Runnable {
    final UpDownHelp help;
    final View view;

    HelpDismissTask(UpDownHelp help, View view) {
        this.help = help;
        this.view = view;
    }

    @Override
    public void run() {
        try {
            if (view == help.closeButton || view == help.closeBackground) {
                help.finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
