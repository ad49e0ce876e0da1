/*
 * When the animation on the view given at construction ends, hides that view, starts the spinner's
 * fire animation and shows elapsedOffsetMs in compact form in totalWinText. Only onAnimationEnd
 * does any work.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.view.View;
import android.view.animation.Animation;

import com.ixvinor.rummygamesunnyleone.game_utils.NumberFormatUtils;

class SpinnerAnimationListener2 implements Animation.AnimationListener {
  final com.ixvinor.rummygamesunnyleone.code.Activity_Spinner spinner;
  final View view;

  SpinnerAnimationListener2( com.ixvinor.rummygamesunnyleone.code.Activity_Spinner spinner, View view ) {
    this.spinner = spinner;
    this.view = view;
  }

  @Override
  public void onAnimationEnd( Animation animation ) {
    // The finished animation is detached first so it no longer drives the view before the view is
    // hidden.
    if (view.getAnimation() != null) {
      view.clearAnimation();
    }

    this.view.setVisibility(View.INVISIBLE);
    this.spinner.startFireAnimation();
    this.spinner.totalWinText.setText(NumberFormatUtils.formatCompact(this.spinner.elapsedOffsetMs));
  }

  @Override
  public void onAnimationRepeat( Animation animation ) {
  }

  @Override
  public void onAnimationStart( Animation animation ) {
  }
}
