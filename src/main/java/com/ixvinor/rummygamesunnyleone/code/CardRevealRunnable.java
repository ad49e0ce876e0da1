/*
 * Advances one frame of the card reveal flash each time it runs, using the activity's revelFrame
 * as the shared frame counter. Each run below 6 shows card_revel_flash_<revelFrame> and then
 * increments the counter. Once the counter reaches 6, the reveal timer is stopped and the flash
 * overlay is hidden.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.view.View;

import com.ixvinor.rummygamesunnyleone.game_utils.CommonData;
import com.ixvinor.rummygamesunnyleone.game_utils.ImageUtils;
import com.ixvinor.rummygamesunnyleone.game_utils.Logger;

class CardRevealRunnable implements Runnable {
  final UpDownUiTask holder;

  CardRevealRunnable( UpDownUiTask holder ) {
    this.holder = holder;
  }

  @Override
  public void run() {
    try {
      // At 6 the reveal is finished. revelTimer is cancelled and set to null, so the activity no
      // longer holds a running timer.
      if (this.holder.activity.revelFrame >= 6) {
        Logger.logError("ActivityUpDown7", "Complete ");
        if (this.holder.activity.revelTimer != null) {
          this.holder.activity.revelTimer.cancel();
          this.holder.activity.revelTimer = null;
        }

        this.holder.activity.cardWhiteImage.setVisibility(View.INVISIBLE);
      } else {
        // The card image is swapped on frame 2 only, under the flash. success picks the face from
        // message or the card back.
        if (this.holder.activity.revelFrame == 2) {
          if (this.holder.success) {
            ImageUtils.loadImageByName((View) this.holder.activity.cardImage, CommonData.toCardCode(this.holder.message));
          } else {
            ImageUtils.loadImageByName((View) this.holder.activity.cardImage, "back_card");
          }
        }

        ImageUtils.loadImageByName((View) this.holder.activity.cardWhiteImage, "card_revel_flash_" + this.holder.activity.revelFrame);
        // The counter is increased after the image loads; for example, at revelFrame 5 the run
        // shows flash_5, and the next run takes the stop branch.
        this.holder.activity.revelFrame = this.holder.activity.revelFrame + 1;
      }
    } catch (Exception e) {
      e.printStackTrace();
    }

  }
}
