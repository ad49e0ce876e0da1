/*
 * Plays end-of-round winner effects for the offline game from the owner task's seat data. Seats
 * whose entry has _iw equal to 1 get the winner animation when the mode is 1, or mode 2 with an
 * index of 1 or less. When the index is 2, each seat id in the "win" array gets a chip-win display
 * using the Chips value of its matching entry. Any error is logged as "Win Error 11".
 */
package com.ixvinor.rummygamesunnyleone.code;

import com.ixvinor.rummygamesunnyleone.game_utils.CommonData;
import com.ixvinor.rummygamesunnyleone.game_utils.Logger;

import org.json.JSONArray;
import org.json.JSONObject;

class PlayingOfflineWinRunnable implements Runnable {
    final EventDataTimerTask owner;

    PlayingOfflineWinRunnable(EventDataTimerTask eventDataTimerTask) {
        this.owner = eventDataTimerTask;
    }

    @Override
    public void run() {
        try {
            // Example: mode 2 with index 2 skips the animation, and only the chip display below
            // runs.
            if ((this.owner.host.listener.offline.gameMode == (byte) 2 && this.owner.index <= (byte) 1) || this.owner.host.listener.offline.gameMode == (byte) 1) {
                boolean soundPlayed = false;
                for (int j = 0; j < this.owner.dataArray.length(); j++) {
                    JSONObject object = this.owner.dataArray.getJSONObject(j);
                    int si = object.getInt("si");
                    if (object.getInt("_iw") == 1) {
                        PlayingOffline.getSeat(this.owner.host.listener.offline, si).startWinnerAnimation();
                        // The flag keeps a round with several winners from playing the winner
                        // sound more than once.
                        if (!soundPlayed) {
                            CommonData.managerHelper.playGameWinner();
                            soundPlayed = true;
                        }
                    }
                }
            }
            if (this.owner.index == (byte) 2) {
                JSONArray array = this.owner.dataObject.getJSONArray("win");

                for (int i = 0; i < array.length(); i++) {
                    String name = "";
                    long chip = 0;

                    // A win seat with no matching entry shows chip 0.
                    for (int k = 0; k < this.owner.dataArray.length(); k++) {
                        if (this.owner.dataArray.getJSONObject(k).getInt("si") == array.getInt(i)) {
                            chip = this.owner.dataArray.getJSONObject(k).getLong("Chips");
                            name = this.owner.dataArray.getJSONObject(k).getString("pp");
                            break;
                        }
                    }
                    // Only the first winner plays the coin sound; both branches show the same chip
                    // win.
                    if (i == 0) {
                        CommonData.managerHelper.playCoinCollect();
                        PlayingOffline.showChipWin(this.owner.host.listener.offline, true, PlayingOffline.getSeat(this.owner.host.listener.offline, array.getInt(i)), chip);
                    } else {
                        PlayingOffline.showChipWin(this.owner.host.listener.offline, true, PlayingOffline.getSeat(this.owner.host.listener.offline, array.getInt(i)), chip);
                    }
                }
            }

        } catch (Exception ex) {
            Logger.logException("PlayingOffline", "Win Error 11", ex);
        }
    }
}
