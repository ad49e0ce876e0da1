/*
 * Click listener that advances the tutorial by one step through showNextStep. It has no debounce
 * and no view check, so every tap on a view it is attached to advances the tutorial.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.view.View;

class TutorialClickListener4 implements View.OnClickListener{
    final TutorialPlaying activity;
    TutorialClickListener4(TutorialPlaying activity) {
        this.activity = activity;
    }

        @Override
        public void onClick(View view) {
            try {
                // Touch is locked before showNextStep runs. Any exception is only printed.
                this.activity.setTouchLocked(true);
                this.activity.showNextStep();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
}
