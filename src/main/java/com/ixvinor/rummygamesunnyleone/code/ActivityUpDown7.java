/*
 * Runs a three-way betting screen with up, down and perfect areas, each showing a multiplier, the
 * user's bet and the table total, plus a plus/minus stepper that scales a base bet. Game events
 * come in through the static eventTracker, which is registered with uiHelper in onCreate and
 * onResume. Intent extras and queued notifications are replayed into it when the screen is
 * created. Bets leave as PLACEBET messages through CommonData.dataHelper. Three Timers drive the
 * round countdown (1 s), the winner frame strips (140 ms) and the card flash (100 ms), while
 * Handlers schedule glows and the tutorial hand. finish tears all of these down in one pass.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.animation.LayoutTransition;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.Map;
import java.util.Set;
import java.util.Timer;

import org.json.JSONObject;

import app.dialog.UpDownWinDialog;
import app.api.EventTracker;
import com.ixvinor.rummygamesunnyleone.R;
import com.ixvinor.rummygamesunnyleone.game_utils.CommonData;
import com.ixvinor.rummygamesunnyleone.game_utils.DownloadImageHelper;
import com.ixvinor.rummygamesunnyleone.game_utils.GlobalAlertDialog;
import com.ixvinor.rummygamesunnyleone.game_utils.ImageUtils;
import com.ixvinor.rummygamesunnyleone.game_utils.LocalizedStrings;
import com.ixvinor.rummygamesunnyleone.game_utils.Logger;
import com.ixvinor.rummygamesunnyleone.game_utils.NumberFormatUtils;
import com.ixvinor.rummygamesunnyleone.game_utils.StaggeredTranslateAnimator;

/**
 * The activity is also the touch listener for the help, close and close-backdrop buttons, so their
 * press feedback, the 400 ms tap cooldown and the release-inside check all live in onTouch.
 */
public class ActivityUpDown7 extends Activity implements View.OnTouchListener {
    // Constants
    private final byte upType = 0;
    private final byte downType = 1;
    private final byte perfectType = 2;
    /**
     * Created lazily by startFrameAnimation and reused by later calls. Each call adds another
     * fixed-rate DownTimerTask to this same Timer. finish cancels it and clears the reference.
     */
    Timer frameTimer;
    ImageView helpButton;
    TextView timeMsgText;
    Handler upDownHandler;
    ImageView downGlowImage;
    ImageView winner7DownImage;
    ImageView winner7UpImage;
    ImageView winner7PerfectImage;
    private ConstraintLayout upDownHolder;
    /**
     * Reset to 0 at the start of every startFrameAnimation call, before the new frame task is
     * scheduled.
     */
    int frameIndex = 0;
    private final int[] chipDrawables = new int[]{R.drawable.ud_chip_01, R.drawable.ud_chip_02, R.drawable.ud_chip_03, R.drawable.ud_chip_04, R.drawable.ud_chip_05, R.drawable.ud_chip_06, R.drawable.ud_chip_07, R.drawable.ud_chip_08, R.drawable.ud_chip_09, R.drawable.ud_chip_10, R.drawable.ud_chip_11, R.drawable.ud_chip_12, R.drawable.ud_chip_13, R.drawable.ud_chip_14, R.drawable.ud_chip_15};
    private ImageView chipsBackImage;
    private ImageView userChipsImage;
    long upUserBets = 0L;
    ConstraintLayout downHolder;
    private TextView chipText;
    ConstraintLayout upHolder;
    long perfectTotalBets = 0L;
    ImageView perfChipsImage;
    private TextView tapOnBoxText;
    private TextView congoText;
    private TextView winChipsText;
    private TextView nameText;
    /**
     * Bounds of the pressed view in its parent's coordinates, captured on ACTION_DOWN and tested
     * on ACTION_UP to decide whether the release counts as a click.
     */
    private Rect touchRect;
    private ConstraintLayout chipsHolder;
    private ImageView titleBgImage;
    private ConstraintLayout winChipsHolder;
    private TextView titleText;
    private TextView upMultiplierText;
    ImageView cardWhiteImage;
    private ConstraintLayout userProfileHolder;
    ImageView cardGlowImage;
    private ImageView chipsBackGlowImage;
    TextView userChipsText;
    private TextView perfTitleText;
    private int pendingIndex = 0;
    /**
     * chipWidth and chipHeight are scratch output of computeScaledSize and are overwritten by
     * every call. Each reader must use them right after the call that set them. animateChipsToCard
     * and flyChipsToProfile also call computeScaledSize(45, 45), which replaces whatever
     * layoutViews left here.
     */
    private int chipWidth;
    private ImageView userProfileImage;
    private int chipHeight;
    private TextView perfMultiText;
    private View.OnClickListener betClickListener = new ActivityClickListener(this);

    private View.OnClickListener sideClickListener = new ActivityUpDown7ClickListener(this);

    ImageView chipsMinusImage;

    ImageView closeBackImage;

    private ImageView sunnyImage;

    boolean isAnimating = false;

    boolean isProcessing = false;

    private TextView betTitleText;

    private TextView downTitleText;

    private View.OnClickListener helpClickListener = new PlayClickListener(this);

    private TextView upTitleText;

    private TextView downMultiplierText;

    private ImageView chipsIconImage;

    private ImageView winChipsImage;

    /**
     * Drives the card flash started by startRevelFlash at a 100 ms period. It is created only when
     * null, so repeated flashes add tasks to the same Timer until finish cancels it.
     */
    Timer revelTimer;

    /**
     * Set to 1 before each flash, so the first frame shown is always the image named
     * card_revel_flash_1.
     */
    int revelFrame = 0;

    ImageView cardImage;

    UpDownWinDialog loadingDialog;

    /**
     * At most one countdown runs at a time, because startRoundTimer cancels any previous Timer
     * through cancelBetTimer before creating a new one.
     */
    Timer betTimer;

    private int[] tempSize = new int[2];

    ImageView closeButton;

    /**
     * Static, so it is shared by every instance of this screen. onCreate replaces it, finish
     * unregisters it from uiHelper and then sets it to null.
     */
    public static EventTracker eventTracker;

    /**
     * Upper bound for betMultiplier. updateChipButtons dims the plus button once the multiplier
     * reaches it, and placeBet refuses to send when the multiplier exceeds it. While both fields
     * keep their initial values (1 and 0), the plus button is dimmed but placeBet still sends.
     */
    int maxBetLevel = 0;

    private int savedOffsetX = 0;

    private int savedOffsetY = 0;

    /**
     * Step count applied to baseBet. The stake shown and sent is baseBet * betMultiplier, so for
     * example 100 * 3 gives 300.
     */
    int betMultiplier = 1;

    FrameLayout betCoinHolder;

    private TextView perfTotalBetText;

    ConstraintLayout perfectHolder;

    private ImageView tableImage;

    int[] scaledSizeArray = new int[2];

    /**
     * Records the side code handed to startRoundTimer.
     */
    int activeSide = 0;

    private TextView downUserBetText;

    ImageView upGlowImage;

    ImageView chipsPlusImage;

    private int pendingSideValue = 0;

