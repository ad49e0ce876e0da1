/*
 * Runs on the UI thread after a non-maintenance selection response and chooses between an update
 * popup and connecting. With no popType it connects the socket straight away. "skip" and "timer"
 * show a two-button Update/Skip popup, and "mandatory" shows a one-button Update popup, each with
 * its own click listener. An unknown popType shows nothing and does not connect, and any exception
 * is only printed.
 */
package com.ixvinor.rummygamesunnyleone.game_utils;

import com.ixvinor.rummygamesunnyleone.R;

import org.json.JSONObject;

class UpdatePopupTask implements Runnable {
    final ServerResponseListener handler;
    final JSONObject response;

    UpdatePopupTask(ServerResponseListener serverResponseListener, JSONObject resposne) {
        this.handler = serverResponseListener;
        this.response = resposne;
    }

    @Override
    public void run() {
        try {
            response.has("popType");
            boolean isConnect = false;
            if(response.has("popType")) {
                String type = response.getString("popType");
                // message is required whenever popType is present; without it, the exception skips
                // every popup and the connect.
                String message = response.getString("message");
                // A timer with updatTime 0 or less becomes mandatory, but its message still gets
                // the time filled in. For example, "Update in <n>s" with updatTime 30 becomes
                // "Update in 30s" in a timer popup; with 0 it becomes "Update in 0s" in a
                // mandatory popup.
                if(type.equalsIgnoreCase("timer")){
                       if(response.getInt("updatTime") <= 0){
                           type = "mandatory";
                       }
                       message = response.getString("message").replace("<n>",response.getString("updatTime"));
                }
                if(type.equalsIgnoreCase("skip")) {
                    GlobalAlertDialog dialog = ServerManager.gameState.showDialogWithMessage("Update", message, 2, new SkipUpdateClickListener(this));
                    dialog.setYesText("Update!");
                    dialog.setButtonBackground(dialog.getYesButton(), R.drawable.btn_yes);
                    dialog.setNoText("Skip");
                }
                else if(type.equalsIgnoreCase("timer")){
                    GlobalAlertDialog dialog = ServerManager.gameState.showDialogWithMessage("Update", message, 2, new SkipUpdateClickListener(this));
                    dialog.setYesText("Update!");
                    dialog.setButtonBackground(dialog.getYesButton(), R.drawable.btn_yes);
                    dialog.setNoText("Skip");
                }
                else if(type.equalsIgnoreCase("mandatory")) {
                    GlobalAlertDialog dialog = ServerManager.gameState.showDialogWithMessage("Update", message, 1, new MandatoryUpdateClickListener(this));
                    dialog.setOkText("Update!");
                    dialog.setButtonBackground(dialog.getOkButton(), R.drawable.btn_yes);
                }
            }
            else {
                isConnect = true;
            }
            // Only the no-popType branch sets isConnect, so no popup path connects here.
            if(isConnect) {
                Logger.logError("ChooseServerManager", "Connecting server..........!");
                CommonData.dataHelper.connect();
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
}
