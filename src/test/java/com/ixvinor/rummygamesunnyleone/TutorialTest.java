/*
 * Drives the app's tutorial paths under Robolectric against the server held by AppHost: the
 * lobby's info popup, the settings help pager, and first starts steered by flags stored on the
 * server's first user. The tests share one host field, which lobby() or a test creates and stop()
 * ends after each test. playTutorial follows the scripted titles and acts on each, using card() to
 * find a card view and drag() to move it. sent() and count() read the messages the server received
 * by their "en" name, as when Play Now must send "FTAJ". firstRun() needs a user on the server, so
 * it goes through lobby() first when there is none.
 */
package com.ixvinor.rummygamesunnyleone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.dialog.LearnToPlayDialog;
import app.dialog.TutorialCongratsDialog;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerView;
import com.ixvinor.rummygamesunnyleone.code.Activity_Learn_To_Play_Rules;
import com.ixvinor.rummygamesunnyleone.code.Dashboard;
import com.ixvinor.rummygamesunnyleone.code.HelpActivity;
import com.ixvinor.rummygamesunnyleone.code.TutorialPlaying;
import com.ixvinor.rummygamesunnyleone.code.TutorialVideo;
import com.ixvinor.rummygamesunnyleone.game_utils.CardInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** The tutorial jobs: scripted table, congratulations, learn to play, videos, help pager. */
@RunWith(RobolectricTestRunner.class)
public class TutorialTest {
    /**
     * Stays null until lobby() or a test creates it; a test that fails before that leaves nothing
     * for stop() to end.
     */
    private AppHost host;

    @After
    public void stop() {
        if (host != null) {
            host.stop();
        }
    }

    @Test
    public void learnToPlayLeadsFromDealToDeclareThenPlayNow() throws Exception {
        Activity lobby = lobby();
        host.tap(lobby.findViewById(R.id.btnInfo));
        // The popup is whatever ShadowDialog reports as the latest dialog, so this relies on the
        // info tap having just shown it.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnLearnToPlay).performClick();
        host.until(() -> host.top() instanceof TutorialPlaying, 10000);
        Activity tut = host.top();
        playTutorial(tut);
        // The check is on the text of the whole tutorial screen as AppHost.describe renders it,
        // not on a single view.
        assertTrue(AppHost.describe(tut).contains("Congratulations! You made a valid declaration."));
        tut.findViewById(R.id.btnTutNext).performClick();
        // Play Now from the finished tutorial counts as done once at least one received message
        // has "en" equal to "FTAJ"; the wait is given 5000 as its limit.
        host.until(() -> sent("FTAJ"), 5000);
    }