    private int[] pendingValueArray = new int[0];

    /**
     * Set to -1 when no side is chosen. In showQuitDialog, -1 matches none of the branches, so the
     * warning's amount string stays empty.
     */
    byte selectedBetType = -1;

    /**
     * When true, showQuitDialog adds a second line to the quit message naming the amount already
     * staked on selectedBetType.
     */
    boolean hasBet = false;

    /**
     * Lets resetRound skip the card flash the first time it runs. The flag is cleared
     * unconditionally right after that check.
     */
    private boolean firstRound = true;

    ImageView handImage;

    ImageView upChipsImage;

    long downTotalBets = 0L;

    long baseBet = 0L;

    Handler chipsGlowHandler;

    private Handler delayHandler;

    private TextView perfUserBetText;

    ImageView perfectGlowImage;

    private TextView upTotalBetText;

    GlobalAlertDialog quitDialog;

    long perfectUserBets = 0L;

    long downUserBets = 0L;

    int upMultiplier = 2;

    /**
     * Starts at 1. Values below 2 make showUpCard, showPerfectCard and moveCardOut place and
     * animate the tutorial hand. From 2 on, showUpCard and showPerfectCard run the glow sequences
     * instead.
     */
    int roundStage = 1;

    Handler touchHandler;

    private TextView upUserBetText;

    private TextView downTotalBetText;

    CommonData uiHelper;

    Context context;

    long upTotalBets = 0L;

    int downMultiplier = 2;

    ImageView downChipsImage;

    int perfectMultiplier = 2;

    private String tableCreateEvent = "table_create";

    String roundTimerStartedEvent = "RoundTimerStarted";

    String roundStartedEvent = "RoundStarted";

    String finishedEvent = "Finished";


    @Override
    public void finish() {
        // The steps below run in a fixed order inside one try block, so an exception in any step
        // skips every later cleanup step and is only printed.
        super.finish();

        try {

            // Pending up/down callbacks are dropped before the hand animation and sounds stop, so
            // no queued task can restart them during teardown.
            cancelUpDownHandler();
            Dashboard.stopTutorialAnimation(handImage);
            CommonData.managerHelper.stopSpinSounds();
            uiHelper.dismissDialogsFor(context);
            // Unregistering must come before the static field is nulled below, because
            // removeListener receives the current eventTracker instance.
            uiHelper.removeListener(eventTracker);

            if (revelTimer != null) {
                revelTimer.cancel();
                revelTimer = null;
            }
            if (frameTimer != null) {
                frameTimer.cancel();
                frameTimer = null;
            }
            cancelBetTimer();
            if (chipsGlowHandler != null) {
                chipsGlowHandler.removeCallbacksAndMessages(null);
            }


            eventTracker = null;

            if (MiniGameActivity.sharedHelper != null) {
                // The slide-out transition is applied only when MiniGameActivity.sharedHelper is
                // set. Otherwise the default exit transition is used.
                overridePendingTransition(R.anim.none, R.anim.slide_out_left);
            }
            if (touchHandler != null) {
                touchHandler.removeCallbacksAndMessages(null);
            }
            // Handlers are nulled after clearing, so onTouch and showViewDelayed will build fresh
            // ones if they are called again.
            touchHandler = null;
            if (delayHandler != null) {
                delayHandler.removeCallbacksAndMessages(null);
            }
            delayHandler = null;

            dismissLoadingDialog();
        } catch (Exception exc) {
            exc.printStackTrace();
        }

    }


