/*
 * Runs on the host handler after a tap: plays the click sound, then calls the host listener's
 * onPlayNow; any exception, including a null listener, is printed and swallowed.
 */
package app.dialog;

import com.ixvinor.rummygamesunnyleone.game_utils.CommonData;

class ClockRefreshTask implements Runnable {

    final ClockClickListener owner;

    ClockRefreshTask(ClockClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        try {
            CommonData.managerHelper.playBtnClick();
            owner.host.listener.onPlayNow();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
