/*
 * Sets the repick card view's image to the re-picked card. It then schedules DelayedUiTask6 to run
 * once after 250 ms, passing itself so that task can reach the same owner chain.
 */
package com.ixvinor.rummygamesunnyleone.code;

import com.ixvinor.rummygamesunnyleone.game_utils.CommonData;

class PlayingRefreshRunnable3 implements Runnable {
    final UiThreadTimerTask4 owner;

    PlayingRefreshRunnable3(UiThreadTimerTask4 uiThreadTimerTask4) {
        this.owner = uiThreadTimerTask4;
    }

    @Override
    public void run() {
        try {
            this.owner.host.listener.playing.setCardImage(this.owner.host.listener.playing.repickCardView, this.owner.host.listener.playing.rePickedCard);
            CommonData.scheduleOnce(new DelayedUiTask6(this), 250);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
