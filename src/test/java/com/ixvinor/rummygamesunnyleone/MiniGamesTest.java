/*
 * Drives the app from its lobby into each mini-game, the quest, the game-count reward and the
 * artifact event, and checks both what the screens show and what reached the game server that
 * AppHost runs. Each test gets a host through lobby(), or builds one first when the server must be
 * set up before launch. It then taps views, moves the app on with host.run, and waits with
 * host.until for a screen, a dialog or a server-side value. Client and server share state through
 * the server's User records: tests change them before acting and read them afterwards. Messages
 * the client sent are looked up by event name through host.sent, and stop() ends the host after
 * every test.
 */
package com.ixvinor.rummygamesunnyleone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.ixvinor.rummygamesunnyleone.code.Activity_MoreBonus;
import com.ixvinor.rummygamesunnyleone.code.Activity_Spinner;
import com.ixvinor.rummygamesunnyleone.code.ArtWinnerWaitActivity;
import com.ixvinor.rummygamesunnyleone.code.ArtifactItemWinner;
import com.ixvinor.rummygamesunnyleone.code.ArtifactMain;
import com.ixvinor.rummygamesunnyleone.code.CouponGameActivity;
import com.ixvinor.rummygamesunnyleone.code.MiniGameActivity;
import com.ixvinor.rummygamesunnyleone.code.Playing;
import com.ixvinor.rummygamesunnyleone.code.WinnerAnnouncement;

import com.ixvinor.rummygamesunnyleone.game_utils.NumberFormatUtils;

import app.dialog.ClaimPrizeDialog;
import app.dialog.MeetSunnyQuestDialog;
import app.dialog.QualifiedDialog;
import app.dialog.QuestDialog;
import app.dialog.SubmitWinnerDialog;

import gameserver.User;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

/**
 * The lobby's mini-games, spin, coupon game, quests, rewards and artifact event against the
 * game-server stand-in. The app keeps its session in statics: each test has a sandbox of its own.
 */
@RunWith(RobolectricTestRunner.class)
public class MiniGamesTest {
    /**
     * Null until lobby() or a test builds it; every helper and wait goes through it.
     */
    private AppHost host;

    @After
    public void stop() {
        // A test that failed before building a host leaves this null, so there is nothing to stop.
        if (host != null) {
            host.stop();
        }
    }

    @Test
    @Config(instrumentedPackages = "minigames.1")
    public void miniGamesMenuShowsTheServersGamesAndOpensOne() throws Exception {
        Activity lobby = lobby();
        host.tap(lobby.findViewById(R.id.btnMiniGames));
        host.until(() -> host.top() instanceof MiniGameActivity, 10000);
        Activity menu = host.top();
        // Gives the menu time to get the server's game list before the panels are checked.
        host.run(500);
        // sent gives null when no message of that event went out, so this proves the menu asked
        // the server for its games.
        assertTrue(host.sent("GMG") != null);
        for (int panel : new int[] {R.id.clMeetSunny, R.id.clLuckySpin, R.id.clSevenUpDown}) {
            assertEquals(View.VISIBLE, menu.findViewById(panel).getVisibility());
        }
        host.tap(menu.findViewById(R.id.clMeetSunny));
        host.until(() -> host.top() instanceof CouponGameActivity, 10000);
        // Opening a panel sends OMG, and the key in its data names the game chosen.
        assertEquals("MSMG", host.sent("OMG").getJSONObject("data").getString("key"));
    }

