/*
 * Timer task that carries a card list, an anchor view, an index and a second view captured at
 * construction. When fired, it hands itself to a CardHighlightTask2 run on the tutorial's UI
 * thread.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.view.View;

import java.util.ArrayList;
import java.util.TimerTask;

class TutorialDelayTask5 extends TimerTask {
    final TutorialPlaying tutorial;
    final ArrayList items;
    final View anchorView;
    final int index;
    final View otherView;

    TutorialDelayTask5(TutorialPlaying tutorial, ArrayList items, View indexView, int index, View removeView){
        this.tutorial = tutorial;
        this.items = items;
        this.anchorView = indexView;
        this.index = index;
        this.otherView = removeView;
    }

    @Override
    public void run() {
        tutorial.runOnUiThread(new CardHighlightTask2(this));
    }
}
