/*
 * When the card move animation ends, it clears the selection, resets card positions, empties the
 * moving-card list, shows the named card on the open deck, hides the move layer and sets
 * animationFinished. Start and repeat do nothing.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.view.View;
import android.view.animation.Animation;

class PlayingAnimationListener2 implements Animation.AnimationListener {

    final Playing playing;
    final String name;

    PlayingAnimationListener2(Playing playing, String name) {
        this.playing = playing;
        this.name = name;
    }

    public void onAnimationStart(Animation animation) {
    }

    public void onAnimationRepeat(Animation animation) {
    }

    public void onAnimationEnd(Animation animation) {
        playing.clearSelection();

        playing.resetCardPositions();

        playing.movingCards.clear();

        playing.setOpenDeckCard(name);

        playing.moveLayer.setVisibility(View.INVISIBLE);
        playing.animationFinished = true;
    }

}
