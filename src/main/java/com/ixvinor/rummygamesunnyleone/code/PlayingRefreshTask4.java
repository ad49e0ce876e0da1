/*
 * Runnable that redraws the playing screen's seat and player views, and updates the action buttons
 * only while a round is running; exceptions are printed.
 */
package com.ixvinor.rummygamesunnyleone.code;

class PlayingRefreshTask4 implements Runnable {
    final Playing playing;

    PlayingRefreshTask4(Playing playing) {
        this.playing = playing;
    }

    @Override
    public void run() {
        try {
            playing.refreshSeatViews();
            playing.refreshPlayerViews();
            if(playing.roundRunning){
                playing.updateActionButtons();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
