/*
 * Ends a round animation on the offline table. It clears highlights, rearranges the hand, empties
 * the selection, shows the stored message and hides the selected card. It then sets cardsReady
 * and, only when restartAfter is true, starts the next turn.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.view.View;
import android.view.animation.Animation;

/**
 * Resets the selection state when the animation ends.
 */
class OfflineRoundEndListener implements Animation.AnimationListener {

    PlayingOffline activity;
    String roundMessage;
    boolean restartAfter;

    OfflineRoundEndListener(PlayingOffline activity, String roundMessage, boolean restartAfter) {
        this.activity = activity;
        this.roundMessage = roundMessage;
        this.restartAfter = restartAfter;
    }

    public void onAnimationStart(Animation animation) {
    }

    public void onAnimationRepeat(Animation animation) {
    }

    public void onAnimationEnd(Animation animation) {
        try {
            activity.clearHighlights();
            activity.arrangeHand(true);
            activity.selectedCards.clear();
            PlayingOffline.showTurnMessage(activity, roundMessage);
            // If selectedCard is null, the exception is printed, and both cardsReady and nextTurn
            // are skipped.
            activity.selectedCard.setVisibility(View.INVISIBLE);
            activity.cardsReady = true;
            if (restartAfter) {
                activity.nextTurn();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
