/*
 * TimerTask that, when its Timer fires, hands itself to a ViewHideRunnable run on the tutorial's
 * UI thread. The view, seat and text it carries are therefore used there rather than on the timer
 * thread.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.view.View;

import com.ixvinor.rummygamesunnyleone.game_utils.SeatView;

import java.util.TimerTask;

class PostToUiTask2 extends TimerTask {
    final TutorialPlaying tutorial;
    final View view;
    final SeatView seatView;
    final String text;

    PostToUiTask2(TutorialPlaying tutorialPlaying, View view, SeatView seatView, String str) {
        this.tutorial = tutorialPlaying;
        this.view = view;
        this.seatView = seatView;
        this.text = str;
    }

    @Override
    public void run() {
        this.tutorial.runOnUiThread(new ViewHideRunnable(this));
    }
}