    @Override
    public void onBackPressed() {
        // Back never closes the screen directly; it always goes through the quit confirmation.
        showQuitDialog();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommonData.setFullScreen(this);
        setContentView(R.layout.activity_up_down7);

        // initHelpers must run first because bindViews calls layoutViews, which sizes every view
        // through uiHelper. initSession must then create eventTracker before it is registered and
        // before any events are replayed into it.
        initHelpers();
        bindViews();
        initSession();

        uiHelper.addListener(eventTracker, context);

        Intent intent = getIntent();
        // The event is replayed only when both extras are present. The en extra gives the event
        // name and the data extra gives its payload.
        if (intent.hasExtra("en")) {
            if (intent.hasExtra("data")) {
                eventTracker.onEvent(intent.getStringExtra("en"), intent.getStringExtra("data"));
            }
        }

        // Each queued map is replayed entry by entry, using the key as the event name and the
        // value as its data. The list is cleared afterwards either way, so if eventTracker were
        // null the entries would be dropped undelivered.
        for (int i = 0; i < uiHelper.notificationList.size(); i++) {
            Map<String, String> data = uiHelper.notificationList.get(i);
            if (eventTracker != null) {
                Set<String> keys = data.keySet();
                for (String k : keys) {
                    eventTracker.onEvent(k, data.get(k));
                }
            }
        }
        uiHelper.notificationList.clear();
        helpButton.setOnTouchListener(this);
        closeButton.setOnTouchListener(this);
        closeBackImage.setOnTouchListener(this);
        // Shows the balance held in uiHelper.bonusChips. onResume repeats this so the value is
        // refreshed after returning from another screen.
        userChipsText.setText(NumberFormatUtils.formatCompact(uiHelper.bonusChips));
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Hands the root view of the window to CommonData.runAsync. Any exception is printed
            // so destruction still completes.
            CommonData.runAsync(getWindow().getDecorView().getRootView());
        } catch (Exception exc) {
            exc.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        uiHelper.addListener(eventTracker, context);
        userChipsText.setText(NumberFormatUtils.formatCompact(uiHelper.bonusChips));
        // Resetting lastTime here means onTouch ignores taps for 400 ms after the screen resumes.
        CommonData.lastTime = SystemClock.elapsedRealtime();
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {

        // Check if we're still in the cooldown period
        long currentTime = SystemClock.elapsedRealtime();
        // Touches arriving within 400 ms of CommonData.lastTime return false unconsumed, so
        // neither press feedback nor a click happens. For example, with lastTime at 10,000 ms, a
        // touch at 10,350 ms is ignored and one at 10,401 ms proceeds.
        if (currentTime - CommonData.lastTime <= 400) {
            return false;
        }

        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            uiHelper.animateButtonPress(view);
            touchRect = new Rect(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
        } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            uiHelper.animateTouchUp(view);
            // lastTime is refreshed on every release, whether or not the release lands inside the
            // view, which restarts the cooldown.
            CommonData.lastTime = SystemClock.elapsedRealtime();
            CommonData.managerHelper.playBtnClick();


            // Event coordinates are relative to the view, so adding its left and top converts them
            // into the parent coordinates stored in touchRect. For a view at (100,50)-(200,150), a
            // release at x=30, y=40 maps to (130,90) and counts as a click. A release at x=-10
            // maps to 90 and is ignored.
            if (touchRect != null && touchRect.contains((view.getLeft() + (int) motionEvent.getX()), (view.getTop() + (int) motionEvent.getY()))) {
                try {
                    if (touchHandler == null) {
                        touchHandler = new Handler();
                    }
                    // Clean up any pending callbacks
                    touchHandler.removeCallbacksAndMessages(null);
                    // Run the click logic in a runnable
                    touchHandler.post(new UpDownClickRunnable(this, view));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // Every event outside the cooldown is consumed, so the view's own click listeners never
        // see these touches.
        return true;
    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // CommonData.init is called on every focus change, both gaining and losing focus.
        CommonData.init(this);
    }

    private void initHelpers() {
        context = ActivityUpDown7.this;
        uiHelper = CommonData.getInstance(context);
    }

    private void initSession() {
        // Each new instance replaces the shared static listener with one bound to this activity.
        eventTracker = new UpDown7EventListener(this);
    }

    private void bindViews() {

        betCoinHolder = findViewById(R.id.frmBetCoinHolder);
        titleBgImage = findViewById(R.id.ivTitleBg);
        titleText = findViewById(R.id.tvTitle);
        cardWhiteImage = findViewById(R.id.ivCardWhite);
        userProfileHolder = findViewById(R.id.clUserProfile);
        userProfileImage = findViewById(R.id.ivUserProfile);
        nameText = findViewById(R.id.tvName);
        userChipsText = findViewById(R.id.tvUserChips);
        userChipsImage = findViewById(R.id.ivUserChips);
        helpButton = findViewById(R.id.btnHelp);
        closeButton = findViewById(R.id.btnClose);
        closeBackImage = findViewById(R.id.ivCloseBackTransparent);
        sunnyImage = findViewById(R.id.ivSunny);
        tableImage = findViewById(R.id.ivTable);
        congoText = findViewById(R.id.tvCongo);
        tapOnBoxText = findViewById(R.id.tvTapOnBoxMsg);
        upDownHolder = findViewById(R.id.clUpDownHolder);
        winner7PerfectImage = findViewById(R.id.ivWinner7Perfect);
        winner7DownImage = findViewById(R.id.ivWinner7Down);
        winner7UpImage = findViewById(R.id.ivWinner7Up);
        perfChipsImage = findViewById(R.id.iPerfChips);
        perfTotalBetText = findViewById(R.id.tvPerfTotalBet);
        perfUserBetText = findViewById(R.id.tvPerfUserBet);
        perfMultiText = findViewById(R.id.tvPerfMulti);
        perfTitleText = findViewById(R.id.tvPerfTitle);
        perfectHolder = findViewById(R.id.cl7PerfectHolder);
        downChipsImage = findViewById(R.id.imgDownChips7);
        downTotalBetText = findViewById(R.id.tv7DownTotalBet);
        downUserBetText = findViewById(R.id.tv7DownUserBet);
        downMultiplierText = findViewById(R.id.tv7DownMultipliyer);
        downTitleText = findViewById(R.id.tv7DownTitle);
        downHolder = findViewById(R.id.cl7DownHolder);
        upChipsImage = findViewById(R.id.imgUpChips7);
        upTotalBetText = findViewById(R.id.tv7UpTotalBet);
        upUserBetText = findViewById(R.id.tv7UpUserBet);
        upMultiplierText = findViewById(R.id.tv7UpMultipliyer);
        upTitleText = findViewById(R.id.tv7UpTitle);
        upHolder = findViewById(R.id.cl7UpHolder);
        cardGlowImage = findViewById(R.id.ivCardGlow);
        cardImage = findViewById(R.id.ivCard);
        timeMsgText = findViewById(R.id.tvTimeMsg);
        upGlowImage = findViewById(R.id.ivUpGlow);
        downGlowImage = findViewById(R.id.ivDownGlow);
        perfectGlowImage = findViewById(R.id.ivPerGlow);
        winChipsHolder = findViewById(R.id.clWinChips);
        winChipsText = findViewById(R.id.tvWinChips);
        winChipsImage = findViewById(R.id.ivWinChips);
        chipsHolder = findViewById(R.id.clChips);
        chipsBackImage = findViewById(R.id.ivChipsBack);
        chipsBackGlowImage = findViewById(R.id.ivChipsBackGlow);
        chipsMinusImage = findViewById(R.id.ivChipsMinus);
        chipsIconImage = findViewById(R.id.ivChipsIcn);
        chipText = findViewById(R.id.tvChipText);
        chipsPlusImage = findViewById(R.id.ivChipsPlus);
        betTitleText = findViewById(R.id.tvBetTitle);
        handImage = findViewById(R.id.ivHand);
        // Sizing happens right after every view reference is bound, because layoutViews
        // dereferences most of these fields.
        layoutViews();


    }

    private void layoutViews() {


        // Every block follows the same pattern: computeScaledSize scales a width and height pair
        // through uiHelper, and the view then copies chipWidth and chipHeight. Margins are scaled
        // separately through scaleByWidth.
        computeScaledSize(410, 204);
        ConstraintLayout.LayoutParams titleBgLP = (ConstraintLayout.LayoutParams) titleBgImage.getLayoutParams();
        titleBgLP.width = chipWidth;
        titleBgLP.height = chipHeight;

        computeScaledSize(335, 430);

        ConstraintLayout.LayoutParams leoLP = (ConstraintLayout.LayoutParams) sunnyImage.getLayoutParams();
        leoLP.width = chipWidth;
        leoLP.height = chipHeight;
        leoLP.bottomMargin = uiHelper.scaleByWidth(290);



        computeScaledSize(1270, 420);
        ConstraintLayout.LayoutParams tableLP = (ConstraintLayout.LayoutParams) tableImage.getLayoutParams();
        tableLP.width = chipWidth;
        tableLP.height = chipHeight;

        computeScaledSize(213, 278);
        ConstraintLayout.LayoutParams cardLP = (ConstraintLayout.LayoutParams) cardImage.getLayoutParams();
        cardLP.width = chipWidth;
        cardLP.height = chipHeight;
        cardLP.leftMargin = uiHelper.scaleByWidth(90);
        cardLP.topMargin = uiHelper.scaleByWidth(10);

        ConstraintLayout.LayoutParams startCardGlowLP = (ConstraintLayout.LayoutParams) cardGlowImage.getLayoutParams();
        // The glow is enlarged relative to the card: for a 100 x 200 card it becomes 100 + 15 =
        // 115 wide and 200 + 24 = 224 tall. The white flash card below grows by 26% and 23% in the
        // same way.
        startCardGlowLP.width = chipWidth + (int) (chipWidth * 0.15f);
        startCardGlowLP.height = chipHeight + (int) (chipHeight * 0.12f);
        startCardGlowLP.leftMargin = uiHelper.scaleByWidth(3);
        startCardGlowLP.bottomMargin = uiHelper.scaleByWidth(6);

        ConstraintLayout.LayoutParams startCardLP = (ConstraintLayout.LayoutParams) cardWhiteImage.getLayoutParams();
        startCardLP.width = chipWidth + (int) (chipWidth * 0.26f);
        startCardLP.height = chipHeight + (int) (chipHeight * 0.23f);
        startCardLP.bottomMargin = uiHelper.scaleByWidth(4);
        startCardLP.rightMargin = uiHelper.scaleByWidth(8);

        computeScaledSize(685, 178);
        ConstraintLayout.LayoutParams upDownHolderLP = (ConstraintLayout.LayoutParams) upDownHolder.getLayoutParams();
        upDownHolderLP.width = chipWidth;
        upDownHolderLP.height = chipHeight;
        upDownHolderLP.leftMargin = uiHelper.scaleByWidth(10);
        upDownHolderLP.topMargin = uiHelper.scaleByWidth(70);

        computeScaledSize(185, 158);

        ConstraintLayout.LayoutParams upHolderLP = (ConstraintLayout.LayoutParams) upHolder.getLayoutParams();
        upHolderLP.width = chipWidth;
        upHolderLP.height = chipHeight;

        // The down holder copies only the width from this pair. Its height is left to the layout.
        ConstraintLayout.LayoutParams downHolderLP = (ConstraintLayout.LayoutParams) downHolder.getLayoutParams();
        downHolderLP.width = chipWidth;

        ConstraintLayout.LayoutParams upD7LP = (ConstraintLayout.LayoutParams) winner7UpImage.getLayoutParams();
        // The winner overlays are 44% wider and 22% taller than the up holder, for example 144 x
        // 122 for a 100 x 100 holder, and are shifted up by setTranslationY further below.
        upD7LP.width = chipWidth + (int) (chipWidth * 0.44f);
        upD7LP.height = chipHeight + (int) (chipHeight * 0.22f);

        ConstraintLayout.LayoutParams downD7LP = (ConstraintLayout.LayoutParams) winner7DownImage.getLayoutParams();
        downD7LP.width = chipWidth + (int) (chipWidth * 0.44f);
        downD7LP.height = chipHeight + (int) (chipHeight * 0.22f);

        // Only the width is replaced here. chipHeight still holds the value from
        // computeScaledSize(185, 158), and the perfect overlay height below adds scaleByWidth(17)
        // to it.
        chipWidth = uiHelper.scaleByWidth(340);
        ConstraintLayout.LayoutParams perfectHolderLP = (ConstraintLayout.LayoutParams) perfectHolder.getLayoutParams();
        perfectHolderLP.width = chipWidth;

        ConstraintLayout.LayoutParams perD7LP = (ConstraintLayout.LayoutParams) winner7PerfectImage.getLayoutParams();
        perD7LP.width = chipWidth + uiHelper.scaleByWidth(5);
        perD7LP.height = chipHeight + uiHelper.scaleByWidth(17);

        computeScaledSize(70, 73);

        ConstraintLayout.LayoutParams userChipsLP = (ConstraintLayout.LayoutParams) upChipsImage.getLayoutParams();
        userChipsLP.width = chipWidth;
        userChipsLP.height = chipHeight;

        ConstraintLayout.LayoutParams downChipsLP = (ConstraintLayout.LayoutParams) downChipsImage.getLayoutParams();
        downChipsLP.width = chipWidth;
        downChipsLP.height = chipHeight;

        ConstraintLayout.LayoutParams perfChipsLP = (ConstraintLayout.LayoutParams) perfChipsImage.getLayoutParams();
        perfChipsLP.width = chipWidth;
        perfChipsLP.height = chipHeight;

        winner7UpImage.setTranslationY(uiHelper.scaleByWidth(-21));
        winner7DownImage.setTranslationY(uiHelper.scaleByWidth(-21));
        winner7PerfectImage.setTranslationY(uiHelper.scaleByWidth(2));

        ConstraintLayout.LayoutParams closeLP = (ConstraintLayout.LayoutParams) closeButton.getLayoutParams();

        // The close and help buttons are given the same scaled size and right margin. The
        // transparent close backdrop is 30 scaled units larger on each axis.
        computeScaledSize(80, 74);
        closeLP.width = chipWidth;
        closeLP.height = chipHeight;
        closeLP.rightMargin = uiHelper.scaleByWidth(10);


        ConstraintLayout.LayoutParams closeBackLP = (ConstraintLayout.LayoutParams) closeBackImage.getLayoutParams();
        closeBackLP.width = chipWidth + uiHelper.scaleByWidth(30);
        closeBackLP.height = chipHeight + uiHelper.scaleByHeight(30);

        ConstraintLayout.LayoutParams helpLP = (ConstraintLayout.LayoutParams) helpButton.getLayoutParams();

        computeScaledSize(80, 74);
        helpLP.width = chipWidth;
        helpLP.height = chipHeight;
        helpLP.rightMargin = uiHelper.scaleByWidth(10);

        computeScaledSize(420, 150);
        ConstraintLayout.LayoutParams profileLP = (ConstraintLayout.LayoutParams) userProfileHolder.getLayoutParams();
        profileLP.width = chipWidth;
        profileLP.height = chipHeight;
        profileLP.leftMargin = uiHelper.scaleByWidth(310);
        profileLP.bottomMargin = uiHelper.scaleByWidth(84);

        // The same 90 x 90 pair is used again for the minus and plus buttons further down.
        computeScaledSize(90, 90);
        ConstraintLayout.LayoutParams profLP = (ConstraintLayout.LayoutParams) userProfileImage.getLayoutParams();
        profLP.width = chipWidth;
        profLP.height = chipHeight;

        ConstraintLayout.LayoutParams userNameLP = (ConstraintLayout.LayoutParams) nameText.getLayoutParams();
        userNameLP.topMargin = uiHelper.scaleByWidth(3);

        computeScaledSize(43, 45);
        ConstraintLayout.LayoutParams chipLP = (ConstraintLayout.LayoutParams) userChipsImage.getLayoutParams();
        chipLP.width = chipWidth;
        chipLP.height = chipHeight;

        ConstraintLayout.LayoutParams chipTextLP = (ConstraintLayout.LayoutParams) userChipsText.getLayoutParams();
        chipTextLP.leftMargin = uiHelper.scaleByWidth(5);
        chipTextLP.rightMargin = uiHelper.scaleByWidth(70);

        computeScaledSize(500, 110);
        ConstraintLayout.LayoutParams congoLP = (ConstraintLayout.LayoutParams) congoText.getLayoutParams();
        congoLP.width = chipWidth;
        congoLP.height = chipHeight;
        congoText.setTranslationY(uiHelper.scaleByWidth(30));
        timeMsgText.setTranslationY(uiHelper.scaleByWidth(23));

        computeScaledSize(380, 86);
        ConstraintLayout.LayoutParams chipsHolderLP = (ConstraintLayout.LayoutParams) chipsHolder.getLayoutParams();
        chipsHolderLP.width = chipWidth;
        chipsHolderLP.height = chipHeight;

        computeScaledSize(206, 80);
        ConstraintLayout.LayoutParams chipsBackLP = (ConstraintLayout.LayoutParams) chipsBackImage.getLayoutParams();
        chipsBackLP.width = chipWidth;
        chipsBackLP.height = chipHeight;

        computeScaledSize(74, 74);
        ConstraintLayout.LayoutParams chipsIconLP = (ConstraintLayout.LayoutParams) chipsIconImage.getLayoutParams();
        chipsIconLP.width = chipWidth;
        chipsIconLP.height = chipHeight;
        chipsIconLP.leftMargin = uiHelper.scaleByWidth(24);

        ConstraintLayout.LayoutParams chipTextLP2 = (ConstraintLayout.LayoutParams) chipText.getLayoutParams();
        chipTextLP2.rightMargin = uiHelper.scaleByWidth(10);
        chipTextLP2.bottomMargin = uiHelper.scaleByWidth(5);

        computeScaledSize(90, 90);
        ConstraintLayout.LayoutParams chipsMinusLP = (ConstraintLayout.LayoutParams) chipsMinusImage.getLayoutParams();
        chipsMinusLP.width = chipWidth;
        chipsMinusLP.height = chipHeight;

        ConstraintLayout.LayoutParams chipsPlusLP = (ConstraintLayout.LayoutParams) chipsPlusImage.getLayoutParams();
        chipsPlusLP.width = chipWidth;
        chipsPlusLP.height = chipHeight;


        computeScaledSize(316, 110);
        ConstraintLayout.LayoutParams winChipsTextLP = (ConstraintLayout.LayoutParams) winChipsText.getLayoutParams();
        winChipsTextLP.width = chipWidth;
        winChipsTextLP.topMargin = uiHelper.scaleByWidth(20);
        winChipsTextLP.height = chipHeight;
        // Bottom padding pushes the win amount text upward inside its box.
        winChipsText.setPadding(0,0,0,uiHelper.scaleByWidth(33));

        computeScaledSize(80, 87);
        ConstraintLayout.LayoutParams winChipsLP = (ConstraintLayout.LayoutParams) winChipsImage.getLayoutParams();
        winChipsLP.width = chipWidth;
        winChipsLP.height = chipHeight;

        computeScaledSize(123, 128);
        // The hand image gets fresh FrameLayout params, because showUpCard, showPerfectCard and
        // moveCardOut later cast its params to FrameLayout.LayoutParams and move it by margins.
        FrameLayout.LayoutParams handLP = new FrameLayout.LayoutParams(chipWidth, chipHeight);
        handImage.setLayoutParams(handLP);

        // Runs last, after all sizes are set, so only later changes to betCoinHolder are animated.
        setupLayoutTransition();
        applyTextStyles();

    }

    private void applyTextStyles() {
        // Sizes are passed as plain numbers to uiHelper. Only the title, the time message and the
        // congratulation text get two-colour gradients.
        uiHelper.applyTextStyleWithWeight(titleText, 30, 1);
        CommonData.applyGradient(titleText,
                getResources().getColor(R.color.gradient_1),
                getResources().getColor(R.color.gradient_2));
        uiHelper.applyTextStyle(timeMsgText, 30);
        CommonData.applyGradient(timeMsgText,
                getResources().getColor(R.color.gradient_1),
                getResources().getColor(R.color.gradient_2));
        uiHelper.applyTextStyle(downTitleText, 25);
        uiHelper.applyTextStyle(upTitleText, 25);
        uiHelper.applyTextStyle(perfTitleText, 25);
        uiHelper.applyTextStyle(downMultiplierText, 12);
        uiHelper.applyTextStyle(upMultiplierText, 12);
        uiHelper.applyTextStyle(downUserBetText, 12);
        uiHelper.applyTextStyle(upUserBetText, 12);
        uiHelper.applyTextStyle(downTotalBetText, 13);
        uiHelper.applyTextStyle(upTotalBetText, 13);
        uiHelper.applyTextStyle(perfMultiText, 12);
        uiHelper.applyTextStyle(perfUserBetText, 12);
        uiHelper.applyTextStyle(perfTotalBetText, 12);
        uiHelper.applyTextStyle(tapOnBoxText, 14);
        uiHelper.applyTextStyle(congoText, 21);
        // Padding is applied between styling and gradient, so the gradient is set on the already
        // padded text.
        congoText.setPadding(0,0,0,uiHelper.scaleByWidth(14));
        CommonData.applyGradient(congoText,
                getResources().getColor(R.color.yellowgrad2),
                getResources().getColor(R.color.whitegrad2));

        uiHelper.applyTextStyle(winChipsText, 20);
        uiHelper.applyTextStyle(userChipsText, 17);
        uiHelper.applyTextStyle(chipText, 19);
        uiHelper.applyTextStyle(nameText, 16);
        uiHelper.applyTextStyle(betTitleText, 13);
        // Fills the titles and the player name from localized tables by index. This runs as the
        // last step of styling.
        applyFonts();
    }

    void showUpCard() {

        try {
            // The tutorial hand is stopped first, so it never overlaps the glow sequence or a new
            // hand placement.
            Dashboard.stopAnimationAndHide(handImage);
            // The handler is reused after clearing, or created when cancelUpDownHandler has nulled
            // it, so at most one UpDownStartTask is ever pending.
            if (upDownHandler != null) {
                upDownHandler.removeCallbacksAndMessages(null);
            } else {
                upDownHandler = new Handler();
            }
            if (roundStage >= 2) {
                showViewDelayed(upGlowImage, 300, 300);
                // The start task fires 690 ms after this call, 390 ms after the glow is due at 300
                // ms.
                upDownHandler.postDelayed(new UpDownStartTask(this), 300 + 390);
            } else {

                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) handImage.getLayoutParams();
                // The hand is placed at the up holder's absolute position plus scaled offsets.
                // FrameLayout margins work here because handImage sits in a FrameLayout (see
                // layoutViews).
                layoutParams.leftMargin = uiHelper.getAbsoluteLeft(upHolder) + uiHelper.scaleByWidth(130);
                layoutParams.topMargin = uiHelper.getAbsoluteTop(upHolder) + uiHelper.scaleByWidth(80);
                handImage.setLayoutParams(layoutParams);
                Dashboard.startTutorialAnimation(this, handImage, true, new DashboardHost(this));
            }
        } catch (Exception exc) {
            exc.printStackTrace();
        }


    }

    void showPerfectCard() {
        if (roundStage < 2) {
            // Any pending up/down callback is cancelled before the hand moves to the plus button,
            // so a queued UpDownStartTask cannot fire during this tutorial step.
            cancelUpDownHandler();
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) handImage.getLayoutParams();
            layoutParams.leftMargin = uiHelper.getAbsoluteLeft(chipsPlusImage) + uiHelper.scaleByWidth(40);
            layoutParams.topMargin = uiHelper.getAbsoluteTop(chipsPlusImage) + uiHelper.scaleByWidth(20);
            handImage.setLayoutParams(layoutParams);
            Dashboard.startTutorialAnimation(this, handImage, true, new UpDown7Listener(this));
        } else {
            try {
                if (chipsGlowHandler != null) {
                    chipsGlowHandler.removeCallbacksAndMessages(null);
                } else {
                    chipsGlowHandler = new Handler();
                }

                // This shares delayHandler with showUpCard. Because showViewDelayed clears that
                // handler first, a glow still waiting from an earlier call is dropped.
                showViewDelayed(chipsBackGlowImage, 300, 300);

                // Same 300 + 390 ms timing as showUpCard, posted on the separate chipsGlowHandler.
                chipsGlowHandler.postDelayed(new ActivityHideRunnable(this), 300 + 390);
            } catch (Exception exc) {
                exc.printStackTrace();
            }
        }
    }

    void resetRound() {
        // Index 9 of the localized table is the prefix for each user bet line. All three areas go
        // back to a zero stake and a zero total, and show their current multiplier as, for
        // example, "(2x)".
        String betText = LocalizedStrings.getText(LocalizedStrings.sevenUpDownData, 9);
        upUserBetText.setText(betText + " : 0");
        upMultiplierText.setText("(" + upMultiplier + "x)");
        upTotalBetText.setText("0");

        downUserBetText.setText(betText + " : 0");
        downMultiplierText.setText("(" + downMultiplier + "x)");
        downTotalBetText.setText("0");

        perfUserBetText.setText(betText + " : 0");
        perfMultiText.setText("(" + perfectMultiplier + "x)");
        perfTotalBetText.setText("0");

        cardGlowImage.setVisibility(View.INVISIBLE);
        // the card flash is skipped on the first round only
        if (!firstRound) {
            startRevelFlash(false, "");
        }
        // Cleared after the check, so every call except the first starts a flash.
        firstRound = false;

        // All winner overlays, chip stacks, glows and round messages are hidden so the next round
        // starts from a bare table.
        winner7DownImage.setVisibility(View.INVISIBLE);
        winner7UpImage.setVisibility(View.INVISIBLE);
        winner7PerfectImage.setVisibility(View.INVISIBLE);
        upChipsImage.setVisibility(View.INVISIBLE);
        downChipsImage.setVisibility(View.INVISIBLE);
        perfChipsImage.setVisibility(View.INVISIBLE);
        upGlowImage.setVisibility(View.INVISIBLE);
        downGlowImage.setVisibility(View.INVISIBLE);
        perfectGlowImage.setVisibility(View.INVISIBLE);
        congoText.setVisibility(View.INVISIBLE);
        timeMsgText.setVisibility(View.INVISIBLE);
    }

    void updateChipButtons() {
        // The minus button is dimmed at the lower bound 1 and the plus button at maxBetLevel. For
        // example, with maxBetLevel 5, a multiplier of 5 dims plus and leaves minus at full
        // opacity.
        if (betMultiplier <= 1) {
            chipsMinusImage.setAlpha(0.6f);
        } else {
            chipsMinusImage.setAlpha(1f);
        }
        if (betMultiplier >= maxBetLevel) {
            chipsPlusImage.setAlpha(0.6f);
        } else {
            chipsPlusImage.setAlpha(1f);
        }
        // Shows the stake that placeBet would send, for example baseBet 50 and multiplier 4 show
        // 200 in compact form.
        chipText.setText("" + NumberFormatUtils.formatCompact(baseBet * betMultiplier));
    }

    /**
     * Unlike resetRound, this keeps the current table totals, showing them as bare numbers, while
     * the user bet lines still read zero.
     */
    void updateBetTexts() {
        String betText = LocalizedStrings.getText(LocalizedStrings.sevenUpDownData, 9);
        upUserBetText.setText(betText + " : 0");
        upMultiplierText.setText("(" + upMultiplier + "x)");
        upTotalBetText.setText(NumberFormatUtils.formatCompact(upTotalBets));


        downUserBetText.setText(betText + " : 0");
        downMultiplierText.setText("(" + downMultiplier + "x)");
        downTotalBetText.setText(NumberFormatUtils.formatCompact(downTotalBets));

        perfUserBetText.setText(betText + " : 0");
        perfMultiText.setText("(" + perfectMultiplier + "x)");
        perfTotalBetText.setText(NumberFormatUtils.formatCompact(perfectTotalBets));


    }

    void bindClickListeners() {
        // The three areas share one click listener and the plus and minus buttons share another.
        // Each listener receives the clicked view, which tells the areas or buttons apart.
        downHolder.setOnClickListener(sideClickListener);
        upHolder.setOnClickListener(sideClickListener);
        perfectHolder.setOnClickListener(sideClickListener);
        chipsMinusImage.setOnClickListener(betClickListener);
        chipsPlusImage.setOnClickListener(betClickListener);
        cardImage.setOnClickListener(helpClickListener);
    }

    void unbindTouchListeners() {
        // Only touch listeners are removed. The click listeners set by bindClickListeners stay
        // attached.
        downHolder.setOnTouchListener(null);
        upHolder.setOnTouchListener(null);
        perfectHolder.setOnTouchListener(null);
    }

    private void applyFonts() {
        LocalizedStrings.setTextViewText(upTitleText, LocalizedStrings.sevenUpDownData, 6);
        LocalizedStrings.setTextViewText(downTitleText, LocalizedStrings.sevenUpDownData, 7);
        LocalizedStrings.setTextViewText(perfTitleText, LocalizedStrings.sevenUpDownData, 8);
        LocalizedStrings.setTextViewText(tapOnBoxText, LocalizedStrings.sevenUpDownData, 5);
        LocalizedStrings.setTextViewText(betTitleText, LocalizedStrings.sevenUpDownData, 25);
        LocalizedStrings.setTextViewText(nameText, LocalizedStrings.playingData, 59);
    }

    void updateUserBetTexts() {
        // The same localized prefix as resetRound, now followed by the user's actual stake on each
        // area.
        String betText = LocalizedStrings.getText(LocalizedStrings.sevenUpDownData, 9);
        upUserBetText.setText(betText + " : " + NumberFormatUtils.formatCompact(upUserBets));
        downUserBetText.setText(betText + " : " + NumberFormatUtils.formatCompact(downUserBets));
        perfUserBetText.setText(betText + " : " + NumberFormatUtils.formatCompact(perfectUserBets));
    }

    void updateTotalBetTexts() {
        // Index 24 supplies the label. When the lookup yields no text, the English default below
        // is used.
        String betText = LocalizedStrings.getText(LocalizedStrings.sevenUpDownData, 24);
        if (betText.equalsIgnoreCase("")) {
            betText = "Total Bets";
        }

        upTotalBetText.setText(betText + " : " + NumberFormatUtils.formatCompact(upTotalBets));
        downTotalBetText.setText(betText + " : " + NumberFormatUtils.formatCompact(downTotalBets));
        perfTotalBetText.setText(betText + " : " + NumberFormatUtils.formatCompact(perfectTotalBets));


    }

    void cancelUpDownHandler() {
        try {
            if (upDownHandler != null) {
                upDownHandler.removeCallbacksAndMessages(null);
                // Nulling the handler makes showUpCard create a new one on its next call.
                upDownHandler = null;
            }
        } catch (
                Exception exc) {
            exc.printStackTrace();
        }
    }

    void moveCardOut() {
        cancelUpDownHandler();
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) handImage.getLayoutParams();
        // The hand is placed over the card at scaled offsets of 100 and 200 from the card's
        // absolute position.
        layoutParams.leftMargin = uiHelper.getAbsoluteLeft(cardImage) + uiHelper.scaleByWidth(100);
        layoutParams.topMargin = uiHelper.getAbsoluteTop(cardImage) + uiHelper.scaleByWidth(200);
        handImage.setLayoutParams(layoutParams);

        Dashboard.startTutorialAnimation(this, handImage, true, new ActivityUpDown7Listener(this));
    }


