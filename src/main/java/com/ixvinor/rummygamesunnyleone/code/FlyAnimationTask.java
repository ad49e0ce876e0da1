/*
 * Shrinks the target image and moves it by the offset between the seat's gift icon and the target.
 * The move takes 500 ms and ends in one AnimationSet, where a scale and a translation run
 * together. A GiftAnimationEndListener built from this task handles the end.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import com.ixvinor.rummygamesunnyleone.game_utils.SeatView;

class FlyAnimationTask implements Runnable {
    final PlayingOffline playing;
    final SeatView card;
    final ImageView target;
    final String label;
    final boolean flag;
    final String tag;

    FlyAnimationTask(PlayingOffline playing, SeatView card, ImageView target,
                     String label, boolean flag, String tag) {
        this.playing = playing;
        this.card = card;
        this.target = target;
        this.label = label;
        this.flag = flag;
        this.tag = tag;
    }

    @Override
    public void run() {
        AnimationSet animSet = new AnimationSet(false);

        // Scales x from 1 to 0.45 and y from 1 to 0.55. No pivot is given, so it scales about the
        // view's top-left corner.
        ScaleAnimation scaleUpAnim = new ScaleAnimation(1.0f, 0.45f, 1.0f, 0.55f);
        final long giftMovementTime = 500;
        scaleUpAnim.setDuration(giftMovementTime);
        animSet.addAnimation(scaleUpAnim);

        ImageView giftIcon = card.getGiftIcon();

        // Offsets are the gift icon's absolute position minus the target's. For example, an icon
        // left of 400 and a target left of 100 give a shift of 300 to the right.
        int left = playing.commonData.getAbsoluteLeft(giftIcon) - playing.commonData.getAbsoluteLeft(target);
        int top = playing.commonData.getAbsoluteTop(giftIcon) - playing.commonData.getAbsoluteTop(target);

        TranslateAnimation anim = new TranslateAnimation(0, left, 0, top);
        anim.setDuration(giftMovementTime);
        animSet.addAnimation(anim);
        // setFillAfter keeps the final scale and offset on screen after the set ends, instead of
        // snapping back.
        animSet.setFillAfter(true);

        target.startAnimation(animSet);
        // The end listener is attached to the translation alone, which has the same 500 ms
        // duration as the scale.
        anim.setAnimationListener(new GiftAnimationEndListener(this));
    }
}
