/*
 * Writes each animated value followed by " PTS" into its text view. The points text also gets four
 * leading spaces.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.animation.ValueAnimator;
import android.widget.TextView;

class ScoreAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    final TextView view;
    final TutorialPlaying playing;
    ScoreAnimationListener(final TutorialPlaying playing, final TextView view) {
        this.playing = playing;
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(final ValueAnimator valueAnimator) {
        // This compares references, not contents. A value of 120 gives "    120 PTS" in pointsText
        // and "120 PTS" in any other view.
        if (view == playing.pointsText) {
            playing.pointsText.setText("    " + valueAnimator.getAnimatedValue().toString() + " PTS");
            return;
        }
        this.view.setText(valueAnimator.getAnimatedValue().toString() + " PTS");
    }
}
