/*
 * Applies a chip balance update from a JSON message to one seat, skipping the player's own seat
 * and inactive seats.
 */
package com.ixvinor.rummygamesunnyleone.code;

import org.json.JSONObject;

import com.ixvinor.rummygamesunnyleone.game_utils.SeatView;

class PlayingChipsUpdateTask implements Runnable {

    final PlayingRoundHost owner;

    final JSONObject json;

    PlayingChipsUpdateTask(PlayingRoundHost owner,JSONObject jsonObject)
    {
        this.owner = owner;

        this.json = jsonObject;
    }

    @Override
    public void run() {
        try
        {
            // A missing or non-integer "si" throws JSONException, and the catch prints it.
            int si = json.getInt("si");

            SeatView player = owner.listener.playing.getSeatByIndex(si);
            // The player's own seat index is skipped, so its balance changes only through other
            // paths.
            if(si != owner.listener.playing.mySeatIndex) {
                if (player.isActive) {
                    // Read only for active seats. A missing "chips" key throws and is printed.
                    player.setBalance(json.getLong("chips"));
                }
            }
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }
}
