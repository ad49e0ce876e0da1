package com.ixvinor.rummygamesunnyleone.code;

import com.ixvinor.rummygamesunnyleone.game_utils.CommonData;
import com.ixvinor.rummygamesunnyleone.game_utils.Logger;

import org.json.JSONObject;

import app.dialog.BootedOutDialog;

class RejoinCallback implements BootedOutDialog.Listener {
    final DialogHolder outer;

    RejoinCallback(DialogHolder dialogHolder) {
        this.outer = dialogHolder;
    }

    /**
     * Declining sends LT with an empty payload before dismissing.
     */
    @Override
    public void onClose() {
        CommonData.dataHelper.emit("LT", new JSONObject());
        this.outer.parent.dashboard.rejoinDialog.dismissDialog();
    }

    /**
     * Accepting sends JNBK with si -1, then triggers gameManager's rejoin. The dialog is dismissed
     * only if both succeed.
     */
    @Override
    public void onAction() {
        try {
            JSONObject payload = new JSONObject();
            payload.put("si", -1);
            CommonData.dataHelper.emit("JNBK", payload);
            this.outer.parent.dashboard.gameManager.onRejoin();
            this.outer.parent.dashboard.rejoinDialog.dismissDialog();
        } catch (Exception exception) {
            Logger.logException("Dashboard", "common.rejoin == 2 222 ", exception);
        }
    }
}
