package com.ixvinor.rummygamesunnyleone.code;

import android.view.animation.Animation;

class TutorialAnimEndListener extends Object implements Animation.AnimationListener {

    TutorialPlaying activity;

    TutorialAnimEndListener(TutorialPlaying activity) {
        this.activity = activity;
    }

    public void onAnimationStart(Animation animation) {
    }

    /**
     * This runs only on end. The open card is dealt and the sort timer started before showNextStep
     * is called.
     */
    public void onAnimationEnd(Animation animation) {
        activity.dealOpenCard();
        activity.startSortTimer();
        activity.showNextStep();
    }

    public void onAnimationRepeat(Animation animation) {
    }
}
