/*
 * Plays the prize-win sparkle burst for Playing. It queues a follow-up view update, then fires
 * short particle bursts around a point derived from prizeOffset. Every emitter uses the same dot
 * drawable, speed, scale and fade settings and differs only in position. All the work runs inside
 * one try, so a failure stops the remaining emitters and is logged.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.app.Activity;
import android.widget.FrameLayout;

import com.ixvinor.rummygamesunnyleone.R;
import com.ixvinor.rummygamesunnyleone.game_utils.CommonData;
import com.ixvinor.rummygamesunnyleone.game_utils.Logger;
import com.ixvinor.rummygamesunnyleone.game_utils.SeatView;
import com.plattysoft.leonids.ParticleSystem;

/**
 * Schedules ViewUpdateScheduler 400 ms out, then places fourteen ParticleSystem instances on
 * frmWinParticleHolder: four single ones and a row of ten.
 */
class PrizeWinAnimator implements Runnable {
    final Playing playing;
    final SeatView host;
    final long delay;

    PrizeWinAnimator(Playing playing, SeatView host, long delay) {
        this.playing = playing;
        this.host = host;
        this.delay = delay;
    }

    @Override
    public void run() {
        try {
            // Scheduled first, so the follow-up update is queued even if the particle setup below
            // fails.
            CommonData.scheduleOnce(new ViewUpdateScheduler(this), 400);

            FrameLayout frmRoot = (FrameLayout) playing.findViewById(R.id.frmWinParticleHolder);
            // The base point is the scaled prizeOffset plus fixed margins; emitterY scales the
            // offset by height but its 15 px margin by width.
            int emitterX = playing.gameData.scaleByWidth(playing.prizeOffset) + playing.gameData.scaleByWidth(60);
            int emitterY = playing.gameData.scaleByHeight(playing.prizeOffset) + playing.gameData.scaleByWidth(15);
            // Each system holds up to 20 particles that live 800 ms, and emit(x, y, 20, 200)
            // releases 20 per second for 200 ms.
            ParticleSystem emitterA = new ParticleSystem((Activity) Playing.context, 20, R.drawable.deal_white_dot, 800);
            emitterA.setSpeedRange(0.05f, 0.07f);
            emitterA.setScaleRange(0.2f, 1.1f);
            emitterA.setFadeOut(100L);
            emitterA.setParentViewGroup(frmRoot);
            // Emitters A and B sit just left of and below the base point, and C and D repeat them
            // about 300 scaled px to the right.
            emitterA.emit(emitterX - playing.gameData.scaleByWidth(40), emitterY + playing.gameData.scaleByWidth(30), 20, 200);
            ParticleSystem emitterB = new ParticleSystem((Activity) Playing.context, 20, R.drawable.deal_white_dot, 800);
            emitterB.setSpeedRange(0.05f, 0.07f);
            emitterB.setScaleRange(0.2f, 1.1f);
            emitterB.setFadeOut(100L);
            emitterB.setParentViewGroup(frmRoot);
            emitterB.emit(emitterX - playing.gameData.scaleByWidth(45), emitterY + playing.gameData.scaleByWidth(60), 20, 200);
            ParticleSystem emitterC = new ParticleSystem((Activity) Playing.context, 20, R.drawable.deal_white_dot, 800);
            emitterC.setSpeedRange(0.05f, 0.07f);
            emitterC.setScaleRange(0.2f, 1.1f);
            emitterC.setFadeOut(100L);
            emitterC.setParentViewGroup(frmRoot);
            emitterC.emit(emitterX + playing.gameData.scaleByWidth(300), emitterY + playing.gameData.scaleByWidth(40), 20, 200);
            ParticleSystem emitterD = new ParticleSystem((Activity) Playing.context, 20, R.drawable.deal_white_dot, 800);
            emitterD.setSpeedRange(0.05f, 0.07f);
            emitterD.setScaleRange(0.2f, 1.1f);
            emitterD.setFadeOut(100L);
            emitterD.setParentViewGroup(frmRoot);
            emitterD.emit(emitterX + playing.gameData.scaleByWidth(305), emitterY + playing.gameData.scaleByWidth(70), 20, 200);
            // Builds a row of ten emitters starting 10 px left of and 5 px above the base point,
            // each 30 scaled px further right; at scale 1 the last one sits at base x + 260.
            int step = playing.gameData.scaleByWidth(30);
            int startX = emitterX - playing.gameData.scaleByWidth(10);
            int startY = emitterY - playing.gameData.scaleByWidth(5);
            for (int i = 0; i < 10; i++) {
                ParticleSystem emitter = new ParticleSystem((Activity) Playing.context, 20, R.drawable.deal_white_dot, 800);
                emitter.setSpeedRange(0.05f, 0.07f);
                emitter.setScaleRange(0.2f, 1.1f);
                emitter.setFadeOut(100L);
                emitter.setParentViewGroup(frmRoot);
                emitter.emit(startX, startY, 20, 200);
                startX += step;
            }
        } catch (Exception e) {
            Logger.logException("Playing", "222 dealPrizeWinAnimation delay", e);
        }

    }

}
