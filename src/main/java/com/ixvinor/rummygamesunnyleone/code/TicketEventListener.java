package com.ixvinor.rummygamesunnyleone.code;

import app.dialog.BootedOutDialog;

import com.ixvinor.rummygamesunnyleone.game_utils.CommonData;

import org.json.JSONObject;

class TicketEventListener implements BootedOutDialog.Listener {
    final EventRunnable2 holder;

    TicketEventListener(EventRunnable2 holder) {
        this.holder = holder;
    }

    @Override
    public void onClose() {
        // Both actions send an empty payload and then dismiss the dialog if it is showing.
        JSONObject json = new JSONObject();
        CommonData.dataHelper.sendEvent("LT", json);
        holder.host.activity.bootedOutDialog.dismissIfShowing();
    }

    @Override
    public void onAction() {
        // The loader is paused only while SWTL is sent and resumed right after.
        holder.host.activity.loader.pause();
        JSONObject json = new JSONObject();
        CommonData.dataHelper.sendEvent("SWTL", json);
        holder.host.activity.loader.resume();
        holder.host.activity.bootedOutDialog.dismissIfShowing();
    }
}
