/*
 * When a card-move animation ends, hides the first selected card and places it at the drag
 * position shifted by the offsets given at construction, then backdates the last action time. Only
 * the card at index 0 of selectedCards is touched; an empty list throws IndexOutOfBoundsException,
 * which the catch prints.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.os.SystemClock;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import com.ixvinor.rummygamesunnyleone.game_utils.CardInfo;

class CardMoveEndListener implements Animation.AnimationListener {
    final CardTouchListener owner;
    final int leftOffset;
    final int bottomOffset;

    CardMoveEndListener(CardTouchListener cardTouchListener, int leftValue, int bottomValue) {
        this.owner = cardTouchListener;
        this.leftOffset = leftValue;
        this.bottomOffset = bottomValue;
    }

    public void onAnimationEnd(Animation animation) {
        try {
            // The finished animation is cleared before the visibility and layout change, so it no
            // longer applies to the view.
            if (this.owner.offline.selectedCards.get(0).getAnimation() != null) {
                this.owner.offline.selectedCards.get(0).clearAnimation();
            }
            this.owner.offline.selectedCards.get(0).setVisibility(View.INVISIBLE);
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) this.owner.offline.selectedCards.get(0).getLayoutParams();
            // The left offset is added to dragLeft, but the bottom offset is subtracted from
            // dragBottom. For example, dragBottom 200 and offset 30 give bottomMargin 170.
            lp.leftMargin = this.owner.offline.dragLeft + this.leftOffset;
            lp.bottomMargin = this.owner.offline.dragBottom - this.bottomOffset;
            this.owner.offline.selectedCards.get(0).setLayoutParams(lp);
            // Setting lastActionTime 2000 ms in the past makes any elapsed-time check against it
            // see the last action as already two seconds old.
            PlayingOffline.lastActionTime = SystemClock.elapsedRealtime() - 2000;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onAnimationRepeat(Animation animation) {
    }

    public void onAnimationStart(Animation animation) {
    }
}
