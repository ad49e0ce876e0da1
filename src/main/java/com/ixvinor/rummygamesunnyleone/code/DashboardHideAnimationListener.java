/*
 * Hides the dashboard's hot-shot top image once the animation it listens to ends; start and repeat
 * are ignored.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.view.View;
import android.view.animation.Animation;

class DashboardHideAnimationListener implements Animation.AnimationListener {
    final Dashboard dashboard;

    DashboardHideAnimationListener(Dashboard dashboard) {
        this.dashboard = dashboard;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // INVISIBLE rather than GONE keeps the image's space in the layout, so nothing around it
        // moves.
        dashboard.hotShotTopImage.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
