/*
 * Hides the view of its ScaleOutRunnable when the scale-out ends, clearing the kept animation
 * first.
 */
package app.adapter;

import android.view.View;
import android.view.animation.Animation;

class HideOnEndListener implements Animation.AnimationListener {

    final ScaleOutRunnable owner;

    HideOnEndListener(ScaleOutRunnable owner) {
        this.owner = owner;
    }

    public void onAnimationEnd(Animation animation) {
        if(owner.view.getAnimation() != null) {
            owner.view.clearAnimation();
        }
        owner.view.setVisibility(View.INVISIBLE);
    }

    public void onAnimationRepeat(Animation animation) {
    }

    public void onAnimationStart(Animation animation) {
    }
}
