/*
 * Hides a card once its animation ends; the start and repeat callbacks do nothing.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.view.View;
import android.view.animation.Animation;

import com.ixvinor.rummygamesunnyleone.game_utils.CardInfo;

class CardHideAnimationListener implements Animation.AnimationListener {
    final PlayingCallbreak playing;
    final CardInfo card;

    CardHideAnimationListener(PlayingCallbreak playing, CardInfo card) {
        this.playing = playing;
        this.card = card;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The finished animation is detached from the card before hiding. INVISIBLE keeps the
        // card's layout space while it is not drawn, unlike GONE.
        if (card.getAnimation() != null) {
            card.clearAnimation();
        }
        card.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
