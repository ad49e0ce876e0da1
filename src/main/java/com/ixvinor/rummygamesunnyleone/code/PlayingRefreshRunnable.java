/*
 * Refreshes the offline table when run, printing any exception instead of letting it escape to the
 * caller.
 */
package com.ixvinor.rummygamesunnyleone.code;

class PlayingRefreshRunnable implements Runnable {
    final PlayingRoundDialogHost holder;
    PlayingRefreshRunnable(PlayingRoundDialogHost holder){
        this.holder = holder;
    }

    @Override
    public void run() {
        try {
            holder.listener.offline.refreshTable();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
