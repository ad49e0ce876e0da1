/*
 * Sends the "Closing Mini Games" trigger-point event through EventSender, using the mini-game
 * activity's utils.
 */
package com.ixvinor.rummygamesunnyleone.code;

import com.ixvinor.rummygamesunnyleone.game_utils.EventSender;

class MiniGameCloseRunnable implements Runnable {

    MiniGameActivity activity;

    MiniGameCloseRunnable(MiniGameActivity activity) {
        this.activity = activity;
    }

    public void run() {
        EventSender.sendArtTriggerPoint(activity.utils, "Closing Mini Games");
    }
}
