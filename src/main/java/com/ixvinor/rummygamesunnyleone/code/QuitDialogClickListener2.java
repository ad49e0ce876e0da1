/*
 * Handles both buttons of the Dashboard quit dialog. The dialog is dismissed and the click sound
 * played on any button, and only the yes button finishes the Dashboard.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.view.View;

import com.ixvinor.rummygamesunnyleone.game_utils.CommonData;

class QuitDialogClickListener2 implements View.OnClickListener {
    final QuitGameRunnable owner;

    QuitDialogClickListener2(QuitGameRunnable quitGameRunnable) {
        owner = quitGameRunnable;
    }

    @Override
    public void onClick(View view) {
        owner.dashboard.globalAlertDialog.dismiss();
        CommonData.managerHelper.playBtnClick();
        if (view == owner.dashboard.globalAlertDialog.getYesButton()) {
            owner.dashboard.finish();
        }
    }

}