    void showQuitDialog() {
        String timeString = LocalizedStrings.getText(LocalizedStrings.sevenUpDownData, 19);
        if (hasBet) {
            String amountString = "";

            if (selectedBetType == 0) {

                amountString = amountString + NumberFormatUtils.formatCompact(upUserBets);
            } else if (selectedBetType == 1) {

                amountString = amountString + NumberFormatUtils.formatCompact(downUserBets);
            } else if (selectedBetType == 2) {

                amountString = amountString + NumberFormatUtils.formatCompact(perfectUserBets);
            }
            timeString = timeString + "\n" + LocalizedStrings.getText(LocalizedStrings.sevenUpDownData, 18).replace("<ch>", "" + amountString);

            // The fallback is checked on the combined text, so the English warning replaces it
            // only when the trimmed message is blank.
            if (timeString.trim().equalsIgnoreCase("")) {
                timeString = "DO YOU REALLY WANT TO QUIT THE GAME?\n" + "YOU WILL LOSE " + amountString + " CHIPS IF YOU \n" + " LEAVE AT THIS POINT!";
            }
        } else {
            if (timeString.equalsIgnoreCase("")) {
                timeString = "DO YOU REALLY WANT TO QUIT THE GAME?";
            }
        }
        String okString = LocalizedStrings.getText(LocalizedStrings.sevenUpDownData, 20);
        if (okString.equalsIgnoreCase("")) {
            okString = "QUIT GAME";
        }

        // A new dialog is built on every call, and the field keeps only the latest one.
        // allowDismiss is called after showAlert.
        quitDialog = new GlobalAlertDialog(this);
        quitDialog.showAlert(okString, timeString, 2, new QuitDialogClickListener(this));
        quitDialog.allowDismiss();
    }

