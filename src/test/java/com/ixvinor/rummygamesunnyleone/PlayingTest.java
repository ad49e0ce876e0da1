package com.ixvinor.rummygamesunnyleone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ixvinor.rummygamesunnyleone.code.Dashboard;
import com.ixvinor.rummygamesunnyleone.code.Playing;
import com.ixvinor.rummygamesunnyleone.code.ProfileActivity;
import com.ixvinor.rummygamesunnyleone.code.ResultActivity;
import com.ixvinor.rummygamesunnyleone.game_utils.CardInfo;

import app.dialog.BootedOutDialog;
import app.dialog.TableScreen;
import gameserver.Table;

import org.json.JSONObject;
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
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * The online rummy table from the lobby against the game-server stand-in. The app keeps its session
 * in statics, so each test runs in a sandbox of its own (a distinct instrumentedPackages).
 */
@RunWith(RobolectricTestRunner.class)
public class PlayingTest {
    /** My deal: four pure sequences once sorted by suit. */
    private static final List<String> HAND = Arrays.asList("f-2-0", "l-1-0", "k-5-0", "c-9-0", "l-2-0", "f-3-0", "k-6-0",
            "c-10-0", "l-3-0", "f-4-0", "k-7-0", "c-11-0", "f-5-0");
    /** The bot's deal: no two cards of a suit close enough for a sequence, 80 points and more. */
    private static final List<String> BOT_HAND = Arrays.asList("c-1-1", "c-4-1", "c-7-1", "c-10-1", "f-2-1", "f-5-1", "f-8-1",
            "f-11-1", "k-3-1", "k-6-1", "k-9-1", "k-12-1", "l-11-1");
    private AppHost host;
    private Table table;

    @After
    public void stop() {
        if (host != null) {
            host.stop();
        }
    }

