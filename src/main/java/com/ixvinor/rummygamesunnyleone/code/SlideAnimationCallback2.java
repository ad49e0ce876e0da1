/*
 * Tutorial step listener that starts the supplied slide animation on movingCard when a step begins
 * and hands the card to scheduleCardMove. When the step finishes, it re-enables card touch, locks
 * touch and schedules UiPostTimerTask5 300 ms later on a new actionTimer.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.view.View;
import android.view.animation.TranslateAnimation;

import com.ixvinor.rummygamesunnyleone.game_utils.CardInfo;

import java.util.Timer;

class SlideAnimationCallback2 implements TutorialPlaying.TutorialStepListener {

    final TranslateAnimation slideAnimation;
    final CardInfo card;
    final int startY;
    final int startX;
    final CardInfo targetCard;
    final CardInfo otherCard;
    final int index;
    final TutorialPlaying playing;

    SlideAnimationCallback2(
            TutorialPlaying tpInstance,
            TranslateAnimation slideAnim,
            CardInfo cardInfo,
            CardInfo targetInfo,
            int startLeft,
            int startTop,
            CardInfo sibling,
            int cardPosition) {
        this.playing = tpInstance;
        this.slideAnimation = slideAnim;
        this.card = cardInfo;
        this.targetCard = targetInfo;
        this.startX = startLeft;
        this.startY = startTop;
        this.otherCard = sibling;
        this.index = cardPosition;
    }

        @Override
        public void onStart(int i, int total) {
            try {
                if (playing.movingCard.getAnimation() != null) {
                    playing.movingCard.clearAnimation();
                }
                // Integer division happens before the multiply. With total 900 and i 2 the
                // duration is 300 * 2 = 600 ms, and a total of 5 gives 1 per step.
                slideAnimation.setDuration((total / 3) * i);
                playing.movingCard.startAnimation(slideAnimation);
                playing.movingCard.setVisibility(View.VISIBLE);
                // total*i is split into a first third and the remainder, so the two parts always
                // add up to total*i. With total 900 and i 2 that is 600 and 1200.
                playing.scheduleCardMove(card, ((total * i) / 3), (total * i) - ((total * i) / 3));

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFinish(int index, int total) {
            // The index parameter here shadows the index field; neither is read in this body.
            playing.enableCardTouch(true);
            playing.setTouchLocked(true);
            playing.actionTimer = new Timer();
            playing.actionTimer.schedule(new UiPostTimerTask5(this), 300);
        }

}
