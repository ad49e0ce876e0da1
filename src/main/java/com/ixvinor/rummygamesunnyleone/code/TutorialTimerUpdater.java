/*
 * Updates the tutorial chips display after a change. It counts up over 500 ms from chips minus the
 * owner's delay to chips, then writes the compact value and sets the player seat's balance.
 */
package com.ixvinor.rummygamesunnyleone.code;

import com.ixvinor.rummygamesunnyleone.game_utils.CommonData;
import com.ixvinor.rummygamesunnyleone.game_utils.NumberFormatUtils;

class TutorialTimerUpdater implements Runnable {
    final TutorialDelayTask3 owner;

    TutorialTimerUpdater(final TutorialDelayTask3 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // When commonData is null, nothing changes.
        if (owner.activity.commonData != null) {
            // The count-up runs only below 999,999,999. For example, chips of 5,000 and a delay of
            // 1,000 animate from 4,000 to 5,000.
            if (owner.activity.commonData.chips < 999999999L) {
                CommonData.animateTextValue(owner.activity.chipsText, (int) (owner.activity.commonData.chips - owner.delay), (int) owner.activity.commonData.chips, 500);
            }
            owner.activity.chipsText.setText(NumberFormatUtils.formatCompact(owner.activity.commonData.chips));
            owner.activity.playerSeat.setBalance(owner.activity.commonData.chips);
        }
    }
}
