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
     * index must be a valid slot in cardEffectViews. A bad index or null view is caught and
     * printed. GONE frees the layout space, and resource 0 clears the background.
     */
    @Override
    public void onAnimationEnd(Animation animation) {
        try {
            if (offline.cardEffectViews[index].getAnimation() != null)
                offline.cardEffectViews[index].clearAnimation();
            offline.cardEffectViews[index].setVisibility(View.GONE);
            offline.cardEffectViews[index].setBackgroundResource(0);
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
