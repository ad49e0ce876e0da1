package com.ixvinor.rummygamesunnyleone.code;

import com.ixvinor.rummygamesunnyleone.game_utils.SeatView;

/**
 * Carries the seat view and seat index on to the UI-thread task.
 */
class CardMoveTimerTask extends java.util.TimerTask {
    final SeatView card;
    final byte index;
    final EventDispatchTask holder;

    CardMoveTimerTask(EventDispatchTask defaultEventListener, SeatView view, byte seatIndex) {
        this.holder = defaultEventListener;
        this.card = view;
        this.index = seatIndex;
    }

    @Override
    public void run() {
        // Caught so that an exception cannot end this Timer's thread.
        try {
            this.holder.owner.activity.runOnUiThread(new DelayedRefreshTask4(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
