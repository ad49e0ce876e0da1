package com.ixvinor.rummygamesunnyleone.code;

import android.widget.FrameLayout;

/**
 * Runs on the UI thread, posted by ResetLayoutTimerTask, and puts the bottom container back to its
 * resting layout.
 */
class ResetBottomMarginTask implements Runnable {
    final ResetLayoutTimerTask outer;

    ResetBottomMarginTask(ResetLayoutTimerTask lj) {
        outer = lj;
    }

    @Override
    public void run() {
        try {
            // A null layoutTimer means the sequence was stopped before this ran, so the layout is
            // left alone.
            if (outer.outer.owner.owner.task.task.game.layoutTimer == null) {
                return;
            } else {
                // Any running animation is cleared first, so it cannot override the reset views or
                // the new margin.
                if (outer.outer.owner.owner.task.task.game.bottomContainer.getAnimation() != null) {
                    outer.outer.owner.owner.task.task.game.bottomContainer.clearAnimation();
                }
                if (outer.outer.owner.owner.task.task.game.overlayView.getAnimation() != null) {
                    outer.outer.owner.owner.task.task.game.overlayView.clearAnimation();
                }
                outer.outer.owner.owner.task.task.game.resetViews();
                // The cast throws if the container's parent is not a FrameLayout; the catch below
                // only prints it.
                FrameLayout.LayoutParams ll = (FrameLayout.LayoutParams) outer.outer.owner.owner.task.task.game.bottomContainer.getLayoutParams();
                ll.bottomMargin = outer.outer.owner.owner.task.task.game.screenUtils.toPixels(40);
                // The changed margin takes effect only once the params are set back on the view.
                outer.outer.owner.owner.task.task.game.bottomContainer.setLayoutParams(ll);
                outer.outer.owner.owner.task.task.game.refreshLayout();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
