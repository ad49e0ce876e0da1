/*
 * Handles one turn-timer tick on the UI thread, posted by ProgressTimerTask. Each tick adds 10 to
 * elapsedMillis. Once elapsedMillis reaches turnTimeout times 1000, which is 30000 for a
 * turnTimeout of 30, it cancels and clears turnTimer, hides the timer layout and calls
 * onTimerFinished. Otherwise it sets the progress bar to elapsedMillis.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.view.View;

class ProgressTickTask3 implements Runnable {

    final ProgressTimerTask owner;

    ProgressTickTask3(ProgressTimerTask owner) {
        this.owner = owner;
    }

    public void run() {
        owner.owner.playing.elapsedMillis += 10;


        int progress = owner.owner.playing.elapsedMillis * 10000 / (owner.owner.playing.commonData.turnTimeout);
        if (owner.owner.playing.elapsedMillis >= (owner.owner.playing.commonData.turnTimeout) * 1000) {
            if (owner.owner.playing.turnTimer != null) {
                owner.owner.playing.turnTimer.cancel();
                owner.owner.playing.turnTimer = null;
            }

            owner.owner.playing.timerLayout.setVisibility(View.INVISIBLE);

            owner.owner.playing.onTimerFinished();

        } else {
            owner.owner.playing.timerProgressBar.setProgress(owner.owner.playing.elapsedMillis);
        }

    }

}
