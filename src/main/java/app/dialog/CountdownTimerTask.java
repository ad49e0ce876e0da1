/*
 * Timer task for the rating countdown; each run posts a CountdownTickTask to the UI thread, so the
 * owner's context must be an Activity.
 */
package app.dialog;

import android.app.Activity;

import java.util.TimerTask;

class CountdownTimerTask extends TimerTask {

    final PlayerExitDialog owner;

    CountdownTimerTask(PlayerExitDialog owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        ((Activity) (owner.context)).runOnUiThread(new CountdownTickTask(this));
    }
}
