/*
 * Hides a chip view once its view animation ends and, unless the listener was built with hidden
 * set, shows the tutorial's frame-by-frame chip animation in its place. It then posts a
 * HideViewRunnable timed to fire when that frame animation ends.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;

import com.ixvinor.rummygamesunnyleone.R;

class ChipAnimationListener3 implements Animation.AnimationListener {

  final TutorialPlaying playing;

  /**
   * When true, the end callback only hides the chip view and no frame animation is played.
   */
  final boolean isHidden;

  final LinearLayout chipView;

  ChipAnimationListener3(TutorialPlaying tutorialPlaying, LinearLayout layout, boolean hidden) {
    this.playing = tutorialPlaying;
    this.chipView = layout;
    this.isHidden = hidden;
  }

  @Override
  public void onAnimationStart(Animation animation) {
  }

  @Override
  public void onAnimationEnd(Animation animation) {
    if (chipView.getAnimation() != null) {
      chipView.clearAnimation();
    }
    chipView.setVisibility(View.INVISIBLE);
    if (!isHidden) {
      playing.chipAnimView.setVisibility(View.VISIBLE);
      playing.chipAnimView.setBackgroundResource(R.drawable.total_chip_anim);
      AnimationDrawable animationDrawable = (AnimationDrawable) playing.chipAnimView.getBackground();
      animationDrawable.start();
      final Handler handler = new Handler();
      // The delay assumes every frame lasts as long as frame 0, so 10 frames of 50 ms give 500 ms.
      handler.postDelayed(new HideViewRunnable(this), animationDrawable.getDuration(0) * animationDrawable.getNumberOfFrames());
    }
  }

  @Override
  public void onAnimationRepeat(Animation animation) {
  }
}
