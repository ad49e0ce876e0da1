/*
 * UI-thread step that re-lays out the hand and the bottom view, then queues the next timed steps
 * on the activity's scheduler.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.widget.FrameLayout;

class LayoutUpdateTask implements Runnable {
    final UiThreadTask host;

    LayoutUpdateTask(UiThreadTask task) {
        this.host = task;
    }

    @Override
    public void run() {
        try {
            // A null scheduler stops the run before any layout change.
            if (host.activity.scheduler == null) {
                return;
            }
            if (host.activity.bottomView != null) {
                host.activity.arrangeHand(false);
                host.activity.bottomOffset = host.activity.commonData.scaleByWidth(30);
                FrameLayout.LayoutParams rdtParams = (FrameLayout.LayoutParams) host.activity.bottomView.getLayoutParams();
                // The bottom margin is scaleByWidth(30) plus scaleByWidth(40); bottomOffset keeps
                // the first part for use elsewhere.
                rdtParams.bottomMargin = host.activity.bottomOffset + host.activity.commonData.scaleByWidth(40);
                host.activity.bottomView.setLayoutParams(rdtParams);
                // The 200 ms follow-up is scheduled only when bottomView exists, while the 1000 ms
                // task below runs whenever a scheduler exists.
                host.activity.scheduler.schedule(new DelayedUiTask2(this), 200);
            }
            host.activity.scheduler.schedule(new UiTimerTask4(this), 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
