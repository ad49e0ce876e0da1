/*
 * Resets the dashboard's collect display, reached through the PostFadeInRunnable. It detaches any
 * running animation from the collect text and both collect images, then hides those three views
 * and the hot-shot top layout.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.view.View;

class ClearAnimationsRunnable implements Runnable {
    final PostFadeInRunnable task;

    ClearAnimationsRunnable(PostFadeInRunnable task) {
        this.task = task;
    }

    @Override
    public void run() {
        // Animations are cleared before hiding because a view with a running animation can still
        // be drawn after it is set invisible.
        if (task.owner.dashboard.collectText.getAnimation() != null)
            task.owner.dashboard.collectText.clearAnimation();
        if (task.owner.dashboard.collectImage1.getAnimation() != null)
            task.owner.dashboard.collectImage1.clearAnimation();
        if (task.owner.dashboard.collectImage2.getAnimation() != null)
            task.owner.dashboard.collectImage2.clearAnimation();
        task.owner.dashboard.collectText.setVisibility(View.INVISIBLE);
        task.owner.dashboard.collectImage1.setVisibility(View.INVISIBLE);
        task.owner.dashboard.collectImage2.setVisibility(View.INVISIBLE);
        // INVISIBLE keeps each view's layout space, so the surrounding views do not shift.
        task.owner.dashboard.hotShotTopLayout.setVisibility(View.INVISIBLE);
    }
}
