package com.ixvinor.rummygamesunnyleone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import app.dialog.UpDownWinDialog;

import com.ixvinor.rummygamesunnyleone.code.ActivityUpDown7;
import com.ixvinor.rummygamesunnyleone.code.Dashboard;
import com.ixvinor.rummygamesunnyleone.code.MiniGameActivity;
import com.ixvinor.rummygamesunnyleone.code.UpDownHelp;
import com.ixvinor.rummygamesunnyleone.game_utils.GlobalAlertDialog;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import gameserver.User;

/**
 * 7 up 7 down from the lobby's mini-games against the game-server stand-in: bet, reveal and win,
 * lose, help, quit. The boot for a new player's 10,000 chips is 100. Each test has a sandbox of
 * its own (the app keeps its session in statics).
 */
@RunWith(RobolectricTestRunner.class)
public class UpDownTest {
    /**
     * Each test makes a new host in open(); stop() ends it.
     */
    private AppHost host;

    @After
    public void stop() {
        if (host != null) {
            host.stop();
        }
    }

    @Test
    @Config(instrumentedPackages = "updown.1")
    public void betInStepsOfTheBootOnUp() throws Exception {
        ActivityUpDown7 game = open(30000);
        // Opening the game must have sent "OMG" with data key "HLMG".
        assertEquals("HLMG", host.sent("OMG").getJSONObject("data").getString("key"));
        TextView stake = game.findViewById(R.id.tvChipText);
        assertEquals("100", stake.getText().toString());
        // Six plus taps from the 100 start: four reach 500 and the other two leave it there.
        for (int i = 0; i < 6; i++) {
            game.findViewById(R.id.ivChipsPlus).performClick();
            host.runInSlices(100);
        }
        // five boots at most
        assertEquals("500", stake.getText().toString());
        // One minus tap takes one boot off, from 500 to 400.
        game.findViewById(R.id.ivChipsMinus).performClick();
        host.runInSlices(100);
        assertEquals("400", stake.getText().toString());
        click(game.findViewById(R.id.cl7UpHolder));
        host.untilInSlices(() -> host.sent("PLACEBET") != null, 5000);
        JSONObject bet = host.sent("PLACEBET").getJSONObject("data");
        assertEquals("up", bet.getString("group"));
        // The bet is read from the PLACEBET message the server received, not from the screen.
        assertEquals(400, bet.getLong("bet"));
        host.untilInSlices(() -> ((TextView) game.findViewById(R.id.tv7UpUserBet)).getText().toString().endsWith(": 400"), 5000);
        // 10,000 less the 400 bet.
        assertEquals(9600, me().chips);
    }

    @Test
    @Config(instrumentedPackages = "updown.2")
    public void aHighCardRevealedOnTapPaysTheUpBetTwice() throws Exception {
        ActivityUpDown7 game = open(30000);
        click(game.findViewById(R.id.cl7UpHolder));
        host.untilInSlices(() -> host.sent("PLACEBET") != null, 5000);
        // The card is set on the server's game for this player only after the bet, so the reveal
        // that follows uses it.
        host.server.upDown(me().id).nextCard = "l-9-0";
        host.runInSlices(500);
        // No card tap happens in the losing test; here the tap on ivCard is what sends CRDECL.
        click(game.findViewById(R.id.ivCard));
        host.untilInSlices(() -> host.sent("CRDECL") != null, 5000);
        host.untilInSlices(() -> ShadowDialog.getLatestDialog() instanceof UpDownWinDialog && ShadowDialog.getLatestDialog().isShowing(), 10000);
        Dialog won = ShadowDialog.getLatestDialog();
        // The 100 default stake paid twice shows as 200.
        assertEquals("200", ((TextView) won.findViewById(R.id.tvAmount1)).getText().toString());
        assertEquals("(2X)", ((TextView) won.findViewById(R.id.tvAmount2)).getText().toString());
        assertEquals(View.VISIBLE, game.findViewById(R.id.ivWinner7Up).getVisibility());
        // 10,000 - 100 bet + 200 paid.
        assertEquals(10100, me().chips);
    }

