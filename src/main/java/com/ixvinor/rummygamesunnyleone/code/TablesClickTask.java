/*
 * Handles a click on the deal rummy tables screen by matching the view against the screen's
 * controls. Close or back finishes the screen. The text or radio for a player count shows a loader
 * and requests the deal category list for 5 or 2 players. Help opens DealRummyHelp with "hidePlay"
 * set to true and sends a tracking event. Views that match nothing are ignored, and exceptions are
 * printed.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.content.Intent;
import android.view.View;

import com.ixvinor.rummygamesunnyleone.game_utils.EventSender;
import com.ixvinor.rummygamesunnyleone.game_utils.TrackingHelper;

class TablesClickTask implements Runnable {

    final DealRummyTables tables;
    final View view;

    TablesClickTask(DealRummyTables tables, View view) {
        this.tables = tables;
        this.view = view;
    }

    public void run() {
        try {
            // click on close button or back button
            if (view == tables.closeButton || view == tables.closeBackImage) {
                tables.finish();
            }
            // click - 5 player button
            else if (view == tables.upTo5PlayersText || view == tables.upTo5PlayersRadio) {
                // The loader is shown before the request; the 2-player branch follows the same
                // order.
                tables.helper.showDefaultLoader();
                EventSender.sendDealCategoryList(tables.helper, 5);
            }
            // click - 2 player button
            else if (view == tables.twoPlayersText || view == tables.twoPlayersRadio) {
                tables.helper.showDefaultLoader();
                EventSender.sendDealCategoryList(tables.helper, 2);
            }
            // else click on help button
            else if (view == tables.helpButton) {
                Intent intent = new Intent(tables, DealRummyHelp.class);
                intent.putExtra("hidePlay", true);
                tables.startActivity(intent);

                  /* send tracking event */
                TrackingHelper.sendTrackEvent("track_primary_data", "screen", "deal_rummy", "help", "click", "", "");


            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
