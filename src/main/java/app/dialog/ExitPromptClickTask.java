/*
 * Posted by PromptClickListener on the host's handler; plays the click sound and calls the host
 * listener's onDismiss, printing and swallowing any exception.
 */
package app.dialog;

import com.ixvinor.rummygamesunnyleone.game_utils.CommonData;

class ExitPromptClickTask implements Runnable {

    final PromptClickListener owner;

    ExitPromptClickTask(PromptClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        try {

            CommonData.managerHelper.playBtnClick();
            owner.host.listener.onDismiss();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
