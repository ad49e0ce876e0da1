/*
 * On each animation frame, shows the tutorial counter's current value as compact text in the given
 * view.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.animation.ValueAnimator;
import android.widget.TextView;

import com.ixvinor.rummygamesunnyleone.game_utils.NumberFormatUtils;

class TutorialCounterUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final TutorialPlaying tutorial;
    final TextView counterView;

    TutorialCounterUpdateListener(TutorialPlaying playing, TextView pCounterView){
        tutorial = playing;
        counterView =pCounterView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The value is read through toString and Integer.valueOf, so it must print as a whole
        // number. For example, 250 parses but 12.5 throws NumberFormatException.
        int val = Integer.valueOf(valueAnimator.getAnimatedValue().toString());
        counterView.setText(NumberFormatUtils.formatCompact(val));
    }
}
