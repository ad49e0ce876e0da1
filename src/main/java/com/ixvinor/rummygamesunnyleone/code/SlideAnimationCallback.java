/*
 * Tutorial step listener whose start callback plays a prepared translate animation on the hand
 * view; its finish callback does nothing.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.view.animation.TranslateAnimation;

class SlideAnimationCallback implements TutorialPlaying.TutorialStepListener {
    final TutorialPlaying playing;
    final TranslateAnimation animation;

    SlideAnimationCallback(TutorialPlaying playing, TranslateAnimation animation) {
        this.playing = playing;
        this.animation = animation;
    }

    @Override
    public void onStart(int top, int left) {
        try {
            // The duration is top times left/3 with integer division: top 2 and left 10 give 2 * 3
            // = 6 ms, and any left under 3 gives 0.
            animation.setDuration((top * (left/3)));
            playing.handView.startAnimation(animation);

        } catch (Exception e) {

            e.printStackTrace();
        }

    }

    @Override
    public void onFinish(int top, int left) {

    }
}
