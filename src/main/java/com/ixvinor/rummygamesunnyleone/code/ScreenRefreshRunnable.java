/*
 * Runnable that sends a find-table-and-join request using the tutorial's common data; any
 * exception is printed rather than thrown.
 */
package com.ixvinor.rummygamesunnyleone.code;

import com.ixvinor.rummygamesunnyleone.game_utils.EventSender;

class ScreenRefreshRunnable implements Runnable {
    final TutorialCompleteRunnable owner;

    ScreenRefreshRunnable(TutorialCompleteRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        try {
            EventSender.sendFindTableAndJoin(owner.outer.tutorial.commonData);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
