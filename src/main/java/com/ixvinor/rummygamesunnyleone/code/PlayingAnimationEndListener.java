/*
 * When an animation ends, clears any animation still on the callbreak game's menu holder and hides
 * it. INVISIBLE keeps the menu holder's layout space. Start and repeat do nothing.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.view.View;
import android.view.animation.Animation;

class PlayingAnimationEndListener implements Animation.AnimationListener {
    final PlayingCallbreak callbreak;

    PlayingAnimationEndListener(PlayingCallbreak a) {
        this.callbreak = a;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (callbreak.menuHolder.getAnimation() != null)
            callbreak.menuHolder.clearAnimation();
        callbreak.menuHolder.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
