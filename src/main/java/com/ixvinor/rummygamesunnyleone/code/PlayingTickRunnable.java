/*
 * Runs one table update pass. A full refresh redraws the table and then updates it; an update
 * alone only updates; with neither flag set, nothing happens.
 */
package com.ixvinor.rummygamesunnyleone.code;

class PlayingTickRunnable implements Runnable {
    final Playing playing;

    PlayingTickRunnable(final Playing parent) {
        this.playing = parent;
    }

    @Override
    public void run() {
        if (playing.needsFullRefresh) {
            playing.refreshTable();
            playing.tableUpdater.update();
        } else if (playing.needsUpdate) {
            playing.tableUpdater.update();
        }
    }
}
