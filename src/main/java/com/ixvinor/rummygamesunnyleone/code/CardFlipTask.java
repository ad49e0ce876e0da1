package com.ixvinor.rummygamesunnyleone.code;

import android.animation.AnimatorInflater;
import android.animation.ObjectAnimator;
import android.view.View;

import com.ixvinor.rummygamesunnyleone.R;
import com.ixvinor.rummygamesunnyleone.game_utils.CardInfo;
import com.ixvinor.rummygamesunnyleone.game_utils.CommonData;

import java.util.ArrayList;

class CardFlipTask implements Runnable {
    final OfflineViewTask parent;

    CardFlipTask(OfflineViewTask parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        try {

            // Only the closed deck with a non-empty stack flips its top card. Anything else
            // lays the hand out again and re-enables touches.
            if (parent.view == parent.playing.closeDeckView && parent.playing.cardGroups.size() > 0) {

                parent.playing.clearHighlights();
                // Touches stay disabled while the flip runs.
                parent.playing.touchEnabled = false;
                ArrayList<CardInfo> cardInfos = parent.playing.cardGroups.get(parent.playing.cardGroups.size() - 1);
                if (cardInfos.size() > 0) {
                    CardInfo lowCardInfo = cardInfos.get(cardInfos.size() - 1);
                    lowCardInfo.setBackgroundResource(R.drawable.back_card);
                    lowCardInfo.setVisibility(View.VISIBLE);
                    ObjectAnimator flip = (ObjectAnimator) AnimatorInflater.loadAnimator(PlayingOffline.offlineContext, R.animator.flip);
                    flip.setTarget(lowCardInfo);
                    flip.setDuration(500);
                    flip.start();
                    flip.addListener(new CardFlipListener(this));
                    // CardInfoTimerTask fires at 250 ms, the midpoint of the 500 ms flip. It runs on
                    // a Timer thread.
                    CommonData.scheduleOnce(new CardInfoTimerTask(this, lowCardInfo), 250);
                }
            } else {
                parent.playing.arrangeHand(true);
                parent.playing.updateHandState(true);
                parent.playing.touchEnabled = true;
            }
            // The next step is posted 800 ms later in both branches.
            parent.playing.handler.postDelayed(new RetryTask(this), 800);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