    @Test
    @Config(instrumentedPackages = "minigames.2")
    public void dailySpinPaysTheWheelAndShowsTheBonusBreakdown() throws Exception {
        Activity lobby = lobby();
        // Zero makes today's spin due; the wait below treats a positive value as the server having
        // paid the spin.
        host.server.users().get(0).dailySpinAt = 0;
        host.tap(lobby.findViewById(R.id.btnMiniGames));
        host.until(() -> host.top() instanceof MiniGameActivity && host.top().findViewById(R.id.clLuckySpin) != null, 10000);
        host.tap(host.top().findViewById(R.id.clLuckySpin));
        host.until(() -> host.top() instanceof Activity_Spinner, 10000);
        Activity spinner = host.top();
        host.run(1000);
        User me = host.server.users().get(0);
        // Chips and coins are summed because the sector the wheel stops on may pay either.
        long before = me.chips + me.coins;
        host.tap(spinner.findViewById(R.id.btnStartStop));
        host.until(() -> me.dailySpinAt > 0, 10000);
        // Lets the wheel and its totals finish animating before the texts are read.
        host.run(7000);
        // the day's streak adds 10% to the sector's amount
        long won = me.chips + me.coins - before;
        assertEquals(NumberFormatUtils.formatCompact(won), text(spinner, R.id.tvTotalWin));
        // Worked example: a sector of 1000 pays 1100, so 1100 / 11 = 100 is the streak's share and
        // 1100 - 100 = 1000 is the amount shown after the plus sign; integer division rounds any
        // remainder down.
        assertEquals("+" + NumberFormatUtils.formatCompact(won - won / 11), text(spinner, R.id.tvTotalBonusAmount));
        host.tap(spinner.findViewById(R.id.btnWinMoreBonus));
        host.until(() -> host.top() instanceof Activity_MoreBonus, 10000);
        host.run(500);
        // The bonus screen must list the five streak steps in this order.
        assertTrue(AppHost.describe(host.top()).contains("[10%] [20%] [30%] [40%] [50%]"));
    }

    @Test
    @Config(instrumentedPackages = "minigames.3")
    public void couponGameOpensBoxesForPrizes() throws Exception {
        Activity lobby = lobby();
        // A hundred coins pays for the boxes; the check that coins fell below 100 shows that at
        // least one was paid for.
        host.server.users().get(0).coins = 100;
        host.tap(lobby.findViewById(R.id.btnMiniGames));
        host.until(() -> host.top() instanceof MiniGameActivity, 10000);
        host.tap(host.top().findViewById(R.id.clMeetSunny));
        host.until(() -> host.top() instanceof CouponGameActivity, 10000);
        Activity game = host.top();
        host.run(500);
        // Read before any box is opened, so it can be compared with the price afterwards.
        String price = text(game, R.id.txtprice);
        // Each tap opens one box, and the second of waiting lets the server's answer update the
        // counters.
        host.tap(game.findViewById(R.id.imgplaybk));
        host.run(1000);
        host.tap(game.findViewById(R.id.imgplaybk));
        host.run(1000);
        User me = host.server.users().get(0);
        assertEquals(String.valueOf(me.coupons), text(game, R.id.txtcval));
        assertEquals(NumberFormatUtils.formatCompact(me.coins), text(game, R.id.txtcoins));
        // each box shows what it held; the next one costs the same
        assertEquals(price, text(game, R.id.txtprice));
        assertTrue(me.coins < 100);
        host.tap(game.findViewById(R.id.btnMiniClose));
        // Closing the game must tell the server.
        host.until(() -> host.sent("CLSMSG") != null, 5000);
    }

