package com.ixvinor.rummygamesunnyleone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.ixvinor.rummygamesunnyleone.code.Dashboard;
import com.ixvinor.rummygamesunnyleone.code.PlayingOffline;
import com.ixvinor.rummygamesunnyleone.code.ResultActivity;
import com.ixvinor.rummygamesunnyleone.game_utils.CardInfo;
import com.ixvinor.rummygamesunnyleone.game_utils.CardUtils;
import com.ixvinor.rummygamesunnyleone.game_utils.CommonData;
import com.ixvinor.rummygamesunnyleone.game_utils.ScoredJsonData;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Offline rummy against four bots, from the lobby: the local engine deals, the bots take their
 * turns, and its rules judge groups, shows and bots' moves. The engine keeps the deck and the hands
 * in the screen's fields; a test that needs given cards puts them there, as PlayingTest asks the
 * game server for a given deal. The app keeps statics: each test has a sandbox of its own.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayingOfflineTest {
    /** The app's clock runs this many times faster than the wall clock while the test runs it. */
    private static final int SPEED = 3;
    private AppHost host;

    @After
    public void stop() {
        if (host != null) {
            host.stop();
        }
    }

    @Test
    @Config(instrumentedPackages = "offline.1")
    public void playAgainstTheBotsDropStandUpAndGoBackToTheLobby() throws Exception {
        PlayingOffline table = open();
        until(() -> hand(table).size() == 13 && describe(table).contains("PTS"), 20000);
        List<String> open = new ArrayList<>(this.<List<String>>get(table, "openDeck"));
        myTurn(table);
        // the bots before me have played: the open deck has changed or the dealer was me
        assertTrue(!open.equals(get(table, "openDeck")) || (int) get(table, "lastDealer") == 0);

        click(table.findViewById(R.id.ivOfflineCloseDeck));
        until(() -> hand(table).size() == 14, 5000);
        CardInfo card = hand(table).get(0);
        tap(card);
        click(table.findViewById(R.id.ivOfflineDiscardSlot));
        until(() -> hand(table).size() == 13, 5000);
        List<String> openDeck = get(table, "openDeck");
        assertEquals(card.cardName, openDeck.get(openDeck.size() - 1));

        // sort, then two cards as a group of their own
        touch(table.findViewById(R.id.btnOfflineSort));
        assertTrue(labels(table).size() > 1);
        CardInfo first = hand(table).get(0);
        CardInfo second = hand(table).get(6);
        tap(first);
        tap(second);
        click(table.findViewById(R.id.btnOfflineGroup));
        // the new group goes last, under a label of its own
        assertEquals(Arrays.asList(first, second), hand(table).subList(11, 13));
        assertTrue(labels(table).toString(), labels(table).get(labels(table).size() - 1).startsWith("Invalid ("));

        // a card tapped, then another dragged along the hand: the dragged one takes the new place
        tap(hand(table).get(0));
        slide(second, first);
        assertEquals(Arrays.asList(second, first), hand(table).subList(11, 13));

        // the four bots play, then I drop: my cards go and the round goes on without me
        myTurn(table);
        touch(table.findViewById(R.id.btnOfflineDrop));
        until(() -> hand(table).isEmpty() && !this.<List<Integer>>get(table, "activePlayers").contains(0), 5000);
        int turner = get(table, "lastTurner");
        until(() -> (int) get(table, "lastTurner") != turner, 15000);

        assertTrue(describe(table), describe(table).contains("Guest1"));
        menu(table, "Stand Up");
        until(() -> host.sent("STNDUP") != null && !describe(table).contains("Guest"), 5000);
        menu(table, "Back to lobby");
        until(table::isFinishing, 5000);
        assertEquals(null, PlayingOffline.eventListener);

        // practice again after longer than the idle timeout in the lobby: my taps at the last table
        // do not count here, and the new table stays
        CommonData data = get(table, "commonData");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(data.idleTimeout + 5));
        host.screens.stream().filter(s -> s instanceof Dashboard).findFirst().get().findViewById(R.id.btnOfflineMode).performClick();
        until(() -> host.top() instanceof PlayingOffline && host.top() != table, 10000);
        PlayingOffline again = (PlayingOffline) host.top();
        run(1000);
        assertTrue("the new table closed at once: " + describe(again), !again.isFinishing());
    }

    @Test
    @Config(instrumentedPackages = "offline.2")
    public void groupsAndPointsFollowTheRulesAndAWrongShowPutsMeOut() throws Exception {
        PlayingOffline table = open();
        myTurn(table);
        // kings are no jokers (the wild card is a five): no sequence turns the corner, no set holds a
        // suit twice; queen-king-ace is a sequence, one rank in four suits a set
        deal(table, "c-5-1", "k-13-0", "k-1-0", "k-2-0", "l-9-0", "l-9-1", "c-9-0", "f-12-0", "f-13-0", "f-1-0",
                "c-11-0", "f-11-0", "l-11-0", "k-11-0");
        assertEquals("Invalid (22)", group(table, "k-13-0", "k-1-0", "k-2-0"));
        assertEquals("Invalid (27)", group(table, "l-9-0", "l-9-1", "c-9-0"));
        assertEquals("Pure Sequence", group(table, "f-12-0", "f-13-0", "f-1-0"));
        assertEquals("Set", labels(table).get(0));
        // one pure sequence and no other: every card outside it counts, 89, at most 80
        assertEquals(80, points(table));

        deal(table, "c-5-1", "k-3-0", "k-4-0", "k-5-0", "l-7-0", "j-1-0", "l-9-0", "c-8-0", "f-8-0", "j-1-1",
                "f-2-0", "f-3-0", "c-5-0", "c-2-0");
        assertEquals(Arrays.asList("Invalid (46)"), labels(table));
        // no pure sequence: every card counts (jokers none)
        assertEquals(46, points(table));
        assertEquals("Set", group(table, "c-8-0", "f-8-0", "j-1-1"));
        assertEquals(46, points(table));
        // a five of the wild card's rank in its own place keeps the sequence pure
        assertEquals("Pure Sequence", group(table, "k-3-0", "k-4-0", "k-5-0"));
        assertEquals(39, points(table));
        // a second sequence, a printed joker in the gap: only the ungrouped cards count
        assertEquals("Impure Sequence", group(table, "l-7-0", "j-1-0", "l-9-0"));
        assertEquals(7, points(table));
        assertEquals("Impure Sequence", group(table, "f-2-0", "f-3-0", "c-5-0"));
        assertEquals(2, points(table));

        // I take the closed deck's last card: it stays there, the open cards under the top refill it
        List<String> deck = get(table, "deck");
        deck.clear();
        deck.add("f-9-0");
        this.<List<String>>get(table, "openDeck").add(0, "c-1-1");
        click(table.findViewById(R.id.ivOfflineCloseDeck));
        until(() -> hand(table).size() == 14, 5000);
        assertEquals(View.VISIBLE, table.findViewById(R.id.ivOfflineCloseDeck).getVisibility());
        assertEquals(11, points(table));
        // I finish with it, and show c-2 ungrouped: a wrong show
        tap(card(table, "f-9-0"));
        click(table.findViewById(R.id.btnOfflineFinish));
        yes();
        until(() -> table.findViewById(R.id.btnOfflineDeclare).getVisibility() == View.VISIBLE, 5000);
        click(table.findViewById(R.id.btnOfflineDeclare));
        until(() -> !this.<List<Integer>>get(table, "activePlayers").contains(0), 10000);
        List<ScoredJsonData> wrong = get(table, "invalidDeclared");
        assertEquals(1, wrong.size());
        assertEquals(0, wrong.get(0).data.getInt("si"));
        assertEquals(2, wrong.get(0).point);
        // I am out; the bots play on, bot 1 from the refilled closed deck
        until(() -> hand(table).isEmpty() && (int) get(table, "lastTurner") == 2, 15000);
        assertEquals(Arrays.asList(1, 2, 3, 4), get(table, "activePlayers"));
    }

    @Test
    @Config(instrumentedPackages = "offline.3")
    public void aRightShowWinsThenABotTakesMyDiscardAndWins() throws Exception {
        PlayingOffline table = open();
        myTurn(table);
        deal(table, "c-13-1", "l-1-0", "l-2-0", "l-3-0", "k-7-0", "k-8-0", "k-9-0", "c-10-0", "f-10-0", "l-10-0",
                "f-4-0", "f-5-0", "f-6-0", "f-7-0");
        this.<List<String>>get(table, "deck").add(0, "c-3-1");
        click(table.findViewById(R.id.ivOfflineCloseDeck));
        until(() -> hand(table).size() == 14, 5000);
        touch(table.findViewById(R.id.btnOfflineSort));
        assertEquals(Arrays.asList("Pure Sequence", "Pure Sequence", "Pure Sequence", "Set", "Invalid (3)"), labels(table));
        tap(card(table, "c-3-1"));
        click(table.findViewById(R.id.btnOfflineFinish));
        yes();
        until(() -> table.findViewById(R.id.btnOfflineDeclare).getVisibility() == View.VISIBLE, 5000);
        click(table.findViewById(R.id.btnOfflineDeclare));
        until(() -> host.top() instanceof ResultActivity, 20000);
        run(1000);
        String result = describe(host.top());
        assertTrue(result, result.contains("[You] [Winner] [0]"));
        Activity first = host.top();

        // the next round: bot 1, after me, needs the five of flowers I hold
        until(() -> first.isFinishing() && hand(table).size() == 13, 30000);
        myTurn(table);
        deal(table, "c-13-1", "f-5-0", "c-1-0", "c-3-0", "c-6-0", "c-8-0", "l-1-0", "l-3-0", "l-6-0", "l-8-0",
                "k-1-0", "k-3-0", "k-6-0", "k-8-0");
        set(table, "hand1", CardUtils.groupCards(new ArrayList<>(Arrays.asList("l-1-1", "l-2-1", "l-3-1", "l-4-1",
                "k-7-1", "k-8-1", "k-9-1", "c-10-1", "f-10-1", "l-10-1", "f-4-1", "f-6-1", "c-12-1")), table));
        List<String> openDeck = get(table, "openDeck");
        String top = openDeck.get(openDeck.size() - 1);
        click(table.findViewById(R.id.ivOfflineOpenDeck));
        until(() -> hand(table).size() == 14, 5000);
        card(table, top);
        drag(card(table, "f-5-0"), table.findViewById(R.id.ivOfflineDiscardSlot));
        // it takes the open card and shows, finishing with the queen it no longer needs
        until(() -> table.findViewById(R.id.btnOfflineDeclare).getVisibility() == View.VISIBLE, 15000);
        assertEquals(1, (int) get(table, "lastTurner"));
        List<String> botCards = new ArrayList<>();
        for (List<CardInfo> group : this.<List<List<CardInfo>>>get(table, "hand1")) {
            for (CardInfo card : group) {
                botCards.add(card.cardName);
            }
        }
        assertTrue(botCards.toString(), botCards.contains("f-5-0") && !botCards.contains("c-12-1") && botCards.size() == 13);
        // I do not declare: the countdown's end shows my cards as they lie, ungrouped, 80 at most
        until(() -> host.top() instanceof ResultActivity && host.top() != first, 40000);
        run(1000);
        result = describe(host.top());
        assertTrue(result, result.contains("[Bot 1] [Winner] [0]") && result.contains("[You] [Lost] [80]"));
    }

    // ── helpers ─────────────────────────────────────────────────────────

    /** From the lobby, the practice (offline) button; returns the table. */
    private PlayingOffline open() throws Exception {
        // the seats' pulses repeat forever: frames run only as the test moves the clock, and seldom
        ShadowChoreographer.setPaused(true);
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(250));
        host = new AppHost();
        host.launch();
        until(() -> host.top() instanceof Dashboard, 90000);
        Activity lobby = host.top();
        run(1500);
        lobby.findViewById(R.id.btnOfflineMode).performClick();
        until(() -> host.top() instanceof PlayingOffline, 10000);
        return (PlayingOffline) host.top();
    }

    /** Waits for my turn; a bot that wins before it comes ends the round, and the next one brings it. */
    private void myTurn(PlayingOffline table) throws InterruptedException {
        until(() -> table.findViewById(R.id.ivOfflineCloseGlow).getVisibility() == View.VISIBLE, 90000);
    }

    private static String describe(Activity screen) {
        return AppHost.describe(screen);
    }

    /** My cards on the table, left to right. */
    private static List<CardInfo> hand(PlayingOffline table) {
        List<CardInfo> cards = new ArrayList<>();
        ViewGroup layout = table.findViewById(R.id.frmOfflineCards);
        for (int i = 0; i < layout.getChildCount(); i++) {
            if (layout.getChildAt(i) instanceof CardInfo && layout.getChildAt(i).getVisibility() == View.VISIBLE) {
                cards.add((CardInfo) layout.getChildAt(i));
            }
        }
        cards.sort((a, b) -> ((ViewGroup.MarginLayoutParams) a.getLayoutParams()).leftMargin - ((ViewGroup.MarginLayoutParams) b.getLayoutParams()).leftMargin);
        return cards;
    }

    /** The labels over my groups, left to right. */
    private static List<String> labels(PlayingOffline table) {
        List<android.widget.TextView> shown = new ArrayList<>();
        ViewGroup layout = table.findViewById(R.id.frmOfflineCards);
        for (int i = 0; i < layout.getChildCount(); i++) {
            View child = layout.getChildAt(i);
            if (child instanceof android.widget.TextView && !(child instanceof CardInfo) && child.getVisibility() == View.VISIBLE) {
                shown.add((android.widget.TextView) child);
            }
        }
        shown.sort((a, b) -> ((ViewGroup.MarginLayoutParams) a.getLayoutParams()).leftMargin - ((ViewGroup.MarginLayoutParams) b.getLayoutParams()).leftMargin);
        List<String> texts = new ArrayList<>();
        for (android.widget.TextView label : shown) {
            texts.add(label.getText().toString());
        }
        return texts;
    }

    /** My hand becomes these cards, as one group, and the wild card this one (a deal of mine). */
    private void deal(PlayingOffline table, String wild, String... cards) throws Exception {
        table.wildCard = wild;
        Method deal = PlayingOffline.class.getDeclaredMethod("dealMyCards", PlayingOffline.class, boolean.class, JSONArray.class);
        deal.setAccessible(true);
        deal.invoke(null, table, true, new JSONArray(Arrays.asList(cards)));
        run(300);
    }

    /** Taps the cards, then the group button; returns the new group's label. */
    private String group(PlayingOffline table, String... cards) throws InterruptedException {
        for (String card : cards) {
            tap(card(table, card));
        }
        click(table.findViewById(R.id.btnOfflineGroup));
        List<String> labels = labels(table);
        return labels.get(labels.size() - 1);
    }

    private static CardInfo card(PlayingOffline table, String name) {
        for (CardInfo card : hand(table)) {
            if (card.cardName.equals(name)) {
                return card;
            }
        }
        throw new AssertionError(name + " not in hand");
    }

    /** The points on my seat. */
    private static int points(PlayingOffline table) {
        java.util.regex.Matcher points = java.util.regex.Pattern.compile("\\[(\\d+) PTS\\]").matcher(describe(table));
        assertTrue(describe(table), points.find());
        return Integer.parseInt(points.group(1));
    }

    /** Yes on the confirmation on top. */
    private void yes() throws InterruptedException {
        run(300);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnGAYes).performClick();
        run(300);
    }

    /** The menu, then its item of that name. */
    private void menu(PlayingOffline table, String item) throws InterruptedException {
        click(table.findViewById(R.id.btnOfflineMenu));
        click(table.findViewById(R.id.llOfflineMenu).findViewWithTag(item));
    }

    /** A field of the engine. */
    @SuppressWarnings("unchecked")
    private static <T> T get(PlayingOffline table, String name) {
        try {
            Field field = PlayingOffline.class.getDeclaredField(name);
            field.setAccessible(true);
            return (T) field.get(table);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static void set(PlayingOffline table, String name, Object value) {
        try {
            Field field = PlayingOffline.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(table, value);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the app for ms of wall time, its clock SPEED times as fast. */
    private void run(long ms) throws InterruptedException {
        host.run(ms, SPEED);
    }

    private void until(BooleanSupplier done, long ms) throws InterruptedException {
        for (long end = System.currentTimeMillis() + ms; !done.getAsBoolean(); run(50)) {
            assertTrue("timed out: " + describe(host.top()) + state(), System.currentTimeMillis() < end);
        }
    }

    private String state() {
        if (!(host.top() instanceof PlayingOffline)) {
            return "";
        }
        StringBuilder b = new StringBuilder("\n  engine:");
        for (String name : "lastTurner isMyTurn canTakeCard canThrowCard activePlayers openDeck".split(" ")) {
            b.append(' ').append(name).append('=').append(String.valueOf((Object) get((PlayingOffline) host.top(), name)));
        }
        return b.toString();
    }

    /** A click after the table's click guard (500 ms) has passed. */
    private void click(View view) throws InterruptedException {
        run(300);
        assertTrue(view.performClick());
        run(300);
    }

    /** A finger's tap on a card of the hand. */
    private void tap(View view) throws InterruptedException {
        AppHost.finger(view, 5, 5);
        run(100);
    }

    /** A finger takes the card up out of the hand and lets it go over the target. */
    private void drag(CardInfo card, View target) throws InterruptedException {
        int[] from = new int[2];
        card.getLocationInWindow(from);
        int[] to = new int[2];
        target.getLocationInWindow(to);
        // the table measures the dragged card from its lower edge
        float x = to[0] + 5;
        float y = to[1] - card.getHeight() + 5;
        long now = SystemClock.uptimeMillis();
        card.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, from[0] + 5, from[1] + 5, 0));
        card.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, x, y, 0));
        card.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, x, y, 0));
        run(300);
    }

    /** A finger slides the card sideways along the hand onto another card's place, and lets it go. */
    private void slide(CardInfo card, CardInfo onto) throws InterruptedException {
        run(300);
        int[] from = new int[2];
        card.getLocationInWindow(from);
        int[] to = new int[2];
        onto.getLocationInWindow(to);
        long now = SystemClock.uptimeMillis();
        card.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, from[0] + 5, from[1] + 5, 0));
        card.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, to[0] + 5, from[1] + 5, 0));
        card.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, to[0] + 5, from[1] + 5, 0));
        run(300);
    }

    /** A finger's tap in the middle of a button that acts on touch (sort, drop). */
    private void touch(View view) throws InterruptedException {
        run(400);
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        AppHost.finger(view, x, y);
        run(500);
    }
}
