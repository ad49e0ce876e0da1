package com.ixvinor.rummygamesunnyleone.code;

import android.animation.Animator;
import android.view.View;

/**
 * End of the hideUserHolder shrink: the winner panel is hidden once it has scaled down to zero.
 */
class HideAnimationListener implements Animator.AnimatorListener {

    final WinnerAnnouncement announcement;

    HideAnimationListener(WinnerAnnouncement announcement) {
        this.announcement = announcement;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        announcement.userHolder.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
