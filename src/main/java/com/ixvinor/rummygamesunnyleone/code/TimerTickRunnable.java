/*
 * Moves the offline game to the next turn. With pendingFlag set, it clears the round before
 * calling nextTurn; otherwise it calls nextTurn only once the round has started.
 */
package com.ixvinor.rummygamesunnyleone.code;

class TimerTickRunnable implements Runnable {
    final PlayingOffline offline;

    TimerTickRunnable(PlayingOffline a) {
        this.offline = a;
    }

    @Override
    public void run() {
        try {
            if (offline.pendingFlag) {
                offline.clearRound();
                offline.nextTurn();
            } else if (offline.isRoundStarted)
                offline.nextTurn();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
