/*
 * Handles the booted-out dialog on the dashboard, which it reaches through the EventRunnable2's
 * host. Closing emits LT with an empty object and dismisses the dialog; the action emits JNBK and
 * shows the loader.
 */
package com.ixvinor.rummygamesunnyleone.code;

import com.ixvinor.rummygamesunnyleone.game_utils.CommonData;
import com.ixvinor.rummygamesunnyleone.game_utils.Logger;

import org.json.JSONObject;

import app.dialog.BootedOutDialog;

class RejoinCallback implements BootedOutDialog.Listener {
    final EventRunnable2 outer;

    RejoinCallback(EventRunnable2 dialogHolder) {
        this.outer = dialogHolder;
    }

    @Override
    public void onClose() {
        // No try block here, so if the emit throws, the dialog is not dismissed and the exception
        // propagates.
        CommonData.dataHelper.emit("LT", new JSONObject());
        this.outer.host.dashboard.bootedOutDialog.dismissIfShowing();
    }

    /**
     * Accepting sends JNBK with si -1, then shows the loader until the table arrives. The dialog is
     * dismissed only if both succeed.
     */
    @Override
    public void onAction() {
        try {
            JSONObject payload = new JSONObject();
            payload.put("si", -1);
            CommonData.dataHelper.emit("JNBK", payload);
            this.outer.host.dashboard.commonData.showDefaultLoader();
            this.outer.host.dashboard.bootedOutDialog.dismissIfShowing();
        } catch (Exception exception) {
            Logger.logException("Dashboard", "common.rejoin == 2 222 ", exception);
        }
    }
}
