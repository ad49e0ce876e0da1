/*
 * Runs the main dashboard screen with its game-mode buttons, profile, chip balances, offers and
 * settings panel. In onCreate it inflates the layout, sizes every widget from fixed design units
 * through CommonData scaling, and applies localized text and language-specific button art. Taps go
 * through debounced touch and click handlers to runnables posted on a Handler. Server-driven
 * values held in CommonData become offer, stake-tier, profile and badge views. Several
 * java.util.Timer countdowns and a static frame timer for the tutorial hand run off the UI thread,
 * each start method cancels the timer it replaces, and finish tears down all timers, handlers and
 * static references.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.animation.LayoutTransition;
import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.facebook.CallbackManager;
import com.ixvinor.rummygamesunnyleone.R;
import com.ixvinor.rummygamesunnyleone.game_utils.AppsFlyerTracker;
import com.ixvinor.rummygamesunnyleone.game_utils.CommonData;
import com.ixvinor.rummygamesunnyleone.game_utils.DownloadImageHelper;
import com.ixvinor.rummygamesunnyleone.game_utils.EventSender;
import com.ixvinor.rummygamesunnyleone.game_utils.ImageUtils;
import com.ixvinor.rummygamesunnyleone.game_utils.LocalizedStrings;
import com.ixvinor.rummygamesunnyleone.game_utils.Logger;
import com.ixvinor.rummygamesunnyleone.game_utils.NumberFormatUtils;
import com.ixvinor.rummygamesunnyleone.game_utils.PrefData;
import com.ixvinor.rummygamesunnyleone.game_utils.ProgressBarView;
import com.ixvinor.rummygamesunnyleone.game_utils.SessionData;
import com.ixvinor.rummygamesunnyleone.game_utils.TrackingHelper;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;

import org.json.JSONArray;
import org.json.JSONObject;

import app.purchase.BillingActivity;
import app.purchase.PurchaseListener;
import app.purchase.billing.IabResult;
import app.purchase.billing.Inventory;
import app.purchase.billing.Purchase;
import app.dialog.BootedOutDialog;
import app.dialog.ClaimPrizeDialog;
import app.dialog.FriendTableDialog;
import com.ixvinor.rummygamesunnyleone.game_utils.GlobalAlertDialog;
import shared.game.ui.dialog.InfoDialog;
import app.dialog.MaintenanceWaitingDialog;
import app.dialog.MeetSunnyQuestDialog;
import app.dialog.PaymentFailDialog;
import app.dialog.QuestDialog;
import app.dialog.RefererBonusDialog;
import app.dialog.SettingsDialog;
import app.dialog.SubmitWinnerDialog;
import app.api.EventTracker;

/**
 * Serves as its own View.OnTouchListener, View.OnClickListener and PurchaseListener, so every view
 * registered in setClickListeners and every billing callback from BillingActivity arrives at this
 * one instance; getPurchaseListener hands the same object back to the billing base class.
 */
public class Dashboard extends BillingActivity implements View.OnTouchListener, View.OnClickListener, PurchaseListener {
    /**
     * Static handle to the live screen, set first thing in onCreate by initCommonData and set back
     * to null in finish; it is also the context given to commonData.addListener and
     * AppsFlyerTracker.trackEventWithParams.
     */
    public static Context appContext;
    /**
     * Static tracker created in initPurchaseListener and registered with CommonData in onCreate
     * and again on every onResume; finish unregisters it and sets it to null.
     */
    public static EventTracker eventTracker;
    public static boolean sessionFlag;
    /**
     * One frame timer shared by every caller of the static tutorial helpers, so starting or
     * stopping any hand animation cancels whichever one was running before.
     */
    static Timer animTimer;
    /**
     * Frame position for the tutorial hand, reset to 0 by startTutorialAnimation before a new
     * timer is scheduled.
     */
    static int animIndex;
    /**
     * Five hand frames used when startTutorialAnimation is called with left set to true; frame 0
     * is shown at once, before the timer starts.
     */
    private static final int[] leftTutorialFrames = {
            R.drawable.tut_click_left_01,
            R.drawable.tut_click_left_02,
            R.drawable.tut_click_left_03,
            R.drawable.tut_click_left_04,
            R.drawable.tut_click_left_05
    };
    /**
     * Five hand frames used when left is false.
     */
    private static final int[] rightTutorialFrames = {
            R.drawable.tut_click_right_01,
            R.drawable.tut_click_right_02,
            R.drawable.tut_click_right_03,
            R.drawable.tut_click_right_04,
            R.drawable.tut_click_right_05
    };
    /**
     * Output of applyScale, overwritten on every call, so each caller reads the pair straight
     * after its own applyScale call.
     */
    int scaledWidth;
    int scaledHeight;
    CommonData commonData;
    /**
     * Created in onCreate before the layout is set, so it exists before onActivityResult can
     * forward anything to it.
     */
    CallbackManager callbackManager;
    SessionData sessionData;
    FrameLayout tableFrame;
    private LinearLayout buttonLayout;
    GlobalAlertDialog globalAlertDialog;
    BootedOutDialog bootedOutDialog;
    SettingsDialog settingsDialog;
    RefererBonusDialog refererBonusDialog;
    private PaymentFailDialog paymentFailDialog;
    QuestDialog questDialog;
    MeetSunnyQuestDialog meetSunnyDialog;
    ClaimPrizeDialog claimPrizeDialog;
    FriendTableDialog privateTableDialog;
    MaintenanceWaitingDialog maintenanceDialog;
    SubmitWinnerDialog submitWinnerDialog;
    InfoDialog infoDialog;
    ImageView profilePic, handImage;
    private ImageView chips1Image, increaseBtn, decreaseBtn;
    TextView userNameText, userChipsText, userCoinText;
    private TextView pointsPerGameText, pointsPerGame1Text;
    Button buyChipsBtn, freeChipsBtn, playNowBtn, miniGamesBtn, settingsBtn;
    AlarmManager alarmManager;
    /**
     * Starting values stored by startLimitTimer and startBonusTimer for the tasks those timers run
     * every 1000 ms.
     */
    long limitTimeLeft = 0, bonusTimeLeft = 0;
    boolean isProcessing = false;
    boolean isEnabled = true;
    int retryCount = 0;
    TextView infoText, infoText1, offerTimeText, artTimeText, dasArtTimeText, offerClaimedText, freeChipsNotiText, mmTimeText;
    /**
     * Stake per game of the selected boot tier, taken from that tier's cpp field.
     */
    long recommendedCpp;
    ConstraintLayout offersLayout, dasArtLayout, artTimeLayout;
    ConstraintLayout setNotLayout, setFeedLayout, setTermsLayout, setHelpLayout, setPrivacyLayout, setLayout;
    private ConstraintLayout settingsPopup, settingsTop;
    TextView tutPopupText, tutPopupInfoText;
    private ImageView tutPopArrow, tutSunnyImage;
    ConstraintLayout settingsHolder, playNowNew1Layout, hotShotLayout, hotShotTopLayout;
    private ImageView setNotIcon, setFeedIcon, setHelpIcon, setPrivacyIcon, setTermsIcon, setIcon;
    private TextView setNotText, setFeedText, setHelpText, setPrivacyText, setTermsText, setText;
    Button lanBtn1, lanBtn2, lanBtn3, lanBtn4, lanBtn5, lanBtn6;
    private TextView lanTitleText;
    private TextView setNotCountText, setFeedCountText, notMainCountText;
    TextView hotShotText;
    Button playWithFriendBtn, buddyBtn, videoBtn, infoBtn, newPlayNowBtn, callbreakBtn, dealModeBtn, offlineModeBtn, poolModeBtn, betModeBtn, newPlayNow1Btn, hotShotButton;
    Button artTimeBtn;
    private ImageView offerBackImage, offerSpinnerImage, dasArtBackImage;
    ImageView hotShotImage, hotShotTopImage, artTimeImage, collectImage1, collectImage2;
    FrameLayout meetSunnyLayout;
    ConstraintLayout playNowNewLayout;
    LinearLayout playNowPoints1Layout;
    ProgressBarView progressDots;
    TextView collectText;
    /**
     * Frame of the pressed view in its parent's coordinates, captured on ACTION_DOWN and tested on
     * ACTION_UP.
     */
    private Rect touchBounds;

    ConstraintLayout tutSunnyHolder;
    /**
     * Replaced in resetSession; finish removes its queued work and sets it to null.
     */
    Handler mainHandler;
    /**
     * Posts tap and back-press work; created lazily wherever it is first needed, and emptied by
     * onBackPressed and onTouch before posting so only the newest action stays queued.
     */
    private Handler uiHandler;

    /**
     * Boot tiers parsed from commonData.serverKey; each entry carries cpp, lBound and uBound.
     */
    JSONArray bootValues;

    /**
     * Login type saved by resetSession just before the stored one is blanked.
     */
    String savedLoginType;
    /**
     * bootIndex is the selected tier and bootMax the last valid index, length minus one, so -1 for
     * an empty tier list; blinkTime comes from the offer's BlinkTimer or is 0.
     */
    int bootIndex = 0, bootMax = 0, blinkTime = 0, baseMargin;

    /**
     * Purchase tracking payload, sent with the tag cancel or successful; onExpectPurchaseResponse
     * builds it from the developer payload when it is still null.
     */
    JSONObject purchaseInfo;

    private long lastTouchTime = 0;

    /**
     * Image values placed in the hourly and daily notification payloads; both start empty.
     */
    String hourlyImage = "", dailyImage = "";

    ProgressBar offerProgressBar;

    /**
     * Each timer belongs to its start method, which cancels the previous one first, and all five
     * are cancelled in finish.
     */
    Timer offerTimer, limitTimer, bonusTimer, maintenanceTimer, winnerTimer;
    long offerTimeLeft = 0, maintenanceTimeLeft = 0;

    /**
     * Cancelled in finish when set.
     */
    private GameSplashActivity.SplashAsyncTask splashTask;
    EventTracker pendingTracker;
    /**
     * True between onResume and onPause.
     */
    boolean isForeground = false;

    /**
     * When not empty, onResume loads this URL into tableFrame.
     */
    String pendingUrl = "";
    String pendingTag = "";

    boolean pendingFlag = false;
    int spinnerIndex = 0;
    /**
     * One listener shared by all six language buttons; updateSettingsLanguage detaches it from the
     * button of the current language.
     */
    private View.OnClickListener languageClickListener = new LanguageClickListener(this);
    /**
     * Guards the settings panel: showSettingsPanel returns early while it is set, and
     * hideSettingsPanel does nothing while it is clear.
     */
    boolean isOverlayShown = false;
    /**
     * Array returned by commonData.scaleDimensions; index 0 is the width and index 1 the height.
     */
    int[] scaledSize = new int[2];
    /**
     * Starting value for the winner countdown, clamped to at least 0 by startWinnerTimer.
     */
    long winnerTimeLeft = 0;


