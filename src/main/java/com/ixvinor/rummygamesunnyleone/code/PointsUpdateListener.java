/*
 * Animator listener that writes each animated value into a points text view followed by " PTS";
 * the game's main points view gets four leading spaces and other views get none.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.animation.ValueAnimator;
import android.widget.TextView;

class PointsUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    // Our reference variable
    final Playing playing;
    final TextView whichPoints;

    PointsUpdateListener(Playing playing, TextView textview) {
        // Init
        this.playing = playing;
        whichPoints = textview;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        // An identity check, so only the exact pointsView instance is padded; e.g. an integer
        // value 120 shows as "    120 PTS" there and as "120 PTS" elsewhere.
        if (whichPoints == playing.pointsView) {
            // The points view gets leading padding
            playing.pointsView.setText((new StringBuilder())
                    .append("    ").append(animator.getAnimatedValue().toString())
                    .append(" PTS").toString());
        } else {
            // Any other points view
            whichPoints.setText((new StringBuilder()).append(animator.getAnimatedValue().toString())
                    .append(" PTS").toString());
        }
    }
}
