/*
 * Posts a vibration-switch tap to SettingsDialog's shared handler as a VibrateToggleRunnable. It
 * first clears any queued post, so taps that arrive before the previous post runs collapse into a
 * single toggle.
 */
package app.dialog;

import android.os.Handler;
import android.view.View;

class VibrateClickListener implements View.OnClickListener {
    final SettingsDialog owner;

    VibrateClickListener(SettingsDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        if (owner.handler != null) {
            owner.handler.removeCallbacksAndMessages(null);
        } else {
            owner.handler = new Handler();
        }
        owner.handler.post(new VibrateToggleRunnable(this));
    }
}
