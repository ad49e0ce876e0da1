/*
 * UI-thread half of PlayingUpdateTimerTask that refreshes the playing screen's table.
 */
package com.ixvinor.rummygamesunnyleone.code;

class PlayingUpdateRunnable implements Runnable {
    final PlayingUpdateTimerTask timerTask;

    PlayingUpdateRunnable(PlayingUpdateTimerTask playingUpdateTask){
        timerTask = playingUpdateTask;
    }

    @Override
    public void run() {
        try{
            // The flag is set before the call, so refreshTable already sees it.
            timerTask.playing.refreshRequested = true;
            timerTask.playing.refreshTable();


        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
}
