/*
 * Hides the four tutorial cards of the activity reached through a TutorialTimerTask2. Any view
 * animation still attached to a card is cleared first, then all four cards are set INVISIBLE.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.view.View;

class AnimClearRunnable implements Runnable {

    TutorialTimerTask2 task;

    AnimClearRunnable(TutorialTimerTask2 task) {
        this.task = task;
    }

    public void run() {

        // Each null check skips a card that has no animation attached, so clearAnimation runs only
        // where one is set.
        if (task.activity.tutorialCard1.getAnimation() != null) {
            task.activity.tutorialCard1.clearAnimation();
        }
        if (task.activity.tutorialCard2.getAnimation() != null) {
            task.activity.tutorialCard2.clearAnimation();
        }
        if (task.activity.tutorialCard3.getAnimation() != null) {
            task.activity.tutorialCard3.clearAnimation();
        }
        if (task.activity.tutorialCard4.getAnimation() != null) {
            task.activity.tutorialCard4.clearAnimation();
        }

        // All four cards are hidden whether or not they had an animation.
        task.activity.tutorialCard1.setVisibility(View.INVISIBLE);
        task.activity.tutorialCard2.setVisibility(View.INVISIBLE);
        task.activity.tutorialCard3.setVisibility(View.INVISIBLE);
        task.activity.tutorialCard4.setVisibility(View.INVISIBLE);

    }
}
