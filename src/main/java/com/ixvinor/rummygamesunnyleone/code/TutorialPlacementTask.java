/*
 * Places the tutorial hand at a set offset from the target view and starts its tap animation. A
 * glow fade is handed to TutorialStepAnimator.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixvinor.rummygamesunnyleone.R;

class TutorialPlacementTask implements Runnable{

    final TutorialPlaying playing;

    /**
     * Horizontal offset in pixels, added to the target view's absolute left.
     */
    final int offsetX;

    final int offsetY;

    TutorialPlacementTask(TutorialPlaying playing, int offsetX, int offsetY)
    {
        this.playing = playing;

        this.offsetX = offsetX;

        this.offsetY = offsetY;
    }

    @Override
    public void run() {
        try
        {
            playing.handView.setBackgroundResource(R.drawable.tut_click_left_01);
            // The size is calculated from 123 by 128 before handWidth and handHeight are read
            // below.
            playing.calculateHandSize(123,128);
            // The cast needs handView to sit in a ConstraintLayout. Any other parent throws, and
            // the catch prints it.
            ViewGroup.MarginLayoutParams pm = (ConstraintLayout.LayoutParams) playing.handView.getLayoutParams();
            pm.width = playing.handWidth;
            pm.height = playing.handHeight;
            // The hand's margins are the target view's absolute position plus the offsets.
            pm.leftMargin = playing.commonData.getAbsoluteLeft(playing.targetView) + offsetX;
            pm.topMargin = playing.commonData.getAbsoluteTop(playing.targetView) + offsetY;
            playing.handView.setLayoutParams(pm);
            playing.handView.setVisibility(View.VISIBLE);
            // With one repeat in REVERSE mode, the glow fades in and then back out. The duration
            // is set later by TutorialStepAnimator.
            AlphaAnimation r = new AlphaAnimation(0.0f, 1.0f);
            r.setRepeatCount(1);
            r.setRepeatMode(Animation.REVERSE);
            playing.animateHand(true,new TutorialStepAnimator(this,r));
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
}