    @Test
    @Config(instrumentedPackages = "updown.3")
    public void aLowCardWhenBettingEndsLosesTheUpBet() throws Exception {
        // Betting lasts 8000 ms here, so the round reaches its reveal within the 15000 ms wait
        // without a tap on the card.
        ActivityUpDown7 game = open(8000);
        click(game.findViewById(R.id.cl7UpHolder));
        host.untilInSlices(() -> host.sent("PLACEBET") != null, 5000);
        host.server.upDown(me().id).nextCard = "c-3-0";
        host.untilInSlices(() -> game.findViewById(R.id.ivWinner7Down).getVisibility() == View.VISIBLE, 15000);
        // Another 1000 ms gives a win dialog time to appear, which must not happen.
        host.runInSlices(1000);
        assertFalse(ShadowDialog.getLatestDialog() instanceof UpDownWinDialog);
        assertEquals(View.INVISIBLE, game.findViewById(R.id.ivWinner7Up).getVisibility());
        // 10,000 less the lost 100 bet.
        assertEquals(9900, me().chips);
    }

    @Test
    @Config(instrumentedPackages = "updown.4")
    public void helpOpensTheRulesAndCloses() throws Exception {
        ActivityUpDown7 game = open(30000);
        host.tapInSlices(game.findViewById(R.id.btnHelp));
        host.untilInSlices(() -> host.top() instanceof UpDownHelp, 5000);
        Activity help = host.top();
        // The screen description is also the failure message, so a failed check prints what the
        // help screen showed.
        assertTrue(AppHost.describe(help), AppHost.describe(help).contains("one card is drawn"));
        host.tapInSlices(help.findViewById(R.id.btnClose7UD));
        host.untilInSlices(help::isFinishing, 5000);
        // Closing help finishes only the help screen; the game screen stays.
        assertFalse(game.isFinishing());
    }

    @Test
    @Config(instrumentedPackages = "updown.5")
    public void quitAsksFirstThenLeaves() throws Exception {
        ActivityUpDown7 game = open(30000);
        host.tapInSlices(game.findViewById(R.id.btnClose));
        host.untilInSlices(() -> ShadowDialog.getLatestDialog() instanceof GlobalAlertDialog && ShadowDialog.getLatestDialog().isShowing(), 5000);
        ((GlobalAlertDialog) ShadowDialog.getLatestDialog()).getYesButton().performClick();
        host.untilInSlices(() -> host.sent("QUIT") != null && game.isFinishing(), 5000);
        // The server drops its 7 up 7 down game for this player after QUIT, so upDown returns
        // null.
        host.untilInSlices(() -> host.server.upDown(me().id) == null, 5000);
    }

    // ── helpers ─────────────────────────────────────────────────────────

    /** Lobby, mini-games, 7 up 7 down; returns the game once betting is open (bettingMs long). */
    private ActivityUpDown7 open(long bettingMs) throws Exception {
        host = new AppHost();
        // Rounds begin 1000 ms after the player joins, and betting lasts bettingMs; 30000 keeps
        // betting open for the whole test.
        host.server.timing().upDownStart = 1000;
        host.server.timing().upDownBetting = bettingMs;
        host.launch();
        // The first launch is given up to 120000 to reach the dashboard.
        host.untilInSlices(() -> host.top() instanceof Dashboard, 120000);
        Activity lobby = host.top();
        host.tapInSlices(lobby.findViewById(R.id.btnMiniGames));
        host.untilInSlices(() -> host.top() instanceof MiniGameActivity, 10000);
        host.tapInSlices(host.top().findViewById(R.id.clSevenUpDown));
        host.untilInSlices(() -> host.top() instanceof ActivityUpDown7, 10000);
        // The game counts as open only once the server's game for this player reports
        // "RoundStarted"; 1500 ms more then lets the screen catch up.
        host.untilInSlices(() -> host.server.upDown(me().id) != null && host.server.upDown(me().id).state().equals("RoundStarted"), 10000);
        host.runInSlices(1500);
        return (ActivityUpDown7) host.top();
    }

    private User me() {
        // The first user in the server's list, whose id and chips the tests check.
        return host.server.users().get(0);
    }

    /** A tap on a view that acts on click, after the app's shared tap pause. */
    private void click(View view) throws InterruptedException {
        // Runs 900 ms of app time before the click and 100 ms after, so the click lands after the
        // pause and its effects get time to run.
        host.runInSlices(900);
        view.performClick();
        host.runInSlices(100);
    }
}
