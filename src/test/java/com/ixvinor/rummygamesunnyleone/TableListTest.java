/*
 * Walks the lobby's table modes on Robolectric: each test reaches the lobby through lobby(), opens
 * a mode's help screen or dialog, goes on to its table list or straight to play, and ends once
 * Playing is on top, checking the join message the host recorded as sent. Tests that need server
 * timings or config make their own AppHost first, and lobby() then keeps it. The bet test plays
 * one turn on a paused choreographer, doubling the shown bet with bet-up and checking that the
 * raise goes out with the discard.
 */
package com.ixvinor.rummygamesunnyleone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvinor.rummygamesunnyleone.code.BetRummyHelp;
import com.ixvinor.rummygamesunnyleone.code.CouponGameActivity;
import com.ixvinor.rummygamesunnyleone.code.DealRummyHelp;
import com.ixvinor.rummygamesunnyleone.code.DealRummyTables;
import com.ixvinor.rummygamesunnyleone.code.MiniGameActivity;
import com.ixvinor.rummygamesunnyleone.code.Playing;
import com.ixvinor.rummygamesunnyleone.code.PoolRummyHelp;
import com.ixvinor.rummygamesunnyleone.code.PoolRummyTables;
import com.ixvinor.rummygamesunnyleone.game_utils.CardInfo;

import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import app.dialog.FriendTableDialog;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The lobby's deal, pool, bet and private tables against the game-server stand-in, up to the table. */
@RunWith(RobolectricTestRunner.class)
public class TableListTest {
    private AppHost host;

    @After
    public void stop() {
        if (host != null) {
            host.stop();
        }
    }

    @Test
    public void dealHelpThenListForFiveThenJoin() throws Exception {
        lobby().findViewById(R.id.btnDealMode).performClick();
        host.until(() -> host.top() instanceof DealRummyHelp, 10000);
        assertEquals(4, ((RecyclerView) host.top().findViewById(R.id.rvRules)).getChildCount());
        host.tap(host.top().findViewById(R.id.btnPlayNow));
        host.until(() -> host.top() instanceof DealRummyTables, 10000);
        host.tap(host.top().findViewById(R.id.radioUpto5Players));
        host.until(() -> AppHost.describe(host.top()).contains("[450]"), 10000); // prize of 5 at 100 each
        // Row 0 is the first category listed; the join sends its catid, deal-5-100.
        host.tap(row(host.top(), 0).findViewById(R.id.btnJoin));
        host.until(() -> host.top() instanceof Playing, 10000);
        assertEquals("deal-5-100", host.sent("FTAJDM").getJSONObject("data").getString("catid"));
    }

    @Test
    public void poolHelpThenSeekToAFeeThenPlay() throws Exception {
        lobby().findViewById(R.id.btnPoolMode).performClick();
        host.until(() -> host.top() instanceof PoolRummyHelp, 10000);
        assertEquals(5, ((RecyclerView) host.top().findViewById(R.id.rvRules)).getChildCount());
        host.tap(host.top().findViewById(R.id.btnPlayNow));
        host.until(() -> host.top() instanceof PoolRummyTables, 10000);
        PoolRummyTables pool = (PoolRummyTables) host.top();
        host.until(() -> text(pool, R.id.tvWin2).equals("270"), 10000); // 3 players at 100
        ((SeekBar) pool.findViewById(R.id.skbPool)).setProgress(2);
        assertEquals("1,000 2,700", text(pool, R.id.tvBuy2) + " " + text(pool, R.id.tvWin2));
        // The chosen fee travels with the join as catid pool-3-1000.
        host.tap(pool.findViewById(R.id.btnPoolPlay));
        host.until(() -> host.top() instanceof Playing, 10000);
        assertEquals("pool-3-1000", host.sent("FTAJPM").getJSONObject("data").getString("catid"));
    }

