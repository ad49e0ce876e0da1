/*
 * Applies one table event, given as an event name and a JSON text, to the TutorialPlaying screen
 * reached through holder.playing. A null or empty text selects a local action, which either sends
 * a request through CommonData.dataHelper or closes the screen. Any other text is parsed, and each
 * case reads its "data" object and updates the screen's shared fields (mySeatIndex, standingUp,
 * watching, dealMode, pot, timers) and its seat views through TutorialPlaying's static helpers.
 * Later events depend on fields written by earlier ones: GTI sets dealMode and mySeatIndex, which
 * SDS, UTS, WD, UC and the seat checks read. Some steps run later through Handler posts or Timer
 * tasks, and any exception is caught and logged.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.content.Intent;
import android.os.Handler;
import android.view.View;

import com.ixvinor.rummygamesunnyleone.game_utils.CommonData;
import com.ixvinor.rummygamesunnyleone.game_utils.Logger;
import com.ixvinor.rummygamesunnyleone.game_utils.NumberFormatUtils;
import com.ixvinor.rummygamesunnyleone.game_utils.PrefData;
import com.ixvinor.rummygamesunnyleone.game_utils.SeatView;

import java.util.ArrayList;
import java.util.Timer;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Handles one table event of TutorialPlaying, given the event name and its JSON payload.
 * An empty payload marks a local event that is forwarded to the server.
 */
class TutorialEventHandler implements Runnable {

    /**
     * Gives every case its way to the screen's state; it is package-visible, unlike the other two
     * fields.
     */
    final TutorialPlayingHolder holder;
    private final String jsonData;
    private final String eventType;

    /**
     * Only stores the arguments; nothing is parsed or checked until run() executes.
     */
    TutorialEventHandler(final TutorialPlayingHolder holder,
                         final String jsonData,
                         final String eventType) {
        this.holder = holder;
        this.jsonData = jsonData;
        this.eventType = eventType;
    }

