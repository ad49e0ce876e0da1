/*
 * Timer callback for QualifiedDialog that moves each tick onto the UI thread, because
 * CountdownTickRunnable changes views; dialog.context must be an Activity.
 */
package app.dialog;

import android.app.Activity;

import java.util.TimerTask;

class CountdownTask extends TimerTask {

    final QualifiedDialog dialog;

    CountdownTask(QualifiedDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        ((Activity) dialog.context).runOnUiThread(
                new CountdownTickRunnable(this)
        );
    }
}
