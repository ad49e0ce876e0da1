/*
 * When the tutorial's coin animation ends, it stops the animation, calls resetCoinPosition,
 * switches the coin view's background to coin_bg_2 and starts the win chip animation on the given
 * seat. Start and repeat events are ignored.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.view.animation.Animation;

import com.ixvinor.rummygamesunnyleone.R;
import com.ixvinor.rummygamesunnyleone.game_utils.SeatView;

class TutorialCoinAnimationListener implements Animation.AnimationListener {
    final TutorialPlaying activity;
    final SeatView card;

    TutorialCoinAnimationListener(TutorialPlaying activity, SeatView card) {
        this.activity = activity;
        this.card = card;
    }

    @Override
    public void onAnimationEnd(Animation animation) {

        if (this.activity.coinView.getAnimation() != null) {
            this.activity.coinView.clearAnimation();
        }

        this.activity.resetCoinPosition();
        this.activity.coinView.setBackgroundResource(R.drawable.coin_bg_2);
        // The seat's chip animation starts only after the coin has been reset and its background
        // changed.
        this.card.playWinChipAnimation();

    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
