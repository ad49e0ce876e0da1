/*
 * Clears a card image once its animation ends and then removes it from its frame layout. The
 * listener's views, index and layout fields are read again by ImageRemoveRunnable, which this
 * listener posts 100 ms later. When the finished view is at index 4, the user's chip text is also
 * refreshed from uiHelper.bonusChips.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.os.Handler;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.ixvinor.rummygamesunnyleone.game_utils.NumberFormatUtils;

class ActivityCardAnimationListener implements Animation.AnimationListener {
    final ImageView[] views;
    final int index;
    final ActivityUpDown7 activity;
    final FrameLayout layout;

    ActivityCardAnimationListener(ActivityUpDown7 activity, ImageView[] imageViewArr, int i, FrameLayout frameLayout) {
        this.activity = activity;
        this.views = imageViewArr;
        this.index = i;
        this.layout = frameLayout;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        try {
            if (this.views[this.index].getAnimation() != null) {
                this.views[this.index].clearAnimation();
            }
            // Resource 0 clears the drawable, so the card vanishes right away while the view stays
            // in the layout until the delayed removal.
            this.views[this.index].setImageResource(0);
            if (this.index == 4) {
                this.activity.userChipsText.setText(NumberFormatUtils.formatCompact(this.activity.uiHelper.bonusChips));
            }
            // The Handler is created on the calling thread, so the removal runs on that same
            // thread at least 100 ms after this callback.
            new Handler().postDelayed(new ImageRemoveRunnable(this), 100);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
