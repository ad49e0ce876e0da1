/*
 * Handles a tap by posting a ClockRefreshTask on the host's handler; that task plays the click
 * sound and calls the host listener's onPlayNow.
 */
package app.dialog;

import android.os.Handler;
import android.view.View;

class ClockClickListener implements View.OnClickListener {

    final LearnToPlayDialog host;

    ClockClickListener(LearnToPlayDialog host) {
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        if (host.handler != null) {
            // The handler is shared with the host's other click listeners, so this drops any task
            // of theirs that is still pending.
            host.handler.removeCallbacksAndMessages(null);
        } else {
            host.handler = new Handler();
        }
        host.handler.post(new ClockRefreshTask(this));
    }
}
