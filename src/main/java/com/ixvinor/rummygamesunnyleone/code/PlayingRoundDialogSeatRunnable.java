/*
 * Updates one opponent seat's chip balance in the offline game from a JSON object that holds an
 * "si" seat index and a "chips" value.
 */
package com.ixvinor.rummygamesunnyleone.code;

import org.json.JSONObject;

import com.ixvinor.rummygamesunnyleone.game_utils.SeatView;

class PlayingRoundDialogSeatRunnable implements Runnable {
    final PlayingRoundDialogHost dialogHost;
    final JSONObject data;

    PlayingRoundDialogSeatRunnable(PlayingRoundDialogHost playingRoundDialog,JSONObject pData){
        dialogHost =playingRoundDialog;
        data= pData;
    }

    @Override
    public void run() {
        try{
            int si = data.getInt("si");
            SeatView sv = PlayingOffline.getSeat(dialogHost.listener.offline, si);
            // The player's own seat and empty seats are left alone. A missing key makes getInt or
            // getLong throw, and the catch prints it.
            if ((si != dialogHost.listener.offline.mySeat) && sv.isOccupied()) {
                sv.setBalance(data.getLong("chips"));
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
}
