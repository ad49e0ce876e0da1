/*
 * Adds a delayed pulse after a win animation. When the listened animator ends, scoreView scales to
 * 1.3 times its size and back on both axes together. The pulse starts 1000 ms after the end and
 * lasts 250 ms; the other callbacks do nothing.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;

import com.ixvinor.rummygamesunnyleone.game_utils.Logger;

class ScalePulseListener implements Animator.AnimatorListener {
   final OfflineWinAnimListener target;

   ScalePulseListener(OfflineWinAnimListener target) {
      this.target = target;
   }

   @Override
   public void onAnimationCancel(Animator animator) {
   }

   @Override
   public void onAnimationEnd(Animator animator) {
      try {
         Logger.logError("PlayingOffline", "333 Called...........");
         AnimatorSet set = new AnimatorSet();
         ObjectAnimator scaleX = ObjectAnimator.ofFloat(this.target.scoreView, "scaleX", new float[]{1.0F, 1.3F, 1.0F});
         ObjectAnimator scaleY = ObjectAnimator.ofFloat(this.target.scoreView, "scaleY", new float[]{1.0F, 1.3F, 1.0F});
         // A duration set on the AnimatorSet applies to both child animators.
         set.setDuration(250L);
         set.setStartDelay(1000L);
         set.playTogether(new Animator[]{scaleX, scaleY});
         set.start();
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   @Override
   public void onAnimationRepeat(Animator animator) {
   }

   @Override
   public void onAnimationStart(Animator animator) {
   }
}
