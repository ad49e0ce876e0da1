/*
 * Handles one mini-game event for the listener's activity, chosen by event name. Null or empty
 * data is handled only for finishScreen, which closes the activity; any other name with blank data
 * is logged and dropped. Otherwise the data is parsed as JSON. GMG shows the panel for each
 * mini-game key in the list. LSPN, GTI_SUD and OMG each start their own game activity with the
 * event name and the JSON text as extras, slide it in from the right and dismiss the loader.
 * Unknown names are logged. Parse and missing-key errors are caught and logged as one exception.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.content.Intent;
import android.view.View;

import com.ixvinor.rummygamesunnyleone.R;
import com.ixvinor.rummygamesunnyleone.game_utils.Logger;

import org.json.JSONArray;
import org.json.JSONObject;

class MiniGameEventRunnable implements Runnable {
    final MiniGameEventListener owner;
    final String data;
    final String eventName;

    MiniGameEventRunnable(final MiniGameEventListener owner, final String data, final String eventName) {
        this.owner = owner;
        this.data = data;
        this.eventName = eventName;
    }

    @Override
    public void run() {
        try {
            JSONObject miniGameData = null;
            // The null test comes first, so equalsIgnoreCase is never called on a null string.
            if (data == null
                    || data.equalsIgnoreCase("")) {
                Logger.logError("MiniGameActivity", "Data is blank.........! " + eventName);
                switch (eventName) {
                    case "finishScreen":
                        owner.activity.finish();
                        break;

                    default:
                        Logger.logError("MiniGameActivity", "Unhandled event...............!" + eventName);
                        break;
                }
                // Returning here keeps blank data away from the JSON parser below.
                return;
            } else {
                miniGameData = new JSONObject(data);
            }

            Intent intent;
            int index;
            switch (eventName) {
                case "GMG":
                    JSONObject jobj = miniGameData.getJSONObject("data");
                    JSONArray miniGames = jobj.getJSONArray("miniGames");
                    // All three panels are hidden first, so any game missing from the list stays
                    // hidden. For example, a list holding only HLMG and LSMG shows the up-down and
                    // spin panels and leaves the third panel hidden.
                    owner.activity.meetSunnyPanel.setVisibility(View.GONE);
                    owner.activity.luckySpinPanel.setVisibility(View.GONE);
                    owner.activity.sevenUpDownPanel.setVisibility(View.GONE);
                    for (index = 0; index < miniGames.length(); index++) {
                        jobj = miniGames.getJSONObject(index);
                        // Keys are matched without regard to case. An entry without a key throws
                        // and ends the loop, and the panels shown up to that point stay visible.
                        if (jobj.getString("key").equalsIgnoreCase("MSMG"))
                            owner.activity.meetSunnyPanel.setVisibility(View.VISIBLE);
                        else if (jobj.getString("key").equalsIgnoreCase("HLMG"))
                            owner.activity.sevenUpDownPanel.setVisibility(View.VISIBLE);
                        else if (jobj.getString("key").equalsIgnoreCase("LSMG"))
                            owner.activity.luckySpinPanel.setVisibility(View.VISIBLE);
                    }
                    break;
                case "LSPN":
                    intent = new Intent(owner.activity.context, Activity_Spinner.class);
                    intent.putExtra("en", eventName);
                    intent.putExtra("data", miniGameData.toString());
                    // Only the spinner launch carries the clicked flag.
                    intent.putExtra("clicked", true);
                    owner.activity.startActivity(intent);
                    owner.activity.overridePendingTransition(R.anim.slide_in_right, R.anim.none);
                    // The loader is dismissed only after the launch call returns. If startActivity
                    // throws, the catch logs the error and the loader stays up.
                    owner.activity.utils.dismissLoader();
                    break;
                case "GTI_SUD":
                    intent = new Intent(owner.activity.context, ActivityUpDown7.class);
                    intent.putExtra("en", eventName);
                    intent.putExtra("data", miniGameData.toString());
                    owner.activity.startActivity(intent);
                    owner.activity.overridePendingTransition(R.anim.slide_in_right, R.anim.none);
                    owner.activity.utils.dismissLoader();
                    break;
                case "OMG":
                    intent = new Intent(owner.activity.context, CouponGameActivity.class);
                    intent.putExtra("en", eventName);
                    intent.putExtra("data", miniGameData.toString());
                    owner.activity.startActivity(intent);
                    owner.activity.overridePendingTransition(R.anim.slide_in_right, R.anim.none);
                    owner.activity.utils.dismissLoader();
                    break;
                default:
                    Logger.logError("MiniGameActivity", "Unhandled event...............!" + eventName);
                    break;
            }
        } catch (Exception e) {
            Logger.logException("MiniGameActivity", "listen Event Error = ", e);
        }
    }
}
