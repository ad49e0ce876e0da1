/*
 * UI-thread step of a tutorial timer that calls refreshTable on the playing screen held by
 * PlayingTutorialTimerTask. Any exception is only printed.
 */
package com.ixvinor.rummygamesunnyleone.code;

class PlayingTutorialRunnable implements Runnable {
    final PlayingTutorialTimerTask timerTask;

    PlayingTutorialRunnable(PlayingTutorialTimerTask playingTutorialTask){
        timerTask = playingTutorialTask;
    }
    @Override
    public void run() {
        try{
            timerTask.playing.refreshTable();

        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
}
