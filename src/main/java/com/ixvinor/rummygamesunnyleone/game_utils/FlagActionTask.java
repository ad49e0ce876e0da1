/*
 * Runnable that handles a flag message from SocketMessageParser: it stores the flag on the shared
 * owner.owner object, closes the loader, then shows the dialog that the flag calls for.
 * ButtonClickHandler, NoChipsListener and LastPlayListener hold this task and read those same
 * shared fields when the player acts.
 */
package com.ixvinor.rummygamesunnyleone.game_utils;

import android.app.Activity;

import app.dialog.OutOfChipsDialog;
import app.dialog.PlayerExitDialog;

import com.ixvinor.rummygamesunnyleone.code.Activity_Share;

import org.json.JSONObject;

/**
 * Task which handles the flag action message structure
 */
class FlagActionTask implements Runnable {
    final SocketMessageParser owner;
    final JSONObject data;
    final JSONObject payload;
    final String primaryArg;
    final String secondaryArg;

    FlagActionTask(SocketMessageParser owner, JSONObject data, JSONObject payload, String primaryArg, String secondaryArg) {
        this.owner = owner;
        this.data = data;
        this.payload = payload;
        this.primaryArg = primaryArg;
        this.secondaryArg = secondaryArg;
    }

    @Override
    public void run() {
        try {
            // A missing flag becomes "", so the later equalsIgnoreCase checks never meet null and
            // fall through to the generic dialog.
            if (data.has("flag")) {
                this.owner.owner.flag = data.getString("flag");
            } else {
                this.owner.owner.flag = "";
            }

            this.owner.owner.userData.dismissLoader();

            // While shuffling, an hourly bonus is passed raw to the share screen and no dialog is
            // shown.
            if (this.owner.owner.flag.equalsIgnoreCase("hourlybonus")
                    && this.owner.owner.userData.isShuffling
                    && Activity_Share.shareCallback != null) {
                Activity_Share.shareCallback.onEvent(this.owner.label, this.owner.json);
                return;
            }

            if (this.owner.owner.flag.equalsIgnoreCase("noChips")) {
                try {

                    // Closes any dialog still showing before its reference is overwritten.
                    if (this.owner.owner.loadingDialog != null && this.owner.owner.loadingDialog.isShowing())
                        this.owner.owner.loadingDialog.dismiss();

                    this.owner.owner.loadingDialog = new OutOfChipsDialog(this.owner.owner.context, new NoChipsListener(this));

                    this.owner.owner.loadingDialog.showSafely();
                    this.owner.owner.loadingDialog.bindOffer(this.payload);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (this.owner.owner.flag.equalsIgnoreCase("lastPlay")) {
                try {
                    owner.owner.alertDialog = new PlayerExitDialog(this.owner.owner.context, new LastPlayListener(this));
                    // The context must be an Activity; the exit dialog is shown and filled only
                    // while that Activity is not finishing.
                    if (!((Activity) this.owner.owner.context).isFinishing()) {
                        owner.owner.alertDialog.show();
                        owner.owner.alertDialog.setJsonData(this.payload);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // Every other flag, including "", gets the generic dialog. Its listener is stored
                // so ButtonClickHandler can later start its chip animation.
                this.owner.owner.listener = this.owner.owner.userData.showDialogWithMessage(this.primaryArg, this.secondaryArg, 1, new ButtonClickHandler(this));
                // The hourly bonus animates once when shown and again when ButtonClickHandler
                // handles the tap.
                if (this.owner.owner.flag.equalsIgnoreCase("hourlybonus")) {
                    this.owner.owner.listener.animateChips();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
