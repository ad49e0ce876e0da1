/*
 * Applies one table event, named by action and carrying an optional JSON payload, to the offline
 * rummy screen reached through listener.offline, and is built to be queued as a Runnable. A
 * non-empty payload is parsed and routed through the first switch. That switch runs the local
 * round (dealer choice, shuffle and deal, turn rotation, picks, discards, declarations, drops and
 * the result screen) plus table extras such as gifts, chat, quests and dialogs. A null or empty
 * payload goes to a second switch of payload-free commands. The cases share round state held on
 * the screen object, such as lastDealer, lastTurner, activePlayers, the hand lists and
 * declaredList, and chain follow-up work by posting helper tasks built with this instance. Any
 * exception from parsing or from a handler is caught and logged, so a bad payload ends that event
 * without reaching the caller.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.content.Intent;
import android.os.Handler;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import com.ixvinor.rummygamesunnyleone.R;
import com.ixvinor.rummygamesunnyleone.game_utils.CardInfo;
import com.ixvinor.rummygamesunnyleone.game_utils.CardUtils;
import com.ixvinor.rummygamesunnyleone.game_utils.CommonData;
import com.ixvinor.rummygamesunnyleone.game_utils.ConfigHolder;
import com.ixvinor.rummygamesunnyleone.game_utils.DownloadImageHelper;
import com.ixvinor.rummygamesunnyleone.game_utils.LocalizedStrings;
import com.ixvinor.rummygamesunnyleone.game_utils.Logger;
import com.ixvinor.rummygamesunnyleone.game_utils.NumberFormatUtils;
import com.ixvinor.rummygamesunnyleone.game_utils.PrefData;
import com.ixvinor.rummygamesunnyleone.game_utils.ScoredJsonData;
import com.ixvinor.rummygamesunnyleone.game_utils.SeatView;

import app.dialog.DealerChangeDialog;
import app.dialog.GiftOutOfChipDialog;
import app.dialog.MeetSunnyQuestDialog;
import app.dialog.TableScreen;
import app.dialog.OutOfChipsDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Timer;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Carries one event by value so it can be posted and run later; the captured listener gives access
 * to the screen whose fields the cases read and write, and each follow-up task gets this runnable
 * to reach that screen again.
 */
class PlayingRoundDialogHost implements Runnable {
    /**
     * Outer listener; the screen state is reached through its offline field, and helper tasks
     * built with this instance use it to get back to the same screen.
     */
    final OfflineEventListener listener;
    /**
     * Raw payload text; a null or zero-length value is never parsed and sends the action to the
     * second switch of payload-free commands.
     */
    final String json;
    /**
     * Event name matched with String equality by both switch statements, so case matters; the
     * payload, not the name, decides which switch sees it.
     */
    final String action;

    /**
     * Only stores the three values; nothing is parsed here, so a malformed payload fails later
     * inside run's catch rather than when the task is created.
     */
    PlayingRoundDialogHost(final OfflineEventListener outerInstance, final String json, final String action) {
        listener = outerInstance;
        this.json = json;
        this.action = action;
    }

