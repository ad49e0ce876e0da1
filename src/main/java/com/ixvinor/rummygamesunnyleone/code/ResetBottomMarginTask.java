/*
 * Runs on the UI thread when ResetLayoutTimerTask fires and returns the tutorial activity to its
 * resting layout. It stops any animation on the bottom and overlay views, clears the highlights,
 * resets the bottom view's margin and rearranges the hand. The activity is reached through a long
 * chain of owner links.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.widget.FrameLayout;

class ResetBottomMarginTask implements Runnable {
    final ResetLayoutTimerTask outer;

    ResetBottomMarginTask(ResetLayoutTimerTask lj) {
        outer = lj;
    }

    @Override
    public void run() {
        try {
            // A null scheduler aborts the reset entirely, leaving animations and layout as they
            // are.
            if (outer.outer.owner.owner.task.task.owner.outer.host.activity.scheduler == null) {
                return;
            } else {
                if (outer.outer.owner.owner.task.task.owner.outer.host.activity.bottomView.getAnimation() != null) {
                    outer.outer.owner.owner.task.task.owner.outer.host.activity.bottomView.clearAnimation();
                }
                if (outer.outer.owner.owner.task.task.owner.outer.host.activity.overlayView.getAnimation() != null) {
                    outer.outer.owner.owner.task.task.owner.outer.host.activity.overlayView.clearAnimation();
                }
                outer.outer.owner.owner.task.task.owner.outer.host.activity.clearHighlights();
                FrameLayout.LayoutParams ll = (FrameLayout.LayoutParams) outer.outer.owner.owner.task.task.owner.outer.host.activity.bottomView.getLayoutParams();
                // The margin comes from scaleByWidth(40), not a fixed pixel count, and the params
                // must be set back on the view for the change to apply.
                ll.bottomMargin = outer.outer.owner.owner.task.task.owner.outer.host.activity.commonData.scaleByWidth(40);
                outer.outer.owner.owner.task.task.owner.outer.host.activity.bottomView.setLayoutParams(ll);
                outer.outer.owner.owner.task.task.owner.outer.host.activity.arrangeHand(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
