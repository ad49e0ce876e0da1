/*
 * Listener for one card-move hint in the tutorial. onStart slides the pointing hand diagonally by
 * offset and asks TutorialPlaying to schedule the card move. onFinish stops the hand, locks touch
 * and schedules a UiTimerTask 200 ms later on a fresh tutorialTimer.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.view.animation.TranslateAnimation;

import com.ixvinor.rummygamesunnyleone.game_utils.CardInfo;

import java.util.Timer;

class CardMoveCallback implements TutorialPlaying.TutorialStepListener {
    final TutorialPlaying playing;
    final int offset;
    final CardInfo card;

    CardMoveCallback(TutorialPlaying playing, int offset, CardInfo card) {
        this.playing = playing;
        this.offset = offset;
        this.card = card;
    }

    @Override
    public void onStart(int i, int durationFactor) {
        try {
            if (playing.handView.getAnimation() != null) {
                playing.handView.clearAnimation();
            }
            TranslateAnimation translateAnim = new TranslateAnimation(0, -1 * offset, 0, offset);
            translateAnim.setFillAfter(true);
            // The integer division happens first, so durationFactor 100 and i 3 give (100/3)*3 =
            // 99 ms, not 100.
            translateAnim.setDuration((durationFactor / 3) * i);
            playing.handView.startAnimation(translateAnim);
            // The total time is split into one third and two thirds: i 3 with durationFactor 100
            // gives 300, so frst is 100 and sec is 200.
            int animTime = i * durationFactor;
            int frst = animTime / 3;
            int sec = animTime - frst;
            playing.scheduleCardMove(card, frst, sec);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFinish(int i, int durationFactor) {
        try {
            playing.stopHandAnimation(false);
            playing.setTouchLocked(true);
            playing.tutorialTimer = new Timer();
            playing.tutorialTimer.schedule(new UiTimerTask(this), 200);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
