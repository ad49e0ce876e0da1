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

/**
 * Handles one server event for the callbreak table: parses data as JSON and dispatches on
 * eventName. Any exception, including a missing key, is logged by the outer catch, and the rest of
 * that event is skipped.
 */
class ServerEventTask implements Runnable {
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
            // A null or empty payload is never parsed; such events go to the second switch, which
            // handles only "finishScreen" and "localLT".
            if (data != null && !data.equalsIgnoreCase("")) {
                final JSONObject jsonObject = new JSONObject(data);
                switch (eventName) {
                    case "SB":
                        holder.callbreak.appData.dismissLoader();
                        final JSONObject scoreBoardData = jsonObject.getJSONObject("data");
                        // A scoreboard with fewer than 4 scoreData entries is ignored. The loader
                        // is already dismissed, so it is hidden either way.
                        if (scoreBoardData.getJSONArray("scoreData").length() < 4) {
                            return;
                        }
                        // The dialog is created once and reused. A showing one is dismissed first,
                        // and scores are filled only after show().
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
                        // Only a CBLT carrying this user's uid closes the screen; other players
                        // leaving are ignored here.
                        if (jsonObject.getJSONObject("data").getString("uid").equals(PrefData.getUserId())) {
                            holder.callbreak.appData.dismissLoader();
                            holder.callbreak.finish();
                        }

                        break;
                    case "CBGTI":
                        Logger.logError("PlayingCallbreak", "Callbreak GTI COME IN PLAYING");
                        // Table and players are cleared first, so CBGTI rebuilds the whole table
                        // instead of merging into the old state.
                        holder.callbreak.resetTable();
                        holder.callbreak.resetPlayers();
                        final JSONObject data = jsonObject.getJSONObject("data");
                        holder.callbreak.appData.avatarUrl = data.getString("_id");
                        holder.callbreak.appData.lastUpdateTime = data.getLong("bv");
                        holder.callbreak.prize = data.getLong("prize");
                        holder.callbreak.maxSeats = data.getInt("ms");
                        holder.callbreak.activePlayers = data.getInt("ap");
                        holder.callbreak.maxRound = data.getInt("maxRound");
                        holder.callbreak.currentRound = data.getInt("round");
                        holder.callbreak.dealerSeat = data.getInt("dealer");
                        holder.callbreak.turnSeat = data.getInt("turn");
                        holder.callbreak.turnTime = data.getInt("Timer");
                        holder.callbreak.gameType = data.getString("gt");
                        holder.callbreak.tdsEnabled = data.getInt("tds") == 1;
                        // game_id is optional; when it is absent the value is an empty string.
                        holder.callbreak.gameId = data.has("game_id") ? data.getString("game_id") : "";
                        final JSONArray playersInfo = data.getJSONArray("pi");
                        // mySeatIndex stays -1 when no entry in pi matches the stored user id, and
                        // arrangeSeats is then not called.
                        holder.callbreak.mySeatIndex = -1;
                        // This loop finishes before any addPlayer call, so seats are arranged
                        // around our seat before players are placed.
                        for (int i = 0; i < playersInfo.length(); i++) {
                            final JSONObject player = playersInfo.getJSONObject(i);
                            if (player.has("uid")) {
                                if (player.getString("uid").equalsIgnoreCase(PrefData.getUserId())) {
                                    holder.callbreak.mySeatIndex = player.getInt("si");
                                    Logger.logError("PlayingCallbreak", "Found Me in GTI " + holder.callbreak.mySeatIndex + "   MY ID = " + PrefData.getUserId());
                                    holder.callbreak.arrangeSeats(holder.callbreak.mySeatIndex);
                                    break;
                                }
                            }
                        }
                        for (int i = 0; i < playersInfo.length(); i++) {
                            JSONObject playerInfo = playersInfo.getJSONObject(i);
                            // Empty objects in pi are skipped.
                            if (playerInfo.length() > 0) {
                                holder.callbreak.addPlayer(playerInfo);
                            }
                        }
                        // Table state is restored last, after every player has been added.
                        holder.callbreak.restoreTableState(data);
                        break;
                    case "CBJT":
                        final JSONObject playerJoinedData = jsonObject.getJSONObject("data");
                        holder.callbreak.addPlayer(playerJoinedData);
                        break;
                    case "CBRTS":
                        final JSONObject roundStartData = jsonObject.getJSONObject("data");
                        holder.callbreak.startRoundTimer(roundStartData.getInt("timer"), roundStartData.getInt("round"));
                        break;
                    case "CBCBV":
                        final JSONObject collectChipsData = jsonObject.getJSONObject("data");
                        ArrayList<Integer> seatIds = new ArrayList<>();
                        final JSONArray pChips = collectChipsData.getJSONArray("pChips");
                        for (int i = 0; i < pChips.length(); i++) {
                            final int si = pChips.getJSONObject(i).getInt("si");
                            final long chips = pChips.getJSONObject(i).getLong("chips");
                            seatIds.add(si);
                            // Our chip counter animates only when firstSeatView holds si and it is
                            // our seat. It runs from appData.bonusChips to the new total over 500
                            // ms.
                            if (si == holder.callbreak.firstSeatView.getSeatIndex() && si == holder.callbreak.mySeatIndex) {
                                CommonData.animateTextCounter(holder.callbreak.chipsText, holder.callbreak.appData.bonusChips, chips, 500);
                            }
                            if (si == holder.callbreak.secondSeatView.getSeatIndex()) {
                                holder.callbreak.secondSeatView.animateChips(holder.callbreak.secondSeatView.getChips(), chips);
                            }

                            if (si == holder.callbreak.thirdSeatView.getSeatIndex()) {
                                holder.callbreak.thirdSeatView.animateChips(holder.callbreak.thirdSeatView.getChips(), chips);
                            }

                            if (si == holder.callbreak.fourthSeatView.getSeatIndex()) {
                                holder.callbreak.fourthSeatView.animateChips(holder.callbreak.fourthSeatView.getChips(), chips);
                            }
                        }
                        // seatIds holds every seat listed in pChips, in server order.
                        holder.callbreak.animateBootCollection(seatIds);
                        break;
                    case "CBSDS":
                        final JSONObject setDealerData = jsonObject.getJSONObject("data");
                        final int dealerSeatIndex = setDealerData.getInt("dealer");
                        final CallBreakUserView userViewD = holder.callbreak.getUserView(dealerSeatIndex);
                        // An unknown dealer seat gives null, and no dealer mark is shown.
                        if (userViewD != null) {
                            userViewD.showDealer(true);
                        }
                        break;
                    case "PUP":
                        final JSONObject popUpData = jsonObject.getJSONObject("data");
                        // Only a PUP whose flag is "dealer" (any case) opens the out-of-chips
                        // dialog. Other popups are ignored.
                        if (popUpData.has("flag") && popUpData.getString("flag").equalsIgnoreCase("dealer")) {

                            // Any open dialog is closed and replaced by a new one built from the
                            // full event object.
                            if (holder.callbreak.outOfChipsDialog != null && holder.callbreak.outOfChipsDialog.isShowing()) {
                                holder.callbreak.outOfChipsDialog.dismiss();
                            }
                            holder.callbreak.outOfChipsDialog = new OutOfChipsDialog(holder.callbreak, new OutOfChipsCallback(this, jsonObject));
                            holder.callbreak.outOfChipsDialog.showSafely();
                            holder.callbreak.outOfChipsDialog.bindOffer(jsonObject);

                        }
                        break;
                    case "BID":
                        final JSONObject bidData = jsonObject.getJSONObject("data");
                        final int si = bidData.getInt("si");
                        // The turn marker moves to the bidding seat for everyone, but the bid
                        // dialog opens only for our own seat, using the server's minBid and
                        // maxBid.
                        holder.callbreak.showTurn(si, holder.callbreak.appData.maxPlayers, 0);
                        // A stale bid dialog is closed before the new one opens.
                        if (holder.callbreak.bidDialog != null && holder.callbreak.bidDialog.isShowing()) {
                            holder.callbreak.bidDialog.dismissSafely();
                        }
                        if (si == holder.callbreak.mySeatIndex) {
                            holder.callbreak.bidDialog = new BidSelectionDialog(holder.callbreak, bidData.getInt("minBid"), bidData.getInt("maxBid"));
                            holder.callbreak.bidDialog.show();
                        }
                        break;
                    case "MB":
                        final JSONObject myBidData = jsonObject.getJSONObject("data");
                        final int bsi = myBidData.getInt("si");
                        final int bid = myBidData.getInt("bid");
                        final CallBreakUserView userView = holder.callbreak.getUserView(bsi);
                        userView.showBid(bid, true);
                        // The bid timer is cancelled and cleared as soon as any seat's bid
                        // arrives.
                        if (holder.callbreak.bidTimer != null) {
                            holder.callbreak.bidTimer.cancel();
                            holder.callbreak.bidTimer = null;
                        }

                        userView.hideTurnProgress();
                        // Our own bid resets won hands. For example, a bid of 3 shows "0/3".
                        if (bsi == holder.callbreak.mySeatIndex) {
                            holder.callbreak.wonHands = 0;
                            holder.callbreak.targetBid = bid;
                            holder.callbreak.handsText.setText("0" + "/" + bid);

                            if (holder.callbreak.bidDialog != null && holder.callbreak.bidDialog.isShowing()) {
                                holder.callbreak.bidDialog.dismissSafely();
                            }
                        }
                        break;
                    case "CBUTS":
                        // All turn indicators are cleared before the new turn is shown.
                        holder.callbreak.resetTurnIndicators();
                        final JSONObject turnStartData = jsonObject.getJSONObject("data");
                        final int ssi = turnStartData.getInt("si");
                        holder.callbreak.showTurn(ssi, holder.callbreak.appData.maxPlayers, 0);
                        if (ssi == holder.callbreak.mySeatIndex) {
                            // On our turn, cards are highlighted against firstThrowCard, which is
                            // cleared when a hand ends.
                            holder.callbreak.highlightPlayableCards(holder.callbreak.firstThrowCard);
                            holder.callbreak.myTurn = true;
                        }
                        break;
                    case "TCOD":
                        final JSONObject throwCardObject = jsonObject.getJSONObject("data");
                        final int thsi = throwCardObject.getInt("si");
                        // A win value of -1 marks a throw that does not end the hand. Any other
                        // value triggers the hand result below.
                        final int score = throwCardObject.getInt("win");
                        final int myBid = throwCardObject.getInt("bid");
                        final int handsWon = throwCardObject.getInt("handsCount");
                        final String card = throwCardObject.getString("card");

                        // For another seat, only the first card of a hand is kept in
                        // firstThrowCard. Later throws leave it unchanged.
                        if (thsi != holder.callbreak.mySeatIndex) {
                            Logger.logError("PlayingCallbreak", "1111 firstThrowCard = " + holder.callbreak.firstThrowCard);
                            if (holder.callbreak.firstThrowCard.equals("")) {
                                holder.callbreak.firstThrowCard = card;
                            }
                            Logger.logError("PlayingCallbreak", "2222 firstThrowCard = " + holder.callbreak.firstThrowCard);
                            if (score == -1) {
                                holder.callbreak.getUserView(thsi).setRoundCounts(myBid, handsWon);
                            }
                            holder.callbreak.showThrownCard(thsi, card);
                        } else if (throwCardObject.has("tut")) {
                            if (throwCardObject.getBoolean("tut")) {
                                holder.callbreak.myTurn = false;
                                final CardInfo cardInfo = holder.callbreak.findCard(card);
                                holder.callbreak.throwCard(cardInfo, cardInfo.cardName);
                                new Handler().post(new ThrownCardRunnable(this, cardInfo));
                            }
                        }
                        if (thsi == holder.callbreak.mySeatIndex) {
                            if (score == -1) {
                                holder.callbreak.wonHands = handsWon;
                                holder.callbreak.targetBid = myBid;
                                holder.callbreak.handsText.setText(holder.callbreak.wonHands + "/" + holder.callbreak.targetBid);
                            }
                            // The turn refresh runs 500 ms after our own throw.
                            new Handler().postDelayed(new TurnRefreshRunnable(this), 500);
                        }

                        if (score != -1) {
                            holder.callbreak.firstThrowCard = "";
                            // The hand result runs at 650 ms, after the 500 ms turn refresh, and
                            // firstThrowCard is cleared for the next hand.
                            new Handler().postDelayed(new HandResultRunnable(this, score, handsWon, myBid), 650);
                        }
                        break;
                    case "CBWD":
                        final JSONObject finalScoresData = jsonObject.getJSONObject("data");
                        if (holder.callbreak.scoreboardDialog != null && holder.callbreak.scoreboardDialog.isShowing()) {
                            holder.callbreak.scoreboardDialog.dismissSafely();
                        }
                        if (holder.callbreak.scoreboardDialog == null) {
                            holder.callbreak.scoreboardDialog = new CallbreakScoreboardDialog(holder.callbreak);
                        }
                        // Pending callbacks are dropped, so only the latest final result runs,
                        // 1300 ms later. The dialog is prepared here but not shown.
                        if (holder.callbreak.resultHandler != null) {
                            holder.callbreak.resultHandler.removeCallbacksAndMessages(null);
                        } else {
                            holder.callbreak.resultHandler = new Handler();
                        }
                        holder.callbreak.resultHandler.postDelayed(new FinalResultRunnable(this, finalScoresData), 1300);
                        break;
                    case "CBSDC":
                        final JSONObject distributeCardsData = jsonObject.getJSONObject("data");
                        // Cards are laid out before onCardsDealt is called.
                        holder.callbreak.distributeCards(distributeCardsData.getJSONArray("cards"), false);
                        holder.callbreak.onCardsDealt();
                        break;
                    case "UC":
                        final JSONObject updateChipsData = jsonObject.getJSONObject("data");
                        // A UC without "t", or with "Collect Boot Value" (any case), leaves
                        // chipsText unchanged; boot collection is animated in CBCBV.
                        if (updateChipsData.has("t") && !updateChipsData.getString("t").equalsIgnoreCase("Collect Boot Value")) {
                            holder.callbreak.chipsText.setText(NumberFormatUtils.formatCompact(updateChipsData.getLong("Chips")));
                        }
                        break;
                    case "HP":
                        Logger.logError("PlayingCallbreak", "Handling HP...................................!");
                        // The inner try logs HP failures under their own message instead of the
                        // outer one. title is read from the top level, not from data.
                        try {
                            final String status = jsonObject.getString("title");
                            if (status.equalsIgnoreCase("Success")) {
                                holder.callbreak.showSuccess(holder.callbreak.appData.adManager);
                                // Chips are refreshed only after a Success title.
                                holder.callbreak.refreshChips(0);
                            } else {
                                holder.callbreak.showFailure(holder.callbreak.appData.adManager);
                            }
                        } catch (Exception e) {
                            Logger.logException("PlayingCallbreak", "updateChips Error ", e);
                        }
                        break;
                    // NCIT and OPDL share the same handling.
                    case "NCIT":
                    case "OPDL":
                        final JSONObject plansData = jsonObject.getJSONObject("data");

                        if (plansData.has("PlanImage")) {
                            holder.callbreak.planImageUrl = holder.callbreak.appData.getFullUrl(plansData.getString("PlanImage"));
                        }
                        // The presence of InAppId alone decides between the offer layout and the
                        // no-offer text.
                        if (plansData.has("InAppId")) {
                            holder.callbreak.noOfferText.setVisibility(View.GONE);
                            holder.callbreak.offerLayout.setVisibility(View.VISIBLE);
                            holder.callbreak.offerChipsText.setVisibility(View.VISIBLE);
                            holder.callbreak.offerPriceText.setVisibility(View.VISIBLE);
                            // The price uses Double's default text. For example, 4.99 shows "$
                            // 4.99" and 5 shows "$ 5.0".
                            holder.callbreak.offerPriceText.setText("$ " + plansData.getDouble("Price"));
                            holder.callbreak.offerChipsText.setText(NumberFormatUtils.formatCompact(plansData.getLong("Chips")));
                            // The string round trip makes a separate object, so adding vprice
                            // leaves plansData unchanged. vprice holds Price as text.
                            holder.callbreak.offerData = new JSONObject(plansData.toString());
                            holder.callbreak.offerData.put("vprice", holder.callbreak.offerData.getString("Price"));
                            holder.callbreak.offerImageTask = holder.callbreak.new OfferImageTask();
                            holder.callbreak.offerImageTask.execute();
                        } else {
                            holder.callbreak.noOfferText.setVisibility(View.VISIBLE);
                            holder.callbreak.offerLayout.setVisibility(View.GONE);
                            holder.callbreak.offerChipsText.setVisibility(View.GONE);
                            holder.callbreak.offerPriceText.setVisibility(View.GONE);
                        }
                        // The localized titles are applied in both branches.
                        LocalizedStrings.setTextViewText((TextView) holder.callbreak.offerTitleView, LocalizedStrings.storeData, 20);
                        LocalizedStrings.setTextViewText(holder.callbreak.noOfferText, LocalizedStrings.storeData, 13);
                        holder.callbreak.refreshOfferViews();
                        break;
                    case "NRC":
                        CommonData.setBadgeCount((TextView) holder.callbreak.badgeText, holder.callbreak.appData.wins);
                        CommonData.setBadgeCount((TextView) holder.callbreak.menuBadgeText, holder.callbreak.appData.wins);
                        break;
                    default:
                        Logger.logError("PlayingCallbreak", "Unhandled event...............!" + eventName);
                        break;
                }
            } else {
                Logger.logError("PlayingCallbreak", "Data is blank.........! " + eventName);
                switch (eventName) {
                    case "finishScreen":
                        holder.callbreak.finish();
                        break;
                    case "localLT":
                        holder.callbreak.appData.showDefaultLoader();
                        // The loader stays up until the server's CBLT for this uid arrives; that
                        // case then dismisses it and finishes the screen.
                        CommonData.dataHelper.sendEvent("CBLT", new JSONObject());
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
