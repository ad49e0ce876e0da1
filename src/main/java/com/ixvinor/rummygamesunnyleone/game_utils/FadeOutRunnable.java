/*
 * Runs on the UI thread to fade the seat's chatText from opaque to clear over 500 ms, and does
 * nothing once the seat's chatTimer is null; FadeOutAnimationListener then hides it.
 */
package com.ixvinor.rummygamesunnyleone.game_utils;

import android.view.animation.AlphaAnimation;

class FadeOutRunnable implements Runnable {
    final FadeOutTimerTask owner;

    FadeOutRunnable(FadeOutTimerTask task) {
        owner = task;
    }

    public void run() {
        if(owner.owner.chatTimer==null) {
            return;
        }

        AlphaAnimation fadeOut = new AlphaAnimation(1.00f, 0.00f);
        fadeOut.setDuration(500);
        owner.owner.chatText.startAnimation(fadeOut);
        fadeOut.setAnimationListener(new FadeOutAnimationListener(this));
    }
}
