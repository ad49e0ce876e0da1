/*
 * Runs one Callbreak table screen, with four seat views and the local player's hand, and turns
 * server events and taps into table animations. onCreate gets the shared CommonData, creates the
 * static eventTracker and registers it. findViews then locates, scales and wires every view before
 * queued events from commonData.rankList are replayed. Event handlers such as handleTableStatus,
 * setHandCards, throwCard and collectCard update handCards and the seat list. Several
 * java.util.Timer tasks move turn progress, countdowns and card flights forward. Many layout steps
 * share the scaledWidth and scaledHeight scratch fields, so each read must follow its own
 * computeScaledSize call. finish unregisters the listener and hands events back to the dashboard.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.animation.LayoutTransition;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.SystemClock;
import android.os.Vibrator;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.android.vending.billing.IInAppBillingService;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.ixvinor.rummygamesunnyleone.R;
import com.ixvinor.rummygamesunnyleone.game_utils.CallBreakUserView;
import com.ixvinor.rummygamesunnyleone.game_utils.CardInfo;
import com.ixvinor.rummygamesunnyleone.game_utils.CardUtils;
import com.ixvinor.rummygamesunnyleone.game_utils.CommonData;
import com.ixvinor.rummygamesunnyleone.game_utils.EventSender;
import com.ixvinor.rummygamesunnyleone.game_utils.ImageUtils;
import com.ixvinor.rummygamesunnyleone.game_utils.LocalizedStrings;
import com.ixvinor.rummygamesunnyleone.game_utils.Logger;
import com.ixvinor.rummygamesunnyleone.game_utils.NumberFormatUtils;
import com.ixvinor.rummygamesunnyleone.game_utils.PrefData;
import com.ixvinor.rummygamesunnyleone.game_utils.StaggeredTranslateAnimator;
import com.ixvinor.rummygamesunnyleone.game_utils.TrackingHelper;

import app.purchase.BillingActivity;
import app.purchase.PurchaseListener;
import app.purchase.billing.IabResult;
import app.purchase.billing.Inventory;
import app.purchase.billing.Purchase;
import app.api.EventTracker;
import app.dialog.BidSelectionDialog;
import app.dialog.CallbreakScoreboardDialog;
import app.dialog.OutOfChipsDialog;
import app.dialog.PaymentFailDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;
import java.util.Timer;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Buttons use onTouch from this class for press effects, debouncing and release checks. Billing
 * results arrive through the PurchaseListener methods at the end of the class.
 */
public class PlayingCallbreak extends BillingActivity implements View.OnTouchListener, PurchaseListener {
    /**
     * The listener is static, so code outside this instance can reach the live table screen.
     * initEventListener sets it, finish clears it, and onCreate and BillingHost test it for null
     * before using it.
     */
    public static EventTracker eventTracker;
    /**
     * onDestroy unbinds serviceConnection only while this holds a value.
     */
    IInAppBillingService billingService;
    /**
     * BillingHost assigns this connection on its background thread. onDestroy reuses the same
     * object to unbind.
     */
    private ServiceConnection serviceConnection;
    /**
     * onResume adds this many milliseconds to CommonData.lastTime. With the 800 ms debounce
     * window, taps and back presses are then ignored for about 1100 ms after the screen resumes.
     */
    private final int delayMs = 300;
    /**
     * All hand cards share this one listener. disableNonMatchingCards detaches it from cards that
     * cannot be played, and resetHandCards and layoutHandCards attach it again.
     */
    private final View.OnTouchListener cardTouchListener = new CardDragTouchListener(this);
    Bundle stateBundle = new Bundle();
    /**
     * initWorkerThread starts this thread. bgHandler is bound to its looper, so sendBundle work
     * runs off the UI thread.
     */
    private HandlerThread workerThread = null;
    boolean isActive = true;
    CallbreakScoreboardDialog scoreboardDialog;
    CommonData commonData;
    OutOfChipsDialog outOfChipsDialog;
    BillingHost billingTask;
    private FrameLayout cameraHolder;
    private ConstraintLayout rootLayout;
    Button freeButton, buyButton, infoButton, dealButton, cameraButton, menuButton;
    Button scoreboardButton, menuCloseButton, outOfChipsBuyButton, outOfChipsCloseButton;
    TextView dealTimeText;
    FrameLayout bottomTransparentCardHolder;
    Handler cardHandler;
    ConstraintLayout centerChipsLayout;
    private ImageView centerChipsIcon;
    private TextView mmTimeText;
    TextView centerChipsText, playInfo22Text, notInnerCountText, selfChipsText;
    TextView outOfChipsChipsText, outOfChipsPriceText, outOfChipsText;
    TextView selfNameText, roundMessageText, playInfo12Text, playInfo21Text, playInfo31Text, playInfo11Text;
    TextView centerText;
    TextView playInfo32Text;
    Timer countdownTimer;
    /**
     * Seat id of the local player. vibrateForTurn, setUserData, shiftSeatCards callers and the bid
     * and round branches of handleTableStatus compare against it.
     */
    int mySeat = 0;
    /**
     * An empty value keeps the default chips image in the out of chips panel. Any other value is
     * loaded with that drawable as the fallback.
     */
    String chipsIconUrl = "";
    int pendingFlag, extraCount, spareCount, spareTotal, spareIndex, spareValue;
    int spareTicks, spareLimit;
    Timer turnTimer;
    BidSelectionDialog bidDialog;
    JSONObject tableInfo = new JSONObject();
    private Handler bgHandler;
    /**
     * initPlayMenu fills this list in the same order as its tag list. enableMenuButtons and
     * toggleMenu walk it by index.
     */
    final ArrayList<Button> menuButtons = new ArrayList<>();
    CallBreakUserView leftUser, topUser, rightUser, bottomUser;
    private ArrayList<CallBreakUserView> seatUsers = new ArrayList<>();
    private FrameLayout userHolder, selfHolder, centerCardHolder;
    FrameLayout userCardHolder;
    /**
     * layoutTable creates all 52 card backs and stacks them in centerCardHolder. animateDeal
     * reveals only indices 0 to 12.
     */
    final ImageView[] cardBackImages = new ImageView[52];
    private FrameLayout leftTopCardHolder, topTopCardHolder, rightTopCardHolder;
    TextView selfScoreCountText;
    ArrayList<CardInfo> handCards = new ArrayList<>();
    /**
     * layoutTable creates these ten chip icons. animateChipsStart moves them from the table centre
     * to the pot value in the info panel.
     */
    ImageView[] chipImages = new ImageView[10];
    int dealIndex = 0;
    private FrameLayout bootAmountHolder;
    private boolean infoEnabled = true;
    Timer roundTimer;
    Timer secondaryTimer;
    ArrayList<CardInfo> discardCards = new ArrayList<>();
    boolean timerActive = false;
    private ConstraintLayout outOfChipsRoot, outOfChipsMain, outOfChipsBox;
    int maxSeats = 10, turnLimit = 20;
    private View lastTouchedView = null;
    private int tapCount = 0;
    private Rect visibleRect = new Rect();
    int[] locationBuffer = new int[2];
    boolean isBusy = false;
    int touchStartX, touchStartY, touchOffsetX, touchOffsetY, dragStartLeft, dragStartBottom, dragThreshold;
    int dragX, dragY, cardBottomOffset, topCardIndex, maxRound, lastPlayerIndex;
    boolean isDragging, dragReleased;
    /**
     * playerCount is the modulus for seat wrap-around in shiftSeatCards and when handleTableStatus
     * lays out opening cards. It must be set before either runs.
     */
    int playerCount = 0, tickCount = 0, stakeCount = 0, moveCount = 0;
    /**
     * A dealerSeat of -1 means no dealer badge is shown. handsCount and myBid are shown to the
     * player as "hands/bid".
     */
    int dealerSeat = -1, selectedSeat = -1, roundCount = 0, handsCount = 0, myBid = 0;
    /**
     * openingCard holds the first card of the current trick. While it is empty,
     * disableNonMatchingCards returns at once and leaves every hand card playable.
     */
    String playInfoValue = "", secondaryInfo = "", openingCard = "";
    private String tableStatus = "";
    /**
     * Pot value shown in centerChipsText by animatePotChips and in playInfo22Text when the info
     * panel opens.
     */
    long potChips = 0L;
    /**
     * When the player has no card of the led suit, a false value here disables every card except
     * those of suit "k".
     */
    boolean roundStarted = false, canThrowOtherSuit = false;
    int remainingSeconds = 0;
    /**
     * Fraction of the turn still left, from 1.0 (full) down. startTurnTimer sets it and passes it
     * to the seat view.
     */
    float turnProgress = 1.0F;
    boolean turnFinished = false;
    int turnTicks = 0;
    /**
     * computeScaledSize overwrites scaledSize and the two ints below on every call. Read them
     * immediately after your own call, because the next helper you call may recompute them.
     */
    int[] scaledSize = new int[2];
    long timeLeft = 0L;
    int scaledWidth, scaledHeight;
    LinearLayout playInfoLayout;
    ImageView buyButtonImage;
    private ImageView watermarkImage;
    /**
     * The click listener shared by the menu toggle, the menu close button, the menu holder and
     * every generated menu button.
     */
    private View.OnClickListener buttonClickListener = new ThrottledClickListener(this);
    private LinearLayout tableInfoContent;
    private LinearLayout playInfoRow1, playInfoRow2, selfLayout1, selfLayout2;
    private TextView playInfoTitle, selfScoreTitleText;
    private ImageView playInfoDivider1, playInfoDivider2, bonusChipsIcon;
    LinearLayout menuLayout;
    private Timer dealTimer, cardMoveTimer, collectTimer, uiTimer;
    private ImageView tableImage;
    TextView notInnerText;
    FrameLayout menuHolder;
    Handler touchHandler;
    private Rect touchBounds;
    /**
     * Per-seat table slots. The card slot holds the card as it rests on the table.
     */
    private CardInfo bottomCard, topCard, rightCard, leftCard;
    /**
     * Collect copies share their table slot's size and margins, so collectCard can sweep them from
     * that spot to the trick winner.
     */
    CardInfo leftCollectCard, rightCollectCard, topCollectCard, bottomCollectCard;
    /**
     * Flying copies are positioned at each seat. throwCard animates them into the table slot.
     */
    private CardInfo leftTopCard, rightTopCard, topTopCard, bottomTopCard;
    FrameLayout collectCardHolder;
    private PaymentFailDialog paymentDialog;

