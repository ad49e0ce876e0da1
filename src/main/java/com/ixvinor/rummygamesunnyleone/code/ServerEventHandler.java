/*
 * Runnable that applies one server event of an up, down and exact betting game to its activity. A
 * non-empty JSON string is parsed and dispatched on the event name: table info and join events set
 * bets, multipliers and the player's profile image; round-timer and bet-start events reset the
 * round and set input; user bet, total bet and chip updates refresh texts and chip images; a card
 * event plays the winning group's animation and, for a winner, posts a result dialog. With null or
 * empty data only finishScreen acts. Missing keys and parse errors are logged, not thrown.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.os.Handler;
import android.view.View;

import com.ixvinor.rummygamesunnyleone.game_utils.CommonData;
import com.ixvinor.rummygamesunnyleone.game_utils.LocalizedStrings;
import com.ixvinor.rummygamesunnyleone.game_utils.Logger;
import com.ixvinor.rummygamesunnyleone.game_utils.NumberFormatUtils;
import com.ixvinor.rummygamesunnyleone.game_utils.PrefData;

import org.json.JSONArray;
import org.json.JSONObject;

class ServerEventHandler implements Runnable {
    final UpDown7EventListener owner;
    /**
     * Raw JSON payload; null or empty text skips parsing and goes to the blank-data switch at the
     * end.
     */
    final String json;
    /**
     * Event name that picks the case; a String switch matches exactly and case-sensitively, and a
     * null name throws there and is caught and logged.
     */
    final String event;

    ServerEventHandler(UpDown7EventListener owner, String json, String event) {
        this.owner = owner;
        this.json = json;
        this.event = event;
    }

    @Override
    public void run() {
        try {
            // Whitespace-only text counts as non-blank; it reaches the parser, which throws, and
            // the catch logs it.
            if (json != null && !json.equalsIgnoreCase("")) {
                JSONObject obj = new JSONObject(json);

                switch (event) {
                    // Table info: copies base bet, limit, three multipliers and three totals from
                    // data, sets the saved user's profile image, starts the round timer to fit the
                    // table state, then redraws the bet texts.
                    case "GTI_SUD":
                        JSONObject gtIData = obj.getJSONObject("data");
                        owner.activity.baseBet = gtIData.getLong("bv");
                        owner.activity.maxBetLevel = gtIData.getInt("limit");
                        owner.activity.upMultiplier = gtIData.getInt("upmulti");;
                        owner.activity.downMultiplier = gtIData.getInt("downmulti");
                        owner.activity.perfectMultiplier = gtIData.getInt("exactmulti");
                        owner.activity.upTotalBets = gtIData.getLong("up");
                        owner.activity.downTotalBets = gtIData.getLong("down");
                        owner.activity.perfectTotalBets = gtIData.getLong("exact");

                        String tableState = gtIData.getString("tst");
                        int gtIMillis = gtIData.getInt("Timer");
                        JSONArray userArray = gtIData.getJSONArray("pi");
                        for (int i = 0; i < userArray.length(); i++) {
                            JSONObject userObj = userArray.getJSONObject(i);
                            String socketId;
                            // Entries without si are skipped; for the rest the user id is compared
                            // with the saved id case-insensitively, and only a match updates the
                            // profile image.
                            if (userObj.has("si")) {
                                JSONObject userInfo = userObj.getJSONObject("ui");
                                String userId = userInfo.getString("_id");
                                socketId = userObj.getString("si");
                                String picUrl = owner.activity.uiHelper.getFullUrl(userInfo.getString("pp"));
                                if (userId.equalsIgnoreCase(PrefData.getSavedUserId())) {
                                    owner.activity.updateProfileImage(socketId, picUrl);
                                }
                            }
                        }

                        // A timer of 0 or less starts nothing. Mode 1 is used for the
                        // round-timer-started and finished states, which also unbind touch
                        // listeners; mode 2 for the round-started state; any other state starts no
                        // timer. States are compared case-insensitively.
                        if (gtIMillis > 0) {
                            if (tableState.equalsIgnoreCase(owner.activity.roundTimerStartedEvent) || tableState.equalsIgnoreCase(owner.activity.finishedEvent)) {
                                owner.activity.startRoundTimer(gtIMillis , 1);
                                owner.activity.unbindTouchListeners();
                            } else if (tableState.equalsIgnoreCase(owner.activity.roundStartedEvent)) {
                                owner.activity.startRoundTimer(gtIMillis , 2);
                            }
                        }
                        owner.activity.updateBetTexts();
                        owner.activity.updateTotalBetTexts();
                        break;
                    // Join: only the saved user's own join updates the profile image; joins by
                    // other players are ignored.
                    case "JT_SUD":
                        JSONObject jtData = obj.getJSONObject("data");
                        String userId = jtData.getString("_id");
                        String socketId = jtData.getString("si");
                        String picUrl = owner.activity.uiHelper.getFullUrl(jtData.getString("pp"));

                        if (userId.equalsIgnoreCase(PrefData.getSavedUserId())) {
                            owner.activity.updateProfileImage(socketId, picUrl);
                        }
                        break;
                    // Round timer start: resets betMultiplier to 1 and clears hasBet, starts a
                    // mode-1 timer with data.timer, resets the round and unbinds touch listeners.
                    case "RTS_SUD":
                        owner.activity.betMultiplier = 1;
                        int rtsMillis = obj.getJSONObject("data").getInt("timer");
                        owner.activity.hasBet = false;
                        owner.activity.startRoundTimer(rtsMillis , 1);
                        owner.activity.resetRound();
                        owner.activity.unbindTouchListeners();
                        break;
                    case "URVBR":
                        JSONObject urvbrData = obj.getJSONObject("data");
                        socketId = urvbrData.getString("si");
                        break;
                    // Bet start: clears the bet, animation and processing flags, sets
                    // selectedBetType to -1, which matches none of the types 0 to 2, takes the new
                    // limit, base bet and pc stage, zeros the three totals and rebinds click
                    // listeners.
                    case "BETSTART":
                        JSONObject betStartData = obj.getJSONObject("data");
                        owner.activity.hasBet = false;
                        owner.activity.isAnimating = false;
                        owner.activity.isProcessing = false;
                        owner.activity.betMultiplier = 1;
                        owner.activity.selectedBetType = -1;
                        owner.activity.maxBetLevel = betStartData.getInt("limit");
                        owner.activity.baseBet = betStartData.getLong("bv");
                        owner.activity.roundStage = betStartData.getInt("pc");
                        Logger.logError("ActivityUpDown7", "Game Count = " + owner.activity.roundStage);

                        owner.activity.upTotalBets = 0;
                        owner.activity.downTotalBets = 0;
                        owner.activity.perfectTotalBets = 0;

                        owner.activity.resetRound();
                        owner.activity.bindClickListeners();
                        owner.activity.updateChipButtons();
                        owner.activity.bindClickListeners();
                        owner.activity.updateTotalBetTexts();
                        owner.activity.cancelUpDownHandler();

                        // new Handler() binds to the calling thread's Looper, so this case must
                        // run on a thread that has one; the loading dialog is dismissed at once,
                        // not after the 1000 ms delay.
                        owner.activity.chipsGlowHandler = new Handler();
                        owner.activity.chipsGlowHandler.postDelayed(new ServerEventRunnable(this), 1000);
                        owner.activity.dismissLoadingDialog();
                        break;
                    case "USERBET":
                        JSONObject userBetData = obj.getJSONObject("data");
                        // An explicit success of false rolls back selectedBetType and hasBet and
                        // returns; a missing success key counts as success.
                        if (userBetData.has("success")) {
                            if (!userBetData.getBoolean("success")) {
                                owner.activity.selectedBetType = -1;
                                owner.activity.hasBet = false;
                                return;
                            }
                        }

                        owner.activity.upUserBets = userBetData.getLong("up");
                        owner.activity.downUserBets = userBetData.getLong("down");
                        owner.activity.perfectUserBets = userBetData.getLong("exact");

                        // Bet types: 0 = up, 1 = down, 2 = exact
                        if (owner.activity.selectedBetType == 1) {
                            // hasBet turns true only on the first bet of a type, while its chip
                            // image is still invisible; later bets only keep the glow visible.
                            if (owner.activity.downChipsImage.getVisibility() == View.INVISIBLE) {
                                owner.activity.downChipsImage.setVisibility(View.VISIBLE);
                                owner.activity.hasBet = true;
                            }
                            owner.activity.downGlowImage.setVisibility(View.VISIBLE);
                        } else if (owner.activity.selectedBetType == 0) {
                            if (owner.activity.upChipsImage.getVisibility() == View.INVISIBLE) {
                                owner.activity.upChipsImage.setVisibility(View.VISIBLE);
                                owner.activity.hasBet = true;
                            }
                            owner.activity.upGlowImage.setVisibility(View.VISIBLE);
                        } else if (owner.activity.selectedBetType == 2) {
                            if (owner.activity.perfChipsImage.getVisibility() == View.INVISIBLE) {
                                owner.activity.perfChipsImage.setVisibility(View.VISIBLE);
                                owner.activity.hasBet = true;
                            }
                            owner.activity.perfectGlowImage.setVisibility(View.VISIBLE);
                        }

                        owner.activity.flyChipsToProfile(owner.activity.selectedBetType);

                        // isAnimating is set once the chip flight and card move start, and
                        // BETSTART clears it again.
                        owner.activity.isAnimating = true;
                        owner.activity.moveCardOut();
                        owner.activity.updateUserBetTexts();
                        break;

                    // Bet close: stops the bet timer, shows localized text 2 and posts
                    // RefreshRunnable3 after 100 ms on a Handler of the calling thread.
                    case "BETCLOSE":
                        owner.activity.cancelBetTimer();
                        owner.activity.timeMsgText.setText(LocalizedStrings.getText(LocalizedStrings.sevenUpDownData, 2));
                        Handler handler = new Handler();
                        handler.postDelayed(new RefreshRunnable3(this), 100);
                        break;
                    case "CRDECL":
                        owner.activity.hasBet = false;

                        JSONObject crdEclData = obj.getJSONObject("data");
                        String card = crdEclData.getString("card");
                        String winGroup = crdEclData.getString("win_group");
                        JSONArray winIdArray = crdEclData.getJSONArray("winIds");
                        // If the saved user appears more than once in winIds, the last entry's
                        // winChips is kept; if absent, winChips stays 0 and isWon false.
                        long winChips = 0;
                        boolean isWon = false;
                        for (int i = 0; i < winIdArray.length(); i++) {
                            JSONObject winIdObj = winIdArray.getJSONObject(i);
                            if (winIdObj.getString("uid").equals(PrefData.getSavedUserId())) {
                                winChips = winIdObj.getLong("winChips");
                                isWon = true;
                            }
                        }
                        int groupIndex = 0;
                        int multiplier;
                        owner.activity.startRevelFlash(true, card);
                        // Each known group starts its winner animation with index 0, 1 or 2, shows
                        // its message, places win chips for a winner and takes its own multiplier;
                        // for example down gives groupIndex 1 and downMultiplier. An unknown group
                        // gets multiplier 2 and groupIndex 0 with no animation or message.
                        switch (winGroup) {
                            case "up":
                                owner.activity.startFrameAnimation(owner.activity.winner7UpImage, (byte) 0);
                                owner.activity.timeMsgText.setText(LocalizedStrings.getText(LocalizedStrings.sevenUpDownData, 13));
                                if (isWon) {
                                    owner.activity.positionWinChips(owner.activity.upHolder);
                                }
                                multiplier = owner.activity.upMultiplier;
                                groupIndex = 0;
                                break;
                            case "down":
                                owner.activity.startFrameAnimation(owner.activity.winner7DownImage, (byte) 1);
                                owner.activity.timeMsgText.setText(LocalizedStrings.getText(LocalizedStrings.sevenUpDownData, 14));
                                if (isWon) {
                                    owner.activity.positionWinChips(owner.activity.downHolder);
                                }
                                multiplier = owner.activity.downMultiplier;
                                groupIndex = 1;
                                break;
                            case "exact":
                                owner.activity.startFrameAnimation(owner.activity.winner7PerfectImage, (byte) 2);
                                owner.activity.timeMsgText.setText(LocalizedStrings.getText(LocalizedStrings.sevenUpDownData, 15));
                                if (isWon) {
                                    owner.activity.positionWinChips(owner.activity.perfectHolder);
                                }
                                multiplier = owner.activity.perfectMultiplier;
                                groupIndex = 2;
                                break;
                            default:
                                multiplier = 2;
                        }

                        // A winner hears the win sound, sees chips animated to the group and gets
                        // ShowDialogTask with winChips and the multiplier 500 ms later; others
                        // only see the message text.
                        if (isWon) {
                            CommonData.managerHelper.playGameWinner();
                            owner.activity.animateChipsToCard((byte)groupIndex);
                            Handler h = new Handler();
                            h.postDelayed(new ShowDialogTask(this, winChips, multiplier), 500);
                        } else {
                            owner.activity.timeMsgText.setVisibility(View.VISIBLE);
                        }
                        break;
                    // Total bets: overwrites all three totals with the server values and redraws
                    // them, without resetting the round.
                    case "TOTALBET":
                        JSONObject totalBetData = obj.getJSONObject("data");
                        owner.activity.upTotalBets = totalBetData.getLong("up");
                        owner.activity.downTotalBets = totalBetData.getLong("down");
                        owner.activity.perfectTotalBets = totalBetData.getLong("exact");
                        owner.activity.updateTotalBetTexts();
                        break;
                    // Chip update: only a message with a t key whose title differs from the win
                    // title refreshes the chips text, and the text shows uiHelper.bonusChips, not
                    // a value from this event.
                    case "UC":
                        JSONObject chipsObj = obj.getJSONObject("data");
                        if (chipsObj.has("t")) {
                            String title = chipsObj.getString("t");
                            if (!title.equals("Win 7UpDown Game")) {
                                owner.activity.userChipsText.setText(NumberFormatUtils.formatCompact(owner.activity.uiHelper.bonusChips));
                            }
                        }
                        break;
                    default:
                        Logger.logError("ActivityUpDown7", "Unhandled event...............!" + event);
                        break;
                }
            } else {
                Logger.logError("ActivityUpDown7", "Data is blank.........! " + event);
                switch (event) {
                    case "finishScreen":
                        CommonData.dataHelper.emit("QUIT" , new JSONObject());
                        owner.activity.finish();
                        break;
                    default:
                        Logger.logError("ActivityUpDown7", "Unhandled event...............!" + event);
                        break;
                }
            }
        } catch (Exception e) {
            Logger.logException("ActivityUpDown7", "listen Event Error = ", e);
        }
    }
}
