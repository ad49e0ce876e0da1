/*
 * Step listener for a tutorial card move. On start it slides movingCard and schedules the card's
 * move. On finish it stops the hand animation, locks touch and after 200 ms posts a
 * DelayedTableTask through TutorialDelayTask6.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.view.animation.TranslateAnimation;

import com.ixvinor.rummygamesunnyleone.game_utils.CardInfo;

import java.util.Timer;

class TutorialCardMoveCallback implements TutorialPlaying.TutorialStepListener {
    final TutorialPlaying tutorial;
    final int index;
    final CardInfo card;

    TutorialCardMoveCallback(TutorialPlaying tutorialPlaying, int i, CardInfo cardInfo) {
        tutorial = tutorialPlaying;
        index = i;
        card = cardInfo;
    }

    @Override
    public void onStart(int i, int i2) {
        try {
            if (tutorial.movingCard.getAnimation() != null) {
                tutorial.movingCard.clearAnimation();
            }
            // Both offsets come from index, so index 40 moves the card 40 px left and 40 px down.
            TranslateAnimation translateAnimation = new TranslateAnimation(0.0f, index * -1, 0.0f, index);
            translateAnimation.setFillAfter(true);
            // The duration uses integer division: i 2 and i2 10 give (10/3)*2 = 6.
            translateAnimation.setDuration((i2 / 3) * i);
            tutorial.movingCard.startAnimation(translateAnimation);
            // The total i*i2 is split into a third and the remainder, so i 2 and i2 10 give 20,
            // split into 6 and 14.
            int i3 = i * i2;
            tutorial.scheduleCardMove(card, i3 / 3, i3 - (i3 / 3));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFinish(int i, int i2) {
        try {
            tutorial.stopHandAnimation(false);
            tutorial.setTouchLocked(true);
            // A new Timer replaces animTimer before the delayed task is scheduled.
            tutorial.animTimer = new Timer();
            tutorial.animTimer.schedule(new TutorialDelayTask6(this), 200L);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
