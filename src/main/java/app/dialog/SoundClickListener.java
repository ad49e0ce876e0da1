/*
 * Each sound switch click clears every pending post on the settings dialog's shared handler, which
 * is created on first use, then queues a SoundToggleTask.
 */
package app.dialog;

import android.os.Handler;
import android.view.View;

class SoundClickListener implements View.OnClickListener {
    final SettingsDialog dialog;

    SoundClickListener(SettingsDialog settingsDialog) {
        this.dialog = settingsDialog;
    }

    @Override
    public void onClick(View view) {
        if (this.dialog.handler != null) {
            this.dialog.handler.removeCallbacksAndMessages(null);
        } else {
            this.dialog.handler = new Handler();
        }
        this.dialog.handler.post(new SoundToggleTask(this));
    }
}
