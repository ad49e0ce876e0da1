/*
 * Plays a particle burst over the deal text: eight emitters of yellow dots are set in a row that
 * starts just right of the text's left edge and above its top. Positions are screen coordinates
 * scaled by width, and any failure is only logged.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.app.Activity;

import com.ixvinor.rummygamesunnyleone.R;
import com.ixvinor.rummygamesunnyleone.game_utils.Logger;

import com.plattysoft.leonids.ParticleSystem;

class DealTextParticleRunnable implements Runnable {
   final Playing playing;

   DealTextParticleRunnable(Playing playing) {
      this.playing = playing;
   }

   @Override
   public void run() {
      try {
         int x = this.playing.gameData.getAbsoluteLeft(this.playing.dealTextView) + this.playing.gameData.scaleByWidth(10);
         int y = this.playing.gameData.getAbsoluteTop(this.playing.dealTextView) - this.playing.gameData.scaleByWidth(50);
         int gap = this.playing.gameData.scaleByWidth(30);

         // emit a row of particle bursts along the deal text
         for(int i = 0; i < 8; ++i) {
            // Each system holds up to 20 particles, each living 800 ms; emit takes the position,
            // 20 particles per second and 200 ms of emitting.
            ParticleSystem emitter = new ParticleSystem((Activity)Playing.context, 20, R.drawable.deal_yellow_dot, 800L);
            emitter.setSpeedRange(0.05F, 0.07F);
            emitter.setScaleRange(0.2F, 1.1F);
            emitter.setFadeOut(100L);
            emitter.emit(x, y, 20, 200);
            // Emitters are 30 scaled units apart, so the eight of them span 7 × 30 = 210 units
            // from first to last.
            x += gap;
         }
      } catch (Exception e) {
         Logger.logException("Playing", "DealText Particle Anim", e);
      }

   }
}
