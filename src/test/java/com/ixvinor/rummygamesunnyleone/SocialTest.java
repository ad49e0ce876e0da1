/*
 * Drives the app's friends, invite, profile, free-chips, login, notification and settings screens
 * end to end under Robolectric. Each test gets an AppHost (most through lobby()), seeds users and
 * friendships on host.server through gameserver.Friends, taps views, then waits on what the
 * screens show and asserts on the requests the server recorded, found by name with host.sent. The
 * User objects such as me are the server's own records, so tests change them to set up a case and
 * read them to see what a request did. tap, press and handOff keep one order: run the main looper
 * past the screens' tap guard, then click or touch. handOff and started read the next activity the
 * app asked to start without running it.
 */
package com.ixvinor.rummygamesunnyleone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.facebook.FacebookSdk;
import com.google.firebase.messaging.RemoteMessage;
import com.ixvinor.rummygamesunnyleone.code.Activity_Share;
import com.ixvinor.rummygamesunnyleone.code.Activity_Spinner;
import com.ixvinor.rummygamesunnyleone.code.Dashboard;
import com.ixvinor.rummygamesunnyleone.code.EditFriends;
import com.ixvinor.rummygamesunnyleone.code.FeedbackActivity;
import com.ixvinor.rummygamesunnyleone.code.GameSplashActivity;
import com.ixvinor.rummygamesunnyleone.code.Playing;
import com.ixvinor.rummygamesunnyleone.code.ProfileActivity;
import com.ixvinor.rummygamesunnyleone.fcm.MyFirebaseMessagingService;
import com.ixvinor.rummygamesunnyleone.game_utils.SeatView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.dialog.AvatarDialog;
import app.dialog.FriendTableDialog;
import app.dialog.NoInternetDialog;
import app.dialog.PlayerExitDialog;
import app.dialog.RefererBonusDialog;
import app.dialog.SettingsDialog;
import gameserver.Friends;
import gameserver.User;

