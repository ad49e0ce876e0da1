/*
 * Advances the turn timer by one tick on the UI thread. It adds 10 to turnTimerElapsed, then
 * either ends the turn once the limit is reached or moves the progress bar. Near the end of the
 * turn it also locks dragging and disables the finish card while the player has not dropped,
 * declared or sent finish.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.view.View;

import com.ixvinor.rummygamesunnyleone.game_utils.Logger;

class ProgressTickTask2 implements Runnable {
   final UiPostTimerTask2 timerTask;

   ProgressTickTask2(UiPostTimerTask2 timerTask) {
      this.timerTask = timerTask;
   }

   @Override
   public void run() {
      Playing playing = this.timerTask.owner.playing;
      // turnTimerElapsed is compared with turnTimeout * 1000, so it counts in thousandths of
      // turnTimeout's unit; with turnTimeout 30 the turn ends when it reaches 30000.
      playing.turnTimerElapsed = playing.turnTimerElapsed + 10;
      int progress = this.timerTask.owner.playing.turnTimerElapsed * 10000 / this.timerTask.owner.playing.gameData.turnTimeout;
      // At the limit the timer is cancelled and cleared before the view is hidden and
      // onTurnFinished runs, so the Timer schedules no further ticks.
      if (this.timerTask.owner.playing.turnTimerElapsed >= this.timerTask.owner.playing.gameData.turnTimeout * 1000) {
         if (this.timerTask.owner.playing.turnTimer != null) {
            this.timerTask.owner.playing.turnTimer.cancel();
            this.timerTask.owner.playing.turnTimer = null;
         }

         this.timerTask.owner.playing.turnTimerView.setVisibility(View.INVISIBLE);
         this.timerTask.owner.playing.onTurnFinished();
      } else {
         this.timerTask.owner.playing.turnProgressBar.setProgress(this.timerTask.owner.playing.turnTimerElapsed);
      }

      // send the finish event shortly before the turn time runs out
      if (!this.timerTask.owner.playing.isDropped && !this.timerTask.owner.playing.isDeclared && !this.timerTask.owner.playing.isFinishSent && this.timerTask.owner.playing.turnTimerElapsed >= this.timerTask.owner.playing.gameData.turnTimeout * 1000 - 2500) {
         Logger.logError("Playing", "Sending finish event.............!");
         this.timerTask.owner.playing.updateDragState(true);
         Playing finishingPlaying = this.timerTask.owner.playing;
         finishingPlaying.disableButton(finishingPlaying.finishCard);
      }

   }
}
