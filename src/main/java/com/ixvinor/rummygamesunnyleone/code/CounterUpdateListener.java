/*
 * Writes each frame of a ValueAnimator into a TextView as a plain integer, without the compact
 * formatting used for amounts.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.animation.ValueAnimator;
import android.widget.TextView;

class CounterUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final PlayingOffline activity;
    final TextView label;

    CounterUpdateListener(PlayingOffline playingOffline, TextView textView) {
        this.activity = playingOffline;
        this.label = textView;
    }

    public void onAnimationUpdate(ValueAnimator animation) {
        try {
            // A value whose text is not an int, such as a Float, throws NumberFormatException; it
            // is printed and the label keeps its previous text.
            this.label.setText("" + Integer.valueOf(animation.getAnimatedValue().toString()).intValue());
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }
}
