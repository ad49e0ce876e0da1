/*
 * When an animation on the panel's bootLayout ends, this clears any animation still attached to
 * the layout and makes it INVISIBLE, so it keeps its space in the layout.
 */
package com.ixvinor.rummygamesunnyleone.game_utils;

import android.view.View;
import android.view.animation.Animation;

class HideOnAnimationEnd2 implements Animation.AnimationListener {
  final CallBreakUserView panel;
  
  HideOnAnimationEnd2(CallBreakUserView panel) {
    this.panel = panel;
  }
  
  public void onAnimationEnd(Animation animation) {
    if (this.panel.bootLayout.getAnimation() != null)
      this.panel.bootLayout.clearAnimation(); 
    this.panel.bootLayout.setVisibility(View.INVISIBLE);
  }
  
  public void onAnimationRepeat(Animation animation) {}
  
  public void onAnimationStart(Animation animation) {}
}
