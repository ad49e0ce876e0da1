/*
 * Timer task that passes each run to the UI thread of tutorial.context, which must be an Activity,
 * by posting a FadeOutAnimationRunnable built from this task.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.app.Activity;

import com.ixvinor.rummygamesunnyleone.game_utils.Logger;

import java.util.TimerTask;

class PointArrowTask extends TimerTask {



    final TutorialPlaying tutorial;

    PointArrowTask(TutorialPlaying tutorial) {
        super();
        this.tutorial = tutorial;
    }

    @Override
    public void run()
    {
        try
        {
            ((Activity) tutorial.context).runOnUiThread(new FadeOutAnimationRunnable(this));
        }
        catch (Exception e)
        {
            Logger.logException("TutorialPlaying", "pointArrowUpAnimation", e);
        }
    }
}
