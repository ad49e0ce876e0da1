/*
 * Hides holder.owner.playing.animatedElement when the animation it listens to ends; the start and
 * repeat callbacks do nothing.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.view.View;
import android.view.animation.Animation;

/**
 * Animation callback handler Clears the previous animation if exists
 */
class HideViewAnimationListener2 implements Animation.AnimationListener {
    final ElementShrinkFadeRunnable holder;
    HideViewAnimationListener2(ElementShrinkFadeRunnable holder) {
        this.holder = holder;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Any animation still attached is cleared before hiding; INVISIBLE keeps the view's layout
        // space, unlike GONE.
        if (holder.owner.playing.animatedElement.getAnimation() != null) {
            holder.owner.playing.animatedElement.clearAnimation();
        }
        holder.owner.playing.animatedElement.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
