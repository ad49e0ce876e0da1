/*
 * Listener bound to a single view that reacts only when an animation ends. Start and repeat events
 * do nothing, so it can be attached to any exit animation on that view.
 */
package app.dialog;

import android.view.View;
import android.view.animation.Animation;

class HideOnAnimationEnd implements Animation.AnimationListener {
    final TableScreen host;
    final View view;

    HideOnAnimationEnd(TableScreen host, View view) {
        this.host = host;
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The view stays until the animation ends, then stops taking layout space.
        this.view.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
