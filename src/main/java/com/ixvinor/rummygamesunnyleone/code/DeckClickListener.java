/*
 * Click listener for the tutorial's open-deck pile: it records the "pick_card_open_deck" step,
 * then posts a TutorialStartRunnable on the tutorial's shared click handler.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.os.Handler;
import android.view.View;

class DeckClickListener implements View.OnClickListener {
    final TutorialPlaying tutorial;

    DeckClickListener(TutorialPlaying playing) {
        this.tutorial = playing;
    }

    @Override
    public void onClick(View v) {
        try {
            tutorial.trackStep("pick_card_open_deck");
            if (tutorial.clickHandler == null) {
                tutorial.clickHandler = new Handler();
            }
            // Clearing all pending posts means rapid taps leave one pending start; it also drops
            // anything other listeners, such as TutorialClickListener3, posted on the same
            // clickHandler.
            tutorial.clickHandler.removeCallbacksAndMessages(null);
            tutorial.clickHandler.post(new TutorialStartRunnable(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
