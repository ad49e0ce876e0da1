/*
 * After a table animation ends, removes the animated views from the Playing screen, redraws the
 * table and resumes the game.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.view.animation.Animation;

class PlayingAnimationEndListener2 implements Animation.AnimationListener {
    final Playing playing;

    PlayingAnimationEndListener2(Playing playing) {
        this.playing = playing;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Clearing comes first so refreshTable redraws without leftover animated views, and play
        // resumes only once the table is current.
        playing.clearAnimatedViews();

        playing.refreshTable();
        playing.continueGame();
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
