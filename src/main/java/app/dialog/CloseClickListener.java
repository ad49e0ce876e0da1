/*
 * Handles taps on the exit dialog's close views by posting a DismissClickTask, together with the
 * tapped view, on the dialog's handler.
 */
package app.dialog;

import android.os.Handler;
import android.view.View;

class CloseClickListener implements View.OnClickListener {

    final PlayerExitDialog owner;

    CloseClickListener(PlayerExitDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        if (owner.handler != null) {
            // Drops an earlier task that is still pending, so quick repeated taps run only the
            // latest one.
            owner.handler.removeCallbacksAndMessages(null);
        } else {
            owner.handler = new Handler();
        }
        owner.handler.post(new DismissClickTask(this, view));
    }
}
