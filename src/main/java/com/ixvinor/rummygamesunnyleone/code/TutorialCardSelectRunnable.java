/*
 * Handles a tap during the tutorial's card selection step, where the cards at 1, 2 and 13 must
 * each be picked. A tapped target is marked in cardSelected, animated and tracked. The activity
 * then locks touch and gets a new stepTimer. Once all three are selected, a ResultTimerTask runs
 * after 500 ms and the three cards lose their click listeners. Otherwise the hint points at the
 * unselected cards and a TimerOwnerTask runs after 2000 ms.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.view.View;

import com.ixvinor.rummygamesunnyleone.game_utils.CardInfo;

import java.util.Timer;

class TutorialCardSelectRunnable implements Runnable {
    final TutorialCardClickListener task;
    final View view;

    TutorialCardSelectRunnable(TutorialCardClickListener referList, View v) {
        this.task = referList;
        this.view = v;
    }

    @Override
    public void run() {
        try {
            this.task.activity.clearHints();

            CardInfo crd = null;
            // cardSelected slots 0, 1 and 2 map to the cards at 1, 2 and 13. A tap on any other
            // view leaves crd null, so nothing is animated, but touch is still locked and a timer
            // is still scheduled.
            if (view == this.task.activity.cardAt(1)) {

                this.task.activity.cardSelected[0] = true;
                crd = this.task.activity.cardAt(1);

                this.task.activity.trackStep("select_card_1");
            } else if (view == this.task.activity.cardAt(2)) {

                this.task.activity.cardSelected[1] = true;
                crd = this.task.activity.cardAt(2);

                this.task.activity.trackStep("select_card_2");
            } else if (view == this.task.activity.cardAt(13)) {

                this.task.activity.cardSelected[2] = true;
                crd = this.task.activity.cardAt(13);

                this.task.activity.trackStep("select_card_3");
            }

            if (crd != null) {
                this.task.activity.animateCard(crd, 200, 1);
            }

            this.task.activity.setTouchLocked(true);

            this.task.activity.stepTimer = new Timer();

            boolean allClicked = true;
            // pointToCard is called for each unselected slot in slot order. For example, with only
            // slot 1 selected, it is called for card 1 and then for card 13.
            for (int i = 0; i < this.task.activity.cardSelected.length; i++) {
                if (!this.task.activity.cardSelected[i]) {

                    allClicked = false;

                    if (i == 0) {
                        this.task.activity.pointToCard(this.task.activity.cardAt(1));
                    } else if (i == 1) {
                        this.task.activity.pointToCard(this.task.activity.cardAt(2));
                    } else if (i == 2) {
                        this.task.activity.pointToCard(this.task.activity.cardAt(13));
                    }
                }
            }

            if (allClicked) {

                try {
                    this.task.activity.stepTimer.schedule(new ResultTimerTask(this), 500);

                    this.task.activity.cardAt(1).setOnClickListener(null);
                    this.task.activity.cardAt(2).setOnClickListener(null);
                    this.task.activity.cardAt(13).setOnClickListener(null);
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            } else {
                this.task.activity.stepTimer.schedule(new TimerOwnerTask(this), 2000);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
