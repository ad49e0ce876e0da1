/*
 * Runnable holding a PlayingClickListener6 and a view; running it plays the touch-up animation on
 * that view through the game's gameData, and any failure is printed and swallowed.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.view.View;

class PlayingViewRunnable implements Runnable {
    final PlayingClickListener6 listener;
    final View view;

    PlayingViewRunnable(PlayingClickListener6 playingClickListener6, View view) {
        this.listener = playingClickListener6;
        this.view = view;
    }

    @Override
    public void run() {
        try {
            this.listener.playing.gameData.animateTouchUp(this.view);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
