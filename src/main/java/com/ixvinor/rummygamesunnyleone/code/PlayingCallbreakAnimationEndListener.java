package com.ixvinor.rummygamesunnyleone.code;

import android.view.View;
import android.view.animation.Animation;

import com.ixvinor.rummygamesunnyleone.game_utils.CommonData;

/**
 * Runs when one chip image finishes its animation. It hides that chip, and after the last chip it
 * starts the text counter.
 */
class PlayingCallbreakAnimationEndListener implements Animation.AnimationListener {

    final PlayingCallbreak callbreak;

    /**
     * Position of this chip in chipImages. It must be a valid index into that array.
     */
    final int index;

    /**
     * Total number of chips animated together. It tells which listener belongs to the last chip.
     */
    final int  count;

    PlayingCallbreakAnimationEndListener(PlayingCallbreak callbreak, int index, int count)
    {
        this.callbreak = callbreak;

        this.index = index;

        this.count = count;
    }

    @Override
    public void onAnimationStart(Animation animation) { }
    @Override
    public void onAnimationEnd(Animation animation) {

        // INVISIBLE hides the chip but keeps its layout space.
        callbreak.chipImages[index].setVisibility(View.INVISIBLE);
        // Only the last chip starts the counter. With count 5, only the listener with index 4
        // matches.
        if(index == count - 1) {
            // The counter is given 0 and lastUpdateTime * 4, so a lastUpdateTime of 250 gives
            // 1000, with 500 as the last argument.
            CommonData.animateTextCounter(callbreak.playInfo22Text, 0L, callbreak.commonData.lastUpdateTime * 4L, 500);
        }
    }
    @Override
    public void onAnimationRepeat(Animation animation) {}

}
