/*
 * Handles the end of a card move animation by hiding the first moving card and parking it at the
 * card base shifted by the offsets given at construction. It then backdates the shared last-action
 * time. Only onAnimationEnd does any work; the start and repeat callbacks are empty.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.os.SystemClock;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import com.ixvinor.rummygamesunnyleone.game_utils.CardInfo;

class CardMoveAnimationListener implements Animation.AnimationListener {
  final int xOffset;
  final int yOffset;
  final PlayingTouchListener holder;

  CardMoveAnimationListener( PlayingTouchListener holder, int xOffset, int yOffset ) {
    this.holder = holder;
    this.xOffset = xOffset;
    this.yOffset = yOffset;
  }

  @Override
  public void onAnimationEnd( Animation animation ) {
    try {
      // Only the first entry of movingCards is touched, so that list must hold at least one card.
      // If it is empty, the exception is caught and printed.
      if (((CardInfo)this.holder.playing.movingCards.get(0)).getAnimation() != null) {
        ((CardInfo)this.holder.playing.movingCards.get(0)).clearAnimation();
      }

      ((CardInfo)this.holder.playing.movingCards.get(0)).setVisibility(View.INVISIBLE);
      FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams)((CardInfo)this.holder.playing.movingCards.get(0)).getLayoutParams();
      // The x offset is added to the base left margin, and the y offset is subtracted from the
      // base bottom margin.
      layoutParams.leftMargin = this.holder.playing.cardBaseLeft + this.xOffset;
      layoutParams.bottomMargin = this.holder.playing.cardBaseBottom - this.yOffset;
      ((CardInfo)this.holder.playing.movingCards.get(0)).setLayoutParams(layoutParams);
      // Sets lastActionTime 2000 ms in the past; for example, an elapsedRealtime of 10000 stores
      // 8000.
      Playing.lastActionTime = SystemClock.elapsedRealtime() - 2000L;
    } catch (Exception e) {
      e.printStackTrace();
    }

  }

  @Override
  public void onAnimationRepeat( Animation animation ) {
  }

  @Override
  public void onAnimationStart( Animation animation ) {
  }
}
