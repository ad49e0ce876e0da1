/*
 * Timer task that carries a list, a view, an index and four more views from the offline table.
 * When the timer fires, it posts a DelayedCardAnimator to the UI thread, which reads those values
 * through this object.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.view.View;

import java.util.ArrayList;
import java.util.TimerTask;

class PlayingOfflineTimerTask2 extends TimerTask {
    final PlayingOffline offline;
    /**
     * These references are fixed when the task is built, but the list's contents can still change
     * before the task runs.
     */
    final ArrayList list;
    final View view;
    final int index;
    final View firstView;
    final View secondView;
    final View thirdView;
    final View fourthView;

    PlayingOfflineTimerTask2(PlayingOffline offline, ArrayList arrayList, View view, int i, View firstView, View secondView, View thirdView, View fourthView) {
        this.offline = offline;
        this.list = arrayList;
        this.view = view;
        this.index = i;
        this.firstView = firstView;
        this.secondView = secondView;
        this.thirdView = thirdView;
        this.fourthView = fourthView;
    }

    @Override
    public void run() {
        this.offline.runOnUiThread(new DelayedCardAnimator(this));
    }
}