    /**
     * Parses the payload once, then dispatches on action. Some cases break out of nested loops or
     * return early, and the outer catch logs any JSONException, cast failure or runtime error
     * raised by a handler.
     */
    @Override
    public void run() {
        try {
            final String json = this.json;

            // A null or zero-length payload takes the else branch. Any other text, even blank
            // spaces, goes to JSONObject and lands in the catch if it is not a JSON object.
            if (json != null && !this.json.equalsIgnoreCase("")) {
                JSONObject data = new JSONObject(this.json);

                switch (action) {
                    // Both names rebuild the table from a snapshot. They differ only in
                    // turnTimeout (5 for GTI, 15 otherwise) and in GTI also applying the top-level
                    // init fields before the nested data object.
                    case "GTI":
                    case "restartRound": {
                        listener.offline.commonData.dismissLoader();

                        if (action.equals("GTI")) {
                            listener.offline.turnTimeout = 5;
                        } else {
                            listener.offline.turnTimeout = 15;
                        }

                        // Pending callbacks from the previous round are dropped so that stale deal
                        // or turn tasks cannot fire on the rebuilt table. A missing handler is
                        // created here because SDS, UTS, FNS and DRC post to it without a null
                        // check.
                        if (listener.offline.handler != null) {
                            listener.offline.handler.removeCallbacksAndMessages(null);
                        } else {
                            listener.offline.handler = new Handler();
                        }

                        // The reference is nulled after the cancel helper runs, so no cancelled
                        // java.util.Timer stays in the field; WD assigns a new Timer before it
                        // schedules anything.
                        PlayingOffline.cancelTimer(listener.offline, listener.offline.timer);
                        listener.offline.timer = null;
                        listener.offline.clearRound();

                        Logger.logError("PlayingOffline", "GTI COME IN PLAYING " + action);

                        listener.offline.resetTable();

                        // Round fields are set to fixed starting values before the snapshot is
                        // applied, so applyGameData can still override them; setPhase then pushes
                        // the phase to the screen.
                        listener.offline.phase = 5;
                        listener.offline.countdownSec = 5;

                        listener.offline.roundStatus = "";

                        listener.offline.pendingFlag = false;
                        listener.offline.commonData.isFirstRun = false;

                        // Game type is forced to "classic" with mode 1 and variant 1. UC and UTC
                        // return early unless gameMode is 1, and WD branches on mode 2 and variant
                        // 3, so these values steer those cases.
                        listener.offline.gameType = "classic";
                        listener.offline.gameMode = 1;

                        listener.offline.variant = 1;

                        PlayingOffline.setPhase(listener.offline, listener.offline.phase);

                        // getJSONObject throws when the payload has no data object, so such an
                        // event aborts here into the catch after the reset above has already run.
                        JSONObject tableData = data.getJSONObject("data");

                        // Only GTI applies the extra init data; applyGameInit receives the whole
                        // payload, while applyGameData below receives just the nested data object.
                        if (action.equals("GTI")) {
                            PlayingOffline.applyGameInit(listener.offline, data);
                        }

                        PlayingOffline.applyGameData(listener.offline, tableData);

                        listener.offline.commonData.dismissLoader();

                        // When the snapshot status is either winner state, the table view is
                        // hidden; the same two statuses also send the pot logic below to its else
                        // branch.
                        if (tableData.has("tst") && (tableData.getString("tst").equalsIgnoreCase("winnerDeclared") || tableData.getString("tst").equalsIgnoreCase("roundWinnerDeclared"))) {
                            listener.offline.tableView.setVisibility(View.INVISIBLE);
                        }

                        // The pot is shown only for a positive pv while the status is not a winner
                        // state. Example: pv 2500 with tst "playing" stores 2500 in potView's tag
                        // and in potValue and shows the compact text; pv 0, or tst
                        // "winnerDeclared", hides the bubbles and zeroes potValue.
                        if (tableData.has("pv") && tableData.getLong("pv") > 0 && tableData.has("tst") && !tableData.getString("tst").equalsIgnoreCase("winnerDeclared")  && !tableData.getString("tst").equalsIgnoreCase("roundWinnerDeclared")) {
                            long bootValue = tableData.getLong("pv");

                            listener.offline.potView.setTag(bootValue);
                            listener.offline.potText.setText(NumberFormatUtils.formatCompact(bootValue));

                            listener.offline.potValue = bootValue;

                            // With gameMode set to 1 above, this check skips showTurn only if
                            // applyGameData changed the mode to 2.
                            if (listener.offline.gameMode != 2) {
                                listener.offline.showTurn();
                            }
                        } else {
                            listener.offline.hideBubbles();
                            listener.offline.potValue = 0;
                        }

                        // For a spectator, each empty seat offers sitting and takes the seatValues
                        // entry at the same position, or -1 when seatValues is shorter than seats;
                        // occupied seats just show the name. Example: with three seatValues and
                        // five seats, empty seats 3 and 4 get a sit index of -1.
                        if (listener.offline.standingUp) {
                            for (int i = 0; i < listener.offline.seats.size(); i++) {
                                if (!listener.offline.seats.get(i).isOccupied()) {
                                    listener.offline.seats.get(i).showSitHere();
                                    listener.offline.seats.get(i).setSitIndex(i < listener.offline.seatValues.size() ? listener.offline.seatValues.get(i) : -1);
                                } else {
                                    listener.offline.seats.get(i).showName();
                                }
                            }

                            listener.offline.refreshSeats();
                        }

                        // The loader is dismissed again after the seat refresh and hideActions.
                        // RetryLoadTask is posted to a new Handler on the Looper of the thread
                        // running this method, so it runs only after this run() returns.
                        listener.offline.commonData.dismissLoader();
                        listener.offline.hideActions();

                        new Handler().post(new RetryLoadTask(this));
                    }
                    break;

                    case "SDS": {
                        // Dealer rotation over seat indices 0 to 4: the first round draws a seat
                        // with CommonData.randomInt(0, 4), and each later round moves one seat
                        // forward and wraps. Example: lastDealer 4 becomes 5 and is reset to 0.
                        if (listener.offline.lastDealer == -1) {
                            listener.offline.lastDealer = CommonData.randomInt(0, 4);
                        } else {
                            listener.offline.lastDealer = listener.offline.lastDealer + 1;

                            if (listener.offline.lastDealer > 4) {
                                listener.offline.lastDealer = 0;
                            }
                        }

                        // Resetting lastTurner makes the next UTS start from the new dealer's seat
                        // instead of continuing the previous round's rotation.
                        listener.offline.lastTurner = -1;

                        Logger.logError("PlayingOffline", "Last Dealer = " + listener.offline.lastDealer);

                        // last dealer seat
                        if (listener.offline.lastDealer != listener.offline.seats.get(0).seatIndex) {
                            // The dealer position is updated only when the dealer differs from the
                            // seatIndex of the first entry in seats.
                            PlayingOffline.getSeat(listener.offline, listener.offline.lastDealer).updateDealerPosition();
                        }

                        // Set new dealer
                        PlayingOffline.getSeat(listener.offline, listener.offline.lastDealer).showDealer(true);

                        // DealSignalTask runs two seconds later on the screen handler; GTI and
                        // restartRound create that handler when it is absent.
                        listener.offline.handler.postDelayed(new DealSignalTask(this), 2000);
                    }
                    break;

                    // Builds a fresh local deal. It clears the previous round, shuffles allCards,
                    // opens one card, picks the wild card and deals the five hands, and it ends
                    // with roundStatus set to "CollectingBootValue".
                    case "SDC": {
                        // ResultActivity.eventListener is static and may be null when no result screen
                        // exists; then nothing is emitted.
                        if (ResultActivity.eventListener != null) {
                            ResultActivity.eventListener.onEvent("finishScreen", "");
                        }

                        // Previous round views, the round timer and the deal info and action row
                        // are taken down first; then every card list and the pending players are
                        // emptied before the new deck is built.
                        listener.offline.clearSeats();
                        PlayingOffline.cancelTimer(listener.offline, listener.offline.roundTimer);
                        listener.offline.resetTableViews();

                        listener.offline.dealInfoView.setVisibility(View.INVISIBLE);
                        listener.offline.actionRow.setVisibility(View.INVISIBLE);

                        listener.offline.updateTable();

                        listener.offline.openDeck.clear();
                        listener.offline.deck.clear();
                        listener.offline.hand1.clear();
                        listener.offline.hand2.clear();
                        listener.offline.hand3.clear();
                        listener.offline.hand4.clear();
                        listener.offline.pendingPlayers.clear();

                        // The deck is rebuilt as a new ArrayList because Arrays.asList returns a
                        // fixed-size list, and the remove and removeAll calls below would throw on
                        // it.
                        listener.offline.deck = new ArrayList<>(Arrays.asList(listener.offline.allCards));
                        Collections.shuffle(listener.offline.deck);

                        // After the shuffle, index 0 becomes the single open card and is removed.
                        // The wild card search below then starts at index 1 and leaves the new top
                        // card at index 0 in the deck.
                        listener.offline.openDeck.add(listener.offline.deck.get(0));
                        listener.offline.deck.remove(0);

                        // The first non-joker card after the open card becomes the wild card
                        int wildIndex = 1;

                        // The loop only ends through the inner break. Example: if the cards at
                        // indices 1 and 2 have suit "j" and the card at index 3 does not,
                        // wildIndex stops at 3 and the two "j" cards stay in the deck.
                        while (true) {
                            listener.offline.wildCard = listener.offline.deck.get(wildIndex);

                            if (!CardUtils.getSuit(listener.offline.wildCard).equalsIgnoreCase("j")) {
                                // Removal by value shifts every later card down one place, so the
                                // dealing below reads a deck without the wild card.
                                listener.offline.deck.remove(listener.offline.wildCard);
                                // Clears the watchMode field that DRC sets to true when the local
                                // player drops.
                                listener.offline.watchMode = false;

                                // dealtCards holds the local seat's cards in JSON form for
                                // dealMyCards; myCards holds the same strings so they can be taken
                                // off the deck.
                                JSONArray dealtCards = new JSONArray();
                                ArrayList<String> myCards = new ArrayList<>();
                                ArrayList<String> hand1Cards = new ArrayList<>();
                                ArrayList<String> hand2Cards = new ArrayList<>();
                                ArrayList<String> hand3Cards = new ArrayList<>();
                                ArrayList<String> hand4Cards = new ArrayList<>();

                                // Deal 13 cards to each of the five seats, one card per seat in turn
                                int cardIndex = 0;

                                // Each pass takes five consecutive cards from the front of the
                                // deck, in seat order mine, hand1, hand2, hand3, hand4. Example:
                                // pass 0 reads indices 0 to 4 and pass 12 reads 60 to 64, so the
                                // deck needs at least 65 cards after the open and wild cards are
                                // gone.
                                for (int dealRound = 0; dealRound < 13; dealRound++) {
                                    dealtCards.put(listener.offline.deck.get(cardIndex));
                                    myCards.add(listener.offline.deck.get(cardIndex));
                                    cardIndex++;
                                    hand1Cards.add(listener.offline.deck.get(cardIndex));
                                    cardIndex++;
                                    hand2Cards.add(listener.offline.deck.get(cardIndex));
                                    cardIndex++;
                                    hand3Cards.add(listener.offline.deck.get(cardIndex));
                                    cardIndex++;
                                    hand4Cards.add(listener.offline.deck.get(cardIndex));
                                    cardIndex++;
                                }

                                // removeAll drops every equal string, so dealt cards leave the
                                // deck by value rather than by position; the cards left over form
                                // the closed deck that PFCD draws from.
                                listener.offline.deck.removeAll(myCards);
                                listener.offline.deck.removeAll(hand1Cards);
                                listener.offline.deck.removeAll(hand2Cards);
                                listener.offline.deck.removeAll(hand3Cards);
                                listener.offline.deck.removeAll(hand4Cards);

                                // The hands for seats 1 to 4 are grouped into lists of card
                                // groups; DSCRD evaluates these same lists to choose each discard
                                // for those seats.
                                listener.offline.hand1 = CardUtils.groupCards(hand1Cards, listener.offline);
                                listener.offline.hand2 = CardUtils.groupCards(hand2Cards, listener.offline);
                                listener.offline.hand3 = CardUtils.groupCards(hand3Cards, listener.offline);
                                listener.offline.hand4 = CardUtils.groupCards(hand4Cards, listener.offline);

                                PlayingOffline.evaluateHand(listener.offline, listener.offline.hand1);
                                PlayingOffline.evaluateHand(listener.offline, listener.offline.hand2);
                                PlayingOffline.evaluateHand(listener.offline, listener.offline.hand3);
                                PlayingOffline.evaluateHand(listener.offline, listener.offline.hand4);

                                // The local hand goes to dealMyCards with the false flag, then
                                // dealToSeats receives the fixed seat order 0 to 4.
                                PlayingOffline.dealMyCards(listener.offline, false, dealtCards);

                                ArrayList<Integer> seatOrder = new ArrayList<>(Arrays.asList(0, 1, 2, 3, 4));
                                PlayingOffline.dealToSeats(listener.offline, seatOrder);

                                listener.offline.updateSeatLayout();
                                listener.offline.roundStatus = "CollectingBootValue";
                                // This break leaves the while loop, not the switch; the switch
                                // break follows after the loop.
                                break;
                            }

                            wildIndex++;
                        }
                    }
                    break;

                    // Advances the turn to the next active seat, then arms either the local
                    // player's turn tasks or the flow for another seat.
                    case "UTS": {
                        listener.offline.roundStatus = "CollectingBootValue";

                        listener.offline.clearTurnState();

                        Logger.logError("PlayingOffline", "11111 Last turner = " + listener.offline.lastTurner);

                        int curUserSeatIndex = -1;

                        // A lastTurner of -1, set by SDS, makes the first turn start at the
                        // dealer's own seat; later turns start one past the previous turner.
                        // Example: dealer 2 with no turner gives 2; turner 4 gives 5, which the
                        // loop wraps to 0.
                        if (listener.offline.lastTurner == -1) {
                            curUserSeatIndex = listener.offline.lastDealer;
                        } else {
                            curUserSeatIndex = listener.offline.lastTurner = listener.offline.lastTurner + 1;
                        }

                        listener.offline.lastTurner = curUserSeatIndex;
                        boolean validTurn = false;

                        // Skips seats that are not in activePlayers, wrapping after 4. Example:
                        // turner 3 with active seats 0 and 1 tries 4, then 5, which wraps to 0 and
                        // is accepted. activePlayers must hold at least one seat from 0 to 4 for
                        // the loop to stop.
                        while (!validTurn) {
                            if (listener.offline.lastTurner > 4) {
                                listener.offline.lastTurner = 0;
                            }

                            if (listener.offline.activePlayers.contains(listener.offline.lastTurner)) {
                                validTurn = true;
                            } else {
                                listener.offline.lastTurner += 1;
                            }
                        }

                        Logger.logError("PlayingOffline", "2222 Last turner = " + listener.offline.lastTurner);

                        listener.offline.stopTurnTimer();

                        // A seated player with more than one pending player starts the reminder
                        // task; with one or none, the local-turn branch below starts turnTask
                        // instead.
                        if (!listener.offline.standingUp) {
                            if (listener.offline.pendingPlayers.size() > 1) {
                                PlayingOffline.startTask(listener.offline, listener.offline.reminderTask);
                            }
                        }

                        // Cleared at each turn start; only the pick handlers set it again, and
                        // only for the local player.
                        listener.offline.pickedFlag = false;

                        // Local turn: plays the turn sound, clears round markers, allows drawing
                        // and marks it as my turn. It then schedules the timeout and auto tasks
                        // with their configured delays and starts the timeout task.
                        if (listener.offline.lastTurner == listener.offline.mySeat) {
                            CommonData.managerHelper.playTurnMy();

                            listener.offline.clearRound();

                            listener.offline.hideTurnMarker();

                            listener.offline.canTakeCard = true;
                            listener.offline.isMyTurn = true;

                            listener.offline.updateScore();

                            if (listener.offline.pendingPlayers.size() <= 1) {
                                PlayingOffline.startTask(listener.offline, listener.offline.turnTask);
                            }

                            PlayingOffline.scheduleTask(listener.offline, listener.offline.timeoutTask, listener.offline.timeoutDelay);
                            PlayingOffline.scheduleTask(listener.offline, listener.offline.autoTask, listener.offline.autoDelay);

                            PlayingOffline.startTask(listener.offline, listener.offline.timeoutTask);

                            // The UI timer is cancelled and its reference dropped, the same
                            // cancel-then-null handling used for the main timer.
                            if (listener.offline.uiTimer != null) {
                                listener.offline.uiTimer.cancel();
                                listener.offline.uiTimer = null;
                            }

                            listener.offline.cardsView.setVisibility(View.INVISIBLE);
                            listener.offline.actionRow.setVisibility(View.INVISIBLE);

                        } else {
                            // Another seat's turn: the local player cannot draw, the card slots
                            // are reset and that player's turn indicator is shown.
                            CommonData.managerHelper.playTurnOpp();

                            listener.offline.isMyTurn = false;
                            listener.offline.canTakeCard = false;
                            listener.offline.resetCardSlots();
                            listener.offline.showPlayerTurn();
                        }

                        // Runs for both branches, after the turn flags have been set.
                        listener.offline.setTurnSeat(listener.offline.lastTurner);

                        // The empty branch leaves the local turn to user input. For any other
                        // seat, actions are re-enabled and ReshuffleDeckRunnable is posted to the
                        // screen handler, so it runs after this event completes.
                        if (listener.offline.lastTurner == listener.offline.mySeat) {
                            // It's my turn..
                        } else {
                            listener.offline.enableActions();
                            listener.offline.updateButtons();

                            Logger.logError("PlayingOffline", "Not my turn..... scheduled pick event done......!");
                            listener.offline.handler.post(new ReshuffleDeckRunnable(this));
                        }
                    }
                    break;

                    // Draws the card at deck index 0 into the current turner's seat; an empty deck
                    // makes get(0) throw, which ends the event in the catch.
                    case "PFCD": {
                        Logger.logError("PlayingOffline", "Pick from close deck called.........!");

                        String temp = listener.offline.deck.get(0);
                        SeatView seat = (SeatView) PlayingOffline.getSeat(listener.offline, listener.offline.lastTurner);

                        Logger.logError("PlayingOffline", "Picking close card = " + temp);

                        PlayingOffline.moveCard(listener.offline, seat, listener.offline.closeDeckView, temp);

                        listener.offline.canTakeCard = false;

                        // For the local player the pick sets pickedFlag, stops the turn and
                        // reminder tasks, starts autoTask and increments pickCount, which WD
                        // resets to 0.
                        if (listener.offline.lastTurner == listener.offline.mySeat) {
                            listener.offline.pickedFlag = true;

                            PlayingOffline.stopTask(listener.offline, listener.offline.turnTask);
                            PlayingOffline.stopTask(listener.offline, listener.offline.reminderTask);

                            PlayingOffline.startTask(listener.offline, listener.offline.autoTask);

                            listener.offline.resetCardSlots();

                            listener.offline.enableActions();

                            listener.offline.pickCount++;

                            listener.offline.updateScore();
                        } else {
                            // The animation is cleared before hiding the turn image, because a
                            // view with a running animation can keep drawing after being set
                            // invisible.
                            if (listener.offline.turnImage.getAnimation() != null) {
                                listener.offline.turnImage.clearAnimation();
                            }

                            listener.offline.turnImage.setVisibility(View.INVISIBLE);
                            listener.offline.showPlayerTurn();
                        }

                        // Both deck glows are stopped and hidden after any pick, whichever deck
                        // was used.
                        if (listener.offline.closeDeckGlow.getAnimation() != null) {
                            listener.offline.closeDeckGlow.clearAnimation();
                        }

                        if (listener.offline.openDeckGlow.getAnimation() != null) {
                            listener.offline.openDeckGlow.clearAnimation();
                        }

                        listener.offline.closeDeckGlow.setVisibility(View.INVISIBLE);
                        listener.offline.openDeckGlow.setVisibility(View.INVISIBLE);
                    }
                    break;

                    // Takes the last element of openDeck as the card to pick; an empty openDeck
                    // gives index -1 and throws into the catch.
                    case "PFOD": {
                        Logger.logError("PlayingOffline", "Pick from open deck called.........!");

                        // lastTurner is read once into curUserSeat, and both the local and the
                        // opponent checks below use this copy.
                        int curUserSeat = listener.offline.lastTurner;
                        String temp = listener.offline.openDeck.get(listener.offline.openDeck.size() - 1);
                        SeatView seat = (SeatView) PlayingOffline.getSeat(listener.offline, curUserSeat);

                        Logger.logError("PlayingOffline", "Picking card from open deck " + temp);

                        PlayingOffline.moveCard(listener.offline, seat, listener.offline.openDeckView, temp);

                        listener.offline.canTakeCard = false;

                        if (curUserSeat == listener.offline.mySeat) {
                            listener.offline.pickedFlag = true;

                            PlayingOffline.stopTask(listener.offline, listener.offline.turnTask);
                            PlayingOffline.stopTask(listener.offline, listener.offline.reminderTask);

                            PlayingOffline.startTask(listener.offline, listener.offline.autoTask);

                            listener.offline.resetCardSlots();

                            listener.offline.enableActions();

                            listener.offline.pickCount++;

                            listener.offline.updateScore();
                        }

                        if (listener.offline.closeDeckGlow.getAnimation() != null) {
                            listener.offline.closeDeckGlow.clearAnimation();
                        }

                        if (listener.offline.openDeckGlow.getAnimation() != null) {
                            listener.offline.openDeckGlow.clearAnimation();
                        }

                        listener.offline.closeDeckGlow.setVisibility(View.INVISIBLE);
                        listener.offline.openDeckGlow.setVisibility(View.INVISIBLE);

                        // For another seat the turn image is reset after the glows are cleared;
                        // PFCD does the same work before clearing them.
                        if (curUserSeat != listener.offline.mySeat) {
                            if (listener.offline.turnImage.getAnimation() != null) {
                                listener.offline.turnImage.clearAnimation();
                            }

                            listener.offline.turnImage.setVisibility(View.INVISIBLE);
                            listener.offline.showPlayerTurn();
                        }
                    }
                    break;

                    // Performs the discard for the current turner. For seats 1 to 4 the matching
                    // hand is evaluated: a non-empty label in the result names the card, otherwise
                    // the first card of the first group is used. Example: hand2 with an empty
                    // label discards hand2.get(0).get(0).cardName.
                    case "DSCRD": {
                        Logger.logError("PlayingOffline", "Discard received............!");

                        int curUserSeat = listener.offline.lastTurner;
                        // obj is set only in the branches for lastTurner 1 to 4, and the opponent
                        // path below reads obj.enabled.
                        ConfigHolder obj = null;

                        String mytempCard = "";

                        if (listener.offline.lastTurner == 1) {
                            listener.offline.discardSlot.setBackgroundResource(R.drawable.dis_dec_normal);
                            listener.offline.discardSlot.setBackgroundResource(R.drawable.dis_dec_normal);

                            obj = PlayingOffline.evaluateHand(listener.offline, listener.offline.hand1);

                            if (obj.label != null && !obj.label.equals("")) {
                                mytempCard = obj.label;
                            } else {
                                mytempCard = listener.offline.hand1.get(0).get(0).cardName;
                            }
                        } else if (listener.offline.lastTurner == 2) {
                            obj = PlayingOffline.evaluateHand(listener.offline, listener.offline.hand2);

                            if (obj.label != null && !obj.label.equals("")) {
                                mytempCard = obj.label;
                            } else {
                                mytempCard = listener.offline.hand2.get(0).get(0).cardName;
                            }
                        } else if (listener.offline.lastTurner == 3) {
                            obj = PlayingOffline.evaluateHand(listener.offline, listener.offline.hand3);

                            if (obj.label != null && !obj.label.equals("")) {
                                mytempCard = obj.label;
                            } else {
                                mytempCard = listener.offline.hand3.get(0).get(0).cardName;
                            }
                        } else if (listener.offline.lastTurner == 4) {
                            obj = PlayingOffline.evaluateHand(listener.offline, listener.offline.hand4);

                            if (obj.label != null && !obj.label.equals("")) {
                                mytempCard = obj.label;
                            } else {
                                mytempCard = listener.offline.hand4.get(0).get(0).cardName;
                            }
                        }

                        // The seat timer is reset for whichever seat is turning, including the
                        // local player's.
                        SeatView seat = (SeatView) PlayingOffline.getSeat(listener.offline, curUserSeat);
                        seat.resetTimer();

                        // Opponent user
                        if (curUserSeat != listener.offline.mySeat) {
                            // enabled selects the last argument to discardCard and whether
                            // updateDiscard runs: true passes false and records the card, false
                            // passes true without updateDiscard.
                            if (obj.enabled) {
                                PlayingOffline.discardCard(listener.offline, PlayingOffline.getSeat(listener.offline, curUserSeat), mytempCard, false);

                                PlayingOffline.updateDiscard(listener.offline, mytempCard);
                            } else {
                                PlayingOffline.discardCard(listener.offline, PlayingOffline.getSeat(listener.offline, curUserSeat), mytempCard, true);
                            }
                        }

                        // Cleared after every discard event, so the local player's pick state
                        // resets even though this case performs no discard for them.
                        listener.offline.pickedFlag = false;
                    }
                    break;

                    // Starts the declare phase after a finish: the turner's seat goes through
                    // setFolded with false, startCountdown(20) runs, and the turn timer and round
                    // markers are cleared.
                    case "FNS": {
                        int curUserSeat = listener.offline.lastTurner;
                        data.getString("card");

                        PlayingOffline.setFolded(listener.offline, false, curUserSeat);
                        listener.offline.startCountdown(20);

                        listener.offline.refreshSeatViews();

                        listener.offline.stopTurnTimer();
                        listener.offline.clearRound();

                        // Must be emptied here because DECL compares declaredList's size with
                        // activePlayers.size() to spot the last declaration of the round.
                        listener.offline.declaredList.clear();

                        // DeclareButtonTask runs 500 ms later on the screen handler.
                        listener.offline.handler.postDelayed(new DeclareButtonTask(this), 500);

                        // The asi key is optional; each seat index listed in it starts its own
                        // declare timer.
                        if (data.has("asi")) {
                            JSONArray asi = data.getJSONArray("asi");

                            for (int i = 0; i < asi.length(); i++) {
                                int index = asi.getInt(i);

                                SeatView s = PlayingOffline.getSeat(listener.offline, index);

                                s.startDeclareTimer();
                            }
                        }

                        CommonData.managerHelper.playDeclare();
                    }
                    break;

                    // Records one player's declaration. Once declaredList holds as many entries as
                    // activePlayers, it decides between rejecting the finish and building the
                    // winner payload.
                    case "DECL": {
                        Logger.logError("PlayingOffline", "Receive declare event = " + data);

                        int curUserSeat = data.getInt("si");

                        Logger.logError("PlayingOffline", "Seat index = " + curUserSeat + " lastTurner = " + listener.offline.lastTurner);

                        // Built from the payload and its ps value; its point and data fields are
                        // read below, and Collections.sort orders the list by the class's natural
                        // ordering.
                        ScoredJsonData scoredJsonData = new ScoredJsonData(data, data.getInt("ps"));

                        // A declaration from the current turner with a positive point is recorded
                        // as invalid; it also enters declaredList, because the add below is
                        // unconditional.
                        if (curUserSeat == listener.offline.lastTurner && scoredJsonData.point > 0) {
                            listener.offline.invalidDeclared.add(scoredJsonData);
                        }

                        listener.offline.declaredList.add(scoredJsonData);

                        Logger.logError("PlayingOffline", "Declare Data size = " + listener.offline.declaredList.size() + "  Active Player = " + listener.offline.activePlayers);
                        Logger.logError("PlayingOffline", "Invalid Declare Data = " + listener.offline.invalidDeclared);

                        // The outcome is computed when the counts match. Example: with three
                        // active seats, the third DECL makes the size 3. Repeated DECL events from
                        // one seat also count toward the size.
                        if (listener.offline.declaredList.size() == listener.offline.activePlayers.size()) {
                            // If the most recent invalid entry has a positive point and belongs to
                            // the turner, INDECL is sent with lastTurner through the screen's
                            // static eventListener and this branch builds no WD payload.
                            if (listener.offline.invalidDeclared.size() > 0 && listener.offline.invalidDeclared.get(listener.offline.invalidDeclared.size() - 1).point > 0 &&
                                    listener.offline.invalidDeclared.get(listener.offline.invalidDeclared.size() - 1).data.getInt("si") == listener.offline.lastTurner) {
                                Logger.logError("PlayingOffline", "Invalid Finish detect........" + listener.offline.invalidDeclared);

                                JSONObject obj = new JSONObject();

                                obj.put("lastTurner", listener.offline.lastTurner);

                                if (PlayingOffline.eventListener != null) {
                                    PlayingOffline.eventListener.onEvent("INDECL", obj.toString());
                                }
                            } else {
                                // Otherwise every invalid entry is marked with status "drop"
                                // before the entries are sorted and sent.
                                for (int i = 0; i < listener.offline.invalidDeclared.size(); i++) {
                                    listener.offline.invalidDeclared.get(i).data.put("s", "drop");
                                }

                                // Only the first entry whose si equals lastTurner gets _iw 1. WD
                                // calls getInt("_iw") on every pi entry, so each declaration
                                // payload must already carry that key.
                                for (int i = 0; i < listener.offline.declaredList.size(); i++) {
                                    if (listener.offline.declaredList.get(i).data.getInt("si") == listener.offline.lastTurner) {
                                        listener.offline.declaredList.get(i).data.put("_iw", 1);
                                        break;
                                    }
                                }

                                if (listener.offline.invalidDeclared.size() > 0) {
                                    listener.offline.declaredList.addAll(listener.offline.invalidDeclared);
                                }

                                // Sort data
                                Collections.sort(listener.offline.declaredList);

                                // The payload matches what WD reads: data.pi with the sorted
                                // declarations, plus wildCard, gt and tst set to "winnerDeclared".
                                JSONObject obj = new JSONObject();
                                JSONObject innerObj = new JSONObject();
                                JSONArray pi = new JSONArray();

                                for (int i = 0; i < listener.offline.declaredList.size(); i++) {
                                    pi.put(listener.offline.declaredList.get(i).data);
                                }

                                innerObj.put("pi", pi);
                                innerObj.put("wildCard", listener.offline.wildCard);
                                innerObj.put("gt", "Classic");
                                innerObj.put("tst", "winnerDeclared");

                                obj.put("data", innerObj);

                                // With no listener nothing is emitted and the round never reaches
                                // the WD handler.
                                if (PlayingOffline.eventListener != null) {
                                    PlayingOffline.eventListener.onEvent("WD", obj.toString());
                                }

                                Logger.logError("PlayingOffline", "Finisher is winner ==== " + listener.offline.declaredList);
                            }
                        }

                        // The local player's own declaration folds their seat, stops the declare
                        // and reminder tasks, enters watch mode and clears the pending players,
                        // whether or not it completed the count above.
                        if (curUserSeat == listener.offline.mySeat) {
                            PlayingOffline.setFolded(listener.offline, true, listener.offline.mySeat);

                            PlayingOffline.stopTask(listener.offline, listener.offline.declareTask);
                            PlayingOffline.stopTask(listener.offline, listener.offline.reminderTask);

                            PlayingOffline.setWatchMode(listener.offline, true);

                            listener.offline.pendingPlayers.clear();
                        }

                        // Every declaring seat shows status 2 with the flag true, after the
                        // outcome check and the local-player handling.
                        PlayingOffline.getSeat(listener.offline, curUserSeat).showStatus((byte) 2, true);

                        listener.offline.refreshSeatViews();
                    }
                    break;

                    // Handles a rejected finish. The turner leaves activePlayers, a message is
                    // shown when at least two players remain, turn state and the declare timer are
                    // cleared, and LastTurnerSender is posted.
                    case "INDECL": {
                        Logger.logError("PlayingOffline", "Invalid declare called...........! " + listener.offline.lastTurner + "    active player = " + listener.offline.activePlayers);

                        int curUserSeat = listener.offline.lastTurner;
                        // Integer.valueOf makes this a removal by value; remove(int) would treat
                        // the seat number as a list position. Example: activePlayers [0, 2, 3]
                        // with turner 2 becomes [0, 3].
                        listener.offline.activePlayers.remove(Integer.valueOf(listener.offline.lastTurner));

                        Logger.logError("PlayingOffline", "Active player = " + listener.offline.activePlayers);

                        // The default text is entry 36; for another player's invalid declaration
                        // it becomes that seat's playerName followed by entry 37.
                        String text = LocalizedStrings.getText(LocalizedStrings.playingData, 36);

                        if (curUserSeat != listener.offline.mySeat) {
                            listener.offline.invalidDeclare = true;

                            if (curUserSeat != -1) {
                                text = PlayingOffline.getSeat(listener.offline, curUserSeat).playerName + LocalizedStrings.getText(LocalizedStrings.playingData, 37);
                            }
                        }

                        // With fewer than two players left, no message or refresh is scheduled;
                        // otherwise PlayingRefreshRunnable runs 3000 ms later on a Handler for the
                        // current thread.
                        if (listener.offline.activePlayers.size() >= 2) {
                            PlayingOffline.showTurnMessage(listener.offline, text);

                            new Handler().postDelayed(new PlayingRefreshRunnable(this), 3000);
                        }

                        listener.offline.clearTurnState();

                        PlayingOffline.cancelTimer(listener.offline, listener.offline.declareTimer);

                        SeatView seat = (SeatView) PlayingOffline.getSeat(listener.offline, curUserSeat);
                        seat.resetTimer();

                        listener.offline.resetCardSlots();
                        listener.offline.turnArrow.setVisibility(View.INVISIBLE);

                        // LastTurnerSender is posted last, after the timers and turn UI have been
                        // reset.
                        listener.offline.handler.post(new LastTurnerSender(this));
                    }
                    break;

                    // Handles a drop by the current turner: the seat shows status 1, the drop
                    // sound plays, and the seat leaves activePlayers.
                    case "DRC": {
                        int curUserSeat = listener.offline.lastTurner;

                        PlayingOffline.getSeat(listener.offline, curUserSeat).showStatus((byte) 1, true);

                        CommonData.managerHelper.playDrop();

                        // The contains check makes a repeated drop for the same seat leave the
                        // list unchanged.
                        if (listener.offline.activePlayers.contains(listener.offline.lastTurner)) {
                            listener.offline.activePlayers.remove(Integer.valueOf(listener.offline.lastTurner));
                        }

                        // When the local player drops, pending players are cleared, draw state and
                        // bets are reset, and watch mode is set both through setWatchMode and the
                        // watchMode field. The main timer is then cancelled and nulled.
                        if (curUserSeat == listener.offline.mySeat) {
                            listener.offline.pendingPlayers.clear();

                            // Seats are refreshed only while more than one player is still active
                            // after the removal above.
                            if (listener.offline.activePlayers.size() > 1) {
                                listener.offline.refreshSeats();
                            }

                            listener.offline.resetDrawState();
                            listener.offline.resetBets();

                            PlayingOffline.setWatchMode(listener.offline, true);
                            listener.offline.clearTurnState();

                            listener.offline.watchMode = true;

                            Logger.logError("PlayingOffline", "1111 WATCH = TRUE");

                            listener.offline.commonData.dismissLoader();
                            PlayingOffline.cancelTimer(listener.offline, listener.offline.timer);

                            listener.offline.timer = null;

                            listener.offline.disableActions();
                            listener.offline.enableActions();

                            listener.offline.updateButtons();

                            if (listener.offline.cardsView.getAnimation() != null) {
                                listener.offline.cardsView.clearAnimation();
                            }

                            listener.offline.cardsView.setVisibility(View.INVISIBLE);
                        }

                        PlayingOffline.cancelTimer(listener.offline, listener.offline.declareTimer);

                        SeatView seat = (SeatView) PlayingOffline.getSeat(listener.offline, curUserSeat);
                        seat.resetTimer();

                        listener.offline.bottomBar.setVisibility(View.VISIBLE);

                        listener.offline.updateStatusLabel();
                        listener.offline.turnArrow.setVisibility(View.INVISIBLE);

                        // ActivePlayersLogTask runs 300 ms later on the screen handler.
                        listener.offline.handler.postDelayed(new ActivePlayersLogTask(this), 300);
                    }
                    break;

                    // Shows a round result. It closes dialogs, stops all three timers, animates
                    // the seats in sequence on a fresh Timer, and schedules ResultActivity's
                    // intent for 6700 ms later.
                    case "WD": {
                        listener.offline.dialogOpen = false;

                        if (listener.offline.popupDialog != null && listener.offline.popupDialog.isShowing()) {
                            listener.offline.popupDialog.dismiss();
                        }

                        listener.offline.hideDialog();

                        listener.offline.resetBets();

                        listener.offline.pickCount = 0;

                        listener.offline.resetCardSlots();

                        PlayingOffline.cancelTimer(listener.offline, listener.offline.roundTimer);
                        PlayingOffline.cancelTimer(listener.offline, listener.offline.declareTimer);
                        PlayingOffline.cancelTimer(listener.offline, listener.offline.timer);

                        listener.offline.timer = null;
                        // A new Timer replaces the cancelled one, and every schedule call below
                        // uses this field.
                        listener.offline.timer = new Timer();

                        listener.offline.clearSeats();

                        // Set one second ahead, so sendGift, which needs more than 300 ms since
                        // this value, stays blocked for about 1300 ms after WD, and closeChatBox
                        // for about 1500 ms.
                        PlayingOffline.lastActionTime = SystemClock.elapsedRealtime() + 1000;

                        // data.pi is required, and each entry must provide si, s, uid and _iw,
                        // plus dps when variant is 3 and the status is playing or declare.
                        JSONObject tableData = data.getJSONObject("data");
                        JSONArray piArray = tableData.getJSONArray("pi");

                        if (tableData.getString("tst").equalsIgnoreCase("winnerDeclared")) {
                            // All five seats clear their winner effects for a final result, so
                            // seats must hold at least five entries.
                            listener.offline.seats.get(0).hideWinnerEffects();
                            listener.offline.seats.get(1).hideWinnerEffects();
                            listener.offline.seats.get(2).hideWinnerEffects();
                            listener.offline.seats.get(3).hideWinnerEffects();
                            listener.offline.seats.get(4).hideWinnerEffects();
                        }

                        int round = 0;

                        String myStatus = "";

                        // round defaults to 0. In mode 2 it comes from the payload, and variant 3
                        // then overrides it with 2 for "winnerDeclared" and 0 otherwise. Example:
                        // mode 2, variant 3 and tst "roundWinnerDeclared" give round 0.
                        if (listener.offline.gameMode == 2) {
                            round = tableData.getInt("round");

                            if (listener.offline.variant == 3) {
                                if (tableData.getString("tst").equalsIgnoreCase("winnerDeclared")) {
                                    round = 2;
                                } else {
                                    round = 0;
                                }
                            }
                        }

                        int delay = 0;

                        // Each entry that gets a seat is animated 300 ms after the previous one.
                        // Example: entries winner, playing and drop animate at 0 and 300 ms; the
                        // drop entry gets no seat and does not advance the delay.
                        for (int i = 0; i < piArray.length(); i++) {
                            JSONObject obj = piArray.getJSONObject(i);
                            int seatIndex = obj.getInt("si");

                            String status = obj.getString("s");

                            if (obj.getString("uid").equalsIgnoreCase(PrefData.getSavedUserId())) {
                                myStatus = status;
                            }

                            SeatView seat = null;
                            byte animType = 0;

                            // A winner entry uses type 5 when the win array has more than one
                            // entry and type 4 otherwise; a non-winner that is playing or has
                            // declared uses 3, or 6 in variant 3 once dps is 101 or more.
                            if (obj.getInt("_iw") == 1) {
                                if (round == 2) {
                                    // With round 2, a winner entry also hides the action row.
                                    listener.offline.actionRow.setVisibility(View.INVISIBLE);
                                }

                                if (tableData.has("win") && tableData.getJSONArray("win").length() > 1) {
                                    seat = PlayingOffline.getSeat(listener.offline, seatIndex);

                                    animType = 5;
                                } else {
                                    seat = PlayingOffline.getSeat(listener.offline, seatIndex);

                                    animType = 4;
                                }
                            } else {
                                if (status.equalsIgnoreCase("playing") || status.equalsIgnoreCase("declare")) {
                                    if (listener.offline.variant == 3 && obj.getInt("dps") >= 101) {
                                        seat = PlayingOffline.getSeat(listener.offline, seatIndex);

                                        animType = 6;
                                    } else {
                                        seat = PlayingOffline.getSeat(listener.offline, seatIndex);

                                        animType = 3;
                                    }
                                }
                            }

                            if (seat != null) {
                                listener.offline.timer.schedule(new CardMoveTimerTask(this, seat, animType), delay);
                                delay += 300;
                            }
                        }

                        // Fires at 1200 ms regardless of the seat animations; with five animated
                        // seats the last animation also starts at 1200 ms.
                        listener.offline.timer.schedule(new EventDataTimerTask(this, round, piArray, tableData), 1200);

                        // Set before the controls are locked and before the result task is
                        // scheduled.
                        listener.offline.resultPending = true;

                        listener.offline.lockControls();

                        listener.offline.refreshSeatUiState();
                        PlayingOffline.setControlsEnabled(listener.offline, true);
                        listener.offline.updateTable();

                        // Operator precedence groups this as (mode 1 and not standing up) or (mode
                        // 2 and round above 1) or variant 3. Example: mode 1 while standing up
                        // with variant 1 keeps the table view visible.
                        if (listener.offline.gameMode == 1 && !listener.offline.standingUp || listener.offline.gameMode == 2 && round > 1 || listener.offline.variant == 3) {
                            listener.offline.tableView.setVisibility(View.INVISIBLE);
                        }

                        listener.offline.hideTurnTimer();

                        listener.offline.disableActions();
                        listener.offline.enableActions();

                        listener.offline.updateButtons();

                        if (listener.offline.cardsView.getAnimation() != null) {
                            listener.offline.cardsView.clearAnimation();
                        }

                        listener.offline.cardsView.setVisibility(View.INVISIBLE);

                        // The intent carries the raw WD payload, the wild card and localMode true;
                        // it goes to OfflineResultTimerTask, scheduled at 6700 ms.
                        Intent i = new Intent(listener.offline, ResultActivity.class);
                        i.putExtra("en", "WD");
                        i.putExtra("data", data.toString());

                        i.putExtra("fromScoreBoard", false);
                        i.putExtra("hukumcard", listener.offline.wildCard);
                        i.putExtra("localMode", true);

                        // Copied into final locals for the task constructor; myStatus stays empty
                        // when no pi entry has the saved user id.
                        final int roundFinal = round;
                        final String myStatusFinal = myStatus;

                        listener.offline.timer.schedule(new OfflineResultTimerTask(this, i, tableData, roundFinal, myStatusFinal), 6700);

                        // Posted to a new Handler on the current thread, so it runs after this
                        // event returns and long before the 6700 ms task.
                        new Handler().post(new PlayingRoundDialogRunnable(this));
                    }
                    break;

                    // Clears the seat named by si. When uid matches the saved user, the local
                    // player becomes a spectator: mySeat is set to -1, watch mode is set and bets
                    // are reset.
                    case "STNDUP": {
                        JSONObject obj = data.getJSONObject("data");

                        int seatIndex = obj.getInt("si");
                        Logger.logError("PlayingOffline", "seat= " + seatIndex);
                        String uid1 = obj.getString("uid");

                        SeatView user = (SeatView) PlayingOffline.getSeat(listener.offline, seatIndex);

                        PlayingOffline.updateActiveCount(listener.offline, listener.offline.activePlayers.size());

                        // A non-zero wc shows a chip win with its absolute value, so gains and
                        // losses look the same. Example: wc -500 shows 500; wc 0 shows nothing.
                        if (obj.has("wc")) {
                            long chips = obj.getLong("wc");

                            if (chips != 0) {
                                PlayingOffline.showChipWin(listener.offline, false, user, Math.abs(chips));
                            }
                        }

                        user.clearSeat();

                        if (uid1.equalsIgnoreCase(PrefData.getSavedUserId())) {
                            listener.offline.standingUp = true;

                            Logger.logError("PlayingOffline", "222 STANDUP = TRUE");

                            user.clearPlayerData();

                            listener.offline.mySeat = -1;

                            listener.offline.resetDrawState();

                            listener.offline.standUpView.setVisibility(View.INVISIBLE);

                            listener.offline.updateTable();
                            listener.offline.refreshSeats();
                            listener.offline.pendingPlayers.clear();

                            PlayingOffline.setWatchMode(listener.offline, true);

                            listener.offline.resetPlayerSlot();

                            listener.offline.updateSeatLayout();

                            listener.offline.resetBets();
                        }

                        // standingUp can already be true from an earlier stand-up, so this seat
                        // refresh also runs when some other player stands; it repeats the loop
                        // used in GTI.
                        if (listener.offline.standingUp) {
                            listener.offline.disableActions();

                            for (int i = 0; i < listener.offline.seats.size(); i++) {
                                if (!listener.offline.seats.get(i).isOccupied()) {
                                    listener.offline.seats.get(i).showSitHere();
                                    listener.offline.seats.get(i).setSitIndex(i < listener.offline.seatValues.size() ? listener.offline.seatValues.get(i) : -1);
                                } else {
                                    listener.offline.seats.get(i).showName();
                                }
                            }
                        }

                        listener.offline.commonData.dismissLoader();
                    }
                    break;

                    // Handles a player leaving. Two requests are emitted first; then the seat is
                    // updated, and the local player's own departure either enters watch mode or
                    // closes the screen.
                    case "LT": {
                        CommonData.dataHelper.emit("CFSS", new JSONObject());
                        CommonData.dataHelper.emit("QSTSTS", new JSONObject());

                        JSONObject obj = data.getJSONObject("data");

                        int seatIndex = obj.getInt("si");
                        String uid2 = obj.getString("uid");
                        int isExit = obj.getInt("leave");

                        PlayingOffline.updateActiveCount(listener.offline, listener.offline.activePlayers.size());

                        // autoExit is true only when flag is "switch", "remain" or "tnf", compared
                        // ignoring case; a missing flag counts as a normal leave.
                        boolean autoExit = obj.has("flag") && (obj.getString("flag").equalsIgnoreCase("switch") || obj.getString("flag").equalsIgnoreCase("remain") || obj.getString("flag").equalsIgnoreCase("tnf"));

                        if (autoExit) {
                            listener.offline.commonData.dismissLoader();
                        }

                        if (obj.has("wc")) {
                            long chips = obj.getLong("wc");

                            if (chips != 0) {
                                // The chip animation is skipped only for the local player's own
                                // automatic exit; any other player's leave, or a manual leave,
                                // shows it.
                                if (!uid2.equalsIgnoreCase(PrefData.getSavedUserId()) || !autoExit) {
                                    PlayingOffline.showChipWin(listener.offline, false, PlayingOffline.getSeat(listener.offline, seatIndex), Math.abs(chips));
                                }
                            }
                        }

                        // A seatIndex of -1 skips the onPlayerLeft call.
                        if (seatIndex != -1) {
                            PlayingOffline.getSeat(listener.offline, seatIndex).onPlayerLeft();
                        }

                        // User left
                        if (uid2.equalsIgnoreCase(PrefData.getSavedUserId())) {
                            listener.offline.pickedFlag = false;
                            listener.offline.canTakeCard = false;

                            // Auto exit
                            if (autoExit) {
                                PlayingOffline.cancelTimer(listener.offline, listener.offline.roundTimer);
                                PlayingOffline.cancelTimer(listener.offline, listener.offline.declareTimer);

                                listener.offline.refreshSeatViews();
                                listener.offline.resetDrawState();

                                listener.offline.updateTable();
                                PlayingOffline.setWatchMode(listener.offline, true);

                                listener.offline.pendingPlayers.clear();

                                listener.offline.canTakeCard = false;
                                listener.offline.isMyTurn = false;
                                listener.offline.pickedFlag = false;
                            } else {
                                // A manual leave closes the screen only when leave is non-zero;
                                // with leave 0 the screen stays open after the flags above are
                                // cleared.
                                if (isExit != 0) {
                                    listener.offline.finish();
                                }
                            }
                        } else {
                            // For another player the seat becomes a sit-here slot while the local
                            // player is standing, and is cleared otherwise.
                            if (listener.offline.standingUp) {
                                PlayingOffline.getSeat(listener.offline, seatIndex).showSitHere();
                            } else {
                                PlayingOffline.getSeat(listener.offline, seatIndex).clearSeat();
                            }
                        }
                    }
                    break;

                    case "UC": {
                        // Only mode 1 handles this event; return ends run() directly, since no
                        // work follows the switch.
                        if (listener.offline.gameMode != 1) {
                            return;
                        }

                        JSONObject eventData = data.getJSONObject("data");

                        String type = eventData.getString("t");

                        // Game Win, Game Lost and Quest Reward leave the label unchanged; any
                        // other type shows commonData.cashBalance with the rupee sign, not a value
                        // from the payload.
                        if (!type.equalsIgnoreCase("Game Win") && !type.equalsIgnoreCase("Game Lost") && !type.equalsIgnoreCase("Quest Reward")) {
                            listener.offline.chipsText.setText("\u20b9 " + NumberFormatUtils.formatCompact(listener.offline.commonData.cashBalance));
                        }
                    }
                    break;

                    case "UTC": {
                        if (listener.offline.gameMode != 1) {
                            return;
                        }

                        JSONObject eventDataTemp1 = data.getJSONObject("data");

                        String eventType = eventDataTemp1.getString("reason");

                        // Game Win and Game Lost delay the seat runnable by 500 ms and every other
                        // reason by 1 ms; the runnable receives the nested data object.
                        int delayCheckType = 1;

                        if (eventType.equalsIgnoreCase("Game Win") || eventType.equalsIgnoreCase("Game Lost")) {
                            delayCheckType = 500;
                        }

                        Logger.logError("PlayingOffline", "My Seat = " + listener.offline.mySeat);

                        new Handler().postDelayed(new PlayingRoundDialogSeatRunnable(this, eventDataTemp1), delayCheckType);
                    }
                    break;

                    case "DC": {
                        JSONObject eventDataTemp1 = data.getJSONObject("data");

                        // The dscd array must be present in data, or the event ends in the catch.
                        PlayingOffline.showDealerCards(listener.offline, eventDataTemp1.getJSONArray("dscd"));
                    }
                    break;

                    case "SDBT": {
                        JSONObject tableData = data.getJSONObject("data");
                        long timer = tableData.getLong("timer");

                        // The timer value is read as a long and passed on unchanged;
                        // removeDealTimerButton passes 0 through the same call.
                        PlayingOffline.setDealTimer(listener.offline, timer);
                    }
                    break;

                    case "CLTART": {
                        JSONObject artifactData = data.getJSONObject("data");

                        // openBasketDialog must already exist, as CHKART creates it; a null
                        // reference throws into the catch.
                        listener.offline.openBasketDialog.showResult(artifactData);
                    }
                    break;

                    // A completed quest, msData.isCmp 1, shows the quest dialog and schedules
                    // ShowRoundEndDialogTask after 5000 ms, then skips the basket logic. Otherwise
                    // show 1 opens a new TableScreen and any other value closes one that is
                    // showing.
                    case "CHKART": {
                        JSONObject eventDataTemp2 = data.getJSONObject("data");

                        boolean questStarted = false;

                        if (eventDataTemp2.has("msData")) {
                            JSONObject obj = eventDataTemp2.getJSONObject("msData");

                            if (obj.has("isCmp") && obj.getInt("isCmp") == 1) {
                                questStarted = true;

                                listener.offline.questDialog = new MeetSunnyQuestDialog(listener.offline, obj);
                                listener.offline.questDialog.show();

                                listener.offline.questDialog.showCompleted();

                                listener.offline.showRoundEnd();

                                listener.offline.questHandler = new Handler();
                                listener.offline.questHandler.postDelayed(new ShowRoundEndDialogTask(this, obj), 5000);
                            }
                        }

                        if (questStarted) {
                            // This break leaves the switch, so show is never read when a quest
                            // completed.
                            break;
                        }

                        if (eventDataTemp2.getInt("show") == 1) {
                            listener.offline.openBasketDialog = new TableScreen(PlayingOffline.offlineContext, eventDataTemp2, new DialogCallbackListener2(this));
                            // autoShowFlag is cleared each time this event opens the basket
                            // dialog.
                            listener.offline.autoShowFlag = false;

                            listener.offline.openBasketDialog.show();
                        } else {
                            if (listener.offline.openBasketDialog != null && listener.offline.openBasketDialog.isShowing()) {
                                listener.offline.openBasketDialog.dismiss();
                            }
                        }
                    }
                    break;

                    case "artifactTimer": {
                        // A time of "-1" hides the artifact view and closes both dialogs, and the
                        // inner break leaves the switch before the timer text is set.
                        if (data.getString("time").equalsIgnoreCase("-1")) {
                            listener.offline.artifactView.setVisibility(View.GONE);

                            if (listener.offline.openBasketDialog != null && listener.offline.openBasketDialog.isShowing()) {
                                listener.offline.openBasketDialog.dismiss();
                            }

                            if (listener.offline.questDialog != null && listener.offline.questDialog.isShowing()) {
                                listener.offline.questDialog.dismiss();
                            }
                            break;
                        }

                        listener.offline.artifactView.setVisibility(View.VISIBLE);
                        listener.offline.artifactTimerText.setText(data.getString("time"));
                    }
                    break;

                    case "NRC": {
                        // Both badges show commonData.wins; nothing is read from the payload.
                        CommonData.setBadgeCount((TextView) listener.offline.nrcText1, listener.offline.commonData.wins);
                        CommonData.setBadgeCount((TextView) listener.offline.nrcText2, listener.offline.commonData.wins);
                    }
                    break;

                    case "HP":
                    case "openGift": {
                        // Starts with mySeat, then looks for the seat whose playerId matches
                        // userId among the first five seats and keeps mySeat if none matches.
                        // Without userId, the from field gives the seat directly; the result
                        // becomes giftView's tag.
                        int seatIndex = listener.offline.mySeat;

                        if (data.has("userId")) {
                            String userId = data.getString("userId");

                            if (userId.equalsIgnoreCase(listener.offline.seats.get(0).playerId)) {
                                seatIndex = listener.offline.seats.get(0).seatIndex;
                            } else if (userId.equalsIgnoreCase(listener.offline.seats.get(1).playerId)) {
                                seatIndex = listener.offline.seats.get(1).seatIndex;
                            } else if (userId.equalsIgnoreCase(listener.offline.seats.get(2).playerId)) {
                                seatIndex = listener.offline.seats.get(2).seatIndex;
                            } else if (userId.equalsIgnoreCase(listener.offline.seats.get(3).playerId)) {
                                seatIndex = listener.offline.seats.get(3).seatIndex;
                            } else if (userId.equalsIgnoreCase(listener.offline.seats.get(4).playerId)) {
                                seatIndex = listener.offline.seats.get(4).seatIndex;
                            }
                        } else {
                            seatIndex = data.getInt("from");
                        }

                        listener.offline.clearGiftMenu();

                        if (listener.offline.giftView != null) {
                            listener.offline.giftView.setTag(seatIndex);
                            listener.offline.giftView.setVisibility(View.VISIBLE);
                        }
                    }
                    break;

                    case "sendGift": {
                        // A 300 ms debounce on the shared lastActionTime: a send within 300 ms of
                        // the last accepted action, or within 1300 ms after WD, is ignored. The
                        // recipient is "all" when the checkbox is ticked, otherwise the toSeat
                        // number.
                        if (SystemClock.elapsedRealtime() - PlayingOffline.lastActionTime > 300) {
                            PlayingOffline.lastActionTime = SystemClock.elapsedRealtime();

                            listener.offline.hideSendMenu();

                            int seat = data.getInt("toSeat");

                            JSONObject obj10 = new JSONObject();
                            obj10.put("To", listener.offline.allCheckbox.isChecked() ? "all" : seat);
                            obj10.put("GiftId", data.getString("GiftId"));
                            obj10.put("type", data.getString("type"));

                            CommonData.dataHelper.emit("SGT", obj10);
                        }
                    }
                    break;

                    case "SGT": {
                        JSONObject obj = data.getJSONObject("data");

                        // GiftId values "1" to "6" take a separate path: selectedGiftId keeps the
                        // id and no image lookup runs. Other ids are looked up first in the gift
                        // list, then in the sticker list, preferring a non-empty GiftImageGIF.
                        int giftIndex = 1;
                        String imageUrl = "";
                        boolean isGif = false;
                        String selectedGiftId = "-1";

                        // Parsed from commonData.lastError even for ids 1 to 6, so that string
                        // must hold a data.gift array for any SGT to display.
                        JSONArray gifts = new JSONObject(listener.offline.commonData.lastError).getJSONObject("data").getJSONArray("gift");
                        JSONArray stickers;

                        // Example: GiftId "4" matches at giftIndex 4 and sets selectedGiftId to
                        // "4"; GiftId "12" runs the index up to 7 and leaves "-1".
                        while (giftIndex <= 6) {
                            if (obj.getString("GiftId").equalsIgnoreCase("" + giftIndex)) {
                                selectedGiftId = obj.getString("GiftId");
                                break;
                            }

                            giftIndex += 1;
                        }

                        if (selectedGiftId.equalsIgnoreCase("-1")) {
                            for (int i = 0; i < gifts.length(); i++) {
                                JSONObject obj2 = gifts.getJSONObject(i);

                                if (obj2.getString("GiftId").equalsIgnoreCase(obj.getString("GiftId"))) {
                                    if (obj2.has("GiftImageGIF") && !obj2.getString("GiftImageGIF").equalsIgnoreCase("")) {
                                        imageUrl = listener.offline.commonData.getFullUrl(gifts.getJSONObject(i).getString("GiftImageGIF"));
                                        isGif = true;
                                    } else {
                                        imageUrl = listener.offline.commonData.getFullUrl(gifts.getJSONObject(i).getString("GiftImage"));
                                    }

                                    break;
                                }
                            }

                            stickers = new JSONObject(listener.offline.commonData.lastError).getJSONObject("data").getJSONArray("sticker");

                            // Stickers are searched only when no gift matched, and both paths use
                            // the same full-URL helper.
                            if (imageUrl.equalsIgnoreCase("")) {
                                for (int i = 0; i < stickers.length(); i++) {
                                    JSONObject obj3 = stickers.getJSONObject(i);

                                    if (obj3.getString("GiftId").equalsIgnoreCase(obj.getString("GiftId"))) {
                                        if (obj3.has("GiftImageGIF") && !obj3.getString("GiftImageGIF").equalsIgnoreCase("")) {
                                            imageUrl = listener.offline.commonData.getFullUrl(stickers.getJSONObject(i).getString("GiftImageGIF"));
                                            isGif = true;
                                        } else {
                                            imageUrl = listener.offline.commonData.getFullUrl(stickers.getJSONObject(i).getString("GiftImage"));
                                        }

                                        break;
                                    }
                                }
                            }
                        }

                        JSONArray sentTo = obj.getJSONArray("SentTo");

                        // One gift animation runs per recipient from the same sender. The sound
                        // plays once, for the first recipient, and only for ids 2, 3 and 6.
                        for (int i = 0; i < sentTo.length(); i++) {
                            int toSeat = sentTo.getInt(i);

                            SeatView to = PlayingOffline.getSeat(listener.offline, toSeat);
                            int seatIndex = obj.getInt("FromSeat");

                            SeatView from = PlayingOffline.getSeat(listener.offline, seatIndex);

                            // A null seat skips only the animation; the sound check for the first
                            // recipient still runs.
                            if (from != null && to != null) {
                                listener.offline.showGift(from, to, imageUrl, isGif, selectedGiftId);
                            }

                            if (i == 0) {
                                if (!selectedGiftId.equalsIgnoreCase("-1")) {
                                    if (selectedGiftId.equalsIgnoreCase("2")) {
                                        CommonData.managerHelper.playGiftDonkey();
                                    } else if (selectedGiftId.equalsIgnoreCase("3") || selectedGiftId.equalsIgnoreCase("6")) {
                                        CommonData.managerHelper.playGiftEggTomato();
                                    }
                                }
                            }
                        }
                    }
                    break;

                    case "PUP": {
                        JSONObject eventDataTemp5 = data.getJSONObject("data");

                        // Flag "gift" opens the gift out-of-chips dialog with msg and title from
                        // the top-level payload and the currency from data.type. Flag "dealer"
                        // replaces any showing out-of-chips dialog with a new one bound to the
                        // whole payload; other flags do nothing.
                        if (eventDataTemp5.has("flag")) {
                            String flag = eventDataTemp5.getString("flag");

                            if (flag.equalsIgnoreCase("gift")) {
                                String flagValue = eventDataTemp5.getString("type");

                                listener.offline.giftDialog = new GiftOutOfChipDialog(PlayingOffline.offlineContext, new StoreOpenListener(this, flagValue));
                                listener.offline.giftDialog.show();

                                // These setters run after show(), on a dialog that is already
                                // visible.
                                listener.offline.giftDialog.setMessage(data.getString("msg"));
                                listener.offline.giftDialog.setTitle(data.getString("title"));

                                listener.offline.giftDialog.setCurrency(flagValue);
                            } else if (flag.equalsIgnoreCase("dealer")) {
                                if (listener.offline.outOfChipsDialog != null && listener.offline.outOfChipsDialog.isShowing()) {
                                    listener.offline.outOfChipsDialog.dismiss();
                                }

                                listener.offline.outOfChipsDialog = new OutOfChipsDialog(PlayingOffline.offlineContext, new OutOfChipsCallback(this, data));
                                listener.offline.outOfChipsDialog.show();

                                listener.offline.outOfChipsDialog.bindOffer(data);
                            }
                        }
                    }
                    break;

                    case "COT": {
                        JSONObject obj1 = data.getJSONObject("data");
                        int seat = obj1.getInt("si");
                        String chat = obj1.getString("text");

                        // The chat text goes to the seat given by si; a null seat is only logged.
                        SeatView db = PlayingOffline.getSeat(listener.offline, seat);

                        if (db != null) {
                            Logger.logError("PlayingOffline", "Showing chat message...................!");

                            db.showChatMessage(chat);
                        } else Logger.logError("PlayingOffline", "chatOnTable null.................!");
                    }
                    break;

                    case "MP": {
                        listener.offline.commonData.dismissLoader();

                        // Opens ProfileActivity with the action name, the standing-up flag and the
                        // whole payload as extras.
                        Intent intent = new Intent(listener.offline, ProfileActivity.class);
                        intent.putExtra("en", action);
                        intent.putExtra("standUp", listener.offline.standingUp);
                        intent.putExtra("data", data.toString());

                        listener.offline.startActivity(intent);
                    }
                    break;

                    case "GDL": {
                        // A new dealer dialog is built only when none is showing, so repeated
                        // events while one is open are ignored.
                        if (listener.offline.dealerDialog == null || !listener.offline.dealerDialog.isShowing()) {
                            listener.offline.dealerDialog = new DealerChangeDialog(PlayingOffline.offlineContext, data);
                            listener.offline.dealerDialog.show();
                        }
                    }
                    break;

                    case "CTD": {
                        JSONObject dealerData = data.getJSONObject("data");

                        int seatOfDealer = dealerData.getInt("Seat");
                        String userName = dealerData.getString("un");

                        // Loads the dealer image into dealerAvatar, then shows entry 59 when the
                        // dealer seat is the local player and the un field otherwise, followed by
                        // entry 41.
                        DownloadImageHelper.displayImageWithDelay(listener.offline.commonData.getFullUrl(dealerData.getString("dealerimg")), listener.offline.dealerAvatar, 0, 0, null);

                        String message;
                        if (seatOfDealer == listener.offline.mySeat)
                            message = LocalizedStrings.getText(LocalizedStrings.playingData, 59);
                        else message = userName;

                        PlayingOffline.showTurnMessage(listener.offline, message + " " + LocalizedStrings.getText(LocalizedStrings.playingData, 41));
                    }
                    break;

                    case "mmmTimer": {
                        String timer = data.getString("timeString");

                        // A timeString of "-1" closes the screen; any other value is shown after
                        // popup entry 20.
                        if (timer.equalsIgnoreCase("-1")) {
                            listener.offline.finish();
                        } else {
                            listener.offline.timerText.setVisibility(View.VISIBLE);
                            listener.offline.timerText.setText(LocalizedStrings.getText(LocalizedStrings.popupData, 20) + " " + timer);
                        }
                    }
                    break;

                    case "shareClick": {
                        byte type = 0;

                        // click is optional and cast to byte, keeping only the low 8 bits (300
                        // becomes 44); ShareTask runs 300 ms after the share menu closes.
                        if (data.has("click")) {
                            type = (byte) data.getInt("click");
                        }

                        Logger.logError("PlayingOffline", "Event received " + data);

                        listener.offline.closeShareMenu();

                        new Handler().postDelayed(new ShareTask(this, type), 300);
                    }
                    break;

                    // callPurchase shares the default branch and is only logged.
                    case "callPurchase":
                    default:
                        Logger.logError("PlayingOffline", "Unhandled event...............!" + action);
                        break;
                }
            } else {
                // Payload-free commands follow; action alone selects the work.
                Logger.logError("PlayingOffline", "Data is blank.........! " + action);

                switch (action) {
                    case "closeChatBox":
                        // A 500 ms debounce on the shared lastActionTime, which sendGift also
                        // updates and WD pushes forward.
                        if (SystemClock.elapsedRealtime() - PlayingOffline.lastActionTime > 500) {
                            PlayingOffline.lastActionTime = SystemClock.elapsedRealtime();

                            listener.offline.closeChatBox();
                        }
                        break;

                    case "localSWTBL":
                    case "localSWTBLResult":
                        // Both table-switch commands reset dealer and turner to -1, so the next
                        // SDS draws a random dealer and the next UTS starts at that dealer.
                        listener.offline.lastDealer = -1;
                        listener.offline.lastTurner = -1;

                        listener.offline.resetDealer();
                        listener.offline.startNewRound();
                        break;

                    case "localStandUp":
                        // Shows the loader and emits STNDUP; the STNDUP case of the first switch
                        // ends with dismissLoader.
                        listener.offline.commonData.showDefaultLoader();

                        CommonData.dataHelper.emit("STNDUP", new JSONObject());
                        break;

                    case "localLT":
                        // All pending callbacks on the screen handler are dropped before finish,
                        // so no queued deal or turn task runs afterwards.
                        if (listener.offline.handler != null) {
                            listener.offline.handler.removeCallbacksAndMessages(null);
                        }

                        listener.offline.finish();
                        break;

                    case "finishScreen": {
                        listener.offline.finish();
                    }
                    break;

                    case "closeDealer":
                        if (listener.offline.dealerDialog != null && listener.offline.dealerDialog.isShowing())
                            listener.offline.dealerDialog.dismiss();
                        break;

                    case "removeDealTimerButton":
                        // Passes 0 to setDealTimer and then clears the deal timer.
                        PlayingOffline.setDealTimer(listener.offline, 0);
                        listener.offline.clearDealTimer();
                        break;

                    case "noArt":
                        // Has its own try, so a failure here is logged under this case's own
                        // message instead of reaching the outer catch.
                        try {
                            listener.offline.artifactView.setVisibility(View.GONE);

                            if (listener.offline.openBasketDialog != null && listener.offline.openBasketDialog.isShowing()) {
                                listener.offline.openBasketDialog.closeIfShowing();
                            }

                            if (listener.offline.questDialog != null && listener.offline.questDialog.isShowing()) {
                                listener.offline.questDialog.dismiss();
                            }
                        } catch (Exception exp) {
                            Logger.logException("PlayingOffline", "EventName.noArt", exp);
                        }
                        break;

                    case "hideSwitch":
                        listener.offline.hideActions();
                        break;

                    case "showSwitch":
                        // Calls resetDealer, the same call the local table-switch commands make.
                        listener.offline.resetDealer();
                        break;

                    default:
                        Logger.logError("PlayingOffline", "Unhandled event...............!" + action);
                        break;
                }
            }
        } catch (Exception e) {
            // Failures from parsing or any handler are logged and swallowed here. Any state
            // changes made before the exception stay in place.
            Logger.logException("PlayingOffline", "Listen EXP = ", e);
        }
    }
}
