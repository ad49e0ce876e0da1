/*
 * Plays a burst of white-dot particles around the tutorial's prize-win view. A base point is taken
 * from the view's absolute position, shifted by scaled (60, 15). Four emitters fire at fixed
 * offsets from that point, two to its left and two far to its right, and then a row of ten more
 * emitters fires at even spacing. Every emitter draws into frmWinParticleHolder with the same
 * settings, and any exception is logged rather than rethrown.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.app.Activity;
import android.widget.FrameLayout;

import com.ixvinor.rummygamesunnyleone.R;
import com.ixvinor.rummygamesunnyleone.game_utils.Logger;

import com.plattysoft.leonids.ParticleSystem;

class PrizeWinParticleTask implements Runnable {
    final TutorialPlaying tutorial;

    PrizeWinParticleTask(TutorialPlaying tutorialPlaying) {
        this.tutorial = tutorialPlaying;
    }

    public void run() {
        try {
            // The holder is looked up on each run, and every emitter below draws into it instead
            // of the activity's content view.
            FrameLayout frmWinParticleHolder = (FrameLayout) tutorial.findViewById(R.id.frmWinParticleHolder);
            int sx = tutorial.commonData.getAbsoluteLeft(tutorial.prizeWinView) + tutorial.commonData.scaleByWidth(60);
            int sy = tutorial.commonData.getAbsoluteTop(tutorial.prizeWinView) + tutorial.commonData.scaleByWidth(15);

            // Each emitter allows at most 20 particles living 800 ms, with speed 0.05 to 0.07,
            // scale 0.2 to 1.1 and a 100 ms fade. The Leonids constructor needs an Activity, which
            // is why context is cast.
            ParticleSystem left_top2_star_emitter = new ParticleSystem((Activity) tutorial.context, 20, R.drawable.deal_white_dot, 800L);
            left_top2_star_emitter.setSpeedRange(0.05f, 0.07f);
            left_top2_star_emitter.setScaleRange(0.2f, 1.1f);
            left_top2_star_emitter.setFadeOut(100L);
            left_top2_star_emitter.setParentViewGroup(frmWinParticleHolder);
            // emit takes x, y, particles per second and emitting time, so each emitter fires 20
            // per second for 200 ms; this one sits at scaled (-40, +30) from the base point.
            left_top2_star_emitter.emit(sx - tutorial.commonData.scaleByWidth(40), sy + tutorial.commonData.scaleByWidth(30), 20, 200);

            ParticleSystem left_top3_star_emitter = new ParticleSystem((Activity) tutorial.context, 20, R.drawable.deal_white_dot, 800L);
            left_top3_star_emitter.setSpeedRange(0.05f, 0.07f);
            left_top3_star_emitter.setScaleRange(0.2f, 1.1f);
            left_top3_star_emitter.setFadeOut(100L);
            left_top3_star_emitter.setParentViewGroup(frmWinParticleHolder);
            left_top3_star_emitter.emit(sx - tutorial.commonData.scaleByWidth(45), sy + tutorial.commonData.scaleByWidth(60), 20, 200);

            ParticleSystem top1_star_emitter = new ParticleSystem((Activity) tutorial.context, 20, R.drawable.deal_white_dot, 800L);
            top1_star_emitter.setSpeedRange(0.05f, 0.07f);
            top1_star_emitter.setScaleRange(0.2f, 1.1f);
            top1_star_emitter.setFadeOut(100L);
            top1_star_emitter.setParentViewGroup(frmWinParticleHolder);
            // The two right-hand emitters sit at scaled (+300, +40) and (+305, +70) from the base
            // point.
            top1_star_emitter.emit(sx + tutorial.commonData.scaleByWidth(300), sy + tutorial.commonData.scaleByWidth(40), 20, 200);

            ParticleSystem top4_star_emitter = new ParticleSystem((Activity) tutorial.context, 20, R.drawable.deal_white_dot, 800L);
            top4_star_emitter.setSpeedRange(0.05f, 0.07f);
            top4_star_emitter.setScaleRange(0.2f, 1.1f);
            top4_star_emitter.setFadeOut(100L);
            top4_star_emitter.setParentViewGroup(frmWinParticleHolder);
            top4_star_emitter.emit(sx + tutorial.commonData.scaleByWidth(305), sy + tutorial.commonData.scaleByWidth(70), 20, 200);

            // The row starts scaled (-10, -5) from the base point and steps 30 scaled units right
            // each time. With a scale of 1 the ten emitters run from sx - 10 to sx + 260 on one
            // line.
            int totalSecStars = 10;
            int smallStarGap = tutorial.commonData.scaleByWidth(30);
            int smallStarStartX = sx - tutorial.commonData.scaleByWidth(10);
            int smallStarStartY = sy - tutorial.commonData.scaleByWidth(5);
            for (int i = 0; i < totalSecStars; i++) {
                ParticleSystem smallStarEmitter = new ParticleSystem((Activity) tutorial.context, 20, R.drawable.deal_white_dot, 800L);
                smallStarEmitter.setSpeedRange(0.05f, 0.07f);
                smallStarEmitter.setScaleRange(0.2f, 1.1f);
                smallStarEmitter.setFadeOut(100L);
                smallStarEmitter.setParentViewGroup(frmWinParticleHolder);
                smallStarEmitter.emit(smallStarStartX, smallStarStartY, 20, 200);

                smallStarStartX += smallStarGap;
            }

        }
        catch (Exception exe)
        {
            Logger.logException("TutorialPlaying", "222 dealPrizeWinAnimation delay", exe);
        }
    }
}
