/*
 * Each test launches the app on a new AppHost, drives it with host.run and the until helpers, then
 * checks what the server recorded (sent, count, tracked) and what screens and dialogs show.
 * start() sets AUTO_GUEST_LOGIN to 0 before each test, and a test may change it before host.launch
 * or host.start; stop() shuts the host down after. The dialog helpers walk the view trees of the
 * shown dialogs through find, which both collects the visible texts and returns the view whose
 * text matches exactly.
 */
package com.ixvinor.rummygamesunnyleone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixvinor.rummygamesunnyleone.code.Activity_Maintenance;
import com.ixvinor.rummygamesunnyleone.code.Dashboard;
import com.ixvinor.rummygamesunnyleone.code.GameSplashActivity;
import com.ixvinor.rummygamesunnyleone.game_utils.CommonData;
import com.ixvinor.rummygamesunnyleone.game_utils.GameTaskManagement;
import com.ixvinor.rummygamesunnyleone.game_utils.PrefData;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.function.BooleanSupplier;

import gameserver.User;

/**
 * The jobs that work from the start: launch, update and maintenance prompts, connection dialogs,
 * guest login, referral, the lobby, the server's session events, tracking and the task service.
 * The app keeps its session in statics, so each test runs in a sandbox of its own (a fresh
 * process): a distinct instrumentedPackages in its @Config.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private AppHost host;

    @Before
    public void start() throws Exception {
        host = new AppHost();
        // 0 makes the splash log in as a guest by itself; tests that need to tap first set a
        // larger value.
        host.server.config().put("AUTO_GUEST_LOGIN", 0);
    }

    @After
    public void stop() {
        host.stop();
    }

    @Test
    @Config(instrumentedPackages = "fresh.1")
    public void firstLaunchSendsTheDeviceIdAndLogsInAsGuestByItself() throws Exception {
        // Fixes the device id so the PhoneId sent at login can be checked.
        shadowOf(host.app.getSystemService(TelephonyManager.class)).setDeviceId("356938035643809");
        host.server.config().put("AUTO_GUEST_LOGIN", 1);
        host.launch();
        // The first service the launch starts must be GameTaskManagement; its intent is kept so
        // the service can be built from it below.
        Intent service = shadowOf(host.app).getNextStartedService();
        assertEquals(GameTaskManagement.class.getName(), service.getComponent().getClassName());
        until(Dashboard.class);
        JSONObject login = sent("SP");
        assertEquals("guest", login.getString("ult"));
        // PhoneId is the SHA-1 of the device id as uppercase hex, not the raw id.
        assertEquals(sha1("356938035643809"), login.getString("PhoneId"));
        assertTrue(tracked("\"action\":\"auto_login\""));

        // Runs the service through create and startCommand, then removes the task as a swipe-away
        // would; this must store kill data labelled game_quit/kill_game/lobby and a session action
        // of stop.
        GameTaskManagement task = Robolectric.buildService(GameTaskManagement.class, service).create().startCommand(0, 1).get();
        task.onTaskRemoved(new Intent());
        JSONObject kill = new JSONObject(PrefData.getKillData());
        assertEquals("game_quit/kill_game/lobby", kill.getString("label") + "/" + kill.getString("option") + "/" + kill.getString("name"));
        assertEquals("stop", new JSONObject(PrefData.getSessionData()).getString("action"));
    }

    @Test
    @Config(instrumentedPackages = "fresh.2")
    public void withoutPhoneStateItAsksUntilAllowed() throws Exception {
        shadowOf(host.app).denyPermissions(Manifest.permission.READ_PHONE_STATE);
        Activity splash = host.launch();
        until(() -> dialogs().contains("Please allow permission"));
        // With the permission denied, nothing reaches the server, even after half a second.
        host.run(500);
        assertTrue(host.server.received().isEmpty());
        click("Ok");
        until(() -> shadowOf(splash).getLastRequestedPermission() != null);
        String[] asked = shadowOf(splash).getLastRequestedPermission().requestedPermissions;
        assertEquals(Manifest.permission.READ_PHONE_STATE, asked[0]);
        shadowOf(host.app).grantPermissions(asked);
        // The shadow records the request without answering it, so the test grants the permission
        // and calls the result callback itself.
        splash.onRequestPermissionsResult(1, asked, new int[] {PackageManager.PERMISSION_GRANTED});
        until(Dashboard.class);
    }

    @Test
    @Config(instrumentedPackages = "fresh.3")
    public void guestButtonLogsInAndTheTextsOpenTheLobby() throws Exception {
        // 600 holds back the automatic guest login long enough to tap the button.
        host.server.config().put("AUTO_GUEST_LOGIN", 600);
        Activity splash = host.launch();
        // The guest button is tapped only once the connection is up.
        until(() -> CommonData.dataHelper.isConnected());
        host.tap(splash.findViewById(R.id.btnSPGuest));
        until(Dashboard.class);
        assertEquals("guest", sent("SP").getString("ult"));
        assertNotNull(sent("MLN"));
        assertTrue(screen(), screen().contains("Guest1") && screen().contains("Free Chips"));
        assertTrue(tracked("\"label\":\"login\",\"option\":\"guest\""));
        assertTrue(tracked("\"label\":\"server\",\"option\":\"received_client\",\"action\":\"sys_ops\""));
    }

    @Test
    @Config(instrumentedPackages = "fresh.4")
    public void updatePromptMayBeSkipped() throws Exception {
        // The server replaces <n> with the day count, so the prompt reads "Update within 3 days.".
        host.server.setUpdatePopup("timer", "A new version is out. Update within <n> days.", 3);
        host.launch();
        until(() -> dialogs().contains("Update within 3 days."));
        click("Skip");
        until(Dashboard.class);
    }

    @Test
    @Config(instrumentedPackages = "fresh.5")
    public void mandatoryUpdateOnlyOpensTheStore() throws Exception {
        host.server.setUpdatePopup("mandatory", "Please update to play.", 0);
        host.launch();
        until(() -> dialogs().contains("Please update to play."));
        // A mandatory update offers no Skip.
        assertFalse(dialogs().contains("Skip"));
        click("Update!");
        Intent store = shadowOf(host.app).getNextStartedActivity();
        // Update opens the store page for the app's own package.
        assertEquals("market://details?id=" + host.app.getPackageName(), store.getDataString());
        host.run(1000);
        // Nothing is sent to the server after the store opens.
        assertTrue(host.server.received().isEmpty());
    }

    @Test
    @Config(instrumentedPackages = "fresh.6")
    public void maintenanceScreenCountsDownThenTriesAgain() throws Exception {
        host.server.setMaintenance(true, 3);
        host.launch();
        until(Activity_Maintenance.class);
        // The prefix matches any countdown under ten seconds.
        until(() -> screen().contains("00H : 00m : 0"));
        // Once maintenance ends, the screen's retry must lead on to the lobby.
        host.server.setMaintenance(false, 0);
        until(Dashboard.class);
    }

    @Test
    @Config(instrumentedPackages = "fresh.7")
    public void maintenanceWarningInTheLobby() throws Exception {
        host.launch();
        until(Dashboard.class);
        host.server.warnMaintenance(2, 30);
        // The warning dialog and the lobby countdown show together; maintenance then replaces the
        // lobby.
        until(() -> dialogs().contains("Maintenance soon") && screen().contains("Maintenance in 00H : 00m : 0"));
        until(Activity_Maintenance.class);
        assertTrue(screen(), screen().contains("Under Maintenance"));
    }

    @Test
    @Config(instrumentedPackages = "fresh.8")
    public void noInternetAtLaunchRetries() throws Exception {
        ConnectivityManager connectivity = host.app.getSystemService(ConnectivityManager.class);
        // Keeps the live network so it can be restored after the first retry.
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        host.launch();
        until(() -> dialogs().contains("Settings"));
        View retry = button("Settings");
        host.tap(retry);
        // A retry without a network only shows a toast.
        assertEquals("No Internet Connection!", ShadowToast.getTextOfLatestToast());
        shadowOf(connectivity).setActiveNetworkInfo(network);
        host.tap(retry);
        until(Dashboard.class);
    }

    @Test
    @Config(instrumentedPackages = "fresh.9")
    public void lostConnectionReconnects() throws Exception {
        host.launch();
        until(Dashboard.class);
        String me = host.server.users().get(0).id;
        host.server.disconnect(me);
        // Two SP requests are the first login and the one after reconnecting.
        until(() -> count("SP") == 2);
        // shown looks at every dialog ever shown, so a reconnecting dialog that has since closed
        // still counts.
        assertTrue(shown("Reconnecting..."));
    }

    @Test
    @Config(instrumentedPackages = "fresh.14")
    public void tenIdleMinutesLoseTheConnectionUntilRetry() throws Exception {
        host.launch();
        until(Dashboard.class);
        host.run(2000);
        // Sets the private idle counter to 0 by reflection, so the app treats the idle time as
        // used up.
        java.lang.reflect.Field idle = CommonData.dataHelper.getClass().getDeclaredField("remainingSeconds");
        idle.setAccessible(true);
        idle.setInt(CommonData.dataHelper, 0); // the ten idle minutes are up
        until(() -> dialogs().contains("Connection Lost"));
        click("Retry");
        until(() -> count("SP") == 2);
    }

    @Test
    @Config(instrumentedPackages = "fresh.10")
    public void referralLinkPassesItsCode() throws Exception {
        host.start(new Intent(Intent.ACTION_VIEW, Uri.parse("https://com.ixvinor.rummygamesunnyleone/invite?id=100001-WP"))
                .setClassName(host.app, GameSplashActivity.class.getName()));
        until(Dashboard.class);
        // The part after id= reaches the login as rfc.
        assertEquals("100001-WP", sent("SP").getString("rfc"));
    }

    @Test
    @Config(instrumentedPackages = "fresh.11")
    public void lobbyShowsBalanceAvatarButtonsAndBootValues() throws Exception {
        host.launch();
        Dashboard lobby = until(Dashboard.class);
        // 10000 chips show as 10 K and the boot value as 10/PT.
        assertTrue(screen(), screen().contains("Guest1") && screen().contains(" 10 K") && screen().contains("10/PT"));
        User me = host.server.users().get(0);
        // Changes the server's user, then disconnects it so the app logs in again and reloads.
        me.chips = 250000;
        me.avatar = "avatar/a3.png";
        me.buttons.put("DEAL_BTN", 0).put("BET_BTN", 0);
        host.server.disconnect(me.id);
        // 250000 chips show as 2.5 L; the new avatar must be fetched from the server's assets.
        until(() -> screen().contains(" 2.5 L") && host.server.assets().contains("/avatar/a3.png"));
        // DEAL_BTN and BET_BTN set to 0 hide those two modes; Pool mode stays visible.
        assertEquals(View.GONE, lobby.findViewById(R.id.btnDealMode).getVisibility());
        assertEquals(View.GONE, lobby.findViewById(R.id.btnBetMode).getVisibility());
        assertEquals(View.VISIBLE, lobby.findViewById(R.id.btnPoolMode).getVisibility());
        assertTrue(screen().contains("100/PT"));
        // Decreasing from 100/PT steps down to 50/PT.
        lobby.findViewById(R.id.decreaseBtn).performClick();
        assertTrue(screen().contains("50/PT"));
    }

    @Test
    @Config(instrumentedPackages = "fresh.12")
    public void languagePickerChangesTheTexts() throws Exception {
        host.launch();
        Dashboard lobby = until(Dashboard.class);
        host.tap(lobby.findViewById(R.id.btnSettings));
        lobby.findViewById(R.id.btnLan6).performClick();
        // The lobby must show Hindi text and send CUL with lc hi.
        until(() -> screen().contains("चिप्स खरीदें"));
        assertEquals("hi", sent("CUL").getString("lc"));
        // a player whose language is Marathi: its button is the one marked, Telugu stays to pick
        User me = host.server.users().get(0);
        // The next login carries the language mr, after the disconnect forces it.
        me.lc = "mr";
        host.server.disconnect(me.id);
        until(() -> count("SP") == 2 && lobby.findViewById(R.id.btnLan6).isEnabled());
        host.tap(lobby.findViewById(R.id.btnSettings));
        // The current language's button is disabled; other languages' buttons stay enabled.
        assertFalse(lobby.findViewById(R.id.btnLan5).isEnabled());
        assertTrue(lobby.findViewById(R.id.btnLan3).isEnabled());
    }

    @Test
    @Config(instrumentedPackages = "fresh.13")
    public void serverMayMoveOrEndTheSession() throws Exception {
        host.launch();
        until(Dashboard.class);
        String me = host.server.users().get(0).id;
        // switchServer makes the app log in again, seen as a second SP.
        host.server.switchServer(me);
        until(() -> count("SP") == 2);
        host.server.loggedInElsewhere(me);
        until(() -> dialogs().contains("Logged in elsewhere"));
        // The lobby stays behind the dialog; OK returns to the splash, which offers guest login.
        assertTrue(screen().contains("Buy Chips"));
        click("OK");
        until(() -> host.top() instanceof GameSplashActivity && screen().contains("Guest"));
    }

    // ── helpers ─────────────────────────────────────────────────────────

    private void until(BooleanSupplier done) throws InterruptedException {
        // Polls for up to 60 s of real time, running the app 50 ms per round; the failure message
        // shows the screen and dialog texts.
        for (long end = System.currentTimeMillis() + 60000; !done.getAsBoolean(); host.run(50)) {
            assertTrue("timed out on " + screen() + dialogs(), System.currentTimeMillis() < end);
        }
    }

    private <T extends Activity> T until(Class<T> screen) throws InterruptedException {
        // Returns the top activity cast to the awaited screen.
        until(() -> screen.isInstance(host.top()));
        return screen.cast(host.top());
    }

    private String screen() {
        return AppHost.describe(host.top());
    }

    /** The last request of that name the server received (its data), or null. */
    private JSONObject sent(String en) throws Exception {
        JSONObject last = null;
        for (JSONObject message : host.server.received()) {
            // Keeps the data of the last message whose en matches, so a repeated request gives its
            // latest data.
            last = message.optString("en").equals(en) ? message.optJSONObject("data") : last;
        }
        return last;
    }

    private long count(String en) {
        return host.server.received().stream().filter(message -> message.optString("en").equals(en)).count();
    }

    private boolean tracked(String part) {
        // Matches on the JSON text of both the tracked bodies and the received messages.
        return host.server.tracked().stream().anyMatch(body -> body.toString().contains(part))
                || host.server.received().stream().anyMatch(message -> message.toString().contains(part));
    }

    /** The visible texts of the dialogs on screen. */
    private static String dialogs() {
        StringBuilder out = new StringBuilder();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // Dialogs that have closed are skipped; find is called with no text, so it only
            // collects.
            if (dialog.isShowing()) {
                find(dialog.getWindow().getDecorView(), null, out);
            }
        }
        return out.toString();
    }

    /** Whether any dialog ever showed the text. */
    private static boolean shown(String text) {
        // Includes dialogs that have since closed; the collected texts are discarded.
        return ShadowDialog.getShownDialogs().stream().anyMatch(dialog -> find(dialog.getWindow().getDecorView(), text, new StringBuilder()) != null);
    }

    private static View button(String text) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // Only showing dialogs are searched, and the first match wins; with none, the test
            // fails listing the dialog texts.
            View button = dialog.isShowing() ? find(dialog.getWindow().getDecorView(), text, new StringBuilder()) : null;
            if (button != null) {
                return button;
            }
        }
        fail("no " + text + " in " + dialogs());
        return null;
    }

    private static void click(String text) {
        button(text).performClick();
    }

    /** The visible view showing text (collecting the texts on the way), or null. */
    private static View find(View v, String text, StringBuilder texts) {
        // An invisible view hides its whole subtree, texts included.
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        // Empty texts are skipped; a null text never matches, so the walk only collects.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            texts.append(" [").append(((TextView) v).getText()).append(']');
            if (((TextView) v).getText().toString().equals(text)) {
                return v;
            }
        }
        // Depth-first in child order; the first matching view ends the walk.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), text, texts);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static String sha1(String text) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("SHA-1").digest(text.getBytes(StandardCharsets.UTF_8))) {
            // Two uppercase hex digits per byte, so a SHA-1 gives 40 characters.
            hex.append(String.format("%02X", b));
        }
        return hex.toString();
    }
}
