package com.ixvinor.rummygamesunnyleone.code;

import com.ixvinor.rummygamesunnyleone.game_utils.NumberFormatUtils;

class TutorialTimerUpdater implements Runnable {
    final TutorialDelayTask3 owner;

    TutorialTimerUpdater(final TutorialDelayTask3 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.playing.userInfo != null) {
            // The counter animates only below 999999999, where the (int) casts keep the value. For
            // example, chips 5000 and delay 200 animate from 4800 to 5000 over 500 ms.
            if (owner.playing.chips < 999999999L) {
                owner.playing.animateTimer(owner.playing.chipsText, (int) (owner.playing.chips - owner.delay), (int) owner.playing.chips, 500);
            }
            owner.playing.chipsText.setText(NumberFormatUtils.formatCompact(owner.playing.chips));
            owner.playing.updateChipsLayout();
        }
    }
}
