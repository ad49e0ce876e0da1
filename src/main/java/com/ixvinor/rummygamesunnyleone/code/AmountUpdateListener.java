/*
 * Shows each frame of a ValueAnimator as compact-formatted text in a TextView, for an animated
 * amount on the offline playing screen.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.animation.ValueAnimator;
import android.widget.TextView;

import com.ixvinor.rummygamesunnyleone.game_utils.NumberFormatUtils;

class AmountUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final PlayingOffline activity;
    final TextView label;

    AmountUpdateListener(PlayingOffline playingOffline, TextView textView) {
        this.activity = playingOffline;
        this.label = textView;
    }

    public void onAnimationUpdate(ValueAnimator animation) {
        try {
            // The animated value is read through its string form, so only values whose text parses
            // as an int work; a Float such as 12.0 gives "12.0" and throws NumberFormatException,
            // which is printed while the label keeps its last text.
            this.label.setText(NumberFormatUtils.formatCompact(Integer.valueOf(animation.getAnimatedValue().toString()).intValue()));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }
}