    void dismissLoadingDialog() {
        try {
            // The isShowing check means this method can be called whether or not the dialog was
            // ever created or opened.
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        } catch (Exception exc) {
            exc.printStackTrace();
        }
    }

    private void setupLayoutTransition() {
        LayoutTransition lt = new LayoutTransition();
        lt.setDuration(200);
        // The CHANGING transition type and its interpolator are enabled only on SDK 16 and above.
        // Older versions keep the default transition types with the 200 ms duration.
        if (Build.VERSION.SDK_INT >= 16) {
            //enable layoutchanging, also require api16+
            lt.enableTransitionType(LayoutTransition.CHANGING);
            lt.setInterpolator(LayoutTransition.CHANGING, new DecelerateInterpolator());
        }

        // Applies to the container that receives the flying chip views, so adding and removing
        // them is animated.
        betCoinHolder.setLayoutTransition(lt);
    }

    void startRoundTimer(int type, int mills) {
        activeSide = type;
        cancelBetTimer();
        betTimer = new Timer();

        // The task starts immediately and then repeats every 1000 ms. mills is handed to
        // ActivityRefreshTask as its starting value.
        betTimer.scheduleAtFixedRate(new ActivityRefreshTask(this, mills), 0, 1000);
    }

    void startFrameAnimation(View imageView, byte animationType) {

        int[] imageData = null;
        // Frame lists: 11 frames for type 0, 11 for type 1, and 13 for any other value.
        if (animationType == 0) {
            imageData = new int[]{R.drawable.mini_7_up_1, R.drawable.mini_7_up_2, R.drawable.mini_7_up_3, R.drawable.mini_7_up_4, R.drawable.mini_7_up_5, R.drawable.mini_7_up_6, R.drawable.mini_7_up_7, R.drawable.mini_7_up_8, R.drawable.mini_7_up_9, R.drawable.mini_7_up_10, R.drawable.mini_7_up_11};
        } else if (animationType == 1) {
            imageData = new int[]{R.drawable.mini_7_down_1, R.drawable.mini_7_down_2, R.drawable.mini_7_down_3, R.drawable.mini_7_down_4, R.drawable.mini_7_down_5, R.drawable.mini_7_down_6, R.drawable.mini_7_down_7, R.drawable.mini_7_down_8, R.drawable.mini_7_down_9, R.drawable.mini_7_down_10, R.drawable.mini_7_down_11};

        } else {
            imageData = new int[]{R.drawable.mini_7_per_1, R.drawable.mini_7_per_2, R.drawable.mini_7_per_3, R.drawable.mini_7_per_4, R.drawable.mini_7_per_5, R.drawable.mini_7_per_6, R.drawable.mini_7_per_7, R.drawable.mini_7_per_8, R.drawable.mini_7_per_9, R.drawable.mini_7_per_10, R.drawable.mini_7_per_11, R.drawable.mini_7_per_12, R.drawable.mini_7_per_13};

        }
        frameIndex = 0;

        if (frameTimer == null) {
            frameTimer = new Timer();
        }
        // The logged rate equals the literal period passed to scheduleAtFixedRate below. Changing
        // one does not change the other.
        long frameRate = 140L;
        Logger.logError("ActivityUpDown7", "Frame Rate = " + frameRate);

        // The first frame is set synchronously, so the view is never visible without an image
        // before the first tick.
        if (imageView != null) {
            imageView.setVisibility(View.VISIBLE);
            imageView.setBackgroundResource(imageData[0]);
        }

        frameTimer.scheduleAtFixedRate(new DownTimerTask(this, imageData, imageView), 0, 140L);

    }

