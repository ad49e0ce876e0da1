/*
 * Posts a tap on the support settings action to SettingsDialog's shared handler as a
 * SupportRunnable. It first clears any post still queued there by any settings listener.
 */
package app.dialog;

import android.os.Handler;
import android.view.View;

class SupportClickListener implements View.OnClickListener {
    final SettingsDialog owner;

    SupportClickListener(SettingsDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        if (owner.handler != null) {
            owner.handler.removeCallbacksAndMessages(null);
        } else {
            owner.handler = new Handler();
        }
        owner.handler.post(new SupportRunnable(this));
    }
}
