/*
 * Slides the request message text down out of view over 200 ms. The tag is set to "invisible"
 * first, so the state reads hidden even before the animation ends.
 */
package com.ixvinor.rummygamesunnyleone.code;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

class ResultSlideOutRunnable implements Runnable {
    final ResultActivity activity;

    ResultSlideOutRunnable(ResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.requestMsgText.setTag("invisible");
        YoYo.with(Techniques.SlideOutDown).duration(200).playOn(this.activity.requestMsgText);
    }
}
