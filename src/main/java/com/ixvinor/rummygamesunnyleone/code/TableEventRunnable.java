/*
 * Applies a server event to the pool tables screen. With non-empty JSON, only GPTCL is handled.
 * Its data array becomes tables.events and the seek bar range is fitted to it. The first table
 * fills the buy, win, price1 and player-count controls, the last table fills price2, and the
 * loader is dismissed. With blank or null data, only finishScreen is handled, which closes the
 * screen. Other event names are logged, and any exception is logged through logException.
 */
package com.ixvinor.rummygamesunnyleone.code;

import com.ixvinor.rummygamesunnyleone.game_utils.LocalizedStrings;
import com.ixvinor.rummygamesunnyleone.game_utils.Logger;
import com.ixvinor.rummygamesunnyleone.game_utils.NumberFormatUtils;

import org.json.JSONObject;

class TableEventRunnable implements Runnable {
  final String jsonData;
  final String eventName;
  final PoolEventListener2 holder;

  TableEventRunnable( PoolEventListener2 holder, String jsonData, String eventName ) {
    this.holder = holder;
    this.jsonData = jsonData;
    this.eventName = eventName;
  }

  @Override
  public void run() {
    try {
      // Null or empty JSON selects the blank-data branch, which reacts to the event name alone.
      if (jsonData != null && !jsonData.equalsIgnoreCase("")) {
        JSONObject response = new JSONObject(this.jsonData);
        String event = this.eventName;
        byte eventIndex = -1;
        // The name is matched by hashCode and then confirmed with equals. eventIndex stays -1 for
        // any other name, which leads to the default log.
        switch(event.hashCode()) {
        case 68036148:
          if (event.equals("GPTCL")) {
            eventIndex = 0;
          }
        }

        long amount;
        switch(eventIndex) {
        case 0:
          // An empty data array keeps the previous events and labels, but the loader is still
          // dismissed.
          if (response.getJSONArray("data").length() > 0) {
            this.holder.tables.events = response.getJSONArray("data");
            // The max is the array length minus 1, so every position maps to an index; for
            // example, 4 tables give progress 0 to 3.
            this.holder.tables.poolSeekBar.setMax(this.holder.tables.events.length() - 1);
            // If the progress was elsewhere, this change can fire PoolTablesSeekListener, which
            // writes buy2View and win2View from the same first entry.
            this.holder.tables.poolSeekBar.setProgress(0);
            JSONObject firstTable = this.holder.tables.events.getJSONObject(0);
            amount = firstTable.getLong("fee");
            this.holder.tables.buy2View.setText(NumberFormatUtils.formatCompact(amount));
            amount = firstTable.getLong("prize");
            this.holder.tables.win2View.setText(NumberFormatUtils.formatCompact(amount));
            JSONObject table = this.holder.tables.events.getJSONObject(0);
            int playerCount = table.getInt("pCount");
            // Checked from the first table's pCount: threePlayersButton for 3, upToFivePlayersButton
            // for 5. Any other count leaves both unchecked.
            this.holder.tables.threePlayersButton.setChecked(playerCount == 3);
            this.holder.tables.upToFivePlayersButton.setChecked(playerCount == 5);
            long fee = table.getLong("fee");
            this.holder.tables.price1View.setText(NumberFormatUtils.formatCompact(fee));
            // Any count other than 3 uses text entry 5; for example, a pCount of 4 shows the 5
            // text while neither button is checked.
            if (playerCount == 3) {
              this.holder.tables.win1View.setText(LocalizedStrings.getText(LocalizedStrings.poolScreenData, 3) + " :");
            } else {
              this.holder.tables.win1View.setText(LocalizedStrings.getText(LocalizedStrings.poolScreenData, 5) + " :");
            }

            // price2View comes from the last table; with a single table, price1View and price2View
            // both show its fee.
            table = this.holder.tables.events.getJSONObject(this.holder.tables.events.length() - 1);
            fee = table.getLong("fee");
            this.holder.tables.price2View.setText(NumberFormatUtils.formatCompact(fee));
          }

          this.holder.tables.uiHelper.dismissLoader();
          break;
        default:
          Logger.logError("PoolRummyTables", "Unhandled event...............!" + this.eventName);
        }
      } else {
        Logger.logError("PoolRummyTables", "Data is blank.........! " + this.eventName);
        byte eventIndex = -1;
        switch(this.eventName.hashCode()) {
        case -1523630369:
          if (this.eventName.equals("finishScreen")) {
            eventIndex = 0;
          }
        }

        switch(eventIndex) {
        case 0:
          // The return skips the unhandled-event log after finish.
          this.holder.tables.finish();
          return;
        default:
          Logger.logError("PoolRummyTables", "Unhandled event...............!" + this.eventName);
        }
      }
    } catch (Exception e) {
      Logger.logException("PoolRummyTables", "listen Event Error = ", e);
    }

  }
}
