package com.ixvinor.rummygamesunnyleone.code;

import android.app.Activity;

import com.ixvinor.rummygamesunnyleone.R;
import com.ixvinor.rummygamesunnyleone.game_utils.Logger;

import particle.ParticleEmitter;

class DealTextParticleRunnable implements Runnable {
   final Playing playing;

   DealTextParticleRunnable(Playing playing) {
      this.playing = playing;
   }

   @Override
   public void run() {
      try {
         // Bursts start 10 scaled units right of and 50 scaled units above the deal text's
         // position.
         int x = this.playing.gameHelper.getViewX(this.playing.dealTextView) + this.playing.gameHelper.scaleSize(10);
         int y = this.playing.gameHelper.getViewY(this.playing.dealTextView) - this.playing.gameHelper.scaleSize(50);
         int gap = this.playing.gameHelper.scaleSize(30);

         // emit a row of particle bursts along the deal text
         for(int i = 0; i < 8; ++i) {
            // Playing.context must be an Activity for this cast. Any exception is logged and stops
            // the remaining bursts.
            ParticleEmitter emitter = new ParticleEmitter((Activity)Playing.context, 20, R.drawable.deal_yellow_dot, 800L);
            emitter.setSpeedRange(0.05F, 0.07F);
            emitter.setScaleRange(0.2F, 1.1F);
            emitter.setFadeOut(100L);
            emitter.emit(x, y, 20, 200);
            // Eight bursts spaced 30 scaled units apart put the last one 210 units right of the
            // first.
            x += gap;
         }
      } catch (Exception e) {
         Logger.logException("Playing", "DealText Particle Anim", e);
      }

   }
}