    void animateChipsToCard(byte type) {
        // Looks up the same container that bindViews stored in betCoinHolder.
        FrameLayout layout = findViewById(R.id.frmBetCoinHolder);
        final StaggeredTranslateAnimator staggeredAnimator = new StaggeredTranslateAnimator();
        staggeredAnimator.initAnimations(5);

        staggeredAnimator.startDelay = 0;
        // Sets the chip size used by all five flying views. This overwrites chipWidth and
        // chipHeight for any later reader.
        computeScaledSize(45, 45);

        View v = upChipsImage;
        if (type == 1) {
            v = downChipsImage;
        } else if (type == 2) {
            v = perfChipsImage;
        }

        // The chip's top-left is set so its centre sits on the centre of the source view. For a
        // source at absolute left 300 with width 70 and a chip 45 wide: 300 + 35 - 22 = 313.
        int startLeft = uiHelper.getAbsoluteLeft(v) + (v.getWidth() / 2) - (chipWidth / 2);
        int startTop = uiHelper.getAbsoluteTop(v) + (v.getHeight() / 2) - (chipHeight / 2);


        // One params object is shared by all five views, so every chip starts at the same spot and
        // is moved only by its animation.
        final FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(chipWidth, chipHeight);
        params.leftMargin = startLeft;
        params.topMargin = startTop;

        final ImageView[] imgAniviews = new ImageView[5];

        for (int i = 0; i < 5; i++) {
            imgAniviews[i] = new ImageView(ActivityUpDown7.this);
            imgAniviews[i].setImageResource(R.drawable.chips_icon);
            layout.addView(imgAniviews[i]);
            imgAniviews[i].setLayoutParams(params);
            imgAniviews[i].setVisibility(View.INVISIBLE);
        }

        // The target is the centre of the user's chip icon, computed the same way as the start.
        int toLeft = uiHelper.getAbsoluteLeft(userChipsImage) + (userChipsImage.getWidth() / 2) - (chipWidth / 2);
        int toTop = uiHelper.getAbsoluteTop(userChipsImage) + (userChipsImage.getHeight() / 2) - (chipHeight / 2);
        staggeredAnimator.configureAnimations(startLeft, toLeft, startTop, toTop);

        // Brought to the front and made visible before the animations start, so the chips draw
        // above the table.
        layout.bringToFront();
        layout.setVisibility(View.VISIBLE);

        for (int i = 0; i < 5; i++) {
            imgAniviews[i].startAnimation(staggeredAnimator.animations[i]);
            // The listener is attached after startAnimation. It receives the whole view array,
            // this view's index and the container.
            staggeredAnimator.animations[i].setAnimationListener(new ActivityCardAnimationListener(this, imgAniviews, i, layout));
        }
    }

