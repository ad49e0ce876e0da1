/*
 * Applies one named table event to the playing screen. Each instance holds a listener, a raw
 * payload string and an event name, and run() switches on the name. A blank payload selects a
 * local UI action such as leaving, switching tables, closing chat or hiding dialogs. Any other
 * payload is parsed as JSON and applied to state reached through listener.playing (seat index,
 * game mode, timers, flags such as canPick and canDiscard) and to its seat and view objects. Many
 * cases emit follow-up messages through CommonData.dataHelper or defer work with Handler posts and
 * the shared resultTimer, so later events depend on fields that earlier ones set; for example, GTI
 * sets mySeatIndex and originalGameMode. Any exception, including a missing JSON key, is logged
 * and ends handling of that event at the point where it was thrown.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.animation.AnimatorInflater;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Handler;
import android.os.SystemClock;
import android.text.SpannableString;
import android.view.View;
import android.widget.TextView;

import com.ixvinor.rummygamesunnyleone.R;
import com.ixvinor.rummygamesunnyleone.game_utils.CardInfo;
import com.ixvinor.rummygamesunnyleone.game_utils.CardUtils;
import com.ixvinor.rummygamesunnyleone.game_utils.CommonData;
import com.ixvinor.rummygamesunnyleone.game_utils.DownloadImageHelper;
import com.ixvinor.rummygamesunnyleone.game_utils.LocalizedStrings;
import com.ixvinor.rummygamesunnyleone.game_utils.Logger;
import com.ixvinor.rummygamesunnyleone.game_utils.NumberFormatUtils;
import com.ixvinor.rummygamesunnyleone.game_utils.PrefData;
import com.ixvinor.rummygamesunnyleone.game_utils.SeatView;
import com.ixvinor.rummygamesunnyleone.game_utils.TrackingHelper;

import app.dialog.DealerChangeDialog;
import app.dialog.GiftOutOfChipDialog;
import app.dialog.MeetSunnyQuestDialog;
import app.dialog.OutOfChipsDialog;
import app.dialog.TableScreen;
import app.api.EventTracker;

import java.util.ArrayList;
import java.util.Timer;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Runnable that handles one game event on the playing screen, including
 * dealing, picking, discarding, declaring, timer management, and gift dispatching.
 */
class PlayingRoundHost implements Runnable {
    /**
     * Chooses the branch in run(). Java's String switch matches exactly, so a name that differs
     * only in case falls to the default branch and is logged as unhandled.
     */
    final String eventName;
    /**
     * Every case reads and writes screen state through this listener's playing field, so values
     * written while handling one event are what the next event sees.
     */
    final PlayingEventListener listener;
    /**
     * Raw event payload. A null or empty value selects the local-event switch. Anything else must
     * be JSON object text, or the parse below throws and the whole event is only logged.
     */
    final String data;

    /**
     * Only stores the three values. Nothing is parsed until run() executes, so a malformed payload
     * shows up at that point and not when the task is built.
     */
    PlayingRoundHost(PlayingEventListener listener, String data, String eventName) {
        this.listener = listener;
        this.data = data;
        this.eventName = eventName;
    }

