/*
 * Counts down the turn timer by one step each run and updates the seat's ring. turnTimeLeft is
 * reduced by offset, and at zero the timer stops and the ring hides. At or below 0.5 the ring
 * turns red, and at or below 0.25 a single tick sound plays for the local seat. The seat's
 * progress is always set last.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.view.View;

import com.ixvinor.rummygamesunnyleone.R;
import com.ixvinor.rummygamesunnyleone.game_utils.CommonData;
import com.ixvinor.rummygamesunnyleone.game_utils.Logger;

class TurnTimerTick implements Runnable {
  final DelayedTutorialTask turnInfo;

  TurnTimerTick( DelayedTutorialTask turnInfo ) {
    this.turnInfo = turnInfo;
  }

  @Override
  public void run() {
    TutorialPlaying playing = this.turnInfo.playing;
    // For example, 0.3 with an offset of 0.1 leaves 0.2; a step past zero is caught by the check
    // below.
    playing.turnTimeLeft -= this.turnInfo.offset;
    // On timeout the timer is cancelled and the turn ring hidden. User controls are disabled only
    // when the target is playerSeat sitting at mySeatIndex.
    if (this.turnInfo.playing.turnTimeLeft <= 0.0F) {
      if (this.turnInfo.playing.turnTimer != null) {
        this.turnInfo.playing.turnTimer.cancel();
        this.turnInfo.playing.turnTimer = null;
      }

      // Clamped to zero so a negative overshoot never reaches setProgress.
      this.turnInfo.playing.turnTimeLeft = 0.0F;
      if (this.turnInfo.seatView == this.turnInfo.playing.playerSeat) {
        if (this.turnInfo.index == this.turnInfo.playing.mySeatIndex) {
          this.turnInfo.playing.canTakeCard = false;
          this.turnInfo.playing.canThrowCard = false;
          this.turnInfo.playing.touchEnabled = false;
          Logger.logError("TutorialPlaying", "User turn timeout so control disabled......................!");
        }
      }

      this.turnInfo.seatView.turnRing.setVisibility(View.INVISIBLE);
    }

    // A value of 0 after timeout also meets this test, so the ring turns red at the same moment it
    // is hidden; 0.45 turns red, and 0.6 does not.
    if (this.turnInfo.playing.turnTimeLeft <= 0.5) {
      this.turnInfo.seatView.turnRing.setBackgroundResource(R.drawable.turner_ring_red);
    }

    // lowTimeWarned makes the tick play only once while the flag stays true, and only when the
    // ticking seat is mySeatIndex.
    if (!this.turnInfo.playing.lowTimeWarned && this.turnInfo.playing.turnTimeLeft <= 0.25F && this.turnInfo.index == this.turnInfo.playing.mySeatIndex) {
      this.turnInfo.playing.lowTimeWarned = true;
      CommonData.managerHelper.playTimeTick();
    }

    this.turnInfo.seatView.setProgress(this.turnInfo.playing.turnTimeLeft);
  }
}
