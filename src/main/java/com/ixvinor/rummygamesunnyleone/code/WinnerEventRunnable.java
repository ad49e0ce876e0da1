/*
 * Handles one winner announcement event for the listener's activity. Null or empty data is handled
 * only for finishScreen, which closes the screen; otherwise the JSON is parsed and ARTWIN or
 * WINDECL is handled. ARTWIN either hands off to ArtifactItemWinner when sts is winList, or fills
 * the winners list and congratulation text, and for spinSet also shows the congrats view and any
 * countdown. WINDECL shows the wheel, starts the countdown, fills the list and schedules one
 * announcement per wheel ring. It then schedules a WinnerEventTimerTask 4550 ms later that carries
 * the win index and the winner's pp, un and object. Errors are caught and logged.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.content.Intent;

import app.adapter.WinnerBottomAdapter;

import com.ixvinor.rummygamesunnyleone.game_utils.LocalizedStrings;
import com.ixvinor.rummygamesunnyleone.game_utils.Logger;

import java.util.Timer;

import org.json.JSONArray;
import org.json.JSONObject;

class WinnerEventRunnable implements Runnable {
    final WinnerEventListener owner;
    final String data;
    final String eventName;

    WinnerEventRunnable(final WinnerEventListener owner, final String data, final String eventName) {
        this.owner = owner;
        this.data = data;
        this.eventName = eventName;
    }

    @Override
    public void run() {
        try {

            JSONObject winnerData = null;
            // The null test comes first, so equalsIgnoreCase is never called on a null string.
            if (data == null
                    || data.equalsIgnoreCase("")) {
                Logger.logError("WinnerAnnouncement", "Data is blank.........! " + eventName);
                switch (eventName) {
                    case "finishScreen":
                        owner.activity.finish();
                        break;

                    default:
                        Logger.logError("WinnerAnnouncement", "Unhandled event...............!" + eventName);
                        break;
                }
                return;
            } else {
                winnerData = new JSONObject(data);
            }

            switch (eventName) {
                case "ARTWIN":

                    JSONObject onlyData = winnerData.getJSONObject("data");
                    String sts = onlyData.getString("sts");
                    // For winList, the item winner screen gets the whole JSON, not only its data
                    // part, and this screen finishes.
                    if (sts.equalsIgnoreCase("winList")) {
                        Intent intent = new Intent(owner.activity.context, ArtifactItemWinner.class);
                        intent.putExtra("en", eventName);
                        intent.putExtra("data", winnerData.toString());
                        owner.activity.startActivity(intent);
                        // finish is skipped when the activity is already finishing.
                        if (!owner.activity.isFinishing())
                            owner.activity.finish();
                    } else {
                        // Each event builds a new adapter around the new winners array instead of
                        // changing the old one.
                        owner.activity.winnersJson = onlyData.getJSONArray("winners");
                        owner.activity.listAdapter = new WinnerBottomAdapter(owner.activity.context, owner.activity.winnersJson);
                        owner.activity.bottomUserList.setAdapter(owner.activity.listAdapter);
                        String type = onlyData.getString("type");
                        // Both type and timer are read before the sts check, so both keys are
                        // needed even when sts is not spinSet.
                        long timer = onlyData.getLong("timer");
                        // A type of week uses string 11 as the heading and any other type uses
                        // string 13. Both add string 12 on a second line.
                        if (type.equalsIgnoreCase("week")) {
                            owner.activity.congratsLabel.setText(LocalizedStrings.getText(LocalizedStrings.spinGameData, 11) + "\n" + LocalizedStrings.getText(LocalizedStrings.spinGameData, 12));
                        } else {
                            owner.activity.congratsLabel.setText(LocalizedStrings.getText(LocalizedStrings.spinGameData, 13) + "\n" + LocalizedStrings.getText(LocalizedStrings.spinGameData, 12));
                        }
                        if (sts.equalsIgnoreCase("spinSet")) {
                            owner.activity.ribbonMode = false;
                            owner.activity.showCongratsView();
                            // With a timer of zero or less, the congrats view shows without a
                            // countdown.
                            if (timer > 0) {
                                owner.activity.startCountdown(timer, sts);
                            }
                        }
                    }

                    break;
                case "WINDECL":
                    // The wheel flag and wheel view are set before any parsing, so they stay set
                    // even if a later key is missing and the catch only logs.
                    owner.activity.isWheelCompleted = true;
                    owner.activity.showWheelView();

                    onlyData = winnerData.getJSONObject("data");
                    sts = onlyData.getString("sts");

                    long timer = onlyData.getLong("timer");
                    if (timer > 0) {
                        owner.activity.startCountdown(timer, sts);
                    }

                    owner.activity.winnersJson = onlyData.getJSONArray("winners");
                    owner.activity.listAdapter = new WinnerBottomAdapter(owner.activity.context, owner.activity.winnersJson);
                    owner.activity.bottomUserList.setAdapter(owner.activity.listAdapter);

                    // Unless sts is winDecl, winIndex stays 0 and selectedIndex keeps its old
                    // value.
                    int winIndex = 0;
                    if (sts.equalsIgnoreCase("winDecl")) {
                        owner.activity.selectedIndex = onlyData.getInt("maxWin");
                        winIndex = onlyData.getInt("winIndex");
                    }
                    JSONArray spin_data = onlyData.getJSONArray("spin");

                    // The loop count comes from the wheel rings, so spin needs at least that many
                    // entries. For example, 8 rings read spin[0] to spin[7], and a shorter array
                    // throws at the first missing index.
                    for (int i = 0; i < owner.activity.wheelProfileRings.length; i++) {
                        String pp = spin_data.getJSONObject(i).getString("pp");
                        owner.activity.scheduleAnnouncement(i, pp);
                    }
                    // The announcement timer is created on first use and reused by later events.
                    if (owner.activity.announceTimer == null)
                        owner.activity.announceTimer = new Timer();

                    final int finalWinIndex = winIndex;
                    final JSONObject winner_data = onlyData.getJSONObject("winner");

                    // The winner's pp and un are read before scheduling, so a missing key fails
                    // here and no task is scheduled.
                    final String pp = winner_data.getString("pp");
                    final String un = winner_data.getString("un");

                    owner.activity.announceTimer.schedule(new WinnerEventTimerTask(this, finalWinIndex, pp, un, winner_data), 4550);

                    break;
                default:
                    Logger.logError("WinnerAnnouncement", "Unhandled event...............!" + eventName);
                    break;
            }
        } catch (Exception e) {
            Logger.logException("WinnerAnnouncement", "listen Event Error = ", e);
        }
    }
}
