/*
 * Runs a close tap on the exit dialog's handler. It plays the click sound for any view. For the
 * close button or its transparent background, it also sends a close feedback event when ratings
 * are shown (exitState 2), then calls the listener's onExit.
 */
package app.dialog;

import android.view.View;

import com.ixvinor.rummygamesunnyleone.game_utils.CommonData;

class DismissClickTask implements Runnable {

   
    final CloseClickListener clickListener;
    final View view;


    DismissClickTask(CloseClickListener clickListener,
                     View view) {
        this.clickListener = clickListener;
        this.view = view;
    }

    @Override
    public void run() {
        try {

            CommonData.managerHelper.playBtnClick();
            if (view == clickListener.owner.closeButton || view == clickListener.owner.closeBackground) {
                if (clickListener.owner.exitState == 2)
                    clickListener.owner.sendFeedback("close");
                clickListener.owner.listener.onExit();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
