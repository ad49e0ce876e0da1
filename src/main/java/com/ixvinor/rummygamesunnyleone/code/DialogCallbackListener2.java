/*
 * Callback for the offline basket dialog. On finish it marks the basket opened and sends an event.
 * On close it dismisses the dialog.
 */
package com.ixvinor.rummygamesunnyleone.code;

import app.dialog.TableScreen;

import com.ixvinor.rummygamesunnyleone.game_utils.EventSender;

class DialogCallbackListener2 implements TableScreen.OpenBasketListener {

    final PlayingRoundDialogHost owner;

    DialogCallbackListener2(PlayingRoundDialogHost owner)
    {
        this.owner = owner;
    }

    @Override
    public void onFinished() {
        try {
            // The flag is set before the event is sent, so it is already true if sending throws.
            owner.listener.offline.isBasketOpened = true;
            // Exceptions here are printed, not thrown, so a failed send still leaves
            // isBasketOpened set.
            EventSender.sendCpnLogicEvent();
        }
        catch(Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void close() {
        try {
            // A missing dialog throws here, and the catch prints it.
            owner.listener.offline.openBasketDialog.dismiss();
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
