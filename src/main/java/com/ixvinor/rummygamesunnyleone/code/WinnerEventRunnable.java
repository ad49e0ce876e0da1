package com.ixvinor.rummygamesunnyleone.code;

import android.content.Intent;

import app.adapter.WinnerBottomAdapter;

import com.ixvinor.rummygamesunnyleone.game_utils.LocalizedStrings;
import com.ixvinor.rummygamesunnyleone.game_utils.Logger;

import java.util.Timer;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Handles one winner-announcement event from its JSON text. A missing key or bad JSON ends the
 * handling in the catch, where it is logged and not rethrown.
 */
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
            // With null or blank data, only "finishScreen" acts, by closing the screen. Every
            // other event is logged and dropped.
            if (data == null
                    || data.equalsIgnoreCase("")) {
                Logger.logError("WinnerAnnouncement", "Data is blank.........! " + eventName);
                switch (eventName) {
                    case "finishScreen":
                        owner.announcement.finish();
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
                    // "winList" passes the whole payload to ArtifactItemWinner and closes this
                    // screen. The isFinishing check avoids a second finish.
                    if (sts.equalsIgnoreCase("winList")) {
                        Intent intent = new Intent(owner.announcement.context, ArtifactItemWinner.class);
                        intent.putExtra("en", eventName);
                        intent.putExtra("data", winnerData.toString());
                        owner.announcement.startActivity(intent);
                        if (!owner.announcement.isFinishing())
                            owner.announcement.finish();
                    } else {
                        // Any other sts fills the bottom list with the winners. The congrats text
                        // depends on type: "week" or anything else.
                        owner.announcement.winnerList = onlyData.getJSONArray("winners");
                        owner.announcement.listAdapter = new WinnerBottomAdapter(owner.announcement.context, owner.announcement.winnerList);
                        owner.announcement.bottomUserList.setAdapter(owner.announcement.listAdapter);
                        String type = onlyData.getString("type");
                        long timer = onlyData.getLong("timer");
                        if (type.equalsIgnoreCase("week")) {
                            owner.announcement.congratsLabel.setText(LocalizedStrings.getText(LocalizedStrings.spinGameData, 11) + "\n" + LocalizedStrings.getText(LocalizedStrings.spinGameData, 12));
                        } else {
                            owner.announcement.congratsLabel.setText(LocalizedStrings.getText(LocalizedStrings.spinGameData, 13) + "\n" + LocalizedStrings.getText(LocalizedStrings.spinGameData, 12));
                        }
                        // Only "spinSet" shows the congrats view. The timer starts only for a
                        // positive value.
                        if (sts.equalsIgnoreCase("spinSet")) {
                            owner.announcement.ribbonMode = false;
                            owner.announcement.showCongratsView();
                            if (timer > 0) {
                                owner.announcement.launchTimer(timer, sts);
                            }
                        }
                    }

                    break;
                case "WINDECL":
                    // The wheel is marked done and shown before the payload is read, so it stays
                    // shown even if reading fails.
                    owner.announcement.isWheelCompleted = true;
                    owner.announcement.showWheelView();

                    onlyData = winnerData.getJSONObject("data");
                    sts = onlyData.getString("sts");

                    long timer = onlyData.getLong("timer");
                    // A timer of 0 or less starts nothing.
                    if (timer > 0) {
                        owner.announcement.launchTimer(timer, sts);
                    }

                    owner.announcement.winnerList = onlyData.getJSONArray("winners");
                    owner.announcement.listAdapter = new WinnerBottomAdapter(owner.announcement.context, owner.announcement.winnerList);
                    owner.announcement.bottomUserList.setAdapter(owner.announcement.listAdapter);

                    // winIndex stays 0 and selectedIndex is left unchanged unless sts is
                    // "winDecl".
                    int winIndex = 0;
                    if (sts.equalsIgnoreCase("winDecl")) {
                        owner.announcement.selectedIndex = onlyData.getInt("maxWin");
                        winIndex = onlyData.getInt("winIndex");
                    }
                    JSONArray spin_data = onlyData.getJSONArray("spin");

                    // spin needs at least as many entries as there are profile rings. A shorter
                    // array throws here and the reveal below is never scheduled.
                    for (int i = 0; i < owner.announcement.wheelProfileRings.length; i++) {
                        String pp = spin_data.getJSONObject(i).getString("pp");
                        owner.announcement.updateProfileImage(i, pp);
                    }
                    // An existing timer is reused, so the reveal joins any tasks already queued on
                    // it.
                    if (owner.announcement.announceTimer == null)
                        owner.announcement.announceTimer = new Timer();

                    final int finalWinIndex = winIndex;
                    final JSONObject winner_data = onlyData.getJSONObject("winner");

                    final String pp = winner_data.getString("pp");
                    final String un = winner_data.getString("un");

                    // The reveal runs 4550 ms later on the Timer's thread, with winner, pp and un
                    // read now.
                    owner.announcement.announceTimer.schedule(new WinnerRevealTimerTask(this, finalWinIndex, pp, un, winner_data), 4550);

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
