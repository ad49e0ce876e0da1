/*
 * Hides the center deck views once the deck hide animation ends, so they stay hidden after it.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.view.View;
import android.view.animation.Animation;

import com.ixvinor.rummygamesunnyleone.game_utils.Logger;

class PlayingOfflineHideAnimationListener implements Animation.AnimationListener {

    final PlayingOffline offline;

    PlayingOfflineHideAnimationListener(PlayingOffline offline)
    {
        this.offline = offline;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }
    @Override
    public void onAnimationEnd(Animation animation) {
        try
        {
            Logger.logError("PlayingOffline", "onAnimationEnd centerDeckHideAnimation iissss on top");
            // All six views are set INVISIBLE, not GONE, so they keep their layout space.
            // closeDeckGlow, closeDeckView, openDeckView, jokerCard, takeCardView and openDeckGlow
            // are hidden in order. If one throws, the catch prints it and the views after it stay
            // as they were.
            offline.closeDeckGlow.setVisibility(View.INVISIBLE);
            offline.closeDeckView.setVisibility(View.INVISIBLE);
            offline.openDeckView.setVisibility(View.INVISIBLE);
            offline.jokerCard.setVisibility(View.INVISIBLE);
            offline.takeCardView.setVisibility(View.INVISIBLE);
            offline.openDeckGlow.setVisibility(View.INVISIBLE);
        }
        catch (Exception e) { e.printStackTrace();
        }
    }
    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
