/*
 * Runs one second after the avatar dialog closes, sets the static AvatarDialog.shown flag to true
 * and logs that it did.
 */
package app.dialog;

import android.util.Log;

class ResetAvatarRunnable implements Runnable {

    final AvatarChangeRunnable task;

    ResetAvatarRunnable(AvatarChangeRunnable task) {
        this.task = task;
    }

    @Override
    public void run() {
        AvatarDialog.shown = true;
        Log.i("tag", "Reset Avatar dialog after 1 Sec");
    }
}
