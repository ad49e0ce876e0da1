/*
 * Tutorial timer callback that posts PlayingRefreshTask2 to the UI thread.
 */
package com.ixvinor.rummygamesunnyleone.code;

import java.util.TimerTask;

class TutorialRefreshTimerTask extends TimerTask {
    final TutorialPlaying tutorial;

    TutorialRefreshTimerTask(TutorialPlaying playing){
        tutorial = playing;
    }
    @Override
    public void run() {
        try{
            // Once tutorialTimer is null, nothing more is posted, even if this task still fires.
            if(tutorial.tutorialTimer == null){
                return;
            }

            tutorial.runOnUiThread(new PlayingRefreshTask2(this
            ));


        }
        catch (Exception e) {
            e.printStackTrace();
        }

    }
}
