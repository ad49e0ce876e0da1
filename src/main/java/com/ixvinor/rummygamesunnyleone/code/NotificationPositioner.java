/*
 * Places the notification count badge at the top-right corner of one menu button, then shows or
 * hides the badge. It acts only when tag equals "Notification", ignoring case, and index picks the
 * button from menuButtons.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

class NotificationPositioner implements Runnable {
   final PlayingCallbreak playing;
   final String tag;
   final int index;

   NotificationPositioner(PlayingCallbreak playing, String tag, int index) {
      this.playing = playing;
      this.tag = tag;
      this.index = index;
   }

   @Override
   public void run() {
      if (this.tag.equalsIgnoreCase("Notification")) {
         int x = this.playing.commonData.getAbsoluteLeft((View)this.playing.menuButtons.get(this.index));
         int y = this.playing.commonData.getAbsoluteTop((View)this.playing.menuButtons.get(this.index));
         int width = ((LinearLayout.LayoutParams)((Button)this.playing.menuButtons.get(this.index)).getLayoutParams()).width;
         FrameLayout.LayoutParams params = (FrameLayout.LayoutParams)this.playing.notInnerCountText.getLayoutParams();
         // Example at scale 1: a button at x 100, y 40 with width 200 puts the badge at left 250
         // and top 30, overlapping the button's right end.
         params.topMargin = y - this.playing.commonData.scaleByWidth(10);
         params.leftMargin = x + width - this.playing.commonData.scaleByWidth(50);
         this.playing.notInnerCountText.setLayoutParams(params);
         // With zero notifications the badge is set INVISIBLE and its text is not updated.
         if (this.playing.commonData.wins > 0) {
            (new Handler()).post(new TextUpdater(this));
         } else {
            this.playing.notInnerCountText.setVisibility(View.INVISIBLE);
         }
      }

   }
}
