/*
 * Runs DelayedRefreshTask4 on the offline activity's UI thread when the timer fires. That task can
 * read the seat view and seat index kept here, since the timer thread must not touch views itself.
 */
package com.ixvinor.rummygamesunnyleone.code;

import com.ixvinor.rummygamesunnyleone.game_utils.SeatView;

class CardMoveTimerTask extends java.util.TimerTask {
    final SeatView card;
    final byte index;
    final PlayingRoundDialogHost holder;

    CardMoveTimerTask(PlayingRoundDialogHost defaultEventListener, SeatView view, byte seatIndex) {
        this.holder = defaultEventListener;
        this.card = view;
        this.index = seatIndex;
    }

    @Override
    public void run() {
        try {
            this.holder.listener.offline.runOnUiThread(new DelayedRefreshTask4(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
