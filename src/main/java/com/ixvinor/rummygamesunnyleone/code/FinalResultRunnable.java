/*
 * Handles a round-result response. It resets the table, starts a win animation for each listed
 * winner when the response is final, then schedules a ShowDialogRunnable on the table's card
 * handler.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.os.Handler;

import org.json.JSONArray;
import org.json.JSONObject;

class FinalResultRunnable implements Runnable {
    final ServerEventTask outer;
    final JSONObject response;

    FinalResultRunnable(ServerEventTask serverEventTask, JSONObject response) {
        this.outer = serverEventTask;
        this.response = response;
    }

    public void run() {
        // Non-final results show the dialog after 1 ms. Final ones wait 5000 ms while the winner
        // animations started below run.
        int delay = 1;
        try {
            ServerEventTask serverEventTask = this.outer;
            serverEventTask.holder.callbreak.resetTable();
            if (this.response.getInt("final") == 1) {
                delay = 5000;
                JSONArray winners = this.response.getJSONArray("winners");
                int index = 0;
                while (index < winners.length()) {
                    // Each entry is an int passed to findSeatUser. A missing key, a non-int entry
                    // or a null seat throws, and the catch below then skips scheduling the dialog.
                    this.outer.holder.callbreak.findSeatUser(winners.getInt(index)).startWinAnimation();
                    index++;
                }
            }
            // Clearing the handler drops any dialog scheduled earlier on it, so only this one
            // stays queued.
            if (this.outer.holder.callbreak.cardHandler != null) {
                this.outer.holder.callbreak.cardHandler.removeCallbacksAndMessages(null);
            } else {
                this.outer.holder.callbreak.cardHandler = new Handler();
            }
            this.outer.holder.callbreak.cardHandler.postDelayed(new ShowDialogRunnable(this), delay);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
