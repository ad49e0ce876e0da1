package com.ixvinor.rummygamesunnyleone;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.Signature;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.vending.billing.InAppBillingStandIn;
import com.ixvinor.rummygamesunnyleone.code.Dashboard;
import com.ixvinor.rummygamesunnyleone.code.Playing;
import com.ixvinor.rummygamesunnyleone.code.PlayingOffline;
import com.ixvinor.rummygamesunnyleone.code.TutorialPlaying;
import com.ixvinor.rummygamesunnyleone.game_utils.CommonData;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.api.request.ServiceManager;
import gameserver.GameServer;

/**
 * The host's part, for the start command and the tests: the game-server stand-in on loopback, the
 * billing stand-in bound for the store's intent, the phone-state permission granted, then the app's
 * launcher started; drive() runs the main looper and starts each activity the app starts.
 */
class AppHost {
    final GameServer server;
    final InAppBillingStandIn billing;
    final Application app = RuntimeEnvironment.getApplication();
    final List<Activity> screens = new ArrayList<>();
    /** When runInSlices last moved the app's clock on. */
    private long clock = System.currentTimeMillis();

    AppHost() throws Exception {
        this(new InAppBillingStandIn());
    }

    AppHost(InAppBillingStandIn billing) throws Exception {
        server = GameServer.startForApp();
        this.billing = billing;
        // tests that share a process (a rerun shares its sandbox too): the app's tap guards keep the clock
        // times of the last test (the clock starts afresh in each), and its service address is read once per process
        Playing.lastClickTime = Playing.lastActionTime = Playing.touchLockTime = CommonData.lastTime = CommonData.lastClickTime = 0;
        for (Field guard : new Field[] {PlayingOffline.class.getDeclaredField("lastClickTime"),
                PlayingOffline.class.getDeclaredField("touchBlockedUntil"), TutorialPlaying.class.getDeclaredField("lastClickTime")}) {
            guard.setAccessible(true);
            guard.setLong(null, 0);
        }
        Field baseUrl = ServiceManager.class.getDeclaredField("baseUrl");
        baseUrl.setAccessible(true);
        baseUrl.set(null, server.serviceUrl());
        Intent bind = new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending");
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind,
                new ComponentName("com.android.vending", InAppBillingStandIn.class.getName()), billing);
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // an installed app is signed
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[] {new Signature(new byte[] {1})};
    }

    /** Starts the launcher activity, as the launcher does. */
    Activity launch() {
        return start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    @SuppressWarnings("unchecked")
    Activity start(Intent intent) {
        try {
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
            screens.add(activity);
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the app until an activity of the given class is on top, or the time is up; returns the top one. */
    Activity drive(Class<? extends Activity> until, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                start(next);
                continue;
            }
            if (top() != null && until.isInstance(top())) {
                return top();
            }
            Thread.sleep(20);
        }
        return top();
    }

    /** Starts the app and runs it until it rests on the lobby. */
    Dashboard lobby() throws InterruptedException {
        launch();
        Activity lobby = drive(Dashboard.class, 60000);
        assertTrue(describe(lobby) + screens + server.received(), lobby instanceof Dashboard);
        run(1000);
        return (Dashboard) lobby;
    }

    /** Runs the app (looper clock with the wall clock) for ms, starting the screens it opens. */
    void run(long ms) throws InterruptedException {
        run(ms, 1);
    }

    /** run(), the looper clock speed times as fast as the wall clock. */
    void run(long ms, int speed) throws InterruptedException {
        for (long end = System.currentTimeMillis() + ms; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20 * speed));
            drive(Activity.class, 1);
            Thread.sleep(20);
        }
    }

    /**
     * run() for the screens whose timers post to the main looper without pause: the app's clock
     * moves with the wall clock (100 ms at most a slice, so a busy machine slows it) until it has
     * moved ms, and the looper runs in slices.
     */
    void runInSlices(long ms) throws InterruptedException {
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        for (long end = SystemClock.uptimeMillis() + ms; SystemClock.uptimeMillis() < end; Thread.sleep(10)) {
            long now = System.currentTimeMillis();
            ShadowSystemClock.advanceBy(Duration.ofMillis(Math.min(now - clock, 100)));
            clock = now;
            for (long slice = System.currentTimeMillis() + 200; System.currentTimeMillis() < slice
                    && !main.isIdle() && main.getNextScheduledTaskTime().toMillis() <= SystemClock.uptimeMillis(); ) {
                main.runOneTask();
            }
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                start(next);
            }
        }
    }

    /** until() with runInSlices. */
    void untilInSlices(BooleanSupplier done, long ms) throws InterruptedException {
        for (long end = System.currentTimeMillis() + ms; !done.getAsBoolean(); runInSlices(50)) {
            assertTrue("timed out: " + describe(top()), System.currentTimeMillis() < end);
        }
    }

    /** A finger's tap on the view, with the app run in slices before and after it (as runInSlices). */
    void tapInSlices(View view) throws InterruptedException {
        runInSlices(900);
        finger(view, 1, 1);
        runInSlices(100);
    }

    /** Runs the app until done holds; fails with the screen on top when ms have passed. */
    void until(BooleanSupplier done, long ms) throws InterruptedException {
        for (long end = System.currentTimeMillis() + ms; !done.getAsBoolean(); run(50)) {
            assertTrue("timed out: " + describe(top()), System.currentTimeMillis() < end);
        }
    }

    /** The last request of that name the server received, or null. */
    JSONObject sent(String en) {
        JSONObject last = null;
        for (JSONObject message : server.received()) {
            if (message.optString("en").equals(en)) {
                last = message;
            }
        }
        return last;
    }

    /** A finger's tap on a button that acts on touch, once the screens' 800 ms tap guard has passed on the looper clock. */
    void tap(View view) throws InterruptedException {
        run(900);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
        finger(view, 1, 1);
        run(100);
    }

    /** A finger's tap at x, y on the view: down, and up 50 ms later. */
    static void finger(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    Activity top() {
        return screens.isEmpty() ? null : screens.get(screens.size() - 1);
    }

    /** The activity's name and its visible texts, and those of the dialog on top. */
    static String describe(Activity activity) {
        StringBuilder out = new StringBuilder(activity.getClass().getSimpleName()).append(':');
        texts(activity.getWindow().getDecorView(), out);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing() && dialog.getWindow() != null) {
            out.append("\n  dialog ").append(dialog.getClass().getSimpleName()).append(':');
            texts(dialog.getWindow().getDecorView(), out);
        }
        return out.toString();
    }

    private static void texts(View v, StringBuilder out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.append(" [").append(((TextView) v).getText()).append(']');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                texts(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /** The app's screens close, as when it quits: the next start in this process begins afresh. */
    void quit() {
        for (int i = screens.size() - 1; i >= 0; i--) {
            screens.get(i).finish();
        }
        screens.clear();
    }

    void stop() {
        quit();
        server.stop();
    }
}
