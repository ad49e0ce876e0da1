/*
 * Plays the click sound and calls the host listener's onLearnToPlay; any exception thrown on the
 * way is printed and swallowed.
 */
package app.dialog;

import com.ixvinor.rummygamesunnyleone.game_utils.CommonData;

class ExitPromptRefreshTask implements Runnable {

    final ExitPromptListener owner;

    ExitPromptRefreshTask(ExitPromptListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        try {

            CommonData.managerHelper.playBtnClick();
            owner.host.listener.onLearnToPlay();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
