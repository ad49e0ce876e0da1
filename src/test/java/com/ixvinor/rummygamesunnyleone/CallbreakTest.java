package com.ixvinor.rummygamesunnyleone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.dialog.BidSelectionDialog;
import app.dialog.CallbreakScoreboardDialog;

import com.ixvinor.rummygamesunnyleone.code.Dashboard;
import com.ixvinor.rummygamesunnyleone.code.PlayingCallbreak;
import com.ixvinor.rummygamesunnyleone.game_utils.CardInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import gameserver.Callbreak;

/**
 * Callbreak from the lobby against the game-server stand-in: join, bid, throw, scoreboard, leave.
 * The app keeps its session in statics: each test has a sandbox of its own.
 */
@RunWith(RobolectricTestRunner.class)
public class CallbreakTest {
    /** Seconds for a turn (config CB_STT): long, as the test host is slow to open the bid dialog. */
    private static final int TURN = 30;
    private AppHost host;
    /** A test has run in this sandbox. */
    private static boolean ran;

    @After
    public void stop() {
        if (host != null) {
            host.stop();
        }
    }

    @Test
    @Config(instrumentedPackages = "callbreak.1")
    public void joinSeatsMeWithThreeOthers() throws Exception {
        PlayingCallbreak table = join();
        assertTrue(host.sent("FTAJCB") != null);
        host.untilInSlices(() -> AppHost.describe(table).contains("Aarav") && AppHost.describe(table).contains("Kabir"), 10000);
    }

    @Test
    @Config(instrumentedPackages = "callbreak.2")
    public void bidStepsStayWithinOneAndTheMaximumThenBidTwo() throws Exception {
        PlayingCallbreak table = join();
        BidSelectionDialog dialog = bidDialog();
        TextView bid = dialog.findViewById(R.id.tvBidCnt);
        step(dialog.findViewById(R.id.btnMinus), 1);
        assertEquals("1", bid.getText().toString());
        step(dialog.findViewById(R.id.btnPlus), 8);
        assertEquals("8", bid.getText().toString());
        step(dialog.findViewById(R.id.btnMinus), 6);
        assertEquals("2", bid.getText().toString());
        host.tapInSlices(dialog.findViewById(R.id.btnBid));
        host.untilInSlices(() -> host.sent("MB") != null, 5000);
        assertEquals(2, host.sent("MB").optJSONObject("data").optInt("bid"));
        host.untilInSlices(() -> AppHost.describe(table).contains("[0/2]"), 5000);
        assertFalse(dialog.isShowing());
    }

    @Test
    @Config(instrumentedPackages = "callbreak.3")
    public void throwOnlyWhatFollowsTheLedSuitAndSeeTheTrickTaken() throws Exception {
        PlayingCallbreak table = join();
        Callbreak.Game game = host.server.callbreakGames().get(0);
        game.setNextDeal(Arrays.asList(
                cards("l-2 l-3 l-4 l-5 f-2 f-3 f-4 f-5 c-2 c-3 c-4 k-2 k-3"),
                cards("l-6 l-7 l-8 l-9 l-10 l-11 l-12 l-13 l-1 f-6 f-7 f-8 f-9"),
                cards("c-5 c-6 c-7 c-8 c-9 c-10 c-11 c-12 c-13 c-1 f-10 f-11 f-12"),
                cards("k-4 k-5 k-6 k-7 k-8 k-9 k-10 k-11 k-12 k-13 k-1 f-13 f-1")));
        host.tapInSlices(bidDialog().findViewById(R.id.btnBid));
        // seat 1 leads l-6, seat 2 has no hearts (c-5), seat 3 trumps (k-4); then my turn
        host.untilInSlices(() -> game.turn() == 0 && card(table, "f-2") != null && !card(table, "f-2").isEnabled(), 10000);
        for (String name : "l-2 l-5 k-2 f-2 c-4".split(" ")) {
            boolean may = !name.startsWith("f") && !name.startsWith("c");
            assertEquals(name, may, card(table, name).isEnabled());
            assertEquals(name, !may, card(table, name).wildCardView.getVisibility() == View.VISIBLE);
        }
        drag(card(table, "f-2"));
        assertEquals(null, host.sent("TCOD"));
        drag(card(table, "l-5"));
        host.untilInSlices(() -> host.sent("TCOD") != null, 5000);
        assertEquals("l-5-0", host.sent("TCOD").optJSONObject("data").optString("card"));
        host.untilInSlices(() -> card(table, "l-5") == null && !game.hand(0).contains("l-5-0"), 5000);
        // seat 3 (left of me) took the trick: its count reads 1 of its bid
        host.untilInSlices(() -> AppHost.describe(table).contains("[1/"), 5000);
    }

