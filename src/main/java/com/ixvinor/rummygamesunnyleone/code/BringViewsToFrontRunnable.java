/*
 * Runnable that brings the offline game's menu layout, then its overlay view, to the front of
 * their parents, printing any exception instead of throwing.
 */
package com.ixvinor.rummygamesunnyleone.code;

class BringViewsToFrontRunnable implements Runnable {
    final PlayingOffline offline;

    BringViewsToFrontRunnable(PlayingOffline playingoffline) {
        this.offline = playingoffline;
    }

    @Override
    public void run() {
        try {
            this.offline.menuLayout.bringToFront();
            this.offline.overlayView.bringToFront();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
