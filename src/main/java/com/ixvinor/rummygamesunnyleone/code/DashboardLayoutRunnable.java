package com.ixvinor.rummygamesunnyleone.code;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Places overlayView and pointerView relative to anchorView. The overlay is shifted right by a
 * scaled 90 outside compact mode. The pointer sits a scaled 250 right and 100 below the overlay,
 * at a scaled 123x128.
 */
class DashboardLayoutRunnable implements Runnable {

    final Dashboard dashboard;

    DashboardLayoutRunnable(final Dashboard dashboard) {
        this.dashboard = dashboard;
    }

    @Override
    public void run() {
        try {
            int anchorId = this.dashboard.anchorView.getId();
            // -2 is WRAP_CONTENT for both width and height.
            ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(-2, -2);
            int left = this.dashboard.gameHelper.scaleByWidth(this.dashboard.baseMargin);
            int top = this.dashboard.gameHelper.scaleByHeight(this.dashboard.baseMargin) + this.dashboard.gameHelper.scaleByWidth(7);
            if (!this.dashboard.gameHelper.isCompactMode) {
                left += this.dashboard.gameHelper.scaleByWidth(90);
            }

            params.setMargins(left, top, 0, 0);
            params.d = anchorId;
            params.h_3 = anchorId;
            this.dashboard.overlayView.setLayoutParams(params);
            // 0 is View.VISIBLE.
            this.dashboard.overlayView.setVisibility(0);
            anchorId = this.dashboard.anchorView.getId();
            Dashboard target = this.dashboard;
            target.setLayoutSize(123, 128);
            params = new ConstraintLayout.LayoutParams(this.dashboard.layoutWidth, this.dashboard.layoutHeight);
            params.d = anchorId;
            params.h_3 = anchorId;
            params.setMargins(left + this.dashboard.gameHelper.scaleByWidth(250), top + this.dashboard.gameHelper.scaleByWidth(100), 0, 0);
            this.dashboard.pointerView.setLayoutParams(params);
            this.dashboard.pointerView.bringToFront();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
