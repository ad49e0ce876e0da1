/*
 * Handles taps on ClaimPrizeDialog's claim button. It plays the click sound, then calls the
 * listener's onClaim directly, without the Handler post the close controls use.
 */
package app.dialog;

import android.view.View;

import com.ixvinor.rummygamesunnyleone.game_utils.CommonData;

class ClaimClickListener implements View.OnClickListener {
    final ClaimPrizeDialog dialog;

    ClaimClickListener(ClaimPrizeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        CommonData.managerHelper.playBtnClick();
        this.dialog.listener.onClaim();
    }
}