    @Override
    public void run() {
        // A missing key makes getJSONObject, getInt or getString throw, and the catch block at the
        // end logs it. Steps already done in that case stay applied and the rest of the case is
        // skipped, so an event can be applied only in part.
        try {
            // A null or empty payload marks a local action. Each case sends one request through
            // CommonData.dataHelper and then returns, so new JSONObject never sees an empty
            // string.
            if (jsonData == null || jsonData.equalsIgnoreCase("")) {
                Logger.logError("TutorialPlaying", "Data is blank.........! " + eventType);


                switch (eventType) {
                    case "localLT":
                        // The loader stays up until a reply case dismisses it; for example, the
                        // STNDUP case calls dismissLoader at its end.
                        holder.playing.commonData.showDefaultLoader();
                        CommonData.dataHelper.emit("LT", new JSONObject());
                        break;
                    case "finishScreen":
                        // cleanUp runs before finish, so the screen's own teardown happens while
                        // the activity is still open.
                        holder.playing.cleanUp();
                        holder.playing.finish();
                        break;
                    case "localStandUp":
                        holder.playing.commonData.showDefaultLoader();
                        CommonData.dataHelper.emit("STNDUP", new JSONObject());
                        break;
                    case "localSWTBL":
                        holder.playing.commonData.showDefaultLoader();
                        // tbid comes from the tableId that GTI stored, and si from mySeatIndex,
                        // which is -1 after this player stands up.
                        JSONObject request = new JSONObject();

                        request.put("tbid", holder.playing.commonData.tableId);
                        request.put("si", holder.playing.mySeatIndex);
                        CommonData.dataHelper.emit("SWTL", request);
                        break;
                    default:
                        Logger.logError("TutorialPlaying", "Unhandled event..............." + "!" + eventType);

                }
                return;
            } else {
                // Every case below except RTS and UC reads the "data" object, so a payload without
                // it fails inside that case.
                JSONObject jsonObj = new JSONObject(jsonData);

                switch (eventType) {
                    case "GTI":
                        // The WD case schedules its delayed result tasks on timer. The field is
                        // stopped and cleared here, before the new table state is drawn.
                        TutorialPlaying.stopTimer(holder.playing, holder.playing.timer);
                        holder.playing.timer = null;
                        Logger.logError("TutorialPlaying", "GTI COME IN PLAYING");
                        // Clears the old state first so the values read below are not mixed with
                        // those of a previous table.
                        holder.playing.clearTableState();
                        JSONObject gtiObj = jsonObj.getJSONObject("data");
                        holder.playing.commonData.bootValue = gtiObj.getLong("bv");
                        holder.playing.commonData.tableId = gtiObj.getString("_id");
                        holder.playing.prize = gtiObj.getLong("prize");
                        JSONArray playerInfoArray = gtiObj.getJSONArray("pi");
                        String gameType = gtiObj.getString("gt");
                        // The comparison ignores case, so "deal" and "DEAL" also select mode 2;
                        // any other gt value selects mode 1, the points layout. In deal mode,
                        // round 0 hides the closed deck.
                        if (gameType.equalsIgnoreCase("Deal")) {
                            holder.playing.dealMode = 2;
                            holder.playing.roundNumber = gtiObj.getInt("round");
                            holder.playing.isDealPhase = false;
                            if (gtiObj.getInt("round") == 0) {
                                holder.playing.closedDeck.setVisibility(View.INVISIBLE);
                            }
                        } else {
                            holder.playing.dealMode = 1;
                            holder.playing.setupPointsMode();
                            holder.playing.openDeck.bringToFront();
                            TutorialPlaying.setPlayingLayout(holder.playing, true);
                        }
                        // Finds this user's entry by uid, sets mySeatIndex from its si and calls
                        // assignSeat; only the first match is used.
                        for (int i = 0; i < playerInfoArray.length(); i++) {
                            JSONObject playerObj = playerInfoArray.getJSONObject(i);
                            if (playerObj.has("uid") && playerObj.getString("uid").equalsIgnoreCase(PrefData.getSavedUserId())) {
                                holder.playing.mySeatIndex = playerObj.getInt("si");
                                Logger.logError("TutorialPlaying", "Found Me in GTI " + holder.playing.mySeatIndex + "   MY ID = " + PrefData.getSavedUserId());
                                TutorialPlaying.assignSeat(holder.playing, holder.playing.mySeatIndex);
                                break;
                            }
                        }
                        // The loop above never writes -1, so this branch depends on mySeatIndex
                        // already being -1 when no entry matched.
                        if (holder.playing.mySeatIndex == -1) {
                            holder.playing.standingUp = true;
                            Logger.logError("TutorialPlaying", "1111 STANDUP = TRUE");
                            // Resets seatOrder to 0..4 in order, so at 152 seat view i gets server
                            // seat i; for example, view 3 is labelled seat 3.
                            holder.playing.seatOrder.clear();
                            holder.playing.seatOrder.add(0);
                            holder.playing.seatOrder.add(1);
                            holder.playing.seatOrder.add(2);
                            holder.playing.seatOrder.add(3);
                            holder.playing.seatOrder.add(4);
                            holder.playing.updateActionButtons();
                        } else {
                            holder.playing.standingUp = false;
                        }
                        String tableState = gtiObj.getString("tst");
                        // A second pass over the same entries, run after mySeatIndex and
                        // assignSeat are set, so each seat is drawn with the final seat layout;
                        // entries without si are skipped.
                        for (int i = 0; i < playerInfoArray.length(); i++) {
                            JSONObject playerObj = playerInfoArray.getJSONObject(i);
                            if (playerObj.has("si")) {
                                TutorialPlaying.updateSeatFromJson(holder.playing, tableState, playerObj);
                            }
                        }
                        // Receives the whole GTI object, not just the table state string.
                        TutorialPlaying.updateTableState(holder.playing, gtiObj);
                        holder.playing.commonData.dismissLoader();
                        if (gtiObj.has("tst") && (gtiObj.getString("tst").equalsIgnoreCase("winnerDeclared") || gtiObj.getString("tst").equalsIgnoreCase("dealWinnerDeclared"))) {
                            holder.playing.prizeWinView.setVisibility(View.INVISIBLE);
                        }
                        // The pot is kept only when pv is above zero and no winner has been
                        // declared. For example, pv 1500 with tst "playing" stores 1500 in the
                        // tag, the text and pot, and shows it in points mode. In deal mode it is
                        // stored but not shown. With tst "winnerDeclared", or pv 0, the pot is
                        // hidden and set to 0.
                        if (gtiObj.has("pv") && gtiObj.getLong("pv") > 0 && gtiObj.has("tst") && !gtiObj.getString("tst").equalsIgnoreCase("winnerDeclared") && !gtiObj.getString("tst").equalsIgnoreCase("dealWinnerDeclared")) {
                            long potValue = gtiObj.getLong("pv");
                            holder.playing.potView.setTag(potValue);
                            holder.playing.potText.setText(NumberFormatUtils.formatCompact(potValue));
                            holder.playing.pot = potValue;
                            if (holder.playing.dealMode != 2) {
                                holder.playing.showPot();
                            }
                        } else {
                            holder.playing.hidePot();
                            holder.playing.pot = 0;
                        }
                        // A spectator sees "sit here" on each empty seat view, labelled with the
                        // server seat from seatOrder.
                        if (holder.playing.standingUp) {
                            for (int i = 0; i < holder.playing.seatViews.size(); i++) {
                                if (!holder.playing.seatViews.get(i).isOccupied()) {
                                    holder.playing.seatViews.get(i).showSitHere();
                                    holder.playing.seatViews.get(i).setSeatIndex(holder.playing.seatOrder.get(i));
                                }
                            }
                            holder.playing.updateStandingView();
                        }
                        holder.playing.commonData.dismissLoader();
                        break;
                    case "JT":
                        JSONObject jtObj = jsonObj.getJSONObject("data");
                        // Passes an empty table state, unlike GTI, which passes tst.
                        TutorialPlaying.updateSeatFromJson(holder.playing, "", jtObj);
                        break;
                    case "CBV":
                        JSONObject dataObj = jsonObj.getJSONObject("data");
                        JSONArray pChipsArray = dataObj.getJSONArray("pChips");
                        holder.playing.roundNumber = dataObj.getInt("round");
                        ArrayList<SeatView> seatList = new ArrayList<SeatView>();
                        // The seat is added to seatList before the null check, so seatList keeps
                        // one entry per pChips entry in the same order, which may include nulls.
                        for (int i = 0; i < pChipsArray.length(); i++) {
                            JSONObject chipInfo = pChipsArray.getJSONObject(i);
                            int si = chipInfo.getInt("si");
                            final SeatView seat = TutorialPlaying.getSeat(holder.playing, si);
                            seatList.add(seat);
                            if (seat != null) {
                                seat.balance = (chipInfo.getLong("chips"));
                            }
                        }
                        // The balances are refreshed first. The boot collection step is posted to
                        // a Handler, so it runs only after run() has returned.
                        TutorialPlaying.refreshChips(holder.playing, seatList);
                        (new Handler()).post(new CollectBootValueRunnable(this, dataObj));
                        break;
                    case "SDS":
                        JSONObject sdsObj = jsonObj.getJSONObject("data");
                        JSONArray siArray = sdsObj.getJSONArray("si");
                        ArrayList<Integer> participantList = new ArrayList<Integer>();
                        for (int i = 0; i < siArray.length(); i++) {
                            participantList.add(siArray.getInt(i));
                        }
                        // True when mySeatIndex is not in the si list; a spectator with index -1
                        // is always watching.
                        holder.playing.watching = !participantList.contains(holder.playing.mySeatIndex);
                        if (holder.playing.dealMode == 2) {
                            holder.playing.roundNumber = sdsObj.getInt("round");
                            // In deal mode the round is prepared and its cards cleared now, and
                            // dealer selection runs 2000 ms later through DealerSelectionTask. In
                            // points mode only the dealer marker is shown, on the seat given by
                            // "dealer".
                            holder.playing.prepareDealRound();
                            holder.playing.clearRoundCards();
                            (new Handler()).postDelayed(new DealerSelectionTask(this, sdsObj), 2000);
                        } else {
                            SeatView dealerSeat = TutorialPlaying.getSeat(holder.playing, sdsObj.getInt("dealer"));
                            dealerSeat.showDealer(true);
                        }
                        break;
                    case "RTS":
                        // RTS rebuilds the table from the state saved in savedTableState, not from this
                        // payload.
                        TutorialPlaying.resetTable(holder.playing, holder.playing.savedTableState);
                        break;
                    case "STNDUP":
                        JSONObject standObj = jsonObj.getJSONObject("data");
                        int standSeat = standObj.getInt("si");
                        Logger.logError("TutorialPlaying", "seat= " + standSeat);
                        String standPlayerId = standObj.getString("uid");
                        SeatView standSeatView = TutorialPlaying.getSeat(holder.playing, standSeat);
                        // A nonzero wc is animated as a positive amount; for example, wc -200
                        // animates 200.
                        if (standObj.has("wc")) {
                            long amount = standObj.getLong("wc");
                            if (amount != 0) {
                                TutorialPlaying.animateWinAmount(holder.playing, standSeatView, Math.abs(amount));
                            }
                        }
                        standSeatView.clearSeat();
                        // When the player who stood up is this user, the screen switches to
                        // spectator mode: seat index -1, menu item 2 hidden, own seat reset and
                        // the active seat list emptied.
                        if (standPlayerId.equalsIgnoreCase(PrefData.getSavedUserId())) {
                            holder.playing.standingUp = true;
                            Logger.logError("TutorialPlaying", "222 STANDUP = TRUE");
                            holder.playing.mySeatIndex = -1;
                            holder.playing.updateActionButtons();
                            holder.playing.menuItemButtons.get(2).setVisibility(View.INVISIBLE);
                            holder.playing.resetMySeat();
                            holder.playing.updateStandingView();
                            holder.playing.activeSeats.clear();
                            TutorialPlaying.setStandUpState(holder.playing, true);
                        }
                        // Also true for a user who was already a spectator, so the seat just
                        // cleared above is offered as "sit here" along with every other empty
                        // seat.
                        if (holder.playing.standingUp) {
                            holder.playing.clearHand();
                            for (int i = 0; i < holder.playing.seatViews.size(); i++) {
                                if (!holder.playing.seatViews.get(i).isOccupied()) {
                                    holder.playing.seatViews.get(i).showSitHere();
                                    holder.playing.seatViews.get(i).setSeatIndex(holder.playing.seatOrder.get(i));
                                }
                            }
                        }
                        holder.playing.commonData.dismissLoader();
                        break;
                    case "SMC":
                        JSONObject smcObj = jsonObj.getJSONObject("data");
                        // Cards are dealt before the seats in si are highlighted, and the action
                        // buttons are refreshed last.
                        TutorialPlaying.dealCards(holder.playing, false, smcObj.getJSONArray("cards"));
                        ArrayList<Integer> activeList = new ArrayList<Integer>();
                        JSONArray activeArray = smcObj.getJSONArray("si");
                        for (int i = 0; i < activeArray.length(); i++) {
                            activeList.add(activeArray.getInt(i));
                        }
                        TutorialPlaying.highlightSeats(holder.playing, activeList);
                        holder.playing.updateActionButtons();
                        break;
                    case "DSCRD":
                        // The turn timer is stopped and the discarding seat's timer reset. The
                        // card is shown as a message only for other seats, because this user's own
                        // discard needs no notice.
                        TutorialPlaying.stopTimer(holder.playing, holder.playing.turnTimer);
                        JSONObject discardObj = jsonObj.getJSONObject("data");
                        int discardSeat = discardObj.getInt("si");
                        String discardCard = discardObj.getString("card");
                        SeatView discardSeatView = TutorialPlaying.getSeat(holder.playing, discardSeat);
                        discardSeatView.resetTimer();
                        if (discardSeat != holder.playing.mySeatIndex) {
                            TutorialPlaying.showSeatMessage(holder.playing, TutorialPlaying.getSeat(holder.playing, discardSeat), discardCard);
                        }
                        holder.playing.isMyTurnDone = false;
                        break;
                    case "TUT":
                        TutorialPlaying.stopTimer(holder.playing, holder.playing.turnTimer);
                        JSONObject tutObj = jsonObj.getJSONObject("data");
                        int tutSeat = tutObj.getInt("si");
                        // ctth holds the cards passed to the seat whose turn timed out. When it is
                        // not empty, this user's copy is parsed into turnCards after any open
                        // dialog is dismissed, and the message is shown for every seat.
                        String tutCards = tutObj.getString("ctth");
                        TutorialPlaying.getSeat(holder.playing, tutSeat).resetTimer();
                        // Status code 1 is applied to the timed-out seat before the turn flags are
                        // reset.
                        TutorialPlaying.updateSeatStatus(holder.playing, 1, tutSeat);
                        holder.playing.isMyTurnDone = false;
                        holder.playing.myTurnActive = false;
                        holder.playing.refreshTurnButtons();
                        if (tutCards != null && !tutCards.equalsIgnoreCase("")) {
                            if (tutSeat == holder.playing.mySeatIndex) {
                                if (holder.playing.dialog != null && holder.playing.dialog.isShowing()) {
                                    holder.playing.dialog.dismiss();
                                }
                                holder.playing.turnCards = TutorialPlaying.parseCards(holder.playing, tutCards);
                            }
                            TutorialPlaying.showSeatMessage(holder.playing, TutorialPlaying.getSeat(holder.playing, tutSeat), tutCards);
                        }
                        break;
                    case "SDC":
                        // A registered ResultActivity listener gets finishScreen with an empty
                        // payload before the new round is set up.
                        if (ResultActivity.eventListener != null) {
                            ResultActivity.eventListener.onEvent("finishScreen", "");
                        }
                        holder.playing.resetRoundUi();
                        TutorialPlaying.stopTimer(holder.playing, holder.playing.dealTimer);
                        holder.playing.prizeWinView.setVisibility(View.INVISIBLE);
                        JSONObject sdcObj = jsonObj.getJSONObject("data");
                        JSONArray sdcActiveArray = sdcObj.getJSONArray("si");
                        ArrayList<Integer> sdcActiveList = new ArrayList<Integer>();
                        for (int i = 0; i < sdcActiveArray.length(); i++) {
                            sdcActiveList.add(sdcActiveArray.getInt(i));
                        }
                        holder.playing.wildCard = sdcObj.getString("wildCard");
                        // The deck list is reset to the single tCard value given for the new
                        // round.
                        holder.playing.deckCards.clear();
                        holder.playing.deckCards.add(sdcObj.getString("tCard"));
                        Logger.logError("TutorialPlaying", "STAND UP = " + holder.playing.standingUp + "    Watching = " + holder.playing.watching);
                        // Spectators and dropped players do not play this round; they wait for its
                        // result and see only the active seats highlighted.
                        if (holder.playing.standingUp || holder.playing.watching) {
                            TutorialPlaying.setStandUpState(holder.playing, true);
                            holder.playing.waitingForResult = true;
                            TutorialPlaying.highlightSeats(holder.playing, sdcActiveList);
                        }
                        break;
                    case "UTS":
                        holder.playing.clearTurnState();
                        JSONObject utsObj = jsonObj.getJSONObject("data");
                        int turnSeat = utsObj.getInt("si");
                        holder.playing.updateActionButtons();
                        // The hand is shown only to a seated player while more than one seat is
                        // active.
                        if (!holder.playing.standingUp && holder.playing.activeSeats.size() > 1) {
                            TutorialPlaying.showView(holder.playing, holder.playing.handView);
                        }
                        holder.playing.isMyTurnDone = false;
                        if (turnSeat == holder.playing.mySeatIndex) {
                            holder.playing.myTurnActive = true;
                            holder.playing.hasTurn = true;
                            float multiplier;
                            // cardsDealt is raised at 343 and 357 each time this user picks a
                            // card, so frontScale applies only before the first pick and backScale
                            // after it.
                            if (holder.playing.cardsDealt == 0) {
                                multiplier = holder.playing.frontScale;
                            } else {
                                multiplier = holder.playing.backScale;
                            }
                            // The product is cut to a long. For example, bootValue 10, multiplier
                            // 0.5 and cardWidth 80 give 400, which is shown with a leading space.
                            long turnAmount = (long) (holder.playing.commonData.bootValue * multiplier * holder.playing.commonData.cardWidth);
                            holder.playing.potText.setText(" " + NumberFormatUtils.formatCompact(turnAmount));
                            Logger.logError("TutorialPlaying", "AMAMAMAMAM = " + turnAmount + "    nn = " + multiplier + "  pic = " + holder.playing.cardsDealt + " FD = " + holder.playing.frontScale + " MD = " + holder.playing.backScale);
                            TutorialPlaying.showView(holder.playing, holder.playing.handView);
                        } else {
                            holder.playing.hasTurn = false;
                            holder.playing.myTurnActive = false;
                        }
                        // Called for every turn, whether or not the turn is this user's, with drop
                        // points from commonData and a final argument of 0.
                        holder.playing.startTurn(turnSeat, holder.playing.commonData.dropPoints, 0);
                        break;
                    case "PFCD":
                        JSONObject pfcdObj = jsonObj.getJSONObject("data");
                        int pfcdSeat = pfcdObj.getInt("si");
                        String pfcdCard = pfcdObj.getString("card");
                        SeatView pfcdSeatView = TutorialPlaying.getSeat(holder.playing, pfcdSeat);
                        // Picking from the closed deck; the PFOD case is the same with the open
                        // deck. For this user's pick, the turn is marked done, the hand is hidden
                        // and cardsDealt is raised, which switches UTS to backScale.
                        TutorialPlaying.setCard(holder.playing, pfcdSeatView, holder.playing.closedDeck, pfcdCard);
                        holder.playing.myTurnActive = false;
                        if (pfcdSeat == holder.playing.mySeatIndex) {
                            holder.playing.isMyTurnDone = true;
                            TutorialPlaying.hideView(holder.playing, holder.playing.handView);
                            TutorialPlaying.hideView(holder.playing, holder.playing.handView);
                            holder.playing.cardsDealt++;
                        }
                        break;
                    case "PFOD":
                        JSONObject pfodObj = jsonObj.getJSONObject("data");
                        int pfodSeat = pfodObj.getInt("si");
                        String pfodCard = pfodObj.getString("card");
                        SeatView pfodSeatView = TutorialPlaying.getSeat(holder.playing, pfodSeat);
                        TutorialPlaying.setCard(holder.playing, pfodSeatView, holder.playing.openDeck, pfodCard);
                        holder.playing.myTurnActive = false;
                        if (pfodSeat == holder.playing.mySeatIndex) {
                            holder.playing.isMyTurnDone = true;
                            TutorialPlaying.hideView(holder.playing, holder.playing.handView);
                            TutorialPlaying.hideView(holder.playing, holder.playing.handView);
                            holder.playing.cardsDealt++;
                        }
                        break;
                    case "DC":
                        JSONObject dscardObj = jsonObj.getJSONObject("data");
                        // The whole dscd array is passed on, so the discard pile is rebuilt from
                        // the server's list.
                        TutorialPlaying.updateDiscardPile(holder.playing, dscardObj.getJSONArray("dscd"));
                        break;
                    case "FNS":
                        JSONObject fnsObj = jsonObj.getJSONObject("data");
                        int fnsSeat = fnsObj.getInt("si");
                        int newTurn = fnsObj.getInt("t");

                        // The finishing seat is made inactive and the turn index moved to t.
                        // TutorialDeclareRunnable runs 500 ms later, and each seat listed in asi
                        // shows its timer.
                        TutorialPlaying.stopTimer(holder.playing, holder.playing.turnTimer);
                        TutorialPlaying.setSeatActive(holder.playing, false, fnsSeat);
                        TutorialPlaying.setTurnIndex(holder.playing, newTurn);
                        holder.playing.hideFinishViews();
                        holder.playing.updateActionButtons();
                        (new Handler()).postDelayed(new TutorialDeclareRunnable(this), 500);
                        if (fnsObj.has("asi")) {
                            JSONArray asiArray = fnsObj.getJSONArray("asi");
                            for (int i = 0; i < asiArray.length(); i++) {
                                SeatView seat = TutorialPlaying.getSeat(holder.playing, asiArray.getInt(i));
                                seat.showTimer();
                            }
                        }
                        break;
                    case "DECL":
                        JSONObject declObj = jsonObj.getJSONObject("data");
                        int declSeat = declObj.getInt("si");
                        // When this user declared, their own seat is reactivated and the declare
                        // zone hidden; every declaring seat shows status 2.
                        if (declSeat == holder.playing.mySeatIndex) {
                            TutorialPlaying.setSeatActive(holder.playing, true, holder.playing.mySeatIndex);
                            TutorialPlaying.hideView(holder.playing, holder.playing.declareZone);
                        }
                        SeatView declSeatView = TutorialPlaying.getSeat(holder.playing, declSeat);
                        declSeatView.showStatus((byte) 2, true);
                        TutorialPlaying.stopTimer(holder.playing, holder.playing.turnTimer);
                        holder.playing.hideFinishViews();
                        break;
                    case "INDECL":
                        JSONObject indeclObj = jsonObj.getJSONObject("data");
                        int indeclSeat = indeclObj.getInt("si");
                        // Stays "You" when this user declared, and also when si is -1; only
                        // another seat's index sets waitingForResult and takes that seat's
                        // playerName.
                        String declarerName = "You";
                        if (indeclSeat != holder.playing.mySeatIndex) {
                            holder.playing.waitingForResult = true;

                            if (indeclSeat != -1) {
                                declarerName = TutorialPlaying.getSeat(holder.playing, indeclSeat).playerName;
                            }
                        }
                        TutorialPlaying.showDeclaredBy(holder.playing, declarerName);
                        // DelayedActionRunnable runs 3000 ms after the "declared by" notice.
                        new Handler().postDelayed(new DelayedActionRunnable(this), 3000);
                        holder.playing.clearTurnState();
                        TutorialPlaying.stopTimer(holder.playing, holder.playing.turnTimer);
                        TutorialPlaying.stopTimer(holder.playing, holder.playing.turnTimer);
                        // The seat's timer is reset only when getSeat returns a seat, so si -1 is
                        // passed over here.
                        SeatView indeclSeatView = TutorialPlaying.getSeat(holder.playing, indeclSeat);
                        if (indeclSeatView != null) {
                            indeclSeatView.resetTimer();
                        }
                        holder.playing.showDeclareWait();
                        holder.playing.declareZone.setVisibility(View.INVISIBLE);
                        break;
                    case "DRC":
                        // A player dropped; when it is this player, the table switches to watching.
                        JSONObject drcObj = jsonObj.getJSONObject("data");
                        int dropSeat = drcObj.getInt("si");
                        // wc is optional; without it the amount stays 0 and no chip transfer is
                        // animated.
                        long dropAmount = 0;
                        if (drcObj.has("wc")) {
                            dropAmount = drcObj.getLong("wc");
                        }
                        SeatView dropSeatView = TutorialPlaying.getSeat(holder.playing, dropSeat);
                        dropSeatView.showStatus((byte) 1, true);
                        // For this user's own drop, asi is read at once and the standing view is
                        // updated only when more than one seat remains active.
                        if (dropSeat == holder.playing.mySeatIndex) {
                            holder.playing.activeSeats.clear();
                            if (drcObj.getJSONArray("asi").length() > 1) {
                                holder.playing.updateStandingView();
                            }
                            holder.playing.updateActionButtons();
                            TutorialPlaying.setStandUpState(holder.playing, true);
                            holder.playing.clearTurnState();
                            holder.playing.watching = true;
                            Logger.logError("TutorialPlaying", "1111 WATCH = TRUE");
                            holder.playing.commonData.dismissLoader();
                            TutorialPlaying.stopTimer(holder.playing, holder.playing.timer);
                            holder.playing.timer = null;
                        } else {
                            Logger.logError("TutorialPlaying", "NOT MATCH = " + dropSeat + "   mySeatIndex = " + holder.playing.mySeatIndex);
                        }
                        TutorialPlaying.stopTimer(holder.playing, holder.playing.turnTimer);
                        TutorialPlaying.stopTimer(holder.playing, holder.playing.turnTimer);
                        TutorialPlaying.getSeat(holder.playing, dropSeat).resetTimer();
                        holder.playing.declareZone.setVisibility(View.INVISIBLE);
                        holder.playing.clearHand();
                        // Each seat still in asi has its views reset. Chips are animated only when
                        // wc is negative, using its size; for example, wc -50 moves 50.
                        if (drcObj.has("asi")) {
                            JSONArray dropActiveArray = drcObj.getJSONArray("asi");
                            for (int i = 0; i < dropActiveArray.length(); i++) {
                                TutorialPlaying.getSeat(holder.playing, dropActiveArray.getInt(i)).resetViews();
                            }
                            if (dropAmount < 0) {
                                TutorialPlaying.animateChipTransfer(holder.playing, false, dropSeatView, Math.abs(dropAmount));
                            }
                        }
                        break;
                    case "DRCA":
                        // Only requires a data object; a missing one is logged by the catch block.
                        jsonObj.getJSONObject("data");
                        break;
                    case "WD":
                        if (holder.playing.dialog != null && holder.playing.dialog.isShowing()) {
                            holder.playing.dialog.dismiss();
                        }
                        TutorialPlaying.stopTimer(holder.playing, holder.playing.dealTimer);
                        TutorialPlaying.stopTimer(holder.playing, holder.playing.turnTimer);
                        TutorialPlaying.stopTimer(holder.playing, holder.playing.turnTimer);
                        holder.playing.resetRoundUi();
                        JSONObject wdObj = jsonObj.getJSONObject("data");
                        JSONArray pi = wdObj.getJSONArray("pi");
                        int wdRound = 0;
                        String myStatus = "";
                        SeatView firstSeatView = null;
                        // wdRound is read only in deal mode, so in points mode it stays 0 and the
                        // round 2 branches below never run.
                        if (holder.playing.dealMode == 2) {
                            wdRound = wdObj.getInt("round");
                        }
                        for (int i = 0; i < pi.length(); i++) {
                            JSONObject playerObj = pi.getJSONObject(i);
                            int seatIndex = playerObj.getInt("si");
                            // The value is discarded, but the call still throws when an entry has
                            // no wc, which ends the case.
                            playerObj.getLong("wc");
                            String playerStatus = playerObj.getString("s");
                            String playerId = playerObj.getString("uid");
                            if (playerId.equalsIgnoreCase(PrefData.getSavedUserId())) {
                                myStatus = playerStatus;
                            }
                            // The first pi entry gives the seat that ActivityUpdateTask receives
                            // at 521.
                            if (i == 0) {
                                firstSeatView = TutorialPlaying.getSeat(holder.playing, seatIndex);
                            }
                            // A winner is animated in points mode or in deal rounds 0 or 1; in
                            // round 2 the prize view is hidden instead. Status 5 marks a shared
                            // win (more than one entry in win) and status 4 a single winner.
                            // Losers whose status was playing or declare get status 3.
                            if (playerObj.getInt("_iw") == 1) {
                                if ((holder.playing.dealMode == 2 && wdRound <= 1) || holder.playing.dealMode == 1) {
                                    TutorialPlaying.getSeat(holder.playing, seatIndex).startWinnerAnimation();
                                } else {
                                    if (wdRound == 2) {
                                        holder.playing.prizeWinView.setVisibility(View.INVISIBLE);
                                    }
                                }
                                if (wdObj.getJSONArray("win").length() > 1) {
                                    TutorialPlaying.getSeat(holder.playing, seatIndex).showStatus((byte) 5, true);
                                } else {
                                    TutorialPlaying.getSeat(holder.playing, seatIndex).showStatus((byte) 4, true);
                                }
                            } else {
                                if (playerStatus.equalsIgnoreCase("playing") || playerStatus.equalsIgnoreCase("declare")) {
                                    TutorialPlaying.getSeat(holder.playing, seatIndex).showStatus((byte) 3, true);
                                }
                            }
                        }
                        // In deal round 2, each seat in win is highlighted with the value 150.
                        if (wdRound == 2) {
                            JSONArray winArray = wdObj.getJSONArray("win");
                            for (int i = 0; i < winArray.length(); i++) {
                                SeatView seat = TutorialPlaying.getSeat(holder.playing, winArray.getInt(i));
                                holder.playing.highlightWinner(seat, 150);
                            }
                        }
                        // A fresh Timer replaces the old one. ArrayUpdateTimerTask runs at 3000
                        // ms, ActivityUpdateTask at 4100 ms (points mode, first seat occupied),
                        // and IntentDelayTask at 6000 ms. These Timer tasks run on the Timer's own
                        // thread, not the UI thread.
                        TutorialPlaying.stopTimer(holder.playing, holder.playing.timer);
                        holder.playing.timer = null;
                        holder.playing.timer = new Timer();
                        holder.playing.timer.schedule(new ArrayUpdateTimerTask(this, pi), 3000);
                        if (firstSeatView != null && firstSeatView.isOccupied() && holder.playing.dealMode != 2) {
                            holder.playing.timer.schedule(new ActivityUpdateTask(this, firstSeatView), 4100);
                        }
                        holder.playing.roundOver = true;
                        holder.playing.lockHand();
                        holder.playing.hideMeldControls();
                        // && binds tighter than ||, so this means (points mode and seated) or
                        // (deal mode and round above 1). For example, deal mode with round 1 keeps
                        // the prize view as it is.
                        if (holder.playing.dealMode == 1 && !holder.playing.standingUp || holder.playing.dealMode == 2 && wdRound > 1) {
                            holder.playing.prizeWinView.setVisibility(View.INVISIBLE);
                        }
                        holder.playing.hideDropOptions();
                        holder.playing.clearHand();
                        // The result screen gets the raw WD JSON, the event name, the wild card as
                        // hukumcard and fromScoreBoard false. It opens 6000 ms later with this
                        // user's round and status, and ResetTableRunnable is posted right away.
                        final Intent intent = new Intent(holder.playing, ResultActivity.class);
                        intent.putExtra("en", "WD");
                        intent.putExtra("data", jsonObj.toString());
                        intent.putExtra("fromScoreBoard", false);
                        intent.putExtra("hukumcard", holder.playing.wildCard);
                        holder.playing.timer.schedule(new IntentDelayTask(this, intent, wdRound, myStatus), 6000);
                        (new Handler()).post(new ResetTableRunnable(this));
                        break;
                    case "UC":
                        if (holder.playing.dealMode == 1) {
                            // UC ignores its payload and shows commonData.userChips, and only in
                            // points mode.
                            holder.playing.chipsText.setText("\u20b9 " + NumberFormatUtils.formatCompact(holder.playing.commonData.userChips));
                        }
                        break;
                    case "LT":
                        JSONObject ltObj = jsonObj.getJSONObject("data");
                        int ltSeat = ltObj.getInt("si");
                        String ltPlayerId = ltObj.getString("uid");
                        int leaveFlag = ltObj.getInt("leave");
                        boolean isSwitching = false;
                        // flag "switch" marks a table switch, which ends the loader shown by
                        // localSWTBL.
                        if (ltObj.has("flag") && ltObj.getString("flag").equalsIgnoreCase("switch")) {
                            isSwitching = true;
                        }
                        if (isSwitching) {
                            holder.playing.commonData.dismissLoader();
                        }
                        if (ltObj.has("wc")) {
                            long winAmount = ltObj.getLong("wc");
                            // A nonzero wc is animated for every leaver except this user when
                            // switching tables.
                            if (winAmount != 0 && (!ltPlayerId.equalsIgnoreCase(PrefData.getSavedUserId()) || !isSwitching)) {
                                TutorialPlaying.animateWinAmount(holder.playing, TutorialPlaying.getSeat(holder.playing, ltSeat), Math.abs(winAmount));
                            }
                        }
                        if (ltSeat != -1) {
                            TutorialPlaying.getSeat(holder.playing, ltSeat).hideWinnerEffects();
                        }
                        // When the leaver is this user, a switch resets them to a spectator on
                        // this screen. Otherwise a nonzero leave value finishes the screen and
                        // passes the raw JSON to Dashboard.eventTracker when one is set. With
                        // leave 0 and no switch, only the turn flags change.
                        if (ltPlayerId.equalsIgnoreCase(PrefData.getSavedUserId())) {
                            holder.playing.isMyTurnDone = false;
                            holder.playing.myTurnActive = false;
                            if (isSwitching) {
                                TutorialPlaying.stopTimer(holder.playing, holder.playing.dealTimer);
                                TutorialPlaying.stopTimer(holder.playing, holder.playing.turnTimer);
                                TutorialPlaying.stopTimer(holder.playing, holder.playing.turnTimer);
                                holder.playing.hideFinishViews();
                                holder.playing.updateActionButtons();
                                holder.playing.resetMySeat();
                                TutorialPlaying.setStandUpState(holder.playing, true);
                                holder.playing.activeSeats.clear();
                                holder.playing.myTurnActive = false;
                                holder.playing.hasTurn = false;
                                holder.playing.isMyTurnDone = false;
                            } else if (leaveFlag != 0) {
                                holder.playing.finish();
                                if (Dashboard.eventTracker != null) {
                                    Logger.logError("TutorialPlaying", "sending to dashboard............!");
                                    Dashboard.eventTracker.onEvent("LT", jsonObj.toString());
                                }
                            }
                        } else {
                            // Another player's seat becomes "sit here" for a spectator and is
                            // simply cleared for a seated player.
                            if (holder.playing.standingUp) {
                                TutorialPlaying.getSeat(holder.playing, ltSeat).showSitHere();
                            } else {
                                TutorialPlaying.getSeat(holder.playing, ltSeat).clearSeat();
                            }
                        }
                        break;
                    default:
                        Logger.logError("TutorialPlaying", "Unhandled event..............." + "!" + eventType);
                        break;
                }
            }
        }
        catch (Exception ex) {
            // Every parse or state error in any case ends here; it is logged and not rethrown, so
            // the caller never sees it.
            Logger.logException("TutorialPlaying", "Listen EXP = ", ex);
        }
    }
}
