package com.ixvinor.rummygamesunnyleone.code;

import android.view.View;
import android.view.animation.Animation;

class PlayingOfflineCardHideListener implements Animation.AnimationListener {
    final PlayingOffline offline;
    final int index;

    PlayingOfflineCardHideListener(PlayingOffline offline, int index) {
        this.offline = offline;
        this.index = index;
    }

    /**
     * index must be a valid slot in dealCards. A bad index or null view is caught and
     * printed. GONE frees the layout space, and resource 0 clears the background.
     */
    @Override
    public void onAnimationEnd(Animation animation) {
        try {
            if (offline.dealCards[index].getAnimation() != null)
                offline.dealCards[index].clearAnimation();
            offline.dealCards[index].setVisibility(View.GONE);
            offline.dealCards[index].setBackgroundResource(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
