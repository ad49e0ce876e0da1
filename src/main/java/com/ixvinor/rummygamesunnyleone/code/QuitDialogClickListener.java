/*
 * Handles both quit dialog buttons. Every click closes the dialog and plays the click sound; only
 * the yes button emits QUIT with an empty JSON object and then finishes the activity.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.view.View;

import com.ixvinor.rummygamesunnyleone.game_utils.CommonData;

import org.json.JSONObject;

class QuitDialogClickListener implements View.OnClickListener {
    QuitDialogClickListener(ActivityUpDown7 activity) {
        this.activity = activity;
    }

    final ActivityUpDown7 activity;

    @Override
    public void onClick(View v) {
        activity.quitDialog.dismiss();
        CommonData.managerHelper.playBtnClick();
        if (v == activity.quitDialog.getYesButton()) {
            CommonData.dataHelper.emit("QUIT", new JSONObject());
            //send request to quit from table
            activity.finish();
        }
    }
}
