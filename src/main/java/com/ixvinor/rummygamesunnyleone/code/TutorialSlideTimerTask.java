/*
 * Timer callback that holds a slide position for the tutorial. It posts SlideInAnimator to the UI
 * thread, and the animator reads the position from this task.
 */
package com.ixvinor.rummygamesunnyleone.code;

import java.util.TimerTask;

class TutorialSlideTimerTask extends TimerTask {
    final TutorialPlaying tutorial;
    final int position;

    TutorialSlideTimerTask(TutorialPlaying playing,int pPosition){
        tutorial = playing;
        position =pPosition;
    }

    @Override
    public void run() {
        tutorial.runOnUiThread(new SlideInAnimator(this
        ));
    }
}
