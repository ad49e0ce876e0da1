/*
 * When a tutorial highlight animation ends, the view's animation is cleared, the view is hidden
 * and its background removed. Start and repeat events are ignored.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.view.View;
import android.view.animation.Animation;

/**
 * Hides one highlight view after its animation ends. index must be a valid position in
 * cardViews.
 */
class HideAfterAnimationListener2 implements Animation.AnimationListener {
    final int index;
    final TutorialPlaying tutorial;

    HideAfterAnimationListener2(TutorialPlaying tutorialPlaying, int i) {
        tutorial = tutorialPlaying;
        index = i;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // clearAnimation is called only when an animation is still attached. A view whose
        // animation was already cleared is simply hidden.
        if (tutorial.cardViews[index].getAnimation() != null) {
            tutorial.cardViews[index].clearAnimation();
        }
        tutorial.cardViews[index].setVisibility(View.GONE);
        // Resource id 0 removes the background drawable.
        tutorial.cardViews[index].setBackgroundResource(0);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
