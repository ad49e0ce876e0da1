package com.ixvinor.rummygamesunnyleone.code;

import android.widget.TextView;

import java.util.TimerTask;

/**
 * Picks which amount label to animate and passes it to animateAmount with the owner's delay. If
 * the host seat is the user's own seat and the user is neither leaving nor switching, it uses the
 * user's amount text. Otherwise it uses that seat's chips text.
 */
class ViewRefreshTask extends TimerTask {

    final ViewUpdateScheduler owner;

    ViewRefreshTask(ViewUpdateScheduler updateScheduler) {
        this.owner = updateScheduler;
    }

    @Override
    public void run() {
        TextView view = owner.owner.host == owner.owner.playing.mySeatView
                && !owner.owner.playing.isLeaving
                && !owner.owner.playing.isSwitching
                ? owner.owner.playing.userAmountText
                : owner.owner.host.getChipsText();
        owner.owner.playing.animateAmount(view, owner.owner.delay);
    }
}