    void startRevelFlash(boolean show, String no) {
        revelFrame = 1;
        if (revelTimer == null) {
            revelTimer = new Timer();
        }
        if (cardWhiteImage != null) {
            cardWhiteImage.setVisibility(View.VISIBLE);
            // Shows the first flash frame at once. The fixed-rate task, starting at delay 0, takes
            // over the following frames.
            ImageUtils.loadImageByName((View) cardWhiteImage, "card_revel_flash_" + revelFrame);
        }
        revelTimer.scheduleAtFixedRate(new UpDownUiTask(this, show, no), 0, 100);

    }

    void updateProfileImage(String acId, String url) {
        // Acts only while the tag reads "100". Replacing the tag with acId means later calls skip
        // the download unless that id is itself "100".
        if (userProfileImage.getTag().toString().equalsIgnoreCase("100")) {
            userProfileImage.setTag(acId);
            DownloadImageHelper.displayImageWithDelay(url, userProfileImage, 0, 1000, null);
        }

    }

    void showViewDelayed(ImageView view, int type, int mills) {
        // Zero and negative delays are raised to 1 ms, so the task is always posted with
        // postDelayed.
        if (mills <= 0) {
            mills = 1; // Ensure a minimum delay of 1ms
        }
        try {
            // Reuse or create a Handler for delayed operations
            if (delayHandler != null) {
                // Clearing here drops any earlier ImageBlinkTask still waiting, so only the most
                // recent request is shown.
                delayHandler.removeCallbacksAndMessages(null); // Clear pending callbacks
            } else {
                delayHandler = new Handler();
            }
            delayHandler.postDelayed(new ImageBlinkTask(this, type, view), mills);
        } catch (
                Exception exc) {
            exc.printStackTrace();
        }
    }

