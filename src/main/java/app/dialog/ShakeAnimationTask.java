/*
 * Runnable that shakes a view vertically with a TranslateAnimation, moving it by a width-scaled
 * offset of -10.
 */
package app.dialog;

import android.view.View;
import android.view.animation.TranslateAnimation;

class ShakeAnimationTask implements Runnable {
    final TableScreen owner;
    final View view;

    ShakeAnimationTask(TableScreen owner, View view) {
        this.owner = owner;
        this.view = view;
    }

    public void run() {
        TranslateAnimation animation = new TranslateAnimation(0.0F, 0.0F, 0.0F, (float) this.owner.utils.scaleByWidth(-10));
        animation.setDuration(200L);
        // Nine repeats in reverse mode give ten 200 ms passes, about 2 s of up-and-back motion.
        animation.setRepeatCount(9);
        animation.setFillAfter(true);
        animation.setRepeatMode(2);
        this.view.startAnimation(animation);
    }
}
