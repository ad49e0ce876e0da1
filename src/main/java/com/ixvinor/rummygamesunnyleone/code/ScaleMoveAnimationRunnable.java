/*
 * Shrinks an image and moves it onto a seat's avatar in one 500 ms animation set, then gives the
 * end of the move to a GiftAnimationListener built from this runnable. The label, flag and extra
 * fields are not read here; they are kept for that listener.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import com.ixvinor.rummygamesunnyleone.game_utils.SeatView;

class ScaleMoveAnimationRunnable implements Runnable {

    final boolean flag;
    final String extra;
    final Playing playing;
    final ImageView target;
    final SeatView seat;
    final String label;

    ScaleMoveAnimationRunnable(Playing playing,SeatView seat,ImageView target,String label,boolean flag,String extra)
    {
        this.playing = playing;
        this.seat = seat;
        this.target = target;
        this.label = label;
        this.flag = flag;
        this.extra = extra;
    }
    @Override
    public void run()
    {
        AnimationSet set = new AnimationSet(false);


        // Scales to 45% of the width and 55% of the height; no pivot is given, so the scaling is
        // anchored at the top-left corner.
        ScaleAnimation scale = new ScaleAnimation(1, .45f, 1, .55f);
        int duration = 500;
        scale.setDuration(duration);
        set.addAnimation(scale);

        // Move the target onto the seat's avatar
        ImageView mAndy = seat.getAvatarImage();
        int iml = playing.gameData.getAbsoluteLeft(mAndy);
        // Offsets are the on-screen distance from the target to the avatar; for example, an avatar
        // left of 700 and a target left of 400 give target_x 300.
        int target_x = iml - playing.gameData.getAbsoluteLeft(target);
        int imt = playing.gameData.getAbsoluteTop(mAndy);
        int target_y = imt - playing.gameData.getAbsoluteTop(target);

        TranslateAnimation translate = new TranslateAnimation(
                Animation.ABSOLUTE, 0, Animation.ABSOLUTE, target_x,
                Animation.ABSOLUTE, 0, Animation.ABSOLUTE, target_y);
        translate.setDuration(duration);
        set.addAnimation(translate);
        // fillAfter keeps the shrunk, moved image where it ends up after the set finishes.
        set.setFillAfter(true);

        target.startAnimation(set);

        translate.setAnimationListener(new GiftAnimationListener(this));
    }
}
