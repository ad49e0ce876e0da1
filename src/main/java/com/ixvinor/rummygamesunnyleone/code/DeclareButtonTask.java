/*
 * Runs on the offline game's handler. It refreshes the card groups and shows the declare button
 * unless the player is standing up or watching. It then schedules ShuffleBotsTask after a random
 * delay of 1000 to 2000 ms, and that task carries the declare sequence on for the other seats.
 */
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
            holder.listener.offline.refreshCardGroups();
            if (holder.listener.offline.standingUp || holder.listener.offline.watchMode) {
                Logger.logError("PlayingOffline", "DECLARE BUTTON NOT SHOWN standUp = " + holder.listener.offline.standingUp + " Watching = " + holder.listener.offline.watchMode);
            } else {
                Logger.logError("PlayingOffline", "SHOW DECLARE BUTTON CALLED...........!");
                holder.listener.offline.showView(holder.listener.offline.declareButton);
            }
            // The follow-up is posted in both branches, so the other seats continue even when the
            // button stays hidden.
            holder.listener.offline.handler.postDelayed(new ShuffleBotsTask(DeclareButtonTask.this), CommonData.randomInt(1000, 2000));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
