/*
 * Runs the flip step for a PlayingViewTask. When the view is the closed deck and card groups
 * exist, the last card of the last group is shown face down and flipped by a 500 ms animator, with
 * a listener and a one-shot task attached. Otherwise card positions are reset, dragging is turned
 * off and flipDone is set. In both cases an ActivityRefreshRunnable is posted 800 ms later.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.animation.AnimatorInflater;
import android.animation.ObjectAnimator;
import android.os.Handler;
import android.view.View;

import com.ixvinor.rummygamesunnyleone.R;
import com.ixvinor.rummygamesunnyleone.game_utils.CardInfo;
import com.ixvinor.rummygamesunnyleone.game_utils.CommonData;

import java.util.ArrayList;

class CardFlipRunnable implements Runnable {

    PlayingViewTask task;

    CardFlipRunnable(PlayingViewTask task) {
        this.task = task;
    }

    public void run() {
        if (task.view == task.activity.closedDeckView && task.activity.cardGroups.size() > 0) {
            task.activity.clearSelection();
            // flipDone is cleared here, and only the else branch sets it true directly. On the
            // flip path this method leaves it false.
            task.activity.flipDone = false;
            ArrayList<CardInfo> list = task.activity.cardGroups.get(task.activity.cardGroups.size() - 1);
            // If the last group is empty, the flip is skipped, but the 800 ms refresh is still
            // posted.
            if (list.size() > 0) {
                CardInfo cardView = list.get(list.size() - 1);
                cardView.setBackgroundResource(R.drawable.back_card);
                cardView.setVisibility(View.VISIBLE);
                ObjectAnimator flipAnimator = (ObjectAnimator) AnimatorInflater.loadAnimator(Playing.context, R.animator.flip);
                flipAnimator.setTarget(cardView);
                flipAnimator.setDuration(500);
                flipAnimator.start();
                flipAnimator.addListener(new CardFlipAnimListener(this));
                // This task fires at 250 ms, halfway through the 500 ms flip, then ends the timer thread.
                CommonData.scheduleOnce(new CardInfoTimerTask2(this, cardView), 250);

            }

        } else {
            task.activity.resetCardPositions();
            task.activity.updateDragState(false);
            task.activity.flipDone = true;
        }
        // 800 ms is longer than the 500 ms flip, so the refresh is queued to run after the flip's
        // duration has passed.
        new Handler().postDelayed(new ActivityRefreshRunnable(this), 800);
    }
}
