package com.ixvinor.rummygamesunnyleone.code;

import java.util.Timer;

class PlayingRefreshRunnable3 implements Runnable {
    private static final Timer FOLLOW_UP_TIMER = new Timer(true);

    final UiThreadTimerTask4 owner;

    PlayingRefreshRunnable3(UiThreadTimerTask4 uiThreadTimerTask4) {
        this.owner = uiThreadTimerTask4;
    }

    @Override
    public void run() {
        try {
            this.owner.host.listener.playing.setCardImage(this.owner.host.listener.playing.repickCardView, this.owner.host.listener.playing.rePickedCard);
            // The table is rebuilt first. The follow-up runs 250 ms later on a shared Timer.
            FOLLOW_UP_TIMER.schedule(new DelayedUiTask6(this), 250);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
