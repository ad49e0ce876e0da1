/*
 * Runnable for a TutorialCongratsDialog: when the stored view is that dialog's continueButton it
 * calls listener.onContinue(); any other view does nothing, and exceptions are printed.
 */
package app.dialog;

import android.view.View;

class NoInternetRetryTask implements Runnable {

    final  TutorialCongratsDialog owner;
    final View target;

    NoInternetRetryTask(TutorialCongratsDialog congratsDialog, View v) {
        owner=congratsDialog;
        target=v;
    }

    @Override
    public void run() {
        try {
            if (target == owner.continueButton) {
                owner.listener.onContinue();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
