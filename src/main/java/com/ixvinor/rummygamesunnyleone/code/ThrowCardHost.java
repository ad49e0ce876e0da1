/*
 * Timer task that holds a card-throw request: a view, an event name, a seat and a flag. When the
 * timer fires, it posts ThrowCardTask to the offline game's UI thread, so the throw is handled
 * there and not on the timer thread.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.view.View;

import com.ixvinor.rummygamesunnyleone.game_utils.SeatView;

import java.util.TimerTask;

class ThrowCardHost extends TimerTask {
    final PlayingOffline offline;
    final View view;
    final String event;
    final SeatView seat;
    final boolean flag;
    ThrowCardHost(final PlayingOffline offline, final View view, final String s, final SeatView seatView, final boolean flag) {
        super();
        this.offline = offline;
        this.view = view;
        this.event = s;
        this.seat = seatView;
        this.flag = flag;
    }

    @Override
    public void run() {
        try {
            // Only errors from posting are caught here. The throw itself runs later inside
            // ThrowCardTask.
            this.offline.runOnUiThread(new ThrowCardTask(this));
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