    /**
     * Calls super.finish first, then releases everything the screen holds statically or on other
     * threads: dialogs, the static context and tracker, both handlers, the splash task, the five
     * countdown timers and the tutorial hand timer. All of it sits in one try, so an exception at
     * any step is printed and the steps after it are skipped.
     */
    @Override
    public void finish() {

        super.finish();
        try {
            // Receives appContext, so it has to run before the next line clears it.
            commonData.dismissDialogsFor(appContext);
            appContext = null;
            commonData.removeListener(eventTracker);
            eventTracker = null;
            if (mainHandler != null) {
                // A null token removes every pending callback and message, so nothing queued
                // earlier runs after finish.
                mainHandler.removeCallbacksAndMessages(null);
                mainHandler = null;
            }
            if (paymentFailDialog != null && paymentFailDialog.isShowing()) {
                paymentFailDialog.dismissSafely();
            }
            if (uiHandler != null) {
                uiHandler.removeCallbacksAndMessages(null);
                uiHandler = null;
            }
            if (splashTask != null) {
                splashTask.cancel(true);
            }
            if (limitTimer != null) {
                limitTimer.cancel();
                limitTimer = null;
            }
            if (bonusTimer != null) {
                bonusTimer.cancel();
                bonusTimer = null;
            }
            if (offerTimer != null) {
                offerTimer.cancel();
                offerTimer = null;
            }
            if (maintenanceTimer != null) {
                maintenanceTimer.cancel();
                maintenanceTimer = null;
            }
            if (winnerTimer != null) {
                winnerTimer.cancel();
                winnerTimer = null;
            }
            // Also cancels the static animTimer through stopAnimationAndHide.
            hideHandImage();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Forwards each activity result to the Facebook CallbackManager after BillingActivity has seen
     * it.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Back presses share the CommonData.lastTime debounce with taps but use a 500 ms window.
     * Example: a tap at 10000 ms stamps lastTime 10000; a back press at 10400 is dropped because
     * 400 is at most 500, while one at 10600 goes through.
     */
    @Override
    public void onBackPressed() {

        // ignore presses that follow the previous action too closely
        if (SystemClock.elapsedRealtime() - CommonData.lastTime <= 500L)
            return;
        if (uiHandler != null) {
            // Clearing first means a second accepted back press replaces a QuitGameRunnable that
            // has not run yet instead of queuing another.
            uiHandler.removeCallbacksAndMessages(null);
        } else {
            uiHandler = new Handler();
        }
        uiHandler.post(new QuitGameRunnable(this));
        // Stamped after posting, so the next back press or tap inside the window is ignored.
        CommonData.lastTime = SystemClock.elapsedRealtime();
    }

    /**
     * Handles views registered with setOnClickListener. The 800 ms debounce shares
     * CommonData.lastTime with touches, back presses and onResume, and the stamp is set before any
     * work, so a quick double tap plays one click sound and posts one DashboardClickRunnable.
     * Unlike onTouch, pending work on uiHandler is not cleared before posting.
     */
    @Override
    public void onClick(View v) {

        if (SystemClock.elapsedRealtime() - CommonData.lastTime <= 800L)
            return;
        CommonData.lastTime = SystemClock.elapsedRealtime();


        CommonData.managerHelper.playBtnClick();
        try {
            if (uiHandler == null) {
                uiHandler = new Handler();
            }
            // The routing for the tapped view happens later in DashboardClickRunnable, after this
            // method has returned.
            uiHandler.post(new DashboardClickRunnable(this, v));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Setup order matters: full-screen flags go on before the layout is set, initCommonData has to
     * run before initViews because view sizing calls commonData.scaleByWidth, and
     * initPurchaseListener has to create eventTracker before addListener registers it and before
     * intent extras are forwarded to it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        Logger.logError("Dashboard", "onCreate called................!");
        CommonData.doNothing();
        super.onCreate(savedInstanceState);
        CommonData.setFullScreen(this);
        callbackManager = CallbackManager.Factory.create();
        setContentView(R.layout.activity_dashboard);
        initCommonData();
        initViews();
        enableLayoutTransitions(buttonLayout);
        initPurchaseListener();
        // Registration is repeated on every onResume.
        commonData.addListener(eventTracker, appContext);
        Intent intent = getIntent();
        // An intent carrying both the en and data extras is replayed to the tracker as one event
        // named by en with data as its payload; if either extra is missing nothing is forwarded.
        if (intent.hasExtra("en") && intent.hasExtra("data")) {
            eventTracker.onEvent(intent.getStringExtra("en"), intent.getStringExtra("data"));

        }
        // A pending gameMode is sent once as an NCC event and then cleared, so coming back to this
        // screen does not send it again.
        if (!commonData.gameMode.equalsIgnoreCase("")) {
            eventTracker.onEvent("NCC", commonData.gameMode);
            commonData.gameMode = "";
        }

    }

    /**
     * After the base teardown, the window's root view is handed to CommonData.runAsync; an
     * exception there is printed and swallowed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            CommonData.runAsync(getWindow().getDecorView().getRootView());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {

        super.onPause();
        isForeground = false;
    }

    /**
     * Each time the screen returns, all click and touch listeners are attached again, eventTracker
     * is re-registered and the badge counts are refreshed. The stamp at the end starts a fresh
     * debounce window, so a tap in the first 800 ms after resuming, or a back press in the first
     * 500 ms, is ignored.
     */
    @Override
    protected void onResume() {

        super.onResume();

        setClickListeners();

        isForeground = true;
        commonData.addListener(eventTracker, appContext);
        updateStats();
        // pendingUrl is not cleared here, so every resume loads it again while it is not empty.
        if (!pendingUrl.equalsIgnoreCase("")) {
            commonData.loadWebPage(this, tableFrame, pendingUrl, eventTracker);
        }
        CommonData.lastTime = SystemClock.elapsedRealtime();
    }

    /**
     * Gives press-and-release behaviour to views registered with setOnTouchListener. Inside the
     * 800 ms debounce it returns false and leaves the event unconsumed. Otherwise it returns true
     * for every event, which keeps the view receiving the rest of the gesture so ACTION_UP reaches
     * this method; moves and cancels are consumed without any action.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {

        if (SystemClock.elapsedRealtime() - CommonData.lastTime <= 800L)
            return false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // getLeft and getTop are relative to the parent, so the release point in ACTION_UP
                // is converted into the same parent coordinates before the test.
                commonData.animateButtonPress(v);
                touchBounds = new Rect(
                        v.getLeft(),
                        v.getTop(),
                        v.getRight(),
                        v.getBottom()
                );
                break;
            // Example: a view spanning 100 to 300 across and 200 to 260 down, released at event x
            // 50 and y 30, tests the point (150, 230), which is inside; released at x 250 it tests
            // 350, which is outside, so nothing is posted.
            case MotionEvent.ACTION_UP:

                commonData.animateTouchUp(v);
                // Stamped on every release, even one outside the view, so the debounce window
                // starts when the finger lifts.
                CommonData.lastTime = SystemClock.elapsedRealtime();
                // only act when the finger is released inside the pressed view
                if (touchBounds != null && touchBounds.contains(
                        v.getLeft() + (int) event.getX(),
                        v.getTop() + (int) event.getY()
                )) {
                    CommonData.managerHelper.playBtnClick();
                    if (uiHandler == null) {
                        uiHandler = new Handler();
                    }
                    // Only the newest accepted tap stays queued: work still pending from an
                    // earlier tap is dropped before DashboardClickTask is posted.
                    uiHandler.removeCallbacksAndMessages(null);
                    uiHandler.post(new DashboardClickTask(this, v));
                }
                break;
        }
        return true;
    }

    /**
     * Hides the system UI again on every focus change, gained or lost.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {

        super.onWindowFocusChanged(hasFocus);

        CommonData.hideSystemUi(this);
    }

    /**
     * Views given this as click listener go through onClick, and views given this as touch
     * listener go through onTouch's press animation and release-inside test; the two arrow buttons
     * get their own listeners. The method runs from initViews and again on every onResume, and
     * each setter replaces any listener set on that view in between.
     */
    private void setClickListeners() {
        userChipsText.setOnTouchListener(this);
        userCoinText.setOnTouchListener(this);
        playNowNewLayout.setOnClickListener(this);
        newPlayNowBtn.setOnClickListener(this);
        meetSunnyLayout.setOnClickListener(this);
        playNowBtn.setOnClickListener(this);
        newPlayNow1Btn.setOnClickListener(this);
        playWithFriendBtn.setOnClickListener(this);
        offersLayout.setOnClickListener(this);
        dasArtLayout.setOnClickListener(this);
        miniGamesBtn.setOnClickListener(this);
        callbreakBtn.setOnClickListener(this);
        dealModeBtn.setOnClickListener(this);
        poolModeBtn.setOnClickListener(this);
        betModeBtn.setOnClickListener(this);
        offlineModeBtn.setOnClickListener(this);
        profilePic.setOnClickListener(this);
        setNotLayout.setOnClickListener(this);
        setLayout.setOnClickListener(this);
        setFeedLayout.setOnClickListener(this);
        setHelpLayout.setOnClickListener(this);
        setPrivacyLayout.setOnClickListener(this);
        setTermsLayout.setOnClickListener(this);
        infoText.setOnClickListener(this);
        infoText1.setOnClickListener(this);
        settingsBtn.setOnTouchListener(this);
        buyChipsBtn.setOnTouchListener(this);
        freeChipsBtn.setOnTouchListener(this);
        buddyBtn.setOnTouchListener(this);
        infoBtn.setOnTouchListener(this);
        videoBtn.setOnTouchListener(this);
        artTimeLayout.setOnTouchListener(this);
        decreaseBtn.setOnClickListener(new PreviousClickListener(this));
        increaseBtn.setOnClickListener(new NextClickListener(this));
        hotShotLayout.setOnClickListener(this);
        callbreakBtn.setOnClickListener(this);
    }

    /**
     * Fills labels from LocalizedStrings tables by position, so each number is an index into the
     * named table and reordering a table shifts these labels. It runs at the end of applyFonts.
     */
    final void applyStrings() {
        LocalizedStrings.setTextViewText(freeChipsBtn, LocalizedStrings.dashboardData, 4);
        LocalizedStrings.setTextViewText(buyChipsBtn, LocalizedStrings.dashboardData, 5);
        LocalizedStrings.setTextViewText(hotShotButton, LocalizedStrings.artifactData, 46);
        // hotShotText is filled with getText directly instead of setTextViewText.
        hotShotText.setText(LocalizedStrings.getText(LocalizedStrings.artifactData, 49));
        LocalizedStrings.setTextViewText(lanTitleText, LocalizedStrings.settingData, 1);
        // These three labels are fixed strings in their own script rather than entries from
        // LocalizedStrings.
        lanBtn1.setText("English");
        lanBtn3.setText("తెలుగు");
        lanBtn6.setText("हिंदी");
        LocalizedStrings.setTextViewText(lanBtn2, LocalizedStrings.settingData, 3);
        LocalizedStrings.setTextViewText(lanBtn4, LocalizedStrings.settingData, 5);
        LocalizedStrings.setTextViewText(lanBtn5, LocalizedStrings.settingData, 6);
        LocalizedStrings.setTextViewText(setNotText, LocalizedStrings.settingData, 8);
        LocalizedStrings.setTextViewText(setText, LocalizedStrings.settingData, 9);
        LocalizedStrings.setTextViewText(setFeedText, LocalizedStrings.settingData, 10);

        LocalizedStrings.setTextViewText(setHelpText, LocalizedStrings.helpData, 38);
        LocalizedStrings.setTextViewText(setPrivacyText, LocalizedStrings.dashboardData, 23);
        LocalizedStrings.setTextViewText(setTermsText, LocalizedStrings.dashboardData, 24);
        LocalizedStrings.setTextViewText(infoText1, LocalizedStrings.dashboardData, 1);
        LocalizedStrings.setTextViewText(mmTimeText, LocalizedStrings.popupData, 20);
        // The mode-button artwork is swapped together with the labels whenever the strings are
        // applied.
        applyButtonBackgrounds();
    }

    /**
     * Builds the offer button from the first entry of data.offer in commonData.lastMessage. The
     * button is hidden while a dialog is showing or no message is stored, and an empty offer array
     * leaves the views as they are. PlanType selects which of the countdown text, progress bar and
     * claimed label are visible, and each recognised type restarts the offer countdown from its
     * Timer field. A missing required key throws, the exception is printed, and views already
     * changed keep their new state.
     */
    final void updateOffer() {

        try {
            if (commonData.isDialogShowing || commonData.lastMessage.equalsIgnoreCase("")) {
                Logger.logError("Dashboard", "Offer Data not found....................!2222222");
                offersLayout.setVisibility(View.GONE);
                return;
            }
            JSONObject jsonObject = new JSONObject(commonData.lastMessage);
            // Expected shape is an object whose data member holds an offer array; only index 0 is
            // read even when more offers are present.
            JSONArray offerArray = jsonObject.getJSONObject("data").getJSONArray("offer");
            JSONObject obj;
            if (offerArray.length() > 0) {
                obj = offerArray.getJSONObject(0);
            } else {
                obj = new JSONObject();
            }

            if (offerArray.length() <= 0) {
                return;
            }
            if (obj.has("BlinkTimer")) {
                blinkTime = obj.getInt("BlinkTimer");
            } else {
                blinkTime = 0;
            }
            // PlanType values compare ignoring case; an unrecognised value starts no timer and
            // leaves the three views' visibility untouched.
            if (obj.getString("PlanType").equalsIgnoreCase("Limited Edition")) {
                offerProgressBar.setVisibility(View.INVISIBLE);
                offerClaimedText.setVisibility(View.INVISIBLE);
                offerTimeText.setVisibility(View.VISIBLE);
                startOfferTimer(obj.getLong("Timer"));
            } else if (obj.getString("PlanType").equalsIgnoreCase("Limited Stock")) {
                // per is read as a share of 100: a per of 45 sets the bar to 45 and the label to
                // 45% Claimed.
                offerProgressBar.setMax(100);
                offerProgressBar.setProgress(obj.getInt("per"));
                offerClaimedText.setText(obj.getInt("per") + "% Claimed");
                offerProgressBar.setVisibility(View.VISIBLE);
                offerClaimedText.setVisibility(View.VISIBLE);
                offerTimeText.setVisibility(View.INVISIBLE);
                startOfferTimer(obj.getLong("Timer"));
            } else if (obj.getString("PlanType").equalsIgnoreCase("Limited Edition Stock")) {
                offerTimeText.setVisibility(View.VISIBLE);
                startOfferTimer(obj.getLong("Timer"));
                offerProgressBar.setProgress(obj.getInt("per"));
                offerClaimedText.setText(obj.getInt("per") + "% Claimed");
                offerProgressBar.setVisibility(View.VISIBLE);
                offerClaimedText.setVisibility(View.VISIBLE);
            } else if (obj.getString("PlanType").equalsIgnoreCase("Multi Offer") || obj.getString("PlanType").equalsIgnoreCase("Progressive Offer") || obj.getString("PlanType").equalsIgnoreCase("My offer")) {
                offerProgressBar.setVisibility(View.INVISIBLE);
                offerClaimedText.setVisibility(View.INVISIBLE);
                offerTimeText.setVisibility(View.INVISIBLE);
                startOfferTimer(obj.getLong("Timer"));
            }
            // A missing or empty Spinner value removes the spinner and stops its rotation;
            // otherwise the image comes from the SpinnerImage field and the rotate_continous
            // animation starts with fillAfter set.
            if (!obj.has("Spinner") || obj.getString("Spinner").equalsIgnoreCase("")) {
                if (offerSpinnerImage.getAnimation() != null) {
                    offerSpinnerImage.clearAnimation();
                }
                offerSpinnerImage.setVisibility(View.GONE);
            } else {
                String url = commonData.getFullUrl(obj.getString("SpinnerImage"));
                DownloadImageHelper.displayImageWithView(url, offerSpinnerImage, offerSpinnerImage, 0, null);
                Animation rota = AnimationUtils.loadAnimation(this, R.anim.rotate_continous);
                rota.setFillAfter(true);
                offerSpinnerImage.startAnimation(rota);
            }
            // The button background comes from DashImage; without that key the whole offer button
            // is hidden, even though the branch above may already have started a countdown.
            if (obj.has("DashImage")) {
                String url = commonData.getFullUrl(obj.getString("DashImage"));
                Logger.logError("Dashboard", "Das offer button = " + url);
                DownloadImageHelper.displayImageWithView(url, offerBackImage, offersLayout, 0, null);
            } else {
                Logger.logError("Dashboard", "Offer Data not found....................!1111");
                offersLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Parses the tier list from commonData.serverKey and selects the first tier whose inclusive
     * lBound to uBound range contains bonusChips. Example: tiers with cpp 10 for 0 to 999 and cpp
     * 50 for 1000 to 4999, with bonusChips 2500, give bootIndex 1 and recommendedCpp 50. When no
     * tier matches, bootIndex keeps its previous value. An empty list gives bootMax -1, so
     * updateBootValueUi writes no stake text and shows both arrows inactive.
     */
    final void setBootValues() {
        try {
            bootValues = new JSONArray(commonData.serverKey);
            bootMax = bootValues.length() - 1;
            for (int i = 0; i < bootValues.length(); i++) {
                JSONObject jsonObject = bootValues.getJSONObject(i);
                long val = jsonObject.getInt("cpp");
                long lower = jsonObject.getInt("lBound");
                long upper = jsonObject.getInt("uBound");
                if (commonData.bonusChips >= lower && commonData.bonusChips <= upper) {
                    bootIndex = i;
                    recommendedCpp = val;
                    Logger.logError("Dashboard", "Recommended position = " + i);
                    break;
                }
            }
            updateBootValueUi();
        } catch (Exception e) {
            Logger.logException("Dashboard", "setParamsForBootValue", e);
        }
    }

    /**
     * The flag is set before the 500 ms slide-in starts, so repeated taps during the animation do
     * nothing.
     */
    final void showSettingsPanel() {
        if (isOverlayShown) {
            return;
        }
        isOverlayShown = true;
        settingsHolder.setVisibility(View.VISIBLE);

        YoYo.with(Techniques.SlideInDown).duration(500).playOn(settingsHolder);
    }

    /**
     * Points the tutorial hand at the free chips button. The hand gets the scaled 123 by 128
     * design box, with both its left and right edges constrained to the button's right edge, which
     * centres it on that edge, and its top aligned with the button's top. The holder is made
     * clickable so taps on it do not reach the views beneath. bringToFront runs on the holder
     * first and then on the button, its badge and the hand, so those three draw above the holder.
     */
    final void showSunnyTutorial() {
        playNowNew1Layout.setVisibility(View.INVISIBLE);
        LocalizedStrings.setTextViewText(tutPopupText, LocalizedStrings.settingData, 40);
        applyScale(123, 128);
        ConstraintLayout.LayoutParams layoutParams1 = new ConstraintLayout.LayoutParams(scaledWidth, scaledHeight);
        layoutParams1.leftToRight = freeChipsBtn.getId();
        layoutParams1.rightToRight = freeChipsBtn.getId();
        layoutParams1.topToTop = freeChipsBtn.getId();
        handImage.setLayoutParams(layoutParams1);
        tutSunnyHolder.setClickable(true);
        tutSunnyHolder.setVisibility(View.VISIBLE);
        tutSunnyHolder.bringToFront();
        freeChipsBtn.bringToFront();
        freeChipsNotiText.bringToFront();
        handImage.bringToFront();
        commonData.applyTextStyle(tutPopupText, 20);
        commonData.applyTextStyle(tutPopupInfoText, 17);
        // The hand uses the left frame set, and DashboardListener receives its DashboardCallback
        // events.
        startTutorialAnimation(this, handImage, true, new DashboardListener(this));
    }

    /**
     * Looks up every view, then runs layoutViews, setClickListeners and applyFonts in that order;
     * all of them need the views found here, and applyFonts ends by applying localized text and
     * button art. The paddings set during lookup are scaled by commonData.scaleByWidth, so
     * commonData has to be set before this runs.
     */
    private void initViews() {
        tableFrame = (FrameLayout) findViewById(R.id.frmTbl);

        buttonLayout = (LinearLayout) findViewById(R.id.llBtn);
        playNowBtn = (Button) findViewById(R.id.btnPlayNow);
        playWithFriendBtn = (Button) findViewById(R.id.btnPlayWithFriend);

        playNowNewLayout = (ConstraintLayout) findViewById(R.id.btnPlayNowNew);
        decreaseBtn = (ImageView) findViewById(R.id.decreaseBtn);
        newPlayNowBtn = (Button) findViewById(R.id.newPlayNow);
        increaseBtn = (ImageView) findViewById(R.id.increaseBtn);
        pointsPerGameText = (TextView) findViewById(R.id.pointsPerGame);

        playNowNew1Layout = (ConstraintLayout) findViewById(R.id.btnPlayNowNew1);

        newPlayNow1Btn = (Button) findViewById(R.id.newPlayNow1);
        playNowPoints1Layout = (LinearLayout) findViewById(R.id.llPlayNowPoints1);
        chips1Image = (ImageView) findViewById(R.id.ivChips1);
        pointsPerGame1Text = (TextView) findViewById(R.id.pointsPerGame1);
        miniGamesBtn = (Button) findViewById(R.id.btnMiniGames);

        callbreakBtn = (Button) findViewById(R.id.btnCallbreak);

        dealModeBtn = (Button) findViewById(R.id.btnDealMode);
        poolModeBtn = (Button) findViewById(R.id.btnPoolMode);
        betModeBtn = (Button) findViewById(R.id.btnBetMode);
        offlineModeBtn = (Button) findViewById(R.id.btnOfflineMode);
        settingsBtn = (Button) findViewById(R.id.btnSettings);
        buyChipsBtn = (Button) findViewById(R.id.btnBuyChips);
        buyChipsBtn.setPadding(0, 0, commonData.scaleByWidth(80), 0);
        freeChipsBtn = (Button) findViewById(R.id.btnFreeChips);
        freeChipsBtn.setPadding(commonData.scaleByWidth(70), 0, 0, 0);
        freeChipsNotiText = (TextView) findViewById(R.id.tvFreeNoti);
        buddyBtn = (Button) findViewById(R.id.btnBuddy);
        videoBtn = (Button) findViewById(R.id.btnVideo);
        infoBtn = (Button) findViewById(R.id.btnInfo);
        infoText = (TextView) findViewById(R.id.tvInfoText);

        infoText1 = (TextView) findViewById(R.id.tvInfoText1);
        // A TextView marquee only scrolls while the view is selected; the single-line marquee
        // setting itself is applied in layoutViews.
        infoText1.setSelected(true);

        profilePic = (ImageView) findViewById(R.id.ivProfilePic);
        userNameText = (TextView) findViewById(R.id.tvUserName);
        userNameText.setPadding(commonData.scaleByWidth(20), 0, 0, 0);
        userChipsText = (TextView) findViewById(R.id.tvUserChips);
        userChipsText.setPadding(commonData.scaleByWidth(50), 0, 0, 0);
        userCoinText = (TextView) findViewById(R.id.tvUserCoin);

        userCoinText.setPadding(commonData.scaleByWidth(50), 0, 0, 0);

        artTimeLayout = (ConstraintLayout) findViewById(R.id.clArtTime);
        artTimeImage = (ImageView) findViewById(R.id.ivArtTime);
        artTimeBtn = (Button) findViewById(R.id.btnArtTime);
        artTimeText = (TextView) findViewById(R.id.tvArtTime);

        offersLayout = (ConstraintLayout) findViewById(R.id.btnOffers);
        offerSpinnerImage = (ImageView) findViewById(R.id.ivOfferSpinner);
        offerBackImage = (ImageView) findViewById(R.id.ivOfferBack);
        offerTimeText = (TextView) findViewById(R.id.tvDasOfferTime);
        offerClaimedText = (TextView) findViewById(R.id.tvDasOfferClaimed);
        offerProgressBar = (ProgressBar) findViewById(R.id.proOfferClaimed);

        dasArtLayout = (ConstraintLayout) findViewById(R.id.btnDasArt);
        dasArtBackImage = (ImageView) findViewById(R.id.ivDasArtBack);
        dasArtTimeText = (TextView) findViewById(R.id.tvDasArtTime);

        settingsHolder = (ConstraintLayout) findViewById(R.id.clSetHolder);

        settingsPopup = (ConstraintLayout) findViewById(R.id.clSettingPop);
        settingsTop = (ConstraintLayout) findViewById(R.id.clSetTop);
        lanTitleText = (TextView) findViewById(R.id.tvLanTitle);

        lanBtn1 = (Button) findViewById(R.id.btnLan1);
        lanBtn3 = (Button) findViewById(R.id.btnLan3);
        lanBtn2 = (Button) findViewById(R.id.btnLan2);
        lanBtn6 = (Button) findViewById(R.id.btnLan6);
        lanBtn4 = (Button) findViewById(R.id.btnLan4);
        lanBtn5 = (Button) findViewById(R.id.btnLan5);
        setNotLayout = (ConstraintLayout) findViewById(R.id.btnSetNot);
        setNotIcon = (ImageView) findViewById(R.id.ivSetNotIcn);

        setNotCountText = (TextView) findViewById(R.id.tvSetNotCount);
        setNotText = (TextView) findViewById(R.id.tvSetNotText);
        setLayout = (ConstraintLayout) findViewById(R.id.btnSet);
        setIcon = (ImageView) findViewById(R.id.ivSetIcn);

        setText = (TextView) findViewById(R.id.tvSetText);
        setFeedLayout = (ConstraintLayout) findViewById(R.id.btnSetFeed);
        setFeedIcon = (ImageView) findViewById(R.id.ivSetFeedIcn);
        setFeedText = (TextView) findViewById(R.id.tvSetFeedText);
        setFeedCountText = (TextView) findViewById(R.id.tvSetFeedCount);
        notMainCountText = (TextView) findViewById(R.id.tvNotMainCount);
        mmTimeText = (TextView) findViewById(R.id.tvMMTime);

        setHelpLayout = (ConstraintLayout) findViewById(R.id.btnSetHelp);
        setHelpIcon = (ImageView) findViewById(R.id.ivSetHelpIcn);

        setHelpText = (TextView) findViewById(R.id.tvSetHelpText);
        setPrivacyLayout = (ConstraintLayout) findViewById(R.id.btnSetPrivacy);
        setPrivacyIcon = (ImageView) findViewById(R.id.ivSetPrivacyIcn);
        setPrivacyText = (TextView) findViewById(R.id.tvSetPrivacyText);
        setTermsLayout = (ConstraintLayout) findViewById(R.id.btnSetTerms);
        setTermsIcon = (ImageView) findViewById(R.id.ivSetTermsIcn);
        setTermsText = (TextView) findViewById(R.id.tvSetTermsText);

        hotShotLayout = (ConstraintLayout) findViewById(R.id.clHotShot);
        hotShotText = (TextView) findViewById(R.id.tvHotShot);
        hotShotButton = (Button) findViewById(R.id.btnHotShot);
        hotShotImage = (ImageView) findViewById(R.id.ivHotShot);
        hotShotTopLayout = (ConstraintLayout) findViewById(R.id.clHotShotTop);
        hotShotTopImage = (ImageView) findViewById(R.id.ivHotShotTop);
        collectImage1 = (ImageView) findViewById(R.id.ivCollect1);
        collectImage2 = (ImageView) findViewById(R.id.ivCollect2);
        collectText = (TextView) findViewById(R.id.tvCollectText);

        meetSunnyLayout = (FrameLayout) findViewById(R.id.btnMeetSunny);
        tutSunnyHolder = (ConstraintLayout) findViewById(R.id.clTutSunnyHolder);
        tutPopupText = (TextView) findViewById(R.id.tvTutPopup);
        tutPopArrow = (ImageView) findViewById(R.id.ivTutPopArrow);
        tutPopupInfoText = (TextView) findViewById(R.id.tvTutPopupInfo);
        tutSunnyImage = (ImageView) findViewById(R.id.ivTutSunny);
        handImage = (ImageView) findViewById(R.id.ivHand);
        // Taps on the settings holder go to DashboardClickListener, not to onClick.
        settingsHolder.setOnClickListener(new DashboardClickListener(this));
        layoutViews();
        setClickListeners();
        applyFonts();
        // Starts with the tutorial holder gone and the hand invisible and not animating.
        hideHandImage();
    }

    /**
     * Writes the stake of bootIndex into both stake labels as a compact number followed by /PT and
     * sets each arrow's active or inactive art. The left arrow is active when a lower tier exists,
     * that is bootIndex above 0, and the right one when a higher tier exists, bootIndex below
     * bootMax. Example with three tiers: bootIndex 0 gives left inactive and right active;
     * bootIndex 2 gives left active and right inactive.
     */
    final void updateBootValueUi() {

        try {
            Logger.logError("Dashboard", "Current = " + bootIndex + "    max = " + bootMax);
            // An index above bootMax leaves the stake text and recommendedCpp as they were.
            if (bootIndex <= bootMax) {
                JSONObject bootval = bootValues.getJSONObject(bootIndex);
                recommendedCpp = bootval.getLong("cpp");
                pointsPerGameText.setText(NumberFormatUtils.formatCompact(recommendedCpp) + "/" + "PT");
                pointsPerGame1Text.setText(NumberFormatUtils.formatCompact(recommendedCpp) + "/" + "PT");
            }
            if (bootIndex > 0) {
                decreaseBtn.setBackgroundResource(R.drawable.arrow_btn_left_active);

            } else {
                decreaseBtn.setBackgroundResource(R.drawable.arrow_btn_left_deactive);

            }
            if (bootIndex < bootMax) {
                increaseBtn.setBackgroundResource(R.drawable.arrow_btn_right_active);

            } else {
                increaseBtn.setBackgroundResource(R.drawable.arrow_btn_right_deactive);

            }

        } catch (Exception e) {
            Logger.logException("Dashboard", "changeBootValue", e);
        }
    }

    /**
     * Plays the 500 ms slide-up and hands the end of the animation to DashboardAnimatorCallback;
     * isOverlayShown is not changed here, so showSettingsPanel stays blocked until that flag
     * becomes false.
     */
    final void hideSettingsPanel() {
        if (!isOverlayShown) {
            return;
        }
        YoYo.with(Techniques.SlideOutUp).duration(500).onEnd(new DashboardAnimatorCallback(this)).playOn(settingsHolder);
    }

    /**
     * Flies the hot-shot reward image to the collect label. The offset is the gap between their
     * absolute positions plus a nudge of 80 across and 25 down, both passed through scaleByWidth.
     * Example, if scaleByWidth returned its argument unchanged: a label left of 600 and an image
     * left of 200 give moveX 480. Over 1000 ms the image shrinks to nothing about its top-left
     * corner while it moves, and fillAfter holds the end state.
     */
    final void animateCollect() {

        TextView spinnerText = (TextView) findViewById(R.id.tvCollectText);
        int l1 = commonData.getAbsoluteLeft(spinnerText);
        int a1 = commonData.getAbsoluteLeft(hotShotTopImage);
        int moveX = (l1 - a1) + commonData.scaleByWidth(80);
        int t1 = commonData.getAbsoluteTop(spinnerText);
        int a2 = commonData.getAbsoluteTop(hotShotTopImage);
        int moveY = (t1 - a2) + commonData.scaleByWidth(25);

        // false lets each child animation keep its own interpolator instead of sharing the set's.
        AnimationSet animSet = new AnimationSet(false);
        ScaleAnimation scaleAnimation = new ScaleAnimation(1, 0, 1, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0);
        scaleAnimation.setDuration(1000);
        scaleAnimation.setFillAfter(true);
        animSet.addAnimation(scaleAnimation);
        TranslateAnimation animation = new TranslateAnimation(0, moveX, 0, moveY);
        animation.setDuration(1000);
        animation.setFillAfter(true);
        animSet.addAnimation(animation);
        hotShotTopImage.startAnimation(animSet);
        CommonData.managerHelper.playCoinCollect();
        // The listener sits on the translation, which has the same 1000 ms length as the scale, so
        // it fires when the flight completes.
        animation.setAnimationListener(new DashboardHideAnimationListener(this));
        // The collect label and both collect images are hidden at once, and any running animation
        // on them is cleared first so a leftover fillAfter transform does not stay applied.
        if (collectText.getAnimation() != null) {
            collectText.clearAnimation();
        }
        if (collectImage1.getAnimation() != null) {
            collectImage1.clearAnimation();
        }
        if (collectImage2.getAnimation() != null) {
            collectImage2.clearAnimation();
        }
        collectText.setVisibility(View.INVISIBLE);
        collectImage1.setVisibility(View.INVISIBLE);
        collectImage2.setVisibility(View.INVISIBLE);
        // FadeInRunnable runs 600 ms later, while the 1000 ms flight is still under way.
        new Handler().postDelayed(new FadeInRunnable(this), 600);
    }

    /**
     * Drops the current connection and schedules a refresh. The stored login type is copied to
     * savedLoginType before being blanked, the session is marked not running and disconnected, and
     * the loader is shown. The old mainHandler is emptied and replaced, so DashboardRefreshTask2
     * is the only work pending on it, 100 ms later.
     */
    final void resetSession() {
        savedLoginType = PrefData.getLoginType();
        PrefData.setLoginType("");
        commonData.isRunning = false;
        CommonData.dataHelper.disconnect();
        commonData.showDefaultLoader();
        if (mainHandler != null) {
            mainHandler.removeCallbacksAndMessages(null);
            mainHandler = null;
        }
        mainHandler = new Handler();
        mainHandler.postDelayed(new DashboardRefreshTask2(this), 100);
    }

    /**
     * Called during setup, from finish, and whenever the tutorial hand has to go away.
     */
    final void hideHandImage() {
        tutSunnyHolder.setVisibility(View.GONE);
        stopAnimationAndHide(handImage);
    }

    /**
     * Runs first in setup because almost every later step reads commonData.
     */
    private void initCommonData() {
        appContext = this;
        commonData = CommonData.getInstance(appContext);
    }

    /**
     * Fully qualified because inside Dashboard the simple name DashboardCallback refers to the
     * nested interface, not this package-level class.
     */
    private void initPurchaseListener() {
        eventTracker = new com.ixvinor.rummygamesunnyleone.code.DashboardCallback(this);
    }

    /**
     * The main badge shows wins plus losses, while the two settings rows show wins and losses on
     * their own. Example: 3 wins and 2 losses give badges of 5, 3 and 2.
     */
    final void updateStats() {
        int totalGames = commonData.wins + commonData.losses;
        CommonData.setBadgeCount(notMainCountText, totalGames);
        CommonData.setBadgeCount(setNotCountText, commonData.wins);
        CommonData.setBadgeCount(setFeedCountText, commonData.losses);
    }

    /**
     * Swaps each mode button to the artwork for en, hi or te. Matching is case-sensitive here,
     * unlike updateSettingsLanguage, and any other code leaves the current backgrounds untouched.
     */
    private void applyButtonBackgrounds() {

        if (commonData.language.equals("en")) {
            newPlayNowBtn.setBackgroundResource(R.drawable.das_playnow_selector_eng);
            newPlayNow1Btn.setBackgroundResource(R.drawable.das_playnow_selector_eng);
            playNowBtn.setBackgroundResource(R.drawable.das_playnow_selector_eng);
            playWithFriendBtn.setBackgroundResource(R.drawable.das_play_friend_selector_eng);
            miniGamesBtn.setBackgroundResource(R.drawable.das_mini_selector_eng);
            dealModeBtn.setBackgroundResource(R.drawable.das_deal_rummy_selector_eng);
            poolModeBtn.setBackgroundResource(R.drawable.das_pool_rummy_selector_eng);
            betModeBtn.setBackgroundResource(R.drawable.das_bet_rummy_selector_eng);
            meetSunnyLayout.setBackgroundResource(R.drawable.das_meet_sunny_selector_eng);
            offlineModeBtn.setBackgroundResource(R.drawable.das_practice_rummy_selector_eng);
            callbreakBtn.setBackgroundResource(R.drawable.das_callbreak_selector_eng);
        } else if (commonData.language.equals("hi")) {
            newPlayNowBtn.setBackgroundResource(R.drawable.das_playnow_selector_hin);
            newPlayNow1Btn.setBackgroundResource(R.drawable.das_playnow_selector_hin);
            playNowBtn.setBackgroundResource(R.drawable.das_playnow_selector_hin);
            playWithFriendBtn.setBackgroundResource(R.drawable.das_play_friend_selector_hin);
            miniGamesBtn.setBackgroundResource(R.drawable.das_mini_selector_hin);
            dealModeBtn.setBackgroundResource(R.drawable.das_deal_rummy_selector_hin);
            poolModeBtn.setBackgroundResource(R.drawable.das_pool_rummy_selector_hin);
            betModeBtn.setBackgroundResource(R.drawable.das_bet_rummy_selector_hin);
            meetSunnyLayout.setBackgroundResource(R.drawable.das_meet_sunny_selector_hin);
            offlineModeBtn.setBackgroundResource(R.drawable.das_practice_rummy_selector_hin);
            callbreakBtn.setBackgroundResource(R.drawable.das_callbreak_selector_hin);
        } else if (commonData.language.equals("te")) {
            newPlayNowBtn.setBackgroundResource(R.drawable.das_playnow_selector_tel);
            newPlayNow1Btn.setBackgroundResource(R.drawable.das_playnow_selector_tel);
            playNowBtn.setBackgroundResource(R.drawable.das_playnow_selector_tel);
            playWithFriendBtn.setBackgroundResource(R.drawable.das_play_friend_selector_tel);
            miniGamesBtn.setBackgroundResource(R.drawable.das_mini_selector_tel);
            dealModeBtn.setBackgroundResource(R.drawable.das_deal_rummy_selector_tel);
            poolModeBtn.setBackgroundResource(R.drawable.das_pool_rummy_selector_tel);
            betModeBtn.setBackgroundResource(R.drawable.das_bet_rummy_selector_tel);
            meetSunnyLayout.setBackgroundResource(R.drawable.das_meet_sunny_selector_tel);
            offlineModeBtn.setBackgroundResource(R.drawable.das_practice_rummy_selector_tel);
            callbreakBtn.setBackgroundResource(R.drawable.das_callbreak_selector_tel);
        }
    }

    /**
     * Resets all six language buttons to the normal look, attaches the shared listener and enables
     * them, then marks the button of the current language as selected, removes its listener and
     * disables it, so the active language cannot be picked again. Codes map as en to lanBtn1, gu
     * to lanBtn2, te to lanBtn3, kn to lanBtn4, mr to lanBtn5 and hi to lanBtn6, compared ignoring
     * case; an unknown code leaves every button selectable.
     */
    final void updateSettingsLanguage() {
        lanBtn1.setBackgroundResource(R.drawable.btn_set_selector_1);
        lanBtn2.setBackgroundResource(R.drawable.btn_set_selector_1);
        lanBtn3.setBackgroundResource(R.drawable.btn_set_selector_1);
        lanBtn4.setBackgroundResource(R.drawable.btn_set_selector_1);
        lanBtn5.setBackgroundResource(R.drawable.btn_set_selector_1);
        lanBtn6.setBackgroundResource(R.drawable.btn_set_selector_1);
        lanBtn1.setOnClickListener(languageClickListener);
        lanBtn2.setOnClickListener(languageClickListener);
        lanBtn3.setOnClickListener(languageClickListener);
        lanBtn4.setOnClickListener(languageClickListener);
        lanBtn5.setOnClickListener(languageClickListener);
        lanBtn6.setOnClickListener(languageClickListener);
        lanBtn1.setEnabled(true);
        lanBtn2.setEnabled(true);
        lanBtn3.setEnabled(true);
        lanBtn4.setEnabled(true);
        lanBtn5.setEnabled(true);
        lanBtn6.setEnabled(true);
        if (commonData.language.equalsIgnoreCase("en")) {
            lanBtn1.setBackgroundResource(R.drawable.set_btn1_selected);
            lanBtn1.setOnClickListener(null);
            lanBtn1.setEnabled(false);
        } else if (commonData.language.equalsIgnoreCase("gu")) {
            lanBtn2.setBackgroundResource(R.drawable.set_btn1_selected);
            lanBtn2.setOnClickListener(null);
            lanBtn2.setEnabled(false);
        } else if (commonData.language.equalsIgnoreCase("mr")) {
            lanBtn5.setBackgroundResource(R.drawable.set_btn1_selected);
            lanBtn5.setOnClickListener(null);
            lanBtn5.setEnabled(false);
        } else if (commonData.language.equalsIgnoreCase("kn")) {
            lanBtn4.setBackgroundResource(R.drawable.set_btn1_selected);
            lanBtn4.setOnClickListener(null);
            lanBtn4.setEnabled(false);
        } else if (commonData.language.equalsIgnoreCase("te")) {
            lanBtn3.setBackgroundResource(R.drawable.set_btn1_selected);
            lanBtn3.setOnClickListener(null);
            lanBtn3.setEnabled(false);
        } else if (commonData.language.equalsIgnoreCase("hi")) {
            lanBtn6.setBackgroundResource(R.drawable.set_btn1_selected);
            lanBtn6.setOnClickListener(null);
            lanBtn6.setEnabled(false);
        }
    }

    /**
     * Builds the second tutorial pose in code: the character image is anchored to the holder's
     * bottom-right corner with a scaled right margin, the bubble text sits above that image, and
     * the arrow sits under the bubble, centred between its edges. Each view gets its own new
     * LayoutParams, and each applyScale result is read straight away because the next call
     * overwrites it.
     */
    final void showTutorialSunny() {
        LocalizedStrings.setTextViewText(tutPopupText, LocalizedStrings.settingData, 41);
        commonData.applyTextStyle(tutPopupText, 17);
        tutSunnyHolder.bringToFront();
        tutSunnyHolder.setVisibility(View.VISIBLE);
        ImageUtils.loadDrawableResource(tutSunnyImage, R.drawable.tut_sunny_01);
        ImageUtils.loadDrawableResource(tutPopArrow, R.drawable.tut_bubble_arrow_02);
        Handler handler = new Handler();
        // DashboardLayoutRunnable is posted to run 500 ms after this setup.
        handler.postDelayed(new DashboardLayoutRunnable(this), 500);
        ConstraintLayout.LayoutParams layoutParams;
        int id = tutSunnyHolder.getId();
        applyScale(432, 526);
        layoutParams = new ConstraintLayout.LayoutParams(scaledWidth, scaledHeight);
        layoutParams.rightToRight = id;
        layoutParams.bottomToBottom = id;
        layoutParams.rightMargin = commonData.scaleByWidth(120);
        tutSunnyImage.setLayoutParams(layoutParams);
        int id1 = tutSunnyImage.getId();
        applyScale(400, 230);
        layoutParams = new ConstraintLayout.LayoutParams(scaledWidth, scaledHeight);
        layoutParams.rightToRight = id1;
        layoutParams.bottomToTop = id1;
        layoutParams.rightMargin = commonData.scaleByWidth(150);
        tutPopupText.setLayoutParams(layoutParams);
        tutPopupText.setBackgroundResource(R.drawable.tut_info_back_right);
        // Translations shift views after layout without touching constraints: the bubble moves
        // down by a scaled 50 and the arrow up by a scaled 30.
        tutPopupText.setTranslationY(commonData.scaleByWidth(50));
        int id2 = tutPopupText.getId();
        applyScale(83, 90);
        layoutParams = new ConstraintLayout.LayoutParams(scaledWidth, scaledHeight);
        layoutParams.leftToLeft = id2;
        layoutParams.rightToRight = id2;
        layoutParams.topToBottom = id2;
        tutPopArrow.setLayoutParams(layoutParams);
        tutPopArrow.setTranslationY(commonData.scaleByWidth(-30));
        tutPopupInfoText.setVisibility(View.INVISIBLE);
        handImage.bringToFront();
        handImage.setVisibility(View.VISIBLE);
        // Starts the hand with the left frame set; DashboardEventAdapter receives its
        // DashboardCallback events.
        startTutorialAnimation(this, handImage, true, new DashboardEventAdapter(this));
    }

    /**
     * Sends af_createrole once per app version or on a first launch. Fields come from
     * AppsFlyerTracker.installData; if it is null or a key is missing, the catch logs it and the
     * defaults still unread stay empty strings or false. installData is set to null at the end
     * whether or not an event was sent, so a later call reads nothing.
     */
    final void trackInstall() {
        String af_id = "";
        boolean isNewInstall = false;
        String install = "";
        try {
            install = AppsFlyerTracker.installData.getString("af_message");
            isNewInstall = AppsFlyerTracker.installData.getBoolean("is_first_launch");
            af_id = AppsFlyerTracker.installData.getString("userId");
        } catch (Exception e) {
            Logger.logException("Dashboard", "Error ", e);
        }
        Logger.logError("Dashboard", "IsNewInstall = " + isNewInstall + "   type = " + install);
        // The stored version is updated before the event goes out. Example: a stored version equal
        // to CommonData.appVersion with is_first_launch false sends nothing, while a version
        // change alone is enough to send.
        if (!PrefData.getVersion().equalsIgnoreCase(CommonData.appVersion) || isNewInstall) {
            PrefData.setVersion(CommonData.appVersion);
            Map<String, Object> map = new HashMap<>();
            map.put("GUID", PrefData.getSessionData());
            map.put("InstallType", install);
            map.put("IsNew", commonData.ambiguousFlag);
            map.put("af_id", af_id);
            AppsFlyerTracker.trackEventWithParams(appContext, "af_createrole", map);
            Logger.logError("Dashboard", "Event Sent ================= " + map);
        }
        AppsFlyerTracker.installData = null;
    }

    /**
     * Turns fixed design sizes into device pixels for every view: applyScale scales a width and
     * height pair, and commonData.scaleByWidth scales single margins and paddings. The params are
     * edited in place while onCreate is still running through initViews, before the first layout
     * pass. Each cast has to match the type of that view's parent layout, or a ClassCastException
     * is thrown during onCreate.
     */
    private void layoutViews() {
        ConstraintLayout.LayoutParams layoutParams;
        applyScale(570, 680);
        layoutParams = (ConstraintLayout.LayoutParams) findViewById(R.id.ivSunny).getLayoutParams();
        layoutParams.width = scaledWidth;
        layoutParams.height = scaledHeight;
        layoutParams.bottomMargin = commonData.scaleByWidth(22);
        applyScale(181, 162);
        layoutParams = (ConstraintLayout.LayoutParams) findViewById(R.id.ivCardOnTable).getLayoutParams();
        layoutParams.width = scaledWidth;
        layoutParams.height = scaledHeight;
        FrameLayout.LayoutParams layoutParams1 = (FrameLayout.LayoutParams) buttonLayout.getLayoutParams();
        layoutParams1.height = commonData.scaleByWidth(374);
        // A negative bottom margin lets the button row reach a scaled 50 below its frame.
        layoutParams1.bottomMargin = commonData.scaleByWidth(-50);
        applyScale(110, 90);
        layoutParams = (ConstraintLayout.LayoutParams) decreaseBtn.getLayoutParams();
        layoutParams.width = scaledWidth;
        layoutParams.height = scaledHeight;
        layoutParams = (ConstraintLayout.LayoutParams) increaseBtn.getLayoutParams();
        layoutParams.width = scaledWidth;
        layoutParams.height = scaledHeight;
        // margin is reused for the stake rows and the callbreak button, then reassigned twice
        // further down for the settings panel.
        int margin = commonData.scaleByWidth(44);
        layoutParams = (ConstraintLayout.LayoutParams) findViewById(R.id.llPlayNowPoints).getLayoutParams();
        layoutParams.setMargins(margin, 0, margin, commonData.scaleByWidth(87));
        layoutParams = (ConstraintLayout.LayoutParams) playNowPoints1Layout.getLayoutParams();
        layoutParams.setMargins(margin, 0, margin, commonData.scaleByWidth(87));
        applyScale(40, 40);
        LinearLayout.LayoutParams layoutParamsll = (LinearLayout.LayoutParams) findViewById(R.id.ivChips).getLayoutParams();
        layoutParamsll.width = scaledWidth;
        layoutParamsll.height = scaledHeight;
        layoutParamsll = (LinearLayout.LayoutParams) chips1Image.getLayoutParams();
        layoutParamsll.width = scaledWidth;
        layoutParamsll.height = scaledHeight;
        applyScale(350, 300);
        layoutParamsll = (LinearLayout.LayoutParams) offersLayout.getLayoutParams();
        layoutParamsll.width = scaledWidth;
        layoutParamsll.height = scaledHeight;
        applyScale(350, 292);
        layoutParamsll = (LinearLayout.LayoutParams) dasArtLayout.getLayoutParams();
        layoutParamsll.width = scaledWidth;
        layoutParamsll.height = scaledHeight;
        applyScale(350, 356);
        layoutParams = (ConstraintLayout.LayoutParams) newPlayNowBtn.getLayoutParams();
        layoutParams.width = scaledWidth;
        layoutParams.height = scaledHeight;
        layoutParams.leftMargin = commonData.scaleByWidth(90);
        layoutParamsll = (LinearLayout.LayoutParams) playNowBtn.getLayoutParams();
        layoutParamsll.width = scaledWidth;
        layoutParamsll.height = scaledHeight;
        layoutParams = (ConstraintLayout.LayoutParams) newPlayNow1Btn.getLayoutParams();
        layoutParams.width = scaledWidth;
        layoutParams.height = scaledHeight;
        applyScale(336, 344);
        layoutParamsll = (LinearLayout.LayoutParams) playWithFriendBtn.getLayoutParams();
        layoutParamsll.width = scaledWidth;
        layoutParamsll.height = scaledHeight;
        layoutParamsll = (LinearLayout.LayoutParams) miniGamesBtn.getLayoutParams();
        layoutParamsll.width = scaledWidth;
        layoutParamsll.height = scaledHeight;
        layoutParamsll = (LinearLayout.LayoutParams) dealModeBtn.getLayoutParams();
        layoutParamsll.width = scaledWidth;
        layoutParamsll.height = scaledHeight;
        layoutParamsll = (LinearLayout.LayoutParams) poolModeBtn.getLayoutParams();
        layoutParamsll.width = scaledWidth;
        layoutParamsll.height = scaledHeight;
        layoutParamsll = (LinearLayout.LayoutParams) betModeBtn.getLayoutParams();
        layoutParamsll.width = scaledWidth;
        layoutParamsll.height = scaledHeight;
        layoutParamsll = (LinearLayout.LayoutParams) offlineModeBtn.getLayoutParams();
        layoutParamsll.width = scaledWidth;
        layoutParamsll.height = scaledHeight;
        layoutParamsll = (LinearLayout.LayoutParams) meetSunnyLayout.getLayoutParams();
        layoutParamsll.width = scaledWidth;
        layoutParamsll.height = scaledHeight;
        // The dots view is built from the meetSunnyLayout size just assigned, so it has to follow
        // that assignment.
        progressDots = new ProgressBarView(this, meetSunnyLayout, layoutParamsll.width, layoutParamsll.height);
        progressDots.buildDots(7, 38);
        layoutParamsll = (LinearLayout.LayoutParams) callbreakBtn.getLayoutParams();
        layoutParamsll.width = scaledWidth;
        layoutParamsll.height = scaledHeight;
        layoutParamsll.rightMargin = margin;
        layoutParamsll.leftMargin = margin;
        applyScale(70, 64);
        layoutParams = (ConstraintLayout.LayoutParams) settingsBtn.getLayoutParams();
        layoutParams.width = scaledWidth;
        layoutParams.height = scaledHeight;
        applyScale(218, 68);
        layoutParams = (ConstraintLayout.LayoutParams) buyChipsBtn.getLayoutParams();
        layoutParams.width = scaledWidth;
        layoutParams.height = scaledHeight;
        layoutParams.rightMargin = commonData.scaleByWidth(16);
        layoutParams = (ConstraintLayout.LayoutParams) freeChipsBtn.getLayoutParams();
        layoutParams.width = scaledWidth;
        layoutParams.height = scaledHeight;
        layoutParams.rightMargin = commonData.scaleByWidth(16);
        applyScale(40, 40);
        layoutParams = (ConstraintLayout.LayoutParams) freeChipsNotiText.getLayoutParams();
        layoutParams.width = scaledWidth;
        layoutParams.height = scaledHeight;
        layoutParams.bottomMargin = commonData.scaleByWidth(36);
        applyScale(70, 68);
        layoutParams = (ConstraintLayout.LayoutParams) buddyBtn.getLayoutParams();
        layoutParams.width = scaledWidth;
        layoutParams.height = scaledHeight;
        applyScale(70, 64);
        layoutParams = (ConstraintLayout.LayoutParams) videoBtn.getLayoutParams();
        layoutParams.width = scaledWidth;
        layoutParams.height = scaledHeight;
        applyScale(70, 64);
        layoutParams = (ConstraintLayout.LayoutParams) infoBtn.getLayoutParams();
        layoutParams.width = scaledWidth;
        layoutParams.height = scaledHeight;
        applyScale(246, 174);
        layoutParams = (ConstraintLayout.LayoutParams) infoText.getLayoutParams();
        layoutParams.width = scaledWidth;
        layoutParams.height = scaledHeight;
        applyScale(200, 56);
        layoutParams = (ConstraintLayout.LayoutParams) infoText1.getLayoutParams();
        layoutParams.width = scaledWidth;
        layoutParams.height = scaledHeight;
        int pad = commonData.scaleByWidth(35);
        infoText1.setPadding(0, 0, pad, 0);
        infoText1.setMaxLines(1);
        // Single line plus MARQUEE makes infoText1 scroll, which it only does because initViews
        // selects it.
        infoText1.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        applyScale(124, 124);
        layoutParams = (ConstraintLayout.LayoutParams) findViewById(R.id.ivProfileRing).getLayoutParams();
        layoutParams.width = scaledWidth;
        layoutParams.height = scaledHeight;
        applyScale(118, 118);
        layoutParams = (ConstraintLayout.LayoutParams) profilePic.getLayoutParams();
        layoutParams.width = scaledWidth;
        layoutParams.height = scaledHeight;
        layoutParams = (ConstraintLayout.LayoutParams) userNameText.getLayoutParams();
        layoutParams.leftMargin = commonData.scaleByWidth(10);
        applyScale(222, 37);
        layoutParams = (ConstraintLayout.LayoutParams) userChipsText.getLayoutParams();
        layoutParams.width = scaledWidth;
        layoutParams.height = scaledHeight;
        layoutParams.topMargin = commonData.scaleByWidth(10);
        layoutParams = (ConstraintLayout.LayoutParams) userCoinText.getLayoutParams();
        layoutParams.width = scaledWidth;
        layoutParams.height = scaledHeight;
        layoutParams.topMargin = commonData.scaleByWidth(10);
        // Three tall mode buttons get a negative scaled line spacing and a scaled bottom padding
        // of 50.
        playNowBtn.setLineSpacing(commonData.scaleByWidth(-40), 1.1f);
        playNowBtn.setPadding(0, 0, 0, commonData.scaleByWidth(50));
        miniGamesBtn.setLineSpacing(commonData.scaleByWidth(-40), 1.1f);
        miniGamesBtn.setPadding(0, 0, 0, commonData.scaleByWidth(50));
        callbreakBtn.setLineSpacing(commonData.scaleByWidth(-40), 1.1f);
        callbreakBtn.setPadding(0, 0, 0, commonData.scaleByWidth(50));
        applyScale(180, 166);
        layoutParams = (ConstraintLayout.LayoutParams) artTimeImage.getLayoutParams();
        layoutParams.width = scaledWidth;
        layoutParams.height = scaledHeight;
        applyScale(160, 40);
        layoutParams = (ConstraintLayout.LayoutParams) artTimeBtn.getLayoutParams();
        layoutParams.width = scaledWidth;
        layoutParams.height = scaledHeight;
        applyScale(150, 150);
        layoutParams = (ConstraintLayout.LayoutParams) offerSpinnerImage.getLayoutParams();
        layoutParams.width = scaledWidth;
        layoutParams.height = scaledHeight;
        layoutParams = (ConstraintLayout.LayoutParams) offerProgressBar.getLayoutParams();
        layoutParams.height = commonData.scaleByWidth(40);
        layoutParams.leftMargin = commonData.scaleByWidth(50);
        layoutParams.rightMargin = commonData.scaleByWidth(50);
        applyScale(290, 60);
        layoutParams = (ConstraintLayout.LayoutParams) dasArtTimeText.getLayoutParams();
        layoutParams.width = scaledWidth;
        layoutParams.height = scaledHeight;
        applyScale(430, 710);
        layoutParams = (ConstraintLayout.LayoutParams) settingsPopup.getLayoutParams();
        layoutParams.width = scaledWidth;
        layoutParams.height = scaledHeight;
        layoutParams.topMargin = commonData.scaleByWidth(26);
        layoutParams.rightMargin = commonData.scaleByWidth(10);
        margin = commonData.scaleByWidth(16);
        layoutParams = (ConstraintLayout.LayoutParams) settingsTop.getLayoutParams();
        layoutParams.height = commonData.scaleByWidth(220);
        layoutParams.setMargins(margin, margin, margin, margin);
        pad = commonData.scaleByWidth(5);
        lanBtn1.setPadding(0, 0, 0, pad);
        lanBtn2.setPadding(0, 0, 0, pad);
        lanBtn3.setPadding(0, 0, 0, pad);
        lanBtn4.setPadding(0, 0, 0, pad);
        lanBtn5.setPadding(0, 0, 0, pad);
        lanBtn6.setPadding(0, 0, 0, pad);
        int height1 = commonData.scaleByWidth(55);
        margin = commonData.scaleByWidth(24);
        layoutParams = (ConstraintLayout.LayoutParams) lanBtn1.getLayoutParams();
        layoutParams.rightMargin = margin;
        layoutParams.leftMargin = margin;
        layoutParams.height = height1;
        layoutParams = (ConstraintLayout.LayoutParams) lanBtn3.getLayoutParams();
        layoutParams.height = height1;
        layoutParams = (ConstraintLayout.LayoutParams) lanBtn6.getLayoutParams();
        layoutParams.height = height1;
        height1 = commonData.scaleByWidth(60);
        margin = commonData.scaleByWidth(24);
        layoutParams = (ConstraintLayout.LayoutParams) setNotLayout.getLayoutParams();
        layoutParams.height = height1;
        layoutParams.setMargins(margin, 0, margin, 0);
        layoutParams = (ConstraintLayout.LayoutParams) setLayout.getLayoutParams();
        layoutParams.height = height1;
        layoutParams = (ConstraintLayout.LayoutParams) setFeedLayout.getLayoutParams();
        layoutParams.height = height1;
        layoutParams = (ConstraintLayout.LayoutParams) setHelpLayout.getLayoutParams();
        layoutParams.height = height1;
        layoutParams = (ConstraintLayout.LayoutParams) setPrivacyLayout.getLayoutParams();
        layoutParams.height = height1;
        layoutParams = (ConstraintLayout.LayoutParams) setTermsLayout.getLayoutParams();
        layoutParams.height = height1;
        applyScale(30, 36);
        layoutParams = (ConstraintLayout.LayoutParams) setNotIcon.getLayoutParams();
        layoutParams.width = scaledWidth;
        layoutParams.height = scaledHeight;
        applyScale(32, 36);
        layoutParams = (ConstraintLayout.LayoutParams) setNotCountText.getLayoutParams();
        layoutParams.width = scaledWidth;
        layoutParams.height = scaledHeight;
        layoutParams.leftMargin = commonData.scaleByWidth(20);
        layoutParams.bottomMargin = commonData.scaleByWidth(5);
        layoutParams = (ConstraintLayout.LayoutParams) setFeedCountText.getLayoutParams();
        layoutParams.width = scaledWidth;
        layoutParams.height = scaledHeight;
        layoutParams.leftMargin = commonData.scaleByWidth(20);
        layoutParams.bottomMargin = commonData.scaleByWidth(5);
        applyScale(32, 34);
        layoutParams = (ConstraintLayout.LayoutParams) setIcon.getLayoutParams();
        layoutParams.width = scaledWidth;
        layoutParams.height = scaledHeight;
        applyScale(32, 34);
        layoutParams = (ConstraintLayout.LayoutParams) setHelpIcon.getLayoutParams();
        layoutParams.width = scaledWidth;
        layoutParams.height = scaledHeight;
        applyScale(34, 34);
        layoutParams = (ConstraintLayout.LayoutParams) setPrivacyIcon.getLayoutParams();
        layoutParams.width = scaledWidth;
        layoutParams.height = scaledHeight;
        layoutParams = (ConstraintLayout.LayoutParams) setTermsIcon.getLayoutParams();
        layoutParams.width = scaledWidth;
        layoutParams.height = scaledHeight;
        applyScale(34, 30);
        layoutParams = (ConstraintLayout.LayoutParams) setFeedIcon.getLayoutParams();
        layoutParams.width = scaledWidth;
        layoutParams.height = scaledHeight;
        applyScale(470, 200);
        layoutParams = (ConstraintLayout.LayoutParams) hotShotLayout.getLayoutParams();
        layoutParams.width = scaledWidth;
        layoutParams.height = scaledHeight;
        layoutParams.leftMargin = commonData.scaleByWidth(355);
        layoutParams = (ConstraintLayout.LayoutParams) hotShotText.getLayoutParams();
        layoutParams.leftMargin = commonData.scaleByWidth(66);
        layoutParams.rightMargin = commonData.scaleByWidth(5);
        applyScale(220, 80);
        layoutParams = (ConstraintLayout.LayoutParams) hotShotButton.getLayoutParams();
        layoutParams.width = scaledWidth;
        layoutParams.height = scaledHeight;
        layoutParams.leftMargin = commonData.scaleByWidth(66);
        applyScale(114, 138);
        layoutParams = (ConstraintLayout.LayoutParams) hotShotImage.getLayoutParams();
        layoutParams.width = scaledWidth;
        layoutParams.height = scaledHeight;
        applyScale(420, 580);
        layoutParams = (ConstraintLayout.LayoutParams) hotShotTopImage.getLayoutParams();
        layoutParams.width = scaledWidth;
        layoutParams.height = scaledHeight;
        applyScale(200, 60);
        layoutParams = (ConstraintLayout.LayoutParams) collectText.getLayoutParams();
        layoutParams.width = scaledWidth;
        layoutParams.height = scaledHeight;
        layoutParams.topMargin = commonData.scaleByWidth(20);
        applyScale(540, 540);
        layoutParams = (ConstraintLayout.LayoutParams) tutSunnyImage.getLayoutParams();
        layoutParams.width = scaledWidth;
        layoutParams.height = scaledHeight;
        // tutSunnyImage and tutPopupText get setLayoutParams, while most views here rely on their
        // params being edited before layout.
        tutSunnyImage.setLayoutParams(layoutParams);
        applyScale(430, 160);
        layoutParams = (ConstraintLayout.LayoutParams) tutPopupText.getLayoutParams();
        layoutParams.width = scaledWidth;
        layoutParams.height = scaledHeight;
        layoutParams.leftMargin = commonData.scaleByWidth(340);
        tutPopupText.setLayoutParams(layoutParams);
        applyScale(83, 90);
        layoutParams = (ConstraintLayout.LayoutParams) tutPopArrow.getLayoutParams();
        layoutParams.width = scaledWidth;
        layoutParams.height = scaledHeight;
        tutPopArrow.setTranslationX(commonData.scaleByWidth(30));
        tutPopArrow.setTranslationY(commonData.scaleByWidth(20));
        applyScale(123, 128);
        layoutParams = (ConstraintLayout.LayoutParams) handImage.getLayoutParams();
        layoutParams.width = scaledWidth;
        layoutParams.height = scaledHeight;
        tutPopupInfoText.setVisibility(View.INVISIBLE);
        applyScale(700, 60);
        layoutParams = (ConstraintLayout.LayoutParams) mmTimeText.getLayoutParams();
        layoutParams.width = scaledWidth;
        layoutParams.height = scaledHeight;
    }

    /**
     * Packs the type daily, the text at dashboardData index 21 and dailyImage into a JSON payload
     * and hands it to scheduleNotification with a fixed time of 84400; a JSON error is logged.
     */
    final void scheduleDailyNotification() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type", "daily");
            jsonObject.put("msg", LocalizedStrings.getText(LocalizedStrings.dashboardData, 21));
            jsonObject.put("image", dailyImage);
            scheduleNotification(84400, jsonObject, "daily");
        } catch (Exception e) {
            Logger.logException("Dashboard", "setNotificationAlarm ", e);
        }
    }

    /**
     * Chips and cash balances are shown in compact form, each prefixed with one space.
     */
    final void updateProfile() {
        userNameText.setText(commonData.playerName);
        userChipsText.setText(" " + NumberFormatUtils.formatCompact(commonData.bonusChips));
        userCoinText.setText(" " + NumberFormatUtils.formatCompact(commonData.cashBalance));
        // The profile picture URL is built from profilePicUrl through getFullUrl.
        ImageUtils.loadImage(profilePic, commonData.getFullUrl(commonData.profilePicUrl));
    }

    /**
     * Each number is the text size handed to commonData for that view; applyStrings runs last, so
     * the text and the language art are set after styling.
     */
    private void applyFonts() {
        commonData.applyTextStyle(infoText1, 14);
        commonData.applyButtonStyle(buyChipsBtn, 20);
        commonData.applyButtonStyle(freeChipsBtn, 20);
        commonData.applyButtonStyle(infoBtn, 20);
        commonData.applyTextStyle(userNameText, 16);
        commonData.applyTextStyle(userChipsText, 16);
        commonData.applyTextStyle(userCoinText, 16);
        commonData.applyTextStyle(pointsPerGameText, 16);
        commonData.applyTextStyle(pointsPerGame1Text, 16);
        commonData.applyButtonStyle(playNowBtn, 45);
        commonData.applyButtonStyle(miniGamesBtn, 45);
        commonData.applyButtonStyle(callbreakBtn, 45);
        commonData.applyTextStyle(freeChipsNotiText, 12);
        commonData.applyTextStyle(dasArtTimeText, 13);
        commonData.applyButtonStyle(artTimeBtn, 11);
        commonData.applyTextStyle(artTimeText, 13);
        commonData.applyTextStyle(offerClaimedText, 13);
        commonData.applyTextStyle(offerTimeText, 13);

        commonData.applyTextStyle(lanTitleText, 17);
        commonData.applyButtonStyle(lanBtn1, 13);
        commonData.applyButtonStyle(lanBtn2, 13);
        commonData.applyButtonStyle(lanBtn3, 13);
        commonData.applyButtonStyle(lanBtn4, 13);
        commonData.applyButtonStyle(lanBtn5, 13);
        commonData.applyButtonStyle(lanBtn6, 13);

        commonData.applyTextStyle(setNotCountText, 8);
        commonData.applyTextStyle(setFeedCountText, 8);
        commonData.applyTextStyle(setNotText, 15);
        commonData.applyTextStyle(setText, 15);
        commonData.applyTextStyle(setFeedText, 15);
        commonData.applyTextStyle(setHelpText, 15);
        commonData.applyTextStyle(setPrivacyText, 15);
        commonData.applyTextStyle(setTermsText, 15);
        commonData.applyTextStyle(mmTimeText, 18);
        commonData.applyTextStyle(hotShotText, 16);
        commonData.applyButtonStyle(hotShotButton, 16);
        commonData.applyTextStyle(collectText, 15);

        applyStrings();
    }

    /**
     * Gives BillingActivity the key stored in the base64 string resource.
     */
    @Override
    public String getBase64Key() {
        return getResources().getString(R.string.base64);
    }

    /**
     * Restarts the offer countdown: the previous timer is cancelled, offerTimeLeft is stored, and
     * DashboardRefreshTask runs at once and then every 1000 ms on the Timer's own thread, so any
     * view change it makes has to be handed back to the UI thread.
     */
    void startOfferTimer(long time) {
        if (offerTimer != null) {
            offerTimer.cancel();
            offerTimer = null;
        }
        offerTimeLeft = time;
        offerTimer = new Timer();
        offerTimer.scheduleAtFixedRate(new DashboardRefreshTask(this), 0, 1000);
    }

    /**
     * Same pattern as startOfferTimer, with limitTimeLeft and BonusTimerTask2.
     */
    final void startLimitTimer(long time) {
        if (limitTimer != null) {
            limitTimer.cancel();
            limitTimer = null;
        }
        limitTimeLeft = time;
        limitTimer = new Timer();
        limitTimer.scheduleAtFixedRate(new BonusTimerTask2(this), 0, 1000);
    }

    /**
     * Same pattern again, and the hourly notification is scheduled for the same bonusTimeLeft
     * before the timer starts.
     */
    void startBonusTimer(long time) {
        if (bonusTimer != null) {
            bonusTimer.cancel();
            bonusTimer = null;
        }
        bonusTimeLeft = time;
        scheduleHourlyNotification(bonusTimeLeft);
        bonusTimer = new Timer();
        bonusTimer.scheduleAtFixedRate(new DashboardTimerTask3(this), 0, 1000);
    }

    @Override
    public void onCancelRequested() {
        Logger.logError("Dashboard", "onSetupFinished........................!");
    }

    @Override
    public void onOperationFinished() {
        Logger.logError("Dashboard", "enableUI..................!");
    }

    @Override
    public void onOperationStarted() {
        Logger.logError("Dashboard", "disableUI..................!");
    }

    /**
     * Reports the failure with the tag cancel using purchaseInfo as it stands, and closes a
     * payment-fail dialog that is still on screen before a fresh one replaces the field.
     */
    @Override
    public void onPurchaseFailed(IabResult result, Purchase info) {
        Logger.logError("Dashboard", "onPurchaseFailed..................!");
        commonData.dismissLoader();
        TrackingHelper.sendTrackPrimary(purchaseInfo, "cancel");
        if (paymentFailDialog != null && paymentFailDialog.isShowing()) {
            paymentFailDialog.dismissSafely();
        }
        // The dialog is only shown when commonData.showPaymentFailPopup is set.
        paymentFailDialog = new PaymentFailDialog(this, null);
        if (commonData.showPaymentFailPopup)
            paymentFailDialog.show();

    }

    /**
     * Only dismisses the loader; nothing is tracked.
     */
    @Override
    public void onConsumeFailed(Purchase info, IabResult result) {
        Logger.logError("Dashboard", "onConsumeFailed..................!");
        commonData.dismissLoader();

    }

    /**
     * The target is a new ImageView that is never added to any layout.
     */
    void loadImageFromUrl(String url) {
        DownloadImageHelper.displayImageWithDelay(commonData.getFullUrl(url), new ImageView(this), 0, 0, null);
    }

    /**
     * Stops the hand animation without changing visibility; stopAnimationAndHide does the same and
     * then hides the view. Because animTimer is static, this cancels the frame timer whichever
     * view started it.
     */
    public static void stopTutorialAnimation(ImageView view) {
        try {
            if (view.getAnimation() != null) {
                view.clearAnimation();
            }
            if (animTimer != null) {
                animTimer.cancel();
                animTimer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same payload shape as the daily one, with the type hourly, dashboardData index 20,
     * hourlyImage and the caller's time.
     */
    private void scheduleHourlyNotification(long time) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type", "hourly");
            jsonObject.put("msg", LocalizedStrings.getText(LocalizedStrings.dashboardData, 20));
            jsonObject.put("image", hourlyImage);
            scheduleNotification(time, jsonObject, "hourly");
        } catch (Exception e) {
            Logger.logException("Dashboard", "setNotificationAlarm ", e);
        }
    }

    /**
     * Posts to a Handler on the calling thread's Looper, so ScheduleNotificationTask runs after
     * the current call returns; calling this from a thread with no Looper throws.
     */
    private void scheduleNotification(long time, JSONObject jsonObject, String type) {
        new Handler().post(new ScheduleNotificationTask(this, type, time, jsonObject));
    }

    /**
     * Three states: with neither flag the card is hidden; waiting alone shows the text, hides the
     * button and dims the image to 60% alpha; win shows the button, routed through onTouch, hides
     * the text and restores full alpha. win wins when both flags are true.
     */
    void showHotShot(boolean waiting, boolean win) {
        if (!waiting && !win) {
            hotShotLayout.setVisibility(View.GONE);
        } else {
            hotShotLayout.setVisibility(View.VISIBLE);
            hotShotText.setVisibility(View.VISIBLE);
            hotShotButton.setVisibility(View.GONE);
            hotShotImage.setAlpha(0.6f);
            if (win) {
                hotShotText.setVisibility(View.GONE);
                hotShotButton.setVisibility(View.VISIBLE);
                hotShotButton.setOnTouchListener(this);
                hotShotImage.setAlpha(1.0f);
            }
        }
    }

    /**
     * Pops the hot-shot top card in from its centre, scaling 0 to 1 with overshoot while fading 0
     * to 1, both over 400 ms. DashboardRunnable runs 600 ms later, after the pop-in has ended.
     */
    void playCollectAnimation(String url) {

        if (hotShotTopLayout.getAnimation() != null) {
            hotShotTopLayout.clearAnimation();
        }
        AnimationSet animSet = new AnimationSet(false);
        ScaleAnimation scaleAnimation = new ScaleAnimation(0, 1, 0, 1, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(400);
        scaleAnimation.setInterpolator(new OvershootInterpolator());
        animSet.addAnimation(scaleAnimation);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
        alphaAnimation.setDuration(400);
        animSet.addAnimation(alphaAnimation);
        hotShotTopLayout.startAnimation(animSet);
        hotShotTopLayout.setVisibility(View.VISIBLE);
        hotShotTopImage.setVisibility(View.VISIBLE);
        new Handler().postDelayed(new DashboardRunnable(this), 600);
    }

    /**
     * Stores the scaled pair from commonData.scaleDimensions; the next call overwrites both
     * values.
     */
    public void applyScale(final int baseWidth, final int baseHeight) {
        scaledSize = commonData.scaleDimensions(baseWidth, baseHeight);
        scaledWidth = scaledSize[0];
        scaledHeight = scaledSize[1];
    }

    /**
     * Emits QSTSTS and CFSS with empty payloads through dataHelper before the timer starts. A time
     * of zero or less becomes 0, so -5 gives 0 and 30 stays 30. The state type goes to
     * DashboardMessageTimerTask, which runs at once and then every 1000 ms.
     */
    void startWinnerTimer(long time, String type) {
        if (winnerTimer != null) {
            winnerTimer.cancel();
            winnerTimer = null;
        }
        CommonData.dataHelper.emit("QSTSTS", new JSONObject());
        CommonData.dataHelper.emit("CFSS", new JSONObject());
        winnerTimeLeft = (time <= 0) ? 0 : time;
        winnerTimer = new Timer();
        winnerTimer.scheduleAtFixedRate(new DashboardMessageTimerTask(this, type), 0, 1000);
    }

    /**
     * Cancels any earlier maintenance timer first. With time at or below 0 the maintenance text is
     * hidden and no timer starts; if bootTime is also positive, the session is stopped and
     * Activity_Maintenance opens with bootTime as removeAfter while this screen finishes. Example:
     * time 0 and bootTime 120 leave for the maintenance screen, time 0 and bootTime 0 only hide
     * the text, and time 300 starts the countdown with bootTime handed to the task.
     */
    void startMaintenanceTimer(long time, long bootTime) {
        if (maintenanceTimer != null) {
            maintenanceTimer.cancel();
            maintenanceTimer = null;
        }

        if (time <= 0) {
            mmTimeText.setVisibility(View.GONE);
            if (bootTime > 0) {
                // Marks the session not running before disconnecting, the same order as
                // resetSession.
                commonData.isRunning = false;
                CommonData.dataHelper.disconnect();
                Intent intent = new Intent(this, Activity_Maintenance.class);
                intent.putExtra("removeAfter", bootTime);
                startActivity(intent);
                finish();
            }

            return;
        } else {
            maintenanceTimeLeft = time;
        }
        maintenanceTimer = new Timer();
        maintenanceTimer.scheduleAtFixedRate(new DashboardTimerTask(this, bootTime), 0, 1000);
    }

    /**
     * Chooses between the art-time and winner buttons from the server state; artTimeLayout is
     * hidden on every call. Any state other than running shows the winner button, and the time
     * label follows timeLeft. Example: state running with timeLeft 30 leaves dasArtLayout's
     * visibility untouched, shows the time label and starts no timer. State names compare ignoring
     * case.
     */
    void updateWinnerStatus(String name, String state, long timeLeft) {
        Logger.logError("Dashboard", "Status = " + state + " time = " + timeLeft);
        artTimeLayout.setVisibility(View.GONE);
        if (!state.equalsIgnoreCase("running")) {
            dasArtLayout.setVisibility(View.VISIBLE);
        }
        if (timeLeft > 0) {
            dasArtTimeText.setVisibility(View.VISIBLE);
        } else {
            dasArtTimeText.setVisibility(View.GONE);
        }
        // initWinDecl loads the image named by name into dasArtBackImage, passing
        // R.drawable.btn_janeman_event to the loader, and is the only state that starts the winner
        // countdown, and only when timeLeft is positive.
        if (state.equalsIgnoreCase("initWinDecl")) {
            dasArtLayout.setVisibility(View.VISIBLE);
            DownloadImageHelper.displayImageWithDelay(commonData.getFullUrl(name), dasArtBackImage, R.drawable.btn_janeman_event, 0, null);

            if (timeLeft > 0) {
                dasArtTimeText.setVisibility(View.VISIBLE);
                startWinnerTimer(timeLeft, state);
            } else {
                dasArtTimeText.setVisibility(View.GONE);
            }
        } else if (state.equalsIgnoreCase("winDecl")) {
            DownloadImageHelper.displayImageWithView(commonData.getFullUrl(name), dasArtBackImage, dasArtLayout, 0, null);
            dasArtTimeText.setVisibility(View.GONE);
        }
    }

    @Override
    public void onSetupStarting() {
        Logger.logError("Dashboard", "onSetupStart........................!");
    }

    /**
     * Setup and inventory errors, like purchase and consume results, only log and dismiss the
     * loader.
     */
    @Override
    public void onResultError(IabResult result) {
        Logger.logError("Dashboard", "onSetupError........................! " + result);
        commonData.dismissLoader();
    }

    @Override
    public void onErrorWithRetry(IabResult result, boolean tryWithBackup) {
        Logger.logError("Dashboard", "onInventoryError........................! " + result);
        commonData.dismissLoader();
    }

    /**
     * Expects inv to be non-null, since its summary is logged.
     */
    @Override
    public void onInventoryResult(IabResult result, Inventory inv, boolean tryWithBackup) {

        Logger.logError("Dashboard", "onInventory........................!" + result + "    inventory   " + inv.getSummary());
    }

    @Override
    public void onPurchaseFinished(IabResult result, Purchase info) {

        Logger.logError("Dashboard", "onPurchaseFinished..................!");
        commonData.dismissLoader();
    }

    @Override
    public void onConsumeResult(Purchase info, IabResult result) {

        Logger.logError("Dashboard", "onConsumeFinished..................!");
        commonData.dismissLoader();
    }

    /**
     * Shows the loader, reports the purchase through EventSender.sendSuccessInApp, and when no
     * purchaseInfo is set yet, builds it from the ad manager's developer payload before tracking
     * it as successful. A payload that is not valid JSON is logged and the tracking call is
     * skipped.
     */
    @Override
    public void onExpectPurchaseResponse(Purchase info) {
        Logger.logError("Dashboard", "onExpectPurchaseResponse..................!");
        commonData.showDefaultLoader();
        EventSender.sendSuccessInApp(commonData, info);
        try {
            if (purchaseInfo == null) {
                purchaseInfo = new JSONObject(commonData.adManager.getDeveloperPayload());
            }
            TrackingHelper.sendTrackPrimary(purchaseInfo, "successful");
        } catch (Exception e) {
            Logger.logException("Dashboard", "onExpectPurchaseResponse", e);
        }
    }

    /**
     * Sends track_primary_data with the screen tag home and the caller's type, product and action.
     */
    void trackPrimaryEvent(String type, String product, String action) {
        TrackingHelper.sendAnalyticEvent("track_primary_data", type, "home", product, action);

    }

    /**
     * Animates layout changes in the given group over 300 ms. CHANGING, which animates children
     * that move or resize without appearing or disappearing, is off by default and can only be
     * enabled from API 16, hence the version check.
     */
    private void enableLayoutTransitions(ViewGroup vg) {

        LayoutTransition lt = new LayoutTransition();
        lt.setDuration(300);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            lt.enableTransitionType(LayoutTransition.CHANGING);
        }

        vg.setLayoutTransition(lt);
    }

    /**
     * Overload that runs the frames without repeat.
     */
    public static void startTutorialAnimation(Activity activity, ImageView view, boolean left, DashboardCallback callback) {
        startTutorialAnimation(activity, view, left, false, callback);
    }

    /**
     * Clears the view's animation, resets the shared frame index and cancels the shared timer, so
     * only one hand animation runs at a time. It then picks the left or right frame set, shows
     * frame 0 straight away, and runs DashboardTimerTask2 every 200 ms on the timer thread with
     * the activity, callback, frames, view and repeat flag.
     */
    public static void startTutorialAnimation(Activity activity, ImageView view, boolean left, boolean repeat, DashboardCallback callback) {
        if (view.getAnimation() != null) {
            view.clearAnimation();
        }
        animIndex = 0;
        if (animTimer != null) {
            animTimer.cancel();
            animTimer = null;
        }
        animTimer = new Timer();
        int[] frames = left ? leftTutorialFrames : rightTutorialFrames;
        if (view != null) {
            view.setVisibility(View.VISIBLE);
            ImageUtils.loadDrawableResource(view, frames[0]);
        }
        // steps the hand through its frames every 200 ms
        animTimer.scheduleAtFixedRate(new DashboardTimerTask2(activity, callback, frames, view, repeat), 0, 200);
    }

    /**
     * INVISIBLE keeps the hand's space in the layout, unlike GONE.
     */
    public static void stopAnimationAndHide(ImageView view) {
        try {
            if (view.getAnimation() != null) {
                view.clearAnimation();
            }
            if (animTimer != null) {
                animTimer.cancel();
                animTimer = null;
            }
            view.setVisibility(View.INVISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The billing base class receives this screen as its listener.
     */
    @Override
    public PurchaseListener getPurchaseListener() {
        return this;
    }

    /**
     * Callback type accepted by startTutorialAnimation; both methods receive a width and a height,
     * and the shown callers pass DashboardListener and DashboardEventAdapter.
     */
    public interface DashboardCallback {
        void onStart(int width, int height);

        void onFinish(int width, int height);
    }
}