    @Test
    @Config(instrumentedPackages = "callbreak.4")
    public void scoreboardAfterTheRoundAndOnTheButton() throws Exception {
        PlayingCallbreak table = join();
        host.server.config().put("CB_STT", 1);
        host.server.timing().nextRound = 60000;
        host.tapInSlices(bidDialog().findViewById(R.id.btnBid));
        // my turns run out and are played for me; after 13 tricks the round's scores show
        host.untilInSlices(() -> scoreboard() != null, 60000);
        CallbreakScoreboardDialog board = scoreboard();
        String shown = AppHost.describe(table);
        shown = shown.substring(shown.indexOf("dialog"));
        assertTrue(shown, shown.contains("Guest") && shown.contains("Aarav") && shown.contains("Kabir"));
        // the cards played for me left my hand
        ViewGroup hand = table.findViewById(R.id.frmUserCardHolder);
        host.untilInSlices(() -> hand.getChildCount() == 0, 10000);
        host.tapInSlices(board.findViewById(R.id.btnClose));
        assertFalse(board.isShowing());
        host.tapInSlices(table.findViewById(R.id.btnScoreboard));
        host.untilInSlices(() -> host.sent("SB") != null && scoreboard() != null, 5000);
    }

    @Test
    @Config(instrumentedPackages = "callbreak.5")
    public void backToLobbyLeavesTheTable() throws Exception {
        PlayingCallbreak table = join();
        host.runInSlices(1200);
        table.findViewById(R.id.btnPlayMenu).performClick();
        host.runInSlices(1000);
        View back = table.findViewById(R.id.llPlayMenu).findViewWithTag("Back to lobby");
        back.performClick();
        host.untilInSlices(() -> host.sent("CBLT") != null && table.isFinishing(), 5000);
        host.untilInSlices(() -> host.server.callbreakGames().isEmpty(), 5000);
    }

    // ── helpers ─────────────────────────────────────────────────────────

    /** From the lobby, the callbreak button; returns the table screen. */
    private PlayingCallbreak join() throws Exception {
        // a rerun, in the sandbox of the failed attempt: its launch meets pulses that restart each other,
        // and with frames that move the clock themselves it never idled (the rerun hung); paused, frames
        // run as the test moves the clock
        ShadowChoreographer.setPaused(ran);
        ran = true;
        host = new AppHost();
        host.server.config().put("CB_STT", TURN);
        host.server.timing().botJoin = 100;
        host.server.timing().botMove = 100;
        host.server.timing().dealStep = 100;
        host.server.timing().callbreakStart = 2000;
        host.launch();
        host.untilInSlices(() -> host.top() instanceof Dashboard, 120000);
        Activity lobby = host.top();
        host.runInSlices(1000);
        lobby.findViewById(R.id.btnCallbreak).performClick();
        host.untilInSlices(() -> host.top() instanceof PlayingCallbreak, 10000);
        return (PlayingCallbreak) host.top();
    }

    private BidSelectionDialog bidDialog() throws InterruptedException {
        host.untilInSlices(() -> ShadowDialog.getLatestDialog() instanceof BidSelectionDialog && ShadowDialog.getLatestDialog().isShowing(), 15000);
        host.runInSlices(500);
        return (BidSelectionDialog) ShadowDialog.getLatestDialog();
    }

    /** Clicks the bid dialog's plus or minus, past its 800 ms guard each time. */
    private void step(View button, int times) throws InterruptedException {
        for (int i = 0; i < times; i++) {
            host.runInSlices(900);
            button.performClick();
        }
        host.runInSlices(200);
    }

    private CallbreakScoreboardDialog scoreboard() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog instanceof CallbreakScoreboardDialog && dialog.isShowing() ? (CallbreakScoreboardDialog) dialog : null;
    }

    private static List<String> cards(String names) {
        List<String> cards = new ArrayList<>();
        for (String name : names.split(" ")) {
            cards.add(name + "-0");
        }
        return cards;
    }

    /** The card of my hand on the screen, or null. */
    private static CardInfo card(PlayingCallbreak table, String name) {
        ViewGroup hand = table.findViewById(R.id.frmUserCardHolder);
        for (int i = 0; i < hand.getChildCount(); i++) {
            if (hand.getChildAt(i) instanceof CardInfo && ((CardInfo) hand.getChildAt(i)).cardName.equals(name + "-0")) {
                return (CardInfo) hand.getChildAt(i);
            }
        }
        return null;
    }

    /** A finger pulls the card up out of the hand. */
    private void drag(View card) throws InterruptedException {
        host.runInSlices(100);
        int bottom = card.getResources().getDisplayMetrics().heightPixels;
        long now = SystemClock.uptimeMillis();
        card.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, bottom - 50, 0));
        card.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 100, bottom - 400, 0));
        card.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 100, bottom - 400, 0));
        host.runInSlices(300);
    }
}
