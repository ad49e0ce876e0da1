/*
 * Plays the click sound and posts a CounterStepTask for the tapped view on the dialog's handler,
 * so the step runs after this click callback returns.
 */
package app.dialog;

import android.os.Handler;
import android.view.View;

import com.ixvinor.rummygamesunnyleone.game_utils.CommonData;

class CounterClickListener implements View.OnClickListener {
    final FriendTableDialog dialog;

    CounterClickListener(FriendTableDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        try {
            CommonData.managerHelper.playBtnClick();
            // The handler is stored on the dialog, created on the first click and shared by later
            // clicks.
            if (this.dialog.handler == null) {
                this.dialog.handler = new Handler();
            }
            this.dialog.handler.post(new CounterStepTask(this, view));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