    @Test
    @Config(instrumentedPackages = "minigames.4")
    public void questShowsTodaysGamesOrTheQualificationAndPlays() throws Exception {
        // Built here rather than in lobby() so the artifact and config are on the server before
        // the app starts; lobby() keeps a host that already exists.
        host = new AppHost();
        // the round's artifact check, in its countdown, tells of a quest day done
        host.server.setArtifact(600);
        host.server.config().put("RST", 3).put("STT", 1);
        // Short bot, deal and round timings let the three games end inside the 120-second wait
        // below.
        host.server.timing().botJoin = 100;
        host.server.timing().botMove = 300;
        host.server.timing().dealStep = 100;
        host.server.timing().nextRound = 300;
        host.server.timing().maxTimeouts = 1;
        Activity lobby = lobby();
        // the table's pulses repeat forever: frames run only as the clock moves (moving it themselves,
        // they raced it, and the heartbeat, missing ten answers in no time, dropped the connection)
        ShadowChoreographer.setPaused(true);
        User me = host.server.users().get(0);
        // On day 5 the lobby button opens the qualification; on day 4 (set below) it opens the
        // day-5 quest instead.
        me.questDay = 5;
        host.tap(lobby.findViewById(R.id.btnMeetSunny));
        host.until(() -> dialog() instanceof QuestDialog, 10000);
        // The screen's description is the failure message, so a failed match shows what was on
        // screen.
        assertTrue(AppHost.describe(lobby), AppHost.describe(lobby).contains("You have qualified to personally meet"));
        host.tap(dialog().findViewById(R.id.btnClose));
        // The second tap must start with no dialog showing, or the wait below could match a stale
        // one.
        host.until(() -> dialog() == null, 5000);
        me.questDay = 4;
        host.tap(lobby.findViewById(R.id.btnMeetSunny));
        host.until(() -> dialog() instanceof MeetSunnyQuestDialog, 10000);
        String quest = AppHost.describe(lobby);
        assertTrue(quest, quest.contains("Day 5 Quest") && quest.contains("play 3 game in") && quest.contains("5,000"));
        host.tap(dialog().findViewById(R.id.btnPlayNow));
        host.until(() -> host.top() instanceof Playing, 10000);
        // Play Now must send PFQ to the server before the games begin.
        assertTrue(host.sent("PFQ") != null);
        // the last day's three games (my turns run out: I drop and the bot wins), then the quest
        // shows done and the qualification follows
        host.until(() -> dialog() instanceof QualifiedDialog, 120000);
        // The server moves the quest day on only after the last game.
        assertEquals(5, me.questDay);
        assertTrue(AppHost.describe(host.top()).contains("You have qualified to meet me"));
    }

    @Test
    @Config(instrumentedPackages = "minigames.5")
    public void gameCountRewardIsClaimedFromTheLobby() throws Exception {
        Activity lobby = lobby();
        User me = host.server.users().get(0);
        // Five games are set before the switch, so the login that follows gives the lobby the
        // count that shows the reward button.
        me.games = 5;
        host.server.switchServer(me.id);
        host.until(() -> lobby.findViewById(R.id.btnHotShot).getVisibility() == View.VISIBLE, 20000);
        // Taken before the tap, so the wait passes only once the server has paid.
        long chips = me.chips;
        host.tap(lobby.findViewById(R.id.btnHotShot));
        host.until(() -> me.chips > chips, 10000);
        host.run(1000);
        // The lobby's chip text starts with a space.
        assertEquals(" " + NumberFormatUtils.formatCompact(me.chips), text(lobby, R.id.tvUserChips));
    }

    @Test
    @Config(instrumentedPackages = "minigames.6")
    public void artifactEventShowsTheCollectionAndThePrizeMeter() throws Exception {
        // Built before lobby() so the artifact event is on the server when the app starts.
        host = new AppHost();
        host.server.setArtifact(600);
        Activity lobby = lobby();
        User me = host.server.users().get(0);
        assertEquals("Meet Sunny", text(lobby, R.id.btnArtTime));
        // Set after the lobby opens; the event screen reads the count when it opens, giving the 3
        // of 10 below.
        me.artCoupons = 3;
        host.tap(lobby.findViewById(R.id.clArtTime));
        host.until(() -> host.top() instanceof ArtifactMain, 10000);
        Activity event = host.top();
        // startsWith, because the text goes on past the count.
        host.until(() -> text(event, R.id.tvWeeklyPrize2).startsWith("3/10"), 10000);
        // the prize tab: the meter at 30% of the coupons, and no other player to be ahead of
        host.tap(event.findViewById(R.id.btnTab2));
        host.until(() -> text(event, R.id.tvMeter2).equals("You are ahead of 0% of players"), 10000);
        assertEquals("Half way there", text(event, R.id.tvMeter11));
    }

