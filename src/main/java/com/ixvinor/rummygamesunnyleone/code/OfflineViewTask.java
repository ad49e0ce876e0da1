/*
 * Timer task carrying an offline-game activity and a view. When it fires, it runs a CardFlipTask
 * with them on that activity's UI thread.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.view.View;

import java.util.TimerTask;

class OfflineViewTask extends TimerTask {
    final View view;
    final PlayingOffline playing;

    OfflineViewTask(PlayingOffline offlineActivity, View anchorView) {
        this.playing = offlineActivity;
        this.view = anchorView;
    }

    public void run() {
        playing.runOnUiThread(new CardFlipTask(this));
    }
}
