package com.ixvinor.rummygamesunnyleone.code;

import android.app.Activity;
import android.widget.FrameLayout;

import com.ixvinor.rummygamesunnyleone.R;
import com.ixvinor.rummygamesunnyleone.game_utils.Logger;
import com.ixvinor.rummygamesunnyleone.game_utils.SeatView;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Schedules ViewUpdateScheduler 400 ms out, then places fourteen d.g.a.f_2 instances on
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
            // Scheduled before any instance is built, so the 400 ms counts from here. An exception
            // below does not cancel it.
            TimerTask task = new ViewUpdateScheduler(this);
            new Timer().schedule(task, 400);

            FrameLayout frmRoot = (FrameLayout) playing.findViewById(R.id.frmWinParticleHolder);
            // The origin scales prizeOffset by width for x and by height for y. The fixed 60 and
            // 15 offsets are both width-scaled.
            int emitterX = playing.screenHelper.scaleWidth(playing.prizeOffset) + playing.screenHelper.scaleWidth(60);
            int emitterY = playing.screenHelper.scaleHeight(playing.prizeOffset) + playing.screenHelper.scaleWidth(15);
            d.g.a.f_2 emitterA = new d.g.a.f_2((Activity) Playing.context, 20, R.drawable.deal_white_dot, 800);
            emitterA.b(0.05f, 0.07f);
            emitterA.a(0.2f, 1.1f);
            emitterA.a(100);
            emitterA.a(frmRoot);
            // A and B sit left of and below the origin. C and D sit about 300 scaled units to its
            // right.
            emitterA.a(emitterX - playing.screenHelper.scaleWidth(40), emitterY + playing.screenHelper.scaleWidth(30), 20, 200);
            d.g.a.f_2 emitterB = new d.g.a.f_2((Activity) Playing.context, 20, R.drawable.deal_white_dot, 800);
            emitterB.b(0.05f, 0.07f);
            emitterB.a(0.2f, 1.1f);
            emitterB.a(100);
            emitterB.a(frmRoot);
            emitterB.a(emitterX - playing.screenHelper.scaleWidth(45), emitterY + playing.screenHelper.scaleWidth(60), 20, 200);
            d.g.a.f_2 emitterC = new d.g.a.f_2((Activity) Playing.context, 20, R.drawable.deal_white_dot, 800);
            emitterC.b(0.05f, 0.07f);
            emitterC.a(0.2f, 1.1f);
            emitterC.a(100);
            emitterC.a(frmRoot);
            emitterC.a(emitterX + playing.screenHelper.scaleWidth(300), emitterY + playing.screenHelper.scaleWidth(40), 20, 200);
            d.g.a.f_2 emitterD = new d.g.a.f_2((Activity) Playing.context, 20, R.drawable.deal_white_dot, 800);
            emitterD.b(0.05f, 0.07f);
            emitterD.a(0.2f, 1.1f);
            emitterD.a(100);
            emitterD.a(frmRoot);
            emitterD.a(emitterX + playing.screenHelper.scaleWidth(305), emitterY + playing.screenHelper.scaleWidth(70), 20, 200);
            // The row starts 10 left and 5 above the origin and steps 30 right each time. At unit
            // scale it runs from emitterX-10 to emitterX+260.
            int step = playing.screenHelper.scaleWidth(30);
            int startX = emitterX - playing.screenHelper.scaleWidth(10);
            int startY = emitterY - playing.screenHelper.scaleWidth(5);
            for (int i = 0; i < 10; i++) {
                d.g.a.f_2 emitter = new d.g.a.f_2((Activity) Playing.context, 20, R.drawable.deal_white_dot, 800);
                emitter.b(0.05f, 0.07f);
                emitter.a(0.2f, 1.1f);
                emitter.a(100);
                emitter.a(frmRoot);
                emitter.a(startX, startY, 20, 200);
                startX += step;
            }
        } catch (Exception e) {
            Logger.logException("Playing", "222 dealPrizeWinAnimation delay", e);
        }

    }

}
