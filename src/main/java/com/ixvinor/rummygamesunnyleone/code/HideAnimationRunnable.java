/*
 * Runnable that stops any animation attached to the game's centre chips layout and then hides it
 * with INVISIBLE, so the layout keeps its space.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.view.View;

class HideAnimationRunnable implements Runnable {
    final CallbreakStartRunnable startRunnable;

    @Override
    public void run() {
        if (startRunnable.activity.centerChipsLayout.getAnimation() != null)
            startRunnable.activity.centerChipsLayout.clearAnimation();
        startRunnable.activity.centerChipsLayout.setVisibility(View.INVISIBLE);
    }

    HideAnimationRunnable(CallbreakStartRunnable runnable) {
        startRunnable = runnable;
    }

}
