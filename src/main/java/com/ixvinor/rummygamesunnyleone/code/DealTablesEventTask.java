/*
 * Applies one server event to the deal rummy table list on the UI thread. Non-empty JSON is
 * parsed. GDTCL installs a new TableListAdapter over the whole message, sets the player-count
 * radio buttons from the first table and dismisses the loader. Empty or null JSON handles only
 * finishScreen, which closes the activity. Exceptions are logged and end the event.
 */
package com.ixvinor.rummygamesunnyleone.code;

import com.ixvinor.rummygamesunnyleone.game_utils.Logger;

import app.adapter.TableListAdapter;

import org.json.JSONObject;

// Processes the event JSON and updates the table list on the UI thread
class DealTablesEventTask implements Runnable {
    final TablesDealCallback owner;
    final String json;
    final String event;

    DealTablesEventTask(TablesDealCallback owner, String json, String event) {
        this.owner = owner;
        this.json = json;
        this.event = event;
    }

    @Override
    public void run() {
        try {
            if (json != null && !json.equalsIgnoreCase("")) {
                JSONObject jsonObject = new JSONObject(json);

                switch (event) {
                    case "GDTCL":
                        // Table list received
                        owner.activity.tableList.setAdapter(new TableListAdapter(jsonObject, owner.activity));

                        // Update radio button selection based on player count
                        if (jsonObject.getJSONArray("data").length() > 0) {
                            // The first entry's pCount picks the radio: 2 checks twoPlayersRadio,
                            // 5 checks upTo5PlayersRadio, and any other value unchecks both. An
                            // empty data array leaves both radios as they were.
                            int pc = jsonObject.getJSONArray("data").getJSONObject(0).getInt("pCount");
                            owner.activity.twoPlayersRadio.setChecked(pc == 2);
                            owner.activity.upTo5PlayersRadio.setChecked(pc == 5);
                        }

                        // The loader is dismissed only after the adapter and radios are set, so if
                        // reading pCount throws, the loader stays up.
                        owner.activity.helper.dismissLoader();
                        break;

                    default:
                        Logger.logError("DealRummyTables", "Unhandled event...............!" + event);
                        break;
                }
            } else {
                Logger.logError("DealRummyTables", "Data is blank.........! " + event);
                switch (event) {
                    case "finishScreen":
                        owner.activity.finish();
                        break;

                    default:
                        Logger.logError("DealRummyTables", "Unhandled event...............!" + event);
                        break;
                }
            }
        } catch (Exception e) {
            Logger.logException("DealRummyTables", "listen Event Error = ", e);
        }
    }
}
