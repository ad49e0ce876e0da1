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
            dialogHost.listener.offline.roundInfoPanel.setVisibility(View.INVISIBLE);
            dialogHost.listener.offline.resetRoundCards();
            dialogHost.listener.offline.resetRoundButtons();
            dialogHost.listener.offline.roundStarted = false;
            dialogHost.listener.offline.cardsDealt = false;
            dialogHost.listener.offline.dealInProgress = false;
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
}
