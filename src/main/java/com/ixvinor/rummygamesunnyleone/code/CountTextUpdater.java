/*
 * Animation listener that writes each frame's animated value into a TextView as a whole number.
 * The value's text must parse as an int.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.animation.ValueAnimator;
import android.widget.TextView;

class CountTextUpdater implements ValueAnimator.AnimatorUpdateListener {

    final TextView label;
    final Playing playing;

    CountTextUpdater(Playing playing, TextView textView) {
        this.playing = playing;
        this.label = textView;

    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        label.setText("" + Integer.valueOf(animation.getAnimatedValue().toString()));
    }
}
