/*
 * Debounces tutorial clicks. A click within 500 ms of TutorialPlaying.lastClickTime is dropped;
 * otherwise a TutorialTouchHandler for the clicked view is posted on the tutorial's shared
 * clickHandler.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.os.Handler;
import android.os.SystemClock;
import android.view.View;

class DebouncedClickListener implements View.OnClickListener {
   final TutorialPlaying tutorial;

   DebouncedClickListener(TutorialPlaying tutorial) {
      this.tutorial = tutorial;
   }

   @Override
   public void onClick(View view) {
      try {
         // ignore clicks within 500 ms of the previous one
         if (SystemClock.elapsedRealtime() - TutorialPlaying.lastClickTime <= 500L) {
            return;
         }

         try {
            // clickHandler is created on the first accepted click and then reused.
            if (this.tutorial.clickHandler == null) {
               this.tutorial.clickHandler = new Handler();
            }

            // Pending callbacks are cleared first, so only the latest accepted click stays queued.
            this.tutorial.clickHandler.removeCallbacksAndMessages((Object)null);
            this.tutorial.clickHandler.post(new TutorialTouchHandler(this, view));
         } catch (Exception e) {
            e.printStackTrace();
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

   }
}
