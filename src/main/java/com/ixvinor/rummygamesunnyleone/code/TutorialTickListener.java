/*
 * Tutorial step listener. When a step starts, it schedules a TutorialUiTask2 on the activity's
 * tutorialTimer, creating the timer if it is null. When a step finishes, it resets the sort button
 * background.
 */
package com.ixvinor.rummygamesunnyleone.code;

import com.ixvinor.rummygamesunnyleone.R;

import java.util.Timer;

class TutorialTickListener implements TutorialPlaying.TutorialStepListener {

    TutorialPlaying activity;

    TutorialTickListener(TutorialPlaying activity) {
        this.activity = activity;
    }

    @Override
    public void onStart(int i, int size) {
        if (activity.tutorialTimer == null){
            activity.tutorialTimer = new Timer();
        }
        // The delay is i*size/3 ms with integer division. For example, i=1 and size=100 give 33
        // ms.
        activity.tutorialTimer.schedule(new TutorialUiTask2(this), (i * size / 3));
    }

    @Override
    public void onFinish(int i, int size) {
        try {
            activity.sortButton.setBackgroundResource(R.drawable.tut_btn_sort);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
