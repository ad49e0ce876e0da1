/*
 * When an image's animation ends, this listener clears that animation and empties the image at the
 * stored index with resource 0. It then posts RemoveViewTask 100 ms later on a Handler tied to the
 * calling thread's looper. The start and repeat callbacks do nothing. Exceptions, for example from
 * an index outside the array, are printed and swallowed.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.os.Handler;
import android.view.animation.Animation;
import android.widget.ImageView;

class ImageResetListener implements Animation.AnimationListener {

    final ActivityUpDown7 activity;
    final int index;
    final ImageView[] views;

    ImageResetListener(ActivityUpDown7 activityUpDown7, ImageView[] images, int position) {
        this.activity = activityUpDown7;
        this.views =images;
        this.index=position;
    }

    @Override
    public void onAnimationEnd(Animation anim) {
        try {
            if (views[index].getAnimation() != null) {
                views[index].clearAnimation();
            }
            views[index].setImageResource(0);

            Handler viewTool = new Handler();
            viewTool.postDelayed(new RemoveViewTask(this), 100);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
