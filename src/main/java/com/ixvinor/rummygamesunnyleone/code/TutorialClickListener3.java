/*
 * Click listener that posts a TutorialCompleteRunnable on the tutorial's shared click handler,
 * creating that handler on first use.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.os.Handler;
import android.view.View;

class TutorialClickListener3 implements View.OnClickListener {
    final TutorialPlaying tutorial;

    TutorialClickListener3(TutorialPlaying playing) {
        this.tutorial = playing;
    }

    @Override
    public void onClick(View v) {
        try {
            if (tutorial.clickHandler == null) {
                tutorial.clickHandler = new Handler();
            }
            // Clearing all callbacks also drops anything DeckClickListener queued on the same
            // handler, so only the latest click's runnable runs.
            tutorial.clickHandler.removeCallbacksAndMessages(null);
            tutorial.clickHandler.post(new TutorialCompleteRunnable(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
