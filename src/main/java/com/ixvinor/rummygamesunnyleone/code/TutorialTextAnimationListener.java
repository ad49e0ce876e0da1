/*
 * Animation listener for the flying score copy. At the start it empties the real score text. At
 * the end it hides the copy and, 100 ms later, runs a TutorialTextRemoveRunnable.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

class TutorialTextAnimationListener implements Animation.AnimationListener {
    final PlayingDeclareAnimationRunnable owner;
    final TextView textView;

    TutorialTextAnimationListener(final PlayingDeclareAnimationRunnable owner, final TextView textView) {
        this.owner = owner;
        this.textView = textView;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        owner.owner.roundHost.listener.playing.scoreText.setText("");
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        textView.setVisibility(View.GONE);
        // A new Handler binds to the looper of the calling thread, which for animation callbacks
        // is the UI thread.
        final Handler handler = new Handler();
        handler.postDelayed(new TutorialTextRemoveRunnable(this), 100);
    }
}
