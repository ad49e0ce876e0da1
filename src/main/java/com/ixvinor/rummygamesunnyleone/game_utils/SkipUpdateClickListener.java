package com.ixvinor.rummygamesunnyleone.game_utils;

import android.view.View;

/**
 * Buttons of the skip and timer update popups. Skip closes the popup and connects to the game
 * server; Update opens the store page.
 */
class SkipUpdateClickListener implements View.OnClickListener {
    final UpdatePopupTask task;

    SkipUpdateClickListener(UpdatePopupTask updatePopupTask) {
        this.task = updatePopupTask;
    }

    @Override
    public void onClick(View v) {
        ServerManager.gameState.dismissPopup();
        if (v == ServerManager.gameState.getSecondaryButton()) {
            Logger.logError("ChooseServerManager", "Update skipped, connecting server..........!");
            CommonData.dataHelper.connect();
        } else {
            MandatoryUpdateClickListener.openStore(v.getContext());
        }
    }
}
