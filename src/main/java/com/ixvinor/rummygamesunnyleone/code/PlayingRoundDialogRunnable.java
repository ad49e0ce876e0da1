/*
 * Resets the offline table after a round dialog, reached through PlayingRoundDialogHost. It hides
 * the deal info view, refreshes the seats, hides the actions and clears three round flags.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.view.View;

class PlayingRoundDialogRunnable implements Runnable {
    final PlayingRoundDialogHost dialogHost;

    PlayingRoundDialogRunnable(PlayingRoundDialogHost dialogPlaying){
        dialogHost = dialogPlaying;
    }

    @Override
    public void run() {
        try{
            dialogHost.listener.offline.dealInfoView.setVisibility(View.INVISIBLE);
            dialogHost.listener.offline.refreshSeatUiState();
            dialogHost.listener.offline.hideActions();
            // If an earlier view call throws, the catch skips these flag resets.
            dialogHost.listener.offline.isRoundStarted = false;
            dialogHost.listener.offline.cardsReady = false;
            dialogHost.listener.offline.pendingFlag = false;
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
}
