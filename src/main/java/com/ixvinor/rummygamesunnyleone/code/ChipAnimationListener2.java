/*
 * Finishes a chip fly animation on a LinearLayout. When the animation ends, the layout is hidden.
 * Unless skipChip is set, the total-chip frame animation then plays on the Playing screen, and a
 * HideViewRunnable3 is posted to run once one pass of it has played.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;

import com.ixvinor.rummygamesunnyleone.R;

/**
 * Chip animation listener
 */
class ChipAnimationListener2 implements Animation.AnimationListener {
    final Playing playing;
    final LinearLayout layout;
    /**
     * When true, only the layout is hidden, and no total-chip animation or delayed hide is
     * started.
     */
    final boolean skipChip;

    ChipAnimationListener2(Playing p, LinearLayout linearLayout, boolean z) {
        playing = p;
        layout = linearLayout;
        skipChip = z;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Clearing the finished animation detaches it from the layout before the visibility
        // change.
        if (layout.getAnimation() != null) {
            layout.clearAnimation();
        }
        layout.setVisibility(View.INVISIBLE);
        if (!skipChip) {
            playing.totalChipView.setVisibility(View.VISIBLE);
            playing.totalChipView.setBackgroundResource(R.drawable.total_chip_anim);
            AnimationDrawable frameAnimation = (AnimationDrawable) playing.totalChipView.getBackground();
            frameAnimation.start();
            // One pass is taken as frame count times the first frame's duration; for example, 8
            // frames at 50 ms give a 400 ms delay.
            long duration = frameAnimation.getNumberOfFrames() * frameAnimation.getDuration(0);
            new Handler().postDelayed(new HideViewRunnable3(this), duration);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
