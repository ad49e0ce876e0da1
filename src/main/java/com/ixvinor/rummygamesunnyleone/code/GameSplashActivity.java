/*
 * Runs the launch screen. onCreate binds the views and scales them from fixed design sizes, then
 * reads the notification and deep-link extras. If an instance is already running, it hands control
 * to that instance and finishes. Otherwise it posts the startup work as runnables on the main
 * looper: dashboard loading, then either the splash run or a no-internet dialog, then the token
 * fetch and the starter. The screen shows either a splash logo with a looping progress bar or the
 * facebook and guest buttons, and showSplashLogo and showLoginScreen swap between them. The helper
 * classes in this package share the activity's non-private fields, such as progressBar,
 * pendingIntent, startTime and the tracking data.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.provider.Settings;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;

import com.facebook.CallbackManager;
import com.ixvinor.rummygamesunnyleone.R;
import com.ixvinor.rummygamesunnyleone.fcm.NotifyUser;
import com.ixvinor.rummygamesunnyleone.game_utils.CommonData;
import com.ixvinor.rummygamesunnyleone.game_utils.GameTaskManagement;
import com.ixvinor.rummygamesunnyleone.game_utils.LoginHelper;
import com.ixvinor.rummygamesunnyleone.game_utils.Logger;
import com.ixvinor.rummygamesunnyleone.game_utils.PrefData;
import com.ixvinor.rummygamesunnyleone.game_utils.ServerManager;
import com.ixvinor.rummygamesunnyleone.game_utils.TrackingHelper;

import bolts.AppLinks;
import app.api.EventTracker;
import app.api.request.ServiceManager;
import app.dialog.NoInternetDialog;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Timer;
import java.util.regex.Pattern;

import okhttp3.OkHttpClient;

import org.json.JSONArray;
import org.json.JSONObject;

public class GameSplashActivity extends Activity {
    /**
     * Static, so every instance of the activity shares one client and its connection pool.
     */
    private static final OkHttpClient httpClient = new OkHttpClient();
    public static long launchTimestamp;
    boolean hasNotifyExtra;
    Rect screenBounds;
    private boolean loginFlag;
    private final int constantOne = 1;
    /**
     * Stays empty unless the launch intent carries the notification type extra; onCreate compares
     * it with "hourly".
     */
    String notiType = "";
    private boolean progressStarted = false;
    private boolean splashShown = false;
    private boolean loginScreenShown = false;
    private TextView versionText;
    private ImageView logoImage;
    ProgressBar progressBar;
    /**
     * Installed on both login buttons by setTouchListeners.
     */
    private View.OnTouchListener touchListener = new GameSplashTouchListener(this);
    //Layout Widgets
    private ConstraintLayout splashHolder;
    private LinearLayout buttonContainer;
    private ImageView stackImage;
    TextView freeChipsText;
    private TextView freeChips2Text;
    private TextView freeChips3Text;
    Button facebookButton;
    private TextView freeChips4Text;
    private FrameLayout orContainer;
    private ImageView dividerLine;
    private TextView orText;
    Button guestButton;
    private TextView imageInfoText;
    TextView typeText;
    TextView hbText;
    /**
     * Last pair returned by setLayoutSize, copied into layoutWidth and layoutHeight.
     */
    int[] layoutSize = new int[2];
    private int layoutWidth, layoutHeight;
    Context context;
    CommonData gameHelper;
    /**
     * Request code for the app settings screen opened after a permanent denial; onActivityResult
     * re-checks permissions when it comes back with this code.
     */
    private final int permissionRequestCode = 111;
    CallbackManager callbackManager;
    /**
     * Static and shared across instances: onCreate treats a non-null value as a sign that the app
     * is already open, and initCallback assigns it.
     */
    public static EventTracker callback;
    boolean isFirstLaunch;
    Timer loginTimer;
    private Timer progressTimer;
    /**
     * True between onResume and onPause.
     */
    public static boolean isResumed;
    NoInternetDialog popupDialog;
    /**
     * onRequestPermissionsResult fills permissionGrantedEvent and permissionDeniedEvent; every
     * field here starts null.
     */
    TrackingHelper.TrackingData loginEvent = null, gameLaunchEvent = null, serverEvent = null, permissionGrantedEvent = null, permissionDeniedEvent = null,
            extraEvent = null;
    private TrackingHelper.TrackingData facebookEvent = null, guestEvent = null;
    /**
     * Launched by startDashboard, so it must be set before that call.
     */
    Intent pendingIntent;
    private JSONArray notificationArray = new JSONArray();
    /**
     * Base for the elapsed seconds reported in tracking events; each timed event resets startTime,
     * so the next one measures from that event.
     */
    long startTime = 0, lastEventTime = 0;

    /**
     * Logs a base64 SHA digest of each signing certificate of the installed package; a missing
     * package or digest algorithm is logged and ends the loop.
     */
    void printKeyHashes() {
        try {
            PackageInfo info = this.getPackageManager().getPackageInfo(this.getPackageName(),
                    PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());

                Logger.logError("GameSplashActivity", "KEYYYYYYYYYY>>>>>>>>" + Base64.encodeToString(md.digest(), Base64.DEFAULT));
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            Logger.logError("GameSplashActivity", "On NameNotFoundException" + e.getMessage());
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            Logger.logError("GameSplashActivity", "On NoSuchAlgorithmException" + e.getMessage());
        }
    }

    @Override
    public void finish() {
        super.finish();
        // The static callback is removed only while it is still the one this instance created, so
        // a callback set later by a newer instance's initCallback stays registered.
        gameHelper.dismissDialogsFor(context);
        if (callback == ownCallback) {
            gameHelper.removeListener(callback);
            callback = null;
        }
        context = null;
        // Stops the 10 ms progress timer so it stops firing once the activity has finished.
        cancelProgressTimer();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        System.exit(0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommonData.setFullScreen(this);
        // Created before any login flow so that onActivityResult can hand results to it.
        callbackManager = CallbackManager.Factory.create();
        setContentView(R.layout.splash_screen_main);
        try {
            View rootView = findViewById(android.R.id.content);
            // Queued on the content view instead of run now, so it executes after setContentView
            // and the rest of this message have finished.
            ViewSizeReporter sizeReporter = new ViewSizeReporter(this, rootView);
            rootView.post(sizeReporter);
        } catch (Exception e) {
            e.printStackTrace();
        }

        context = this;
        // initPrefs must come first, because initViews and setupLayout scale every size through
        // gameHelper.
        initPrefs();
        initViews();
        setupLayout();
        applyTextStyles();
        Intent intent = getIntent();
        try {
            Logger.logError("GameSplashActivity", "Checking for notiData...........!");
            // A malformed allData string throws here, and the catch then also skips reading
            // notiType and clearing notifications.
            if (intent.hasExtra("allData")) {
                gameHelper.configJson = new JSONObject(intent.getStringExtra("allData"));
                Logger.logError("GameSplashActivity", "We found notification data " + gameHelper.configJson);
            }
            if (intent.hasExtra(NotifyUser.notiTypeKey)) {
                notiType = intent.getStringExtra(NotifyUser.notiTypeKey);
            }
            // Cancels every notification this app has posted.
            NotificationManager nSM = ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE));
            if (nSM != null) {
                nSM.cancelAll();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // A non-null static callback or dashboard tracker means an instance is already
            // running. The notification is forwarded to it: "checkNotiData" when allData was read
            // and a dashboard tracker exists, else "openHourly" for the hourly type. This
            // duplicate then finishes without running the rest of onCreate.
            if (GameSplashActivity.callback != null || Dashboard.eventTracker != null) {
                Logger.logError("GameSplashActivity", "App already opened............!");
                if (gameHelper.configJson != null && Dashboard.eventTracker != null) {
                    Dashboard.eventTracker.onEvent("checkNotiData", "");
                } else if (notiType.equals("hourly")) {
                    if (Dashboard.eventTracker != null) {
                        Dashboard.eventTracker.onEvent("openHourly", "");
                    }
                }
                gameHelper.showDefaultLoader();
                finish();
                return;
            } else {
                if (notiType.equals("hourly")) {
                    // On a fresh launch, an hourly notification marks an update as required before
                    // the dashboard loads.
                    gameHelper.isUpdateRequired = true;
                }
                loadDashboard();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Calls the application's onCreate by hand when the lifecycle flag is still unset.
            if (!PrefData.lifecycleRegistered) {
                GameSplashActivity.this.getApplication().onCreate();
            }
        } catch (Exception e) {
            Logger.logException("GameSplashActivity", "111 onCreate ", e);
        }
        // Sets the static callback; onResume then registers it with gameHelper.
        initCallback();
        setTouchListeners();
        //set App version
        try {
            PackageInfo pInfo = this.getPackageManager().getPackageInfo(this.getPackageName(),
                    0);
            String version = pInfo.versionName;
            int currentvc = pInfo.versionCode;
            // Example: versionName 1.2 with versionCode 15 shows as V-1.2.15.
            versionText.setText("V-" + version + "." + currentvc);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            Handler startupHandler = new Handler();
            startupHandler.post(new GameVersionLoader(this));
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // Set before parsing, so it is true even if reading the app link throws.
            deepLinkHandled = true;

            Uri uri = AppLinks.getTargetUrlFromInboundIntent(this, getIntent());

            if (uri != null) {
                Logger.logError("GameSplashActivity", "App Link Target URL: " + uri.toString());
            }
            hasNotifyExtra = intent.hasExtra(NotifyUser.fromNotiKey);
            Logger.logError("GameSplashActivity", "Noti type = " + notiType);
        } catch (Exception e) {
            e.printStackTrace();
        }

        startTime = SystemClock.elapsedRealtime();
        lastEventTime = startTime;
        try {
            Intent data = getIntent();
            String action = data.getAction();
            // Only a VIEW intent carries a referral link. Its id parameter is stored as the refer
            // code and split on dashes to pick the invite source.
            if (Intent.ACTION_VIEW.equals(action)) {
                Uri uri = getIntent().getData();
                gameHelper.updateUrl = uri.getQueryParameter("id");
                PrefData.setReferCode(gameHelper.updateUrl);
                Logger.logError("GameSplashActivity", "giftCode is " + gameHelper.updateUrl);

                // Example: id ABC-WP splits into ABC and WP, giving af_invited_whatsapp, while a
                // second part other than MG or WP keeps af_invited_fb. An id with no dash has no
                // index 1, so the access throws into the catch after the fallback is already set.
                String[] refCodeArray = gameHelper.updateUrl.split(Pattern.quote("-"));
                inviteSource = "af_invited_fb";
                if (refCodeArray[1].equalsIgnoreCase("MG")) {
                    inviteSource = "af_invited_messenger";

                } else if (refCodeArray[1].equalsIgnoreCase("WP")) {
                    inviteSource = "af_invited_whatsapp";
                }
            } else {
                Logger.logError("GameSplashActivity", "giftCode not found.........! " + getIntent().getAction());
            }
            CommonData.startTime = SystemClock.elapsedRealtime();
        } catch (Exception e) {
            Logger.logException("GameSplashActivity", "Intent Filter key getting error  == EXP == ", e);
        }


        // A "-" network type leads to the no-internet dialog instead of posting the splash run.
        if (gameHelper.getNetworkType().equals("-")) {
            showGameDialog();
        } else {
            final Handler openDashboardHandler = new Handler();
            openDashboardHandler.post(new RunSplashRunnable(this));
        }

        // Posted whatever the network state; they run after the runnables queued earlier in
        // onCreate, in post order.
        new Handler().post(new FetchTokenRunnable(this));
        new Handler().post(new GameSplashStarter(this));
    }

    /**
     * Set from the referral id's second dash-separated part in onCreate; stays empty when the
     * launch is not a VIEW intent.
     */
    String inviteSource = "";

    private void setupLayout() {
        // Release builds hide the info panel.
        if (ServerManager.isRelease) {
            findViewById(R.id.clInfo).setVisibility(View.GONE);
        }
        // Each setLayoutSize call overwrites layoutWidth and layoutHeight, so each view reads them
        // right after its own call. The hero takes 635x720, then the other views take 200x179,
        // 521x102, 457x4 and 302x94 in turn.
        setLayoutSize(635, 720);
        View heroView = findViewById(R.id.ivSunny);
        // The LayoutParams objects are changed in place, without a setLayoutParams call, before
        // the views are first laid out.
        ConstraintLayout.LayoutParams sl = (ConstraintLayout.LayoutParams) heroView.getLayoutParams();
        sl.width = layoutWidth;
        sl.height = layoutHeight;

        setLayoutSize(200, 179);
        LinearLayout.LayoutParams ivsl = (LinearLayout.LayoutParams) stackImage.getLayoutParams();
        ivsl.width = layoutWidth;
        ivsl.height = layoutHeight;
        LinearLayout.LayoutParams fcl = (LinearLayout.LayoutParams) freeChipsText.getLayoutParams();
        fcl.topMargin = gameHelper.scaleByWidth(5);
        LinearLayout.LayoutParams fc12 = (LinearLayout.LayoutParams) freeChips2Text.getLayoutParams();
        // A negative scaled margin pulls the second free-chips line up toward the first.
        fc12.topMargin = gameHelper.scaleByWidth(-10);

        setLayoutSize(521, 102);
        LinearLayout.LayoutParams fb = (LinearLayout.LayoutParams) facebookButton.getLayoutParams();
        fb.width = layoutWidth;
        fb.height = layoutHeight;
        fb.topMargin = gameHelper.scaleByWidth(20);
        LinearLayout.LayoutParams ol = (LinearLayout.LayoutParams) orContainer.getLayoutParams();
        ol.topMargin = gameHelper.scaleByWidth(10);
        ol.bottomMargin = gameHelper.scaleByWidth(30);

        setLayoutSize(457, 4);
        FrameLayout.LayoutParams div = (FrameLayout.LayoutParams) dividerLine.getLayoutParams();
        div.width = layoutWidth;
        div.height = layoutHeight;
        setLayoutSize(302, 94);
        LinearLayout.LayoutParams glb = (LinearLayout.LayoutParams) guestButton.getLayoutParams();
        glb.width = layoutWidth;
        glb.height = layoutHeight;
        // Posted, so the chip text update runs after onCreate returns.
        Handler mUpdateChips = new Handler();
        mUpdateChips.post(new SplashChipsUpdater(this));
    }

    private void applyTextStyles() {
        gameHelper.applyTextStyle(imageInfoText, 17);
        gameHelper.applyTextStyle(typeText, 17);
        gameHelper.applyTextStyle(hbText, 17);

        gameHelper.applyButtonStyle(facebookButton, 26);
        gameHelper.applyButtonStyle(guestButton, 24);
        gameHelper.applyTextStyle(orText, 18);
        gameHelper.applyTextStyle(freeChipsText, 28);
        gameHelper.applyTextStyle(freeChips2Text, 28);
        gameHelper.applyTextStyle(freeChips3Text, 18);
        gameHelper.applyTextStyle(freeChips4Text, 18);
        // Both large free-chips lines get the same two-colour gradient.
        CommonData.applyGradient(freeChipsText, getResources().getColor(R.color.gradient_1), getResources().getColor(R.color.gradient_2));
        CommonData.applyGradient(freeChips2Text, getResources().getColor(R.color.gradient_1), getResources().getColor(R.color.gradient_2));
    }

    private void setTouchListeners() {
        guestButton.setOnTouchListener(touchListener);
        facebookButton.setOnTouchListener(touchListener);
    }

    private void initViews() {
        buttonContainer = (LinearLayout) findViewById(R.id.llSPButton);
        stackImage = (ImageView) findViewById(R.id.ivStack);
        freeChipsText = (TextView) findViewById(R.id.tvGetFreeChips);
        freeChips2Text = (TextView) findViewById(R.id.tvGetFreeChips2);
        freeChips3Text = (TextView) findViewById(R.id.tvGetFreeChips3);
        facebookButton = (Button) findViewById(R.id.btnSPFB);
        freeChips4Text = (TextView) findViewById(R.id.tvGetFreeChips4);
        orContainer = (FrameLayout) findViewById(R.id.frmOrTextContainer);
        dividerLine = (ImageView) findViewById(R.id.ivLine);
        orText = (TextView) findViewById(R.id.tvOrText);
        guestButton = (Button) findViewById(R.id.btnSPGuest);
        imageInfoText = (TextView) findViewById(R.id.tvImgInfo);
        typeText = (TextView) findViewById(R.id.tvType);
        hbText = (TextView) findViewById(R.id.tvHB);
        versionText = (TextView) findViewById(R.id.appversion);
        freeChipsText = (TextView) findViewById(R.id.tvGetFreeChips);
        Drawable chipDrawable = getResources().getDrawable(R.drawable.chips_icon);
        // setCompoundDrawables draws with the bounds exactly as set, so the icon needs explicit
        // bounds, here a 50x50 design size scaled by width.
        chipDrawable.setBounds(0, 0, gameHelper.scaleByWidth(50), gameHelper.scaleByWidth(50));
        freeChipsText.setCompoundDrawables(chipDrawable, null, null, null);
        freeChipsText.setCompoundDrawablePadding(gameHelper.scaleByWidth(10));

        // A left padding of a scaled 90 shifts the facebook button's text to the right.
        facebookButton.setPadding(gameHelper.scaleByWidth(90), 0, 0, 0);

        splashHolder = (ConstraintLayout) findViewById(R.id.clSplashHolder);
        logoImage = (ImageView) findViewById(R.id.ivSplashLogo);
        progressBar = (ProgressBar) findViewById(R.id.proSplash);

        setLayoutSize(1280, 720);
        ConstraintLayout.LayoutParams ci = (ConstraintLayout.LayoutParams) logoImage.getLayoutParams();
        ci.width = layoutWidth;
        ci.height = layoutHeight;

        setLayoutSize(1190, 60);
        ConstraintLayout.LayoutParams pi = (ConstraintLayout.LayoutParams) progressBar.getLayoutParams();
        pi.width = layoutWidth;
        pi.height = layoutHeight;

        // A saved login type, such as the guest type stored by guestLogin, goes straight to the
        // splash logo; an empty one shows the login buttons.
        if (!PrefData.getLoginType().equalsIgnoreCase("")) {
            showSplashLogo();
        } else {
            showLoginScreen();
        }

    }

    /**
     * Starts the progress timer, then cancels any pending login timer so its task cannot fire
     * while the splash is showing.
     */
    final void showSplashLogo() {
        startProgressTimer();
        splashHolder.setVisibility(View.VISIBLE);
        buttonContainer.setVisibility(View.INVISIBLE);
        if (loginTimer != null) {
            loginTimer.cancel();
            loginTimer = null;
        }
        if (!splashShown) {
            splashShown = true;
        }
    }

    final void showLoginScreen() {
        Logger.logError("GameSplashActivity", "Show login called");
        // Any pending login timer is replaced, so only the newest schedule fires.
        if (loginTimer != null) {
            loginTimer.cancel();
            loginTimer = null;
        }
        loginTimer = new Timer();
        // The delay is currentTurn seconds, or 1 ms when currentTurn is zero or negative; for
        // example, 5 gives 5000 ms.
        loginTimer.schedule(new SplashTimerTask(this), gameHelper.currentTurn <= 0 ? 1 : gameHelper.currentTurn * 1000);
        gameHelper.dismissLoader();
        buttonContainer.setVisibility(View.VISIBLE);
        splashHolder.setVisibility(View.INVISIBLE);
        // Stops the progress loop, since the splash holder is now hidden.
        cancelProgressTimer();
        if (!loginScreenShown) {
            loginScreenShown = true;
        }
    }

    final void startProgressTimer() {
        if (!progressStarted) {
            progressStarted = true;
        }
        // Cancelling first means repeated calls never leave two timers driving the bar.
        cancelProgressTimer();
        progressTimer = new Timer();
        // Fires at once and then every 10 ms at a fixed rate; a Timer runs its tasks on its own
        // background thread.
        progressTimer.scheduleAtFixedRate(new DelayedActivityTask(this), 0, 10);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The facebook callback manager sees every result first; the settings screen's code then
        // triggers a permission re-check.
        callbackManager.onActivityResult(requestCode, resultCode, data);
        if (requestCode == permissionRequestCode) {
            recheckPermissions();
        }
    }

    private void cancelProgressTimer() {
        if (progressTimer != null) {
            progressTimer.cancel();
            progressTimer = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            CommonData.runAsync(getWindow().getDecorView().getRootView());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Same ownership check as in finish, so the shared callback is cleared only when it
        // belongs to this instance.
        if (callback == ownCallback) {
            gameHelper.removeListener(callback);
            callback = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        isResumed = false;
        // Stamps the shared time 300 ms ahead of now, as onResume also does.
        CommonData.lastTime = SystemClock.elapsedRealtime() + 300;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Logger.logError("GameSplashActivity", "onRequestPermissionsResult call");
        // Only request code 1 is handled here; code 111 returns through onActivityResult.
        if (requestCode == 1) {
            if (grantResults.length > 0) {
                Logger.logError("GameSplashActivity", " grantResults.length > 0 " + grantResults.length);
                // Each result is handled separately. A request for several permissions can
                // therefore both re-ask and proceed, and every granted entry posts
                // proceedAfterPermission once.
                for (int pos = 0; pos < grantResults.length; pos++) {
                    if (grantResults[pos] != PackageManager.PERMISSION_GRANTED) {
                        permissionDeniedEvent = new TrackingHelper.TrackingData();
                        permissionDeniedEvent.setLabel("access_phone_call");
                        permissionDeniedEvent.setOption("try_again_popup");
                        // On Android M and above, when no rationale should be shown for the first
                        // permission, the app settings screen opens with code 111. Otherwise the
                        // request repeats through recheckPermissions, which is always the path
                        // below M.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[0])) {
                            Logger.logError("GameSplashActivity", "Permanently denied.....!");
                            startActivityForResult(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + context.getPackageName())), permissionRequestCode);
                        } else {
                            Logger.logError("GameSplashActivity", "permissions isn't granted ask again");
                            recheckPermissions();
                        }
                    } else {
                        Logger.logError("GameSplashActivity", "Granted");
                        permissionGrantedEvent = new TrackingHelper.TrackingData();
                        permissionGrantedEvent.setLabel("access_phone_call");
                        permissionGrantedEvent.setAction("yes");
                        // Elapsed seconds, rounded down: 4500 ms gives "4". Both timestamps then
                        // restart from now.
                        permissionGrantedEvent.setValue((SystemClock.elapsedRealtime() - startTime) / 1000 + "");
                        lastEventTime = startTime = SystemClock.elapsedRealtime();
                        proceedAfterPermission();
                    }
                }
            }
        }
    }

    final void proceedAfterPermission() {
        final Handler proceedHandler = new Handler();
        // Posted, so the follow-up work runs after the permission callback returns.
        proceedHandler.post(new SplashReportRunnable(this));
    }

    /**
     * Shows the splash and saves guest as the login type, so the next launch opens on the splash.
     * It then sends the guest login payload as an SP event and records timing events. Any
     * exception is swallowed after the splash is already showing.
     */
    final void guestLogin(boolean isAuto) {
        try {
            showSplashLogo();
            PrefData.setLoginType("guest");
            JSONObject jsonObject = LoginHelper.getGuestLoginData();
            CommonData.dataHelper.emit("SP", jsonObject);
            // Auto logins send an extra auto_login event before the regular login event.
            if (isAuto) {
                TrackingHelper.TrackingData ath = new TrackingHelper.TrackingData();
                ath.setLabel("login");
                ath.setOption("guest");
                ath.setAction("auto_login");
                TrackingHelper.sendTrackEventObject(ath.getData());
            }
            TrackingHelper.TrackingData th = new TrackingHelper.TrackingData();
            th.setLabel("login");
            th.setOption("guest");
            th.setName(PrefData.getSavedUserId());
            // Same elapsed-seconds rule as the permission event; resetting startTime makes
            // sendLoginEvents time only the gap after this event.
            th.setValue((SystemClock.elapsedRealtime() - startTime) / 1000 + "");
            startTime = SystemClock.elapsedRealtime();
            ServiceManager.trackEvent(GameSplashActivity.this, th.getData());
            sendLoginEvents();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * finish drops this instance's callback, clears context and stops the progress timer.
     * gameHelper outlives it, so the loader can still be dismissed afterwards.
     */
    final void startDashboard() {
        startActivity(pendingIntent);
        finish();
        gameHelper.dismissLoader();
    }

    /**
     * Records the server login as seconds since startTime and resets startTime, then records the
     * loading start with no value.
     */
    final void sendLoginEvents() {
        TrackingHelper.TrackingData ft = new TrackingHelper.TrackingData();
        ft.setLabel("server");
        ft.setOption("sent_client");
        ft.setAction("login");
        ft.setValue((SystemClock.elapsedRealtime() - startTime) / 1000 + "");
        startTime = SystemClock.elapsedRealtime();
        ServiceManager.trackEvent(GameSplashActivity.this, ft.getData());
        TrackingHelper.TrackingData tg = new TrackingHelper.TrackingData();
        tg.setLabel("game_launch");
        tg.setOption("loading_start");
        ServiceManager.trackEvent(GameSplashActivity.this, tg.getData());
    }

    /**
     * scaleDimensions returns a width and height pair; callers read layoutWidth and layoutHeight
     * before the next call overwrites them.
     */
    public void setLayoutSize(int w, int h) {
        layoutSize = gameHelper.scaleDimensions(w, h);
        layoutWidth = layoutSize[0];
        layoutHeight = layoutSize[1];
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // CommonData.hideSystemUi runs on every focus change, whether focus is gained or lost.
        CommonData.hideSystemUi(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        isResumed = true;
        // Registers the static callback again each time the activity resumes.
        gameHelper.addListener(callback, context);
        CommonData.lastTime = SystemClock.elapsedRealtime() + 300;
    }

    public static boolean deepLinkHandled;

    int retryCount = 0;

    /**
     * Clears the loader and any popup, replaces a showing no-internet dialog with a new one, and
     * shows it.
     */
    public void showGameDialog() {
        gameHelper.dismissLoader();
        gameHelper.dismissPopup();
        if (popupDialog != null && popupDialog.isShowing()) {
            popupDialog.dismissIfShowing();
        }
        popupDialog = new NoInternetDialog(context, new InternetCheckCallback(this));
        popupDialog.showIfActive();
    }

    public void recheckPermissions() {
        final Handler recheckHandler = new Handler();
        // Posted to the main looper, so callers such as the permission callback return before the
        // check runs.
        recheckHandler.post(new PermissionCheckRunnable(this));
    }

    public void initPrefs() {
        context = this;
        gameHelper = CommonData.getInstance(context);
        // On a fresh launch the static callback is still null here, because initCallback runs
        // later in onCreate.
        gameHelper.addListener(callback, context);
    }

    public void loadDashboard() {
        final Handler loadHandle = new Handler();
        // Posted, so the dashboard loading runs after onCreate returns.
        loadHandle.post(new GameSplashRunnable(this));
    }

    /**
     * Starts the task service of this launch, so removing the app's task stores the kill and
     * session records that the next launch sends.
     */
    final void continueLaunch() {
        startService(new Intent(this, GameTaskManagement.class));
    }

    private EventTracker ownCallback;

    public void initCallback() {
        // The instance keeps its own reference so that finish and onDestroy can tell whether the
        // static callback still belongs to it.
        callback = ownCallback = new SplashEventHost(this);
    }

    public static class SplashAsyncTask extends AsyncTask<Void, Long, Boolean> {
        protected Boolean doInBackground(Void... arg0) {
            throw new AbstractMethodError();
        }
    }
}