/** The lobby's friends, invites, profile, free chips, login, notifications and settings against the game-server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SocialTest {
    /**
     * Made by lobby() or by a test that must configure the server before launch; stays null if a
     * test fails first, hence the check in stop().
     */
    private AppHost host;
    /**
     * The first user the server holds once the lobby is up, used as the player on this device; set
     * only in lobby().
     */
    private User me;

    @After
    public void stop() {
        if (host != null) {
            host.stop();
        }
    }

    @Test
    public void friendsRemoveUnblockInviteFacebookThenJoinAFriendsTable() throws Exception {
        Activity lobby = lobby();
        // Three friends of the player, made with different flags, so that each list tab has
        // someone to act on.
        User away = Friends.newFriend(host.server, me.id, false, false);
        User seated = Friends.newFriend(host.server, me.id, true, true);
        User blocked = Friends.newFriend(host.server, me.id, false, false);
        // Moves the third friend from the player's friends to the blocked set, so it lists only on
        // the second tab.
        me.friends.remove(blocked.id);
        me.blocked.add(blocked.id);
        tap(lobby.findViewById(R.id.btnBuddy));
        host.until(() -> host.top() instanceof EditFriends && AppHost.describe(host.top()).contains(away.name), 10000);
        Activity friends = host.top();
        // row(0) is the first row of the list on the top screen; removing it must send RMB and
        // drop away's name from the screen.
        tap(row(0).findViewById(R.id.btnReject)); // remove
        host.until(() -> host.sent("RMB") != null && !AppHost.describe(friends).contains(away.name), 10000);
        // The second tab lists blocked players; unblocking must send UBLK naming that player as
        // recvId.
        tap(friends.findViewById(R.id.btnTab2));
        host.until(() -> AppHost.describe(friends).contains(blocked.name), 10000);
        tap(row(0).findViewById(R.id.btnManageFriend)); // unblock
        host.until(() -> me.blocked.isEmpty(), 10000);
        assertEquals(blocked.id, host.sent("UBLK").getJSONObject("data").getString("recvId"));
        assertEquals("com.facebook.FacebookActivity", handOff(friends.findViewById(R.id.btnFbInvite)));
        tap(friends.findViewById(R.id.btnTab1));
        host.until(() -> AppHost.describe(friends).contains(seated.name), 10000);
        tap(row(0).findViewById(R.id.btnAccept)); // join
        host.until(() -> host.top() instanceof Playing && AppHost.describe(host.top()).contains(seated.name), 10000);
        assertEquals(seated.id, host.sent("JFT").getJSONObject("data").getString("bid"));
        // Of the three friends, away was removed and blocked was moved to the blocked set, and
        // unblocking does not add it back, so only seated is left.
        assertEquals("[" + seated.id + "]", me.friends.toString());
    }

    @Test
    public void requestsBadgeListAcceptAndDeclineThenInviteDecline() throws Exception {
        Activity lobby = lobby();
        User first = Friends.newFriend(host.server, me.id, false, false);
        User second = Friends.newFriend(host.server, me.id, false, false);
        // Clears both sides' friend lists so that each ask below arrives as a pending request
        // rather than as news between friends.
        first.friends.clear();
        second.friends.clear();
        me.friends.clear();
        Friends.ask(host.server, first, me, false);
        Friends.ask(host.server, second, me, false);
        User host2 = Friends.newFriend(host.server, me.id, true, true);
        Friends.ask(host.server, host2, me, true);
        // 3 counts the two friend requests plus the table invite from host2.
        host.until(() -> ((TextView) lobby.findViewById(R.id.tvNotMainCount)).getText().toString().equals("3")
                && lobby.findViewById(R.id.tvSetNotCount).getVisibility() == View.VISIBLE, 10000);
        tap(lobby.findViewById(R.id.btnSetNot));
        host.until(() -> host.top() instanceof EditFriends && AppHost.describe(host.top()).contains(second.name), 10000);
        // The first row is accepted (ACB), then the row that moves up to first place is declined
        // (DLBR).
        tap(row(0).findViewById(R.id.btnAccept));
        host.until(() -> host.sent("ACB") != null, 10000);
        tap(row(0).findViewById(R.id.btnReject));
        host.until(() -> host.sent("DLBR") != null, 10000);
        // The second tab holds table invites; declining host2's sends RJINV.
        tap(host.top().findViewById(R.id.btnTab2));
        host.until(() -> AppHost.describe(host.top()).contains(host2.name), 10000);
        tap(row(0).findViewById(R.id.btnReject));
        host.until(() -> host.sent("RJINV") != null, 10000);
        // host2 was added to the emptied list first and first was accepted later, so the list
        // reads them in that order; second was declined and declining the invite leaves host2 a
        // friend.
        assertEquals("[" + host2.id + ", " + first.id + "]", me.friends.toString());
    }

    @Test
    public void inviteFriendToMyPrivateTable() throws Exception {
        Activity lobby = lobby();
        User friend = Friends.newFriend(host.server, me.id, true, false);
        tap(lobby.findViewById(R.id.btnPlayWithFriend));
        // The latest dialog is checked by type, so a dialog opened earlier cannot satisfy the
        // wait.
        host.until(() -> ShadowDialog.getLatestDialog() instanceof FriendTableDialog, 10000);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btnPlayNow));
        // alone at a private table, the app asks for the friends to invite (GIL)
        host.until(() -> host.top() instanceof EditFriends && AppHost.describe(host.top()).contains(friend.name), 10000);
        // Makes com.whatsapp known to the package manager, so the WhatsApp invite button has an
        // app to hand its SEND intent to.
        installed("com.whatsapp"); // a link for those not in the game, told of the table (TIR)
        assertEquals("android.intent.action.SEND com.whatsapp", handOff(host.top().findViewById(R.id.btnWaInvite)));
        host.until(() -> host.sent("TIR") != null, 10000);
        // The TIR request must name the only table on the server, the one just created for the
        // player.
        assertEquals(host.server.tables().get(0).id, host.sent("TIR").getJSONObject("data").getString("tbid"));
        tap(row(0).findViewById(R.id.btnManageFriend));
        host.until(() -> host.sent("SINV") != null, 10000);
        // The screen just below the friends list is the table, which must now show the invited
        // friend.
        host.until(() -> AppHost.describe(host.screens.get(host.screens.size() - 2)).contains(friend.name), 10000); // at the table
    }

    @Test
    public void inviteLinkOfAPlayerAtATableTakesTheNewPlayerThere() throws Exception {
        host = new AppHost();
        // A null owner makes a user who is nobody's friend yet, as a player who is only sharing a
        // link.
        User inviter = Friends.newFriend(host.server, null, false, true);
        // The link carries the inviter's uniqueId with -WP after it and opens the splash screen,
        // so the app logs in from scratch; hence the longer 60 s wait.
        host.start(new Intent(Intent.ACTION_VIEW, Uri.parse("https://com.ixvinor.rummygamesunnyleone/invite?id=" + inviter.uniqueId + "-WP"))
                .setClassName(host.app, GameSplashActivity.class.getName()));
        host.until(() -> host.top() instanceof Playing && AppHost.describe(host.top()).contains(inviter.name), 60000);
        // JFI must name the inviter's table, the first on the server.
        assertEquals(host.server.tables().get(0).id, host.sent("JFI").getJSONObject("data").getString("tbid"));
    }

    @Test
    public void invitePopupToATableThenProfileButtonsThenRequestPopupDeclined() throws Exception {
        lobby();
        User friend = Friends.newFriend(host.server, me.id, false, true);
        // An invite to the friend's table shows as a popup window on the lobby; accepting it sends
        // ACINV and opens the table.
        Friends.ask(host.server, friend, me, true);
        host.until(() -> popup() != null, 10000);
        tap(popup().findViewById(R.id.btnAccept));
        host.until(() -> host.top() instanceof Playing && AppHost.describe(host.top()).contains(friend.name), 10000);
        assertTrue(host.sent("ACINV") != null);
        // Tapping the friend's seat picture opens that friend's profile.
        tap(seat(host.top(), friend.id));
        host.until(() -> host.top() instanceof ProfileActivity && AppHost.describe(host.top()).contains(friend.name), 10000);
        Activity profile = host.top();
        // The same button removes and then adds the friend back; only the removal is waited on
        // before the second tap.
        tap(profile.findViewById(R.id.btnEditFriend)); // remove
        host.until(() -> !me.friends.contains(friend.id), 10000);
        tap(profile.findViewById(R.id.btnEditFriend)); // add again
        tap(profile.findViewById(R.id.btnBlock));
        host.until(() -> me.blocked.contains(friend.id), 10000);
        // Blocking sends ADB naming the friend as recvId.
        assertEquals(friend.id, host.sent("ADB").getJSONObject("data").getString("recvId"));
        tap(profile.findViewById(R.id.btnClose));
        User asker = Friends.newFriend(host.server, me.id, false, false);
        // The new user is taken off the player's friends so that asking arrives as a friend
        // request, not as a friend's message.
        me.friends.remove(asker.id);
        Friends.ask(host.server, asker, me, false);
        // Waits on the asker's name so that a popup left from the earlier invite cannot pass.
        host.until(() -> popup() != null && ((TextView) popup().findViewById(R.id.tvName)).getText().toString().equals(asker.name), 10000);
        tap(popup().findViewById(R.id.btnReject));
        host.until(() -> host.sent("DLBR") != null, 10000);
        assertTrue(!me.friends.contains(asker.id));
    }

    @Test
    public void profileStatsRenameAndAvatar() throws Exception {
        Activity lobby = lobby();
        // Set on the server before the profile opens, so the profile shows 12 games.
        me.games = 12;
        me.wins = 3;
        tap(lobby.findViewById(R.id.ivProfilePic));
        host.until(() -> host.top() instanceof ProfileActivity && AppHost.describe(host.top()).contains("[12]"), 10000);
        Activity profile = host.top();
        // The same edit button is tapped before and after the text is set; the new name must reach
        // both the screen and the server's user.
        tap(profile.findViewById(R.id.btnEditNm));
        ((TextView) profile.findViewById(R.id.edtProName)).setText("Raja");
        tap(profile.findViewById(R.id.btnEditNm));
        host.until(() -> AppHost.describe(profile).contains("[Raja]"), 10000);
        assertEquals("Raja", me.name);
        tap(profile.findViewById(R.id.ivProCamera));
        host.until(() -> ShadowDialog.getLatestDialog() instanceof AvatarDialog && ShadowDialog.getLatestDialog().isShowing(), 10000);
        Dialog avatars = ShadowDialog.getLatestDialog();
        ((ViewGroup) avatars.findViewById(R.id.lst)).getChildAt(2).findViewById(R.id.ivImg).performClick();
        tap(avatars.findViewById(R.id.btnClose));
        host.until(() -> me.avatar.equals("avatar/a2.png"), 10000);
    }

    @Test
    public void hourlyReminderOpensFreeChipsToShareCollectAndSpin() throws Exception {
        lobby(); // the hourly bonus is due: its reminder is set
        // Leaves the daily spin due as well, so the free-chips screen offers it.
        me.dailySpinAt = 0;
        AlarmManager alarms = (AlarmManager) host.app.getSystemService(Context.ALARM_SERVICE);
        // Waits until the lobby has set an alarm, then fires its PendingIntent as if the time had
        // come.
        host.until(() -> shadowOf(alarms).peekNextScheduledAlarm() != null, 10000);
        shadowOf(alarms).getNextScheduledAlarm().operation.send(); // the time has come
        NotificationManager notifications = (NotificationManager) host.app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The alarm posts notification 0; sending its content intent opens the free-chips screen.
        host.until(() -> shadowOf(notifications).getNotification(0) != null, 10000);
        shadowOf(notifications).getNotification(0).contentIntent.send();
        host.until(() -> host.top() instanceof Activity_Share, 15000);
        installed("com.whatsapp");
        installed("com.facebook.orca");
        Activity share = host.top();
        // Each share card's bottom button hands off to its own app: Facebook by activity class,
        // the two messengers by package, SMS by an smsto: URI.
        assertEquals("com.facebook.FacebookActivity", handOff(share.findViewById(R.id.clFB).findViewById(R.id.btnBottom)));
        assertEquals("android.intent.action.SEND com.whatsapp", handOff(share.findViewById(R.id.clWA).findViewById(R.id.btnBottom)));
        assertEquals("android.intent.action.SEND com.facebook.orca", handOff(share.findViewById(R.id.clMG).findViewById(R.id.btnBottom)));
        assertEquals("android.intent.action.SENDTO smsto:", handOff(share.findViewById(R.id.clSMS).findViewById(R.id.btnBottom)));
        host.run(2500); // the gift button is enabled 2 s after the screen opens
        tap(share.findViewById(R.id.btnCheckGift));
        // Above 10000 chips, the amount before collecting, and the hourly bonus shown mean CHB was
        // answered.
        host.until(() -> me.chips > 10000 && AppHost.describe(host.top()).contains("Hourly bonus"), 10000);
        tap(share.findViewById(R.id.clSpin).findViewById(R.id.btnBottom));
        host.until(() -> host.top() instanceof Activity_Spinner, 10000);
        assertTrue(host.sent("CFDB") != null && host.sent("CHB") != null);
    }

    @Test
    public void referralBonusCollected() throws Exception {
        lobby();
        User referred = Friends.newFriend(host.server, me.id, false, false);
        me.referrals.add(referred.id);
        host.server.switchServer(me.id); // the app logs in again and asks for its referral bonuses (GRU)
        // The referral dialog follows a fresh login, so this wait is longer.
        host.until(() -> ShadowDialog.getLatestDialog() instanceof RefererBonusDialog && ShadowDialog.getLatestDialog().isShowing(), 20000);
        Dialog bonus = ShadowDialog.getLatestDialog();
        tap(bonus.findViewById(R.id.btnCollect));
        // Collecting must empty the player's referrals on the server and close the dialog; CIB
        // names the referred user.
        host.until(() -> me.referrals.isEmpty() && !bonus.isShowing(), 10000);
        assertEquals(referred.id, host.sent("CIB").getJSONObject("data").getString("recvId"));
    }

    @Test
    public void facebookLoginOnFirstStart() throws Exception {
        host = new AppHost();
        host.server.config().put("AUTO_GUEST_LOGIN", 600); // no guest login of itself while the test taps (0 is at once)
        Activity splash = host.launch();
        // The splash shows the login choices; the Facebook button hands off to Facebook's
        // activity.
        host.until(() -> AppHost.describe(splash).contains("[GET FREE 5,000 CHIPS!] [Facebook]"), 10000);
        assertEquals("com.facebook.FacebookActivity", handOff(splash.findViewById(R.id.btnSPFB)));
    }

    @Test
    public void facebookPlayerLogsOutToGuest() throws Exception {
        host = new AppHost();
        // a player who logged in with Facebook earlier
        host.app.getSharedPreferences("iR_pReFf_dATa", 0).edit().putString("LoginType", "FB").putString("FbId", "1234")
                .putString("FbToken", "token").putString("UserName", "Raj Fb").putString("phoneId", "phone-1").commit();
        tap(lobby().findViewById(R.id.btnSet));
        // The server's user got the saved FbId at login.
        assertEquals("1234", me.fbId);
        host.until(() -> ShadowDialog.getLatestDialog() instanceof SettingsDialog, 10000);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btnFacebook));
        // the app closes its connection, connects again and logs in as a guest, back on the lobby
        host.until(() -> "guest".equals(host.sent("SP").optJSONObject("data").optString("ult")), 10000);
        host.run(2000);
        // After 2 s the lobby must still be up and not finishing, with no no-internet dialog shown
        // along the way.
        assertTrue(AppHost.describe(host.top()), host.top() instanceof Dashboard && !host.top().isFinishing());
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(dialog -> dialog instanceof NoInternetDialog));
    }

    @Test
    public void settingsLinksFeedbackChatThenFacebookConnect() throws Exception {
        Activity lobby = lobby();
        tap(lobby.findViewById(R.id.btnSet));
        host.until(() -> ShadowDialog.getLatestDialog() instanceof SettingsDialog, 10000);
        Dialog settings = ShadowDialog.getLatestDialog();
        // The lobby's texts include the settings switches, hence the ON and OFF checks against the
        // lobby.
        assertTrue(AppHost.describe(lobby), AppHost.describe(lobby).contains("[ON]"));
        tap(settings.findViewById(R.id.swSound));
        tap(settings.findViewById(R.id.swVibration));
        // Turning both switches off must reach the server as _snd and _vib of 0.
        host.until(() -> me.flags.optInt("_snd") == 0 && me.flags.optInt("_vib") == 0, 10000);
        assertTrue(AppHost.describe(lobby), AppHost.describe(lobby).contains("[OFF]") && !AppHost.describe(lobby).contains("[ON]"));
        tap(settings.findViewById(R.id.btnSupport)); // support closes the settings (the support chat is the feedback)
        assertTrue(!settings.isShowing());
        // The privacy and terms buttons open the server's service URL with /privacy and /terms.
        assertEquals("android.intent.action.VIEW " + host.server.serviceUrl() + "/privacy", handOff(lobby.findViewById(R.id.btnSetPrivacy)));
        assertEquals("android.intent.action.VIEW " + host.server.serviceUrl() + "/terms", handOff(lobby.findViewById(R.id.btnSetTerms)));
        tap(lobby.findViewById(R.id.btnSetFeed));
        host.until(() -> host.top() instanceof FeedbackActivity, 10000);
        Activity feedback = host.top();
        ((TextView) feedback.findViewById(R.id.edtMessage)).setText("The cards are too small");
        tap(feedback.findViewById(R.id.btnSend));
        // The sent message and the thank-you reply must both be listed before the screen is
        // closed.
        host.until(() -> AppHost.describe(feedback).contains("The cards are too small") && AppHost.describe(feedback).contains("Thank you"), 10000);
        tap(feedback.findViewById(R.id.btnClose));
        host.until(feedback::isFinishing, 10000);
        // a guest connects to Facebook later: the app closes its connection and hands over to Facebook's login
        tap(lobby.findViewById(R.id.btnSet));
        // A settings dialog other than the first one, so the earlier dialog cannot pass the wait.
        host.until(() -> ShadowDialog.getLatestDialog() instanceof SettingsDialog && ShadowDialog.getLatestDialog() != settings, 10000);
        assertEquals("com.facebook.FacebookActivity", handOff(ShadowDialog.getLatestDialog().findViewById(R.id.btnFacebook)));
    }

    @Test
    public void exitPromptAfterAGameRatesTheApp() throws Exception {
        host = new AppHost();
        // Config values set before lobby(), which reuses this host.
        host.server.config().put("RST", 1);
        // Bots join after 100, so the table fills soon.
        host.server.timing().botJoin = 100;
        tap(lobby().findViewById(R.id.btnPlayNow));
        // FTAJ recorded and the table screen up mean the player asked to join a table.
        host.until(() -> host.top() instanceof Playing && host.sent("FTAJ") != null, 10000);
        Activity table = host.top();
        host.until(() -> !host.server.tables().isEmpty() && AppHost.describe(table).contains("Aarav"), 10000);
        host.run(3000); // the round starts
        // The menu item is found by its tag, not by an id.
        tap(((ViewGroup) table.findViewById(R.id.llPlayingMenu)).findViewWithTag("Back to lobby"));
        host.until(() -> ShadowDialog.getLatestDialog() instanceof PlayerExitDialog && ShadowDialog.getLatestDialog().isShowing(), 15000);
        Dialog exit = ShadowDialog.getLatestDialog();
        tap(exit.findViewById(R.id.ivStar3)); // fewer stars: the button sends feedback instead
        // With three stars the exit button reads Send Feedback.
        assertTrue(AppHost.describe(table), AppHost.describe(table).contains("[Send Feedback]"));
        tap(exit.findViewById(R.id.ivStar5));
        tap(exit.findViewById(R.id.btnP_exit_game)); // five stars: rate, after a 5 s countdown
        // Polls for up to 10 s of real time, idling the main looper, until the store intent is
        // started.
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end && shadowOf(host.app).peekNextStartedActivity() == null; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Five stars open the app's store page; RATE is then sent.
        assertEquals("android.intent.action.VIEW market://details?id=" + host.app.getPackageName(), started());
        host.run(500);
        assertTrue(host.sent("RATE") != null);
    }

    @Test
    public void pushTableInviteOpensTheTable() throws Exception {
        lobby();
        User friend = Friends.newFriend(host.server, me.id, true, true);
        // The invite made on the server supplies the text and notiId the push carries.
        JSONObject invite = Friends.ask(host.server, friend, me, true);
        // A local image file as a file URI serves as both the picture and the profile picture, so
        // the notification can load them.
        String image = new File("src/main/res/drawable/chips_icon.png").getAbsoluteFile().toURI().toString();
        Map<String, String> data = new HashMap<>();
        data.put("type", "image");
        data.put("nType", "table_invite");
        data.put("image", image);
        data.put("pp", image);
        data.put("un", friend.name);
        data.put("Message", invite.getString("msg"));
        data.put("notiId", invite.getString("_id"));
        // Delivers the push straight to the messaging service, as it would arrive from FCM.
        Robolectric.setupService(MyFirebaseMessagingService.class).onMessageReceived(new RemoteMessage.Builder("fcm").setData(data).build());
        NotificationManager notifications = (NotificationManager) host.app.getSystemService(Context.NOTIFICATION_SERVICE);
        // A table invite is posted as notification 1001.
        host.until(() -> shadowOf(notifications).getNotification(1001) != null, 10000);
        shadowOf(notifications).getNotification(1001).contentIntent.send(); // the player taps it
        host.until(() -> host.top() instanceof Playing && AppHost.describe(host.top()).contains(friend.name), 15000);
        // Accepting from the notification sends ACINV with the invite's id.
        assertEquals(invite.getString("_id"), host.sent("ACINV").getJSONObject("data").getString("notiId"));
    }

    // ── helpers ─────────────────────────────────────────────────────────

    /** The picture of the player's seat at the table. */
    @SuppressWarnings("unchecked")
    private View seat(Activity table, String userId) throws Exception {
        // Reads the private seats list of the Playing screen by reflection; returns the avatar
        // image of the seat whose playerId matches, or null when no seat matches.
        Field seats = Playing.class.getDeclaredField("seats");
        seats.setAccessible(true);
        for (SeatView seat : (List<SeatView>) seats.get(table)) {
            if (userId.equals(seat.playerId)) {
                return seat.getAvatarImage();
            }
        }
        return null;
    }

    /** The content of the invite popup on screen, or null. */
    private View popup() {
        // Only a popup that is still showing counts, so a dismissed one gives null.
        PopupWindow window = shadowOf(host.app).getLatestPopupWindow();
        return window != null && window.isShowing() ? window.getContentView() : null;
    }

    private View row(int i) {
        // Rows are the children of rvRules on the top screen, so only rows already laid out can be
        // reached.
        return ((ViewGroup) host.top().findViewById(R.id.rvRules)).getChildAt(i);
    }

    /**
     * The activity a tap on the view starts (outside services: Facebook, the messengers), left
     * unstarted; the app may start it a moment after the tap. On a device the INTERNET permission
     * is granted at install and Facebook's SDK starts once per process; here the test does both.
     */
    private String handOff(View view) throws InterruptedException {
        // Both steps are repeated on every call.
        FacebookSdk.sdkInitialize(host.app);
        shadowOf(host.app).grantPermissions(Manifest.permission.INTERNET);
        // Lets pending work settle before the press.
        host.run(300);
        press(view);
        // Polls for up to 10 s, advancing the main looper 20 ms at a time, because the app may
        // start the activity after a delay.
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end && shadowOf(host.app).peekNextStartedActivity() == null; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        return started();
    }

    /** The last activity the app started outside itself (the next one still to start), or null. */
    private String started() {
        // getNextStartedActivity takes the intent off the queue, so each started activity is read
        // once.
        Intent started = shadowOf(host.app).getNextStartedActivity();
        // An explicit intent gives its class name; otherwise the action plus the data, or the
        // package when there is no data, e.g. "android.intent.action.SEND com.whatsapp".
        return started == null ? null : started.getComponent() != null ? started.getComponent().getClassName()
                : started.getAction() + " " + (started.getData() != null ? started.getData() : started.getPackage());
    }

    /** Installs an outside app (as an empty package) on the device. */
    private void installed(String packageName) {
        // Package and application names must match and the app must be enabled for the package
        // manager to offer it.
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.enabled = true;
        shadowOf(host.app.getPackageManager()).installPackage(info);
    }

    /** Starts the app from its launcher and rests on the lobby. */
    private Activity lobby() throws Exception {
        // Keeps a host the test made before, so config set on its server before launch applies.
        host = host != null ? host : new AppHost();
        Activity lobby = host.lobby();
        // The first user on the server is the one this launch logged in.
        me = host.server.users().get(0);
        return lobby;
    }

    /** A finger's tap on the view. */
    private void tap(View view) throws InterruptedException {
        // 300 before lets pending work settle; 100 after runs what the tap set off.
        host.run(300);
        press(view);
        host.run(100);
    }

    /** Past the screens' 800 ms guard, a touch on the view, or a click where it takes clicks. */
    private void press(View view) {
        // 900 ms clears the 800 ms guard, so a tap soon after the last one is not ignored.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
        if (view.hasOnClickListeners()) {
            view.performClick();
            return;
        }
        // Views without a click listener get a touch through AppHost.finger instead.
        AppHost.finger(view, 1, 1);
    }
}
