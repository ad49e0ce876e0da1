/*
 * Handles a tap on the keep or re-pick button. It plays the click sound, builds a tracking record
 * of the deck type and pick and undo counts, then either keeps the re-picked card or emits a
 * REPICK request, and sends the record last.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.view.View;

import com.ixvinor.rummygamesunnyleone.game_utils.CommonData;
import com.ixvinor.rummygamesunnyleone.game_utils.TrackingHelper;
import com.ixvinor.rummygamesunnyleone.game_utils.TrackingHelper.TrackingData;

import org.json.JSONObject;

class PlayingDeckTrackRunnable implements Runnable {
    final PlayingClickListener6 listener;
    final View view;

    PlayingDeckTrackRunnable(PlayingClickListener6 playingClickListener6, View view) {
        this.listener = playingClickListener6;
        this.view = view;
    }

    @Override
    public void run() {
        try {
            CommonData.managerHelper.playBtnClick();
            TrackingData trackingData = new TrackingData();
            trackingData.setLabel(this.listener.playing.gameTypeName);
            trackingData.setOption("deck");
            // Deck type precedence: any positive repickCost gives paid; otherwise one or more
            // draws gives free_existing; otherwise it stays free_new. For example, repickCost 0
            // with draws 2 yields free_existing.
            String deckType = "free_new";
            if (this.listener.playing.repickCost > 0) {
                deckType = "paid";
            } else if (this.listener.playing.gameData.draws >= 1) {
                deckType = "free_existing";
            }
            // The name uses the next pick number, so a paid deck with pickCount 0 becomes paid_1,
            // while detail3 keeps the raw count of 0.
            trackingData.setName(deckType + "_" + (this.listener.playing.pickCount + 1));
            trackingData.setDetail1(this.listener.playing.gameId);
            trackingData.setDetail2("" + this.listener.playing.undoCount);
            trackingData.setDetail3("" + this.listener.playing.pickCount);
            // Buttons are matched by reference. A view that is neither button still sends the
            // tracking event, just with no action set.
            if (this.view == this.listener.playing.keepButton) {
                this.listener.playing.keepPickedCard(this.listener.playing.rePickedCard);
                trackingData.setAction("keep");
            } else if (this.view == this.listener.playing.repickButton) {
                // The re-pick is requested by emitting REPICK with an empty JSON object; no card
                // changes locally in this branch.
                CommonData.dataHelper.emit("REPICK", new JSONObject());
                trackingData.setAction("re_pick");
            }
            TrackingHelper.sendTrackEventObject(trackingData.getData());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