    @Test
    @Config(instrumentedPackages = "minigames.7")
    public void winnersAreDrawnOnTheWheelAndTheWinnerClaimsThePrize() throws Exception {
        Activity lobby = lobby();
        User me = host.server.users().get(0);
        // Ten coupons is the full collection, which makes me the draw's only candidate.
        me.artCoupons = 10;
        // The timings are set before the event, so its draw uses them.
        host.server.timing().artifactDraw = 9000;
        host.server.timing().artifactSpin = 3000;
        host.server.setArtifact(1);
        // the event is over: the draw is due
        host.until(() -> lobby.findViewById(R.id.btnDasArt).getVisibility() == View.VISIBLE, 10000);
        host.tap(lobby.findViewById(R.id.btnDasArt));
        host.until(() -> host.top() instanceof ArtWinnerWaitActivity, 10000);
        assertEquals("Meet Sunny", text(host.top(), R.id.tvWWTitle));
        Activity waiting = host.top();
        // The waiting screen closes itself when its countdown ends; 15 seconds covers the 9-second
        // draw.
        host.until(waiting::isFinishing, 15000);
        // the draw (its countdown ends up to a second early): the wheel stops at me, the only one
        // who collected every coupon
        host.run(2000);
        host.tap(lobby.findViewById(R.id.btnDasArt));
        host.until(() -> host.top() instanceof WinnerAnnouncement, 10000);
        Activity wheel = host.top();
        // The name view shows my name once the wheel has stopped.
        host.until(() -> text(wheel, R.id.imgWinnerDecalreName).equals(me.name), 15000);
        // The wheel moves on to the winners' list by itself.
        host.until(() -> host.top() instanceof ArtifactItemWinner, 30000);
        host.run(500);
        assertTrue(AppHost.describe(host.top()).contains(me.name));
        Activity list = host.top();
        host.tap(list.findViewById(R.id.btnClose));
        host.until(list::isFinishing, 5000);
        // logged in again, the winner is asked to claim the prize
        host.server.switchServer(me.id);
        host.until(() -> dialog() instanceof ClaimPrizeDialog, 20000);
        // Clicked directly; this dialog has no click guard to wait out.
        dialog().findViewById(R.id.btnClaim).performClick();
        host.until(() -> dialog() instanceof SubmitWinnerDialog, 10000);
        Dialog form = dialog();
        ((TextView) form.findViewById(R.id.etName)).setText("Asha");
        ((TextView) form.findViewById(R.id.etPhone)).setText("  ");
        form.findViewById(R.id.btnClaim).performClick();
        host.run(500);
        assertEquals("", text(form, R.id.etPhone));
        assertTrue(host.sent("WINSBT") == null);
        ((TextView) form.findViewById(R.id.etPhone)).setText("9876543210");
        ((TextView) form.findViewById(R.id.etEmail)).setText("asha@example.com");
        ((TextView) form.findViewById(R.id.etAddress)).setText("1 Main Road, Pune");
        form.findViewById(R.id.btnClaim).performClick();
        host.until(() -> host.sent("WINSBT") != null, 5000);
        // The phone number goes out under cntct in the message's data.
        assertEquals("9876543210", host.sent("WINSBT").getJSONObject("data").getString("cntct"));
        // taken: the form gives way to the message and its OK
        host.until(() -> form.findViewById(R.id.etName).getVisibility() != View.VISIBLE, 5000);
    }

    // ── helpers ─────────────────────────────────────────────────────────

    /** Starts the app and rests on the lobby. */
    private Activity lobby() throws Exception {
        // Keeps a host that a test built first to set up its server.
        host = host != null ? host : new AppHost();
        return host.lobby();
    }

    private static Dialog dialog() {
        // The latest dialog stays there after it is dismissed, so only one still showing counts;
        // with none, this gives null.
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    private static String text(Activity screen, int id) {
        // The view must be a TextView, or the cast throws.
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Dialog and Activity share no type with findViewById, hence a second overload.
     */
    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }
}
