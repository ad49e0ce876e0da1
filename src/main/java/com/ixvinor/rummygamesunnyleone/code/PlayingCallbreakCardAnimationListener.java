package com.ixvinor.rummygamesunnyleone.code;

import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import com.ixvinor.rummygamesunnyleone.game_utils.CardInfo;
import com.ixvinor.rummygamesunnyleone.game_utils.Logger;

/**
 * Runs when a card animation ends on the callbreak screen. It shows the real card, stops any
 * animation on the other card, and hides the layout used for the animation.
 */
class PlayingCallbreakCardAnimationListener implements Animation.AnimationListener {

    final PlayingCallbreak callbreak;

    final CardInfo card;

    /**
     * Card whose animation, if any, is cleared when this one ends.
     */
    final CardInfo otherCard;

    /**
     * Container hidden once the animation ends.
     */
    final FrameLayout layout;

    PlayingCallbreakCardAnimationListener(PlayingCallbreak callbreak, CardInfo card,
                                          CardInfo otherCard, FrameLayout layout)
    {
        this.callbreak  = callbreak;

        this.card = card;

        this.otherCard = otherCard;

        this.layout = layout;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }
    @Override
    public void onAnimationEnd(Animation animation) {

        try{
            Logger.logError("PlayingCallbreak", "Animation end...........!");
            // The card is made visible before the layout is hidden, so there is no frame with
            // neither one on screen.
            card.setVisibility(View.VISIBLE);
            // clearAnimation is called only when an animation is set.
            if(otherCard.getAnimation() != null)
                otherCard.clearAnimation();
            layout.setVisibility(View.INVISIBLE);
        } catch (Exception e) { e.printStackTrace();
        }
    }
    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
