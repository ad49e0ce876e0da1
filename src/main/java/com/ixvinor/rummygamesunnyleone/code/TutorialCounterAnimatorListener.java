/*
 * Writes each animated value of a counter animation into a TextView as an integer.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.animation.ValueAnimator;
import android.widget.TextView;

class TutorialCounterAnimatorListener implements ValueAnimator.AnimatorUpdateListener{

    final TutorialPlaying playing;

    final TextView counterView;

    TutorialCounterAnimatorListener(TutorialPlaying playing, TextView counterView)
    {
        this.playing = playing;

        this.counterView = counterView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        // The value goes through its string form into Integer.valueOf, so the animator must
        // produce whole numbers. A value such as "3.5" would throw NumberFormatException.
        counterView.setText(""+Integer.valueOf(animator.getAnimatedValue().toString()));
    }
}
