/*
 * Handles a posted click on the pool rummy tables screen. The close controls finish the screen.
 * The player-count labels and toggles request the category list for 5 or 3 players. Help opens the
 * help screen, and play emits FTAJPM for the category picked on the seek bar. Clicks on other
 * views do nothing.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.content.Intent;
import android.view.View;

import com.ixvinor.rummygamesunnyleone.game_utils.CommonData;
import com.ixvinor.rummygamesunnyleone.game_utils.EventSender;
import com.ixvinor.rummygamesunnyleone.game_utils.Logger;
import com.ixvinor.rummygamesunnyleone.game_utils.TrackingHelper;

import org.json.JSONException;
import org.json.JSONObject;

class TablesClickHandler implements Runnable {
    final PoolRummyTables tables;
    final View clicked;

    TablesClickHandler(PoolRummyTables poolRummyTables, View view) {
        this.tables = poolRummyTables;
        this.clicked = view;
    }

    @Override
    public void run() {
        try {
            // The close button and its background both fall through to finish().
            if (clicked != tables.closeButton && clicked != tables.closeBackground) {
                if (clicked == tables.upToFivePlayersLabel || clicked == tables.upToFivePlayersButton) {
                    // Only sends a request when the 5-player toggle reads unchecked at the time
                    // this runs; label and toggle share one branch.
                    if (!tables.upToFivePlayersButton.isChecked()) {
                        tables.uiHelper.showDefaultLoader();
                        EventSender.sendPoolCategoryList(tables.uiHelper, 5);
                    }
                } else if (clicked == tables.threePlayersLabel || clicked == tables.threePlayersButton) {
                    // The same check applies to the 3-player toggle before requesting that list.
                    if (!tables.threePlayersButton.isChecked()) {
                        tables.uiHelper.showDefaultLoader();
                        EventSender.sendPoolCategoryList(tables.uiHelper, 3);
                    }
                } else if (clicked == tables.helpButton) {
                    Intent intent = new Intent(tables.context, PoolRummyHelp.class);
                    // The help screen receives hidePlay set to true.
                    intent.putExtra("hidePlay", true);
                    tables.startActivity(intent);
                    TrackingHelper.sendTrackEvent("track_primary_data", "screen", "pool_rummy", "help", "click", "", "");
                } else if (clicked == tables.playButton) {
                    try {
                        tables.uiHelper.showDefaultLoader();
                        JSONObject payload = new JSONObject();
                        // The seek bar's progress indexes events, so progress 2 picks the third
                        // category's _id. An out-of-range index or a missing _id throws
                        // JSONException, which is logged here with the loader already showing.
                        payload.put("catid", tables.events.getJSONObject(tables.poolSeekBar.getProgress()).getString("_id"));
                        CommonData.dataHelper.emit("FTAJPM", payload);
                    } catch (JSONException e) {
                        Logger.logException("PoolRummyTables", "btnPlay", e);
                    }
                }
            } else {
                tables.finish();
            }
        } catch (Exception e2) {
            // Other failures are printed and leave the screen as it is.
            e2.printStackTrace();
        }
    }
}
