/*
 * Ends one card's tutorial animation by hiding that card. After the last card, index count - 1, it
 * slides handView to endX over 500 ms and posts TutorialHideTask 800 ms later.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;

class TutorialHost implements Animation.AnimationListener {

    final TutorialPlaying playing;
    final int index;
    final int count;

    TutorialHost(TutorialPlaying playing, int index, int count) {
        this.playing = playing;
        this.index = index;
        this.count = count;
    }

    @Override
    public void onAnimationStart(Animation animation) {}

    @Override
    public void onAnimationRepeat(Animation animation) {}

    @Override
    public void onAnimationEnd(Animation animation) {
        playing.cardViews[index].setVisibility(View.INVISIBLE);
        // With count 3, only the listener for index 2 starts the hand move, so it runs once per
        // set of cards.
        if( index == count - 1 ){ // last animation
            TutorialPlaying.animateViewTo(playing, playing.handView, 0, (int)playing.endX, 500);
            Handler handler = new Handler();
            handler.postDelayed(new TutorialHideTask(this), 800);
        }
    }
}