    @Test
    public void betHelpThenPlay() throws Exception {
        host = new AppHost();
        // Short bot and deal delays keep the game moving within the waits below.
        host.server.timing().botJoin = 100;
        host.server.timing().botMove = 300;
        host.server.timing().dealStep = 100;
        host.server.config().put("RST", 3);
        lobby().findViewById(R.id.btnBetMode).performClick();
        host.until(() -> host.top() instanceof BetRummyHelp, 10000);
        host.tap(host.top().findViewById(R.id.btnPlayNow));
        host.until(() -> host.top() instanceof Playing, 10000);
        // The help screen sits second from top once Playing opens; its rules list has 3 rows.
        assertEquals(3, ((RecyclerView) host.screens.get(host.screens.size() - 2).findViewById(R.id.rvRules)).getChildCount());
        assertTrue(host.sent("FTAJBM") != null);
        assertEquals("Bet", host.server.tables().get(0).gt);
        // on my turn bet-up puts the bet a step (the first bet) up; the raise goes with my discard
        Playing screen = (Playing) host.top();
        ShadowChoreographer.setPaused(true); // the table's pulses repeat forever: frames run only as the clock moves
        host.until(() -> screen.findViewById(R.id.ivPlayingBetUp).getVisibility() == View.VISIBLE, 30000);
        String before = text(screen, R.id.tvPlayingBet);
        // Strips every non-digit, so a label such as "₹ 1,000" gives 1000.
        long bet = Long.parseLong(before.replaceAll("\\D", ""));
        // The clock runs before each tap so the previous step settles, as frames advance only with
        // the clock.
        host.run(600);
        screen.findViewById(R.id.ivPlayingBetUp).performClick();
        host.run(300);
        // One tap doubles the bet: 100 shows as 200.
        assertEquals(String.valueOf(2 * bet), text(screen, R.id.tvPlayingBet));
        // The top of the server's open pile is the card that taking from the open deck adds to my
        // hand.
        List<String> open = host.server.tables().get(0).openPile();
        String card = open.get(open.size() - 1);
        host.run(600);
        screen.findViewById(R.id.ivPlayingOpenDeck).performClick();
        // handCard returns null until the card is in hand, so the wait polls for it.
        host.until(() -> handCard(screen, card) != null, 5000);
        host.tap(handCard(screen, card));
        host.run(600);
        screen.findViewById(R.id.btnPlayingDiscard).performClick();
        // the server raises the bet and tells the table: the bet shown, and my seat's raise
        String raised = before.replace(String.valueOf(bet), String.valueOf(2 * bet));
        host.until(() -> text(screen, R.id.tvPlayingBet).equals(raised), 5000);
        // isRaise 1 on DSCRD: the raise goes to the server with the discard.
        assertEquals(1, host.sent("DSCRD").getJSONObject("data").getInt("isRaise"));
        // My seat shows the raise as "₹ 200" for a bet of 100; the describe output serves as the
        // failure message.
        assertTrue(AppHost.describe(screen), AppHost.describe(screen).contains("[\u20b9 " + 2 * bet + "]"));
    }

    @Test
    public void privateTableWithModeValueCountAndRePick() throws Exception {
        host = new AppHost();
        host.server.config().put("REPICK", true); // the re-pick switch shows
        lobby().findViewById(R.id.btnPlayWithFriend).performClick();
        host.until(() -> ShadowDialog.getLatestDialog() instanceof FriendTableDialog, 10000);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.ll2).performClick(); // Deal
        host.run(300);
        // The expected 500 and 5 players come from one step up each from the dialog's starting
        // values.
        dialog.findViewById(R.id.ivChipsPlus).performClick();
        dialog.findViewById(R.id.ivPlayerPlus).performClick();
        dialog.findViewById(R.id.btnRePickSwitch).performClick(); // on to off
        host.run(300);
        assertEquals("500 / PT 5 Players", text(dialog, R.id.tvChipText) + " " + text(dialog, R.id.tvPlayerText));
        host.tap(dialog.findViewById(R.id.btnPlayNow));
        host.until(() -> host.top() instanceof Playing, 10000);
        // The whole CPT data is compared as a string, so key order matters as well: bv, pCount,
        // repick (0 after switching off), gt.
        assertEquals("{\"bv\":500,\"pCount\":5,\"repick\":0,\"gt\":\"Deal\"}", host.sent("CPT").getJSONObject("data").toString());
    }

    @Test
    public void ticketRulesPlayNow() throws Exception {
        lobby().findViewById(R.id.btnMiniGames).performClick();
        host.until(() -> host.top() instanceof MiniGameActivity, 10000);
        host.tap(host.top().findViewById(R.id.clMeetSunny));
        host.until(() -> host.top() instanceof CouponGameActivity, 10000);
        host.tap(host.top().findViewById(R.id.txthowtowin));
        RecyclerView rules = host.top().findViewById(R.id.recyclerWinTicketRule);
        // Four ticket rules; the first rule's play button joins with FTAJ.
        assertEquals(4, rules.getChildCount());
        rules.getChildAt(0).findViewById(R.id.btnPlay).performClick();
        host.until(() -> host.top() instanceof Playing, 10000);
        assertTrue(host.sent("FTAJ") != null);
    }

    // ── helpers ─────────────────────────────────────────────────────────

    private static String text(Dialog screen, int id) {
        // Dialog and Activity share no findViewById supertype, hence two overloads.
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static View handCard(Activity screen, String name) {
        ViewGroup cards = screen.findViewById(R.id.frmPlayingCards);
        for (int i = 0; i < cards.getChildCount(); i++) {
            // Only CardInfo children are cards; other views are skipped, and the first matching
            // cardName wins.
            if (cards.getChildAt(i) instanceof CardInfo && ((CardInfo) cards.getChildAt(i)).cardName.equals(name)) {
                return cards.getChildAt(i);
            }
        }
        // Null while the card is not in hand.
        return null;
    }

    private View row(Activity screen, int i) {
        // Indexes laid-out RecyclerView children, so only rows on screen can be reached.
        return ((ViewGroup) screen.findViewById(R.id.rvTableList)).getChildAt(i);
    }

    /** Starts the app and rests on the lobby. */
    private Activity lobby() throws Exception {
        // Keeps a host the test made for its server setup, otherwise makes a default one.
        host = host != null ? host : new AppHost();
        return host.lobby();
    }
}
