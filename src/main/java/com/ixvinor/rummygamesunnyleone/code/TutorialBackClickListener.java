/*
 * Finishes the tutorial screen on click, then runs TutorialDelayedFinishTask 80 ms later through a
 * new Handler on the click's thread.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.os.Handler;
import android.view.View;

class TutorialBackClickListener implements View.OnClickListener {
    final TutorialPlaying tutorial;

    TutorialBackClickListener(TutorialPlaying tutorial) {
        this.tutorial = tutorial;
    }

    @Override
    public void onClick(View v) {
        tutorial.finish();
        Handler delay = new Handler();
        delay.postDelayed(new TutorialDelayedFinishTask(this), 80);
    }
}
