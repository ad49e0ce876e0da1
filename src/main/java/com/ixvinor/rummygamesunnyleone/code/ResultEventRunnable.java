/*
 * Applies one event to the result screen on the UI thread. A blank payload is accepted only for
 * finishScreen, which closes the activity; any other payload is parsed as JSON and dispatched by
 * name. WD rebuilds the scoreboard and lays out the screen for the game type, and showAddToast
 * shows a friend-request message. playingTimer drives the countdown text or closes the screen, and
 * GBL refreshes friend ids in an existing adapter. Unknown names are logged, and any JSON or view
 * failure is logged rather than thrown.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.view.View;

import com.ixvinor.rummygamesunnyleone.game_utils.AppsFlyerTracker;
import com.ixvinor.rummygamesunnyleone.game_utils.LocalizedStrings;
import com.ixvinor.rummygamesunnyleone.game_utils.Logger;
import com.ixvinor.rummygamesunnyleone.game_utils.PrefData;

import app.adapter.ScoreboardAdapter2;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

class ResultEventRunnable implements Runnable {
    final ResultEventListener listener;
    final String data;
    final String eventName;

    ResultEventRunnable(ResultEventListener resultEventListener, String data, String eventName) {
        this.listener = resultEventListener;
        this.data = data;
        this.eventName = eventName;
    }

    @Override
    public void run() {
        String tag = "ResultActivity";
        try {
            // A null or empty payload skips JSON parsing; only the event name decides the outcome
            // here.
            if (this.data == null || this.data.equalsIgnoreCase("")) {
                Logger.logError(tag, "Data is blank.........! " + this.eventName);
                String event = this.eventName;
                int eventType = -1;
                // The hash comparison is a quick reject, and equals confirms the match; any other
                // name falls through to the unhandled log.
                if (event.hashCode() == -1523630369 && event.equals("finishScreen")) {
                    eventType = 0;
                }
                if (eventType != 0) {
                    Logger.logError(tag, "Unhandled event...............!" + this.eventName);
                    return;
                }
                this.listener.activity.finish();
                return;
            }
            // Parsing comes before dispatch, so malformed JSON ends in the catch even for an event
            // name that would be unhandled.
            JSONObject root = new JSONObject(this.data);
            String event = this.eventName;
            int eventType = -1;
            // Starts true, so the stand-up button stays hidden unless the WD payload lists the
            // saved user with a status other than standup.
            boolean isStandUp = true;
            // string switch on the event name, matched by hash code first
            switch (event.hashCode()) {
                case 2765:
                    if (event.equals("WD")) {
                        eventType = 0;
                    }
                    break;
                case 70353:
                    if (event.equals("GBL")) {
                        eventType = 3;
                    }
                    break;
                case -2098111453:
                    if (event.equals("showAddToast")) {
                        eventType = 1;
                    }
                    break;
                case -583191625:
                    if (event.equals("playingTimer")) {
                        eventType = 2;
                    }
                    break;
            }
            // eventType mapping: 0 is WD, 1 is showAddToast, 2 is playingTimer, 3 is GBL, and -1
            // is any other name.
            if (eventType != 0) {
                if (eventType == 1) {
                    // name is required; a payload without it throws JSONException, and only the
                    // error is logged.
                    ResultActivity.access$3200(this.listener.activity, "Friend request sent to " + root.getString("name"));
                } else if (eventType == 2) {
                    JSONObject timerData = root.getJSONObject("data");
                    // t is the seconds to show. When hasArt is true, ten are taken off first, so t
                    // 25 with art shows 15, while t 8 with art gives -2 and closes the screen.
                    int seconds = timerData.getInt("t");
                    Logger.logError(tag, "DDDDDDDDDDDDDDD " + timerData);
                    String hasArtKey = "hasArt";
                    if (timerData.getBoolean(hasArtKey)) {
                        seconds -= 10;
                    }
                    if (this.listener.activity.stateFlag == 2) {
                        int round = this.listener.activity.counter;
                    }
                    // Zero or fewer seconds finish the activity; the countdown is still hidden
                    // afterwards, because finish does not end this method.
                    if (seconds <= 0) {
                        this.listener.activity.finish();
                        this.listener.activity.countDownText.setVisibility(View.INVISIBLE);
                    } else {
                        // Text choice order: first the art message with placeholder <t>, then,
                        // when isRound is false, the playing message with <t>, else the round
                        // message, which uses <sec>. Each placeholder is replaced by the adjusted
                        // seconds.
                        if (timerData.getBoolean(hasArtKey)) {
                            Logger.logError(tag, "Has art = " + timerData.getBoolean(hasArtKey));
                            this.listener.activity.countDownText.setText(LocalizedStrings.getText(LocalizedStrings.artifactData, 40).replace("<t>", "" + seconds));
                        } else if (!timerData.getBoolean("isRound")) {
                            this.listener.activity.countDownText.setText(LocalizedStrings.getText(LocalizedStrings.playingData, 13).replace("<t>", "" + seconds));
                        } else {
                            this.listener.activity.countDownText.setText(LocalizedStrings.getText(LocalizedStrings.playingData, 39).replace("<sec>", "" + seconds));
                        }
                        this.listener.activity.countDownText.setVisibility(View.VISIBLE);
                    }
                } else if (eventType != 3) {
                    Logger.logError(tag, "Unhandled event...............!" + this.eventName);
                } else if (this.listener.activity.pendingTask != null) {
                    this.listener.activity.pendingTask.loadFriendIds();
                    this.listener.activity.pendingTask.notifyDataSetChanged();
                }
            } else {
                // WD: data.pi is the player list, and the loop stops at the first entry whose uid
                // matches the saved user id, ignoring case.
                JSONObject gameData = root.getJSONObject("data");
                JSONArray players = gameData.getJSONArray("pi");
                int index = 0;
                while (true) {
                    if (index >= players.length()) {
                        break;
                    } else if (players.getJSONObject(index).has("uid") && players.getJSONObject(index).getString("uid").equalsIgnoreCase(PrefData.getSavedUserId())) {
                        Logger.logError(tag, "Level up event sent....................!");
                        // Only the matched player's s field decides stand-up; if no player
                        // matches, isStandUp stays true.
                        isStandUp = players.getJSONObject(index).getString("s").equalsIgnoreCase("standup");
                        HashMap<String, Object> eventValues = new HashMap<>();
                        eventValues.put("eventValue", this.listener.activity.screenUtils.draws);
                        eventValues.put("account", PrefData.getSavedUserId());
                        // The level-up event goes out at most once per WD, carrying the screen's
                        // draws value and the user id.
                        AppsFlyerTracker.trackEventWithParams(this.listener.activity.context, "af_levelup", eventValues);
                        break;
                    } else {
                        index++;
                    }
                }
                ResultActivity resultActivity = this.listener.activity;
                // stateFlag becomes 2 for Deal games and 1 for any other gt, compared ignoring
                // case.
                resultActivity.stateFlag = !gameData.getString("gt").equalsIgnoreCase("Deal") ? (byte) 1 : (byte) 2;
                // round is optional here, but the Deal branch below reads it with getInt, so a
                // Deal payload without round throws there, after the adapter is already attached.
                if (gameData.has("round")) {
                    this.listener.activity.counter = gameData.getInt("round");
                }
                // Each WD makes a fresh adapter, set to compact when shown is true, and keeps it
                // in pendingTask so GBL can refresh it later.
                this.listener.activity.pendingTask = new ScoreboardAdapter2(root, this.listener.activity);
                this.listener.activity.pendingTask.setCompact(this.listener.activity.shown);
                this.listener.activity.scoreList.setAdapter(this.listener.activity.pendingTask);
                // Visibility steps run in order and later ones override earlier ones: first run
                // hides the switch button, and Deal shows it again as a round label.
                if (this.listener.activity.screenUtils.isFirstRun) {
                    this.listener.activity.switchButton.setVisibility(View.GONE);
                }
                if (gameData.getString("gt").equalsIgnoreCase("Deal")) {
                    this.listener.activity.switchButton.setOnTouchListener(null);
                    this.listener.activity.switchButton.setVisibility(View.VISIBLE);
                    this.listener.activity.switchButton.setBackgroundResource(0);
                    // -2 is WRAP_CONTENT and text colour -1 is opaque white; round 1 shows as the
                    // localized prefix followed by 1/2.
                    this.listener.activity.switchButton.getLayoutParams().width = -2;
                    this.listener.activity.switchButton.setText(LocalizedStrings.getText(LocalizedStrings.resultScreenData, 4) + gameData.getInt("round") + "/2");
                    this.listener.activity.switchButton.setTextColor(-1);
                    this.listener.activity.standUpButton.setVisibility(View.GONE);
                    this.listener.activity.titleText.setText(LocalizedStrings.getText(LocalizedStrings.resultScreenData, 1));
                    this.listener.activity.chipsText.setText(LocalizedStrings.getText(LocalizedStrings.resultScreenData, 16));
                } else {
                    if (gameData.getString("gt").equalsIgnoreCase("Pool")) {
                        this.listener.activity.chipsText.setText(LocalizedStrings.getText(LocalizedStrings.resultScreenData, 16));
                        this.listener.activity.switchButton.setVisibility(View.GONE);
                        this.listener.activity.standUpButton.setVisibility(View.GONE);
                    }
                }
                // Runs after the game-type branches, so a user whose status is standup, or who was
                // not found, never sees the stand-up button.
                if (isStandUp) {
                    this.listener.activity.standUpButton.setVisibility(View.GONE);
                }
                // In shown mode the points column is hidden, the chips header is replaced and
                // stand-up is hidden; this runs last, so it overrides the settings above.
                if (this.listener.activity.shown) {
                    this.listener.activity.pointsText.setVisibility(View.INVISIBLE);
                    this.listener.activity.chipsText.setText(LocalizedStrings.getText(LocalizedStrings.resultScreenData, 15));
                    this.listener.activity.standUpButton.setVisibility(View.GONE);
                }
                // Any countdown left from an earlier playingTimer event is cleared once the
                // scoreboard is rebuilt.
                this.listener.activity.countDownText.setText("");
            }
        } catch (Exception e) {
            Logger.logException("ResultActivity", "listen Event Error = ", e);
        }
    }
}
