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
        owner.screen.dialogs.submitDialog.dialog.dismiss();
    }

    @Override
    public void onSubmit() {
        // The dialog value is forwarded under "WINSBT". The dialog is not dismissed here; only
        // onClose does that.
        CommonData.dataHelper.notifyListeners("WINSBT", owner.screen.dialogs.submitDialog.dialog.getValue());
    }
}
