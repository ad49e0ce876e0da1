/*
 * Hides the ticket help layout when an animation ends, but only if the listener was built with
 * visibility "visible", case ignored. Start and repeat do nothing.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.view.View;
import android.view.animation.Animation;

class CouponAnimationListener implements Animation.AnimationListener {

    final CouponGameActivity activity;
    final String visibility;

    CouponAnimationListener( CouponGameActivity activity,String visibility) {
        this.activity = activity;
        this.visibility = visibility;
    }

    public void onAnimationStart(Animation animation) {
    }

    public void onAnimationRepeat(Animation animation) {
    }

    public void onAnimationEnd(Animation animation) {
        if (visibility.equalsIgnoreCase("visible")) {
            activity.ticketHelpLayout.setVisibility(View.INVISIBLE);
        }
    }

}