    @Test
    @Config(instrumentedPackages = "playing.1")
    public void quickJoinDealsMyHandThenIGroupPickDiscardAndRejoin() throws Exception {
        Playing screen = join();
        assertEquals(10, host.sent("FTAJ").getJSONObject("data").getLong("bv"));
        // others join (JT), then the round counts down (RTS)
        until(() -> AppHost.describe(screen).contains("Guest1") && AppHost.describe(screen).contains("Aarav"), 10000);
        until(() -> screen.findViewById(R.id.llPlayingRoundStart).getVisibility() == View.VISIBLE, 5000);
        // the deal: boot collected, cards sorted into four pure sequences, the wild card shown
        until(() -> hand(screen).size() == 13, 15000);
        assertTrue(AppHost.describe(screen), AppHost.describe(screen).contains("9,990"));
        assertEquals(4, count(AppHost.describe(screen), "[Pure Sequence]"));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ivPlayingWildCard).getVisibility());
        // the deal is tracked: 4 pure sequences, no card of the wild card's rank
        for (JSONObject event : host.server.received()) {
            JSONObject data = event.getJSONObject("data");
            if (data.optString("option").equals("game_start_cards")) {
                assertEquals(data.toString(), "4 0", data.getString("detail1") + " " + data.getString("description"));
            }
        }
        assertTrue(host.server.received().toString().contains("game_start_cards"));
        myTurn(screen);
        // the discards of the round so far: the first open card
        click(screen.findViewById(R.id.btnPlayingDiscardHistory));
        until(() -> screen.findViewById(R.id.llPlayingDiscardPopup).getVisibility() == View.VISIBLE, 5000);
        assertEquals(1, ((ViewGroup) screen.findViewById(R.id.llPlayingDiscardCards)).getChildCount());
        // two cards of two sequences make a group of their own, then sort puts them back
        tap(card(screen, "l-1-0"));
        tap(card(screen, "k-5-0"));
        click(screen.findViewById(R.id.btnPlayingGroup));
        assertEquals(2, count(AppHost.describe(screen), "[Pure Sequence]"));
        click(screen.findViewById(R.id.btnPlayingSort));
        assertTrue(host.sent("SORT") != null);
        assertEquals(4, count(AppHost.describe(screen), "[Pure Sequence]"));
        tap(card(screen, "l-1-0"));
        tap(card(screen, "k-5-0"));
        click(screen.findViewById(R.id.btnPlayingGroup));
        // the open card comes to my hand, and goes back with a discard
        List<String> open = table.openPile();
        String card = open.get(open.size() - 1);
        click(screen.findViewById(R.id.ivPlayingOpenDeck));
        until(() -> hand(screen).size() == 14, 5000);
        assertTrue(host.sent("PFOD") != null);
        tap(card(screen, card));
        click(screen.findViewById(R.id.btnPlayingDiscard));
        until(() -> table.openPile().contains(card) && hand(screen).size() == 13, 5000);
        assertEquals(card, host.sent("DSCRD").getJSONObject("data").getString("card"));
        assertEquals(2, count(AppHost.describe(screen), "[Pure Sequence]"));
        // the connection drops: the app rejoins (SP rejoin 1, RJT) and my hand keeps my groups
        table.dropConnection(me());
        until(() -> host.sent("RJT") != null, 10000);
        host.run(2000);
        assertEquals(13, hand(screen).size());
        assertEquals(2, count(AppHost.describe(screen), "[Pure Sequence]"));
        // it drops again after my next pick: the rejoin brings my hand, my turn and my pick, and I discard it
        String picked = pickClosed(screen);
        table.dropConnection(me());
        until(() -> host.server.received().stream().filter(m -> m.optString("en").equals("RJT")).count() == 2, 10000);
        host.run(2000);
        assertEquals(14, hand(screen).size());
        tap(card(screen, picked));
        click(screen.findViewById(R.id.btnPlayingDiscard));
        until(() -> picked.equals(host.sent("DSCRD").optJSONObject("data").optString("card")) && hand(screen).size() == 13, 5000);
    }

    @Test
    @Config(instrumentedPackages = "playing.2")
    public void pickAgainThenFinishDeclareAndAddAFriendFromTheResult() throws Exception {
        host = new AppHost();
        host.server.config().put("REPICK", true);
        host.server.timing().nextRound = 5000;
        Playing screen = dealt();
        host.server.config().put("RST", 8);
        myTurn(screen);
        // the closed deck's card, a free pick again (REPICK), keep the second; automatic re-pick on (URPB)
        String second = table.closedDeck().get(1);
        click(screen.findViewById(R.id.ivPlayingClosedDeck));
        until(() -> screen.findViewById(R.id.llPlayingRepick).getVisibility() == View.VISIBLE, 5000);
        assertTrue(host.sent("PFCD") != null && AppHost.describe(screen).contains("[Free]"));
        click(screen.findViewById(R.id.btnPlayingRepick));
        until(() -> host.sent("REPICK") != null && table.hand(0).contains(second), 5000);
        click(screen.findViewById(R.id.btnPlayingKeep));
        until(() -> hand(screen).size() == 14, 5000);
        click(screen.findViewById(R.id.btnPlayingRepickAuto));
        assertEquals(1, host.sent("URPB").getJSONObject("data").getInt("rp"));
        // finish with that card, then declare the four sequences
        tap(card(screen, second));
        click(screen.findViewById(R.id.btnPlayingDeclare));
        yes();
        assertTrue(host.sent("FNS") != null);
        until(() -> screen.findViewById(R.id.btnPlayingDeclare).getVisibility() == View.VISIBLE, 5000);
        click(screen.findViewById(R.id.btnPlayingDeclare));
        yes();
        assertEquals(4, host.sent("DECL").getJSONObject("data").getJSONArray("cards").length());
        until(() -> host.top() instanceof ResultActivity, 20000);
        host.run(1000);
        Activity result = host.top();
        assertTrue(AppHost.describe(result), AppHost.describe(result).contains("[You] [Winner] [0]"));
        assertTrue(AppHost.describe(result).contains("[Aarav] [Lost] [80]"));
        // my row: the cards as I declared them, group after group
        List<String> shown = new ArrayList<>();
        ViewGroup row = (ViewGroup) ((ViewGroup) result.findViewById(R.id.llSBList)).getChildAt(0);
        ViewGroup cards = row.findViewById(R.id.frmCellCardHolder);
        for (int i = 0; i < cards.getChildCount(); i++) {
            if (cards.getChildAt(i) instanceof CardInfo && cards.getChildAt(i).getVisibility() == View.VISIBLE) {
                shown.add(((CardInfo) cards.getChildAt(i)).cardName);
            }
        }
        assertEquals(Arrays.asList("l-1-0", "l-2-0", "l-3-0", "k-5-0", "k-6-0", "k-7-0", "c-9-0", "c-10-0", "c-11-0",
                "f-2-0", "f-3-0", "f-4-0", "f-5-0"), shown);
        // a friend request to the other player (ADB)
        click(clickable(result.findViewById(R.id.llSBList), "InviteClickListener2"));
        assertTrue(host.sent("ADB").toString(), host.sent("ADB").toString().contains(table.player(1)));
        until(() -> AppHost.describe(result).contains("Friend request sent to Aarav"), 5000);
        // the result counts down and closes for the next deal
        until(() -> result.findViewById(R.id.tvSBCountDown).getVisibility() == View.VISIBLE, 10000);
        until(() -> result.isFinishing() && hand(screen).size() == 13, 20000);
    }

    @Test
    @Config(instrumentedPackages = "playing.3")
    public void aWrongDeclarationCosts80PointsThenSwitchFromTheResult() throws Exception {
        Playing screen = dealt();
        // already a friend (GBL): the result offers no friend request
        host.server.user(me()).friends.add(table.player(1));
        pickClosed(screen);
        tap(card(screen, "l-1-0"));
        click(screen.findViewById(R.id.btnPlayingDeclare));
        yes();
        until(() -> screen.findViewById(R.id.btnPlayingDeclare).getVisibility() == View.VISIBLE, 5000);
        click(screen.findViewById(R.id.btnPlayingDeclare));
        yes();
        until(() -> host.top() instanceof ResultActivity, 20000);
        host.run(1000);
        Activity result = host.top();
        assertTrue(AppHost.describe(result), AppHost.describe(result).contains("[You] [Lost] [80]"));
        assertTrue(host.sent("GBL") != null);
        assertEquals(null, clickable(result.findViewById(R.id.llSBList), "InviteClickListener2"));
        touch(result.findViewById(R.id.btnSBSwitch));
        assertEquals(table.id, host.sent("SWTL").getJSONObject("data").getString("tbid"));
        until(() -> AppHost.describe(screen).contains("Diya"), 10000);
    }

    @Test
    @Config(instrumentedPackages = "playing.4")
    public void dropThenStandUpFromTheResult() throws Exception {
        Playing screen = dealt();
        myTurn(screen);
        click(screen.findViewById(R.id.btnPlayingDrop));
        yes();
        assertTrue(host.sent("DRC") != null);
        until(() -> hand(screen).isEmpty(), 5000);
        until(() -> host.top() instanceof ResultActivity, 20000);
        host.run(1000);
        touch(host.top().findViewById(R.id.btnSBStandup));
        until(() -> host.sent("STNDUP") != null && !AppHost.describe(screen).contains("Guest1"), 10000);
        assertEquals(-1, table.seatOf(me()));
    }

    @Test
    @Config(instrumentedPackages = "playing.5")
    public void withoutChipsForTheNextRoundTheOfferShows() throws Exception {
        host = new AppHost();
        host.server.timing().nextRound = 500;
        Playing screen = join();
        host.server.user(me()).chips = 810;
        until(() -> hand(screen).size() == 13, 15000);
        myTurn(screen);
        click(screen.findViewById(R.id.btnPlayingDrop));
        yes();
        // 810 - 10 boot - 200 for the drop: the next boot needs 800 (80 points at 10)
        until(() -> screen.findViewById(R.id.llPlayingOfferPopup).getVisibility() == View.VISIBLE, 15000);
        assertEquals(-1, table.seatOf(me()));
    }

    @Test
    @Config(instrumentedPackages = "playing.6")
    public void myTimeRunsOutThenTheServerDiscardsThePickedCard() throws Exception {
        host = new AppHost();
        host.server.config().put("STT", 3);
        Playing screen = join();
        // the app keeps the 3 s it read at login; the server now waits longer
        host.server.config().put("STT", 8);
        until(() -> hand(screen).size() == 13, 15000);
        String card = pickClosed(screen);
        host.run(3000);
        // my time is up: the discard is not sent
        tap(card(screen, card));
        click(screen.findViewById(R.id.btnPlayingDiscard));
        assertEquals(null, host.sent("DSCRD"));
        // the server's time-out (TUT) discards the card I picked
        until(() -> hand(screen).size() == 13, 10000);
        assertTrue(table.openPile().contains(card));
    }

    @Test
    @Config(instrumentedPackages = "playing.7")
    public void standUpSitThenTheMenusOfferDealerSwitchAndLeave() throws Exception {
        Playing screen = join();
        until(() -> AppHost.describe(screen).contains("Aarav"), 10000);
        // stand up, then sit again at my seat (JNBK), before another bot takes it
        host.server.timing().botJoin = 60000;
        menu(screen, "Stand Up");
        until(() -> table.seatOf(me()) == -1 && !AppHost.describe(screen).contains("Guest1"), 5000);
        click(avatar(screen, 0));
        until(() -> table.seatOf(me()) == 0 && AppHost.describe(screen).contains("Guest1"), 5000);
        assertEquals(0, host.sent("JNBK").getJSONObject("data").getInt("si"));
        // the table offer (OPDL)
        click(screen.findViewById(R.id.ivPlayingMenu));
        click(screen.findViewById(R.id.btnPlayingMenuOffer));
        until(() -> screen.findViewById(R.id.llPlayingOfferPopup).getVisibility() == View.VISIBLE, 5000);
        assertTrue(AppHost.describe(screen), AppHost.describe(screen).contains("[10 K] [0.99]"));
        click(screen.findViewById(R.id.btnPlayingOfferClose));
        assertTrue(host.sent("CLSPUP") != null);
        // another dealer, paid for (GDL, CTD)
        click(screen.findViewById(R.id.ivPlayingMenu));
        click(screen.findViewById(R.id.btnPlayingMenuDealer));
        until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.lstDealer) != null
                && ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.lstDealer)).getChildCount() >= 2, 5000);
        long chips = host.server.user(me()).chips;
        click(clickable(((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.lstDealer)).getChildAt(1), "DealerBackListener"));
        until(() -> screen.findViewById(R.id.tvPlayingDealerMessage).getVisibility() == View.VISIBLE, 5000);
        assertEquals("d2", host.sent("CTD").getJSONObject("data").getString("id"));
        assertTrue(host.server.user(me()).chips <= chips - 500);
        // another table (SWTL)
        host.server.timing().botJoin = 100;
        menu(screen, "Switch Table");
        until(() -> AppHost.describe(screen).contains("Diya"), 5000);
        assertEquals(table.id, host.sent("SWTL").getJSONObject("data").getString("tbid"));
        Table other = host.server.tables().get(host.server.tables().size() - 1);
        assertTrue(other != table && other.seatOf(me()) >= 0);
        // back to the lobby (LT)
        menu(screen, "Back to lobby");
        until(screen::isFinishing, 5000);
        assertTrue(host.sent("LT") != null);
    }

    @Test
    @Config(instrumentedPackages = "playing.8")
    public void theBasketChatGiftsAndProfilesAtTheTable() throws Exception {
        host = new AppHost();
        host.server.setArtifact(600);
        // the app asks CHKART one second before its countdown ends: the deal waits past it
        host.server.timing().afterCountdown = 3000;
        Playing screen = join();
        // the artifact basket (CHKART, CLTART)
        until(() -> ShadowDialog.getLatestDialog() instanceof TableScreen && ShadowDialog.getLatestDialog().isShowing(), 10000);
        assertTrue(host.sent("CHKART") != null);
        touch(ShadowDialog.getLatestDialog().findViewById(R.id.btnBasket));
        until(() -> host.sent("CLTART") != null, 5000);
        // chat over my seat (COT)
        click(screen.findViewById(R.id.ivPlayingChat));
        ((android.widget.EditText) screen.findViewById(R.id.etPlayingChat)).setText("hello all");
        click(screen.findViewById(R.id.btnPlayingChatSend));
        until(() -> AppHost.describe(screen).contains("[hello all]"), 5000);
        // a gift to the seat tapped (AGI, SGT)
        until(() -> AppHost.describe(screen).contains("Aarav"), 10000);
        click(clickable(seat(screen, 1), "GiftClickListener"));
        View gifts = screen.findViewById(R.id.rvPlayingGift);
        until(() -> clickable(gifts, "GiftClickListener") != null, 5000);
        long chips = host.server.user(me()).chips;
        List<View> shown = new ArrayList<>();
        ((ViewGroup) screen.findViewById(R.id.frmPlayingRoot)).setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                shown.add(child);
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
            }
        });
        click(clickable(gifts, "GiftClickListener"));
        until(() -> host.server.user(me()).chips == chips - 100, 5000);
        assertEquals(1, host.sent("SGT").getJSONObject("data").getInt("To"));
        // the gift flies from my seat to his (SGT back, the gift list of AGI)
        until(() -> shown.stream().anyMatch(v -> v.getBackground() != null
                && shadowOf(v.getBackground()).getCreatedFromResId() == R.drawable.gift), 5000);
        // a player's profile (MP)
        click(avatar(screen, 1));
        until(() -> host.top() instanceof ProfileActivity && AppHost.describe(host.top()).contains("Aarav"), 5000);
        assertEquals(table.player(1), host.sent("MP").getJSONObject("data").getString("uid"));
    }

    @Test
    @Config(instrumentedPackages = "playing.9")
    public void awayTooLongOffersToJoinAgain() throws Exception {
        host = new AppHost();
        host.server.config().put("STT", 1);
        host.server.timing().maxTimeouts = 1;
        host.server.timing().nextRound = 300;
        Playing screen = dealt();
        table.dropConnection(me());
        // away (the app does not run) until the round is over and the seat is lost
        for (long end = System.currentTimeMillis() + 20000; table.seatOf(me()) != -1; Thread.sleep(100)) {
            assertTrue("still seated", System.currentTimeMillis() < end);
        }
        until(() -> ShadowDialog.getLatestDialog() instanceof BootedOutDialog && ShadowDialog.getLatestDialog().isShowing(), 15000);
        assertTrue(screen.isFinishing());
        touch(ShadowDialog.getLatestDialog().findViewById(R.id.btn1));
        until(() -> host.top() instanceof Playing && host.top() != screen, 10000);
        assertEquals(-1, host.sent("JNBK").getJSONObject("data").getInt("si"));
    }

    @Test
    @Config(instrumentedPackages = "playing.10")
    public void awayTillMyTableClosedOffersAnotherTable() throws Exception {
        host = new AppHost();
        host.server.config().put("STT", 1);
        host.server.timing().maxTimeouts = 1;
        host.server.timing().nextRound = 300;
        host.server.timing().bootedWait = 100;
        Playing screen = dealt();
        table.dropConnection(me());
        for (long end = System.currentTimeMillis() + 20000; host.server.tables().contains(table); Thread.sleep(100)) {
            assertTrue("table still open", System.currentTimeMillis() < end);
        }
        until(() -> ShadowDialog.getLatestDialog() instanceof BootedOutDialog && ShadowDialog.getLatestDialog().isShowing(), 15000);
        assertTrue(screen.isFinishing());
        touch(ShadowDialog.getLatestDialog().findViewById(R.id.btn1));
        until(() -> host.top() instanceof Playing && host.top() != screen, 10000);
        assertTrue(host.sent("SWTL") != null && host.sent("JNBK") == null);
    }

    @Test
    @Config(instrumentedPackages = "playing.11")
    public void aCardDraggedAfterAnotherWasTappedIsTheOneThatMoves() throws Exception {
        Playing screen = dealt();
        myTurn(screen);
        // c-9 tapped, then l-2 dragged along the hand (one quick move) to just before k-6: l-2 moves, c-9 stays
        tap(card(screen, "c-9-0"));
        CardInfo dragged = card(screen, "l-2-0");
        int[] target = new int[2];
        card(screen, "k-6-0").getLocationInWindow(target);
        int dx = target[0] - 2 - left(dragged);
        long now = SystemClock.uptimeMillis();
        dragged.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        dragged.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 5 + dx, 5, 0));
        dragged.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 5 + dx, 5, 0));
        host.run(1000);
        assertTrue(left(card(screen, "k-5-0")) < left(dragged) && left(dragged) < left(card(screen, "k-6-0")));
        assertTrue(left(card(screen, "k-7-0")) < left(card(screen, "c-9-0")));
    }

    // ── helpers ─────────────────────────────────────────────────────────

    /** From the lobby, the play button; my next deal is HAND; returns the table screen. */
    private Playing join() throws Exception {
        // the table's pulses repeat forever: frames run only as the test's clock moves
        ShadowChoreographer.setPaused(true);
        host = host != null ? host : new AppHost();
        host.server.timing().botJoin = 100;
        host.server.timing().botMove = 300;
        host.server.timing().dealStep = 100;
        host.server.config().put("RST", 3);
        host.launch();
        until(() -> host.top() instanceof Dashboard, 90000);
        Activity lobby = host.top();
        for (long end = System.currentTimeMillis() + 10000; host.sent("FTAJ") == null; host.run(500)) {
            // the lobby takes a tap only once it has settled (its 800 ms guard)
            assertTrue("no FTAJ", System.currentTimeMillis() < end);
            host.run(900);
            lobby.findViewById(R.id.btnPlayNow).performClick();
        }
        until(() -> !host.server.tables().isEmpty(), 5000);
        table = host.server.tables().get(0);
        table.setNextDeal(Map.of(0, HAND, 1, BOT_HAND), "c-13-1", "k-10-1", Arrays.asList("l-8-1", "c-6-1"));
        until(() -> host.top() instanceof Playing, 10000);
        return (Playing) host.top();
    }

    private Playing dealt() throws Exception {
        Playing screen = join();
        until(() -> hand(screen).size() == 13, 15000);
        return screen;
    }

    private void myTurn(Playing screen) throws Exception {
        until(() -> screen.findViewById(R.id.ivPlayingDeckHighlight).getVisibility() == View.VISIBLE, 15000);
    }

    /** Waits for my turn and takes the closed deck's top card; returns it. */
    private String pickClosed(Playing screen) throws Exception {
        myTurn(screen);
        String card = table.closedDeck().get(0);
        click(screen.findViewById(R.id.ivPlayingClosedDeck));
        until(() -> hand(screen).size() == 14, 5000);
        return card;
    }

    private String me() {
        return host.server.users().get(0).id;
    }

    /** The menu, then its item of that name. */
    private void menu(Playing screen, String item) throws InterruptedException {
        click(screen.findViewById(R.id.ivPlayingMenu));
        click(screen.findViewById(R.id.llPlayingMenu).findViewWithTag(item));
    }

    /** The avatar of the seat in that place on the screen (0 is mine, at the bottom). */
    private View avatar(Playing screen, int place) {
        return clickable(seat(screen, place), "SeatView");
    }

    private static View seat(Playing screen, int place) {
        return ((ViewGroup) screen.findViewById(R.id.frmPlayingSeats)).getChildAt(place);
    }

    private static View clickable(View view, String listener) {
        View.OnClickListener set = shadowOf(view).getOnClickListener();
        if (set != null && set.getClass().getSimpleName().equals(listener)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = clickable(((ViewGroup) view).getChildAt(i), listener);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private List<CardInfo> hand(Activity screen) {
        List<CardInfo> cards = new ArrayList<>();
        ViewGroup layout = screen.findViewById(R.id.frmPlayingCards);
        for (int i = 0; i < layout.getChildCount(); i++) {
            if (layout.getChildAt(i) instanceof CardInfo && layout.getChildAt(i).getVisibility() == View.VISIBLE) {
                cards.add((CardInfo) layout.getChildAt(i));
            }
        }
        return cards;
    }

    private CardInfo card(Activity screen, String name) {
        for (CardInfo card : hand(screen)) {
            if (card.cardName.equals(name)) {
                return card;
            }
        }
        throw new AssertionError(name + " not in hand");
    }

    /** Where the card sits in the hand (its left margin). */
    private static int left(View card) {
        return ((FrameLayout.LayoutParams) card.getLayoutParams()).leftMargin;
    }

    private static int count(String text, String part) {
        return text.split(java.util.regex.Pattern.quote(part), -1).length - 1;
    }

    private void until(BooleanSupplier done, long ms) throws InterruptedException {
        for (long end = System.currentTimeMillis() + ms; !done.getAsBoolean(); host.run(50)) {
            if (System.currentTimeMillis() >= end) {
                List<String> names = new ArrayList<>();
                for (JSONObject message : host.server.received()) {
                    names.add(message.optString("en"));
                }
                throw new AssertionError("timed out: " + AppHost.describe(host.top()) + "\n  server got " + names);
            }
        }
    }

    /** A click after the table's click guard (500 ms) has passed. */
    private void click(View view) throws InterruptedException {
        host.run(600);
        assertTrue(view.performClick());
        host.run(300);
    }

    /** A finger's tap on a card of the hand. */
    private void tap(View view) throws InterruptedException {
        AppHost.finger(view, 5, 5);
        host.run(100);
    }

    /** A finger's tap in the middle of a view that acts on touch (result, dialogs). */
    private void touch(View view) throws InterruptedException {
        host.run(900);
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        AppHost.finger(view, x, y);
        host.run(500);
    }

    /** Yes on the confirmation on top. */
    private void yes() throws InterruptedException {
        host.run(300);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnGAYes).performClick();
        host.run(500);
    }
}