    /**
     * With "_dirTut" set to 1 the next start opens TutorialPlaying, and this path ends in a
     * TutorialCongratsDialog whose Continue finishes the tutorial screen, rather than in the
     * on-screen text checked above.
     */
    @Test
    public void firstRunTutorialEndsWithCongratulations() throws Exception {
        Activity tut = firstRun("_dirTut", 1, TutorialPlaying.class);
        playTutorial(tut);
        host.until(() -> ShadowDialog.getLatestDialog() instanceof TutorialCongratsDialog, 5000);
        host.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btnContinue));
        host.until(() -> tut.isFinishing(), 5000);
    }

    @Test
    public void learnToPlayShowsTheRummyRules() throws Exception {
        Activity lobby = lobby();
        host.tap(lobby.findViewById(R.id.btnInfo));
        Dialog popup = ShadowDialog.getLatestDialog();
        assertTrue(popup instanceof LearnToPlayDialog);
        popup.findViewById(R.id.btnRummyRules).performClick();
        host.until(() -> host.top() instanceof Activity_Learn_To_Play_Rules, 5000);
        Activity rules = host.top();
        // The rules screen is expected to list exactly 17 rows in its RecyclerView adapter.
        assertEquals(17, ((RecyclerView) rules.findViewById(R.id.lstRules)).getAdapter().getItemCount());
        host.tap(rules.findViewById(R.id.btnClose));
        assertTrue(rules.isFinishing());
        // The popup object is kept from before the rules screen opened, so its Play Now is clicked
        // after returning from that screen.
        popup.findViewById(R.id.btnPlayNow).performClick();
        host.until(() -> sent("FTAJ"), 5000);
    }

    @Test
    public void introAndTutorialVideosShowTheirErrorWithoutNetwork() throws Exception {
        host = new AppHost();
        // Both video links point at port 9 on the local machine; the test expects each player to
        // report an error for them, which failedVideo waits for.
        host.server.config().put("SHOW_INTRO_VIDEO", 1).put("INTRO_VIDEO_LINK", "http://127.0.0.1:9/intro.mp4")
                .put("TUTORIAL_VIDEO_LINK", "http://127.0.0.1:9/tutorial.mp4");
        Activity intro = firstRun("_ftp", 1, TutorialVideo.class);
        assertEquals("http://127.0.0.1:9/intro.mp4", failedVideo(intro));
        // Closing the intro video must send at least one more "GPP" than were received before the
        // tap, so the count is taken first.
        long launches = count("GPP");
        host.tap(intro.findViewById(R.id.btnClose));
        host.until(() -> count("GPP") > launches, 5000);
        // "_ftp" is set back to 0 so the next start does not open the intro video again; "_dirTut"
        // 2 then opens TutorialVideo, whereas 1 opens TutorialPlaying.
        host.server.users().get(0).flags.put("_ftp", 0);
        Activity tutorial = firstRun("_dirTut", 2, TutorialVideo.class);
        assertEquals("http://127.0.0.1:9/tutorial.mp4", failedVideo(tutorial));
    }

    @Test
    public void helpPagerGoesThroughTheSlidesToTheTutorial() throws Exception {
        Activity lobby = lobby();
        host.tap(lobby.findViewById(R.id.btnSettings));
        host.tap(lobby.findViewById(R.id.btnSetHelp));
        host.until(() -> host.top() instanceof HelpActivity, 10000);
        Activity help = host.top();
        host.tap(help.findViewById(R.id.tv1));
        ViewPager pager = help.findViewById(R.id.vpHelpSlides);
        // Starting on slide 0, count - 1 taps reach the last slide: with 5 slides, 4 taps move the
        // pager to index 4, which the next line checks.
        for (int i = 1; i < pager.getAdapter().getCount(); i++) {
            host.tap(help.findViewById(R.id.btnNext));
        }
        assertEquals(pager.getAdapter().getCount() - 1, pager.getCurrentItem());
        host.tap(help.findViewById(R.id.btnKnowMore));
        host.until(() -> host.top() instanceof TutorialPlaying, 5000);
    }

    // ── helpers ─────────────────────────────────────────────────────────

    /** Taps what each step of the script asks for, until the game is declared and finished. */
    private void playTutorial(Activity tut) throws InterruptedException {
        // The titles must appear in this order; each one is awaited before acting, so a title that
        // never shows fails the wait rather than skipping ahead.
        String[] steps = {"Welcome to Rummy!", "Your turn", "Make a sequence", "Group them", "Sort your cards",
                "Well done!", "Discard", "Pick the open card", "Declare", "Valid declaration", "Congratulations!"};
        for (String step : steps) {
            host.until(() -> step.equals(((TextView) tut.findViewById(R.id.tvTutorialTitle)).getText().toString()), 10000);
            // Gives the step 500 ms of app time before acting on it.
            host.run(500);
            switch (step) {
                case "Your turn": tut.findViewById(R.id.ivClosedDeck).performClick(); break;
                case "Make a sequence":
                    // The three cards are selected one by one, with 300 ms between clicks, before
                    // "Group them" groups them.
                    for (String card : new String[] {"c-4-0", "c-6-0", "c-5-1"}) {
                        card(tut, card).performClick();
                        host.run(300);
                    }
                    break;
                case "Group them": tut.findViewById(R.id.btnTutGroup).performClick(); break;
                case "Sort your cards": tut.findViewById(R.id.btnTutSort).performClick(); break;
                case "Discard": drag(card(tut, "l-4-0"), tut.findViewById(R.id.ivDiscardPile)); break;
                case "Pick the open card": tut.findViewById(R.id.ivOpenDeck).performClick(); break;
                case "Declare": drag(card(tut, "l-7-0"), tut.findViewById(R.id.ivDeclareZone)); break;
                case "Valid declaration": tut.findViewById(R.id.btnTutFinish).performClick(); break;
                // The last title gets no action here; each caller ends the tutorial its own way.
                case "Congratulations!": break;
                // Titles with no action of their own, such as "Welcome to Rummy!" and "Well
                // done!", move on with the Next button.
                default: tut.findViewById(R.id.btnTutNext).performClick(); break;
            }
        }
    }

    private static CardInfo card(Activity tut, String name) {
        ViewGroup cards = tut.findViewById(R.id.frmTutorialCards);
        for (int i = 0; i < cards.getChildCount(); i++) {
            // Children that are not CardInfo views are skipped; the first card whose cardName
            // matches is returned.
            if (cards.getChildAt(i) instanceof CardInfo && ((CardInfo) cards.getChildAt(i)).cardName.equals(name)) {
                return (CardInfo) cards.getChildAt(i);
            }
        }
        // Fails the test with the card's name when the hand holds no such card.
        throw new AssertionError("no card " + name + " in the hand");
    }

    /** A finger drags the card onto the target (raw screen points). */
    private void drag(View card, View target) throws InterruptedException {
        int[] from = new int[2];
        int[] to = new int[2];
        card.getLocationOnScreen(from);
        target.getLocationOnScreen(to);
        // Aims at the centre of each view: a card at screen (100, 200) sized 60 by 80 is pressed
        // at (130, 240).
        float x = from[0] + card.getWidth() / 2f, y = from[1] + card.getHeight() / 2f;
        float tx = to[0] + target.getWidth() / 2f, ty = to[1] + target.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // All three events go to the card view itself, with the move and lift at the target's
        // centre, 50 and 100 ms after the press.
        card.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        card.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, tx, ty, 0));
        card.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, tx, ty, 0));
        host.run(100);
    }

    private Activity lobby() throws Exception {
        // frames come on the clock, as on a phone: the tutorial's hints blink without end
        ShadowChoreographer.setPaused(true);
        // 16 ms between frames gives about 60 frames a second.
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
        // A test that already made a host, to set server config before launch, keeps it; otherwise
        // a new one is made.
        if (host == null) {
            host = new AppHost();
        }
        host.launch();
        // The first start may take long, so the dashboard wait is given 60000, then 1000 ms more
        // of app time.
        host.until(() -> host.top() instanceof Dashboard, 60000);
        host.run(1000);
        return host.top();
    }

    /** The player's SP flag is set after the first login; the next start of the app acts on it. */
    private Activity firstRun(String flag, int value, Class<? extends Activity> opens) throws Exception {
        // When the host already has a logged-in user, as on the second call in the video test,
        // this only changes the flag and restarts the app.
        if (host == null || host.server.users().isEmpty()) {
            lobby();
        }
        host.server.users().get(0).flags.put(flag, value);
        host.quit();
        host.run(1000);
        host.launch();
        host.until(() -> opens.isInstance(host.top()), 10000);
        return host.top();
    }

    /** The app's screens close, as when it quits: the next start begins afresh in this process. */
    private boolean sent(String en) {
        return count(en) > 0;
    }

    private long count(String en) {
        // Messages without an "en" field give an empty string from optString, so they never match
        // a name.
        return host.server.received().stream().filter(m -> m.optString("en").equals(en)).count();
    }

    /** Waits for the video's player to fail; returns the address it tried. */
    private String failedVideo(Activity video) throws InterruptedException {
        Player player = ((PlayerView) video.findViewById(R.id.player_view)).getPlayer();
        // The wait is given 30000 before the player must report an error; the address is then read
        // from its current media item.
        host.until(() -> player.getPlayerError() != null, 30000);
        return player.getCurrentMediaItem().playbackProperties.uri.toString();
    }
}
