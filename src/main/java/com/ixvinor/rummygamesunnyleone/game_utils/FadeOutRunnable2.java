/*
 * Fades the panel's bidText out over 200 ms with YoYo and passes completion to FadeOutCallback,
 * which hides the bid views and restores the text's alpha.
 */
package com.ixvinor.rummygamesunnyleone.game_utils;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

class FadeOutRunnable2 implements Runnable {
  
  final CallBreakUserView panel;
  
  FadeOutRunnable2(CallBreakUserView panel) {
    this.panel = panel;
  }
  
  public void run() {
    YoYo.with(Techniques.FadeOut).duration
      (200L).onEnd(new FadeOutCallback(this))
      .playOn(this.panel.bidText);
  }
}
