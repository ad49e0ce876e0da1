/*
 * When an animation ends, resets one entry of playing.effectViews, chosen by index: its animation
 * is cleared, the view is hidden with GONE and its background is removed.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.view.View;
import android.view.animation.Animation;

class ClearCardAnimationListener implements Animation.AnimationListener {

    final int index;
    final Playing playing;

    ClearCardAnimationListener(Playing playing, int index) {
        this.playing = playing;
        this.index=index;
    }

    @Override
    public void onAnimationEnd(Animation animation)
    {
        if (playing.effectViews[index].getAnimation() != null)
        {
            playing.effectViews[index].clearAnimation();
        }

        playing.effectViews[index].setVisibility(View.GONE);

        // Resource id 0 removes the background drawable, so the view starts empty when it is
        // reused.
        playing.effectViews[index].setBackgroundResource(0);
    }

    @Override
    public void onAnimationRepeat(Animation animation)
    {

    }

    @Override
    public void onAnimationStart(Animation animation)
    {

    }

}
