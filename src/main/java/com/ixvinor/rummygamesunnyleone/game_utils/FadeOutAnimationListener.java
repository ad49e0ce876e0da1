/*
 * Finishes the chat fade from FadeOutRunnable by hiding the seat's chatText once the animation
 * ends; without this the text would snap back to full opacity.
 */
package com.ixvinor.rummygamesunnyleone.game_utils;

import android.view.View;
import android.view.animation.Animation;

class FadeOutAnimationListener implements Animation.AnimationListener {
    final FadeOutRunnable owner;

    FadeOutAnimationListener(FadeOutRunnable runnable) {
        owner = runnable;
    }

    public void onAnimationEnd(Animation animation) {
        owner.owner.owner.chatText.setVisibility(View.INVISIBLE);
    }

    public void onAnimationRepeat(Animation animation) {
    }

    public void onAnimationStart(Animation animation) {
    }
}
