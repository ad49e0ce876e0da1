/*
 * Ends each slot's animation by hiding that slot view; the listener for the last index also slides
 * slideView by slideOffset over 500 ms and schedules a PlayingStateRunnable 800 ms later.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;

class IndexedAnimationEndListener implements Animation.AnimationListener {
    final Playing owner;
    final int index;
    final int count;

    IndexedAnimationEndListener(Playing playing, int itemIndex, int totalCards) {
        this.owner = playing;
        this.index = itemIndex;
        this.count = totalCards;
    }

    public void onAnimationEnd(Animation animation) {
        this.owner.slotViews[this.index].setVisibility(View.INVISIBLE);
        // Only the listener built with index count - 1 triggers the follow-up, for example index 4
        // when count is 5.
        if (this.index == this.count - 1) {
            this.owner.slideElement(this.owner.slideView, 0, (int) this.owner.slideOffset, 500);
            new Handler().postDelayed(new PlayingStateRunnable(this), 800);
        }
    }

    public void onAnimationRepeat(Animation animation) {
    }

    public void onAnimationStart(Animation animation) {
    }
}
