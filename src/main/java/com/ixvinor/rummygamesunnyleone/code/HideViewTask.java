/*
 * Makes the Playing screen's overlay view invisible while keeping its layout space, reaching the
 * screen through the owning timer task.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.view.View;

class HideViewTask implements Runnable {
    final PlayingUiTimerTask holder;

    HideViewTask(PlayingUiTimerTask holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        holder.playing.overlayView.setVisibility(View.INVISIBLE);
    }
}
