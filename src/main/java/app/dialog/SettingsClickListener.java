/*
 * Each click on the settings close button or its backdrop clears every pending post on the
 * dialog's handler, which is created on first use, then queues a SettingsCloseTask.
 */
package app.dialog;

import android.os.Handler;
import android.view.View;

class SettingsClickListener implements View.OnClickListener {
    final SettingsDialog dialog;

    SettingsClickListener(SettingsDialog settingsDialog) {
        this.dialog = settingsDialog;
    }

    @Override
    public void onClick(View view) {
        if (this.dialog.handler != null) {
            this.dialog.handler.removeCallbacksAndMessages(null);
        } else {
            this.dialog.handler = new Handler();
        }
        this.dialog.handler.post(new SettingsCloseTask(this, view));
    }
}
