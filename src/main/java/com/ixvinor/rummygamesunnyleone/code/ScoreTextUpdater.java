/*
 * Shows each animated score in a TextView in compact form. The animated value is turned into a
 * string and parsed as an int, so the animator must produce whole numbers; a fractional value
 * would fail to parse.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.animation.ValueAnimator;
import android.widget.TextView;

import com.ixvinor.rummygamesunnyleone.game_utils.NumberFormatUtils;

class ScoreTextUpdater implements ValueAnimator.AnimatorUpdateListener {
    final Playing playing;
    final TextView view;

    ScoreTextUpdater(Playing playing, TextView textView) {
        this.playing = playing;
        view = textView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        this.view.setText(NumberFormatUtils.formatCompact(Integer.valueOf(valueAnimator.getAnimatedValue().toString()).intValue()));
    }
}
