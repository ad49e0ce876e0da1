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
            // Winners are marked on every call in mode 1. In mode 2 they are marked only while
            // index is 0 or 1.
            if ((this.owner.host.listener.offline.gameMode == (byte) 2 && this.owner.index <= (byte) 1) || this.owner.host.listener.offline.gameMode == (byte) 1) {
                boolean soundPlayed = false;
                for (int j = 0; j < this.owner.array.length(); j++) {
                    JSONObject object = this.owner.array.getJSONObject(j);
                    int si = object.getInt("si");
                    if (object.getInt("_iw") == 1) {
                        this.owner.host.listener.offline.getSeat(si).showWinner();
                        // However many winners there are, the win sound plays once.
                        if (!soundPlayed) {
                            CommonData.managerHelper.playWinSound();
                            soundPlayed = true;
                        }
                    }
                }
            }
            // Chips are animated only at index 2, once per seat listed in "win".
            if (this.owner.index == (byte) 2) {
                JSONArray array = this.owner.data.getJSONArray("win");

                for (int i = 0; i < array.length(); i++) {
                    String name = "";
                    long chip = 0;

                    // Finds the entry whose si matches this winner. If none matches, the name
                    // stays empty and chips stays 0.
                    for (int k = 0; k < this.owner.array.length(); k++) {
                        if (this.owner.array.getJSONObject(k).getInt("si") == array.getInt(i)) {
                            chip = this.owner.array.getJSONObject(k).getLong("Chips");
                            name = this.owner.array.getJSONObject(k).getString("pp");
                            break;
                        }
                    }
                    // Only the first winner plays the chip sound. The animation call is the same
                    // for every winner.
                    if (i == 0) {
                        CommonData.managerHelper.playChipsSound();
                        this.owner.host.listener.offline.animateWinChips(this.owner.host.listener.offline.getSeat(array.getInt(i)), name, this.owner.host.listener.offline.data.potValue, chip);
                    } else {
                        this.owner.host.listener.offline.animateWinChips(this.owner.host.listener.offline.getSeat(array.getInt(i)), name, this.owner.host.listener.offline.data.potValue, chip);
                    }
                }
            }

        } catch (Exception ex) {
            Logger.logException("PlayingOffline", "Win Error 11", ex);
        }
    }
}
