/*
 * Click handler shared by ClaimPrizeDialog's close button and backdrop. Each click drops anything
 * still pending on the dialog's handler, creating the handler on first use. It then plays the
 * click sound and posts a CloseCheckRunnable, so at most one close check is pending at a time.
 */
package app.dialog;

import android.os.Handler;
import android.view.View;

import com.ixvinor.rummygamesunnyleone.game_utils.CommonData;

class CloseClickListener2 implements View.OnClickListener {
    final ClaimPrizeDialog dialog;

    CloseClickListener2(ClaimPrizeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (this.dialog.handler != null) {
            this.dialog.handler.removeCallbacksAndMessages(null);
        } else {
            this.dialog.handler = new Handler();
        }
        CommonData.managerHelper.playBtnClick();
        this.dialog.handler.post(new CloseCheckRunnable(this, view));
    }
}
