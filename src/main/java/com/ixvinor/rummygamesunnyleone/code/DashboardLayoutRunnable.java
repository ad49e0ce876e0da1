package com.ixvinor.rummygamesunnyleone.code;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Places the tutorial info text and the hand relative to the tutorial holder. The text is shifted
 * right by a scaled 90 while the classic table is available. The hand sits a scaled 250 right and
 * 100 below the text, at a scaled 123x128.
 */
class DashboardLayoutRunnable implements Runnable {

    final Dashboard dashboard;

    DashboardLayoutRunnable(final Dashboard dashboard) {
        this.dashboard = dashboard;
    }

    @Override
    public void run() {
        try {
            int anchorId = this.dashboard.tutSunnyHolder.getId();
            // -2 is WRAP_CONTENT for both width and height.
            ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(-2, -2);
            int left = this.dashboard.commonData.scaleByWidth(this.dashboard.baseMargin);
            int top = this.dashboard.commonData.scaleByHeight(this.dashboard.baseMargin) + this.dashboard.commonData.scaleByWidth(7);
            if (!this.dashboard.commonData.isClassicUnavailable) {
                left += this.dashboard.commonData.scaleByWidth(90);
            }

            params.setMargins(left, top, 0, 0);
            params.leftToLeft = anchorId;
            params.topToTop = anchorId;
            this.dashboard.tutPopupInfoText.setLayoutParams(params);
            this.dashboard.tutPopupInfoText.setVisibility(View.VISIBLE);
            anchorId = this.dashboard.tutSunnyHolder.getId();
            Dashboard target = this.dashboard;
            target.applyScale(123, 128);
            params = new ConstraintLayout.LayoutParams(this.dashboard.scaledWidth, this.dashboard.scaledHeight);
            params.leftToLeft = anchorId;
            params.topToTop = anchorId;
            params.setMargins(left + this.dashboard.commonData.scaleByWidth(250), top + this.dashboard.commonData.scaleByWidth(100), 0, 0);
            this.dashboard.handImage.setLayoutParams(params);
            this.dashboard.handImage.bringToFront();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
