/*
 * Counts the tutorial's chips text down from the current chips value to 0 over 1000 ms. It also
 * fades the coin view out over 1000 ms after a 500 ms delay, and a YoyoAnimCallback handles the
 * end of the fade.
 */
package com.ixvinor.rummygamesunnyleone.code;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.ixvinor.rummygamesunnyleone.game_utils.CommonData;

class TutorialFadeRunnable  implements Runnable {
    final TutorialPlaying activity;
    TutorialFadeRunnable(TutorialPlaying activity) {
        this.activity = activity;
    }
    @Override
    public void run() {
        TutorialPlaying activity = this.activity;
        CommonData.animateTextValue(activity.chipsText, (int) activity.commonData.chips, 0, 1000);
        YoYo.with(Techniques.FadeOut).duration(1000).delay(500).onEnd(new YoyoAnimCallback(this)).playOn(this.activity.coinView);
        // showNextStep runs at once, not when the fade ends.
        this.activity.showNextStep();
    }
}
