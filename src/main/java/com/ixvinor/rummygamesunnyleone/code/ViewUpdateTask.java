/*
 * Timer task that captures a card list, an anchor view, a position and four more views from the
 * Playing activity. When it fires, it runs a CardHighlightTask with them on that activity's UI
 * thread. The references are final, so they stay as they were when the task was built.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.view.View;

import java.util.ArrayList;
import java.util.TimerTask;

class ViewUpdateTask extends TimerTask {
    final Playing playing;
    final ArrayList list;
    final View view;
    final int index;
    final View firstView;
    final View secondView;
    final View thirdView;
    final View fourthView;

    ViewUpdateTask(Playing activity, ArrayList cards, View anchorView, int position, View view1, View view2, View view3, View view4) {
        this.playing = activity;
        this.list = cards;
        this.view = anchorView;
        this.index = position;
        this.firstView = view1;
        this.secondView = view2;
        this.thirdView = view3;
        this.fourthView = view4;
    }

    public void run() {
        playing.runOnUiThread(new CardHighlightTask(this));
    }
}
