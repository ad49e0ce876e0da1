/*
 * Plays a burst of white-dot particles around a winning seat's avatar in the offline game. It
 * schedules a ReferenceUiTask for 400 ms later, then starts fourteen particle emitters in the
 * frmWinParticleHolder layout: four at fixed offsets left and right of an anchor taken from the
 * avatar, and ten in a horizontal row spaced 30 scaled units apart. The delay field is stored but
 * not read here. An exception is logged and skips the rest of the burst.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.app.Activity;
import android.widget.FrameLayout;

import com.plattysoft.leonids.ParticleSystem;

import com.ixvinor.rummygamesunnyleone.R;
import com.ixvinor.rummygamesunnyleone.game_utils.CommonData;
import com.ixvinor.rummygamesunnyleone.game_utils.Logger;
import com.ixvinor.rummygamesunnyleone.game_utils.SeatView;

class WinParticlesRunnable implements Runnable {

    final long delay;
    final SeatView seat;
   final  PlayingOffline offline;

    WinParticlesRunnable(PlayingOffline offline,SeatView seat,long delay) {
        this.offline = offline;
        this.seat = seat;
        this.delay = delay;
    }

    @Override
    public void run()
    {
        try {
            CommonData.scheduleOnce(new ReferenceUiTask(this), 400);



            FrameLayout root = offline.findViewById(R.id.frmWinParticleHolder);

            // The anchor is 60 scaled units right of and 15 below the avatar's top-left corner;
            // both offsets are scaled by width.
            int startX = offline.commonData.getAbsoluteLeft(seat.getAvatarImage()) + offline.commonData.scaleByWidth(60);
            int startY = offline.commonData.getAbsoluteTop(seat.getAvatarImage()) + offline.commonData.scaleByWidth(15);


            // Each emitter holds at most 20 deal_white_dot particles, and each particle lives 800
            // ms.
            ParticleSystem emitter = new ParticleSystem((Activity) PlayingOffline.offlineContext, 20, R.drawable.deal_white_dot, 800L);
            emitter.setSpeedRange(0.05f, 0.07f);
            emitter.setScaleRange(0.2f, 1.1f);
            emitter.setFadeOut(100L);
            emitter.setParentViewGroup(root);
            // Emits 20 particles per second for 200 ms, so each emitter sends about 4 particles.
            emitter.emit(startX - offline.commonData.scaleByWidth(40), startY + offline.commonData.scaleByWidth(30), 20, 200);

            emitter = new ParticleSystem((Activity) PlayingOffline.offlineContext, 20, R.drawable.deal_white_dot, 800L);
            emitter.setSpeedRange(0.05f, 0.07f);
            emitter.setScaleRange(0.2f, 1.1f);
            emitter.setFadeOut(100L);
            emitter.setParentViewGroup(root);
            emitter.emit(startX - offline.commonData.scaleByWidth(45), startY + offline.commonData.scaleByWidth(60), 20, 200);

            emitter = new ParticleSystem((Activity) PlayingOffline.offlineContext, 20, R.drawable.deal_white_dot, 800L);
            emitter.setSpeedRange(0.05f, 0.07f);
            emitter.setScaleRange(0.2f, 1.1f);
            emitter.setFadeOut(100L);
            emitter.setParentViewGroup(root);
            // The third and fourth emitters sit about 300 scaled units to the right, across from
            // the two on the left.
            emitter.emit(startX + offline.commonData.scaleByWidth(300), startY + offline.commonData.scaleByWidth(40), 20, 200);

            emitter = new ParticleSystem((Activity) PlayingOffline.offlineContext, 20, R.drawable.deal_white_dot, 800L);
            emitter.setSpeedRange(0.05f, 0.07f);
            emitter.setScaleRange(0.2f, 1.1f);
            emitter.setFadeOut(100L);
            emitter.setParentViewGroup(root);
            emitter.emit(startX + offline.commonData.scaleByWidth(305), startY + offline.commonData.scaleByWidth(70), 20, 200);

            // A row of emitters spread horizontally across the prize area
            int itemWidth = offline.commonData.scaleByWidth(30);
            // The row starts 10 units left of and 5 above the anchor; with itemWidth at 30, the
            // ten emitters cover x offsets from -10 to 260 from the anchor.
            startX = (startX - offline.commonData.scaleByWidth(10));
            startY = (startY - offline.commonData.scaleByWidth(5));
            for (int i = 0; i < 10; i++)
            {
                ParticleSystem rowEmitter = new ParticleSystem((Activity) PlayingOffline.offlineContext, 20, R.drawable.deal_white_dot, 800L);
                rowEmitter.setSpeedRange(0.05f, 0.07f);
                rowEmitter.setScaleRange(0.2f, 1.1f);
                rowEmitter.setFadeOut(100L);
                rowEmitter.setParentViewGroup(root);
                rowEmitter.emit(startX, startY, 20, 200);

                startX = (startX + itemWidth);
            }




        } catch (Exception e) {
            Logger.logException("PlayingOffline", "222 dealPrizeWinAnimation delay", e);
        }
    }
}
