package com.ixvinor.rummygamesunnyleone.code;

import app.dialog.OpenBasketDialog;

import com.ixvinor.rummygamesunnyleone.game_utils.EventSender;

/**
 * Open-basket dialog listener. Finishing marks the basket claimed and sends the coupon logic
 * event.
 */
class ShareDialogCallback implements OpenBasketDialog.OpenBasketListener {

    final GameEventTask owner;

    ShareDialogCallback(GameEventTask owner) {
        this.owner = owner;
    }

    @Override
    public void onFinished() {
        // Flag is set before the event goes out.
        owner.owner.activity.basketClaimed = true;

        EventSender.sendCpnLogicEvent();
    }

    // Hide dialog
    @Override
    public void close() {
        owner.owner.activity.openBasketDialog.dismiss();
    }
}
