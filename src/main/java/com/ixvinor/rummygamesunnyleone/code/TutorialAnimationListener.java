/*
 * When a tutorial card image's animation ends, the image is hidden and removed from the card
 * layout. The listener for the last of count images also reveals the next button.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;

class TutorialAnimationListener implements Animation.AnimationListener {
    final TutorialPlaying activity;
    final ImageView[] views;
    final int count, index;
    TutorialAnimationListener(TutorialPlaying activity, ImageView[] viewArray, int position, int n) {
        this.activity = activity;
        this.views = viewArray;
        this.index = position;
        this.count = n;
    }
    @Override
    public void onAnimationEnd(Animation animation) {
        this.views[this.index].setVisibility(View.GONE);
        this.activity.cardLayout.removeView(this.views[this.index]);

        // index is zero-based, so with count 3 only the listener for index 2 shows the button.
        // Each listener removes only its own image.
        if (this.index == this.count - 1) {
            this.activity.nextButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
