package app.dialog;

import android.view.View;

import com.ixvinor.rummygamesunnyleone.game_utils.CommonData;

class SubmitClickListener implements View.OnClickListener {

    final SubmitWinnerDialog dialog;

    SubmitClickListener(SubmitWinnerDialog submitDialog) {
        dialog=submitDialog;
    }

    @Override
    public void onClick(View v) {
        // Every click plays the click sound first, even when the view is neither close control.
        CommonData.managerHelper.playBtnClick();
        if (v == this.dialog.closeButton|| v ==this.dialog.closeImage) {
            this.dialog.callback.onClose();
        }

    }
}
