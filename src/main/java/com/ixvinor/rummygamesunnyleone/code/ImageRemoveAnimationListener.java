/*
 * Animation listener for one card image in an array. When its animation ends, the image is set to
 * GONE and removed from the Playing screen's myCardsLayout, and the listener for the last index
 * also shows revealedView.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;

class ImageRemoveAnimationListener implements Animation.AnimationListener {
    final int count;
    final int index;
    final Playing playing;
    final ImageView[] views;

    ImageRemoveAnimationListener(Playing playing, ImageView[] ivCardsArr, int index, int count) {
        this.playing = playing;
        this.views = ivCardsArr;
        this.index = index;
        this.count = count;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        this.views[this.index].setVisibility(View.GONE);
        this.playing.myCardsLayout.removeView(this.views[this.index]);
        // Example: with count 3, only the listener built with index 2 shows revealedView, so count
        // must match the number of animated images.
        if (this.index == this.count - 1) {
            this.playing.revealedView.setVisibility(View.VISIBLE);
        }
    }
}
