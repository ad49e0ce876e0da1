package com.ixvinor.rummygamesunnyleone.code;

import com.ixvinor.rummygamesunnyleone.game_utils.CommonData;
import com.ixvinor.rummygamesunnyleone.game_utils.Logger;

class DeclareButtonTask implements Runnable {
    final PlayingRoundDialogHost holder;

    DeclareButtonTask(PlayingRoundDialogHost playingRoundDialogHost) {
        this.holder = playingRoundDialogHost;
    }

    @Override
    public void run() {
        try {
            // Cards are refreshed before the declare-button decision, on either path.
            holder.owner.playing.refreshCards();
            // Stand-up or watching players never get the declare button; the case is only logged.
            if (holder.owner.playing.standUp || holder.owner.playing.watching) {
                Logger.logError("PlayingOffline", "DECLARE BUTTON NOT SHOWN standUp = " + holder.owner.playing.standUp + " Watching = " + holder.owner.playing.watching);
            } else {
                Logger.logError("PlayingOffline", "SHOW DECLARE BUTTON CALLED...........!");
                PlayingOffline.access$36100(holder.owner.playing, holder.owner.playing.declareButton);
            }
            // Bots are scheduled 1000 to 2000 ms later whether or not the button was shown, unless
            // an earlier step threw.
            holder.owner.playing.gameHandler.postDelayed(new ShuffleBotsTask(DeclareButtonTask.this), CommonData.randomInt(1000, 2000));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
