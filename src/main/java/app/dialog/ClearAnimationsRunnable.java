/*
 * Ends a collect animation on the TableScreen reached through DelayedFadeTask's task and its host.
 * It stops any animation still attached to the collect text and both collect images, then hides
 * all three.
 */
package app.dialog;

import android.view.View;

class ClearAnimationsRunnable implements Runnable {
    final DelayedFadeTask task;

    ClearAnimationsRunnable(DelayedFadeTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        // Each view is checked on its own, so a view with no animation attached is skipped while
        // the others are still cleared.
        if (this.task.task.host.collectText.getAnimation() != null) {
            this.task.task.host.collectText.clearAnimation();
        }
        if (this.task.task.host.collectImage1.getAnimation() != null) {
            this.task.task.host.collectImage1.clearAnimation();
        }
        if (this.task.task.host.collectImage2.getAnimation() != null) {
            this.task.task.host.collectImage2.clearAnimation();
        }
        // The views are hidden but keep their layout space.
        this.task.task.host.collectText.setVisibility(View.INVISIBLE);
        this.task.task.host.collectImage1.setVisibility(View.INVISIBLE);
        this.task.task.host.collectImage2.setVisibility(View.INVISIBLE);
    }
}