    @Override
    public void run() {
        // The single outer try means a missing key read with getInt, getString, getLong or
        // getBoolean aborts the current case part way through. Steps already applied to the screen
        // before the failing read stay applied.
        try {
            // Events without payload are local UI events
            if (this.data == null || this.data.equalsIgnoreCase("")) {
                Logger.logError("Playing", "Data is blank.........! " + this.eventName);
                switch (this.eventName) {
                    case "finishScreen":
                        this.listener.playing.finish();
                        return;
                    case "localLT":
                        // The screen is put into its leaving state before LT is emitted with an
                        // empty object. A later LT event that carries a payload is handled by the
                        // LT case in the second switch.
                        this.listener.playing.prepareLeave();
                        CommonData.dataHelper.emit("LT", new JSONObject());
                        return;
                    case "localSWTBL":
                    // Both names build the same SWTL request. Only localSWTBLResult also sends a
                    // tracking event, which records table id, game id, hands played and round
                    // sequence at the moment of the switch.
                    case "localSWTBLResult": {
                        this.listener.playing.showSwitchLoader();
                        final JSONObject switchRequest = new JSONObject();
                        switchRequest.put("tbid", this.listener.playing.gameData.tableId);
                        switchRequest.put("si", this.listener.playing.mySeatIndex);
                        // The "gt":"Bet" entry is added only when originalGameMode is 4, the value
                        // GTI assigns for Bet tables. Classic, Deal and Pool switches send just
                        // tbid and si.
                        if (this.listener.playing.originalGameMode == 4) {
                            switchRequest.put("gt", "Bet");
                        }
                        CommonData.dataHelper.emit("SWTL", switchRequest);
                        if (this.eventName.equalsIgnoreCase("localSWTBLResult")) {
                            TrackingHelper.sendTrackEventFull("track_primary_data", "screen", this.listener.playing.gameTypeName, "switch_table_game_end", "click", this.listener.playing.gameData.tableId, "", this.listener.playing.gameId, "" + this.listener.playing.gameData.totalHandsPlayed, this.listener.playing.roundSequence);
                        }
                        return;
                    }
                    case "localStandUp":
                        this.listener.playing.prepareLeave();
                        CommonData.dataHelper.emit("STNDUP", new JSONObject());
                        return;
                    case "showSwitch":
                        this.listener.playing.showSwitchLoader();
                        return;
                    case "hideSwitch":
                        this.listener.playing.hideSwitchLoader();
                        return;
                    case "closeChatBox":
                        // Debounce based on Playing.lastClickTime, which sendGift and WD also
                        // write. WD sets it 1000 ms into the future. If WD ran at time t0, a close
                        // request arriving before t0+1500 ms satisfies now - lastClickTime <= 500
                        // and is ignored.
                        if (SystemClock.elapsedRealtime() - Playing.lastClickTime <= 500L) {
                            return;
                        }
                        Playing.lastClickTime = SystemClock.elapsedRealtime();
                        this.listener.playing.closeChatBox();
                        return;
                    case "noArt":
                        // This case has its own try, so a failure while hiding the artifact timer
                        // or its dialogs is logged under its own message instead of ending in the
                        // generic catch.
                        try {
                            this.listener.playing.artifactTimerLayout.setVisibility(View.GONE);
                            if (this.listener.playing.basketDialog != null && this.listener.playing.basketDialog.isShowing()) {
                                this.listener.playing.basketDialog.closeIfShowing();
                            }
                            if (this.listener.playing.questDialog != null && this.listener.playing.questDialog.isShowing()) {
                                this.listener.playing.questDialog.dismissAfterDelay();
                            }
                        }
                        catch (Exception e) {
                            Logger.logException("Playing", "EventName.noArt", e);
                        }
                        return;
                    case "removeDealTimerButton":
                        // The deal timer value is zeroed before the button is removed, so anything
                        // that reads the timer afterwards sees 0 rather than a stale countdown.
                        this.listener.playing.setDealTimer(0L);
                        this.listener.playing.removeDealTimerButton();
                        return;
                    case "closeDealer":
                        // dealerDialog is only created by the GDL case, so it may still be null
                        // here. The isShowing check avoids dismissing a dialog that is already
                        // closed.
                        if (this.listener.playing.dealerDialog != null && this.listener.playing.dealerDialog.isShowing()) {
                            this.listener.playing.dealerDialog.dismiss();
                        }
                        return;
                    default:
                        Logger.logError("Playing", "Unhandled event...............!" + this.eventName);
                        return;
                }
            }
            // From here on every payload must be a JSON object. Most cases read a nested "data"
            // object. Some, such as openGift, sendGift, artifactTimer, HP, mmmTimer and
            // shareClick, read top-level keys instead.
            final JSONObject jsonObject = new JSONObject(this.data);
            switch (this.eventName) {
                case "GTI": {
                    // Cancelling and clearing resultTimer first stops any result tasks still
                    // scheduled by a previous WD from running on top of the table being loaded
                    // now.
                    this.listener.playing.cancelTimer(this.listener.playing.resultTimer);
                    this.listener.playing.resultTimer = null;
                    this.listener.playing.resetCardSelection();
                    Logger.logError("Playing", "GTI COME IN PLAYING");
                    // The table is reset before any of the new table data is read, so values from
                    // the previous table do not mix with this snapshot.
                    this.listener.playing.resetTable();
                    final JSONObject tableData = jsonObject.getJSONObject("data");
                    this.listener.playing.gameData.bootValue = tableData.getLong("bv");
                    this.listener.playing.gameData.tableId = tableData.getString("_id");
                    this.listener.playing.gameData.prize = tableData.getLong("prize");
                    this.listener.playing.maxSeats = tableData.getInt("ms");
                    // Starts from the classic table type. The Deal branch overrides it with 2,
                    // Pool with 3, and Bet with gameData.betTableType.
                    this.listener.playing.tableGameType = this.listener.playing.gameData.classicTableType;
                    this.listener.playing.activePlayers = tableData.getInt("ap");
                    this.listener.playing.tableState = tableData.getString("tst");
                    this.listener.playing.showSortButton = tableData.getBoolean("showSortBtn");
                    this.listener.playing.firstSort = tableData.getBoolean("firstSort");
                    this.listener.playing.gameData.isPrivateTable = (tableData.getInt("_ip") == 1);
                    final String gameType = tableData.getString("gt");
                    // Game id composition: with game_id "g1" and sub_id "4", a Deal or Pool table
                    // gets "g1.4". A missing sub_id gives "g1." and a missing game_id gives ".4".
                    // CBV and SDS rebuild the id the same way.
                    this.listener.playing.gameId = (tableData.has("game_id") ? tableData.getString("game_id") : "");
                    if (gameType.equalsIgnoreCase("Deal") || gameType.equalsIgnoreCase("Pool")) {
                        this.listener.playing.gameId = this.listener.playing.gameId + "." + (tableData.has("sub_id") ? tableData.getString("sub_id") : "");
                    }
                    // A missing rSeq becomes an empty string. Both ids are then persisted through
                    // PrefData before the seat views are built.
                    this.listener.playing.roundSequence = tableData.has("rSeq") ? tableData.getString("rSeq") : "";
                    PrefData.setGameId(this.listener.playing.gameId);
                    PrefData.setRoundId(this.listener.playing.roundSequence);
                    // Seat views are populated for maxSeats before the seat-visibility,
                    // seat-update and sit-here loops below run over them.
                    this.listener.playing.populateSeatsForPlayerCount(this.listener.playing.maxSeats);
                    // maxRestarts changes only when maxRst is present; otherwise it keeps its
                    // previous value. rePick on the next line has no such check and must be
                    // present.
                    if (tableData.has("maxRst")) {
                        this.listener.playing.maxRestarts = tableData.getInt("maxRst");
                    }
                    this.listener.playing.rePickEnabled = tableData.getBoolean("rePick");
                    final JSONArray players = tableData.getJSONArray("pi");
                    this.listener.playing.gameTypeName = "classic";
                    // Mode mapping used throughout this class. Deal gives gameMode 2 and
                    // originalGameMode 2. Pool gives gameMode 2 and originalGameMode 3. Bet gives
                    // gameMode 1 and originalGameMode 4. Any other gt, including Classic, stays at
                    // 1 and 1.
                    this.listener.playing.originalGameMode = (this.listener.playing.gameMode = 1);
                    if (gameType.equalsIgnoreCase("Deal") || gameType.equalsIgnoreCase("Pool")) {
                        this.listener.playing.gameMode = 2;
                        this.listener.playing.originalGameMode = 2;
                        this.listener.playing.gameTypeName = "deal_rummy";
                        this.listener.playing.round = tableData.getInt("round");
                        this.listener.playing.canSwitchTable = false;
                        this.listener.playing.tableGameType = 2;
                        // A deal round of 0 hides the round indicator. Pool tables continue into
                        // the nested check below with the same round value.
                        if (tableData.getInt("round") == 0) {
                            this.listener.playing.roundView.setVisibility(View.INVISIBLE);
                        }
                        if (gameType.equalsIgnoreCase("Pool")) {
                            this.listener.playing.originalGameMode = 3;
                            this.listener.playing.gameTypeName = "pool_rummy";
                            this.listener.playing.tableGameType = 3;
                            this.listener.playing.setupGameModeViews();
                            // Help hints are posted to a Handler on the current thread's looper
                            // with a 111 ms delay, so they run only after this run() has finished
                            // building the table.
                            if (tableData.has("_isHelp") && tableData.getInt("_isHelp") == 1) {
                                new Handler().postDelayed(new PoolHelpHintTask(this), 111L);
                            }
                        }
                        else if (tableData.has("_isHelp") && tableData.getInt("_isHelp") == 1) {
                            new Handler().postDelayed(new OpenHelpRunnable(this), 111L);
                        }
                    }
                    else {
                        // Bet tables set both baseBetValue and currentBetValue from bbv and also
                        // read scale and maxBet. UTS refreshes all of these again on every turn.
                        if (gameType.equalsIgnoreCase("Bet")) {
                            this.listener.playing.originalGameMode = 4;
                            this.listener.playing.gameTypeName = "bet_rummy";
                            this.listener.playing.baseBetValue = (this.listener.playing.currentBetValue = tableData.getLong("bbv"));
                            this.listener.playing.betScale = tableData.getLong("scale");
                            this.listener.playing.maxBet = tableData.getLong("maxBet");
                            this.listener.playing.tableGameType = this.listener.playing.gameData.betTableType;
                            if (tableData.has("_isHelp") && tableData.getInt("_isHelp") == 1) {
                                new Handler().postDelayed(new BetRummyHelpRunnable(this), 111L);
                            }
                        }
                        // gameMode is forced to 1 for classic and bet tables alike. The two differ
                        // only in originalGameMode, which is why bet-specific checks elsewhere
                        // test originalGameMode == 4.
                        this.listener.playing.gameMode = 1;
                        this.listener.playing.setupGameModeViews();
                        this.listener.playing.tableInfoLayout.bringToFront();
                        this.listener.playing.showTurnTimerState(true);
                    }
                    new Handler().post(new PrefSaveTask(this));
                    // Looks for the local user by comparing each player's uid with the saved user
                    // id, ignoring case, and stops at the first match. mySeatIndex is written only
                    // on a match, and the -1 test below is what detects a spectator.
                    for (int i = 0; i < players.length(); ++i) {
                        final JSONObject player = players.getJSONObject(i);
                        if (player.has("uid") && player.getString("uid").equalsIgnoreCase(PrefData.getSavedUserId())) {
                            this.listener.playing.mySeatIndex = player.getInt("si");
                            Logger.logError("Playing", "Found Me in GTI " + this.listener.playing.mySeatIndex + "   MY ID = " + PrefData.getSavedUserId());
                            this.listener.playing.arrangeSeats(this.listener.playing.mySeatIndex);
                            break;
                        }
                    }
                    // As with the has() checks above, a missing _isHelp leaves help turned off.
                    this.listener.playing.isHelp = (tableData.has("_isHelp") && tableData.getInt("_isHelp") == 1);
                    // A spectator gets sitIndexes 0 to 4, one per seat view. The sit-here loop
                    // further down assigns each empty seat the entry at its own list position.
                    if (this.listener.playing.mySeatIndex == -1) {
                        this.listener.playing.isStandUp = true;
                        Logger.logError("Playing", "1111 STANDUP = TRUE");
                        this.listener.playing.sitIndexes.clear();
                        this.listener.playing.sitIndexes.add(0);
                        this.listener.playing.sitIndexes.add(1);
                        this.listener.playing.sitIndexes.add(2);
                        this.listener.playing.sitIndexes.add(3);
                        this.listener.playing.sitIndexes.add(4);
                        this.listener.playing.clearHandViews();
                        this.listener.playing.showStandUpViews();
                    }
                    else {
                        this.listener.playing.isStandUp = false;
                        this.listener.playing.showSeatedViews();
                    }
                    // Five seat views are always iterated. Those at positions at or beyond
                    // maxSeats are hidden; for example, maxSeats 2 leaves positions 0 and 1
                    // visible and hides 2 to 4. This requires seats to hold at least five entries.
                    for (int seatNumber = 0; seatNumber < 5; ++seatNumber) {
                        if (seatNumber >= this.listener.playing.maxSeats) {
                            this.listener.playing.seats.get(seatNumber).getRootView().setVisibility(View.GONE);
                        }
                        else {
                            this.listener.playing.seats.get(seatNumber).getRootView().setVisibility(View.VISIBLE);
                        }
                    }
                    final String tableState = tableData.getString("tst");
                    for (int i = 0; i < players.length(); ++i) {
                        final JSONObject player = players.getJSONObject(i);
                        // Only entries that carry an si key are applied, and each one is passed
                        // the table state so the seat can be drawn to match it.
                        if (player.has("si")) {
                            this.listener.playing.updateSeatOnGTI(tableState, player);
                        }
                    }
                    this.listener.playing.updateActivePlayers(this.listener.playing.activePlayers);
                    this.listener.playing.handleGTIDrops(tableData);
                    this.listener.playing.gameData.dismissLoader();
                    // Once a winner has been declared there is nothing to wait for, so the waiting
                    // view is hidden for both the round and the full-game winner states.
                    if (tableData.has("tst") && (tableData.getString("tst").equalsIgnoreCase("winnerDeclared") || tableData.getString("tst").equalsIgnoreCase("roundWinnerDeclared"))) {
                        this.listener.playing.waitingView.setVisibility(View.INVISIBLE);
                    }
                    // The pot is shown only when pv is above 0 and no winner is declared. For
                    // example, pv 500 stores 500 as the view tag and in potValue and shows it in
                    // compact form, but Deal and Pool (gameMode 2) keep the view hidden. Every
                    // other case hides the pot and sets potValue to 0.
                    if (tableData.has("pv") && tableData.getLong("pv") > 0L && tableData.has("tst") && !tableData.getString("tst").equalsIgnoreCase("winnerDeclared") && !tableData.getString("tst").equalsIgnoreCase("roundWinnerDeclared")) {
                        final long potValue = tableData.getLong("pv");
                        this.listener.playing.potView.setTag(potValue);
                        this.listener.playing.potText.setText(NumberFormatUtils.formatCompact(potValue));
                        this.listener.playing.potValue = potValue;
                        if (this.listener.playing.gameMode != 2) {
                            this.listener.playing.showPotView();
                        }
                    }
                    else {
                        this.listener.playing.hidePotView();
                        this.listener.playing.potValue = 0L;
                    }
                    // For a spectator, each empty seat offers a sit-here prompt carrying the
                    // sitIndexes entry at the same position, or -1 past the end of that list.
                    // Occupied seats show their player name.
                    if (this.listener.playing.isStandUp) {
                        for (int seatNumber = 0; seatNumber < this.listener.playing.seats.size(); ++seatNumber) {
                            if (!this.listener.playing.seats.get(seatNumber).isOccupied()) {
                                this.listener.playing.seats.get(seatNumber).showSitHere();
                                this.listener.playing.seats.get(seatNumber).setSitIndex((seatNumber < this.listener.playing.sitIndexes.size()) ? this.listener.playing.sitIndexes.get(seatNumber) : -1);
                            }
                            else {
                                this.listener.playing.seats.get(seatNumber).showName();
                            }
                        }
                        this.listener.playing.showWatchingMessage();
                    }
                    // A private table with at most one active player, where the local user is
                    // seated and the table state is empty, schedules RequestInitTask after 200 ms.
                    if (this.listener.playing.gameData.isPrivateTable && tableData.getInt("ap") <= 1 && !this.listener.playing.isStandUp && tableData.getString("tst").equals("")) {
                        new Handler().postDelayed(new RequestInitTask(this), 200L);
                    }
                    this.listener.playing.gameData.dismissLoader();
                    this.listener.playing.hideSwitchLoader();
                    // deal_timer and dealerImg are read without has() checks. If either is
                    // missing, the exception arrives after the seats and pot have already been
                    // updated from this snapshot.
                    this.listener.playing.setDealTimer(tableData.getLong("deal_timer"));
                    DownloadImageHelper.displayImageWithDelay(this.listener.playing.gameData.getImageUrl(tableData.getString("dealerImg")), this.listener.playing.dealerImage, 0, 0, null);
                    break;
                }
                case "JT": {
                    final JSONObject joinData = jsonObject.getJSONObject("data");
                    this.listener.playing.activePlayers = joinData.getInt("ap");
                    this.listener.playing.updateActivePlayers(this.listener.playing.activePlayers);
                    // A joining player is drawn with the same seat routine GTI uses, passing an
                    // empty table state because JT carries only that player's data.
                    this.listener.playing.updateSeatOnGTI("", joinData);
                    break;
                }
                case "CBV": {
                    final JSONObject bootData = jsonObject.getJSONObject("data");
                    // Boot collection starts here. The round and game id are refreshed from this
                    // payload, and the id is rebuilt with a ".sub_id" suffix when originalGameMode
                    // is 2 or 3, as GTI does for Deal and Pool.
                    this.listener.playing.tableState = "CollectingBootValue";
                    final JSONArray playerChips = bootData.getJSONArray("pChips");
                    this.listener.playing.round = bootData.getInt("round");
                    this.listener.playing.gameId = (bootData.has("game_id") ? bootData.getString("game_id") : "");
                    if (this.listener.playing.originalGameMode == 2 || this.listener.playing.originalGameMode == 3) {
                        this.listener.playing.gameId = this.listener.playing.gameId + "." + (bootData.has("sub_id") ? bootData.getString("sub_id") : "");
                    }
                    PrefData.setGameId(this.listener.playing.gameId);
                    // When pv is present it replaces bootValue for this round; otherwise the value
                    // from GTI stays.
                    if (bootData.has("pv")) {
                        this.listener.playing.gameData.bootValue = bootData.getLong("pv");
                    }
                    CommonData.managerHelper.playCoinCollect();
                    final ArrayList<SeatView> list = new ArrayList<SeatView>();
                    // Each listed seat is deactivated, gets its chip balance from the payload and
                    // is added to the collection list. Seat indexes that getSeatByIndex cannot
                    // resolve are skipped.
                    for (int i = 0; i < playerChips.length(); ++i) {
                        final JSONObject playerChip = playerChips.getJSONObject(i);
                        final int seatIndex = playerChip.getInt("si");
                        final SeatView seat = this.listener.playing.getSeatByIndex(seatIndex);
                        if (seat != null) {
                            seat.setActive(false);
                            list.add(seat);
                            seat.balance = playerChip.getLong("chips");
                        }
                    }
                    // The collected seats are handed over before CollectBootValueTask is queued
                    // with the payload, so the task runs after the list is in place.
                    this.listener.playing.setSeatCollection(list);
                    new Handler().post(new CollectBootValueTask(this, bootData));
                    break;
                }
                case "SDS": {
                    final JSONObject dealerData = jsonObject.getJSONObject("data");
                    final JSONArray seatIndexes = dealerData.getJSONArray("si");
                    final ArrayList<Integer> list = new ArrayList<Integer>();
                    for (int i = 0; i < seatIndexes.length(); ++i) {
                        list.add(seatIndexes.getInt(i));
                        // Every seat listed as dealt into the round is deactivated.
                        this.listener.playing.getSeatByIndex(seatIndexes.getInt(i)).setActive(false);
                    }
                    // The local user counts as watching when their seat is not in the dealt list.
                    // For example, with mySeatIndex -1 after a stand-up, list [0,2] gives
                    // isWatching true.
                    this.listener.playing.isWatching = !list.contains(this.listener.playing.mySeatIndex);
                    this.listener.playing.gameId = (dealerData.has("game_id") ? dealerData.getString("game_id") : "");
                    if (this.listener.playing.originalGameMode == 2 || this.listener.playing.originalGameMode == 3) {
                        this.listener.playing.gameId = this.listener.playing.gameId + "." + (dealerData.has("sub_id") ? dealerData.getString("sub_id") : "");
                    }
                    PrefData.setGameId(this.listener.playing.gameId);
                    // Deal and Pool tables take the round from the payload, and only Deal
                    // (originalGameMode 2) refreshes the round display. Both run
                    // DealerSelectionRunnable 2 seconds later with the payload. Classic and Bet
                    // tables mark the dealer seat at once from the dealer key.
                    if (this.listener.playing.gameMode == 2) {
                        this.listener.playing.round = dealerData.getInt("round");
                        if (this.listener.playing.originalGameMode == 2) {
                            this.listener.playing.updateDealRound();
                            this.listener.playing.showRoundNumber();
                        }
                        new Handler().postDelayed(new DealerSelectionRunnable(this, dealerData), 2000L);
                        break;
                    }
                    this.listener.playing.getSeatByIndex(dealerData.getInt("dealer")).showDealer(true);
                    break;
                }
                case "RTS": {
                    this.listener.playing.tableState = "";
                    final JSONObject timerData = jsonObject.getJSONObject("data");
                    // The round-start view gets both the timer value and a value 10 lower. For
                    // example, timer 15 passes 15 and 5. _artFlag must be present; 1 turns the
                    // flag on.
                    final int timer = timerData.getInt("timer");
                    final boolean artifactFlag = timerData.getInt("_artFlag") == 1;
                    this.listener.playing.showRoundStartMessages(timer, timer - 10, artifactFlag);
                    this.listener.playing.hideWaitingMessage();
                    break;
                }
                case "SDC": {
                    // If a result screen has registered its static listener, it is told to finish
                    // before the new deal clears this table.
                    if (ResultActivity.eventListener != null) {
                        ResultActivity.eventListener.onEvent("finishScreen", "");
                    }
                    this.listener.playing.clearTable();
                    this.listener.playing.cancelTimer(this.listener.playing.roundStartTimer);
                    this.listener.playing.roundStartView.setVisibility(View.INVISIBLE);
                    this.listener.playing.infoView.setVisibility(View.INVISIBLE);
                    final JSONObject dealData = jsonObject.getJSONObject("data");
                    final JSONArray seatIndexes = dealData.getJSONArray("si");
                    final ArrayList<Integer> list = new ArrayList<Integer>();
                    for (int i = 0; i < seatIndexes.length(); ++i) {
                        list.add(seatIndexes.getInt(i));
                    }
                    // The open pile is reset to hold only tCard, and the wild card is stored for
                    // the joker counting in SMC.
                    this.listener.playing.wildCard = dealData.getString("wildCard");
                    this.listener.playing.openCards.clear();
                    this.listener.playing.openCards.add(dealData.getString("tCard"));
                    this.listener.playing.isWatching = !list.contains(this.listener.playing.mySeatIndex);
                    Logger.logError("Playing", "STAND UP = " + this.listener.playing.isStandUp + "    Watching = " + this.listener.playing.isWatching + "   " + list);
                    this.listener.playing.hideWaitingMessage();
                    // A stood-up user, or one whose seat is not in the dealt list, has the hand
                    // cleared and is put into spectatorMode. Otherwise the player views are
                    // refreshed for a seated participant.
                    if (this.listener.playing.isStandUp || this.listener.playing.isWatching) {
                        this.listener.playing.clearHand(true);
                        this.listener.playing.spectatorMode = true;
                        this.listener.playing.showViewersOnSeats(list);
                    }
                    else {
                        this.listener.playing.refreshPlayerViews();
                    }
                    this.listener.playing.tableState = "CollectingBootValue";
                    break;
                }
                case "SMC": {
                    final JSONObject cardData = jsonObject.getJSONObject("data");
                    // The hand is rebuilt from the payload first. The counting loop below then
                    // reads cardGroups as refreshCardSet left it.
                    this.listener.playing.refreshCardSet(false, cardData.getJSONArray("cards"));
                    final ArrayList<Integer> list = new ArrayList<Integer>();
                    final JSONArray seatIndexes = cardData.getJSONArray("si");
                    for (int i = 0; i < seatIndexes.length(); ++i) {
                        list.add(seatIndexes.getInt(i));
                    }
                    this.listener.playing.showViewersOnSeats(list);
                    this.listener.playing.clearHandViews();
                    // Counting for tracking: a card whose suit is "j" adds to jokerCount; any
                    // other card adds to wildCardCount when its rank equals the wild card's rank.
                    // For example, one j-suit card plus two cards of the wild rank give 1 and 2.
                    // The per-group locals carry the running totals across groups.
                    int jokerCount = 0;
                    int wildCardCount = 0;
                    for (int group = 0; group < this.listener.playing.cardGroups.size(); ++group) {
                        final ArrayList<CardInfo> cards = this.listener.playing.cardGroups.get(group);
                        int wildCount = wildCardCount;
                        int jokers = jokerCount;
                        for (int card = 0; card < cards.size(); ++card) {
                            final String cardName = cards.get(card).cardName;
                            if (!CardUtils.getSuit(cardName).equalsIgnoreCase("j")) {
                                if (!CardUtils.getRank(cardName).equals(CardUtils.getRank(this.listener.playing.wildCard))) {
                                    continue;
                                }
                                ++wildCount;
                            }
                            else {
                                ++jokers;
                            }
                        }
                        jokerCount = jokers;
                        wildCardCount = wildCount;
                    }
                    // Tracking record for the dealt hand. It carries the game type label, the game
                    // id as action, and the counts of Set, Pure Sequence and Impure Sequence
                    // groups, followed by the joker and wild-card totals.
                    final TrackingHelper.TrackingData trackingData = new TrackingHelper.TrackingData();
                    trackingData.setLabel(this.listener.playing.gameTypeName);
                    trackingData.setOption("game_start_cards");
                    trackingData.setAction(this.listener.playing.gameId);
                    trackingData.setName("" + this.listener.playing.countGroups("Set"));
                    trackingData.setDetail1("" + this.listener.playing.countGroups("Pure Sequence"));
                    trackingData.setDetail2("" + this.listener.playing.countGroups("Impure Sequence"));
                    trackingData.setDetail3("" + jokerCount);
                    trackingData.setDescription("" + wildCardCount);
                    TrackingHelper.sendTrackEventObject(trackingData.getData());
                    break;
                }
                case "UTS": {
                    this.listener.playing.tableState = "CollectingBootValue";
                    this.listener.playing.hideDeclarePopup();
                    final JSONObject turnData = jsonObject.getJSONObject("data");
                    final int seatIndex = turnData.getInt("si");
                    // Turn state is reset for every seat's turn. The group button is then
                    // re-enabled for a seated user who still has two or more cards selected.
                    this.listener.playing.resetTurnState();
                    if (!this.listener.playing.isStandUp && this.listener.playing.selectedCards.size() > 1) {
                        this.listener.playing.enableButton(this.listener.playing.groupButton);
                    }
                    this.listener.playing.roundSequence = (turnData.has("rSeq") ? turnData.getString("rSeq") : "");
                    // Discarding stays off until a pick event for the local seat turns it back on:
                    // PFOD always does, and PFCD does when no repick is offered.
                    this.listener.playing.canDiscard = false;
                    // Local turn: the round sequence is persisted, and the sort, first-sort and
                    // first-pick flags change only when the payload carries them. thp at the end
                    // of this branch is required only on the local user's own turn.
                    if (seatIndex == this.listener.playing.mySeatIndex) {
                        PrefData.setRoundId(this.listener.playing.roundSequence);
                        if (turnData.has("showSortBtn")) {
                            this.listener.playing.showSortButton = turnData.getBoolean("showSortBtn");
                        }
                        if (turnData.has("firstSort")) {
                            this.listener.playing.firstSort = turnData.getBoolean("firstSort");
                        }
                        if (turnData.has("firstPick")) {
                            this.listener.playing.firstPick = turnData.getBoolean("firstPick");
                        }
                        CommonData.managerHelper.playTurnMy();
                        this.listener.playing.resetCardSelection();
                        this.listener.playing.startMyTurn();
                        this.listener.playing.canPick = true;
                        this.listener.playing.isMyTurn = true;
                        this.listener.playing.playTurnAlert();
                        // Drop is offered only while at most one card is selected. Any other turn
                        // leaves the drop button as it was.
                        if (this.listener.playing.selectedCards.size() <= 1) {
                            this.listener.playing.enableButton(this.listener.playing.dropButton);
                        }
                        this.listener.playing.bindButtonIcon(this.listener.playing.pickButton, this.listener.playing.pickButtonIcon);
                        this.listener.playing.bindButtonIcon(this.listener.playing.discardButton, this.listener.playing.discardButtonIcon);
                        this.listener.playing.enableButton(this.listener.playing.pickButton);
                        // A pending hint timer from an earlier turn is cancelled and cleared so
                        // its hint cannot appear during this turn.
                        if (this.listener.playing.hintTimer != null) {
                            this.listener.playing.hintTimer.cancel();
                            this.listener.playing.hintTimer = null;
                        }
                        this.listener.playing.turnArrowView.setVisibility(View.INVISIBLE);
                        this.listener.playing.infoView.setVisibility(View.INVISIBLE);
                        this.listener.playing.gameData.totalHandsPlayed = turnData.getInt("thp");
                    }
                    else {
                        CommonData.managerHelper.playTurnOpp();
                        this.listener.playing.isMyTurn = false;
                        this.listener.playing.canPick = false;
                        this.listener.playing.hideDeckHighlight();
                        this.listener.playing.hideCardHint();
                    }
                    // Every turn starts the acting seat's timer, passing the table's drop points,
                    // whichever seat is acting.
                    this.listener.playing.startSeatTimer(seatIndex, this.listener.playing.gameData.dropPoints, 0);
                    // Bet tables refresh bbv, scale and maxBet on every turn, and these keys must
                    // be present. Base and current bet are both reset to bbv.
                    if (this.listener.playing.originalGameMode == 4) {
                        this.listener.playing.baseBetValue = (this.listener.playing.currentBetValue = turnData.getLong("bbv"));
                        this.listener.playing.betScale = turnData.getLong("scale");
                        this.listener.playing.maxBet = turnData.getLong("maxBet");
                        this.listener.playing.updateBetViews();
                        this.listener.playing.updateBetButtons();
                        Logger.logError("Playing", "Is help = " + this.listener.playing.isHelp);
                        // The bet-raise hint needs the local turn, help turned on, and room for
                        // one more step. For example, current 100, scale 50 and max 200 qualify
                        // since 150 <= 200, while current 200 does not. Before any pick the
                        // up-button tip is shown. Later it is shown only once, and only if the bet
                        // changed since the last opponent turn.
                        if (seatIndex == this.listener.playing.mySeatIndex && this.listener.playing.isHelp && this.listener.playing.currentBetValue + this.listener.playing.betScale <= this.listener.playing.maxBet) {
                            if (this.listener.playing.pickCount <= 0) {
                                this.listener.playing.setImageViewVisible(this.listener.playing.betUpButton);
                                final String text = LocalizedStrings.getText(LocalizedStrings.playingData, 50);
                                final SpannableString spannable = new SpannableString((CharSequence)text);
                                this.listener.playing.addDrawableImageSpan(spannable, "<img>", R.drawable.bet_up_btn_active);
                                this.listener.playing.SetSpanToTextView(18, spannable);
                                this.listener.playing.showBetTip();
                            }
                            else if (!this.listener.playing.betHintShown && this.listener.playing.previousBetValue != this.listener.playing.currentBetValue) {
                                this.listener.playing.betHintShown = true;
                                this.listener.playing.setImageViewVisible(this.listener.playing.betHintLeft);
                                this.listener.playing.setImageViewVisible(this.listener.playing.betHintRight);
                                new Handler().postDelayed(new DeferredCallRunnable(this), 400L);
                                this.listener.playing.showBetHintMessage(LocalizedStrings.getText(LocalizedStrings.playingData, 51));
                                this.listener.playing.showBetTip();
                            }
                        }
                        // On an opponent's turn the current bet is saved as previousBetValue for
                        // the comparison above, and every hint view is hidden. The break here ends
                        // UTS, so bet tables never reach the guide logic below.
                        if (seatIndex != this.listener.playing.mySeatIndex) {
                            this.listener.playing.previousBetValue = this.listener.playing.currentBetValue;
                            if (this.listener.playing.betHintLeft.getAnimation() != null) {
                                this.listener.playing.betHintLeft.clearAnimation();
                            }
                            if (this.listener.playing.betHintRight.getAnimation() != null) {
                                this.listener.playing.betHintRight.clearAnimation();
                            }
                            if (this.listener.playing.betUpButton.getAnimation() != null) {
                                this.listener.playing.betUpButton.clearAnimation();
                            }
                            this.listener.playing.betHintLeft.setVisibility(View.INVISIBLE);
                            this.listener.playing.betHintRight.setVisibility(View.INVISIBLE);
                            this.listener.playing.betUpButton.setVisibility(View.INVISIBLE);
                            break;
                        }
                        break;
                    }
                    else if (seatIndex == this.listener.playing.mySeatIndex) {
                        if (this.listener.playing.gameData.guideEnabled && this.listener.playing.firstPick) {
                            this.listener.playing.showPickGuide();
                            break;
                        }
                        if (this.listener.playing.gameData.tutorialEnabled) {
                            this.listener.playing.showTutorialHint();
                            break;
                        }
                        this.listener.playing.clearGuideHints();
                        this.listener.playing.hideGuideArrow();
                        break;
                    }
                    else {
                        this.listener.playing.clearGuideHints();
                        this.listener.playing.hideGuideArrow();
                        break;
                    }
                }
                case "PFCD": {
                    final JSONObject pickData = jsonObject.getJSONObject("data");
                    final int seatIndex = pickData.getInt("si");
                    final String card = pickData.getString("card");
                    // repick tells a repick result apart from an ordinary closed-deck pick. The
                    // hint and first-action flags below change only when present in the payload.
                    final boolean isRePickResponse = pickData.getBoolean("repick");
                    if (pickData.has("cardHint")) {
                        this.listener.playing.cardHint = pickData.getBoolean("cardHint");
                    }
                    if (pickData.has("firstDiscard")) {
                        this.listener.playing.firstDiscard = pickData.getBoolean("firstDiscard");
                    }
                    if (pickData.has("firstActions")) {
                        this.listener.playing.firstActions = pickData.getBoolean("firstActions");
                    }
                    this.listener.playing.canPick = false;
                    // Local pick: drop and group are disabled, discard is enabled and pickCount
                    // goes up, on both ordinary and repick results.
                    if (seatIndex == this.listener.playing.mySeatIndex) {
                        this.listener.playing.disableButton(this.listener.playing.dropButton);
                        this.listener.playing.disableButton(this.listener.playing.groupButton);
                        this.listener.playing.enableButton(this.listener.playing.discardButton);
                        this.listener.playing.hideDeckHighlight();
                        this.listener.playing.clearGuideHints();
                        ++this.listener.playing.pickCount;
                        // On an ordinary pick, rpsts decides whether a repick is offered. A
                        // positive ccr cost is shown in compact form, and a cost of 0 or less
                        // shows "Free". canDiscard becomes true only when no repick is offered, so
                        // with a repick pending the discard waits.
                        if (!isRePickResponse) {
                            this.listener.playing.isRePick = (pickData.getInt("rpsts") == 1);
                            if (this.listener.playing.isRePick) {
                                this.listener.playing.repickCost = pickData.getInt("ccr");
                                this.listener.playing.undoCount = pickData.getInt("undo");
                                if (this.listener.playing.repickCost > 0) {
                                    this.listener.playing.repickCostText.setText(NumberFormatUtils.formatCompact(this.listener.playing.repickCost));
                                }
                                else {
                                    this.listener.playing.repickCostText.setText("Free");
                                }
                                this.listener.playing.showRepickOption();
                                this.listener.playing.openBottomCard(this.listener.playing.repickCardView, card);
                            }
                            else {
                                this.listener.playing.hideRepickOption();
                                this.listener.playing.canDiscard = true;
                            }
                        }
                        this.listener.playing.trackUserGuideAction("pick_cards", "" + (this.listener.playing.firstPick ? "suggested_action" : "other_action"), this.listener.playing.firstPick);
                    }
                    else {
                        this.listener.playing.hideRepickOption();
                    }
                    Logger.logError("Playing", "MySeat = " + this.listener.playing.mySeatIndex + "   isRePickResponse = " + isRePickResponse + "   isRePick = " + this.listener.playing.isRePick);
                    final SeatView seat = this.listener.playing.getSeatByIndex(seatIndex);
                    // A repick result, or the local pick while a repick is on offer, stores the
                    // card in rePickedCard instead of passing it to pickCard. Only a repick result
                    // for the local seat flips the repick card view over 500 ms and schedules
                    // UiThreadTimerTask4 at 250 ms, halfway through the flip.
                    if (isRePickResponse || (seatIndex == this.listener.playing.mySeatIndex && this.listener.playing.isRePick)) {
                        this.listener.playing.rePickedCard = card;
                        Logger.logError("Playing", "222 Card pick occurred == " + card);
                        if (seatIndex == this.listener.playing.mySeatIndex && isRePickResponse) {
                            Logger.logError("Playing", "333 Card pick occurred == " + card);
                            this.listener.playing.repickCardView.setBackgroundResource(R.drawable.back_card);
                            final ObjectAnimator flipAnimator = (ObjectAnimator)AnimatorInflater.loadAnimator(Playing.context, R.animator.flip);
                            flipAnimator.setTarget(this.listener.playing.repickCardView);
                            flipAnimator.setDuration(500L);
                            flipAnimator.start();
                            CommonData.scheduleOnce(new UiThreadTimerTask4(this), 250L);
                        }
                    }
                    else {
                        Logger.logError("Playing", "111 Card pick occurred == " + card);
                        // Ordinary picks, from any seat, go through pickCard with the closed deck
                        // view as the source.
                        this.listener.playing.pickCard(seat, this.listener.playing.closedDeckView, card);
                    }
                    // Bet hint arrows are hidden on any pick. The bet-up button and card hint are
                    // hidden only when another seat picked.
                    if (this.listener.playing.betHintLeft.getAnimation() != null) {
                        this.listener.playing.betHintLeft.clearAnimation();
                    }
                    if (this.listener.playing.betHintRight.getAnimation() != null) {
                        this.listener.playing.betHintRight.clearAnimation();
                    }
                    this.listener.playing.betHintLeft.setVisibility(View.INVISIBLE);
                    this.listener.playing.betHintRight.setVisibility(View.INVISIBLE);
                    if (seatIndex != this.listener.playing.mySeatIndex) {
                        if (this.listener.playing.betUpButton.getAnimation() != null) {
                            this.listener.playing.betUpButton.clearAnimation();
                        }
                        this.listener.playing.betUpButton.setVisibility(View.INVISIBLE);
                        this.listener.playing.hideCardHint();
                        break;
                    }
                    break;
                }
                case "PFOD": {
                    final JSONObject pickData = jsonObject.getJSONObject("data");
                    final int seatIndex = pickData.getInt("si");
                    final String card = pickData.getString("card");
                    if (pickData.has("cardHint")) {
                        this.listener.playing.cardHint = pickData.getBoolean("cardHint");
                    }
                    if (pickData.has("firstDiscard")) {
                        this.listener.playing.firstDiscard = pickData.getBoolean("firstDiscard");
                    }
                    if (pickData.has("firstActions")) {
                        this.listener.playing.firstActions = pickData.getBoolean("firstActions");
                    }
                    // An open-deck pick has no repick step. The card goes straight to pickCard
                    // with the open deck view as source, and a local pick enables discarding at
                    // once.
                    this.listener.playing.pickCard(this.listener.playing.getSeatByIndex(seatIndex), this.listener.playing.openDeckView, card);
                    this.listener.playing.canPick = false;
                    if (seatIndex == this.listener.playing.mySeatIndex) {
                        this.listener.playing.canDiscard = true;
                        this.listener.playing.disableButton(this.listener.playing.dropButton);
                        this.listener.playing.disableButton(this.listener.playing.groupButton);
                        this.listener.playing.enableButton(this.listener.playing.discardButton);
                        this.listener.playing.hideDeckHighlight();
                        this.listener.playing.clearGuideHints();
                        ++this.listener.playing.pickCount;
                        this.listener.playing.trackUserGuideAction("pick_cards", "" + (this.listener.playing.firstPick ? "suggested_action" : "other_action"), this.listener.playing.firstPick);
                    }
                    // Any repick option left from an earlier closed-deck pick is hidden whichever
                    // seat picked.
                    this.listener.playing.hideRepickOption();
                    if (this.listener.playing.betHintLeft.getAnimation() != null) {
                        this.listener.playing.betHintLeft.clearAnimation();
                    }
                    if (this.listener.playing.betHintRight.getAnimation() != null) {
                        this.listener.playing.betHintRight.clearAnimation();
                    }
                    this.listener.playing.betHintLeft.setVisibility(View.INVISIBLE);
                    this.listener.playing.betHintRight.setVisibility(View.INVISIBLE);
                    if (seatIndex != this.listener.playing.mySeatIndex) {
                        if (this.listener.playing.betUpButton.getAnimation() != null) {
                            this.listener.playing.betUpButton.clearAnimation();
                        }
                        this.listener.playing.betUpButton.setVisibility(View.INVISIBLE);
                        this.listener.playing.hideCardHint();
                        break;
                    }
                    break;
                }
                case "REPICK": {
                    final JSONObject repickData = jsonObject.getJSONObject("data");
                    // A repick card for another seat is ignored. The return ends the event without
                    // touching any other state.
                    if (repickData.getInt("si") != this.listener.playing.mySeatIndex) {
                        return;
                    }
                    this.listener.playing.rePickedCard = repickData.getString("card");
                    break;
                }
                case "REV": {
                    long delay;
                    // Reveals that arrive within 400 ms of lastRevealTime are delayed by 450 ms,
                    // otherwise by 1 ms. For example, 200 ms after the last reveal gives 450.
                    // lastRevealTime is read here but not written anywhere in this class.
                    if (SystemClock.elapsedRealtime() - this.listener.playing.lastRevealTime < 400L) {
                        delay = 450L;
                    }
                    else {
                        delay = 1L;
                    }
                    final JSONObject revealData = jsonObject.getJSONObject("data");
                    new Handler().postDelayed(new PlayCardRunnable(this, revealData), delay);
                    break;
                }
                case "DSCRD": {
                    this.listener.playing.cancelTimer(this.listener.playing.turnTimer);
                    final JSONObject discardData = jsonObject.getJSONObject("data");
                    final int seatIndex = discardData.getInt("si");
                    final String card = discardData.getString("card");
                    // The turn timer and the acting seat's timer are stopped before the discarded
                    // card is handled.
                    this.listener.playing.getSeatByIndex(seatIndex).resetTimer();
                    // Only other seats' discards are drawn from the seat here. The local discard
                    // is only tracked: it counts as suggested when the card equals suggestedCard's
                    // name, and it is compared with an empty string when there is no suggestion.
                    if (seatIndex != this.listener.playing.mySeatIndex) {
                        this.listener.playing.discardCardFromSeat(this.listener.playing.getSeatByIndex(seatIndex), card);
                    }
                    else {
                        final String suggestedCard = (this.listener.playing.suggestedCard != null) ? this.listener.playing.suggestedCard.cardName : "";
                        this.listener.playing.trackUserGuideAction("discard_cards", "" + (card.equals(suggestedCard) ? "suggested_action" : "other_action"), this.listener.playing.firstDiscard || this.listener.playing.firstActions || this.listener.playing.cardHint);
                    }
                    Logger.logError("Playing", "originalGameMode = " + this.listener.playing.originalGameMode);
                    // On bet tables isRaise must be present, and a value of 1 shows the raise from
                    // the discarding seat using bbv as an int.
                    if (this.listener.playing.originalGameMode == 4 && discardData.getInt("isRaise") == 1) {
                        this.listener.playing.showBetRaise(this.listener.playing.getSeatByIndex(seatIndex), discardData.getInt("bbv"));
                    }
                    this.listener.playing.canDiscard = false;
                    break;
                }
                case "TUT": {
                    this.listener.playing.cancelTimer(this.listener.playing.turnTimer);
                    final JSONObject timeoutData = jsonObject.getJSONObject("data");
                    final int seatIndex = timeoutData.getInt("si");
                    // ctth is the card discarded on timeout. When it is empty, only the timers,
                    // flags, popups and dialog are reset and nothing is discarded.
                    final String card = timeoutData.getString("ctth");
                    this.listener.playing.getSeatByIndex(seatIndex).resetTimer();
                    this.listener.playing.canDiscard = false;
                    this.listener.playing.canPick = false;
                    this.listener.playing.hideDiscardPopup();
                    if (this.listener.playing.alertDialog != null && this.listener.playing.alertDialog.isShowing()) {
                        this.listener.playing.alertDialog.dismiss();
                    }
                    if (card != null && !card.equalsIgnoreCase("")) {
                        // A timeout on the local turn keeps the card in timeoutCard, closes the
                        // hint and repick views, and sends a pick tracking event with the
                        // description time_out.
                        if (seatIndex == this.listener.playing.mySeatIndex) {
                            this.listener.playing.disableButton(this.listener.playing.groupButton);
                            if (this.listener.playing.alertDialog != null && this.listener.playing.alertDialog.isShowing()) {
                                this.listener.playing.alertDialog.dismiss();
                            }
                            this.listener.playing.timeoutCard = this.listener.playing.getCardInfoFromString(card);
                            this.listener.playing.hideCardHint();
                            this.listener.playing.hideRepickOption();
                            final TrackingHelper.TrackingData trackingData = new TrackingHelper.TrackingData();
                            trackingData.setLabel(this.listener.playing.gameTypeName);
                            trackingData.setOption("game_play");
                            trackingData.setAction("user_guide_action");
                            trackingData.setName("pick");
                            trackingData.setDetail1(this.listener.playing.gameId);
                            trackingData.setDetail2("" + this.listener.playing.gameData.totalHandsPlayed);
                            trackingData.setDetail3("" + this.listener.playing.roundSequence);
                            trackingData.setDescription("time_out");
                            TrackingHelper.sendTrackEventObject(trackingData.getData());
                        }
                        this.listener.playing.discardCardFromSeat(this.listener.playing.getSeatByIndex(seatIndex), card);
                        break;
                    }
                    break;
                }
                case "FNS": {
                    final JSONObject finishData = jsonObject.getJSONObject("data");
                    final int seatIndex = finishData.getInt("si");
                    final int time = finishData.getInt("t");
                    final String card = finishData.getString("card");
                    this.listener.playing.cancelTimer(this.listener.playing.turnTimer);
                    // Finish handling: the acting seat is passed to setOutTimeSeat with false, the
                    // winning message uses t, and turn and selection state are reset.
                    // DeclareButtonRunnable gets the finishing card 500 ms later.
                    this.listener.playing.setOutTimeSeat(false, seatIndex);
                    this.listener.playing.showWinningMsg(time);
                    this.listener.playing.hideFinishSlot();
                    this.listener.playing.resetTurnState();
                    this.listener.playing.resetCardSelection();
                    new Handler().postDelayed(new DeclareButtonRunnable(this, card), 500L);
                    // Each seat listed in asi starts its declare timer. Without asi no declare
                    // timers start.
                    if (finishData.has("asi")) {
                        final JSONArray activeSeats = finishData.getJSONArray("asi");
                        for (int i = 0; i < activeSeats.length(); ++i) {
                            this.listener.playing.getSeatByIndex(activeSeats.getInt(i)).startDeclareTimer();
                        }
                    }
                    CommonData.managerHelper.playDeclare();
                    break;
                }
                case "DECL": {
                    final int seatIndex = jsonObject.getJSONObject("data").getInt("si");
                    // The local declaration clears the hand and selection. Its tracking counts as
                    // suggested only when guideEnabled and firstActions are both set.
                    if (seatIndex == this.listener.playing.mySeatIndex) {
                        this.listener.playing.setOutTimeSeat(true, this.listener.playing.mySeatIndex);
                        this.listener.playing.disableButton(this.listener.playing.declareButton);
                        this.listener.playing.disableButton(this.listener.playing.groupButton);
                        this.listener.playing.clearHand(true);
                        this.listener.playing.selectedCards.clear();
                        this.listener.playing.trackUserGuideAction("finish", "" + ((this.listener.playing.gameData.guideEnabled && this.listener.playing.firstActions) ? "suggested_action" : "other_action"), this.listener.playing.firstActions);
                    }
                    // The declaring seat, local or not, gets status 2. The turn timer is cancelled
                    // and the finish slot is hidden afterwards.
                    this.listener.playing.getSeatByIndex(seatIndex).showStatus((byte)2, true);
                    this.listener.playing.cancelTimer(this.listener.playing.turnTimer);
                    this.listener.playing.hideFinishSlot();
                    break;
                }
                case "INDECL": {
                    final JSONObject declareData = jsonObject.getJSONObject("data");
                    final int seatIndex = declareData.getInt("si");
                    String message = LocalizedStrings.getText(LocalizedStrings.playingData, 36);
                    // An invalid declaration by another seat puts this screen into spectatorMode.
                    // A real seat index swaps the default message for one naming that seat's
                    // player, while si -1 keeps the default message and skips the seat-timer reset
                    // below.
                    if (seatIndex != this.listener.playing.mySeatIndex) {
                        this.listener.playing.spectatorMode = true;
                        if (seatIndex != -1) {
                            message = this.listener.playing.getSeatByIndex(seatIndex).playerName + LocalizedStrings.getText(LocalizedStrings.playingData, 37);
                        }
                    }
                    // The message is shown only when asi lists at least two seats, and
                    // InvalidDeclareResetTask clears it 3 seconds later.
                    if (declareData.getJSONArray("asi").length() >= 2) {
                        this.listener.playing.showInvalidDeclareMessage(message);
                        new Handler().postDelayed(new InvalidDeclareResetTask(this), 3000L);
                    }
                    this.listener.playing.hideDeclarePopup();
                    this.listener.playing.cancelTimer(this.listener.playing.declareTimer);
                    this.listener.playing.cancelTimer(this.listener.playing.turnTimer);
                    if (seatIndex != -1) {
                        this.listener.playing.getSeatByIndex(seatIndex).resetTimer();
                    }
                    Logger.logError("Playing", "Invalid declare called...........!");
                    this.listener.playing.resetDeclareViews();
                    this.listener.playing.declareLayout.setVisibility(View.INVISIBLE);
                    break;
                }
                case "DRC": {
                    final JSONObject dropData = jsonObject.getJSONObject("data");
                    final int seatIndex = dropData.getInt("si");
                    long winningChips;
                    // A missing wc counts as 0. A negative value is animated as a chip movement of
                    // its absolute amount further down, only when asi is present; for example, wc
                    // -200 moves 200.
                    if (dropData.has("wc")) {
                        winningChips = dropData.getLong("wc");
                    }
                    else {
                        winningChips = 0L;
                    }
                    final SeatView seat = this.listener.playing.getSeatByIndex(seatIndex);
                    seat.showStatus((byte)1, true);
                    CommonData.managerHelper.playDrop();
                    // Pool tables must supply dps, and the drop score is shown only for values
                    // from 1 to 100.
                    if (this.listener.playing.originalGameMode == 3) {
                        final int dropPoints = dropData.getInt("dps");
                        if (dropPoints > 0 && dropPoints <= 100) {
                            this.listener.playing.showPoolScore(this.listener.playing.getSeatByIndex(seatIndex), dropPoints);
                        }
                    }
                    // Local drop: the hand and selection are cleared and isWatching is set. The
                    // watching message appears only while more than one seat remains in asi, which
                    // is read here without a has() check. Pending result tasks are cancelled as
                    // well.
                    if (seatIndex == this.listener.playing.mySeatIndex) {
                        this.listener.playing.selectedCards.clear();
                        if (dropData.getJSONArray("asi").length() > 1) {
                            this.listener.playing.showWatchingMessage();
                        }
                        this.listener.playing.clearHandViews();
                        this.listener.playing.clearHand(true);
                        this.listener.playing.hideDeclarePopup();
                        this.listener.playing.isWatching = true;
                        Logger.logError("Playing", "1111 WATCH = TRUE");
                        this.listener.playing.gameData.dismissLoader();
                        this.listener.playing.cancelTimer(this.listener.playing.resultTimer);
                        this.listener.playing.resultTimer = null;
                        final String dropValue = "" + (long)((this.listener.playing.pickCount == 0 ? this.listener.playing.gameData.cardScaleMin : this.listener.playing.gameData.cardScaleMax) * this.listener.playing.gameData.pointValue);
                        this.listener.playing.hideActionButtons();
                        this.listener.playing.clearGuideHints();
                        this.listener.playing.hideGuideArrow();
                        if (this.listener.playing.turnArrowView.getAnimation() != null) {
                            this.listener.playing.turnArrowView.clearAnimation();
                        }
                        this.listener.playing.turnArrowView.setVisibility(View.INVISIBLE);
                    }
                    else {
                        Logger.logError("Playing", "NOT MATCH = " + seatIndex + "   mySeatIndex = " + this.listener.playing.mySeatIndex);
                    }
                    // Declare and turn timers are stopped and the dropping seat's timer reset for
                    // any seat. The dropped view is shown and the bet buttons refreshed.
                    this.listener.playing.cancelTimer(this.listener.playing.declareTimer);
                    this.listener.playing.cancelTimer(this.listener.playing.turnTimer);
                    this.listener.playing.getSeatByIndex(seatIndex).resetTimer();
                    this.listener.playing.droppedView.setVisibility(View.VISIBLE);
                    this.listener.playing.updateBetButtons();
                    this.listener.playing.declareLayout.setVisibility(View.INVISIBLE);
                    if (dropData.has("asi")) {
                        final JSONArray activeSeats = dropData.getJSONArray("asi");
                        for (int i = 0; i < activeSeats.length(); ++i) {
                            this.listener.playing.getSeatByIndex(activeSeats.getInt(i)).markWaiting();
                        }
                        if (winningChips < 0L) {
                            this.listener.playing.animateChips(false, seat, Math.abs(winningChips));
                        }
                    }
                    break;
                }
                case "DRCA": {
                    // Only checks that the payload has a data object. A missing one ends in the
                    // outer catch, and nothing else changes.
                    jsonObject.getJSONObject("data");
                    break;
                }
                case "WD": {
                    // GBL is emitted at once with an empty object, before any local cleanup for
                    // the result.
                    CommonData.dataHelper.emit("GBL", new JSONObject());
                    this.listener.playing.roundRunning = false;
                    if (this.listener.playing.alertDialog != null && this.listener.playing.alertDialog.isShowing()) {
                        this.listener.playing.alertDialog.dismiss();
                    }
                    this.listener.playing.hideDropPopup();
                    this.listener.playing.resetDeclareState();
                    this.listener.playing.pickCount = 0;
                    this.listener.playing.hideDeckHighlight();
                    this.listener.playing.cancelTimer(this.listener.playing.roundStartTimer);
                    this.listener.playing.cancelTimer(this.listener.playing.turnTimer);
                    this.listener.playing.cancelTimer(this.listener.playing.declareTimer);
                    this.listener.playing.cancelTimer(this.listener.playing.resultTimer);
                    this.listener.playing.resultTimer = null;
                    // A fresh Timer replaces resultTimer. Every result task below is scheduled on
                    // it, so GTI and DRC can cancel the whole result sequence with one cancelTimer
                    // call.
                    this.listener.playing.resultTimer = new Timer();
                    this.listener.playing.clearTable();
                    // Moving lastClickTime 1 second into the future blocks chat closing and gift
                    // sending for a while after the result arrives. The chat close is blocked for
                    // up to 1.5 s.
                    Playing.lastClickTime = SystemClock.elapsedRealtime() + 1000L;
                    int round = 0;
                    String myStatus = "";
                    long firstPlayerChips = 0L;
                    final JSONObject resultData = jsonObject.getJSONObject("data");
                    final JSONArray players = resultData.getJSONArray("pi");
                    // When the whole game is won, all five seats are deactivated; a round win
                    // leaves them as they are.
                    if (resultData.getString("tst").equalsIgnoreCase("winnerDeclared")) {
                        this.listener.playing.seatOne.setActive(false);
                        this.listener.playing.seatTwo.setActive(false);
                        this.listener.playing.seatThree.setActive(false);
                        this.listener.playing.seatFour.setActive(false);
                        this.listener.playing.seatFive.setActive(false);
                    }
                    SeatView firstSeat = null;
                    // Deal tables take round from the payload. Pool tables override it with 2 when
                    // the game is won and 0 otherwise. Classic and Bet leave round at 0.
                    if (this.listener.playing.gameMode == 2) {
                        int dealRound = resultData.getInt("round");
                        if (this.listener.playing.originalGameMode == 3) {
                            if (resultData.getString("tst").equalsIgnoreCase("winnerDeclared")) {
                                dealRound = 2;
                            }
                            else {
                                dealRound = 0;
                            }
                        }
                        round = dealRound;
                    }
                    // Seat result animations are staggered by 300 ms each
                    int scheduledCount = 0;
                    for (int index = 0; index < players.length(); ++index) {
                        final JSONObject player = players.getJSONObject(index);
                        final int seatIndex = player.getInt("si");
                        player.getLong("wc");
                        final String status = player.getString("s");
                        // The local user's status is captured for ResultStartTask. The first
                        // listed player supplies the seat and the capital-C Chips value used by
                        // CardTimerTask.
                        if (player.getString("uid").equalsIgnoreCase(PrefData.getSavedUserId())) {
                            myStatus = status;
                        }
                        if (index == 0) {
                            firstSeat = this.listener.playing.getSeatByIndex(seatIndex);
                            firstPlayerChips = player.getLong("Chips");
                        }
                        SeatView seat;
                        int resultType;
                        // Result type per player: a winner (_iw 1) gets 5 when win lists more than
                        // one entry, otherwise 4. A status other than playing or declare gets no
                        // animation. A pool player with dps of 101 or more gets 6, and everyone
                        // else gets 3.
                        if (player.getInt("_iw") == 1) {
                            if (round == 2) {
                                this.listener.playing.infoView.setVisibility(View.INVISIBLE);
                            }
                            if (resultData.getJSONArray("win").length() > 1) {
                                seat = this.listener.playing.getSeatByIndex(seatIndex);
                                resultType = 5;
                            }
                            else {
                                seat = this.listener.playing.getSeatByIndex(seatIndex);
                                resultType = 4;
                            }
                        }
                        else if (!status.equalsIgnoreCase("playing") && !status.equalsIgnoreCase("declare")) {
                            resultType = 0;
                            seat = null;
                        }
                        else if (this.listener.playing.originalGameMode == 3 && player.getInt("dps") >= 101) {
                            seat = this.listener.playing.getSeatByIndex(seatIndex);
                            resultType = 6;
                        }
                        else {
                            seat = this.listener.playing.getSeatByIndex(seatIndex);
                            resultType = 3;
                        }
                        // Only animated seats advance scheduledCount. For players [winner,
                        // dropped, loser], the winner runs at 0 ms, the loser at 300 ms, and the
                        // dropped player is skipped.
                        if (seat != null) {
                            this.listener.playing.resultTimer.schedule(new ScheduledUiTask(this, seat, (byte)resultType), scheduledCount * 300);
                            scheduledCount++;
                        }
                    }
                    // Fixed schedule after the seat animations: ScheduledUiTask3 at 1200 ms and
                    // UpDownTimerTask at 4400 ms. On non-Deal tables whose first seat is occupied,
                    // CardTimerTask also runs at 6200 ms.
                    this.listener.playing.resultTimer.schedule(new ScheduledUiTask3(this, round, players, resultData), 1200);
                    int resultDelay = 4400;
                    this.listener.playing.resultTimer.schedule(new UpDownTimerTask(this, players), 4400);
                    if (firstSeat != null && firstSeat.isOccupied() && this.listener.playing.gameMode != 2) {
                        resultDelay = 6200;
                        this.listener.playing.resultTimer.schedule(new CardTimerTask(this, firstSeat, firstPlayerChips), 6200);
                    }
                    // The result is marked pending and the round is set finished before any of the
                    // scheduled tasks can run.
                    this.listener.playing.isResultPending = true;
                    this.listener.playing.stopAllAnimations();
                    this.listener.playing.hideTurnIndicators();
                    this.listener.playing.setRoundFinished(true);
                    this.listener.playing.clearOpenDeck();
                    // The waiting view is hidden for a seated user on classic or bet tables, for
                    // deal rounds above 1, and for every pool result.
                    if ((this.listener.playing.gameMode == 1 && !this.listener.playing.isStandUp) || (this.listener.playing.gameMode == 2 && round > 1) || this.listener.playing.originalGameMode == 3) {
                        this.listener.playing.waitingView.setVisibility(View.INVISIBLE);
                    }
                    this.listener.playing.hideNotifications();
                    this.listener.playing.hideActionButtons();
                    this.listener.playing.clearGuideHints();
                    this.listener.playing.hideGuideArrow();
                    if (this.listener.playing.turnArrowView.getAnimation() != null) {
                        this.listener.playing.turnArrowView.clearAnimation();
                    }
                    this.listener.playing.turnArrowView.setVisibility(View.INVISIBLE);
                    // The result screen intent carries the raw payload, the wild card and
                    // fromScoreBoard false. ResultStartTask launches it 2 seconds after the last
                    // fixed step, at 6400 or 8200 ms.
                    final Intent intent = new Intent(this.listener.playing, ResultActivity.class);
                    intent.putExtra("en", "WD");
                    intent.putExtra("data", jsonObject.toString());
                    intent.putExtra("fromScoreBoard", false);
                    intent.putExtra("hukumcard", this.listener.playing.wildCard);
                    this.listener.playing.resultTimer.schedule(new ResultStartTask(this, intent, resultData, round, myStatus), resultDelay + 2000);
                    // PlayingRoundResetTask is posted to run after this event completes, while the
                    // timed result tasks are still pending.
                    new Handler().post(new PlayingRoundResetTask(this));
                    break;
                }
                case "STNDUP": {
                    final JSONObject standUpData = jsonObject.getJSONObject("data");
                    final int seatIndex = standUpData.getInt("si");
                    Logger.logError("Playing", "seat= " + seatIndex);
                    final String userId = standUpData.getString("uid");
                    final SeatView seat = this.listener.playing.getSeatByIndex(seatIndex);
                    this.listener.playing.activePlayers = standUpData.getInt("ap");
                    this.listener.playing.updateActivePlayers(this.listener.playing.activePlayers);
                    // A nonzero wc is animated from the leaving seat as its absolute amount,
                    // whether positive or negative. The seat is then cleared whoever stood up.
                    if (standUpData.has("wc")) {
                        final long winningChips = standUpData.getLong("wc");
                        if (winningChips != 0L) {
                            this.listener.playing.animateChips(false, seat, Math.abs(winningChips));
                        }
                    }
                    seat.clearSeat();
                    // When the local user stands up, mySeatIndex becomes -1 and the hand, open
                    // deck and declare state are cleared. Later SDS and SDC events then treat this
                    // user as watching.
                    if (userId.equalsIgnoreCase(PrefData.getSavedUserId())) {
                        this.listener.playing.isStandUp = true;
                        Logger.logError("Playing", "222 STANDUP = TRUE");
                        seat.clearPlayerData();
                        this.listener.playing.mySeatIndex = -1;
                        this.listener.playing.clearHandViews();
                        this.listener.playing.myCardsLayout.setVisibility(View.INVISIBLE);
                        this.listener.playing.clearOpenDeck();
                        this.listener.playing.showWatchingMessage();
                        this.listener.playing.selectedCards.clear();
                        this.listener.playing.clearHand(true);
                        this.listener.playing.showStandUpViews();
                        this.listener.playing.refreshPlayerViews();
                        this.listener.playing.resetDeclareState();
                    }
                    // Any standing viewer, not only the one who just stood up, gets the same
                    // sit-here refresh as in GTI. Empty seats show the prompt with their
                    // sitIndexes entry, and occupied seats show names.
                    if (this.listener.playing.isStandUp) {
                        this.listener.playing.hideActionButtons();
                        for (int seatNumber = 0; seatNumber < this.listener.playing.seats.size(); ++seatNumber) {
                            if (!this.listener.playing.seats.get(seatNumber).isOccupied()) {
                                this.listener.playing.seats.get(seatNumber).showSitHere();
                                this.listener.playing.seats.get(seatNumber).setSitIndex((seatNumber < this.listener.playing.sitIndexes.size()) ? this.listener.playing.sitIndexes.get(seatNumber) : -1);
                            }
                            else {
                                this.listener.playing.seats.get(seatNumber).showName();
                            }
                        }
                    }
                    this.listener.playing.gameData.dismissLoader();
                    break;
                }
                case "LT": {
                    // CFSS and QSTSTS are emitted for every LT, before its payload is parsed.
                    CommonData.dataHelper.emit("CFSS", new JSONObject());
                    CommonData.dataHelper.emit("QSTSTS", new JSONObject());
                    final JSONObject leaveData = jsonObject.getJSONObject("data");
                    final int seatIndex = leaveData.getInt("si");
                    final String userId = leaveData.getString("uid");
                    final int leave = leaveData.getInt("leave");
                    this.listener.playing.activePlayers = leaveData.getInt("ap");
                    this.listener.playing.updateActivePlayers(this.listener.playing.activePlayers);
                    int switching = 0;
                    // flag values switch, remain and tnf all mark the leave as a switch, which
                    // dismisses the loader and keeps the local user on this screen.
                    if (leaveData.has("flag") && (leaveData.getString("flag").equalsIgnoreCase("switch") || leaveData.getString("flag").equalsIgnoreCase("remain") || leaveData.getString("flag").equalsIgnoreCase("tnf"))) {
                        switching = 1;
                    }
                    if (switching != 0) {
                        this.listener.playing.gameData.dismissLoader();
                    }
                    if (leaveData.has("wc")) {
                        final long winningChips = leaveData.getLong("wc");
                        // Chips are animated unless the leaver is the local user switching tables.
                        // For example, another player's wc 300 animates 300 even when the flag is
                        // switch.
                        if (winningChips != 0L && (!userId.equalsIgnoreCase(PrefData.getSavedUserId()) || switching == 0)) {
                            this.listener.playing.animateChips(false, this.listener.playing.getSeatByIndex(seatIndex), Math.abs(winningChips));
                        }
                    }
                    if (seatIndex != -1) {
                        this.listener.playing.getSeatByIndex(seatIndex).onPlayerLeft();
                    }
                    // Local leave: a switch clears the hand, timers and turn flags and returns
                    // without finishing. A nonzero leave closes the screen. A leave of 0 without a
                    // switch keeps the screen open.
                    if (userId.equalsIgnoreCase(PrefData.getSavedUserId())) {
                        this.listener.playing.canDiscard = false;
                        this.listener.playing.canPick = false;
                        if (switching != 0) {
                            this.listener.playing.cancelTimer(this.listener.playing.roundStartTimer);
                            this.listener.playing.cancelTimer(this.listener.playing.turnTimer);
                            this.listener.playing.cancelTimer(this.listener.playing.declareTimer);
                            this.listener.playing.hideFinishSlot();
                            this.listener.playing.clearHandViews();
                            this.listener.playing.clearOpenDeck();
                            this.listener.playing.clearHand(true);
                            this.listener.playing.selectedCards.clear();
                            this.listener.playing.isMyTurn = false;
                            this.listener.playing.canPick = false;
                            this.listener.playing.canDiscard = false;
                            return;
                        }
                        if (leave != 0) {
                            this.listener.playing.finish();
                            return;
                        }
                    }
                    else {
                        // Another player's departure shows a sit-here prompt on that seat for a
                        // standing viewer; otherwise it clears the seat.
                        if (this.listener.playing.isStandUp) {
                            this.listener.playing.getSeatByIndex(seatIndex).showSitHere();
                            return;
                        }
                        this.listener.playing.getSeatByIndex(seatIndex).clearSeat();
                        return;
                    }
                    break;
                }
                case "UC": {
                    // Chip updates apply only when gameMode is 1. For Game Win, Game Lost and
                    // Quest Reward the label is left unchanged here; other reasons redraw it from
                    // gameData.chips.
                    if (this.listener.playing.gameMode != 1) {
                        return;
                    }
                    final String reason = jsonObject.getJSONObject("data").getString("t");
                    if (!reason.equalsIgnoreCase("Game Win") && !reason.equalsIgnoreCase("Game Lost") && !reason.equalsIgnoreCase("Quest Reward")) {
                        this.listener.playing.chipsText.setText((CharSequence)("₹ " + NumberFormatUtils.formatCompact(this.listener.playing.gameData.chips)));
                        break;
                    }
                    break;
                }
                case "UTC": {
                    if (this.listener.playing.gameMode != 1) {
                        return;
                    }
                    final JSONObject chipsData = jsonObject.getJSONObject("data");
                    final String reason = chipsData.getString("reason");
                    int delay;
                    // Win and loss updates are applied after 500 ms, and every other reason after
                    // 1 ms, through PlayingChipsUpdateTask.
                    if (reason.equalsIgnoreCase("Game Win") || reason.equalsIgnoreCase("Game Lost")) {
                        delay = 500;
                    }
                    else {
                        delay = 1;
                    }
                    Logger.logError("Playing", "My Seat = " + this.listener.playing.mySeatIndex);
                    new Handler().postDelayed(new PlayingChipsUpdateTask(this, chipsData), delay);
                    break;
                }
                case "DC": {
                    final JSONObject discardedData = jsonObject.getJSONObject("data");
                    this.listener.playing.updateSeatOnDashboard(discardedData.getJSONArray("dscd"));
                    break;
                }
                case "NCIT":
                case "OPDL": {
                    final JSONObject offer = jsonObject.getJSONObject("data");
                    // PlanImage and show change only when present. An InAppId switches the dialog
                    // from the store button to an offer panel with a price and chip count.
                    if (offer.has("PlanImage")) {
                        this.listener.playing.offerImageUrl = this.listener.playing.gameData.getImageUrl(offer.getString("PlanImage"));
                    }
                    if (offer.has("show")) {
                        this.listener.playing.showOffer = (offer.getInt("show") == 1);
                    }
                    if (offer.has("InAppId")) {
                        this.listener.playing.storeButton.setVisibility(View.GONE);
                        this.listener.playing.offerLayout.setVisibility(View.VISIBLE);
                        this.listener.playing.offerChipsText.setVisibility(View.VISIBLE);
                        this.listener.playing.offerPriceText.setVisibility(View.VISIBLE);
                        // offerData is a copy of the offer with vprice set to Price read as a
                        // string. LoadOfferTask is then started on that copy.
                        this.listener.playing.offerPriceText.setText((CharSequence)("$ " + offer.getDouble("Price")));
                        this.listener.playing.offerChipsText.setText((CharSequence)NumberFormatUtils.formatCompact(offer.getLong("Chips")));
                        (this.listener.playing.offerData = new JSONObject(offer.toString())).put("vprice", (Object)this.listener.playing.offerData.getString("Price"));
                        (this.listener.playing.offerTask = this.listener.playing.new LoadOfferTask()).execute(new String[0]);
                    }
                    else {
                        this.listener.playing.storeButton.setVisibility(View.VISIBLE);
                        this.listener.playing.offerLayout.setVisibility(View.GONE);
                        this.listener.playing.offerChipsText.setVisibility(View.GONE);
                        this.listener.playing.offerPriceText.setVisibility(View.GONE);
                    }
                    // Title and store button texts are set and the dialog is shown in both
                    // branches.
                    LocalizedStrings.setTextViewText((TextView)this.listener.playing.offerTitleText, LocalizedStrings.storeData, 20);
                    LocalizedStrings.setButtonText(this.listener.playing.storeButton, LocalizedStrings.storeData, 13);
                    this.listener.playing.showOfferDialog();
                    break;
                }
                case "SDBT": {
                    final JSONObject timerData = jsonObject.getJSONObject("data");
                    this.listener.playing.setDealTimer(timerData.getLong("timer"));
                    break;
                }
                case "CLTART": {
                    final JSONObject artifactData = jsonObject.getJSONObject("data");
                    // basketDialog is created by CHKART, so this result is shown on the dialog
                    // from the latest CHKART that opened one.
                    this.listener.playing.basketDialog.showResult(artifactData);
                    break;
                }
                case "CHKART": {
                    final JSONObject artifactData = jsonObject.getJSONObject("data");
                    boolean questCompleted = false;
                    final JSONObject questData;
                    // A completed quest (msData.isCmp 1) opens the quest dialog, hides the
                    // artifact timer and schedules MsDialogCloseTask after 5 seconds. It then
                    // returns without touching the basket dialog.
                    if (artifactData.has("msData") && (questData = artifactData.getJSONObject("msData")).has("isCmp") && questData.getInt("isCmp") == 1) {
                        this.listener.playing.questDialog = new MeetSunnyQuestDialog(this.listener.playing, questData);
                        this.listener.playing.questDialog.show();
                        this.listener.playing.questDialog.showCompleted();
                        this.listener.playing.hideArtifactTimer();
                        this.listener.playing.questHandler = new Handler();
                        this.listener.playing.questHandler.postDelayed(new MsDialogCloseTask(this, questData), 5000L);
                        questCompleted = true;
                    }
                    if (questCompleted) {
                        return;
                    }
                    // show 1 creates a new basket dialog with ShareDialogCallback, clears
                    // artifactCollected and tracks the appearance. Any other value dismisses a
                    // basket dialog that is showing.
                    if (artifactData.getInt("show") == 1) {
                        this.listener.playing.basketDialog = new TableScreen(Playing.context, artifactData, new ShareDialogCallback(this));
                        this.listener.playing.artifactCollected = false;
                        this.listener.playing.basketDialog.show();
                        TrackingHelper.sendTrackEvent("track_primary_data", "artefacts", "sunny_appearance", "click", "", "", "");
                        break;
                    }
                    if (this.listener.playing.basketDialog != null && this.listener.playing.basketDialog.isShowing()) {
                        this.listener.playing.basketDialog.dismiss();
                        break;
                    }
                    break;
                }
                case "artifactTimer": {
                    // A time of "-1" hides the timer and closes any open basket or quest dialog,
                    // the same as the local noArt event. Any other value is shown as text.
                    if (jsonObject.getString("time").equalsIgnoreCase("-1")) {
                        this.listener.playing.artifactTimerLayout.setVisibility(View.GONE);
                        if (this.listener.playing.basketDialog != null && this.listener.playing.basketDialog.isShowing()) {
                            this.listener.playing.basketDialog.dismiss();
                        }
                        if (this.listener.playing.questDialog != null && this.listener.playing.questDialog.isShowing()) {
                            this.listener.playing.questDialog.dismissAfterDelay();
                        }
                        break;
                    }
                    this.listener.playing.artifactTimerLayout.setVisibility(View.VISIBLE);
                    this.listener.playing.artifactTimerText.setText((CharSequence)jsonObject.getString("time"));
                    break;
                }
                case "NRC": {
                    // Both the table badge and the menu badge show gameData.wins.
                    CommonData.setBadgeCount((TextView)this.listener.playing.notificationBadge, this.listener.playing.gameData.wins);
                    CommonData.setBadgeCount((TextView)this.listener.playing.menuNotificationBadge, this.listener.playing.gameData.wins);
                    break;
                }
                case "HP": {
                    Logger.logError("Playing", "Handling HP...................................!");
                    try {
                        // Only the title Success counts as a successful purchase, and it also
                        // zeroes the deal timer. Any other title reports failure through the same
                        // ad manager.
                        if (jsonObject.getString("title").equalsIgnoreCase("Success")) {
                            this.listener.playing.onPurchaseSuccess(this.listener.playing.gameData.adManager);
                            this.listener.playing.setDealTimer(0L);
                            break;
                        }
                        this.listener.playing.onPurchaseFailed(this.listener.playing.gameData.adManager);
                    }
                    catch (Exception e) {
                        Logger.logException("Playing", "updateChips Error ", e);
                        break;
                    }
                    break;
                }
                case "openGift": {
                    // The sender's seat defaults to the local one. A userId is matched against the
                    // five seats' playerIds in order, and with no match the default stays. Without
                    // userId the from value is used.
                    int seatIndex = this.listener.playing.mySeatIndex;
                    if (jsonObject.has("userId")) {
                        final String userId = jsonObject.getString("userId");
                        if (userId.equalsIgnoreCase(this.listener.playing.seatOne.playerId)) {
                            seatIndex = this.listener.playing.seatOne.seatIndex;
                        }
                        else if (userId.equalsIgnoreCase(this.listener.playing.seatTwo.playerId)) {
                            seatIndex = this.listener.playing.seatTwo.seatIndex;
                        }
                        else if (userId.equalsIgnoreCase(this.listener.playing.seatThree.playerId)) {
                            seatIndex = this.listener.playing.seatThree.seatIndex;
                        }
                        else if (userId.equalsIgnoreCase(this.listener.playing.seatFour.playerId)) {
                            seatIndex = this.listener.playing.seatFour.seatIndex;
                        }
                        else if (userId.equalsIgnoreCase(this.listener.playing.seatFive.playerId)) {
                            seatIndex = this.listener.playing.seatFive.seatIndex;
                        }
                    }
                    else {
                        seatIndex = jsonObject.getInt("from");
                    }
                    this.listener.playing.closeOtherPopups();
                    // Other popups are closed even when giftLayout is null and the gift panel
                    // cannot open.
                    if (this.listener.playing.giftLayout != null) {
                        this.listener.playing.openGiftPanel(seatIndex);
                        break;
                    }
                    break;
                }
                case "sendGift": {
                    // A 300 ms debounce on the lastClickTime shared with closeChatBox and WD drops
                    // repeated sends.
                    if (SystemClock.elapsedRealtime() - Playing.lastClickTime <= 300L) {
                        return;
                    }
                    Playing.lastClickTime = SystemClock.elapsedRealtime();
                    this.listener.playing.hideGiftPanel();
                    final int toSeat = jsonObject.getInt("toSeat");
                    final JSONObject giftRequest = new JSONObject();
                    // To is "all" when the send-to-all box is checked, otherwise the seat number
                    // as an Integer. GiftId and type are copied from the event.
                    giftRequest.put("To", (this.listener.playing.sendToAllCheckBox.isChecked()) ? "all" : Integer.valueOf(toSeat));
                    giftRequest.put("GiftId", jsonObject.getString("GiftId"));
                    giftRequest.put("type", jsonObject.getString("type"));
                    CommonData.dataHelper.emit("SGT", giftRequest);
                    break;
                }
                case "SGT": {
                    final JSONObject giftData = jsonObject.getJSONObject("data");
                    // gameData.lastError is parsed as JSON and must hold data.gift here and
                    // data.sticker below; otherwise the event ends in the outer catch before
                    // anything is drawn.
                    final JSONArray gifts = new JSONObject(this.listener.playing.gameData.lastError).getJSONObject("data").getJSONArray("gift");
                    String giftId = "-1";
                    // GiftIds "1" to "6" are kept as giftId and skip the image lookup. For
                    // example, "4" gives giftId "4" and no image, while "12" leaves giftId at "-1"
                    // and is looked up.
                    for (int i = 1; i <= 6; ++i) {
                        if (giftData.getString("GiftId").equalsIgnoreCase("" + i)) {
                            giftId = giftData.getString("GiftId");
                            break;
                        }
                    }
                    String giftImage = "";
                    boolean isGif = false;
                    // Looked-up ids search the gift list first, then the sticker list only if no
                    // image was found. A non-empty GIF image is preferred and sets isGif;
                    // otherwise the plain image is used.
                    if (giftId.equalsIgnoreCase("-1")) {
                        for (int i = 0; i < gifts.length(); ++i) {
                            if (gifts.getJSONObject(i).getString("GiftId").equalsIgnoreCase(giftData.getString("GiftId"))) {
                                if (gifts.getJSONObject(i).has("GiftImageGIF") && !gifts.getJSONObject(i).getString("GiftImageGIF").equalsIgnoreCase("")) {
                                    giftImage = this.listener.playing.gameData.getImageUrl(gifts.getJSONObject(i).getString("GiftImageGIF"));
                                    isGif = true;
                                    break;
                                }
                                giftImage = this.listener.playing.gameData.getImageUrl(gifts.getJSONObject(i).getString("GiftImage"));
                                break;
                            }
                        }
                        final JSONArray stickers = new JSONObject(this.listener.playing.gameData.lastError).getJSONObject("data").getJSONArray("sticker");
                        if (giftImage.equalsIgnoreCase("")) {
                            for (int i = 0; i < stickers.length(); ++i) {
                                if (stickers.getJSONObject(i).getString("GiftId").equalsIgnoreCase(giftData.getString("GiftId"))) {
                                    if (stickers.getJSONObject(i).has("GiftImageGIF") && !stickers.getJSONObject(i).getString("GiftImageGIF").equalsIgnoreCase("")) {
                                        giftImage = this.listener.playing.gameData.getImageUrl(stickers.getJSONObject(i).getString("GiftImageGIF"));
                                        isGif = true;
                                        break;
                                    }
                                    giftImage = this.listener.playing.gameData.getImageUrl(stickers.getJSONObject(i).getString("GiftImage"));
                                    break;
                                }
                            }
                        }
                    }
                    final JSONArray sentTo = giftData.getJSONArray("SentTo");
                    // One animation is shown per recipient, from FromSeat to each listed seat,
                    // when both seats resolve. A sound plays only on the first recipient: id "2"
                    // plays one sound, and "3" or "6" play another.
                    for (int i = 0; i < sentTo.length(); ++i) {
                        final int toSeatIndex = sentTo.getInt(i);
                        final SeatView toSeat = this.listener.playing.getSeatByIndex(toSeatIndex);
                        final int fromSeatIndex = giftData.getInt("FromSeat");
                        final SeatView fromSeat = this.listener.playing.getSeatByIndex(fromSeatIndex);
                        if (fromSeat != null && toSeat != null) {
                            this.listener.playing.showGiftAnimation(fromSeat, toSeat, giftImage, isGif, giftId);
                        }
                        if (i == 0 && !giftId.equalsIgnoreCase("-1")) {
                            if (giftId.equalsIgnoreCase("2")) {
                                CommonData.managerHelper.playGiftDonkey();
                            }
                            else if (giftId.equalsIgnoreCase("3") || giftId.equalsIgnoreCase("6")) {
                                CommonData.managerHelper.playGiftEggTomato();
                            }
                        }
                    }
                    break;
                }
                case "PUP": {
                    final JSONObject popupData = jsonObject.getJSONObject("data");
                    // Only the flags gift, dealer and repick do anything. A payload without flag,
                    // or with another flag, is ignored.
                    if (popupData.has("flag")) {
                        final String flag = popupData.getString("flag");
                        if (flag.equalsIgnoreCase("gift")) {
                            // The gift dialog is given the currency type, and msg and title are
                            // read from the top level of the event rather than from data.
                            final String type = popupData.getString("type");
                            this.listener.playing.giftDialog = new GiftOutOfChipDialog(Playing.context, new StoreTabOpener(this, type));
                            this.listener.playing.giftDialog.show();
                            this.listener.playing.giftDialog.setMessage(jsonObject.getString("msg"));
                            this.listener.playing.giftDialog.setTitle(jsonObject.getString("title"));
                            this.listener.playing.giftDialog.setCurrency(type);
                        }
                        else if (flag.equalsIgnoreCase("dealer")) {
                            // An out-of-chips dialog that is already showing is dismissed and
                            // replaced by a new one bound to this event's offer.
                            if (this.listener.playing.outOfChipsDialog != null && this.listener.playing.outOfChipsDialog.isShowing()) {
                                this.listener.playing.outOfChipsDialog.dismiss();
                            }
                            this.listener.playing.outOfChipsDialog = new OutOfChipsDialog(Playing.context, new StoreRedirectCallback(this, jsonObject));
                            this.listener.playing.outOfChipsDialog.showSafely();
                            this.listener.playing.outOfChipsDialog.bindOffer(jsonObject);
                        }
                        else if (flag.equalsIgnoreCase("repick")) {
                            this.listener.playing.showRepickStore();
                        }
                        break;
                    }
                    break;
                }
                case "COT": {
                    final JSONObject chatData = jsonObject.getJSONObject("data");
                    final int seatIndex = chatData.getInt("si");
                    final String text = chatData.getString("text");
                    final SeatView seat = this.listener.playing.getSeatByIndex(seatIndex);
                    // A chat for a seat that getSeatByIndex cannot resolve is only logged.
                    if (seat != null) {
                        Logger.logError("Playing", "Showing chat message...................!");
                        seat.showChatMessage(text);
                    }
                    else {
                        Logger.logError("Playing", "chatOnTable null.................!");
                    }
                    break;
                }
                case "MP": {
                    this.listener.playing.gameData.dismissLoader();
                    // The profile screen gets the event name, whether the viewer is standing, and
                    // the raw payload.
                    final Intent intent = new Intent(this.listener.playing, ProfileActivity.class);
                    intent.putExtra("en", this.eventName);
                    intent.putExtra("standUp", this.listener.playing.isStandUp);
                    intent.putExtra("data", jsonObject.toString());
                    this.listener.playing.startActivity(intent);
                    break;
                }
                case "GDL": {
                    // While a dealer dialog is showing, further GDL events are ignored, so only
                    // one is ever open at a time.
                    if (this.listener.playing.dealerDialog != null && this.listener.playing.dealerDialog.isShowing()) {
                        return;
                    }
                    this.listener.playing.dealerDialog = new DealerChangeDialog(Playing.context, jsonObject);
                    this.listener.playing.dealerDialog.show();
                    break;
                }
                case "CTD": {
                    final JSONObject dealerData = jsonObject.getJSONObject("data");
                    final int dealerSeat = dealerData.getInt("Seat");
                    final String dealerName = dealerData.getString("un");
                    DownloadImageHelper.displayImageWithDelay(this.listener.playing.gameData.getImageUrl(dealerData.getString("dealerimg")), this.listener.playing.dealerImage, 0, 0, null);
                    // When the new dealer is the local user, localized text replaces the dealer's
                    // name in the message.
                    final String name = dealerSeat == this.listener.playing.mySeatIndex ? LocalizedStrings.getText(LocalizedStrings.playingData, 59) : dealerName;
                    this.listener.playing.showDealerMessage(name + " " + LocalizedStrings.getText(LocalizedStrings.playingData, 41));
                    break;
                }
                case "mmmTimer": {
                    final String timeString = jsonObject.getString("timeString");
                    // A timeString of "-1" closes the screen. Any other value is shown with a
                    // localized prefix.
                    if (timeString.equalsIgnoreCase("-1")) {
                        this.listener.playing.finish();
                        break;
                    }
                    this.listener.playing.maintenanceTimerText.setVisibility(View.VISIBLE);
                    this.listener.playing.maintenanceTimerText.setText(LocalizedStrings.getText(LocalizedStrings.popupData, 20) + " " + timeString);
                    break;
                }
                case "shareClick": {
                    int clickType;
                    if (jsonObject.has("click")) {
                        // A missing click counts as 0. The value is passed to ShareSelectionTask
                        // after 300 ms, narrowed to a byte.
                        clickType = jsonObject.getInt("click");
                    }
                    else {
                        clickType = 0;
                    }
                    Logger.logError("Playing", "Event received " + jsonObject);
                    this.listener.playing.showShareLoader();
                    new Handler().postDelayed(new ShareSelectionTask(this, (byte)clickType), 300L);
                    break;
                }
                case "callPurchase": {
                    // Every registered tracker except the Dashboard and Playing ones is told to
                    // finish, and ActivityUpDown7 is finished as well, before the purchase starts.
                    for (int i = 0; i < this.listener.playing.gameData.listeners.size(); ++i) {
                        final EventTracker tracker = this.listener.playing.gameData.listeners.get(i);
                        if (tracker != null && tracker != Dashboard.eventTracker && tracker != Playing.eventTracker) {
                            tracker.onEvent("finishScreen", "");
                        }
                    }
                    if (ActivityUpDown7.eventTracker != null) {
                        ActivityUpDown7.eventTracker.onEvent("finishScreen", "");
                    }
                    final JSONObject offerData = jsonObject.getJSONObject("data").getJSONObject("offerData");
                    Logger.logError("Playing", "call pur = " + offerData);
                    final String inAppId = offerData.getString("InAppId");
                    // StoreType defaults to chips_store and a Chips value of 0 or below becomes 0;
                    // for example, -5 gives 0. InAppId, _id and Price must be present.
                    this.listener.playing.startPurchase(inAppId, true, CommonData.buildPurchaseJson(offerData.getString("_id"), inAppId, offerData.has("StoreType") ? offerData.getString("StoreType") : "chips_store", "", offerData.getString("Price"), (offerData.getLong("Chips") > 0L) ? offerData.getLong("Chips") : 0L, "0", "store").toString());
                    break;
                }
                default:
                    Logger.logError("Playing", "Unhandled event...............!" + this.eventName);
                    break;
            }
        }
        catch (Exception e) {
            // Reached by any exception from any case, including JSONException on a missing key.
            // Only logs it, so partial changes made by the failing case remain.
            Logger.logException("Playing", "Listen EXP = ", e);
        }
    }
}
