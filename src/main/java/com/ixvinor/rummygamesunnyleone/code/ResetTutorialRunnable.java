/*
 * Resets the tutorial table for an event: clears table state, handles the event, empties the
 * selection and hand, redraws the table and unlocks touch.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.view.View;

class ResetTutorialRunnable implements Runnable {
    final ResetTask task;

    ResetTutorialRunnable(ResetTask owner) {
        this.task = owner;
    }

    public void run() {
        this.task.activity.clearTableState();
        TutorialPlaying.handleEvent(this.task.activity, this.task.event);
        this.task.activity.selectedCards.clear();
        this.task.activity.clearHand();
        this.task.activity.refreshTable();
        this.task.activity.setTouchLocked(false);
        // The menu overlay is hidden only when an animation is attached to it; without one it
        // keeps its current visibility.
        if (this.task.activity.menuOverlay.getAnimation() != null) {
            this.task.activity.menuOverlay.clearAnimation();
            this.task.activity.menuOverlay.setVisibility(View.INVISIBLE);
        }
    }
}