    @Override
    public void finish() {
        // The whole teardown runs in one try block. An exception at any step prints the trace and
        // skips the steps after it.
        try {
            // Dialogs are dismissed before super.finish so none stays attached to a window that is
            // closing.
            commonData.dismissDialogsFor(this);
            super.finish();

            // The listener is removed from commonData before the static reference is nulled, so no
            // further events reach this closing screen.
            commonData.removeListener(eventTracker);
            eventTracker = null;

            // Queued events are discarded here so onCreate of a later table screen does not replay
            // them.
            commonData.rankList.clear();
            closeRelatedScreens();

            // Event delivery goes back to the dashboard, but only when its context is still
            // present.
            if (Dashboard.appContext != null) {
                commonData.addListener(Dashboard.eventTracker, Dashboard.appContext);
            }

            Logger.logError("PlayingCallbreak", "finish called..................!");

            // Cancel background tasks.
            if (billingTask != null) {
                // The billing AsyncTask is cancelled with interruption allowed.
                billingTask.cancel(true);
            }

            if (bgHandler != null) {
                // Pending posts on the worker handler are dropped, and the handler is then
                // released.
                bgHandler.removeCallbacksAndMessages(null);
                bgHandler = null;
            }

            commonData.isFirstRun = false;

            // Pending click runnables are dropped, so a queued CallbreakClickRunnable does not run
            // after finish.
            if (touchHandler != null) {
                touchHandler.removeCallbacksAndMessages(null);
            }
            touchHandler = null;

            // Same fade pair as onCreate, so leaving and entering look alike.
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // Ignore back presses that come too soon after the last one.
        long elapsed = SystemClock.elapsedRealtime() - CommonData.lastTime;
        // Debounce against CommonData.lastTime. Example: with lastTime at 10,000 ms, a press at
        // 10,600 gives 600 and is ignored, while a press at 10,900 gives 900 and is handled.
        if (elapsed <= 800L) {
            return;
        }

        // The panel's visibility is tracked in its tag, not in getVisibility. A null tag counts as
        // "" and so falls through to the menu branch.
        String tag = outOfChipsRoot.getTag() == null ? "" : outOfChipsRoot.getTag().toString();
        // Back press closes out of chips panel first.
        if (tag.equalsIgnoreCase("visible")) {
            hideOutOfChipsPanel();
        }
        // Otherwise back press toggles menu.
        else if (menuButton.isEnabled()) {
            // Passing true lets toggleMenu open a closed menu as well as close an open one. The
            // menu button being disabled blocks both actions.
            toggleMenu(true);
        }

        // The time is stamped even when neither branch acted, so a second press right away is also
        // ignored.
        CommonData.lastTime = SystemClock.elapsedRealtime();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        CommonData.setFullScreen(PlayingCallbreak.this);

        setContentView(R.layout.playing_screen_call_break);
        Logger.logError("PlayingCallbreak", "ONCREATE CALLED........!");

        // commonData must exist before findViews, because every layout scaling step calls into it.
        // The listener must exist before it is registered below.
        initCommonData();
        initEventListener();
        findViews();

        commonData.addListener(eventTracker, PlayingCallbreak.this);

        // The worker thread has to be running before sendBundle posts to bgHandler.
        initWorkerThread();

        Intent intent = getIntent();
        // An event passed in through the launching intent is delivered first, as event name "en"
        // with payload "data".
        if (intent.hasExtra("en") && intent.hasExtra("data")) {
            eventTracker.onEvent(intent.getStringExtra("en"), intent.getStringExtra("data"));
        }

        // Events stored in rankList are replayed in list order. Each map entry is sent as an
        // event-type and payload pair, but only while eventTracker is non-null.
        for (int i = 0; i < commonData.rankList.size(); i++) {
            Map<String, String> map = commonData.rankList.get(i);
            if (eventTracker != null) {
                for (String eventType : map.keySet()) {
                    Logger.logError("PlayingCallbreak", "Stored Data read = " + eventType + "     data = " + map.get(eventType));
                    eventTracker.onEvent(eventType, map.get(eventType));
                }
            }
        }

        // The queue is cleared after the replay, so the same events are not delivered twice.
        commonData.rankList.clear();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        try {
            // Unbinding is skipped when billingService was never set.
            if (billingService != null) {
                unbindService(serviceConnection);
            }

            CommonData.runAsync(getWindow().getDecorView().getRootView());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // lastTime is set 300 ms into the future. The 800 ms checks in onTouch and onBackPressed
        // then ignore input for about 1.1 s after the screen resumes.
        CommonData.lastTime = SystemClock.elapsedRealtime() + delayMs;
        // The listener is registered again on every resume, and finish removes it.
        commonData.addListener(eventTracker, PlayingCallbreak.this);

        // The badge on notInnerText is refreshed from commonData.wins each time the screen
        // returns.
        CommonData.setBadgeCount(notInnerText, commonData.wins);
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        try {
            long elapsed = SystemClock.elapsedRealtime() - CommonData.lastTime;
            // Returning false leaves the event unconsumed during the debounce window, so no press
            // animation starts.
            if (elapsed <= 800L) {
                return false;
            }

            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                commonData.animateButtonPress(view);
                // Bounds are stored in parent coordinates. Example: a view with left 100, top 50,
                // right 200 and bottom 120 is released at local (30, 20), which maps to (130, 70)
                // and counts as a click. A release at local x 150 maps to x 250, so the click is
                // dropped.
                touchBounds = new Rect(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
            } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                commonData.animateTouchUp(view);
                // lastTime is stamped on release, so the next tap within 800 ms is ignored.
                CommonData.lastTime = SystemClock.elapsedRealtime();

                // The click sound plays before the bounds check, so it also plays when the finger
                // slides off the button.
                CommonData.managerHelper.playBtnClick();

                // Evaluate whether pointer is still over the pressed view.
                if (touchBounds == null || !touchBounds.contains(view.getLeft() + (int) motionEvent.getX(), view.getTop() + (int) motionEvent.getY()))
                    return true;

                // The handler is created lazily on the UI thread. Clearing its queue before
                // posting means only the latest released button's runnable survives if several
                // arrive before the looper runs.
                try {
                    if (touchHandler == null) {
                        touchHandler = new Handler();
                    }

                    touchHandler.removeCallbacksAndMessages(null);
                    touchHandler.post(new CallbreakClickRunnable(this, view));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            Logger.logException("PlayingCallbreak", "Exception ", e);
        }
        return true;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // This runs on every focus change, both gain and loss, not only the first.
        CommonData.init(this);
    }

    void showOutOfChipsPanel() {
        // The bonus icon is reloaded even when the panel is already visible, because this load
        // comes before the visibility check.
        if(!chipsIconUrl.equalsIgnoreCase("")){
            ImageUtils.loadImageWithFallback(bonusChipsIcon, chipsIconUrl, R.drawable.chips_stack_new);
        }

        String tag = outOfChipsRoot.getTag() == null ? "" : outOfChipsRoot.getTag().toString();
        // Do nothing when panel already visible.
        if (tag.equalsIgnoreCase("visible")) {
            return;
        }
        // The tag is set before animating, so repeated calls during the slide-in return early.
        outOfChipsRoot.setTag("visible");

        // A slide-out still running from hideOutOfChipsPanel is stopped before the panel is made
        // visible and slid in.
        if (outOfChipsRoot.getAnimation() != null) {
            outOfChipsRoot.animate().cancel();
            outOfChipsRoot.clearAnimation();
        }
        outOfChipsRoot.setVisibility(View.VISIBLE);

        // Animate panel in from left.
        YoYo.AnimationComposer composer = YoYo.with(Techniques.SlideInLeft).duration(300L);
        composer.playOn(outOfChipsRoot);
    }

    void animateDeal() {
        // Cancelling the previous timer keeps an earlier deal's pending tasks from revealing cards
        // during this one.
        if (dealTimer != null) {
            dealTimer.cancel();
            dealTimer = null;
        }

        dealTimer = new Timer();
        dealIndex = 0;

        for (int i = 0; i < 13; i++) {
            // Stop previous animation
            if (cardBackImages[i].getAnimation() != null) {
                cardBackImages[i].clearAnimation();
            }

            int count = i;
            // Cards are staggered by 180 ms. Card 0 computes 0 and is raised to 1 ms, card 1 waits
            // 180 ms, and card 12 waits 2160 ms.
            int time = (count) * 180;

            if (time <= 0) {
                time = 1;
            }

            if (dealTimer != null) {
                // Bring center card container to the front so dealt cards render above others
                centerCardHolder.bringToFront();
                // DelayedShowTask receives both the card index and its delay. java.util.Timer runs
                // it on the timer's own thread, not the UI thread.
                dealTimer.schedule(new DelayedShowTask(this, i, time), time);
            }
        }
    }

    public void computeScaledSize(int baseWidth, int baseHeight) {
        // The result is kept in the shared fields. Callers such as layoutTable call this again
        // before each group of views, and they read the values straight after.
        scaledSize = commonData.scaleDimensions(baseWidth, baseHeight);
        scaledWidth = scaledSize[0];
        scaledHeight = scaledSize[1];
    }

    private void initPlayMenu() {
        // The same three views are looked up again here, so this method works whether or not
        // findViews has already run.
        menuHolder = (FrameLayout) findViewById(R.id.frmMenuHolder);
        menuLayout = (LinearLayout) findViewById(R.id.llPlayMenu);
        menuCloseButton = (Button) findViewById(R.id.btnPlayMenuClose);

        int pad20 = commonData.scaleByWidth(20);
        menuLayout.setPadding(0, 0, 0, pad20);

        FrameLayout.LayoutParams menuParams = (FrameLayout.LayoutParams) menuLayout.getLayoutParams();
        menuParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        menuParams.width = LinearLayout.LayoutParams.WRAP_CONTENT;
        menuParams.rightMargin = commonData.scaleByWidth(10);
        menuParams.topMargin = commonData.scaleByWidth(10);

        // Only the tracking list is cleared. Buttons already added to menuLayout are not removed
        // here.
        menuButtons.clear();

        // Tags are fixed English keys, while the titles are localized. Both lists pair by index,
        // so they must keep the same length and order. The localized indices 1, 2, 5, 7 and 6
        // match Back, Notification, Settings, Store and Help.
        ArrayList<String> tagList = new ArrayList<>(Arrays.asList("Back to lobby", "Notification", "Settings", "Store", "Help"));
        ArrayList<String> titleList = new ArrayList<>(Arrays.asList(LocalizedStrings.getText(LocalizedStrings.backMenuData, 1),
                LocalizedStrings.getText(LocalizedStrings.backMenuData, 2),
                LocalizedStrings.getText(LocalizedStrings.backMenuData, 5),
                LocalizedStrings.getText(LocalizedStrings.backMenuData, 7),
                LocalizedStrings.getText(LocalizedStrings.backMenuData, 6)));

        // The close button uses the 70×66 base size.
        computeScaledSize(70, 66);
        LinearLayout.LayoutParams closeBtnParams = (LinearLayout.LayoutParams) menuCloseButton.getLayoutParams();
        closeBtnParams.width = scaledWidth;
        closeBtnParams.height = scaledHeight;

        // One 250×70 size is computed once and used for every generated button. The loop below
        // must not call computeScaledSize.
        computeScaledSize(250, 70);

        for (int i = 0; i < tagList.size(); i++) {
            Button menuButton = new Button(this);
            menuButton.setBackgroundResource(R.drawable.play_menu_button);
            menuButton.setTextColor(Color.WHITE);
            menuButton.setText(titleList.get(i));
            menuButton.setTag(tagList.get(i));

            // Text size 15 is applied through commonData, so it scales the same way as the rest of
            // the screen.
            commonData.applyTextStyle(menuButton, 15);

            menuButton.setOnClickListener(buttonClickListener);

            LinearLayout.LayoutParams llParams = new LinearLayout.LayoutParams(scaledWidth, scaledHeight);
            llParams.topMargin = commonData.scaleByWidth(10);
            llParams.leftMargin = llParams.rightMargin = commonData.scaleByWidth(20);
            menuButton.setLayoutParams(llParams);

            menuLayout.addView(menuButton);
            menuButtons.add(menuButton);
        }
    }

    private void setInfoTexts() {
        // Static labels come from the localized tables by index. The value cells beside them are
        // filled elsewhere.
        playInfoTitle.setText(LocalizedStrings.getText(LocalizedStrings.playingData, 3));
        playInfo11Text.setText(LocalizedStrings.getText(LocalizedStrings.playingData, 5));
        playInfo21Text.setText(LocalizedStrings.getText(LocalizedStrings.playingData, 27));
        playInfo31Text.setText(LocalizedStrings.getText(LocalizedStrings.dealScreenData, 12));
        LocalizedStrings.setTextViewText(mmTimeText, LocalizedStrings.popupData, 20);
    }

    void closeRelatedScreens() {
        // The "finishScreen" event goes to each non-null static listener of the other screens in
        // turn, then interactive UI is dismissed. All calls share one try block, so an exception
        // stops the rest.
        try {
            if (ResultActivity.eventListener != null) {
                ResultActivity.eventListener.onEvent("finishScreen", "");
            }
            if (PoolRummyHelp.eventHandler != null) {
                PoolRummyHelp.eventHandler.onEvent("finishScreen", "");
            }
            if (DealRummyHelp.dealHelper != null) {
                DealRummyHelp.dealHelper.onEvent("finishScreen", "");
            }
            if (EditFriends.callback != null) {
                EditFriends.callback.onEvent("finishScreen", "");
            }
            if (ProfileActivity.profileManager != null) {
                ProfileActivity.profileManager.onEvent("finishScreen", "");
            }
            if (HelpActivity.eventListener != null) {
                HelpActivity.eventListener.onEvent("finishScreen", "");
            }
            if (TutorialPlaying.eventListener != null) {
                TutorialPlaying.eventListener.onEvent("finishScreen", "");
            }
            if (Activity_Share.shareCallback != null) {
                Activity_Share.shareCallback.onEvent("finishScreen", "");
            }
            if (Activity_Learn_To_Play_Rules.eventTracker != null) {
                Activity_Learn_To_Play_Rules.eventTracker.onEvent("finishScreen", "");
            }

            if (ArtifactMain.sunnyHelper != null) {
                ArtifactMain.sunnyHelper.onEvent("finishScreen", "");
            }
            if (BetRummyHelp.pendingTask != null) {
                BetRummyHelp.pendingTask.onEvent("finishScreen", "");
            }
            commonData.dismissInteractive();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initWorkerThread() {
        // The thread runs until the process ends. bgHandler on its looper is the only way work
        // reaches it.
        workerThread = new HandlerThread("HandlerThread");
        workerThread.start();
        bgHandler = new Handler(workerThread.getLooper());
    }

    void disableLayoutTransition() {
        // With no transition, adding or removing hand cards takes effect instantly.
        userCardHolder.setLayoutTransition(null);
    }

    void enableLayoutTransition() {
        // Appear and disappear change animators are nulled. The CHANGING type, which is only
        // available from API 16, animates the remaining layout changes over 200 ms.
        LayoutTransition layoutTransition = new LayoutTransition();
        layoutTransition.setDuration(200L);
        layoutTransition.setAnimator(LayoutTransition.CHANGE_DISAPPEARING, null);
        layoutTransition.setAnimator(LayoutTransition.CHANGE_APPEARING, null);
        if (Build.VERSION.SDK_INT >= 16) {
            layoutTransition.enableTransitionType(LayoutTransition.CHANGING);
        }
        userCardHolder.setLayoutTransition(layoutTransition);
    }

    void enableMenuButtons() {
        // The menu toggle and every generated menu button are re-enabled, and their click listener
        // is re-attached.
        menuButton.setAlpha(1.0f);
        menuButton.setEnabled(true);
        menuButton.setClickable(true);
        for (int i = 0; i < menuButtons.size(); i++) {
            menuButtons.get(i).setEnabled(true);
            menuButtons.get(i).setClickable(true);
            menuButtons.get(i).setOnClickListener(buttonClickListener);
        }
    }

    void resetHandCards() {
        // Undoes disableNonMatchingCards for each hand card: the overlay is hidden, the drag
        // listener is re-attached and the card is enabled.
        for (int i = 0; i < handCards.size(); i++) {
            CardInfo c = handCards.get(i);
            c.wildCardView.setVisibility(View.INVISIBLE);
            c.setOnTouchListener(cardTouchListener);
            c.setEnabled(true);
        }
    }

    private int computeCardSpacing() {
        // Example, assuming a scale of 1: realWidth 1920 minus two 150 margins leaves 1620.
        // Thirteen cards give 12 gaps, so 1620 / 12 = 135, which is capped at 0.8 × 145 = 116.
        int horiMargin = commonData.scaleByWidth(150);
        int totalWidth = commonData.realWidth - (horiMargin * 2);

        // With zero or one card the divisor is 1, so there is no division by zero and the whole
        // width becomes the spacing before the cap.
        int divisor = (handCards.size() > 1) ? (handCards.size() - 1) : (1);
        int spacing = totalWidth / divisor;

        // This call leaves scaledWidth and scaledHeight at the hand-card size, and layoutHandCards
        // relies on that.
        computeScaledSize(145, 190); // card base size
        int cardWidth = scaledWidth;

        // Cap spacing at 80% of the card width.
        int maxSpacing = (int) (cardWidth * 0.8f);

        if (spacing > maxSpacing) {
            spacing = maxSpacing;
        }

        return spacing;
    }

    void stopTurnProgress() {
        // The progress ring on every seat is hidden, and startTurnTimer then shows only the
        // current turn's seat.
        for (int i = 0; i < seatUsers.size(); i++) {
            seatUsers.get(i).hideTurnProgress();
        }
    }

    void hideOutOfChipsPanel() {
        // The tag check makes a second call a no-op. A null tag still proceeds, so the first hide
        // animates.
        String tag = outOfChipsRoot.getTag() == null ? "" : outOfChipsRoot.getTag().toString();
        if (tag.equalsIgnoreCase("invisible")) {
            return;
        }
        outOfChipsRoot.setTag("invisible");

        if (outOfChipsRoot.getAnimation() != null) {
            outOfChipsRoot.animate().cancel();
            outOfChipsRoot.clearAnimation();
        }

        YoYo.AnimationComposer composer = YoYo.with(Techniques.SlideOutLeft).duration(300);
        composer.playOn(outOfChipsRoot);
    }

    private void initCommonData() {
        commonData = CommonData.getInstance(this);
    }

    private void initEventListener() {
        eventTracker = new CallbreakEventListener(this);
    }

    void resetTable() {
        // Clearing openingCard makes disableNonMatchingCards do nothing until a new trick sets it.
        openingCard = "";

        selfScoreCountText.setText("");

        bottomUser.hideRound();
        rightUser.hideRound();
        topUser.hideRound();
        leftUser.hideRound();

        // The turn timer is cancelled before the progress rings are hidden, so a pending tick does
        // not redraw one.
        if (turnTimer != null) {
            turnTimer.cancel();
            turnTimer = null;
        }

        stopTurnProgress();
    }

    void clearRoundCards() {
        try {
            // Posted card work is dropped and the handler released before the seat views are
            // reset.
            if (cardHandler != null) {
                cardHandler.removeCallbacksAndMessages(null);
            }
            cardHandler = null;

            for (int i = 0; i < seatUsers.size(); i++) {
                seatUsers.get(i).reset();
            }

            // All four table-slot cards are hidden. Their images stay until setCardImage replaces
            // them.
            bottomCard.setVisibility(View.INVISIBLE);
            rightCard.setVisibility(View.INVISIBLE);
            topCard.setVisibility(View.INVISIBLE);
            leftCard.setVisibility(View.INVISIBLE);

            for (int i = 0; i < seatUsers.size(); i++) {
                seatUsers.get(i).hideDealer();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void layoutTable() {
        // Chips are 40×40 and centred on the screen, then moved 50 scaled units up and left. All
        // ten share this one LayoutParams object.
        computeScaledSize(40, 40);
        int totalWidth = commonData.screenWidth / 2;
        int chipWidth = scaledWidth;

        int xAxis = totalWidth - (chipWidth / 2);

        int totalHeight = commonData.screenHeight / 2;
        int chipHeight = scaledHeight;

        int yAxis = totalHeight - (chipHeight / 2);

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(chipWidth, chipHeight);
        params.leftMargin = xAxis - commonData.scaleByWidth(50);
        params.topMargin = yAxis - commonData.scaleByWidth(50);

        for (int i = 0; i < chipImages.length; i++) {
            chipImages[i] = new ImageView(this);
            chipImages[i].setImageResource(R.drawable.chips_icon);
            bootAmountHolder.addView(chipImages[i]);
            chipImages[i].setLayoutParams(params);
            chipImages[i].setVisibility(View.INVISIBLE);
        }

        // A 1 ms animation tilts both holders 35° about the X axis at once, so the cards appear to
        // lie on the table.
        tiltView(centerCardHolder, 1);
        tiltView(collectCardHolder, 1);

        // The info, camera, scoreboard and menu buttons all use the 70×66 base size, with a
        // 10-unit margin.
        computeScaledSize(70, 66);
        int margin = commonData.scaleByWidth(10);
        int halfmargin = commonData.scaleByWidth(30);

        ConstraintLayout.LayoutParams btnParams = (ConstraintLayout.LayoutParams) infoButton.getLayoutParams();
        btnParams.width = scaledWidth;
        btnParams.height = scaledHeight;
        btnParams.leftMargin = btnParams.topMargin = margin;

        ConstraintLayout.LayoutParams cameraParams = (ConstraintLayout.LayoutParams) cameraButton.getLayoutParams();
        cameraParams.width = scaledWidth;
        cameraParams.height = scaledHeight;
        cameraParams.rightMargin = margin;

        ConstraintLayout.LayoutParams scoreBtnParams = (ConstraintLayout.LayoutParams) scoreboardButton.getLayoutParams();
        // The scoreboard button is 3 units smaller, and its right margin is 2.3 times the margin.
        // A margin of 10 gives 23.
        scoreBtnParams.width = scaledWidth - commonData.scaleByWidth(3);
        scoreBtnParams.height = scaledHeight - commonData.scaleByWidth(3);
        scoreBtnParams.rightMargin = (int) (margin * 2.3f);

        ConstraintLayout.LayoutParams menuBtnParams = (ConstraintLayout.LayoutParams) menuButton.getLayoutParams();
        menuBtnParams.width = scaledWidth;
        menuBtnParams.height = scaledHeight;
        menuBtnParams.rightMargin = menuBtnParams.topMargin = margin;

        // The free and buy buttons share a 210×66 size. Each gets 30 units of padding on its outer
        // side.
        computeScaledSize(210, 66);
        ConstraintLayout.LayoutParams freeBtnParams = (ConstraintLayout.LayoutParams) freeButton.getLayoutParams();
        freeBtnParams.width = scaledWidth;
        freeBtnParams.height = scaledHeight;
        freeBtnParams.leftMargin = halfmargin;

        ConstraintLayout.LayoutParams buyBtnParams = (ConstraintLayout.LayoutParams) buyButton.getLayoutParams();
        buyBtnParams.width = scaledWidth;
        buyBtnParams.height = scaledHeight;
        buyBtnParams.rightMargin = halfmargin;

        int btnhalfmargin = commonData.scaleByWidth(30);
        freeButton.setPadding(0, 0, btnhalfmargin, 0);
        buyButton.setPadding(btnhalfmargin, 0, 0, 0);

        computeScaledSize(450, 113);

        ConstraintLayout.LayoutParams watermarkParams = (ConstraintLayout.LayoutParams) watermarkImage.getLayoutParams();
        watermarkParams.width = scaledWidth;
        watermarkParams.height = scaledHeight;
        watermarkParams.bottomMargin = commonData.scaleByWidth(60);

        // The table image is scaled from the 1280×720 base.
        computeScaledSize(1280, 720);
        ConstraintLayout.LayoutParams tableParams = (ConstraintLayout.LayoutParams) tableImage.getLayoutParams();
        tableParams.width = scaledWidth;
        tableParams.height = scaledHeight;

        computeScaledSize(600, 80);

        ConstraintLayout.LayoutParams centerTextParam = (ConstraintLayout.LayoutParams) centerText.getLayoutParams();
        centerTextParam.width = scaledWidth;
        centerTextParam.height = scaledHeight;
        centerTextParam.bottomMargin = commonData.scaleByWidth(65);

        // notInnerCountText takes the 600×80 values computed just above. Moving this block after
        // initPlayMenu would give it the menu sizes instead.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) notInnerCountText.getLayoutParams();
        layoutParams.width = scaledWidth;
        layoutParams.height = scaledHeight;
        // initPlayMenu overwrites scaledWidth and scaledHeight, so the next block recomputes its
        // own size first.
        initPlayMenu();

        computeScaledSize(370, 235);
        ConstraintLayout.LayoutParams info_params = (ConstraintLayout.LayoutParams) playInfoLayout.getLayoutParams();
        info_params.width = scaledWidth;
        info_params.height = scaledHeight;

        info_params.leftMargin = commonData.scaleByWidth(5);
        int padding_direct = commonData.scaleByWidth(10);
        int padding_indirect = commonData.scaleByWidth(15);

        // left, top, right, bottom
        playInfoLayout.setPadding(padding_direct, padding_direct, padding_indirect, padding_direct);

        LinearLayout.LayoutParams titleTextParam = (LinearLayout.LayoutParams) playInfoTitle.getLayoutParams();
        titleTextParam.topMargin = commonData.scaleByWidth(20);

        int info_text_width = commonData.scaleByWidth(250);

        LinearLayout.LayoutParams params11 = (LinearLayout.LayoutParams) playInfo11Text.getLayoutParams();
        params11.width = info_text_width;
        LinearLayout.LayoutParams params21 = (LinearLayout.LayoutParams) playInfo21Text.getLayoutParams();
        params21.width = info_text_width;
        LinearLayout.LayoutParams params31 = (LinearLayout.LayoutParams) playInfo31Text.getLayoutParams();
        params31.width = info_text_width;

        LinearLayout.LayoutParams dividerparam1 = (LinearLayout.LayoutParams) playInfoDivider1.getLayoutParams();
        dividerparam1.height = commonData.scaleByWidth(3);
        int dividerMargin = commonData.scaleByWidth(11);

        dividerparam1.setMargins(0, dividerMargin, 0, dividerMargin);

        LinearLayout.LayoutParams dividerparam2 = (LinearLayout.LayoutParams) playInfoDivider2.getLayoutParams();
        dividerparam2.height = commonData.scaleByWidth(3);
        dividerparam2.setMargins(0, dividerMargin, 0, dividerMargin);

        LinearLayout.LayoutParams tableInfoParam = (LinearLayout.LayoutParams) tableInfoContent.getLayoutParams();
        tableInfoParam.topMargin = commonData.scaleByWidth(10);

        params11.width = commonData.scaleByWidth(180);
        params21.width = commonData.scaleByWidth(180);
        params31.width = commonData.scaleByWidth(180);

        // This also rewrites the scaled fields, and the mmTimeText block below recomputes them.
        scaleOutOfChipsPanel();

        computeScaledSize(700, 60);
        ConstraintLayout.LayoutParams layoutParams1 = (ConstraintLayout.LayoutParams) mmTimeText.getLayoutParams();
        layoutParams1.width = scaledWidth;
        layoutParams1.height = scaledHeight;

        computeScaledSize(355, 130);
        FrameLayout.LayoutParams selfParam = (FrameLayout.LayoutParams) selfHolder.getLayoutParams();
        selfParam.width = scaledWidth;
        selfParam.height = scaledHeight;
        selfParam.topMargin = commonData.scaleByWidth(110);
        selfParam.leftMargin = commonData.scaleByWidth(2);

        // Both self columns are 95 units wide. They share a 12-unit side margin and a 9-unit
        // bottom margin.
        computeScaledSize(95, 100);

        FrameLayout.LayoutParams selfLayout1Param = (FrameLayout.LayoutParams) selfLayout1.getLayoutParams();
        selfLayout1Param.width = scaledWidth;
        int scaled_self_layout_margin = commonData.scaleByWidth(12);
        selfLayout1Param.leftMargin = scaled_self_layout_margin;
        int scale_self_layout1_bottom_margin = commonData.scaleByWidth(9);
        selfLayout1Param.bottomMargin = scale_self_layout1_bottom_margin;

        FrameLayout.LayoutParams selfLayout2Param = (FrameLayout.LayoutParams) selfLayout2.getLayoutParams();
        selfLayout2Param.width = scaledWidth;
        selfLayout2Param.rightMargin = scaled_self_layout_margin;
        selfLayout2Param.bottomMargin = scale_self_layout1_bottom_margin;

        computeScaledSize(30, 30);
        // The chips icon is scaled to 30×30 and set as the left compound drawable of
        // selfChipsText.
        Drawable d1 = CommonData.loadScaledDrawable(this, R.drawable.chips_icon, scaledWidth, scaledHeight);
        selfChipsText.setCompoundDrawables(d1, null, null, null);

        // All table slots are 90×120. Each collect card copies its table card's margins, so a
        // collect sweep starts exactly over the resting card.
        computeScaledSize(90, 120);
        FrameLayout.LayoutParams leftCardParam = (FrameLayout.LayoutParams) leftCard.getLayoutParams();
        leftCardParam.width = scaledWidth;
        leftCardParam.height = scaledHeight;
        int leftCardRight = leftCardParam.rightMargin = commonData.scaleByWidth(90);
        int leftCardBottom = leftCardParam.bottomMargin = commonData.scaleByWidth(40);

        FrameLayout.LayoutParams leftCollectParam = (FrameLayout.LayoutParams) leftCollectCard.getLayoutParams();
        leftCollectParam.width = scaledWidth;
        leftCollectParam.height = scaledHeight;
        leftCollectParam.rightMargin = leftCardRight;
        leftCollectParam.bottomMargin = leftCardBottom;

        FrameLayout.LayoutParams topCardParam = (FrameLayout.LayoutParams) topCard.getLayoutParams();
        topCardParam.width = scaledWidth;
        topCardParam.height = scaledHeight;
        int topCardBottom = topCardParam.bottomMargin = commonData.scaleByWidth(115);

        FrameLayout.LayoutParams topCollectParam = (FrameLayout.LayoutParams) topCollectCard.getLayoutParams();
        topCollectParam.width = scaledWidth;
        topCollectParam.height = scaledHeight;
        topCollectParam.bottomMargin = topCardBottom;

        FrameLayout.LayoutParams rightCardParam = (FrameLayout.LayoutParams) rightCard.getLayoutParams();
        rightCardParam.width = scaledWidth;
        rightCardParam.height = scaledHeight;
        int rightCardLeft = rightCardParam.leftMargin = commonData.scaleByWidth(90);
        int rightCardBottom = rightCardParam.bottomMargin = commonData.scaleByWidth(40);

        FrameLayout.LayoutParams rightCollectParam = (FrameLayout.LayoutParams) rightCollectCard.getLayoutParams();
        rightCollectParam.width = scaledWidth;
        rightCollectParam.height = scaledHeight;
        rightCollectParam.leftMargin = rightCardLeft;
        rightCollectParam.bottomMargin = rightCardBottom;

        FrameLayout.LayoutParams bottomCardParam = (FrameLayout.LayoutParams) bottomCard.getLayoutParams();
        bottomCardParam.width = scaledWidth;
        bottomCardParam.height = scaledHeight;
        int bottomCardBottom = bottomCardParam.bottomMargin = commonData.scaleByWidth(20);

        FrameLayout.LayoutParams bottomCollectParam = (FrameLayout.LayoutParams) bottomCollectCard.getLayoutParams();
        bottomCollectParam.width = scaledWidth;
        bottomCollectParam.height = scaledHeight;
        bottomCollectParam.bottomMargin = bottomCardBottom;

        // Each seat view sits at the holder's centre and is offset by margins. The byte argument
        // selects positions 0 to 3: bottom, left, top and right.
        bottomUser = new CallBreakUserView(this, userHolder, (byte) 0);
        FrameLayout.LayoutParams bottomParam = (FrameLayout.LayoutParams) bottomUser.getRootView().getLayoutParams();
        bottomParam.gravity = android.view.Gravity.CENTER;
        int bottomUserTop = bottomParam.topMargin = commonData.scaleByWidth(134);
        int bottomUserRight = bottomParam.rightMargin = commonData.scaleByWidth(5);
        bottomUser.getRootView().setLayoutParams(bottomParam);

        leftUser = new CallBreakUserView(this, userHolder, (byte) 1);
        FrameLayout.LayoutParams leftParam = (FrameLayout.LayoutParams) leftUser.getRootView().getLayoutParams();
        leftParam.gravity = android.view.Gravity.CENTER;
        int leftUserRight = leftParam.rightMargin = commonData.scaleByWidth(430);
        int leftUserBottom = leftParam.bottomMargin = commonData.scaleByWidth(50);
        leftUser.getRootView().setLayoutParams(leftParam);

        topUser = new CallBreakUserView(this, userHolder, (byte) 2);
        FrameLayout.LayoutParams topParam = (FrameLayout.LayoutParams) topUser.getRootView().getLayoutParams();
        topParam.gravity = android.view.Gravity.CENTER;
        int topUserBottom = topParam.bottomMargin = commonData.scaleByWidth(240);
        topUser.getRootView().setLayoutParams(topParam);

        rightUser = new CallBreakUserView(this, userHolder, (byte) 3);
        FrameLayout.LayoutParams rightParam = (FrameLayout.LayoutParams) rightUser.getRootView().getLayoutParams();
        rightParam.gravity = android.view.Gravity.CENTER;
        int rightUserLeft = rightParam.leftMargin = commonData.scaleByWidth(430);
        int rightUserBottom = rightParam.bottomMargin = commonData.scaleByWidth(50);
        rightUser.getRootView().setLayoutParams(rightParam);

        // Initial seat ids run clockwise from the bottom. shiftSeatCards later rotates them so the
        // bottom seat holds mySeat.
        bottomUser.setSeatId(0);
        rightUser.setSeatId(1);
        topUser.setSeatId(2);
        leftUser.setSeatId(3);

        // List order is bottom, right, top, left. shiftSeatCards hands out consecutive seat ids in
        // this exact order.
        seatUsers.add(bottomUser);
        seatUsers.add(rightUser);
        seatUsers.add(topUser);
        seatUsers.add(leftUser);

        // Each flying copy is placed at its seat view's margins plus 23 units, so the throw
        // animation starts from the player.
        int additionalMargin = commonData.scaleByWidth(23);

        computeScaledSize(90, 120);

        FrameLayout.LayoutParams leftTopCardParam = (FrameLayout.LayoutParams) leftTopCard.getLayoutParams();
        leftTopCardParam.gravity = android.view.Gravity.CENTER;
        leftTopCardParam.width = scaledWidth;
        leftTopCardParam.height = scaledHeight;
        leftTopCardParam.rightMargin = leftUserRight;
        leftTopCardParam.bottomMargin = leftUserBottom + additionalMargin;

        FrameLayout.LayoutParams topTopCardParam = (FrameLayout.LayoutParams) topTopCard.getLayoutParams();
        topTopCardParam.gravity = android.view.Gravity.CENTER;
        topTopCardParam.width = scaledWidth;
        topTopCardParam.height = scaledHeight;
        topTopCardParam.bottomMargin = topUserBottom + additionalMargin;

        FrameLayout.LayoutParams rightTopCardParam = (FrameLayout.LayoutParams) rightTopCard.getLayoutParams();
        rightTopCardParam.gravity = android.view.Gravity.CENTER;
        rightTopCardParam.width = scaledWidth;
        rightTopCardParam.height = scaledHeight;
        rightTopCardParam.leftMargin = rightUserLeft;
        rightTopCardParam.bottomMargin = rightUserBottom + additionalMargin;

        FrameLayout.LayoutParams bottomTopCardParam = (FrameLayout.LayoutParams) bottomTopCard.getLayoutParams();
        bottomTopCardParam.gravity = android.view.Gravity.CENTER;
        bottomTopCardParam.width = scaledWidth;
        bottomTopCardParam.height = scaledHeight;
        bottomTopCardParam.topMargin = bottomUserTop;
        bottomTopCardParam.rightMargin = bottomUserRight;

        // setSelected(true) is what lets a marquee ellipsized TextView scroll its text.
        computeScaledSize(420, 80);
        FrameLayout.LayoutParams roundMessageParam = (FrameLayout.LayoutParams) roundMessageText.getLayoutParams();
        roundMessageParam.width = scaledWidth;
        roundMessageParam.height = scaledHeight;
        roundMessageParam.bottomMargin = commonData.scaleByWidth(40);

        int scl_10 = commonData.scaleByWidth(25);
        roundMessageText.setPadding(scl_10, 0, scl_10, 0);
        roundMessageText.setSelected(true);

        // The pot badge is 146×38 and sits 100 units above the bottom. Its icon and text get a
        // 4-unit inset.
        computeScaledSize(146, 38);
        ConstraintLayout.LayoutParams chipsParams = (ConstraintLayout.LayoutParams) centerChipsLayout.getLayoutParams();
        chipsParams.width = scaledWidth;
        chipsParams.height = scaledHeight;
        chipsParams.bottomMargin = commonData.scaleByWidth(100);

        int i4 = commonData.scaleByWidth(4);
        ConstraintLayout.LayoutParams i4Param = (ConstraintLayout.LayoutParams) centerChipsIcon.getLayoutParams();
        i4Param.setMargins(0, i4, 0, i4);

        ConstraintLayout.LayoutParams i4Param1 = (ConstraintLayout.LayoutParams) centerChipsText.getLayoutParams();
        i4Param1.leftMargin = i4;

        computeScaledSize(90, 120);

        // Cards are added from index 51 down to 0, so index 0 is added last and drawn on top.
        // Cards 51 to 13 keep margin 50. Card 12 is placed at 50 and then the margin rises by one
        // per card, so card 0 sits at 62.
        int cardMargin = commonData.scaleByWidth(50);
        for (int i = cardBackImages.length - 1; i >= 0; i--) {
            ImageView card = new ImageView(this);

            ImageUtils.loadDrawableResource(card, R.drawable.back_card);
            centerCardHolder.addView(card);

            FrameLayout.LayoutParams cardParams = new FrameLayout.LayoutParams(scaledWidth, scaledHeight, android.view.Gravity.CENTER);
            cardParams.bottomMargin = cardMargin;
            card.setLayoutParams(cardParams);
            card.setVisibility(View.INVISIBLE);
            cardBackImages[i] = card;

            // Stack the first 13 cards with a slight vertical offset.
            if (i < 13) {
                cardMargin += commonData.scaleByWidth(1);
            }
        }

        // The final z-order puts the seat views, the flying-copy holders and the centre text above
        // the dealt card stack.
        userHolder.bringToFront();
        leftTopCardHolder.bringToFront();
        topTopCardHolder.bringToFront();
        rightTopCardHolder.bringToFront();
        bottomTransparentCardHolder.bringToFront();
        centerText.bringToFront();
    }

    private void scaleOutOfChipsPanel() {
        // The outer panel is 490×452 and sits 10 units from the left and 110 from the top. The
        // inner box is 465×428.
        computeScaledSize(490, 452);
        ConstraintLayout.LayoutParams oOChipsParams = (ConstraintLayout.LayoutParams) outOfChipsMain.getLayoutParams();
        oOChipsParams.width = scaledWidth;
        oOChipsParams.height = scaledHeight;

        oOChipsParams.leftMargin = commonData.scaleByWidth(10);
        oOChipsParams.topMargin = commonData.scaleByWidth(110);

        computeScaledSize(465, 428);
        ConstraintLayout.LayoutParams oOChipsParams1 = (ConstraintLayout.LayoutParams) outOfChipsBox.getLayoutParams();
        oOChipsParams1.width = scaledWidth;
        oOChipsParams1.height = scaledHeight;

        // The buy image and the buy button share the 370×120 size, so the button covers the image
        // exactly.
        computeScaledSize(370, 120);
        ConstraintLayout.LayoutParams params1 = (ConstraintLayout.LayoutParams) buyButtonImage.getLayoutParams();
        params1.width = scaledWidth;
        params1.height = scaledHeight;

        ConstraintLayout.LayoutParams params2 = (ConstraintLayout.LayoutParams) outOfChipsBuyButton.getLayoutParams();
        params2.width = scaledWidth;
        params2.height = scaledHeight;

        computeScaledSize(55, 55);
        ConstraintLayout.LayoutParams params3 = (ConstraintLayout.LayoutParams) outOfChipsCloseButton.getLayoutParams();
        params3.width = scaledWidth;
        params3.height = scaledHeight;

        commonData.applyTextStyle(outOfChipsPriceText, 20);
        commonData.applyTextStyle(outOfChipsChipsText, 20);
        commonData.applyButtonStyle(outOfChipsBuyButton, 20);
        commonData.applyTextStyle(outOfChipsText, 28);
    }

    private void applyTextSizes() {
        // Text sizes are applied after layoutTable has sized the views, and the localized labels
        // are set last.
        commonData.applyTextStyle(centerText, 18);

        commonData.applyButtonStyle(freeButton, 20);

        commonData.applyButtonStyle(buyButton, 20);

        commonData.applyTextStyle(playInfoTitle, 20);
        commonData.applyTextStyle(playInfo11Text, 18);
        commonData.applyTextStyle(playInfo12Text, 18);
        commonData.applyTextStyle(playInfo21Text, 18);
        commonData.applyTextStyle(playInfo22Text, 18);
        commonData.applyTextStyle(playInfo31Text, 18);
        commonData.applyTextStyle(playInfo32Text, 18);

        commonData.applyTextStyle(notInnerCountText, 14);
        commonData.applyTextStyle(mmTimeText, 18);

        commonData.applyTextStyle(selfNameText, 14);
        commonData.applyTextStyle(selfChipsText, 14);
        commonData.applyTextStyle(selfScoreTitleText, 16);
        commonData.applyTextStyle(selfScoreCountText, 18);

        commonData.applyTextStyle(roundMessageText, 22);
        commonData.applyTextStyle(centerChipsText, 16);

        setInfoTexts();
    }

    private void bindTouchListeners() {
        // These controls go through onTouch for the press animation, the debounce and the
        // release-inside check.
        infoButton.setOnTouchListener(this);
        outOfChipsCloseButton.setOnTouchListener(this);
        outOfChipsBuyButton.setOnTouchListener(this);
        buyButton.setOnTouchListener(this);
        buyButtonImage.setOnTouchListener(this);
        freeButton.setOnTouchListener(this);
        cameraButton.setOnTouchListener(this);
        scoreboardButton.setOnTouchListener(this);

        // The menu controls use the throttled click listener instead of onTouch.
        menuButton.setOnClickListener(buttonClickListener);
        menuCloseButton.setOnClickListener(buttonClickListener);
        menuHolder.setOnClickListener(buttonClickListener);
    }

    void animateChipsStart() {
        int length = chipImages.length;
        StaggeredTranslateAnimator staggeredTranslateAnimator = new StaggeredTranslateAnimator();
        staggeredTranslateAnimator.initAnimations(length);

        computeScaledSize(40, 40);

        // The start point is half of realWidth and half of screenHeight, shifted up and left by 75
        // and 68 scaled units.
        int totalWidth = (commonData.realWidth / 2);
        int totalHeight = (commonData.screenHeight / 2);

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(scaledWidth, scaledHeight);
        params.leftMargin = totalWidth - commonData.scaleByWidth(75);
        params.topMargin = totalHeight - commonData.scaleByWidth(68);

        // The info panel is opened first, so playInfo22Text has an on-screen position to aim at.
        // toggleInfoPanel still does nothing while infoEnabled is false.
        playInfoLayout.bringToFront();
        toggleInfoPanel(true);
        bootAmountHolder.bringToFront();

        for (int i = 0; i < length; i++) {
            chipImages[i].setImageResource(R.drawable.chips_icon);
            chipImages[i].setLayoutParams(params);
            chipImages[i].setVisibility(View.INVISIBLE);
            chipImages[i].bringToFront();
        }

        // The arguments are start x, target x, start y and target y. The target is the pot text's
        // position plus 150 and 68 scaled units.
        staggeredTranslateAnimator.configureAnimations(totalWidth, commonData.getAbsoluteLeft(playInfo22Text) + commonData.scaleByWidth(150), totalHeight, commonData.getAbsoluteTop(playInfo22Text) + commonData.scaleByWidth(68));

        for (int i = 0; i < length; i++) {
            final int index = i;
            chipImages[index].setVisibility(View.VISIBLE);
            chipImages[index].startAnimation(staggeredTranslateAnimator.animations[i]);
            // Each listener receives its chip index and the total count of ten.
            staggeredTranslateAnimator.animations[i].setAnimationListener(new PlayingCallbreakAnimationEndListener(PlayingCallbreak.this, index, length));
        }
    }

    private void findViews() {
        // Every view field must be assigned before layoutTable, applyTextSizes and
        // bindTouchListeners run at the end of this method.
        rootLayout = (ConstraintLayout) findViewById(R.id.clRoot);
        infoButton = (Button) findViewById(R.id.btnPlayInfo);
        freeButton = (Button) findViewById(R.id.btnPlayFree);
        dealButton = (Button) findViewById(R.id.btnPlayDeal);
        dealTimeText = (TextView) findViewById(R.id.tvPlayDealTimeText);
        cameraButton = (Button) findViewById(R.id.btnCamera);
        buyButton = (Button) findViewById(R.id.btnPlayBuy);
        menuButton = (Button) findViewById(R.id.btnPlayMenu);
        tableImage = (ImageView) findViewById(R.id.ivPlayTable);

        userHolder = (FrameLayout) findViewById(R.id.frmPlayUserHolder);
        userCardHolder = (FrameLayout) findViewById(R.id.frmUserCardHolder);

        playInfoLayout = (LinearLayout) findViewById(R.id.llPlayInfo);
        playInfoTitle = (TextView) findViewById(R.id.tvPlayInfoTitle);

        tableInfoContent = (LinearLayout) findViewById(R.id.llTableInfoContent);

        playInfoRow1 = (LinearLayout) findViewById(R.id.llPlayInfo1);
        playInfo11Text = (TextView) findViewById(R.id.tvPlayInfo11);
        playInfo12Text = (TextView) findViewById(R.id.tvPlayInfo12);
        playInfoDivider1 = (ImageView) findViewById(R.id.ivPlayInfoDivider1);
        playInfoRow2 = (LinearLayout) findViewById(R.id.llPlayInfo2);
        playInfo21Text = (TextView) findViewById(R.id.tvPlayInfo21);
        playInfo22Text = (TextView) findViewById(R.id.tvPlayInfo22);
        playInfoDivider2 = (ImageView) findViewById(R.id.ivPlayInfoDivider2);
        playInfo31Text = (TextView) findViewById(R.id.tvPlayInfo31);
        playInfo32Text = (TextView) findViewById(R.id.tvPlayInfo32);
        centerText = (TextView) findViewById(R.id.tvPlayCenter);

        menuHolder = (FrameLayout) findViewById(R.id.frmMenuHolder);
        menuLayout = (LinearLayout) findViewById(R.id.llPlayMenu);
        menuCloseButton = (Button) findViewById(R.id.btnPlayMenuClose);
        notInnerCountText = (TextView) findViewById(R.id.tvPlayNotInnerCnt);
        notInnerText = (TextView) findViewById(R.id.tvPlayNotInner);

        bootAmountHolder = (FrameLayout) findViewById(R.id.frmBootAmountHolder);
        outOfChipsRoot = (ConstraintLayout) findViewById(R.id.clOutOfChipsRoot);
        outOfChipsMain = (ConstraintLayout) findViewById(R.id.clOutOfChipsMain);
        outOfChipsBox = (ConstraintLayout) findViewById(R.id.clOutOfChips);
        outOfChipsText = (TextView) findViewById(R.id.tvOutOfChipsText);

        bonusChipsIcon = (ImageView) findViewById(R.id.ivBonusChips);
        buyButtonImage = (ImageView) findViewById(R.id.ivBuybtn);
        outOfChipsBuyButton = (Button) findViewById(R.id.btnOutOfChipsBuy);
        outOfChipsPriceText = (TextView) findViewById(R.id.tvPriceOutOfChips);
        outOfChipsChipsText = (TextView) findViewById(R.id.tvChipsOutOfChips);
        outOfChipsCloseButton = (Button) findViewById(R.id.btnClose);

        cameraHolder = (FrameLayout) findViewById(R.id.frmCamera);
        mmTimeText = (TextView) findViewById(R.id.tvMMTime);

        selfHolder = (FrameLayout) findViewById(R.id.frmPlaySelfHolder);

        selfLayout1 = (LinearLayout) findViewById(R.id.llPlaySelf1);
        selfNameText = (TextView) findViewById(R.id.tyPlaySelfName);
        selfChipsText = (TextView) findViewById(R.id.tyPlaySelfChips);

        selfLayout2 = (LinearLayout) findViewById(R.id.llPlaySelf2);
        selfScoreTitleText = (TextView) findViewById(R.id.tyPlaySelfScoreTitle);
        selfScoreCountText = (TextView) findViewById(R.id.tyPlaySelfScoreCnt);

        centerCardHolder = (FrameLayout) findViewById(R.id.frmCenterCard);
        leftCard = (CardInfo) findViewById(R.id.ivLCard);
        topCard = (CardInfo) findViewById(R.id.ivTCard);
        rightCard = (CardInfo) findViewById(R.id.ivRCard);
        bottomCard = (CardInfo) findViewById(R.id.ivBCard);

        collectCardHolder = (FrameLayout) findViewById(R.id.frmCollectCard);
        leftCollectCard = (CardInfo) findViewById(R.id.ivLCCard);
        topCollectCard = (CardInfo) findViewById(R.id.ivTCCard);
        rightCollectCard = (CardInfo) findViewById(R.id.ivRCCard);
        bottomCollectCard = (CardInfo) findViewById(R.id.ivBCCard);

        leftTopCardHolder = (FrameLayout) findViewById(R.id.frmLTCard);
        topTopCardHolder = (FrameLayout) findViewById(R.id.frmTTCard);
        rightTopCardHolder = (FrameLayout) findViewById(R.id.frmRTCard);
        bottomTransparentCardHolder = (FrameLayout) findViewById(R.id.frmBTCard);

        leftTopCard = (CardInfo) findViewById(R.id.ivLTCard);
        topTopCard = (CardInfo) findViewById(R.id.ivTTCard);
        rightTopCard = (CardInfo) findViewById(R.id.ivRTCard);
        bottomTopCard = (CardInfo) findViewById(R.id.ivBTCard);

        roundMessageText = (TextView) findViewById(R.id.tvRoundMessage);

        centerChipsLayout = (ConstraintLayout) findViewById(R.id.clCenterChips);
        centerChipsIcon = (ImageView) findViewById(R.id.ivCenterChipsIcn);
        centerChipsText = (TextView) findViewById(R.id.tvCenterChips);

        scoreboardButton = (Button) findViewById(R.id.btnScoreboard);
        watermarkImage = (ImageView) findViewById(R.id.ivPlayWatermark);

        layoutTable();
        applyTextSizes();
        bindTouchListeners();
    }

    void vibrateForTurn(int seatId) {
        // Vibration happens only on the local player's turn and only when the vibration preference
        // is on. It lasts 300 ms, and a missing vibrator service skips it.
        if (seatId == mySeat && PrefData.isVibration()) {
            try {
                Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                if (v == null) {
                    return;
                }
                v.vibrate(300L);
            } catch (Exception e) {
                Logger.logException("PlayingCallbreak", "userTurnEffect == EXP == ", e);
            }
        }
    }

    @Override
    public String getBase64Key() {
        // The key is read from a string resource, not built in code.
        return getResources().getString(R.string.base64);
    }

    void layoutHandCards(boolean isInitial) {
        // Example with spacing 116 and card width 145, 13 cards, realWidth 1920: total width is
        // 12×116 + 145 = 1537. The first card's left is 960 − 768 = 192, and the last card's left
        // is 1584.
        computeScaledSize(145, 190);

        int margin = computeCardSpacing();

        int total_width = ((handCards.size() - 1) * margin) + (scaledWidth);
        int halfWidth = total_width / 2;
        int totalWidth = commonData.realWidth / 2;
        int xpostion = totalWidth - halfWidth;

        for (int i = 0; i < handCards.size(); i++) {
            CardInfo c = handCards.get(i);
            FrameLayout.LayoutParams cardParams = (FrameLayout.LayoutParams) c.getLayoutParams();
            cardParams.width = scaledWidth;
            cardParams.height = scaledHeight;
            cardParams.gravity = android.view.Gravity.BOTTOM;
            cardParams.bottomMargin = commonData.scaleByWidth(1);
            cardParams.leftMargin = xpostion;
            c.setLayoutParams(cardParams);

            // Each pass re-attaches the drag listener and hides the overlay but does not re-enable
            // the card. disableNonMatchingCards depends on running this first.
            c.setOnTouchListener(cardTouchListener);
            c.wildCardView.setBackgroundResource(R.drawable.card_transparent);
            c.wildCardView.setVisibility(View.INVISIBLE);

            xpostion += margin;
            // The flag passed in from setHandCards decides whether the rebuilt hand is shown at
            // once or stays hidden.
            if (isInitial)
                c.setVisibility(View.VISIBLE);
            else
                c.setVisibility(View.INVISIBLE);
        }
    }

    private void tiltView(View v, int time) {
        // The animation always runs from 0° to 35°, so a holder that is already tilted snaps flat
        // and tilts again.
        ObjectAnimator animation = ObjectAnimator.ofFloat(v, "rotationX", 0f, 35f);
        animation.setDuration(time);
        animation.start();
    }

    void throwCard(int seatId, String card) {
        Logger.logError("PlayingCallbreak", "Throw card called......!");

        // Seat ids map to views through findSeatUser. An unknown seat is logged and nothing is
        // drawn.
        CallBreakUserView user = findSeatUser(seatId);
        if (user == null) {
            Logger.logError("PlayingCallbreak", "User not found..........!");
            return;
        }

        float rotation = 0;
        CardInfo targetView = null;
        CardInfo cardView = null;
        CardInfo topCard = null;
        FrameLayout targetCard = null;

        // Each seat maps to four views: its table slot, its holder, its flying copy and its
        // collect copy. Only the bottom seat's copy spins 180° on the way in.
        if (user == bottomUser) {
            targetView = bottomCard;
            targetCard = bottomTransparentCardHolder;
            topCard = bottomTopCard;
            cardView = bottomCollectCard;
            rotation = 180;
        } else if (user == rightUser) {
            targetView = rightCard;
            targetCard = rightTopCardHolder;
            topCard = rightTopCard;
            cardView = rightCollectCard;
            rotation = 0;
        } else if (user == topUser) {
            targetView = this.topCard;
            targetCard = topTopCardHolder;
            topCard = topTopCard;
            cardView = topCollectCard;
            rotation = 0;
        } else if (user == leftUser) {
            targetView = leftCard;
            targetCard = leftTopCardHolder;
            topCard = leftTopCard;
            cardView = leftCollectCard;
            rotation = 0;
        }

        if (targetView == null || targetCard == null || topCard == null) {
            Logger.logError("PlayingCallbreak", "Some view is null...........!");
            return;
        }

        // The card image is loaded into the flying, resting and collect copies together, so they
        // all show the same card.
        setCardImage(topCard, card);
        setCardImage(targetView, card);
        setCardImage(cardView, card);

        ViewGroup.LayoutParams targetViewParam = targetView.getLayoutParams();
        int xAxis1 = targetViewParam.width;
        int yAxis1 = targetViewParam.height;

        ViewGroup.LayoutParams cardViewParam = topCard.getLayoutParams();
        int xAxis2 = cardViewParam.width;
        int yAxis2 = cardViewParam.height;

        int xp = commonData.getAbsoluteLeft(targetView) + xAxis1 / 2;
        int yp = commonData.getAbsoluteLeft(topCard) + xAxis2 / 2;
        Logger.logError("PlayingCallbreak", "xd  = " + xp + "    " + yp);
        // Offsets run centre to centre. Example: a slot at left 800 with width 90 has centre 845,
        // and a copy at left 600 with width 90 has centre 645, so it moves 200 to the right.
        int xd = xp - (commonData.getAbsoluteLeft(topCard) + xAxis2 / 2);

        xp = commonData.getAbsoluteTop(targetView) + yAxis1 / 2;
        yp = commonData.getAbsoluteTop(topCard) + yAxis2 / 2;
        Logger.logError("PlayingCallbreak", "yd = " + xp + "     " + yp);
        // The vertical offset follows the same centre-to-centre rule, using tops and heights.
        int yd = xp - (commonData.getAbsoluteTop(topCard) + yAxis2 / 2);

        // With false, each child keeps its own linear interpolator rather than a shared one.
        AnimationSet animationSet = new AnimationSet(false);

        TranslateAnimation translate = new TranslateAnimation(0, xd, 0, yd);
        translate.setDuration(500);
        translate.setFillAfter(true);
        translate.setInterpolator(new LinearInterpolator());

        // Rotation is about the card's own centre, so the card spins in place while it travels.
        RotateAnimation rotateAnim = new RotateAnimation(0.0f, rotation, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnim.setDuration(500);
        rotateAnim.setInterpolator(new LinearInterpolator());
        rotateAnim.setFillAfter(true);

        animationSet.addAnimation(rotateAnim);
        animationSet.addAnimation(translate);
        topCard.startAnimation(animationSet);

        targetCard.setVisibility(View.VISIBLE);
        topCard.setVisibility(View.VISIBLE);

        // The holder's tilt runs over the same 500 ms as the flight, so the card lands already
        // lying flat on the table.
        tiltView(targetCard, 500);

        targetView.bringToFront();

        // One timer is created lazily and reused for every throw.
        if (cardMoveTimer == null) {
            cardMoveTimer = new Timer();
        }

        CardInfo finalTarget = targetView;
        FrameLayout finalCard = targetCard;

        // The listener is attached to the translate part, so its end callback fires when the
        // movement finishes.
        translate.setAnimationListener(new PlayingCallbreakCardAnimationListener(PlayingCallbreak.this, finalTarget, topCard, finalCard));
        CardInfo topCardInfo = topCard;

        // The follow-up task runs 45 ms after the 500 ms flight, on the timer thread. It receives
        // every view involved plus the seat and card.
        cardMoveTimer.schedule(new CallbreakMoveTask(this, targetView, topCard, finalCard, seatId, card), 500 + 45);

        // For the bottom seat, topCardInfo is bottomTopCard. The copy jumps instantly to 1.35× and
        // then shrinks back to normal size over 250 ms.
        if (user == bottomUser) {
            ObjectAnimator animationX = ObjectAnimator.ofPropertyValuesHolder(bottomTopCard, PropertyValuesHolder.ofFloat("scaleX", 1.35f), PropertyValuesHolder.ofFloat("scaleY", 1.35f));
            animationX.setDuration(0);
            animationX.start();

            ObjectAnimator animationY = ObjectAnimator.ofPropertyValuesHolder(topCardInfo, PropertyValuesHolder.ofFloat("scaleX", 1.0f), PropertyValuesHolder.ofFloat("scaleY", 1.0f));
            animationY.setDuration(250);
            animationY.start();
        }
    }

    /**
     * Linear search that returns the first seat view with a matching id, or null when no seat
     * matches.
     */
    CallBreakUserView findSeatUser(int seatId) {
        CallBreakUserView user = null;
        for (int i = 0; i < seatUsers.size(); i++) {
            if (seatUsers.get(i).getSeatId() == seatId) {
                user = seatUsers.get(i);
                break;
            }
        }
        return user;
    }

    void animatePotChips(ArrayList<Integer> seats) {
        // Only seats in the list run their boot animation toward the pot badge, each lasting 800
        // ms.
        if (seats.contains(bottomUser.getSeatId())) {
            bottomUser.animateBootTo(commonData.lastUpdateTime, 800, centerChipsLayout);
        }

        if (seats.contains(rightUser.getSeatId())) {
            rightUser.animateBootTo(commonData.lastUpdateTime, 800, centerChipsLayout);
        }

        if (seats.contains(topUser.getSeatId())) {
            topUser.animateBootTo(commonData.lastUpdateTime, 800, centerChipsLayout);
        }

        if (seats.contains(leftUser.getSeatId())) {
            leftUser.animateBootTo(commonData.lastUpdateTime, 800, centerChipsLayout);
        }

        centerChipsText.setText(NumberFormatUtils.formatCompact(potChips));
        // The pot text counts up from 0 to potChips over 700 ms. UiPostTask runs 830 ms later,
        // after both animations.
        CommonData.animateTextCounter(centerChipsText, 0L, potChips, 700);
        centerChipsLayout.setVisibility(View.VISIBLE);
        // new Handler() binds to the calling thread's looper, so this method must be called on a
        // looper thread such as the UI thread.
        Handler handler = new Handler();
        handler.postDelayed(new UiPostTask(this), 830);
    }

    void setUserData(JSONObject data) {
        try {
            // A payload missing "si", "uid" or "Chips" throws. The exception is caught and the
            // payload is logged.
            int seat = data.getInt("si");
            CallBreakUserView user = findSeatUser(seat);
            if (user == null) {
                Logger.logError("PlayingCallbreak", "setUserData === User not found...............!");
                return;
            }

            user.updateFromJson(data);

            // The self panel changes only when both the seat and the user id match the local
            // player.
            if (seat == mySeat && data.getString("uid").equals(PrefData.getSavedUserId())) {
                selfNameText.setText(LocalizedStrings.getText(LocalizedStrings.playingData, 59));
                selfChipsText.setText(NumberFormatUtils.formatCompact(data.getLong("Chips")));
            }
        } catch (Exception e) {
            Logger.logError("PlayingCallbreak", "Player Data = " + data);
            e.printStackTrace();
        }
    }

    private void resetTilt(View v, int time) {
        // Animates rotationX back to 0 from whatever value it currently has.
        ObjectAnimator animation = ObjectAnimator.ofFloat(v, "rotationX", 0f);
        animation.setDuration(time);
        animation.start();
    }

    /**
     * Puts a card straight into a seat's table slot with no flight. handleTableStatus uses it for
     * cards already on the table.
     */
    private void setThrownCard(int seatId, String card) {
        CallBreakUserView user = findSeatUser(seatId);
        if (user == null) {
            Logger.logError("PlayingCallbreak", "setThrownCard User not found..........!");
            return;
        }

        CardInfo targetView = null;
        CardInfo cardView = null;
        CardInfo topCard = null;
        FrameLayout targetCard = null;

        if (user == bottomUser) {
            targetView = bottomCard;
            targetCard = bottomTransparentCardHolder;
            topCard = bottomTopCard;
            cardView = bottomCollectCard;
        } else if (user == rightUser) {
            targetView = rightCard;
            targetCard = rightTopCardHolder;
            topCard = rightTopCard;
            cardView = rightCollectCard;
        } else if (user == topUser) {
            targetView = this.topCard;
            targetCard = topTopCardHolder;
            topCard = topTopCard;
            cardView = topCollectCard;
        } else if (user == leftUser) {
            targetView = leftCard;
            targetCard = leftTopCardHolder;
            topCard = leftTopCard;
            cardView = leftCollectCard;
        }

        if (targetView == null || targetCard == null || topCard == null) {
            Logger.logError("PlayingCallbreak", "Some view is null...........!");
            return;
        }

        setCardImage(topCard, card);
        setCardImage(targetView, card);
        setCardImage(cardView, card);

        // The holder and flying copy are shown, tilted and hidden again within this call. Only the
        // table slot stays visible at the end.
        targetCard.setVisibility(View.VISIBLE);
        topCard.setVisibility(View.VISIBLE);

        tiltView(targetCard, 1);

        targetView.bringToFront();
        targetView.setVisibility(View.VISIBLE);

        // Stop previous animation
        if (topCard.getAnimation() != null) {
            topCard.clearAnimation();
        }

        targetCard.setVisibility(View.INVISIBLE);

        // Stop previous animation
        if (topCard.getAnimation() != null) {
            topCard.clearAnimation();
        }

        topCard.setVisibility(View.INVISIBLE);
    }

    void collectCard(int receiver) {
        CardInfo targetView = null;

        // The trick winner's seat view gives the target that all four collect copies fly toward.
        CallBreakUserView seatUser = findSeatUser(receiver);
        if (seatUser == null) {
            Logger.logError("PlayingCallbreak", "collectCard user is null.............!");
            return;
        }

        if (seatUser == bottomUser)
            targetView = bottomUser.getCardView();
        else if (seatUser == rightUser)
            targetView = rightUser.getCardView();
        else if (seatUser == topUser)
            targetView = topUser.getCardView();
        else if (seatUser == leftUser)
            targetView = leftUser.getCardView();

        if (targetView == null) {
            Logger.logError("PlayingCallbreak", "collectCard Some view is null...........!");
            return;
        }

        // The collect holder untilts over the same 600 ms that the cards take to travel.
        ObjectAnimator animation = ObjectAnimator.ofFloat(collectCardHolder, "rotationX", 35f, 0f);
        animation.setDuration(600);
        animation.start();

        // The bottom and top copies keep their angle. The right copy turns to −90° and the left to
        // 90° while moving.
        animateCollectCard(bottomCollectCard, targetView, 0, 0, 600);
        animateCollectCard(rightCollectCard, targetView, 0, -90, 600);
        animateCollectCard(topCollectCard, targetView, 0, 0, 600);
        animateCollectCard(leftCollectCard, targetView, 0, 90, 600);

        // Stop previous animation
        if (bottomCard.getAnimation() != null) {
            bottomCard.clearAnimation();
        }

        bottomCard.setVisibility(View.INVISIBLE);

        // Stop previous animation
        if (rightCard.getAnimation() != null) {
            rightCard.clearAnimation();
        }

        rightCard.setVisibility(View.INVISIBLE);

        // Stop previous animation
        if (topCard.getAnimation() != null) {
            topCard.clearAnimation();
        }

        topCard.setVisibility(View.INVISIBLE);

        // Stop previous animation
        if (leftCard.getAnimation() != null) {
            leftCard.clearAnimation();
        }

        leftCard.setVisibility(View.INVISIBLE);

        if (collectTimer == null) {
            collectTimer = new Timer();
        }

        // The follow-up runs 40 ms after the 600 ms sweep, on the timer thread, with the winner's
        // seat.
        collectTimer.schedule(new CallbreakTickTask(this, receiver), 600 + 40);
    }

    private void setCardImage(View view, String cardName) {
        try {
            // A null or empty name is logged and the view keeps its current image.
            if (cardName == null || cardName.equals("")) {
                Logger.logError("PlayingCallbreak", "Card Name may be null or blank.............!");
                return;
            }

            // The card name is turned into an image name by CommonData.toCardCode and loaded by
            // that name.
            String image = CommonData.toCardCode(cardName);

            ImageUtils.loadImageByName(view, image);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void toggleMenu(boolean proper_call) {
        menuHolder.bringToFront();
        notInnerText.bringToFront();

        if (menuHolder.getVisibility() == View.VISIBLE) {
            // An open menu shrinks toward its top-right corner over 150 ms. The end listener
            // finishes the close.
            ScaleAnimation scalingAnimation = new ScaleAnimation(1.0f, 0.0f, 1.0f, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
            scalingAnimation.setDuration(150);

            AccelerateInterpolator interpolator = new AccelerateInterpolator();
            scalingAnimation.setInterpolator(interpolator);
            menuHolder.startAnimation(scalingAnimation);
            scalingAnimation.setAnimationListener(new PlayingAnimationEndListener(PlayingCallbreak.this));
        } else if (proper_call) {
            notInnerCountText.setVisibility(View.INVISIBLE);

            for (int i = 0; i < menuButtons.size(); i++) {
                int j = i;
                String tag = menuButtons.get(i).getTag().toString();
                new Handler().postDelayed(new NotificationPositioner(PlayingCallbreak.this, tag, j), 500);
            }

            // The menu grows from 40% of its size, anchored at the top-right, with deceleration.
            ScaleAnimation scalingAnimation = new ScaleAnimation(0.4f, 1.0f, 0.4f, 1.0f, Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
            scalingAnimation.setDuration(150);
            DecelerateInterpolator interpolator = new DecelerateInterpolator();
            scalingAnimation.setInterpolator(interpolator);
            menuHolder.startAnimation(scalingAnimation);
            menuHolder.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns the first hand card whose name is an exact match, or null.
     */
    CardInfo findCardByName(String cardName) {
        for (int i = 0; i < handCards.size(); i++) {
            if (handCards.get(i).cardName.equals(cardName)) {
                return handCards.get(i);
            }
        }
        return null;
    }

    private void updateBids(JSONObject json) {
        try {
            // Each entry in "pi" updates one player's score. The local player's entry also
            // rebuilds the hand, visible at once.
            JSONArray users = json.getJSONArray("pi");
            for (int i = 0; i < users.length(); i++) {
                JSONObject user = users.getJSONObject(i);

                int bid = user.getInt("bid");
                int handsCount = user.getInt("handsCount");
                if (user.getString("uid").equalsIgnoreCase(PrefData.getSavedUserId())) {
                    setHandCards(user.getJSONArray("cards"), true);
                    this.handsCount = handsCount;
                    myBid = bid;
                    // Example: 2 hands won on a bid of 4 shows "2/4".
                    selfScoreCountText.setText(this.handsCount + "" + "/" + myBid);
                } else if (bid > 0) {
                    CallBreakUserView u = findSeatUser(user.getInt("si"));
                    u.setRoundCounts(bid, handsCount);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void animateCollectCard(CardInfo targetView, CardInfo baseView, int from, int to, int time) {
        // The offset is measured from the copy to the winner's card view, left edge to left edge
        // and top to top.
        int xAxis = (commonData.getAbsoluteLeft(baseView)) - (commonData.getAbsoluteLeft(targetView));
        int yAxis = (commonData.getAbsoluteTop(baseView)) - (commonData.getAbsoluteTop(targetView));

        AnimationSet animationSet = new AnimationSet(false);
        TranslateAnimation translate = new TranslateAnimation(0, xAxis, 0, yAxis);
        translate.setDuration(time);
        translate.setFillAfter(true);
        translate.setInterpolator(new DecelerateInterpolator());

        ScaleAnimation mScaleAnim = new ScaleAnimation(1.0f, 0.7f, 1.0f, 0.7f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        mScaleAnim.setDuration(time);
        mScaleAnim.setFillAfter(true);

        RotateAnimation rotateAnim = new RotateAnimation(from, to, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnim.setDuration(time / 2);
        rotateAnim.setFillAfter(true);

        // With time 600, the fade waits 400 ms and then runs over the last 200 ms, so the card
        // vanishes as it arrives.
        int blinkGap = (int) (time / 1.5f);
        int blinkTime = time - blinkGap;
        Logger.logError("PlayingCallbreak", "Time = " + blinkGap + "    " + blinkTime);
        AlphaAnimation blinkingAnimation = new AlphaAnimation(1.0f, 0.0f);
        blinkingAnimation.setInterpolator(new LinearInterpolator());
        blinkingAnimation.setStartOffset(blinkGap);
        blinkingAnimation.setFillAfter(true);
        blinkingAnimation.setDuration(blinkTime / 1);

        animationSet.addAnimation(mScaleAnim);
        animationSet.addAnimation(translate);
        animationSet.addAnimation(blinkingAnimation);

        targetView.startAnimation(animationSet);
        collectCardHolder.setVisibility(View.VISIBLE);
        collectCardHolder.bringToFront();

        // The hide listener sits on the translate part, so the copy is hidden when its movement
        // ends.
        translate.setAnimationListener(new CardHideAnimationListener(PlayingCallbreak.this, targetView));
    }

    void startRoundTimer(int duration, int roundNo) {
        // The remaining seconds are stored first, so the first tick, which runs immediately, sees
        // the new value.
        remainingSeconds = duration;

        if (roundTimer != null) {
            roundTimer.cancel();
            roundTimer = null;
        }

        roundTimer = new Timer();
        // Runs every second, starting at once, and carries the round number.
        roundTimer.scheduleAtFixedRate(new CallbreakTimerTask(this, roundNo), 0, 1000);
    }

    /**
     * The previous failure dialog is closed before a new one is made. The new one is shown only
     * while commonData.showPaymentFailPopup is true.
     */
    @Override
    public void onPurchaseFailed(IabResult result, Purchase info) {
        if (paymentDialog != null && paymentDialog.isShowing()) {
            paymentDialog.dismissSafely();
        }

        paymentDialog = new PaymentFailDialog(this, null);
        if (commonData.showPaymentFailPopup) {
            paymentDialog.show();
        }
    }

    void shiftSeatCards(int mySeat) {
        try {
            // Seat ids are rotated so the bottom view gets mySeat. Example: with 4 players and
            // mySeat 2, bottom is 2, right 3, top 0 and left 1.
            int index = mySeat;
            for (int i = 0; i < seatUsers.size(); i++) {
                seatUsers.get(i).setSeatId(index);
                index++;
                if (index >= playerCount) {
                    index = 0;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void setHandCards(JSONArray cards, boolean theTurn) {
        try {
            // Old card views are removed from the holder before the list is cleared, so none stays
            // on screen.
            for (int i = 0; i < handCards.size(); i++) {
                userCardHolder.removeView(handCards.get(i));
            }
            handCards.clear();

            ArrayList<String> cardStrings = new ArrayList<>();

            for (int i = 0; i < cards.length(); i++) {
                cardStrings.add(cards.getString(i));
            }

            // Cards are placed in the order CardUtils.sortCards returns, not the server's order.
            ArrayList<String> sortedCards = CardUtils.sortCards(cardStrings);

            for (int i = 0; i < sortedCards.size(); i++) {
                String cardName = sortedCards.get(i);
                CardInfo cardView = new CardInfo(PlayingCallbreak.this, cardName);

                // Each card starts hidden. layoutHandCards then sets visibility for the whole hand
                // at once.
                cardView.setVisibility(View.INVISIBLE);

                // Add to layout
                userCardHolder.addView(cardView);
                handCards.add(cardView);

                setCardImage(cardView, cardName);
            }

            // An exception before this line leaves a partly built hand with no layout pass.
            layoutHandCards(theTurn);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void animateCardTo(View view, CardInfo baseView, int time) {
        int toX = (commonData.getAbsoluteLeft(baseView)) - (commonData.getAbsoluteLeft(view));
        int toY = (commonData.getAbsoluteTop(baseView)) - (commonData.getAbsoluteTop(view));

        // The target is raised by 200 scaled units when it is the top seat's card view.
        if (baseView == topUser.getCardView()) {
            toY = toY - commonData.scaleByWidth(200);
        }

        TranslateAnimation animation3 = new TranslateAnimation(0, toX, 0, toY);
        animation3.setFillAfter(true);
        animation3.setDuration(time);
        view.startAnimation(animation3);
        view.bringToFront();

        // The end listener receives the moved view.
        animation3.setAnimationListener(new AnimationEndListener(PlayingCallbreak.this, view));

    }

    /**
     * Does nothing while infoEnabled is false. An open panel shrinks toward its top-left corner. A
     * closed panel opens only when proper_call is true; it then refreshes its values, and
     * UiPostTask runs after 2 s.
     */
    void toggleInfoPanel(boolean proper_call) {
        if (!infoEnabled) {
            return;
        }

        // A pending uiTimer is cancelled, so UiPostTask scheduled by an earlier opening does not
        // run against this toggle.
        if (uiTimer != null) {
            uiTimer.cancel();
            uiTimer = null;
        }

        if (playInfoLayout.getVisibility() == View.VISIBLE) {
            // The panel shrinks toward a pivot near its top-left corner. The end listener
            // completes the hide.
            ScaleAnimation scalingAnimation = new ScaleAnimation(1.0f, 0.0f, 1.0f, 0.0f, Animation.RELATIVE_TO_SELF, 0.1f, Animation.RELATIVE_TO_SELF, 0.1f);
            scalingAnimation.setDuration(150);

            AccelerateInterpolator interpolator = new AccelerateInterpolator();
            scalingAnimation.setInterpolator(interpolator);
            playInfoLayout.startAnimation(scalingAnimation);
            scalingAnimation.setAnimationListener(new HideAnimationListener2(this));
        } else if (proper_call) {
            // Values are refreshed only when opening, from playInfoValue and potChips.
            playInfo12Text.setText(playInfoValue);
            playInfo22Text.setText(NumberFormatUtils.formatCompact(potChips));

            ScaleAnimation scalingAnimation = new ScaleAnimation(0.1f, 1.0f, 0.1f, 1.0f, Animation.RELATIVE_TO_SELF, 0.1f, Animation.RELATIVE_TO_SELF, 0.1f);
            scalingAnimation.setDuration(150);

            playInfoLayout.startAnimation(scalingAnimation);
            playInfoLayout.setVisibility(View.VISIBLE);

            uiTimer = new Timer();
            uiTimer.schedule(new UiPostTask(this), 2000);
        }
    }

    void clearCard(CardInfo card) {
        if (card == null) {
            return;
        }

        // The hand card is hidden with GONE and then thrown from the bottom seat, using its own
        // card name.
        card.hideOverlays();
        card.setVisibility(View.GONE);
        throwCard(bottomUser.getSeatId(), card.cardName);
    }

    /**
     * Shows the table-card copy that placeCollectCard laid over the touched hand card, so a drag
     * is visible before the card is thrown.
     */
    void onDragMove() {
        bottomTransparentCardHolder.setVisibility(View.VISIBLE);
        bottomTopCard.setVisibility(View.VISIBLE);
    }

    void placeCollectCard(View cardView, String card) {
        setCardImage(bottomTopCard, card);

        computeScaledSize(145, 190); // card size

        // The centre of the 145×190 hand card is computed first. The 90×120 copy is then centred
        // on it. Example at scale 1: a card at (500, 900) has centre (572, 995), so the copy goes
        // to (527, 935).
        int xAxis_c = commonData.getAbsoluteLeft(cardView) + scaledWidth / 2;
        int yAxis_c = commonData.getAbsoluteTop(cardView) + scaledHeight / 2;

        computeScaledSize(90, 120); // card size

        int xAxis_top = xAxis_c - scaledWidth / 2;
        int yAxis_top = yAxis_c - scaledHeight / 2;

        if (bottomTransparentCardHolder.getAnimation() != null) {
            bottomTransparentCardHolder.clearAnimation();
        }

        if (bottomTopCard.getAnimation() != null) {
            bottomTopCard.clearAnimation();
        }

        // The holder is untilted at once, so the copy is drawn flat over the finger.
        resetTilt(bottomTransparentCardHolder, 0);

        FrameLayout.LayoutParams cardParams = (FrameLayout.LayoutParams) bottomTopCard.getLayoutParams();
        cardParams.leftMargin = xAxis_top;
        cardParams.topMargin = yAxis_top;
        // LEFT|TOP gravity makes the margins absolute offsets from the holder's corner, instead of
        // offsets from the centre.
        cardParams.gravity = Gravity.LEFT | Gravity.TOP;
        bottomTopCard.setLayoutParams(cardParams);
    }

    void setCardBottomMargin(CardInfo card, int margin) {
        if (card == null) {
            return;
        }

        // Any running animation is cleared first, so the new margin is not hidden by a fill-after
        // transform.
        if (card.getAnimation() != null) {
            card.clearAnimation();
        }

        FrameLayout.LayoutParams cardParams1 = (FrameLayout.LayoutParams) card.getLayoutParams();
        // The margin is given in base units and scaled here.
        cardParams1.bottomMargin = commonData.scaleByWidth(margin);

        card.setLayoutParams(cardParams1);
    }

    /**
     * Matching is by object identity, not by card name.
     */
    CardInfo findHandCard(View v) {
        int index = -1;

        for (int i = 0; i < handCards.size(); i++) {
            if (handCards.get(i) == v) {
                index = i;
                break;
            }
        }

        if (index != -1) {
            return handCards.get(index);
        }
        return null;
    }

    void handleTableStatus(JSONObject data) {
        try {
            // tableStatus is reset first, so a payload without "tst" leaves it empty.
            tableStatus = "";

            if (!data.has("tst")) {
                return;
            }

            tableStatus = data.getString("tst");

            int remainingTime = data.getInt("Timer");
            Logger.logError("PlayingCallbreak", "Table status = " + tableStatus + "   remain time = " + remainingTime);
            // The round-timer status only starts the per-second timer and skips the dealer, bid
            // and turn handling below.
            if (tableStatus.equalsIgnoreCase("RoundTimerStarted")) {
                int roundNo = data.getInt("round");
                startRoundTimer(remainingTime, roundNo);
            } else {
                if (data.has("dealer")) {
                    dealerSeat = data.getInt("dealer");
                    if (dealerSeat != -1) {
                        CallBreakUserView dealerUser = findSeatUser(dealerSeat);
                        dealerUser.showDealer(false);
                    }
                }

                updateBids(data);

                if (tableStatus.equalsIgnoreCase("BidStarted")) {
                    int bidTurn = data.getInt("turn");
                    // commonData.maxPlayers serves as both the duration and the base for elapsed
                    // time. Example: 10 with a Timer of 7 gives 3 elapsed, so progress is 0.7.
                    startTurnTimer(bidTurn, commonData.maxPlayers, commonData.maxPlayers - remainingTime);

                    // The bid dialog is built with the server's "minBid" and "maxBid" on the local
                    // turn. A dialog left open from an earlier turn is closed otherwise.
                    if (bidTurn == mySeat) {
                        bidDialog = new BidSelectionDialog(this, data.getInt("minBid"), data.getInt("maxBid"));
                        bidDialog.show();
                    } else {
                        if (bidDialog != null && bidDialog.isShowing()) {
                            bidDialog.dismissSafely();
                        }
                    }
                } else if (tableStatus.equalsIgnoreCase("RoundStarted")) {
                    int turn = data.getInt("turn");

                    startTurnTimer(turn, commonData.maxPlayers, commonData.maxPlayers - remainingTime);

                    JSONArray openingCardsArray = data.getJSONArray("oDeck");

                    int dealer = data.getInt("rSeqDealer");

                    // The first opening card sets the suit to follow. An empty deck clears
                    // openingCard.
                    openingCard = openingCardsArray.length() > 0 ? openingCardsArray.getString(0) : "";

                    // Opening cards are placed seat by seat from "rSeqDealer", wrapping at
                    // playerCount. With dealer 3, two cards and 4 players, they go to seats 3 and
                    // 0.
                    for (int i = 0; i < openingCardsArray.length(); i++) {
                        setThrownCard(dealer, openingCardsArray.getString(i));
                        dealer++;
                        if (dealer >= playerCount) {
                            dealer = 0;
                        }
                    }

                    // Suit restrictions apply only when the round resumes on the local player's
                    // turn.
                    if (turn == mySeat) {
                        roundStarted = true;
                        disableNonMatchingCards(openingCard);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void disableNonMatchingCards(String lastCard) {
        Logger.logError("PlayingCallbreak", "disableUserCard called...................!");
        // The guard checks openingCard, but the suit to match comes from the lastCard argument.
        if (openingCard.equals(""))
            return;

        boolean containsSuit = false;

        // The layout pass first clears earlier overlays and re-attaches listeners, so the
        // disabling below starts from a clean state.
        layoutHandCards(true);

        String suit = CardUtils.getSuit(lastCard);

        for (int i = 0; i < handCards.size(); i++) {
            String s = CardUtils.getSuit(handCards.get(i).cardName);
            if (s.equals(suit)) {
                containsSuit = true;
                break;
            }
        }

        Logger.logError("PlayingCallbreak", "Contains Suit = " + containsSuit + "  can throw other suit card = " + canThrowOtherSuit);

        for (int i = 0; i < handCards.size(); i++) {
            CardInfo cardView = handCards.get(i);
            String cardSuit = CardUtils.getSuit(cardView.cardName);
            boolean disable = false;

            // Cards of suit "k" are never disabled here.
            if (cardSuit.equalsIgnoreCase("k")) {
                continue;
            }

            // Example with hearts led: a hand holding a heart disables every non-heart card except
            // "k". A hand with no heart disables all non-"k" cards only while canThrowOtherSuit is
            // false.
            if (containsSuit) {
                if (!cardSuit.equals(suit)) {
                    disable = true;
                    Logger.logError("PlayingCallbreak", "111 Card disable occurred........!" + cardView.cardName);
                }
            } else {
                if (!canThrowOtherSuit) {
                    disable = true;
                    Logger.logError("PlayingCallbreak", "222 Card disable occurred........!" + cardView.cardName);
                }
            }

            // A disabled card shows its overlay, drops the drag listener and is set disabled.
            // resetHandCards undoes all three.
            if (disable) {
                cardView.wildCardView.setVisibility(View.VISIBLE);
                cardView.setOnTouchListener(null);
                cardView.setEnabled(false);
            }
        }
    }

    public void startTurnTimer(int seatId, int timerDuration, int passedTime) {
        // The vibration happens before the seat lookup, so it fires even if the seat is then not
        // found.
        vibrateForTurn(seatId);
        if (turnTimer != null) {
            turnTimer.cancel();
            turnTimer = null;
        }

        int time = timerDuration * 1000;
        int passed = passedTime * 1000;

        int leftTime = time - passed;
        // Example: a duration of 10 with 3 passed gives 7000 / 10000 = 0.7 left.
        turnProgress = leftTime * ((1.0f) / (time));

        int delay = 50;
        // subP is the part of the whole duration that one 50 ms tick covers. For 10 s that is 50 /
        // 10000 = 0.005.
        float subP = (50.0f / (time));
        CallBreakUserView user = findSeatUser(seatId);

        if (user == null) {
            Logger.logError("PlayingCallbreak", "Turn time appropriate user not found............!");
            return;
        }

        turnTicks = 0;
        // The tick count is reset and every seat's progress is hidden before only this seat's ring
        // is shown.
        stopTurnProgress();

        user.setTurnProgress(turnProgress);
        user.showTurnProgress();
        user.startBlastAnimation();

        turnFinished = false;

        turnTimer = new Timer();
        // The tick task runs every 50 ms from now and carries subP, the seat view and the seat id.
        turnTimer.scheduleAtFixedRate(new CallbreakTimerTask2(this, subP, user, seatId), 0, delay);
    }

    void startCountdown(long timeLeft) {
        Logger.logError("PlayingCallbreak", "TTTTTTTTTTTTTTTTTTTTTTTT " + timeLeft);
        this.timeLeft = timeLeft;

        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }

        // A positive time shows the deal controls and starts a 1 s task. Zero or less hides both.
        if (timeLeft > 0) {
            dealButton.setVisibility(View.VISIBLE);
            dealTimeText.setVisibility(View.VISIBLE);

            try {
                countdownTimer = new Timer();
                countdownTimer.scheduleAtFixedRate(new CallbreakTimerTask3(this), 0, 1000);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            dealButton.setVisibility(View.GONE);
            dealTimeText.setVisibility(View.GONE);
        }
    }

    @Override
    public void onExpectPurchaseResponse(Purchase purchase) {
        Logger.logError("PlayingCallbreak", "onExpectPurchaseResponse..................!");
        // The loader shown here is closed in onOperationFinished.
        commonData.showDefaultLoader();

        EventSender.sendSuccessInApp(commonData, purchase);

        try {
            // The ad manager's developer payload is parsed as JSON. A payload that is not JSON is
            // caught and logged, and tracking is skipped.
            JSONObject adImpressionJsonTracking = new JSONObject(commonData.adManager.getDeveloperPayload());
            TrackingHelper.sendTrackPrimary(adImpressionJsonTracking, "successful");
        } catch (Exception e) {
            Logger.logException("PlayingCallbreak", "onExpectPurchaseResponse", e);
        }
    }

    void sendBundle(Bundle bundle) {
        // Work is posted to the worker thread, so initWorkerThread must have run, and finish has
        // not yet nulled bgHandler.
        bgHandler.post(new SkuDetailsRunnable(this, bundle));
    }

    /**
     * An AsyncTask that binds to the in-app billing service from its background method. Its result
     * is always null. finish cancels it.
     */
    class BillingHost extends AsyncTask<String, Void, String> {
        final PlayingCallbreak activity = PlayingCallbreak.this;
        Bundle extras;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                // The connection is stored on the activity, so onDestroy can unbind this same
                // object.
                serviceConnection = new BillingServiceConnection3(this);
                // Binding is skipped while the activity is finishing or the listener has been
                // cleared. The intent names the Play Store package explicitly.
                if (!isFinishing() && eventTracker != null) {
                    Intent serviceIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
                    serviceIntent.setPackage("com.android.vending");
                    bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE);
                }
            } catch (Exception e) {
                Logger.logException("PlayingCallbreak", "Error e", e);
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            Logger.logError("PlayingCallbreak", "On post execute called..................!");
        }
    }

    @Override
    public void onSetupStarting() {
    }

    @Override
    public void onResultError(IabResult result) {
    }

    @Override
    public void onInventoryResult(IabResult result, Inventory inventory, boolean appStartup) {
    }

    @Override
    public void onPurchaseFinished(IabResult result, Purchase info) {
    }

    @Override
    public void onErrorWithRetry(IabResult result, boolean isSubscription) {
    }

    @Override
    public void onConsumeResult(Purchase purchase, IabResult result) {
    }

    @Override
    public void onOperationStarted() {
    }

    @Override
    public void onConsumeFailed(Purchase purchase, IabResult result) {
    }

    @Override
    public void onCancelRequested() {
    }

    @Override
    public void onOperationFinished() {
        // Closes the loader opened in onExpectPurchaseResponse.
        commonData.dismissLoader();
    }

    @Override
    public PurchaseListener getPurchaseListener() {
        // The billing base class receives this activity as its purchase listener.
        return this;
    }
}
