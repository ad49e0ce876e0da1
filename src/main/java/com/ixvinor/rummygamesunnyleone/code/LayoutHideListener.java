/*
 * Animation listener that, when an animation ends, clears any animation still attached to the
 * layout and makes the layout invisible. Start and repeat events do nothing.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;

class LayoutHideListener implements Animation.AnimationListener {
    final Playing playing;
    final LinearLayout layout;

    LayoutHideListener(Playing playing, LinearLayout layout) {
        this.playing = playing;
        this.layout = layout;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (this.layout.getAnimation() != null) {
            this.layout.clearAnimation();
        }
        // INVISIBLE keeps the layout's space in its parent, unlike GONE, so surrounding views do
        // not shift.
        this.layout.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
