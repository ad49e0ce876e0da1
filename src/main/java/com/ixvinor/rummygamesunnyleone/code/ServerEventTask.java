/*
 * Handles one Call Break server event, dispatching on eventName to update the table, dialogs,
 * timers and chip displays held by holder.callbreak. A non-blank payload is parsed as JSON, and
 * most cases read its "data" object. A blank payload only acts on the local "finishScreen" and
 * "localLT" events. Cases share state across events: mySeat, set by CBGTI, decides which BID, MB,
 * CBUTS and TCOD events are ours, and openingCard links TCOD throws within a hand. Any exception,
 * such as a missing key, is logged and ends handling of that one event.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.ixvinor.rummygamesunnyleone.game_utils.CallBreakUserView;
import com.ixvinor.rummygamesunnyleone.game_utils.CardInfo;
import com.ixvinor.rummygamesunnyleone.game_utils.CommonData;
import com.ixvinor.rummygamesunnyleone.game_utils.LocalizedStrings;
import com.ixvinor.rummygamesunnyleone.game_utils.Logger;
import com.ixvinor.rummygamesunnyleone.game_utils.NumberFormatUtils;
import com.ixvinor.rummygamesunnyleone.game_utils.PrefData;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import app.dialog.BidSelectionDialog;
import app.dialog.CallbreakScoreboardDialog;
import app.dialog.OutOfChipsDialog;

class ServerEventTask implements Runnable {
    /**
     * data is the raw JSON text and eventName the event code it arrived under; both are fixed when
     * the task is built.
     */
    final String data, eventName;
    final CallbreakEventListener holder;

    ServerEventTask(final CallbreakEventListener holder, final String data, final String eventName) {
        this.holder = holder;
        this.data = data;
        this.eventName = eventName;
    }

    @Override
    public void run() {
        try {
            // A null or empty payload skips parsing and goes to the local-event branch at the end.
            if (data != null && !data.equalsIgnoreCase("")) {
                final JSONObject jsonObject = new JSONObject(data);
                switch (eventName) {
                    case "SB":
                        // The loader is dismissed before the size check, so even a rejected
                        // scoreboard clears it.
                        holder.callbreak.commonData.dismissLoader();
                        final JSONObject scoreBoardData = jsonObject.getJSONObject("data");
                        // Fewer than 4 scoreData entries returns from run at once, so no dialog is
                        // shown or filled.
                        if (scoreBoardData.getJSONArray("scoreData").length() < 4) {
                            return;
                        }
                        // A showing scoreboard is dismissed and the same instance is then shown
                        // again; populateScores runs only after show.
                        if (holder.callbreak.scoreboardDialog != null && holder.callbreak.scoreboardDialog.isShowing()) {
                            holder.callbreak.scoreboardDialog.dismissSafely();
                        }
                        if (holder.callbreak.scoreboardDialog == null) {
                            holder.callbreak.scoreboardDialog = new CallbreakScoreboardDialog(holder.callbreak);
                        }
                        holder.callbreak.scoreboardDialog.show();
                        holder.callbreak.scoreboardDialog.populateScores(scoreBoardData);
                        break;
                    case "CBLT":
                        // Only a leave carrying our own uid finishes the screen; other players
                        // leaving change nothing here.
                        if (jsonObject.getJSONObject("data").getString("uid").equals(PrefData.getSavedUserId())) {
                            holder.callbreak.commonData.dismissLoader();
                            holder.callbreak.finish();
                        }

                        break;
                    case "CBGTI":
                        Logger.logError("PlayingCallbreak", "Callbreak GTI COME IN PLAYING");
                        // The table and round cards are cleared before any field is read, so a
                        // missing key later in this case leaves an empty table.
                        holder.callbreak.resetTable();
                        holder.callbreak.clearRoundCards();
                        final JSONObject data = jsonObject.getJSONObject("data");
                        holder.callbreak.commonData.avatarUrl = data.getString("_id");
                        holder.callbreak.commonData.lastUpdateTime = data.getLong("bv");
                        holder.callbreak.potChips = data.getLong("prize");
                        holder.callbreak.maxSeats = data.getInt("ms");
                        holder.callbreak.playerCount = data.getInt("ap");
                        holder.callbreak.maxRound = data.getInt("maxRound");
                        holder.callbreak.roundCount = data.getInt("round");
                        holder.callbreak.dealerSeat = data.getInt("dealer");
                        holder.callbreak.selectedSeat = data.getInt("turn");
                        holder.callbreak.turnLimit = data.getInt("Timer");
                        holder.callbreak.playInfoValue = data.getString("gt");
                        holder.callbreak.canThrowOtherSuit = data.getInt("tds") == 1;
                        // game_id is optional and becomes "" when absent; every other key here is
                        // required.
                        holder.callbreak.secondaryInfo = data.has("game_id") ? data.getString("game_id") : "";
                        final JSONArray playersInfo = data.getJSONArray("pi");
                        // mySeat stays -1 when no entry in pi matches the stored user id, and
                        // shiftSeatCards is then not called.
                        holder.callbreak.mySeat = -1;
                        // This loop finishes before any setUserData call, so seats are arranged
                        // around our seat before players are placed.
                        for (int i = 0; i < playersInfo.length(); i++) {
                            final JSONObject player = playersInfo.getJSONObject(i);
                            // Entries without a uid are skipped in the search for our seat.
                            if (player.has("uid")) {
                                if (player.getString("uid").equalsIgnoreCase(PrefData.getSavedUserId())) {
                                    holder.callbreak.mySeat = player.getInt("si");
                                    Logger.logError("PlayingCallbreak", "Found Me in GTI " + holder.callbreak.mySeat + "   MY ID = " + PrefData.getSavedUserId());
                                    // The break means shiftSeatCards runs once, for the first
                                    // matching entry.
                                    holder.callbreak.shiftSeatCards(holder.callbreak.mySeat);
                                    break;
                                }
                            }
                        }
                        for (int i = 0; i < playersInfo.length(); i++) {
                            JSONObject playerInfo = playersInfo.getJSONObject(i);
                            // Empty pi entries are skipped; every non-empty one, our own included,
                            // goes to setUserData.
                            if (playerInfo.length() > 0) {
                                holder.callbreak.setUserData(playerInfo);
                            }
                        }
                        // handleTableStatus receives the whole data object only after every player
                        // has been placed.
                        holder.callbreak.handleTableStatus(data);
                        break;
                    case "CBJT":
                        final JSONObject playerJoinedData = jsonObject.getJSONObject("data");
                        holder.callbreak.setUserData(playerJoinedData);
                        break;
                    case "CBRTS":
                        final JSONObject roundStartData = jsonObject.getJSONObject("data");
                        // The round timer gets its length and round number straight from the
                        // payload.
                        holder.callbreak.startRoundTimer(roundStartData.getInt("timer"), roundStartData.getInt("round"));
                        break;
                    case "CBCBV":
                        final JSONObject collectChipsData = jsonObject.getJSONObject("data");
                        // seatIds lists each si in pChips order and is handed to animatePotChips
                        // only after every counter has been started.
                        ArrayList<Integer> seatIds = new ArrayList<>();
                        final JSONArray pChips = collectChipsData.getJSONArray("pChips");
                        for (int i = 0; i < pChips.length(); i++) {
                            final int si = pChips.getJSONObject(i).getInt("si");
                            final long chips = pChips.getJSONObject(i).getLong("chips");
                            seatIds.add(si);
                            // Our chip counter animates only when bottomUser holds si and it is
                            // our seat. It runs from commonData.bonusChips to the new total over 500
                            // ms.
                            if (si == holder.callbreak.bottomUser.getSeatId() && si == holder.callbreak.mySeat) {
                                CommonData.animateTextCounter(holder.callbreak.selfChipsText, holder.callbreak.commonData.bonusChips, chips, 500);
                            }
                            // Each opponent view animates from its current getChips() to the new
                            // total; a seat matching no view still goes into seatIds.
                            if (si == holder.callbreak.rightUser.getSeatId()) {
                                holder.callbreak.rightUser.animateChips(holder.callbreak.rightUser.getChips(), chips);
                            }

                            if (si == holder.callbreak.topUser.getSeatId()) {
                                holder.callbreak.topUser.animateChips(holder.callbreak.topUser.getChips(), chips);
                            }

                            if (si == holder.callbreak.leftUser.getSeatId()) {
                                holder.callbreak.leftUser.animateChips(holder.callbreak.leftUser.getChips(), chips);
                            }
                        }
                        holder.callbreak.animatePotChips(seatIds);
                        break;
                    case "CBSDS":
                        final JSONObject setDealerData = jsonObject.getJSONObject("data");
                        final int dealerSeatIndex = setDealerData.getInt("dealer");
                        final CallBreakUserView userViewD = holder.callbreak.findSeatUser(dealerSeatIndex);
                        // findSeatUser can return null, and then no dealer badge is shown.
                        if (userViewD != null) {
                            userViewD.showDealer(true);
                        }
                        break;
                    case "PUP":
                        final JSONObject popUpData = jsonObject.getJSONObject("data");
                        // Only a popup whose flag is "dealer" (any case) opens the out-of-chips
                        // dialog; other popups are ignored.
                        if (popUpData.has("flag") && popUpData.getString("flag").equalsIgnoreCase("dealer")) {

                            // An open dialog is closed and replaced by a new one, which is bound
                            // to the full message rather than only its data object.
                            if (holder.callbreak.outOfChipsDialog != null && holder.callbreak.outOfChipsDialog.isShowing()) {
                                holder.callbreak.outOfChipsDialog.dismiss();
                            }
                            holder.callbreak.outOfChipsDialog = new OutOfChipsDialog(holder.callbreak, new StoreOpenCallback(this, jsonObject));
                            holder.callbreak.outOfChipsDialog.showSafely();
                            holder.callbreak.outOfChipsDialog.bindOffer(jsonObject);

                        }
                        break;
                    case "BID":
                        final JSONObject bidData = jsonObject.getJSONObject("data");
                        final int si = bidData.getInt("si");
                        // The turn timer starts for whichever seat is bidding, ours or not.
                        holder.callbreak.startTurnTimer(si, holder.callbreak.commonData.maxPlayers, 0);
                        // Any open bid dialog is closed first, so at most one exists, and only our
                        // seat gets a new one limited by minBid and maxBid.
                        if (holder.callbreak.bidDialog != null && holder.callbreak.bidDialog.isShowing()) {
                            holder.callbreak.bidDialog.dismissSafely();
                        }
                        if (si == holder.callbreak.mySeat) {
                            holder.callbreak.bidDialog = new BidSelectionDialog(holder.callbreak, bidData.getInt("minBid"), bidData.getInt("maxBid"));
                            holder.callbreak.bidDialog.show();
                        }
                        break;
                    case "MB":
                        final JSONObject myBidData = jsonObject.getJSONObject("data");
                        final int bsi = myBidData.getInt("si");
                        final int bid = myBidData.getInt("bid");
                        final CallBreakUserView userView = holder.callbreak.findSeatUser(bsi);
                        userView.showBid(bid, true);
                        // The bid ends that turn, so the shared turn timer is cancelled and nulled
                        // before the seat's progress is hidden.
                        if (holder.callbreak.turnTimer != null) {
                            holder.callbreak.turnTimer.cancel();
                            holder.callbreak.turnTimer = null;
                        }

                        userView.hideTurnProgress();
                        if (bsi == holder.callbreak.mySeat) {
                            // Our own bid resets handsCount to 0 and shows "0/bid", so a bid of 3
                            // reads "0/3".
                            holder.callbreak.handsCount = 0;
                            holder.callbreak.myBid = bid;
                            holder.callbreak.selfScoreCountText.setText("0" + "/" + bid);

                            if (holder.callbreak.bidDialog != null && holder.callbreak.bidDialog.isShowing()) {
                                holder.callbreak.bidDialog.dismissSafely();
                            }
                        }
                        break;
                    case "CBUTS":
                        // The previous turn's progress is stopped before the new seat's timer
                        // starts.
                        holder.callbreak.stopTurnProgress();
                        final JSONObject turnStartData = jsonObject.getJSONObject("data");
                        final int ssi = turnStartData.getInt("si");
                        holder.callbreak.startTurnTimer(ssi, holder.callbreak.commonData.maxPlayers, 0);
                        if (ssi == holder.callbreak.mySeat) {
                            // On our turn, cards are highlighted against openingCard, which is
                            // cleared when a hand ends.
                            holder.callbreak.disableNonMatchingCards(holder.callbreak.openingCard);
                            holder.callbreak.roundStarted = true;
                        }
                        break;
                    case "TCOD":
                        final JSONObject throwCardObject = jsonObject.getJSONObject("data");
                        final int thsi = throwCardObject.getInt("si");
                        // A win of -1 keeps the hand open and only updates counts; any other value
                        // ends the hand below.
                        final int score = throwCardObject.getInt("win");
                        final int myBid = throwCardObject.getInt("bid");
                        final int handsWon = throwCardObject.getInt("handsCount");
                        final String card = throwCardObject.getString("card");

                        // For another seat, only the first card of a hand is kept in
                        // openingCard. Later throws leave it unchanged.
                        if (thsi != holder.callbreak.mySeat) {
                            Logger.logError("PlayingCallbreak", "1111 firstThrowCard = " + holder.callbreak.openingCard);
                            if (holder.callbreak.openingCard.equals("")) {
                                holder.callbreak.openingCard = card;
                            }
                            Logger.logError("PlayingCallbreak", "2222 firstThrowCard = " + holder.callbreak.openingCard);
                            if (score == -1) {
                                holder.callbreak.findSeatUser(thsi).setRoundCounts(myBid, handsWon);
                            }
                            holder.callbreak.throwCard(thsi, card);
                        } else if (throwCardObject.has("tut")) {
                            if (throwCardObject.getBoolean("tut")) {
                                holder.callbreak.roundStarted = false;
                                final CardInfo cardInfo = holder.callbreak.findCardByName(card);
                                holder.callbreak.placeCollectCard(cardInfo, cardInfo.cardName);
                                new Handler().post(new CallbreakCardRunnable(this, cardInfo));
                            }
                        }
                        if (thsi == holder.callbreak.mySeat) {
                            // While the hand is open our line shows handsWon/bid, so 2 hands
                            // against a bid of 4 reads "2/4".
                            if (score == -1) {
                                holder.callbreak.handsCount = handsWon;
                                holder.callbreak.myBid = myBid;
                                holder.callbreak.selfScoreCountText.setText(holder.callbreak.handsCount + "/" + holder.callbreak.myBid);
                            }
                            // The turn refresh for our seat is posted 500 ms later, whatever the
                            // win value.
                            new Handler().postDelayed(new PlayingCallbackRunnable(this), 500);
                        }

                        // The reset and the score update run for every seat's throw that closes a
                        // hand.
                        if (score != -1) {
                            holder.callbreak.openingCard = "";
                            // The hand result runs at 650 ms, after the 500 ms turn refresh, and
                            // openingCard is cleared for the next hand.
                            new Handler().postDelayed(new ScoreUpdateRunnable(this, score, handsWon, myBid), 650);
                        }
                        break;
                    case "CBWD":
                        final JSONObject finalScoresData = jsonObject.getJSONObject("data");
                        // The scoreboard is created here if needed but only filled by
                        // FinalResultRunnable.
                        if (holder.callbreak.scoreboardDialog != null && holder.callbreak.scoreboardDialog.isShowing()) {
                            holder.callbreak.scoreboardDialog.dismissSafely();
                        }
                        if (holder.callbreak.scoreboardDialog == null) {
                            holder.callbreak.scoreboardDialog = new CallbreakScoreboardDialog(holder.callbreak);
                        }
                        // Pending cardHandler callbacks are removed first, so the final result
                        // posted at 1300 ms is the only work left on that handler.
                        if (holder.callbreak.cardHandler != null) {
                            holder.callbreak.cardHandler.removeCallbacksAndMessages(null);
                        } else {
                            holder.callbreak.cardHandler = new Handler();
                        }
                        holder.callbreak.cardHandler.postDelayed(new FinalResultRunnable(this, finalScoresData), 1300);
                        break;
                    case "CBSDC":
                        final JSONObject distributeCardsData = jsonObject.getJSONObject("data");
                        // Cards are laid out before animateDeal is called.
                        holder.callbreak.setHandCards(distributeCardsData.getJSONArray("cards"), false);
                        holder.callbreak.animateDeal();
                        break;
                    case "UC":
                        // UC changes our chip text only; the new total is shown in compact number
                        // form.
                        final JSONObject updateChipsData = jsonObject.getJSONObject("data");
                        // A UC without "t", or with "Collect Boot Value" (any case), leaves
                        // selfChipsText unchanged; boot collection is animated in CBCBV.
                        if (updateChipsData.has("t") && !updateChipsData.getString("t").equalsIgnoreCase("Collect Boot Value")) {
                            holder.callbreak.selfChipsText.setText(NumberFormatUtils.formatCompact(updateChipsData.getLong("Chips")));
                        }
                        break;
                    case "HP":
                        Logger.logError("PlayingCallbreak", "Handling HP...................................!");
                        try {
                            // The purchase result reads "title" from the top-level object, not
                            // from "data".
                            final String status = jsonObject.getString("title");
                            // "Success" in any case calls onPurchaseSuccess and then
                            // startCountdown(0); any other title calls onPurchaseFailed.
                            if (status.equalsIgnoreCase("Success")) {
                                holder.callbreak.onPurchaseSuccess(holder.callbreak.commonData.adManager);
                                holder.callbreak.startCountdown(0);
                            } else {
                                holder.callbreak.onPurchaseFailed(holder.callbreak.commonData.adManager);
                            }
                        } catch (Exception e) {
                            Logger.logException("PlayingCallbreak", "updateChips Error ", e);
                        }
                        break;
                    case "NCIT":
                    case "OPDL":
                        // NCIT and OPDL share one handler that fills and shows the out-of-chips
                        // panel.
                        final JSONObject plansData = jsonObject.getJSONObject("data");

                        // PlanImage is optional; when present it is turned into a full URL for
                        // chipsIconUrl.
                        if (plansData.has("PlanImage")) {
                            holder.callbreak.chipsIconUrl = holder.callbreak.commonData.getFullUrl(plansData.getString("PlanImage"));
                        }
                        // With an InAppId the plan view is shown and the plain buy button hidden;
                        // without one only the plain buy button shows.
                        if (plansData.has("InAppId")) {
                            holder.callbreak.outOfChipsBuyButton.setVisibility(View.GONE);
                            holder.callbreak.buyButtonImage.setVisibility(View.VISIBLE);
                            holder.callbreak.outOfChipsChipsText.setVisibility(View.VISIBLE);
                            holder.callbreak.outOfChipsPriceText.setVisibility(View.VISIBLE);
                            // The price is shown as "$ " plus the double, so 4.99 reads "$ 4.99".
                            holder.callbreak.outOfChipsPriceText.setText("$ " + plansData.getDouble("Price"));
                            holder.callbreak.outOfChipsChipsText.setText(NumberFormatUtils.formatCompact(plansData.getLong("Chips")));
                            // tableInfo is parsed from the text of plansData, so adding "vprice"
                            // does not alter plansData.
                            holder.callbreak.tableInfo = new JSONObject(plansData.toString());
                            holder.callbreak.tableInfo.put("vprice", holder.callbreak.tableInfo.getString("Price"));
                            // A new BillingHost task is started for each plan that has an InAppId.
                            holder.callbreak.billingTask = holder.callbreak.new BillingHost();
                            holder.callbreak.billingTask.execute();
                        } else {
                            holder.callbreak.outOfChipsBuyButton.setVisibility(View.VISIBLE);
                            holder.callbreak.buyButtonImage.setVisibility(View.GONE);
                            holder.callbreak.outOfChipsChipsText.setVisibility(View.GONE);
                            holder.callbreak.outOfChipsPriceText.setVisibility(View.GONE);
                        }
                        // Panel text and button labels come from entries 20 and 13 of storeData.
                        LocalizedStrings.setTextViewText((TextView) holder.callbreak.outOfChipsText, LocalizedStrings.storeData, 20);
                        LocalizedStrings.setTextViewText(holder.callbreak.outOfChipsBuyButton, LocalizedStrings.storeData, 13);
                        // The panel is shown in both branches.
                        holder.callbreak.showOutOfChipsPanel();
                        break;
                    case "NRC":
                        // Both badge views show the same commonData.wins count.
                        CommonData.setBadgeCount((TextView) holder.callbreak.notInnerText, holder.callbreak.commonData.wins);
                        CommonData.setBadgeCount((TextView) holder.callbreak.notInnerCountText, holder.callbreak.commonData.wins);
                        break;
                    default:
                        Logger.logError("PlayingCallbreak", "Unhandled event...............!" + eventName);
                        break;
                }
            } else {
                Logger.logError("PlayingCallbreak", "Data is blank.........! " + eventName);
                switch (eventName) {
                    case "finishScreen":
                        // finishScreen closes the screen without contacting the server.
                        holder.callbreak.finish();
                        break;
                    case "localLT":
                        holder.callbreak.commonData.showDefaultLoader();
                        // localLT shows a loader and emits CBLT with an empty object; a CBLT reply
                        // carrying our uid then finishes the screen.
                        CommonData.dataHelper.emit("CBLT", new JSONObject());
                        break;
                    default:
                        Logger.logError("PlayingCallbreak", "Unhandled event...............!" + eventName);
                        break;
                }
            }
        } catch (Exception e) {
            Logger.logException("PlayingCallbreak", "Listen EXP = ", e);
        }
    }
}
