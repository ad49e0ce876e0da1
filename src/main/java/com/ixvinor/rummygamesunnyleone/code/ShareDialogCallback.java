/*
 * Listens to the basket dialog. On finish it marks the artifact as collected on the playing screen
 * and sends the coupon logic event; on close it dismisses basketDialog.
 */
package com.ixvinor.rummygamesunnyleone.code;

import app.dialog.TableScreen;

import com.ixvinor.rummygamesunnyleone.game_utils.EventSender;

class ShareDialogCallback implements TableScreen.OpenBasketListener {

    final PlayingRoundHost owner;

    ShareDialogCallback(PlayingRoundHost owner) {
        this.owner = owner;
    }

    @Override
    public void onFinished() {
        owner.listener.playing.artifactCollected = true;

        EventSender.sendCpnLogicEvent();
    }

    // Hide dialog
    @Override
    public void close() {
        owner.listener.playing.basketDialog.dismiss();
    }
}
