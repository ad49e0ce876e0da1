/*
 * Handles the tutorial's sort button: it reports the sort action, then posts a CardDealRunnable on
 * the tutorial's shared clickHandler.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.os.Handler;
import android.view.View;

class SortClickListener implements View.OnClickListener {

    final TutorialPlaying tutorial;

    SortClickListener(TutorialPlaying tutorial) {
        this.tutorial = tutorial;
    }

    @Override
    public void onClick(View v)
    {
        try
        {
            tutorial.handleButtonAction("sort");


            if (tutorial.clickHandler == null)
            {
                tutorial.clickHandler = new Handler();
            }
            // Pending callbacks are removed first, so after rapid taps only the latest runnable
            // stays queued.
            tutorial.clickHandler.removeCallbacksAndMessages(null);
            tutorial.clickHandler.post(new CardDealRunnable(this));
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
