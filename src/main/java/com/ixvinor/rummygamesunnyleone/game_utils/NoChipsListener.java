/*
 * Out-of-chips dialog callbacks; both close the dialog that FlagActionTask stored on the shared
 * owner.
 */
package com.ixvinor.rummygamesunnyleone.game_utils;

import android.app.Activity;
import android.content.Intent;

import app.dialog.OutOfChipsDialog;

import com.ixvinor.rummygamesunnyleone.code.Store;

class NoChipsListener implements OutOfChipsDialog.DialogCallback {
    final FlagActionTask parent;

    NoChipsListener(FlagActionTask parent) {
        this.parent = parent;
    }

    @Override
    public void onDismiss() {
        if (parent.owner.owner.loadingDialog != null) {
            parent.owner.owner.loadingDialog.dismissSafely();
        }
    }

    @Override
    public void onShow() {
        // Opens the Store only with a non-null context, which must be an Activity, and a non-empty
        // lastMessage; the dialog is closed either way.
        if (parent.owner.owner.context != null && !parent.owner.owner.userData.lastMessage.equalsIgnoreCase("")) {
            Intent intent = new Intent(parent.owner.owner.context, Store.class);
            ((Activity) parent.owner.owner.context).startActivity(intent);
        }
        if (parent.owner.owner.loadingDialog != null) {
            parent.owner.owner.loadingDialog.dismissSafely();
        }
    }
}
