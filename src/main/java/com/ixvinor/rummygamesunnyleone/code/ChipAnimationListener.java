/*
 * Handles the end of a chip layout's animation: it clears the animation and hides the layout. When
 * visible is false, it then plays the total chip frame animation and schedules HideScreenRunnable
 * for when that animation finishes.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;

import com.ixvinor.rummygamesunnyleone.R;

class ChipAnimationListener implements Animation.AnimationListener {
   final PlayingOffline offline;
   final LinearLayout layout;
   /**
    * When false, the total chip animation follows the hide; when true, the layout is only hidden.
    */
   final boolean visible;

   ChipAnimationListener(PlayingOffline offline, LinearLayout layout, boolean visible) {
      this.offline = offline;
      this.layout = layout;
      this.visible = visible;
   }

   @Override
   public void onAnimationEnd(Animation animation) {
      try {
         if (this.layout.getAnimation() != null) {
            // The animation is cleared before the layout is set INVISIBLE.
            this.layout.clearAnimation();
         }

         this.layout.setVisibility(View.INVISIBLE);
         if (!this.visible) {
            // totalChipView is made VISIBLE before its frame animation starts.
            this.offline.totalChipView.setVisibility(View.VISIBLE);
            this.offline.totalChipView.setBackgroundResource(R.drawable.total_chip_anim);
            AnimationDrawable background = (AnimationDrawable)this.offline.totalChipView.getBackground();
            // The delay posted below is the first frame's duration times the number of frames; for
            // example, 12 frames of 50 ms give 600 ms.
            background.start();
            // run once the frame animation has played through
            (new Handler()).postDelayed(new HideScreenRunnable(this), background.getDuration(0) * background.getNumberOfFrames());
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   @Override
   public void onAnimationRepeat(Animation animation) {
   }

   @Override
   public void onAnimationStart(Animation animation) {
   }
}
