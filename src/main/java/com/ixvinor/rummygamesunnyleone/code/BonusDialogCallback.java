package com.ixvinor.rummygamesunnyleone.code;

import app.dialog.SubmitWinnerDialog;

import com.ixvinor.rummygamesunnyleone.game_utils.CommonData;

class BonusDialogCallback implements SubmitWinnerDialog.SubmitWinnerListener {
    final BonusDialogHost owner;

    BonusDialogCallback(BonusDialogHost host) {
        owner = host;
    }

    @Override
    public void onClose() {
        owner.eventRunnable.host.dashboard.submitWinnerDialog.dismiss();
    }

    @Override
    public void onSubmit() {
        // The form data is sent to the server as "WINSBT". The dialog is not dismissed here; only
        // onClose does that.
        CommonData.dataHelper.emit("WINSBT", owner.eventRunnable.host.dashboard.submitWinnerDialog.collectFormData());
    }
}
