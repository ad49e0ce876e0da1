package com.ixvinor.rummygamesunnyleone.code;

import android.view.View;

class PlayingRoundDialogRunnable implements Runnable {
    final PlayingRoundDialogHost dialogHost;

    PlayingRoundDialogRunnable(PlayingRoundDialogHost dialogPlaying){
        dialogHost = dialogPlaying;
    }

    @Override
    public void run() {
        // Steps run in order, so an exception stops the later resets and leaves the remaining
        // round flags unchanged.
        try{
            dialogHost.owner.playingOffline.roundInfoPanel.setVisibility(View.INVISIBLE);
            dialogHost.owner.playingOffline.resetRoundCards();
            dialogHost.owner.playingOffline.resetRoundButtons();
            dialogHost.owner.playingOffline.roundStarted = false;
            dialogHost.owner.playingOffline.cardsDealt = false;
            dialogHost.owner.playingOffline.dealInProgress = false;
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
}