    void cancelBetTimer() {
        if (betTimer != null) {
            betTimer.cancel();
            betTimer = null;
        }
    }

    void flyChipsToProfile(byte type) {
        final StaggeredTranslateAnimator staggeredAnimator = new StaggeredTranslateAnimator();
        // This mirrors animateChipsToCard in reverse, with seven chips flying from the profile
        // picture to the chosen area over 600 ms.
        staggeredAnimator.initAnimations(7);

        staggeredAnimator.startDelay = 0;
        staggeredAnimator.duration = 600;
        computeScaledSize(45, 45);

        int startLeft = uiHelper.getAbsoluteLeft(userProfileImage) + (userProfileImage.getWidth() / 2) - (chipWidth / 2);
        int startTop = uiHelper.getAbsoluteTop(userProfileImage) + (userProfileImage.getHeight() / 2) - (chipHeight / 2);


        final FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(chipWidth, chipHeight);
        params.leftMargin = startLeft;
        params.topMargin = startTop;

        final ImageView[] imgAniviews = new ImageView[7];

        // The views are added to the container before they are positioned, and all of them share
        // one params object placed at the profile centre.
        for (int i = 0; i < 7; i++) {
            imgAniviews[i] = new ImageView(ActivityUpDown7.this);
            imgAniviews[i].setImageResource(R.drawable.chips_icon);
            betCoinHolder.addView(imgAniviews[i]);
            imgAniviews[i].setLayoutParams(params);
            imgAniviews[i].setVisibility(View.INVISIBLE);
        }

        View v = upChipsImage;
        if (type == 1) {
            v = downChipsImage;
        } else if (type == 2) {
            v = perfChipsImage;
        }


        int toLeft = uiHelper.getAbsoluteLeft(v) + (v.getWidth() / 2) - (chipWidth / 2);
        int toTop = uiHelper.getAbsoluteTop(v) + (v.getHeight() / 2) - (chipHeight / 2);
        staggeredAnimator.configureAnimations(startLeft, toLeft, startTop, toTop);

        betCoinHolder.bringToFront();
        betCoinHolder.setVisibility(View.VISIBLE);

        for (int i = 0; i < 7; i++) {
            imgAniviews[i].startAnimation(staggeredAnimator.animations[i]);
            staggeredAnimator.animations[i].setAnimationListener(new ImageResetListener(this, imgAniviews, i));
        }
    }

    void placeBet(String betType) {
        // Sending is refused only when the multiplier is strictly above the limit, so a multiplier
        // equal to maxBetLevel is still sent.
        if (betMultiplier > maxBetLevel) {
            Logger.logError("ActivityUpDown7", "You reached max bet limit..........!");
            return;
        }
        try {
            JSONObject betObject = new JSONObject();
            betObject.put("group", betType);
            // The amount is computed at send time, for example baseBet 100 with multiplier 3 sends
            // 300 for the given group. Local totals are not touched here.
            betObject.put("bet", (baseBet * betMultiplier));
            CommonData.dataHelper.emit("PLACEBET", betObject);
        } catch (
                Exception exc) {
            exc.printStackTrace();
        }
    }

    public void computeScaledSize(int width, int height) {
        // The array from scaleDimensions is kept in scaledSizeArray, and its two entries are
        // copied into chipWidth and chipHeight for callers to read.
        scaledSizeArray = uiHelper.scaleDimensions(width,height);
        chipWidth = scaledSizeArray[0];
        chipHeight = scaledSizeArray[1];
    }

    void positionWinChips(View holder){
        if(holder != null){
            // The win banner is centred horizontally on the holder and its top is placed scaled 60
            // above the holder's bottom. For example, a holder at absolute left 200 and width 180
            // with a banner 100 wide gives 200 + 90 - 50 = 240. Widths come from getWidth, so they
            // are 0 until the views have been laid out.
            int leftMargin = uiHelper.getAbsoluteLeft(holder) + (holder.getWidth()/2) - (winChipsHolder.getWidth()/2);
            int topMargin = uiHelper.getAbsoluteTop(holder) + (holder.getHeight()) - (uiHelper.scaleByWidth(60));
            ConstraintLayout.LayoutParams winChipsHolderLP = (ConstraintLayout.LayoutParams) winChipsHolder.getLayoutParams();
            winChipsHolderLP.leftMargin = leftMargin;
            winChipsHolderLP.topMargin = topMargin;
            winChipsHolder.setLayoutParams(winChipsHolderLP);
        }

    }

}
