/*
 * Emits a row of eight particle bursts just above the tutorial's deal text, each one further right
 * by a scaled step. Any failure is logged instead of thrown.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.app.Activity;

import com.ixvinor.rummygamesunnyleone.R;
import com.ixvinor.rummygamesunnyleone.game_utils.Logger;

import com.plattysoft.leonids.ParticleSystem;

class DealParticlesRunnable implements Runnable {
    final TutorialPlaying playing;

    DealParticlesRunnable(TutorialPlaying a) {
        this.playing = a;
    }

    @Override
    public void run() {
        try {
            //particles
            int startX = playing.commonData.getAbsoluteLeft(playing.dealText) + playing.commonData.scaleByWidth(10);
            int startY = playing.commonData.getAbsoluteTop(playing.dealText) - playing.commonData.scaleByWidth(50);
            int xDiff = playing.commonData.scaleByWidth(30);
            ParticleSystem pe;
            // There are eight emitters and seven xDiff steps between them. With a scaled xDiff of
            // 30, the last burst starts 210 units right of the first.
            for (int i = 0; i < 8; i++) {
                pe = new ParticleSystem((Activity) playing.context, 20, R.drawable.deal_yellow_dot, 800L);
                pe.setSpeedRange(0.05f, 0.07f);
                pe.setScaleRange(0.2f, 1.1f);
                pe.setFadeOut(100L);
                pe.emit(startX, startY, 20, 200);

                startX += xDiff;
            }
        } catch (Exception e) {
            Logger.logException("TutorialPlaying", "DealText Particle Anim", e);
        }
    }
}
