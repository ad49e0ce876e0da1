/*
 * One activity holds the online table from onCreate to finish. onCreate finds the views, builds
 * five seats, registers eventTracker with CommonData and replays the opening event and the queued
 * events, and finish reverses that registration. The hand lives in cardGroups, a list of groups of
 * CardInfo views: a change to it is followed by refreshCardGroups for labels, updateCardLayout for
 * positions and saveCardOrder, so a redeal for the same game id can take the grouping back. Turn
 * actions send events through CommonData.dataHelper (PFCD or PFOD, DSCRD, DRC, FNS, DECL) and
 * clear isMyTurn, canPick or canDiscard as they go. Countdowns run on java.util.Timer threads
 * through helper tasks, and the start methods here cancel the previous timer of the same kind.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.vending.billing.IInAppBillingService;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.ixvinor.rummygamesunnyleone.R;
import com.ixvinor.rummygamesunnyleone.game_utils.CardInfo;
import com.ixvinor.rummygamesunnyleone.game_utils.CardUtils;
import com.ixvinor.rummygamesunnyleone.game_utils.CommonData;
import com.ixvinor.rummygamesunnyleone.game_utils.GlobalAlertDialog;
import com.ixvinor.rummygamesunnyleone.game_utils.ImageUtils;
import com.ixvinor.rummygamesunnyleone.game_utils.LocalizedStrings;
import com.ixvinor.rummygamesunnyleone.game_utils.Logger;
import com.ixvinor.rummygamesunnyleone.game_utils.NumberFormatUtils;
import com.ixvinor.rummygamesunnyleone.game_utils.PrefData;
import com.ixvinor.rummygamesunnyleone.game_utils.SeatView;
import com.ixvinor.rummygamesunnyleone.game_utils.SequencePlayer;
import com.ixvinor.rummygamesunnyleone.game_utils.TrackingHelper;
import com.ixvinor.rummygamesunnyleone.game_utils.UserInfo;

import app.adapter.ChatBoxAdapter;
import app.adapter.GiftItemAdapter;
import app.api.EventTracker;
import app.purchase.BillingActivity;
import app.purchase.PurchaseListener;
import app.purchase.billing.IabResult;
import app.purchase.billing.Inventory;
import app.purchase.billing.Purchase;
import app.dialog.PaymentFailDialog;
import com.ixvinor.rummygamesunnyleone.game_utils.EventSender;
import com.ixvinor.rummygamesunnyleone.game_utils.ShareOptionsView;
import app.dialog.DealerChangeDialog;
import app.dialog.GiftOutOfChipDialog;
import app.dialog.MeetSunnyQuestDialog;
import app.dialog.OutOfChipsDialog;
import app.dialog.QualifiedDialog;
import app.dialog.SettingsDialog;
import app.dialog.TableScreen;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The online rummy table. Server events arrive through the static eventTracker (a
 * PlayingEventListener) and are handled by PlayingRoundHost on the UI thread; this class holds the
 * table state and the view methods the handler calls. The hand is a list of card groups shown as
 * CardInfo views in myCardsLayout, each placed by its left and bottom margins.
 */
public class Playing extends BillingActivity implements View.OnClickListener, PurchaseListener {
    /**
     * Static, so helper listeners and other screens reach the live table. eventTracker is the
     * listener registered with CommonData while this screen is up; finish sets it and context back
     * to null.
     */
    public static EventTracker eventTracker;
    public static Context context;
    /**
     * Timestamps in elapsedRealtime milliseconds. onClick ignores taps within 500 ms of
     * lastClickTime, and onCardTouched and refreshIdleTimer stamp lastActionTime. Being static,
     * they are shared by every Playing instance.
     */
    public static long lastClickTime, lastActionTime, touchLockTime;

    /**
     * The CommonData instance set in onCreate. Sizes and positions on this screen go through its
     * scaleByWidth, scaleByHeight and getAbsoluteLeft/Top.
     */
    CommonData gameData;
    /**
     * clickHandler is made on the first onClick and holds at most the newest click action.
     * uiHandler is made by showMessage and carries only the message hide.
     */
    Handler clickHandler, uiHandler, questHandler;

    // Table state set by GTI and the round events
    int mySeatIndex = -1, maxSeats = 5, activePlayers, round, maxRestarts, tableGameType;
    /**
     * gameMode 2 shows the round view when round is above 0 and keeps the pot view hidden in
     * setSeatCollection. The bet views test originalGameMode 4 instead.
     */
    int gameMode = 1, originalGameMode = 1;
    /**
     * gameId is the key of savedCardOrder. wildCard is a card code: while it is empty,
     * wildCardView is hidden and newHandCard marks no card as wild.
     */
    String gameId = "", gameTypeName = "classic", roundSequence = "", tableState = "", wildCard = "";
    String screenName = "playing", rePickedCard = "", offerImageUrl = "", savedCardOrder = "", playerName = "";
    /**
     * isMyTurn, canPick and canDiscard gate the turn actions. sendPickCard needs the first two;
     * throwCard and sendFinish need isMyTurn and canDiscard.
     */
    boolean isStandUp, isWatching, spectatorMode, isHelp, isMyTurn, canPick, canDiscard;
    boolean canTakeCard, canThrowCard, canSwitchTable = true, showSortButton, firstSort, firstPick;
    boolean firstDiscard, firstActions, cardHint, rePickEnabled, isRePick, roundRunning, isResultPending;
    boolean betHintShown, artifactCollected, showOffer, isTouchEnabled = true;
    /**
     * Bet mode amounts. updateBetButtons offers a raise only while currentBetValue plus betScale
     * stays within maxBet. throwCard reports a raise when tempBet is above currentBetValue.
     */
    long potValue, baseBetValue, currentBetValue, previousBetValue, betScale, maxBet, lastRevealTime;
    /**
     * pickCount sets the drop price in getDropChips: zero uses cardScaleMin, any other count uses
     * cardScaleMax.
     */
    int pickCount, repickCost, undoCount;
    ArrayList<Integer> sitIndexes = new ArrayList<>();
    /**
     * Open deck as card codes, newest last. The open deck view shows the last entry, or the empty
     * image when the list is empty.
     */
    ArrayList<String> openCards = new ArrayList<>();
    JSONObject offerData;
    CardInfo suggestedCard, timeoutCard, discardedCard, thrownCard, throwCard;

    // Seats: seats holds the five SeatViews in screen order, the local player's place first.
    SeatView seatOne, seatTwo, seatThree, seatFour, seatFive;
    /**
     * Filled once by createSeats and never replaced. getSeatByIndex scans it for a server seat
     * index, so an index that no slot carries yields null.
     */
    final ArrayList<SeatView> seats = new ArrayList<>();
    /**
     * Replaced by setSeatCollection with the seats of the hand. Its size times bootValue is the
     * pot shown.
     */
    ArrayList<SeatView> seatCollection = new ArrayList<>();

    // Hand
    final ArrayList<ArrayList<CardInfo>> cardGroups = new ArrayList<>();
    /**
     * Cards lifted by a tap, in the order they were selected. updateCardLayout never animates the
     * first entry, and sendFinish sends it. removeHandCard takes a card out of this list as well
     * as out of cardGroups.
     */
    final ArrayList<CardInfo> selectedCards = new ArrayList<>();
    /**
     * One label per group, matched by index. refreshCardGroups only adds labels. Labels past the
     * last group are hidden and their tag is set to empty, so countGroups cannot match them.
     */
    final ArrayList<TextView> groupLabels = new ArrayList<>();
    final ArrayList<View> addHereViews = new ArrayList<>();
    /**
     * selectedGroupIndex -1 means none. bottomOffset raises the whole hand above its base line.
     * liftHeight is how far a selected card rises. swapRange is set to 30 scaled pixels in
     * findViews.
     */
    int selectedGroupIndex = -1, bottomOffset, liftHeight, swapRange;
    /**
     * Hand card size in pixels: 110 by 150 design units from findViews, or the values given to
     * setCardSize. Layout, hit tests, previews and fly animations all use it.
     */
    int cardWidth, cardHeight;

    // Touch state written by PlayingTouchListener
    int touchDownX, touchDownY, touchOffsetX, touchOffsetY, downLeft, downTop;
    int dragLeft, dragTop, dragBottom, lastDragLeft, dragTopOffset;
    boolean isDragging, isTouching, isOverThrow, isOverFinish;
    /**
     * finish cancels holdTimer and hintTimer. Each scheduleDragEnd replaces dragTimer.
     */
    Timer holdTimer, dragTimer, hintTimer;
    CardInfo hintCard;
    /**
     * Created in findViews and not replaced in this class, so stopHintAnimation reads its
     * animation without a null check.
     */
    ImageView hintCardShadow;

    // Timers
    Timer turnTimer, declareTimer, resultTimer, roundStartTimer, dealTimer;
    /**
     * roundSeconds holds the RTS countdown length. declareSeconds is what tickDeclareTimer counts
     * down, one step a second.
     */
    int roundSeconds, declareSeconds;
    /**
     * Seconds left on the deal countdown, set by setDealTimer for its tick task.
     */
    int remainingSeconds;

    // Views
    FrameLayout rootLayout, myCardsLayout, seatHolder;
    ConstraintLayout tableLayout;
    ImageView closedDeckView, openDeckView, finishView, finishHighlight, throwHighlight, wildCardView;
    TextView throwCardView, takeCardView;
    ImageView deckHighlight, pickButtonIcon, discardButtonIcon, cardPreview;
    View pickButton, cardPreviewLayout;
    TextView dropButton, groupButton, sortButton, discardButton, declareButton;
    ImageView menuButton, infoButton, chatButton, dealerImage, turnArrowView;
    Button storeButton;
    LinearLayout offerLayout, menuLayout, roundStartView, tableInfoLayout, repickLayout, chatLayout, giftLayout;
    View menuOverlay;
    TextView menuCloseButton, offerChipsText, offerPriceText, offerTitleText, chipsText, potText;
    ImageView potView;
    TextView notificationBadge, menuNotificationBadge, infoView, waitingView, roundStatusText, roundView;
    TextView droppedView, declareLayout, dealerMessageText, messageText, artifactTimerText, maintenanceTimerText;
    LinearLayout artifactTimerLayout;
    ImageView betHintLeft, betHintRight, betUpButton;
    TextView betText, betHintText, countdownText;
    LinearLayout countdownLayout;
    View countdownView;
    ImageView repickCardView;
    TextView repickCostText, repickButton, keepButton, rpButton;
    EditText chatInput;
    TextView chatSendButton, chatCloseButton;
    View chatBackground;
    RecyclerView chatList, giftList;
    TextView chatBackButton;
    CheckBox sendToAllCheckBox;
    LinearLayout discardPopup;
    LinearLayout discardPopupCards, offerPopup;
    ImageView offerImage, shareButton;
    TextView popupCloseButton, freeChipsButton;
    View overlayView, fadeView, fadeOutView;
    TextView dcButton, switchTableButton, gdlButton, opdlButton;

    // Dialogs
    GlobalAlertDialog alertDialog;
    DealerChangeDialog dealerDialog;
    GiftOutOfChipDialog giftDialog;
    OutOfChipsDialog outOfChipsDialog;
    MeetSunnyQuestDialog questDialog;
    TableScreen basketDialog;
    QualifiedDialog qualifiedDialog;
    SettingsDialog settingsDialog;
    /**
     * Cancelled in finish when set.
     */
    LoadOfferTask offerTask;
    /**
     * Kept by LoadOfferTask even when null, so showOfferDialog can show an image that finished
     * loading before the popup opened.
     */
    Bitmap offerBitmap;
    SequencePlayer sequencePlayer;
    int giftTargetSeat = -1;

    // Billing, as in PlayingCallbreak: the service is bound to read the offer's Play price.
    IInAppBillingService billingService;
    /**
     * Set by LoadOfferTask when it asks for the bind. onDestroy unbinds it only after
     * billingService has been set.
     */
    ServiceConnection serviceConnection;
    Bundle skuDetails;


    // State and views read by the split-out helpers (timers, animation listeners, popups)
    boolean deckTouchEnabled, openDeckTouchEnabled, lowTimeWarned, timerStarted, pendingSort, isClickLocked;
    /**
     * isFinishSent and isDeclared mark this seat's finish and declare in the round.
     * resetDeclareViews clears both.
     */
    boolean isDeclared, isDropped, isFinishSent, isRoundOver, isSwitching, isLeaving, leaveRequested;
    boolean artChecked, artDialogClosed, gdlDisabled, groupingLocked, flipDone, fadeDone, cardThrown;
    boolean animationFinished, userAnimationDone, isReady, ready, delayElapsed, roundStarted, highlighted;
    boolean isDeclaring, isShowingResult, isRoundEnding, playerLeft, bannerPinned, needsFullRefresh, needsUpdate;
    boolean refreshRequested, panelAnimationDone, isBalanceHidden, isBalancePaused;
    /**
     * startSeatTimer sets tickSoundElapsedMs back to zero for each new turn.
     */
    int turnSeatIndex = -1, tickSoundElapsedMs, turnTimerElapsed, remainingTime, frameIndex, cycleIndex;
    int cardBaseLeft, cardBaseBottom, prizeOffset, slideOffset, touchX, touchY, totalScore, selectedOption;
    /**
     * turnTimeLeft uses startSeatTimer's scale of 1.5 down to 0. turnElapsedSeconds starts at the
     * server's elapsed seconds.
     */
    float turnTimeLeft, turnElapsedSeconds, timeLeftMs;
    long tempBet;
    String deckOffset = "";
    int[] frames, cycleDrawables;
    /**
     * The re-pick countdown callback. showRepickOption makes a new one and hideRepickOption sets
     * it to null, so null means no re-pick row is open.
     */
    CountdownListener turnTimerBar;
    SeatView mySeatView;
    Timer roundTimer, highlightTimer, layoutTimer, loopTimer, refreshTimer, animationTimer, uiTimer, cycleTimer, scheduler, panelTask;
    ProgressBar progressBar, turnProgressBar;
    SeekBar keepTimerBar;
    PopupWindow tableUpdater;
    Animation controller, menuHelper, gameController;
    GlobalAlertDialog confirmDialog, infoDialog, throwDialog;
    CardInfo slot1, slot2, slot3, slot4, slot5;
    CheckBox optionCheckBox;
    View.OnClickListener betClickListener;
    /**
     * Emptied by clearAnimatedViews.
     */
    final ArrayList<CardInfo> movingCards = new ArrayList<>();
    final ArrayList<TextView> seatScoreTexts = new ArrayList<>();
    final ArrayList<View> tabButtons = new ArrayList<>();
    View[] slotViews;
    ImageView[] effectViews;
    TextView scoreText, pointsView, totalScoreText, balanceText, userAmountText, winsText, gradientText, dealTextView;
    ImageView coinView, totalChipView, cardAnimView, animatedChip, animatedIcon, arrowView, betDownButton, cycleImage;
    ImageView centerDeckView, centerDeckFrame, centerDeckTopCard, centerDeckBottomCard, centerDeckLeftView, centerDeckRightView;
    View animatedView, animatedElement, animationTarget, movingView, otherView, sourceView, targetView, overlay, overlayPanel;
    View topOverlay, bottomOverlay, topPanel, bottomPanel, bottomPanelGlow, panel, fadeTarget, popupView, tagView, pendingView;
    View bonusView, moveLayer, revealedView, resultOverlay, roundBanner, slideView, deckLayout, finishCard, frameView, mainLayout;
    View pulseView, firstFocusView, secondFocusView, prizeWinBanner, prizeWinPanel, winBanner, timerLayout;
    View turnTimerView, touchedView, resetButton, checkBoxRow, closeArea, closeButton, firstOptionButton, secondOptionButton;

    /**
     * Each listener is built once per activity with this screen as its target, and findViews gives
     * it to its views.
     */
    private final View.OnClickListener buttonClickListener = new PlayingClickListener5(this);
    private final View.OnClickListener deckClickListener = new ThrottledClickListener2(this);
    private final View.OnClickListener menuClickListener = new PlayingClickListener3(this);
    private final View.OnClickListener chatClickListener = new PlayingClickListener4(this);
    private final View.OnClickListener repickClickListener = new PlayingClickListener6(this);
    /**
     * Set on every card that newHandCard creates.
     */
    final View.OnTouchListener cardTouchListener = new PlayingTouchListener(this);

    /**
     * Dialogs are dismissed before super.finish, then this screen's listener is removed and the
     * dashboard's is put back so events still have a receiver, as in PlayingCallbreak.
     */
    @Override
    public void finish() {
        // All steps share one try, so an exception partway skips the rest, including putting back
        // the Dashboard listener. The exception is only printed.
        try {
            // Turn, declare, round start, result, deal, hint and hold timers are cancelled before
            // the screen goes, so they schedule no more ticks.
            cancelTimer(turnTimer);
            cancelTimer(declareTimer);
            cancelTimer(roundStartTimer);
            cancelTimer(resultTimer);
            cancelTimer(dealTimer);
            cancelTimer(hintTimer);
            cancelTimer(holdTimer);
            gameData.dismissDialogsFor(this);
            super.finish();
            // removeListener runs before eventTracker is set to null, since it needs the same
            // object that was added.
            gameData.removeListener(eventTracker);
            eventTracker = null;
            context = null;
            // Clearing friendsList keeps stale queued table events from being replayed by the next
            // table screen's onCreate.
            gameData.friendsList.clear();
            // ResultActivity, when it has a listener, gets finishScreen with an empty payload.
            if (ResultActivity.eventListener != null) {
                ResultActivity.eventListener.onEvent("finishScreen", "");
            }
            // Dashboard's listener is put back only while Dashboard.appContext is set.
            if (Dashboard.appContext != null) {
                gameData.addListener(Dashboard.eventTracker, Dashboard.appContext);
            }
            // Pending click runnables are dropped, so none runs after the screen has finished.
            if (clickHandler != null) {
                clickHandler.removeCallbacksAndMessages(null);
            }
            // cancel(true) may interrupt the offer download thread.
            if (offerTask != null) {
                offerTask.cancel(true);
            }
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // Back presses within 800 ms of CommonData.lastTime are ignored. onResume sets lastTime
        // 300 ms ahead, so back does nothing for about 1.1 s after resuming.
        if (SystemClock.elapsedRealtime() - CommonData.lastTime <= 800L) {
            return;
        }
        CommonData.lastTime = SystemClock.elapsedRealtime();
        // Back toggles the menu instead of leaving the screen.
        setMenuVisible(menuLayout.getVisibility() != View.VISIBLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        CommonData.setFullScreen(this);
        setContentView(R.layout.playing_screen);
        Logger.logError("Playing", "ONCREATE CALLED........!");

        // The static context is set before the listener is built and registered.
        context = this;
        gameData = CommonData.getInstance(this);
        // A new PlayingEventListener for each creation, which replaces any earlier static one.
        eventTracker = new PlayingEventListener(this);
        // findViews must run before createSeats, because createSeats places the seats inside
        // seatHolder.
        findViews();
        createSeats();
        // Registered only after the views and seats exist, since the replay below and later events
        // write to them.
        gameData.addListener(eventTracker, this);

        // The GTI that opened the screen comes first, then the table events queued in
        // friendsList while no table screen listened. The queue is replayed once and cleared.
        Intent intent = getIntent();
        // Both extras are needed; with either one missing, no opening event is replayed.
        if (intent.hasExtra("en") && intent.hasExtra("data")) {
            eventTracker.onEvent(intent.getStringExtra("en"), intent.getStringExtra("data"));
        }
        // Each queued entry maps event names to data. Every key of an entry is replayed in the
        // map's iteration order, which a HashMap does not fix.
        for (int i = 0; i < gameData.friendsList.size(); i++) {
            HashMap<String, String> map = gameData.friendsList.get(i);
            for (String eventName : map.keySet()) {
                eventTracker.onEvent(eventName, map.get(eventName));
            }
        }
        gameData.friendsList.clear();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // lastTime is set 300 ms into the future so the back handler ignores presses just after
        // resuming.
        CommonData.lastTime = SystemClock.elapsedRealtime() + 300;
        // Registers the listener again on return from another screen. In this class eventTracker
        // is set to null only in finish.
        if (eventTracker != null) {
            gameData.addListener(eventTracker, this);
        }
        // Both badges show gameData.wins.
        CommonData.setBadgeCount(notificationBadge, gameData.wins);
        CommonData.setBadgeCount(menuNotificationBadge, gameData.wins);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Unbinding depends on billingService being set. Any exception from unbindService is
            // printed and ignored.
            if (billingService != null) {
                unbindService(serviceConnection);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Runs on every focus change, whether focus was gained or lost.
        CommonData.init(this);
    }

    private void findViews() {
        // Each cast assumes the widget type in playing_screen. A mismatch throws
        // ClassCastException during onCreate.
        rootLayout = (FrameLayout) findViewById(R.id.frmPlayingRoot);
        tableLayout = (ConstraintLayout) findViewById(R.id.clPlayingTable);
        seatHolder = (FrameLayout) findViewById(R.id.frmPlayingSeats);
        myCardsLayout = (FrameLayout) findViewById(R.id.frmPlayingCards);
        closedDeckView = (ImageView) findViewById(R.id.ivPlayingClosedDeck);
        openDeckView = (ImageView) findViewById(R.id.ivPlayingOpenDeck);
        deckHighlight = (ImageView) findViewById(R.id.ivPlayingDeckHighlight);
        wildCardView = (ImageView) findViewById(R.id.ivPlayingWildCard);
        finishView = (ImageView) findViewById(R.id.ivPlayingFinishSlot);
        finishHighlight = (ImageView) findViewById(R.id.ivPlayingFinishHighlight);
        throwCardView = (TextView) findViewById(R.id.tvPlayingThrowHere);
        throwHighlight = (ImageView) findViewById(R.id.ivPlayingThrowHighlight);
        takeCardView = (TextView) findViewById(R.id.tvPlayingTakeCard);
        potView = (ImageView) findViewById(R.id.ivPlayingPot);
        potText = (TextView) findViewById(R.id.tvPlayingPot);
        waitingView = (TextView) findViewById(R.id.tvPlayingWaiting);
        roundStartView = (LinearLayout) findViewById(R.id.llPlayingRoundStart);
        roundStatusText = (TextView) findViewById(R.id.tvPlayingRoundStatus);
        roundView = (TextView) findViewById(R.id.tvPlayingRound);
        droppedView = (TextView) findViewById(R.id.tvPlayingDropped);
        declareLayout = (TextView) findViewById(R.id.tvPlayingDeclare);
        messageText = (TextView) findViewById(R.id.tvPlayingMessage);
        dealerMessageText = (TextView) findViewById(R.id.tvPlayingDealerMessage);
        dealerImage = (ImageView) findViewById(R.id.ivPlayingDealer);
        turnArrowView = (ImageView) findViewById(R.id.ivPlayingTurnArrow);
        infoView = (TextView) findViewById(R.id.tvPlayingInfo);
        tableInfoLayout = (LinearLayout) findViewById(R.id.llPlayingTableInfo);

        dropButton = (TextView) findViewById(R.id.btnPlayingDrop);
        groupButton = (TextView) findViewById(R.id.btnPlayingGroup);
        sortButton = (TextView) findViewById(R.id.btnPlayingSort);
        discardButton = (TextView) findViewById(R.id.btnPlayingDiscard);
        declareButton = (TextView) findViewById(R.id.btnPlayingDeclare);
        discardButtonIcon = (ImageView) findViewById(R.id.ivPlayingDiscardIcon);
        // pickButton is the closed deck view itself, and pickButtonIcon is the deck highlight, not
        // separate views.
        pickButton = closedDeckView;
        pickButtonIcon = deckHighlight;
        dcButton = (TextView) findViewById(R.id.btnPlayingDiscardHistory);
        countdownLayout = (LinearLayout) findViewById(R.id.llPlayingDealTimer);
        countdownText = (TextView) findViewById(R.id.tvPlayingDealTimer);
        // countdownView is the deal timer layout under a second name.
        countdownView = countdownLayout;

        menuButton = (ImageView) findViewById(R.id.ivPlayingMenu);
        menuOverlay = findViewById(R.id.vPlayingMenuOverlay);
        menuLayout = (LinearLayout) findViewById(R.id.llPlayingMenu);
        menuCloseButton = (TextView) findViewById(R.id.btnPlayingMenuClose);
        menuNotificationBadge = (TextView) findViewById(R.id.tvPlayingMenuBadge);
        switchTableButton = (TextView) findViewById(R.id.btnPlayingMenuSwitch);
        gdlButton = (TextView) findViewById(R.id.btnPlayingMenuDealer);
        opdlButton = (TextView) findViewById(R.id.btnPlayingMenuOffer);
        infoButton = (ImageView) findViewById(R.id.ivPlayingInfo);
        chatButton = (ImageView) findViewById(R.id.ivPlayingChat);
        storeButton = (Button) findViewById(R.id.btnPlayingStore);
        offerLayout = (LinearLayout) findViewById(R.id.llPlayingOffer);
        offerTitleText = (TextView) findViewById(R.id.tvPlayingOfferTitle);
        offerChipsText = (TextView) findViewById(R.id.tvPlayingOfferChips);
        offerPriceText = (TextView) findViewById(R.id.tvPlayingOfferPrice);
        chipsText = (TextView) findViewById(R.id.tvPlayingChips);
        notificationBadge = (TextView) findViewById(R.id.tvPlayingBadge);
        artifactTimerLayout = (LinearLayout) findViewById(R.id.llPlayingArtifactTimer);
        artifactTimerText = (TextView) findViewById(R.id.tvPlayingArtifactTimer);
        maintenanceTimerText = (TextView) findViewById(R.id.tvPlayingMaintenance);

        betHintLeft = (ImageView) findViewById(R.id.ivPlayingBetHintLeft);
        betHintRight = (ImageView) findViewById(R.id.ivPlayingBetHintRight);
        betUpButton = (ImageView) findViewById(R.id.ivPlayingBetUp);
        betText = (TextView) findViewById(R.id.tvPlayingBet);
        betHintText = (TextView) findViewById(R.id.tvPlayingBetHint);
        betDownButton = (ImageView) findViewById(R.id.ivPlayingBetDown);
        // One listener serves both bet arrows.
        betClickListener = new PlayingClickListener(this);
        betUpButton.setOnClickListener(betClickListener);
        betDownButton.setOnClickListener(betClickListener);

        repickLayout = (LinearLayout) findViewById(R.id.llPlayingRepick);
        progressBar = (ProgressBar) findViewById(R.id.pbPlayingRepick);
        repickCardView = (ImageView) findViewById(R.id.ivPlayingRepickCard);
        repickCostText = (TextView) findViewById(R.id.tvPlayingRepickCost);
        repickButton = (TextView) findViewById(R.id.btnPlayingRepick);
        keepButton = (TextView) findViewById(R.id.btnPlayingKeep);
        rpButton = (TextView) findViewById(R.id.btnPlayingRepickAuto);

        chatLayout = (LinearLayout) findViewById(R.id.llPlayingChat);
        chatBackground = findViewById(R.id.vPlayingChatBack);
        chatInput = (EditText) findViewById(R.id.etPlayingChat);
        chatSendButton = (TextView) findViewById(R.id.btnPlayingChatSend);
        chatCloseButton = (TextView) findViewById(R.id.btnPlayingChatClose);
        chatList = (RecyclerView) findViewById(R.id.rvPlayingChat);
        giftLayout = (LinearLayout) findViewById(R.id.llPlayingGift);
        giftList = (RecyclerView) findViewById(R.id.rvPlayingGift);
        chatBackButton = (TextView) findViewById(R.id.btnPlayingGiftClose);
        sendToAllCheckBox = (CheckBox) findViewById(R.id.cbPlayingGiftAll);
        discardPopup = (LinearLayout) findViewById(R.id.llPlayingDiscardPopup);
        discardPopupCards = (LinearLayout) findViewById(R.id.llPlayingDiscardCards);
        offerPopup = (LinearLayout) findViewById(R.id.llPlayingOfferPopup);
        offerImage = (ImageView) findViewById(R.id.ivPlayingOfferImage);
        popupCloseButton = (TextView) findViewById(R.id.btnPlayingOfferClose);
        shareButton = (ImageView) findViewById(R.id.ivPlayingShare);
        freeChipsButton = (TextView) findViewById(R.id.btnPlayingFreeChips);
        // overlayView, fadeView and fadeOutView are the message, info and dealer message texts
        // under other names, not separate views.
        overlayView = messageText;
        fadeView = infoView;
        fadeOutView = dealerMessageText;

        cardPreviewLayout = findViewById(R.id.frmPlayingCardPreview);
        pointsView = (TextView) findViewById(R.id.tvPlayingPoints);
        // scoreText and pointsView are the same view.
        scoreText = pointsView;
        totalScoreText = (TextView) findViewById(R.id.tvPlayingTotalScore);
        roundBanner = findViewById(R.id.tvPlayingRoundBanner);
        resultOverlay = findViewById(R.id.frmWinParticleHolder);
        cardPreview = (ImageView) findViewById(R.id.ivPlayingCardPreview);
        hintCardShadow = new ImageView(this);
        // Sizes are design units scaled by the screen width. The card height also scales by width,
        // so cards keep their 110:150 shape on any screen.
        cardWidth = gameData.scaleByWidth(110);
        cardHeight = gameData.scaleByWidth(150);
        liftHeight = gameData.scaleByWidth(30);
        swapRange = gameData.scaleByWidth(30);

        // These buttons share buttonClickListener.
        for (View view : new View[]{dropButton, groupButton, sortButton, discardButton, declareButton,
                dcButton, menuButton, switchTableButton, gdlButton, opdlButton, rpButton}) {
            view.setOnClickListener(buttonClickListener);
        }
        // Both decks share the deck click listener.
        closedDeckView.setOnClickListener(deckClickListener);
        openDeckView.setOnClickListener(deckClickListener);
        for (View view : new View[]{menuOverlay, menuCloseButton}) {
            view.setOnClickListener(menuClickListener);
        }
        // Only menu children with a tag get the menu listener here; untagged children get none.
        for (int i = 0; i < menuLayout.getChildCount(); i++) {
            View item = menuLayout.getChildAt(i);
            if (item.getTag() != null) {
                item.setOnClickListener(menuClickListener);
            }
        }
        // These views use this screen's onClick and its 500 ms throttle.
        for (View view : new View[]{infoButton, chatButton, storeButton, offerLayout, popupCloseButton, chipsText,
                artifactTimerLayout, freeChipsButton, shareButton}) {
            view.setOnClickListener(this);
        }
        for (View view : new View[]{chatSendButton, chatCloseButton, chatBackground, chatBackButton}) {
            view.setOnClickListener(chatClickListener);
        }
        // closeArea is the discard popup itself, not a separate view.
        closeArea = discardPopup;
        closeArea.setOnClickListener(new PlayingClickListener2(this));
        repickButton.setOnClickListener(repickClickListener);
        keepButton.setOnClickListener(repickClickListener);
        // rpButton's tag is its on/off Boolean. It starts as FALSE, updateRpButton flips it and
        // applyChoice sets it.
        rpButton.setTag(Boolean.FALSE);
        chatList.setLayoutManager(new LinearLayoutManager(this));
        giftList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // The action buttons start hidden until a turn enables them.
        hideActionButtons();
    }

    /**
     * Five seats around the table. Screen slot 0 is the bottom one, where the local player sits
     * once arrangeSeats has rotated the server indexes.
     */
    private void createSeats() {
        seatOne = new SeatView(this, seatHolder, (byte) 1);
        seatTwo = new SeatView(this, seatHolder, (byte) 2);
        seatThree = new SeatView(this, seatHolder, (byte) 3);
        seatFour = new SeatView(this, seatHolder, (byte) 3);
        seatFive = new SeatView(this, seatHolder, (byte) 4);
        seats.add(seatOne);
        seats.add(seatTwo);
        seats.add(seatThree);
        seats.add(seatFour);
        seats.add(seatFive);
        // Left and top of each slot in design pixels, slot 0 first. Left scales by width and top
        // by height.
        int[][] places = {{560, 430}, {60, 250}, {330, 40}, {810, 40}, {1090, 250}};
        for (int i = 0; i < seats.size(); i++) {
            SeatView seat = seats.get(i);
            // Each seat starts with its slot number as its seat index until arrangeSeats rotates
            // them.
            seat.setSeatIndex(i);
            View seatRoot = seat.getRootView();
            // Every seat is 130 by 150 design units, both scaled by width.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(gameData.scaleByWidth(130), gameData.scaleByWidth(150));
            params.leftMargin = gameData.scaleByWidth(places[i][0]);
            params.topMargin = gameData.scaleByHeight(places[i][1]);
            seatRoot.setLayoutParams(params);
            seat.clearSeat();
        }
    }

    // ──────────────────────────────────────────────────────────────
    // Timers and seats
    // ──────────────────────────────────────────────────────────────

    void cancelTimer(Timer timer) {
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * Linear search over the slots. Returns null when no seat carries that index.
     */
    SeatView getSeatByIndex(int seatIndex) {
        for (int i = 0; i < seats.size(); i++) {
            if (seats.get(i).seatIndex == seatIndex) {
                return seats.get(i);
            }
        }
        return null;
    }

    /**
     * Rotates the server seat indexes so the local player's seat is screen slot 0. With maxSeats 5
     * and mySeat 3, slots 0 to 4 get indexes 3, 4, 0, 1, 2.
     */
    void arrangeSeats(int mySeat) {
        // count is at least 1, so the modulo never divides by zero. A negative mySeat counts as 0.
        int count = Math.max(maxSeats, 1);
        for (int i = 0; i < seats.size(); i++) {
            // Slots at or past count keep their slot number. With maxSeats 2 and mySeat 1, slots 0
            // to 4 get 1, 0, 2, 3, 4.
            seats.get(i).setSeatIndex(i < count ? (Math.max(mySeat, 0) + i) % count : i);
        }
    }

    /**
     * Two-player tables use the bottom and the top-middle slot, so the opponent sits across.
     */
    void populateSeatsForPlayerCount(int playerCount) {
        // Every seat is cleared, its dealer mark hidden and set inactive.
        for (int i = 0; i < seats.size(); i++) {
            seats.get(i).clearSeat();
            seats.get(i).hideDealer();
            seats.get(i).setActive(false);
        }
        // With -1 the rotation starts at 0, so each slot i below maxSeats gets seat index i.
        arrangeSeats(-1);
    }

    /**
     * One player entry of GTI or JT: uid, un, pp, Chips and s. The local player's chips also go to
     * the chip text.
     */
    void updateSeatOnGTI(String tableStatus, JSONObject player) {
        // A missing si or uid, or a value of the wrong type, throws JSONException. It is logged,
        // and the seat stays as far as it was filled.
        try {
            SeatView seat = getSeatByIndex(player.getInt("si"));
            // A seat index no slot carries is ignored.
            if (seat == null) {
                return;
            }
            String userId = player.getString("uid");
            // The seat is cleared before it is filled, so nothing of an earlier occupant stays.
            seat.clearSeat();
            seat.setSelf(userId);
            UserInfo info = new UserInfo(gameData);
            info.parseFromJson(player);
            seat.setPlayerInfo(info);
            // Optional keys fall back to an empty string.
            seat.setPlayerName(player.has("un") ? player.getString("un") : "");
            seat.occupySeat(gameData.getImageUrl(player.has("pp") ? player.getString("pp") : ""));
            seat.showName();
            if (player.has("Chips")) {
                seat.setBalance(player.getLong("Chips"));
            }
            String status = player.has("s") ? player.getString("s") : "";
            // Spectating when the status is watch, or when the status is empty while the table is
            // RoundStarted.
            seat.setSpectating(status.equalsIgnoreCase("watch") || (tableStatus.equalsIgnoreCase("RoundStarted") && status.equalsIgnoreCase("")));
            // drop shows status bubble 1 and declare shows bubble 2. Other statuses show no
            // bubble.
            if (status.equalsIgnoreCase("drop")) {
                seat.showStatus((byte) 1, false);
            } else if (status.equalsIgnoreCase("declare")) {
                seat.showStatus((byte) 2, false);
            }
            // The user id is compared with the saved one, ignoring case. Only on a match do the
            // chips update gameData.chips and the header, shown after the rupee sign.
            if (userId.equalsIgnoreCase(PrefData.getSavedUserId())) {
                playerName = seat.playerName;
                if (player.has("Chips")) {
                    gameData.chips = player.getLong("Chips");
                    chipsText.setText("\u20b9 " + NumberFormatUtils.formatCompact(gameData.chips));
                }
            }
        } catch (Exception e) {
            Logger.logException("Playing", "updateSeatOnGTI", e);
        }
    }

    void updateActivePlayers(int players) {
        // The waiting text appears only with one player or none, outside a running round, while
        // seated. This method never hides it.
        if (players <= 1 && !roundRunning && !isStandUp) {
            waitingView.setText(LocalizedStrings.getText(LocalizedStrings.playingData, 12));
            waitingView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Seats listed as dropped or declared in a GTI taken mid-round get their status bubble back.
     */
    void handleGTIDrops(JSONObject tableData) {
        // A missing pi array throws and is logged. Entries before a failing one are already
        // applied.
        try {
            JSONArray players = tableData.getJSONArray("pi");
            for (int i = 0; i < players.length(); i++) {
                JSONObject player = players.getJSONObject(i);
                // Only entries that have both si and s, with s equal to drop, get a bubble. A
                // declared seat is not restored here.
                if (player.has("si") && player.has("s") && player.getString("s").equalsIgnoreCase("drop")) {
                    SeatView seat = getSeatByIndex(player.getInt("si"));
                    if (seat != null) {
                        seat.showStatus((byte) 1, false);
                    }
                }
            }
        } catch (Exception e) {
            Logger.logException("Playing", "handleGTIDrops", e);
        }
    }

    /**
     * Deal and Pool show the round view; Bet shows the bet row.
     */
    void setupGameModeViews() {
        roundView.setVisibility(gameMode == 2 && round > 0 ? View.VISIBLE : View.INVISIBLE);
        boolean bet = originalGameMode == 4;
        betText.setVisibility(bet ? View.VISIBLE : View.INVISIBLE);
        updateBetViews();
        // gameTypeName classic_pool becomes CLASSIC POOL, followed by two spaces and the compact
        // boot value.
        infoView.setText(gameTypeName.replace("_", " ").toUpperCase() + "  " + NumberFormatUtils.formatCompact(gameData.bootValue));
    }

    void showTurnTimerState(boolean visible) {
        turnArrowView.setVisibility(View.INVISIBLE);
    }

    void showStandUpViews() {
        hideActionButtons();
        myCardsLayout.setVisibility(View.INVISIBLE);
        switchTableButton.setVisibility(View.GONE);
    }

    void showSeatedViews() {
        myCardsLayout.setVisibility(View.VISIBLE);
        switchTableButton.setVisibility(canSwitchTable ? View.VISIBLE : View.GONE);
        droppedView.setVisibility(View.INVISIBLE);
    }

    void showWatchingMessage() {
        waitingView.setText(LocalizedStrings.getText(LocalizedStrings.playingData, 15));
        waitingView.setVisibility(View.VISIBLE);
    }

    void hideWaitingMessage() {
        waitingView.setVisibility(View.INVISIBLE);
    }

    void showPotView() {
        potView.setVisibility(View.VISIBLE);
        potText.setVisibility(View.VISIBLE);
    }

    void hidePotView() {
        potView.setVisibility(View.INVISIBLE);
        potText.setVisibility(View.INVISIBLE);
    }

    /**
     * The deal timer counts the seconds down in countdownText, once a second on dealTimer
     * (PlayingRunUiTask). Zero hides it.
     */
    void setDealTimer(long seconds) {
        // A running deal timer is stopped first, so repeated calls never stack countdowns.
        cancelTimer(dealTimer);
        dealTimer = null;
        // The seconds are kept as an int for the tick task. Zero or a negative value hides the
        // countdown instead.
        remainingSeconds = (int) seconds;
        if (seconds <= 0) {
            hideCountdown();
            return;
        }
        countdownLayout.setVisibility(View.VISIBLE);
        countdownText.setVisibility(View.VISIBLE);
        dealTimer = new Timer();
        // The first tick runs at once with delay 0, then every 1000 ms on the Timer's own thread.
        dealTimer.scheduleAtFixedRate(new PlayingRunUiTask(this), 0, 1000);
    }

    void hideCountdown() {
        cancelTimer(dealTimer);
        dealTimer = null;
        // GONE also frees the countdown's space in the layout.
        countdownLayout.setVisibility(View.GONE);
    }

    void removeDealTimerButton() {
        hideCountdown();
    }

    void setSeatCollection(ArrayList<SeatView> list) {
        seatCollection = list;
        for (int i = 0; i < list.size(); i++) {
            SeatView seat = list.get(i);
            // setBalance is called with the seat's own balance to redraw it.
            seat.setBalance(seat.balance);
            if (seat.seatIndex == mySeatIndex) {
                gameData.chips = seat.balance;
                chipsText.setText("\u20b9 " + NumberFormatUtils.formatCompact(seat.balance));
            }
        }
        // The pot is the boot value times the seats in the list, so boot 100 with 3 seats shows
        // 300 in compact form. Nothing changes when boot is 0.
        if (gameData.bootValue > 0) {
            potText.setText(NumberFormatUtils.formatCompact(gameData.bootValue * list.size()));
            // In gameMode 2 the pot text is set but the pot view is not shown.
            if (gameMode != 2) {
                showPotView();
            }
        }
        CommonData.managerHelper.playCoinCollect();
    }

    /**
     * Seats that were dealt in show the back of their cards; the others watch.
     */
    void showViewersOnSeats(ArrayList<Integer> dealtSeats) {
        for (int i = 0; i < seats.size(); i++) {
            SeatView seat = seats.get(i);
            if (seat.isOccupied()) {
                // The check uses the server seat index, so dealtSeats must hold seat indexes, not
                // slot positions.
                seat.setSpectating(!dealtSeats.contains(seat.seatIndex));
            }
        }
    }

    void refreshPlayerViews() {
        spectatorMode = false;
        droppedView.setVisibility(View.INVISIBLE);
        myCardsLayout.setVisibility(View.VISIBLE);
        for (int i = 0; i < seats.size(); i++) {
            seats.get(i).hideStatusBubble();
        }
        // The open deck shows the newest open card, or the empty image when openCards is empty.
        setOpenDeckCard(openCards.isEmpty() ? "" : openCards.get(openCards.size() - 1));
        closedDeckView.setVisibility(View.VISIBLE);
        openDeckView.setVisibility(View.VISIBLE);
        setCardImage(wildCardView, wildCard);
        // An empty wildCard hides the wild card view. setCardImage leaves it unchanged in that
        // case.
        wildCardView.setVisibility(wildCard.equals("") ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * Empties the table centre and every seat's turn state for the next deal.
     */
    void clearTable() {
        // turnTimer is set to null after cancel; a cancelled Timer cannot schedule again, and
        // startSeatTimer builds a new one.
        cancelTimer(turnTimer);
        turnTimer = null;
        for (int i = 0; i < seats.size(); i++) {
            seats.get(i).resetTimer();
            seats.get(i).hideStatusBubble();
        }
        hideDeckHighlight();
        hideActionButtons();
        droppedView.setVisibility(View.INVISIBLE);
        declareLayout.setVisibility(View.INVISIBLE);
        // The finish slot goes back from the card back to its empty image.
        finishView.setBackgroundResource(R.drawable.finish_slot);
    }

    void resetTable() {
        clearTable();
        // true removes the card views too, not just the lists.
        clearHand(true);
        openCards.clear();
        clearOpenDeck();
        // The closed deck stays hidden until refreshPlayerViews shows it for the next deal.
        closedDeckView.setVisibility(View.INVISIBLE);
        wildCardView.setVisibility(View.INVISIBLE);
        isMyTurn = false;
        canPick = false;
        canDiscard = false;
        spectatorMode = false;
        hideRepickOption();
    }

    void resetCardSelection() {
        // The selection is cleared before lowerCards, which skips selected cards; with the list
        // empty, every card drops to the base line.
        selectedCards.clear();
        lowerCards();
        updateCardLayout(false);
        hideCardOptions();
    }

    void resetTurnState() {
        for (int i = 0; i < seats.size(); i++) {
            seats.get(i).resetTimer();
        }
        isMyTurn = false;
        canPick = false;
        canDiscard = false;
        // disableButton also hides the button.
        disableButton(dropButton);
        disableButton(discardButton);
        disableButton(declareButton);
        hideView(takeCardView);
        hideView(throwCardView);
    }

    void updateDealRound() {
        roundView.setText(LocalizedStrings.getText(LocalizedStrings.playingData, 2) + " " + round);
    }

    void showRoundNumber() {
        roundView.setVisibility(View.VISIBLE);
        YoYo.with(Techniques.Pulse).duration(600).playOn(roundView);
    }

    /**
     * RTS: the round starts in timer seconds. The countdown runs on roundStartTimer; the
     * artifact check is asked for when artifactFlag is set and artCheckSecond is reached.
     */
    void showRoundStartMessages(int timer, int artCheckSecond, boolean artifactFlag) {
        cancelTimer(roundStartTimer);
        roundSeconds = timer;
        artChecked = false;
        artDialogClosed = false;
        roundStartView.setVisibility(View.VISIBLE);
        roundStartTimer = new Timer();
        roundTimer = roundStartTimer;
        roundStartTimer.scheduleAtFixedRate(new UiDelayTimerTask(this, artifactFlag, Math.max(artCheckSecond, 1)), 0, 1000);
    }

    void onRoundTimerEnd() {
        cancelTimer(roundStartTimer);
        roundStartView.setVisibility(View.INVISIBLE);
    }

    void enableButton(View view) {
        if (view == null) {
            return;
        }
        view.setVisibility(View.VISIBLE);
        view.setEnabled(true);
        view.setClickable(true);
        view.setAlpha(1.0F);
    }

    void disableButton(View view) {
        if (view == null) {
            return;
        }
        view.setVisibility(View.INVISIBLE);
        view.setEnabled(false);
        view.setClickable(false);
    }

    void hideActionButtons() {
        for (View view : new View[]{dropButton, groupButton, discardButton, declareButton, takeCardView, throwCardView}) {
            disableButton(view);
        }
        sortButton.setVisibility(View.INVISIBLE);
        discardButtonIcon.setVisibility(View.INVISIBLE);
    }

    void startMyTurn() {
        deckTouchEnabled = true;
        openDeckTouchEnabled = true;
        lowTimeWarned = false;
        showView(takeCardView);
        deckHighlight.setVisibility(View.VISIBLE);
        if (showSortButton) {
            sortButton.setVisibility(View.VISIBLE);
        }
    }

    void playTurnAlert() {
        YoYo.with(Techniques.Pulse).duration(500).playOn(closedDeckView);
    }

    void bindButtonIcon(View button, ImageView icon) {
        if (icon != null && button != null) {
            icon.setVisibility(button.getVisibility() == View.VISIBLE ? View.VISIBLE : View.INVISIBLE);
        }
    }

    void hideDeckHighlight() {
        deckHighlight.setVisibility(View.INVISIBLE);
        deckTouchEnabled = false;
        openDeckTouchEnabled = false;
    }

    void hideCardHint() {
        stopHintAnimation();
        if (hintTimer != null) {
            hintTimer.cancel();
            hintTimer = null;
        }
    }

    /**
     * Runs the turn countdown of one seat. turnTimeLeft goes from 1.5 down to 0 in steps of 50 ms,
     * the scale SeatView.setProgress draws; elapsed seconds already passed are taken off first.
     */
    void startSeatTimer(int seatIndex, int turnTime, int elapsed) {
        // The old countdown is cancelled before the checks, so even a call for an unknown seat or
        // with zero time stops it.
        cancelTimer(turnTimer);
        SeatView seat = getSeatByIndex(seatIndex);
        if (seat == null || turnTime <= 0) {
            return;
        }
        for (int i = 0; i < seats.size(); i++) {
            seats.get(i).resetTimer();
        }
        // decrement is the share of 1.5 taken by each 50 ms tick. turnTime 30 gives 1.5 / 600 =
        // 0.0025.
        float decrement = 1.5F / (turnTime * 20);
        // With elapsed 10 of 30: 1.5 − 0.0025 × 20 × 10 = 1.0 left.
        turnTimeLeft = 1.5F - decrement * 20 * elapsed;
        turnElapsedSeconds = elapsed;
        tickSoundElapsedMs = 0;
        seat.showTimer();
        seat.startTurnRingAnimation();
        // mySeatView is looked up again at every turn start.
        mySeatView = getSeatByIndex(mySeatIndex);
        turnTimer = new Timer();
        // Ticks start at once and repeat every 50 ms, 20 per second.
        turnTimer.scheduleAtFixedRate(new PlayingTurnTimerTask(this, decrement, seatIndex, turnTime, seat), 0, 50);
    }

    void showLowTimeWarning(int seatIndex) {
        showMessage(LocalizedStrings.getText(LocalizedStrings.playingData, 25));
    }

    // ──────────────────────────────────────────────────────────────
    // Hand
    // ──────────────────────────────────────────────────────────────

    void setCardImage(View view, String cardName) {
        try {
            // A null or empty name does nothing, so the view keeps whatever image it had.
            if (cardName == null || cardName.equals("")) {
                return;
            }
            // The name goes through CommonData.toCardCode before the image lookup. A failure is
            // printed and the view is left as it was.
            ImageUtils.loadImageByName(view, CommonData.toCardCode(cardName));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    CardInfo getCardInfoFromString(String cardName) {
        // Names are compared ignoring case. With two cards of the same name, the one in the
        // earlier group is returned.
        for (int i = 0; i < cardGroups.size(); i++) {
            for (CardInfo card : cardGroups.get(i)) {
                if (card.cardName.equalsIgnoreCase(cardName)) {
                    return card;
                }
            }
        }
        return null;
    }

    CardInfo findCard(View view) {
        for (int i = 0; i < cardGroups.size(); i++) {
            for (CardInfo card : cardGroups.get(i)) {
                // Compared by identity, not by card name.
                if (card == view) {
                    return card;
                }
            }
        }
        return null;
    }

    CardInfo newHandCard(String cardName) {
        CardInfo card = new CardInfo(this, cardName);
        // Cards are anchored bottom-left, so updateCardLayout places them by leftMargin and
        // bottomMargin alone.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(cardWidth, cardHeight, Gravity.BOTTOM | Gravity.LEFT);
        // The base line is 40 scaled pixels plus bottomOffset, the same base as in
        // updateCardLayout.
        params.bottomMargin = gameData.scaleByWidth(40) + bottomOffset;
        card.setLayoutParams(params);
        card.resize(cardWidth, cardHeight);
        setCardImage(card, cardName);
        // Wild when a wild card is known, the card's suit is not j, and its rank equals the wild
        // card's rank, so any suit of that rank counts.
        card.setWildCard(!wildCard.equals("") && !CardUtils.getSuit(cardName).equalsIgnoreCase("j")
                && CardUtils.getRank(cardName).equals(CardUtils.getRank(wildCard)));
        card.setOnTouchListener(cardTouchListener);
        // The view is added to the layout here, while the callers add it to cardGroups themselves.
        myCardsLayout.addView(card);
        return card;
    }

    int getSelfCardCount() {
        int count = 0;
        for (int i = 0; i < cardGroups.size(); i++) {
            count += cardGroups.get(i).size();
        }
        return count;
    }

    /**
     * SMC: the hand as card codes, either flat or as groups (arrays of codes). A flat hand is one
     * group, sorted at once when the table says firstSort.
     */
    void refreshCardSet(boolean keepSelection, JSONArray cards) {
        // The old hand, its views and the selection go first.
        clearHand(true);
        cards = restoreCardOrder(cards);
        try {
            ArrayList<CardInfo> flat = new ArrayList<>();
            for (int i = 0; i < cards.length(); i++) {
                Object item = cards.get(i);
                // Each element is either a group array or a single code. Loose codes all gather in
                // one last group, so [[a,b],c,[d],e] becomes groups [a,b], [d], [c,e].
                if (item instanceof JSONArray) {
                    JSONArray groupCards = (JSONArray) item;
                    ArrayList<CardInfo> group = new ArrayList<>();
                    for (int j = 0; j < groupCards.length(); j++) {
                        group.add(newHandCard(groupCards.getString(j)));
                    }
                    // Empty group arrays are skipped.
                    if (!group.isEmpty()) {
                        cardGroups.add(group);
                    }
                } else {
                    flat.add(newHandCard(item.toString()));
                }
            }
            if (!flat.isEmpty()) {
                cardGroups.add(flat);
            }
        } catch (Exception e) {
            Logger.logException("Playing", "refreshCardSet", e);
        }
        myCardsLayout.setVisibility(View.VISIBLE);
        // firstSort replaces any grouping, restored or sent, with the suit sort, unless
        // keepSelection is set.
        if (firstSort && !keepSelection) {
            sortCards();
        } else {
            refreshCardGroups();
            updateCardLayout(false);
        }
        CommonData.managerHelper.playCardDeal();
        // The grouping is saved after it is final, sorted or not.
        saveCardOrder();
    }

    /**
     * A flat hand holding exactly the cards of the grouping saved for this game takes that
     * grouping back.
     */
    JSONArray restoreCardOrder(JSONArray cards) {
        try {
            // Only a flat hand for the same game id is restored. A grouped hand, an empty one, or
            // an order saved for another game passes through unchanged.
            if (!savedCardOrder.startsWith(gameId + "|") || cards.length() == 0 || cards.get(0) instanceof JSONArray) {
                return cards;
            }
            // The saved order is the JSON after gameId and its bar.
            JSONArray order = new JSONArray(savedCardOrder.substring(gameId.length() + 1));
            ArrayList<String> dealt = new ArrayList<>();
            for (int i = 0; i < cards.length(); i++) {
                dealt.add(cards.getString(i));
            }
            int count = 0;
            for (int i = 0; i < order.length(); i++) {
                JSONArray group = order.getJSONArray(i);
                for (int j = 0; j < group.length(); j++) {
                    // Each saved card must be removed from the dealt list once. A saved card that
                    // was not dealt stops the restore, and duplicate codes match one copy each.
                    if (!dealt.remove(group.getString(j))) {
                        return cards;
                    }
                    count++;
                }
            }
            // Both checks together require the saved grouping to use exactly the dealt cards.
            // Dealt [a,b,c] with saved [[c],[a,b]] is restored; saved [[a,b]] leaves c over and is
            // rejected.
            return dealt.isEmpty() && count == cards.length() ? order : cards;
        } catch (Exception e) {
            return cards;
        }
    }

    void clearHand(boolean clearViews) {
        for (int i = 0; i < cardGroups.size(); i++) {
            for (CardInfo card : cardGroups.get(i)) {
                if (card.getAnimation() != null) {
                    card.clearAnimation();
                }
                // With false the lists are emptied but the card views stay on screen.
                if (clearViews) {
                    myCardsLayout.removeView(card);
                }
            }
        }
        cardGroups.clear();
        selectedCards.clear();
        // With an empty hand this hides every group label.
        refreshCardGroups();
    }

    /**
     * The card options and action buttons go; the group labels follow the hand (refreshCardGroups),
     * so a hand just dealt (SMC) keeps them.
     */
    void clearHandViews() {
        hideCardOptions();
        hideActionButtons();
    }

    /**
     * Drops empty groups and labels each group with what CardUtils.findGroups makes of it alone:
     * "Pure Sequence", "Impure Sequence", "Set", or "Invalid".
     */
    void refreshCardGroups() {
        // The loop runs backwards, so a removal does not shift indexes still to be visited.
        for (int i = cardGroups.size() - 1; i >= 0; i--) {
            if (cardGroups.get(i).isEmpty()) {
                cardGroups.remove(i);
            }
        }
        // Labels are created only as needed and never removed.
        while (groupLabels.size() < cardGroups.size()) {
            TextView label = new TextView(this);
            label.setTextColor(0xFFFFFFFF);
            label.setGravity(Gravity.CENTER);
            gameData.applyTextStyle(label, 16);
            label.setLayoutParams(new FrameLayout.LayoutParams(cardWidth, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.LEFT));
            myCardsLayout.addView(label);
            groupLabels.add(label);
        }
        for (int i = 0; i < groupLabels.size(); i++) {
            TextView label = groupLabels.get(i);
            if (i >= cardGroups.size()) {
                label.setVisibility(View.INVISIBLE);
                // An empty tag keeps countGroups from counting a hidden label.
                label.setTag("");
                continue;
            }
            String name = groupName(cardGroups.get(i));
            // The tag holds the group kind for countGroups.
            label.setTag(name);
            label.setText(name);
            label.setVisibility(View.VISIBLE);
        }
    }

    String groupName(ArrayList<CardInfo> group) {
        try {
            // Fewer than three cards is Invalid without asking CardUtils.
            if (group.size() < 3) {
                return "Invalid";
            }
            ArrayList<String> names = new ArrayList<>();
            for (CardInfo card : group) {
                names.add(card.cardName);
            }
            // Indexes 0, 1 and 2 of the result are read as pure sequences, impure sequences and
            // sets, each a list of groups.
            ArrayList found = CardUtils.findGroups(names, wildCard);
            String[] kinds = {"Pure Sequence", "Impure Sequence", "Set"};
            for (int k = 0; k < kinds.length; k++) {
                ArrayList groups = (ArrayList) found.get(k);
                // A kind wins only with exactly one group covering the whole group. Pure is tried
                // before impure, so a run that fits both is labelled pure.
                if (groups.size() == 1 && ((ArrayList) groups.get(0)).size() == group.size()) {
                    return kinds[k];
                }
            }
        } catch (Exception e) {
            Logger.logException("Playing", "groupName", e);
        }
        return "Invalid";
    }

    int countGroups(String name) {
        int count = 0;
        for (int i = 0; i < cardGroups.size() && i < groupLabels.size(); i++) {
            // Reads the tags set by refreshCardGroups, so the count is current only after that has
            // run.
            if (name.equals(groupLabels.get(i).getTag())) {
                count++;
            }
        }
        return count;
    }

    /**
     * Lays the groups out left to right, centred, each card overlapping the previous one and a gap
     * between groups. Selected cards sit liftHeight higher. With animate, cards slide to place.
     */
    void updateCardLayout(boolean animate) {
        // Cards in a group overlap by 48 scaled pixels, and groups are 30 scaled pixels apart.
        int overlap = gameData.scaleByWidth(48);
        int gap = gameData.scaleByWidth(30);
        int total = 0;
        for (int i = 0; i < cardGroups.size(); i++) {
            // A group takes one full card plus overlap for each further card, plus a gap before
            // every group but the first. Groups of 3 and 4 take (w+2o) + g + (w+3o).
            total += cardWidth + overlap * (cardGroups.get(i).size() - 1) + (i > 0 ? gap : 0);
        }
        // The start is centred and clamped at 0, so a hand wider than the screen starts at the
        // left edge.
        int x = Math.max((gameData.screenWidth - total) / 2, 0);
        int base = gameData.scaleByWidth(40) + bottomOffset;
        for (int i = 0; i < cardGroups.size(); i++) {
            ArrayList<CardInfo> group = cardGroups.get(i);
            if (i < groupLabels.size()) {
                TextView label = groupLabels.get(i);
                FrameLayout.LayoutParams labelParams = (FrameLayout.LayoutParams) label.getLayoutParams();
                labelParams.width = cardWidth + overlap * (group.size() - 1);
                labelParams.leftMargin = x;
                // Labels sit above the height of a lifted card, so a selection never covers them.
                labelParams.bottomMargin = base + cardHeight + liftHeight;
                label.setLayoutParams(labelParams);
            }
            for (int j = 0; j < group.size(); j++) {
                CardInfo card = group.get(j);
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) card.getLayoutParams();
                int oldLeft = params.leftMargin;
                params.leftMargin = x;
                // Selected cards sit liftHeight above the base.
                params.bottomMargin = selectedCards.contains(card) ? base + liftHeight : base;
                card.setLayoutParams(params);
                card.setVisibility(View.VISIBLE);
                // Bringing each card to the front in layout order makes later cards draw over
                // earlier ones.
                card.bringToFront();
                // Only cards whose left changed slide, from the old left to the new one over 150
                // ms. The first selected card is never animated.
                if (animate && oldLeft != x && card != (selectedCards.isEmpty() ? null : selectedCards.get(0))) {
                    TranslateAnimation move = new TranslateAnimation(oldLeft - x, 0, 0, 0);
                    move.setDuration(150);
                    card.startAnimation(move);
                }
                // x moves by overlap inside a group and by a full card width after its last card,
                // and the gap is added after each group.
                x += (j == group.size() - 1) ? cardWidth : overlap;
            }
            x += gap;
        }
    }

    void lowerCards() {
        int base = gameData.scaleByWidth(40) + bottomOffset;
        for (int i = 0; i < cardGroups.size(); i++) {
            for (CardInfo card : cardGroups.get(i)) {
                // Selected cards stay lifted.
                if (selectedCards.contains(card)) {
                    continue;
                }
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) card.getLayoutParams();
                params.bottomMargin = base;
                card.setLayoutParams(params);
            }
        }
    }

    void resetCardPositions() {
        refreshCardGroups();
        updateCardLayout(false);
    }

    /**
     * The grouping of the hand is kept with its game id, so a hand dealt again for the same game
     * (a rejoin's SMC) comes back in the same groups.
     */
    void saveCardOrder() {
        JSONArray order = new JSONArray();
        for (int i = 0; i < cardGroups.size(); i++) {
            JSONArray group = new JSONArray();
            for (CardInfo card : cardGroups.get(i)) {
                group.put(card.cardName);
            }
            order.put(group);
        }
        // Kept as gameId, a bar, then the JSON. Game 77 with groups [a,b] and [c] gives
        // 77|[["a","b"],["c"]].
        savedCardOrder = gameId + "|" + order;
    }

    void moveCardBefore(CardInfo moving, CardInfo target) {
        moveCard(moving, target, 0);
    }

    void moveCardAfter(CardInfo moving, CardInfo target) {
        moveCard(moving, target, 1);
    }

    private void moveCard(CardInfo moving, CardInfo target, int offset) {
        // The moving card is removed first, so the target's index is read after the removal. In
        // [a,b,c], moveCardAfter(a, b) removes a to get [b,c], finds b at 0 and inserts a at 1:
        // [b,a,c].
        for (int i = 0; i < cardGroups.size(); i++) {
            cardGroups.get(i).remove(moving);
        }
        for (int i = 0; i < cardGroups.size(); i++) {
            int index = cardGroups.get(i).indexOf(target);
            if (index >= 0) {
                cardGroups.get(i).add(index + offset, moving);
                return;
            }
        }
    }

    /**
     * Groups the selected cards into a new group at the end of the hand.
     */
    void makeGroup(ArrayList<CardInfo> cards) {
        // The cards are copied, so the caller's list can change afterwards.
        ArrayList<CardInfo> group = new ArrayList<>(cards);
        for (int i = 0; i < cardGroups.size(); i++) {
            // Groups left empty are deleted by refreshCardGroups.
            cardGroups.get(i).removeAll(group);
        }
        cardGroups.add(group);
        refreshCardGroups();
        saveCardOrder();
    }

    void addCardToGroup(CardInfo card, CardInfo groupLast) {
        moveCardAfter(card, groupLast);
        refreshCardGroups();
        saveCardOrder();
    }

    void updateGroups(boolean animate) {
        refreshCardGroups();
        updateCardLayout(animate);
    }

    /**
     * Sort: one group per suit, jokers last, each by rank; the server is told when the sort is
     * the suggested step (SORT).
     */
    void sortCards() {
        ArrayList<CardInfo> all = new ArrayList<>();
        for (int i = 0; i < cardGroups.size(); i++) {
            all.addAll(cardGroups.get(i));
        }
        cardGroups.clear();
        // The suit letters in the order of the groups; j comes last.
        String order = "lkcfj";
        for (int s = 0; s < order.length(); s++) {
            ArrayList<CardInfo> group = new ArrayList<>();
            for (CardInfo card : all) {
                if (CardUtils.getSuit(card.cardName).equalsIgnoreCase("" + order.charAt(s))) {
                    int rank = Integer.parseInt(CardUtils.getRank(card.cardName));
                    int at = 0;
                    // Each card goes after all equal ranks, so ties keep their earlier order.
                    // Ranks 5, 3, 5 end as 3, 5, 5, with the two 5s in the order they came.
                    while (at < group.size() && Integer.parseInt(CardUtils.getRank(group.get(at).cardName)) <= rank) {
                        at++;
                    }
                    group.add(at, card);
                }
            }
            if (!group.isEmpty()) {
                cardGroups.add(group);
            }
        }
        selectedCards.clear();
        // A sort requested for later is now done.
        pendingSort = false;
        refreshCardGroups();
        updateCardLayout(true);
        saveCardOrder();
        updateActionButtons();
    }

    int getHandCardCount() {
        return getSelfCardCount();
    }

    void clearSelection() {
        selectedCards.clear();
        lowerCards();
    }

    void resetSelection() {
        resetCardSelection();
        updateActionButtons();
    }

    void onSelectionChanged(ArrayList<CardInfo> selection) {
        updateActionButtons();
    }

    /**
     * Shows the action buttons the state allows: group for two or more selected cards, discard
     * and finish for one card after this turn's pick, drop before the pick.
     */
    void updateActionButtons() {
        if (isStandUp || isWatching) {
            hideActionButtons();
            return;
        }
        // Grouping needs at least two selected cards, on any turn.
        if (selectedCards.size() > 1) {
            enableButton(groupButton);
        } else {
            disableButton(groupButton);
        }
        // Discard and finish both need this turn's pick done and exactly one selected card.
        if (isMyTurn && canDiscard && selectedCards.size() == 1) {
            enableButton(discardButton);
            enableButton(declareButton);
        } else {
            disableButton(discardButton);
            disableButton(declareButton);
        }
        // Drop is offered only before this turn's pick, with at most one card selected.
        if (isMyTurn && canPick && selectedCards.size() <= 1) {
            enableButton(dropButton);
        } else {
            disableButton(dropButton);
        }
        // Sort shows only when allowed and while the hand has cards.
        sortButton.setVisibility(showSortButton && getSelfCardCount() > 0 ? View.VISIBLE : View.INVISIBLE);
        // The discard icon follows the discard button's visibility.
        bindButtonIcon(discardButton, discardButtonIcon);
    }

    void showCardOptions() {
        updateActionButtons();
    }

    void hideCardOptions() {
        cardPreviewLayout.setVisibility(View.INVISIBLE);
    }

    void hideCardHints() {
        hideCardHint();
        hideView(takeCardView);
    }

    void cancelThrowHint() {
        hideCardHint();
    }

    void stopHintAnimation() {
        // Only running animations are cleared, and a null hintCard is skipped.
        if (hintCard != null && hintCard.getAnimation() != null) {
            hintCard.clearAnimation();
        }
        if (hintCardShadow.getAnimation() != null) {
            hintCardShadow.clearAnimation();
        }
    }

    void onCardTouched() {
        lastActionTime = SystemClock.elapsedRealtime();
    }

    void showCardPreview(ImageView preview, String cardName) {
        setCardImage(preview, cardName);
        cardPreviewLayout.setVisibility(View.VISIBLE);
    }

    void setCardSize(int width, int height) {
        cardWidth = gameData.scaleByWidth(width);
        cardHeight = gameData.scaleByWidth(height);
    }

    /**
     * After a release the hand takes no touch until the drop has played out (PlayingTimerTask2
     * unlocks it after delay ms).
     */
    void scheduleDragEnd(int delay) {
        // The earlier drag timer is cancelled, so only the latest release unlocks the hand.
        if (dragTimer != null) {
            dragTimer.cancel();
        }
        dragTimer = new Timer();
        dragTimer.schedule(new PlayingTimerTask2(this), delay);
    }

    void updateDragState(boolean locked) {
        isTouchEnabled = !locked;
        if (locked) {
            isDragging = false;
        }
    }

    boolean isPointInside(View view, int left, int top) {
        // Hidden views never count, so a card cannot be dropped on a slot that is not shown.
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return false;
        }
        int x = gameData.getAbsoluteLeft(view);
        int y = gameData.getAbsoluteTop(view);
        // The card's centre decides. A card at left 100, width 110, is tested at x 155 against the
        // view's bounds.
        int centerX = left + cardWidth / 2;
        int centerY = top + cardHeight / 2;
        return centerX >= x && centerX <= x + view.getWidth() && centerY >= y && centerY <= y + view.getHeight();
    }

    void highlightArea(View area, View highlight) {
        if (highlight != null && area.getVisibility() == View.VISIBLE) {
            highlight.setVisibility(View.VISIBLE);
        }
    }

    void unhighlightArea(View area, View highlight) {
        if (highlight != null) {
            highlight.setVisibility(View.INVISIBLE);
        }
    }

    void showView(View view) {
        if (view != null) {
            view.setVisibility(View.VISIBLE);
            view.bringToFront();
        }
    }

    void hideView(View view) {
        if (view != null) {
            view.setVisibility(View.INVISIBLE);
        }
    }

    // ──────────────────────────────────────────────────────────────
    // Turn actions
    // ──────────────────────────────────────────────────────────────

    /**
     * Asks the server for a card: PFCD for the closed deck, PFOD for the open one. The card itself
     * arrives with the server's PFCD/PFOD.
     */
    void sendPickCard(boolean fromClosedDeck) {
        // canPick is cleared before sending, so a second tap before the server's answer sends
        // nothing.
        if (!isMyTurn || !canPick) {
            return;
        }
        canPick = false;
        hideView(takeCardView);
        CommonData.dataHelper.emit(fromClosedDeck ? "PFCD" : "PFOD", new JSONObject());
    }

    /**
     * A seat took a card from a deck. The local player's card joins the last group; other seats
     * only see a card back fly to them.
     */
    void pickCard(SeatView seat, View deckView, String cardName) {
        try {
            // A pick from the open deck takes the newest open card off for every seat, and the
            // next one or the empty image shows.
            if (deckView == openDeckView && !openCards.isEmpty()) {
                openCards.remove(openCards.size() - 1);
                setOpenDeckCard(openCards.isEmpty() ? "" : openCards.get(openCards.size() - 1));
            }
            CommonData.managerHelper.playCardPick();
            // Only the seated local player gets a real card. A local seat that has stood up gets
            // the card-back flight.
            if (seat != null && seat.seatIndex == mySeatIndex && !isStandUp) {
                CardInfo card = newHandCard(cardName);
                if (cardGroups.isEmpty()) {
                    cardGroups.add(new ArrayList<CardInfo>());
                }
                // The card joins the last group, at the right end of the hand.
                cardGroups.get(cardGroups.size() - 1).add(card);
                refreshCardGroups();
                updateCardLayout(false);
                // Layout has placed the card already, so the slide starts from the deck's screen
                // left and 300 scaled pixels higher and ends where the card sits.
                int dx = gameData.getAbsoluteLeft(deckView) - ((FrameLayout.LayoutParams) card.getLayoutParams()).leftMargin;
                TranslateAnimation move = new TranslateAnimation(dx, 0, -gameData.scaleByWidth(300), 0);
                move.setDuration(300);
                card.startAnimation(move);
                // A pick, here or through keepPickedCard, opens the discard.
                canDiscard = true;
                hideView(takeCardView);
                saveCardOrder();
                updateActionButtons();
            } else if (seat != null) {
                flyCardBack(deckView, seat.getRootView(), null);
            }
        } catch (Exception e) {
            Logger.logException("Playing", "pickCard", e);
        }
    }

    /**
     * A card back moves from one view to another and disappears; cardName, when given, is put on
     * the open deck at the end.
     */
    void flyCardBack(View from, View to, String cardName) {
        ImageView moving = new ImageView(this);
        if (cardName == null) {
            moving.setBackgroundResource(R.drawable.back_card);
        } else {
            setCardImage(moving, cardName);
        }
        // The flying card is half the hand card size, placed at the source's screen position in
        // rootLayout.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(cardWidth / 2, cardHeight / 2);
        params.leftMargin = gameData.getAbsoluteLeft(from);
        params.topMargin = gameData.getAbsoluteTop(from);
        moving.setLayoutParams(params);
        rootLayout.addView(moving);
        TranslateAnimation move = new TranslateAnimation(0, gameData.getAbsoluteLeft(to) - params.leftMargin, 0, gameData.getAbsoluteTop(to) - params.topMargin);
        move.setDuration(400);
        // ViewHideAnimationListener is given the moving view for the end of the 400 ms flight.
        move.setAnimationListener(new ViewHideAnimationListener(this, moving));
        moving.startAnimation(move);
    }

    /**
     * Discards a card of the hand: DSCRD with the card. fromDrag says the card was dropped on the
     * discard area, where it already is, so it does not fly.
     */
    void throwCard(boolean fromDrag, String cardName, CardInfo card) {
        // Outside the turn or before the pick, nothing happens.
        if (!isMyTurn || !canDiscard) {
            return;
        }
        try {
            // The turn flags are cleared before anything else, so a repeated tap stops at the
            // guard.
            isMyTurn = false;
            canDiscard = false;
            cancelTimer(turnTimer);
            removeHandCard(card);
            // The card is put on the open deck locally at once.
            openCards.add(cardName);
            setOpenDeckCard(cardName);
            // A card dropped by drag is already on the deck area, so the fade-in plays only for a
            // button discard.
            if (!fromDrag) {
                YoYo.with(Techniques.FadeIn).duration(200).playOn(openDeckView);
            }
            CommonData.managerHelper.playCardThrow();
            JSONObject data = new JSONObject();
            data.put("card", cardName);
            if (originalGameMode == 4) {
                // a bet raised this turn (bet-up) is raised as the card goes
                data.put("isRaise", tempBet > currentBetValue ? 1 : 0);
            }
            // Only the card, plus isRaise in Bet mode, goes to the server.
            CommonData.dataHelper.emit("DSCRD", data);
            selectedCards.clear();
            refreshCardGroups();
            updateCardLayout(true);
            updateActionButtons();
            hideView(throwCardView);
            saveCardOrder();
        } catch (Exception e) {
            Logger.logException("Playing", "throwCard", e);
        }
    }

    void removeHandCard(CardInfo card) {
        // A null card is ignored.
        if (card == null) {
            return;
        }
        for (int i = 0; i < cardGroups.size(); i++) {
            cardGroups.get(i).remove(card);
        }
        // It leaves the selection too, so a later sendFinish cannot pick it up.
        selectedCards.remove(card);
        if (card.getAnimation() != null) {
            card.clearAnimation();
        }
        myCardsLayout.removeView(card);
    }

    /**
     * DSCRD of another seat and every TUT: the card flies from the seat to the open deck. A card
     * still in the local hand (a time-out discard) leaves the hand.
     */
    void discardCardFromSeat(SeatView seat, String cardName) {
        // For the local seat, the card is removed only while it is still in the hand.
        if (seat != null && seat.seatIndex == mySeatIndex) {
            CardInfo card = getCardInfoFromString(cardName);
            if (card != null) {
                removeHandCard(card);
                refreshCardGroups();
                updateCardLayout(true);
                saveCardOrder();
            }
        }
        openCards.add(cardName);
        // Only other seats get the flight. The local seat's card leaves the hand above without
        // one.
        if (seat != null && seat.seatIndex != mySeatIndex) {
            flyCardBack(seat.getRootView(), openDeckView, cardName);
        }
        setOpenDeckCard(cardName);
        CommonData.managerHelper.playCardThrow();
    }

    void setOpenDeckCard(String cardName) {
        if (cardName == null || cardName.equals("")) {
            // The drawable is cleared, and the empty image is set as background.
            openDeckView.setImageDrawable(null);
            openDeckView.setBackgroundResource(R.drawable.open_deck_empty);
            return;
        }
        setCardImage(openDeckView, cardName);
    }

    void clearOpenDeck() {
        setOpenDeckCard("");
    }

    void onTurnFinished() {
        hideCardOptions();
        hideView(throwCardView);
    }

    /**
     * Drop costs the first-drop points before any pick and the middle-drop points after, at the
     * table's point value.
     */
    String getDropChips() {
        // pickCount 0 uses cardScaleMin. cardScaleMin 20 with pointValue 2 gives 40 before
        // formatting. The product is cast to long, which drops any fraction.
        return NumberFormatUtils.formatCompact((long) ((pickCount == 0 ? gameData.cardScaleMin : gameData.cardScaleMax) * gameData.pointValue));
    }

    void sendDrop() {
        // Sent without a turn check; autoDrop adds one.
        CommonData.dataHelper.emit("DRC", new JSONObject());
        isMyTurn = false;
        hideActionButtons();
    }

    /**
     * Finish: the selected card goes face down on the finish slot and FNS is sent with it.
     */
    void sendFinish() {
        // Needs the turn, the pick done and exactly one selected card.
        if (!isMyTurn || !canDiscard || selectedCards.size() != 1) {
            return;
        }
        try {
            CardInfo card = selectedCards.get(0);
            // The turn ends locally before FNS goes out.
            isFinishSent = true;
            isMyTurn = false;
            canDiscard = false;
            cancelTimer(turnTimer);
            removeHandCard(card);
            // The finish slot shows a card back where the card went.
            finishView.setBackgroundResource(R.drawable.back_card);
            refreshCardGroups();
            updateCardLayout(true);
            hideActionButtons();
            JSONObject data = new JSONObject();
            data.put("card", card.cardName);
            CommonData.dataHelper.emit("FNS", data);
        } catch (Exception e) {
            Logger.logException("Playing", "sendFinish", e);
        }
    }

    /**
     * Declare: the hand as it is grouped, one array of card codes per group (DECL {cards}).
     */
    void sendDeclare() {
        try {
            // Groups go in hand order and cards in group order. Groups [a,b,c] and [d,e,f] give
            // cards [[a,b,c],[d,e,f]].
            JSONArray groups = new JSONArray();
            for (int i = 0; i < cardGroups.size(); i++) {
                JSONArray group = new JSONArray();
                for (CardInfo card : cardGroups.get(i)) {
                    group.put(card.cardName);
                }
                groups.put(group);
            }
            JSONObject data = new JSONObject();
            data.put("cards", groups);
            CommonData.dataHelper.emit("DECL", data);
            // Marked declared and the button disabled, so the button cannot send DECL a second
            // time.
            isDeclared = true;
            disableButton(declareButton);
            cancelTimer(declareTimer);
        } catch (Exception e) {
            Logger.logException("Playing", "sendDeclare", e);
        }
    }

    void setOutTimeSeat(boolean declared, int seatIndex) {
        SeatView seat = getSeatByIndex(seatIndex);
        if (seat != null) {
            seat.resetTimer();
            seat.setSpectating(declared);
        }
    }

    /**
     * FNS: every player has t seconds to declare; the countdown shows in declareLayout.
     */
    void showWinningMsg(int seconds) {
        declareSeconds = seconds;
        // The button reads Declare during the countdown. resetDeclareViews sets it back to Finish.
        declareButton.setText("Declare");
        cancelTimer(declareTimer);
        declareLayout.setVisibility(View.VISIBLE);
        declareLayout.setText(LocalizedStrings.getText(LocalizedStrings.playingData, 17) + " " + seconds);
        declareTimer = new Timer();
        // The first tick comes after one second, since the full count is already shown. With 30
        // seconds the text runs 30, 29 and so on, and it hides on the 30th tick.
        declareTimer.scheduleAtFixedRate(new DeclareTimerTask(this), 1000, 1000);
    }

    void tickDeclareTimer() {
        declareSeconds--;
        // At zero or below the countdown stops and hides. It sends no declare itself.
        if (declareSeconds <= 0) {
            cancelTimer(declareTimer);
            declareLayout.setVisibility(View.INVISIBLE);
            return;
        }
        declareLayout.setText(LocalizedStrings.getText(LocalizedStrings.playingData, 17) + " " + declareSeconds);
    }

    void hideFinishSlot() {
        unhighlightArea(finishView, finishHighlight);
    }

    void hideDeclarePopup() {
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
    }

    void hideDiscardPopup() {
        discardPopup.setVisibility(View.INVISIBLE);
    }

    void hideDropPopup() {
        hideDeclarePopup();
    }

    void showInvalidDeclareMessage(String message) {
        showMessage(message);
    }

    void resetDeclareViews() {
        isDeclared = false;
        isFinishSent = false;
        finishView.setBackgroundResource(R.drawable.finish_slot);
        declareButton.setText("Finish");
        // The button goes back to Finish and stays hidden until a turn enables it.
        disableButton(declareButton);
    }

    void resetDeclareState() {
        resetDeclareViews();
        cancelTimer(declareTimer);
        declareLayout.setVisibility(View.INVISIBLE);
    }

    void showPoolScore(SeatView seat, int points) {
        if (seat != null) {
            seat.setScore(points);
        }
    }

    /**
     * Chips fly between the pot and a seat: toSeat false takes them from the seat to the pot.
     */
    void animateChips(boolean toSeat, SeatView seat, long amount) {
        if (seat == null) {
            return;
        }
        View seatView = seat.getRootView();
        // dx and dy point from the seat to the pot; toSeat reverses them. With the pot at
        // (500,300) and the seat at (100,400), the pot direction is (400,−100) and the seat
        // direction is (−400,100).
        int dx = gameData.getAbsoluteLeft(potView) - gameData.getAbsoluteLeft(seatView);
        int dy = gameData.getAbsoluteTop(potView) - gameData.getAbsoluteTop(seatView);
        seat.animateChips(800, amount, toSeat ? -dx : dx, toSeat ? -dy : dy);
        CommonData.managerHelper.playCoinCollect();
    }

    void showBetRaise(SeatView seat, int bet) {
        // The bet shown becomes the raised value.
        currentBetValue = bet;
        updateBetViews();
        if (seat != null) {
            seat.showChatMessage("\u20b9 " + NumberFormatUtils.formatCompact(bet));
        }
    }

    void updateBetViews() {
        betText.setText(LocalizedStrings.getText(LocalizedStrings.playingData, 49) + " " + NumberFormatUtils.formatCompact(currentBetValue));
    }

    void updateBetButtons() {
        // A raise needs Bet mode, the local turn and room for one more step. Current 100 with
        // scale 50 is allowed at max 150 but not at max 140.
        boolean canRaise = originalGameMode == 4 && isMyTurn && currentBetValue + betScale <= maxBet;
        betUpButton.setVisibility(canRaise ? View.VISIBLE : View.INVISIBLE);
        betDownButton.setVisibility(canRaise ? View.VISIBLE : View.INVISIBLE);
        // tempBet starts at the current bet, so throwCard sees a raise only when it was raised
        // afterwards.
        tempBet = currentBetValue;
    }

    void setImageViewVisible(ImageView view) {
        view.setVisibility(View.VISIBLE);
        YoYo.with(Techniques.Pulse).duration(800).repeat(2).playOn(view);
    }

    void addDrawableImageSpan(SpannableString text, String mark, int drawableId) {
        // Only the first occurrence of mark is replaced. A missing mark or a drawable that does
        // not decode leaves the text as it is.
        int start = text.toString().indexOf(mark);
        if (start < 0) {
            return;
        }
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), drawableId);
        if (bitmap == null) {
            return;
        }
        int size = gameData.scaleByWidth(30);
        // The image is scaled to a square of 30 scaled pixels.
        bitmap = Bitmap.createScaledBitmap(bitmap, size, size, true);
        text.setSpan(new CenteredImageSpan(this, this, bitmap, 0), start, start + mark.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    void SetSpanToTextView(int textSize, SpannableString text) {
        gameData.applyTextStyle(betHintText, textSize);
        betHintText.setText(text);
    }

    void showBetTip() {
        betHintText.setVisibility(View.VISIBLE);
        // The tip fades after 3 s and is hidden by its listener.
        fadeAway(betHintText, new ViewHideAnimationListener(this, betHintText));
    }

    void showBetHintMessage(String message) {
        betHintText.setText(message);
    }

    void runPendingAction() {
        betHintLeft.setVisibility(View.INVISIBLE);
        betHintRight.setVisibility(View.INVISIBLE);
    }

    void showPickGuide() {
        showView(takeCardView);
        YoYo.with(Techniques.Pulse).duration(800).repeat(2).playOn(closedDeckView);
    }

    void showTutorialHint() {
        showView(takeCardView);
    }

    void clearGuideHints() {
        hideView(takeCardView);
        stopHintAnimation();
    }

    void hideGuideArrow() {
        turnArrowView.setVisibility(View.INVISIBLE);
    }

    void trackUserGuideAction(String name, String action, boolean guided) {
        // Sent when the guide is on, or when the caller says the action was guided.
        if (!gameData.guideEnabled && !guided) {
            return;
        }
        TrackingHelper.TrackingData data = new TrackingHelper.TrackingData();
        data.setLabel(gameTypeName);
        data.setOption("game_play");
        data.setAction("user_guide_action");
        data.setName(name);
        data.setDetail1(gameId);
        // detail2 holds the hands played as text.
        data.setDetail2("" + gameData.totalHandsPlayed);
        data.setDetail3(roundSequence);
        data.setDescription(action);
        TrackingHelper.sendTrackEventObject(data.getData());
    }

    // ──────────────────────────────────────────────────────────────
    // Re-pick: after a closed-deck pick the player may keep the card or pay to pick again.
    // ──────────────────────────────────────────────────────────────

    void showRepickOption() {
        repickLayout.setVisibility(View.VISIBLE);
        repickLayout.bringToFront();
        timerStarted = false;
        // Each showing gets a new callback, and the bar starts full at 1000 of 1000.
        turnTimerBar = new PlayingTimerListener(this);
        progressBar.setMax(1000);
        progressBar.setProgress(1000);
    }

    void hideRepickOption() {
        repickLayout.setVisibility(View.INVISIBLE);
        // Dropping the callback marks the re-pick as closed.
        turnTimerBar = null;
    }

    void openBottomCard(ImageView view, String cardName) {
        setCardImage(view, cardName);
    }

    /**
     * Keep: the picked card joins the hand and the turn goes on to the discard.
     */
    void keepPickedCard(String cardName) {
        hideRepickOption();
        isRePick = false;
        // pickCard adds the card to the hand, animates it in and opens the discard.
        pickCard(getSeatByIndex(mySeatIndex), closedDeckView, cardName);
        canDiscard = true;
        updateActionButtons();
    }

    void updateRpButton() {
        // A null tag counts as off, so the first call turns it on. Each call flips it: true
        // becomes false at alpha 0.5, and false becomes true at alpha 1.
        boolean enabled = rpButton.getTag() == null || !((Boolean) rpButton.getTag());
        rpButton.setTag(enabled);
        rpButton.setAlpha(enabled ? 1.0F : 0.5F);
    }

    void showRepickStore() {
        Intent intent = new Intent(this, Store.class);
        // The store opens on tab 2.
        intent.putExtra("tab", 2);
        startActivity(intent);
    }

    // ──────────────────────────────────────────────────────────────
    // Round end
    // ──────────────────────────────────────────────────────────────

    void stopAllAnimations() {
        // Also stops each seat's turn effects, besides the card hint.
        cancelTimer(hintTimer);
        hintTimer = null;
        stopHintAnimation();
        for (int i = 0; i < seats.size(); i++) {
            seats.get(i).stopTurnEffects();
        }
    }

    void hideTurnIndicators() {
        for (int i = 0; i < seats.size(); i++) {
            seats.get(i).resetTimer();
        }
        turnArrowView.setVisibility(View.INVISIBLE);
    }

    void setRoundFinished(boolean finished) {
        // A finished round also ends any local turn.
        isRoundOver = finished;
        isMyTurn = false;
        canPick = false;
        canDiscard = false;
    }

    void hideNotifications() {
        messageText.setVisibility(View.INVISIBLE);
        dealerMessageText.setVisibility(View.INVISIBLE);
        betHintText.setVisibility(View.INVISIBLE);
    }

    /**
     * The reset run after a result: cards, selection and the declare state are cleared for the
     * next deal (PlayingRoundResetTask).
     */
    void clearCards() {
        clearHand(true);
        clearHandViews();
        resetDeclareState();
        // Drop and round-over flags are cleared for the next deal.
        isDropped = false;
        isRoundOver = false;
    }

    /**
     * WD: the seat's result amount shows on its info row; a loss (won false) is shown as it is.
     */
    void showWonLoseImage(boolean won, SeatView seat, long amount) {
        if (seat != null) {
            // The amount animates 40 scaled pixels straight up from the seat.
            seat.animateChips(800, amount, 0, -gameData.scaleByWidth(40));
        }
    }

    void showSeatScorePoints(SeatView seat, int points) {
        showPoolScore(seat, points);
    }

    void refreshScores() {
        chipsText.setText("\u20b9 " + NumberFormatUtils.formatCompact(gameData.chips));
    }

    /**
     * The winner's chips fly from the pot to the seat.
     */
    void showWinAnimation(SeatView seat, String picture, View target, long amount) {
        // toSeat true: the chips move from the pot to the seat.
        animateChips(true, seat, amount);
        if (seat != null) {
            seat.playWinChipAnimation();
        }
    }

    void placeCard(SeatView seat, long chips) {
        if (seat != null) {
            // The seat's balance becomes the new chips, and the pot hides.
            seat.setBalance(chips);
            seat.playWinChipAnimation();
        }
        hidePotView();
    }

    // ──────────────────────────────────────────────────────────────
    // Menu, chat, gifts, offers and popups
    // ──────────────────────────────────────────────────────────────

    @Override
    public void onClick(View view) {
        // A 500 ms throttle on the static lastClickTime, shared by every view using this listener.
        if (SystemClock.elapsedRealtime() - lastClickTime <= 500) {
            return;
        }
        lastClickTime = SystemClock.elapsedRealtime();
        CommonData.managerHelper.playBtnClick();
        if (clickHandler == null) {
            clickHandler = new Handler();
        }
        // Pending click runnables are dropped, so only the newest click is handled.
        clickHandler.removeCallbacksAndMessages(null);
        // Posted, so the action runs after this touch event returns.
        clickHandler.post(new PlayingClickRunnable(this, view));
    }

    void toggleMenu() {
        setMenuVisible(menuLayout.getVisibility() != View.VISIBLE);
    }

    void setMenuVisible(boolean visible) {
        menuLayout.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        // The overlay is GONE while hidden, so it takes neither touches nor space.
        menuOverlay.setVisibility(visible ? View.VISIBLE : View.GONE);
        if (visible) {
            // The overlay comes forward first, then the menu, so the menu sits above it.
            menuOverlay.bringToFront();
            menuLayout.bringToFront();
            // Switch table shows only when allowed and while seated.
            switchTableButton.setVisibility(canSwitchTable && !isStandUp ? View.VISIBLE : View.GONE);
        }
    }

    void setInfoViewVisible(boolean visible) {
        infoView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        if (visible) {
            // The info text fades out after 3 s, and its listener handles the end.
            fadeAway(infoView, new PlayingFadeListener(this));
        }
    }

    /**
     * A short message in the middle of the table, gone after 2.5 s.
     */
    void showMessage(String message) {
        messageText.setText(message);
        messageText.setVisibility(View.VISIBLE);
        messageText.bringToFront();
        if (uiHandler == null) {
            uiHandler = new Handler();
        }
        // Earlier pending hides are removed, so a new message always gets its full 2.5 s.
        uiHandler.removeCallbacksAndMessages(null);
        uiHandler.postDelayed(new PlayingOverlayHideTask(this), 2500);
    }

    void showDealerMessage(String message) {
        dealerMessageText.setText(message);
        dealerMessageText.setVisibility(View.VISIBLE);
        fadeAway(dealerMessageText, new FadeOutListener(this));
    }

    /**
     * The view fades out after 3 s; the listener hides it at the end.
     */
    void fadeAway(View view, Animation.AnimationListener listener) {
        // A running fade is cleared, so the new one starts again from full alpha.
        if (view.getAnimation() != null) {
            view.clearAnimation();
        }
        AlphaAnimation fade = new AlphaAnimation(1.0F, 0.0F);
        // Visible for 3 s, then fading over 0.5 s. Without fillAfter the view comes back at full
        // alpha unless the listener hides it.
        fade.setStartOffset(3000);
        fade.setDuration(500);
        fade.setAnimationListener(listener);
        view.startAnimation(fade);
    }

    void openChat() {
        try {
            JSONArray messages = new JSONArray();
            // Texts 81 to 88 of playingData fill the list; null or empty ones are left out.
            for (int i = 1; i <= 8; i++) {
                String text = LocalizedStrings.getText(LocalizedStrings.playingData, 80 + i);
                if (text != null && !text.equals("")) {
                    messages.put(text);
                }
            }
            chatList.setAdapter(new ChatBoxAdapter(this, messages));
        } catch (Exception e) {
            Logger.logException("Playing", "openChat", e);
        }
        // The chat opens even if the list failed to build.
        chatLayout.setVisibility(View.VISIBLE);
        chatBackground.setVisibility(View.VISIBLE);
        chatBackground.bringToFront();
        chatLayout.bringToFront();
    }

    void hideChat() {
        chatLayout.setVisibility(View.INVISIBLE);
        // GONE, so the background takes no touches while the chat is closed.
        chatBackground.setVisibility(View.GONE);
        hideGiftPanel();
        // The keyboard is hidden along with the chat.
        CommonData.hideKeyboard(this);
    }

    void closeChatBox() {
        hideChat();
    }

    void refreshIdleTimer() {
        lastActionTime = SystemClock.elapsedRealtime();
    }

    void closeOtherPopups() {
        hideChat();
        setMenuVisible(false);
        hideDiscardPopup();
        offerPopup.setVisibility(View.INVISIBLE);
    }

    /**
     * The gift panel for a seat: AGI's gifts and stickers; a tap sends "sendGift" with toSeat.
     */
    void openGiftPanel(int seatIndex) {
        giftTargetSeat = seatIndex;
        GiftItemAdapter adapter = new GiftItemAdapter(this, (byte) 1);
        // The adapter's selectedPosition holds the target seat index.
        adapter.selectedPosition = seatIndex;
        giftList.setAdapter(adapter);
        // Send to all starts unchecked for each opening.
        sendToAllCheckBox.setChecked(false);
        giftLayout.setVisibility(View.VISIBLE);
        giftLayout.bringToFront();
    }

    void hideGiftPanel() {
        giftLayout.setVisibility(View.INVISIBLE);
    }

    /**
     * A gift image flies from the giver's seat to the receiver's, then plays there.
     */
    void showGiftAnimation(SeatView from, SeatView to, String imageUrl, boolean isGif, String giftId) {
        ImageView giftView = new ImageView(this);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(gameData.scaleByWidth(80), gameData.scaleByWidth(80));
        // The gift starts at the giver seat's screen position, at 80 scaled pixels square.
        params.leftMargin = gameData.getAbsoluteLeft(from.getRootView());
        params.topMargin = gameData.getAbsoluteTop(from.getRootView());
        giftView.setLayoutParams(params);
        giftView.setBackgroundResource(R.drawable.gift);
        rootLayout.addView(giftView);
        // Posted, so the move starts on the next pass of the message loop, after the view was
        // added.
        new Handler().post(new ScaleMoveAnimationRunnable(this, to, giftView, giftId, isGif, imageUrl));
    }

    void showShareLoader() {
        gameData.showDefaultLoader();
    }

    void shareGamePlay() {
        new ShareOptionsView(this, rootLayout, eventTracker);
    }

    /**
     * Leaving or standing up: the screen is marked as leaving before the request goes out, so the
     * round timer stops asking for the next deal.
     */
    void prepareLeave() {
        // Leaving is flagged before the loader shows.
        isLeaving = true;
        gameData.showDefaultLoader();
    }

    void showSwitchLoader() {
        isSwitching = true;
        gameData.showDefaultLoader();
    }

    void hideSwitchLoader() {
        isSwitching = false;
        gameData.dismissLoader();
    }

    void hideArtifactTimer() {
        artifactTimerLayout.setVisibility(View.GONE);
    }

    /**
     * DC: the cards discarded this round, newest first, in the discard popup.
     */
    void updateSeatOnDashboard(JSONArray discarded) {
        try {
            // Cards from an earlier opening are removed first.
            discardPopupCards.removeAllViews();
            // Walking the array backwards puts its last card first.
            for (int i = discarded.length() - 1; i >= 0; i--) {
                ImageView card = new ImageView(this);
                card.setLayoutParams(new LinearLayout.LayoutParams(cardWidth / 2, cardHeight / 2));
                setCardImage(card, discarded.getString(i));
                discardPopupCards.addView(card);
            }
            discardPopup.setVisibility(View.VISIBLE);
            discardPopup.bringToFront();
            // Posted, so the popup height is handled after the cards are laid out.
            new Handler().post(new PopupHeightRunnable(this));
        } catch (Exception e) {
            Logger.logException("Playing", "discard history", e);
        }
    }

    void showOfferDialog() {
        // Nothing opens unless showOffer is set.
        if (!showOffer) {
            return;
        }
        // Without a bitmap yet, the popup opens without the image, and onPostExecute fills it in
        // later.
        if (offerBitmap != null) {
            offerImage.setImageBitmap(offerBitmap);
        }
        offerPopup.setVisibility(View.VISIBLE);
        offerPopup.bringToFront();
    }

    void closeOfferPopup() {
        offerPopup.setVisibility(View.INVISIBLE);
    }

    /**
     * Loads the offer image and binds the billing service, which reads the Play price of the
     * offer (BillingServiceConnection, SkuDetailsLoader2).
     */
    class LoadOfferTask extends AsyncTask<String, Void, Bitmap> {
        /**
         * Runs on the AsyncTask's worker thread; UI changes wait for onPostExecute.
         */
        @Override
        protected Bitmap doInBackground(String... params) {
            Bitmap bitmap = null;
            try {
                // An empty URL skips the download, but the billing bind below still runs.
                if (!offerImageUrl.equals("")) {
                    java.io.InputStream in = new java.net.URL(offerImageUrl).openStream();
                    try {
                        bitmap = BitmapFactory.decodeStream(in);
                    } finally {
                        // The stream is closed even when decoding throws.
                        in.close();
                    }
                }
            } catch (Exception e) {
                Logger.logException("Playing", "LoadOfferTask", e);
            }
            try {
                // Binds only while the screen is alive, still listening and not yet bound.
                // bindService is called from the worker thread.
                if (!isFinishing() && eventTracker != null && billingService == null) {
                    serviceConnection = new BillingServiceConnection(new BillingHelper());
                    // The Play Store in-app billing bind action, limited to the Play Store
                    // package.
                    Intent serviceIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
                    serviceIntent.setPackage("com.android.vending");
                    bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE);
                }
            } catch (Exception e) {
                Logger.logException("Playing", "bind billing", e);
            }
            return bitmap;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            // Kept even when null, so showOfferDialog knows no image is ready.
            offerBitmap = bitmap;
            // Shown now only if the popup is already open; otherwise showOfferDialog shows it
            // later.
            if (bitmap != null && offerPopup.getVisibility() == View.VISIBLE) {
                offerImage.setImageBitmap(bitmap);
            }
        }
    }

    /**
     * Carries this screen and a slot for the sku bundle to BillingServiceConnection.
     */
    class BillingHelper {
        final Playing playing = Playing.this;
        Bundle skuBundle;
    }

    /**
     * Callback for the re-pick countdown; showRepickOption installs a PlayingTimerListener for it.
     */
    interface CountdownListener {
        void updateCountdown(float duration, float elapsed, long paused);
    }

    void loadSkuDetails(Bundle bundle) {
        // Runs on a new thread, off the UI thread.
        new Thread(new SkuDetailsLoader2(this, bundle)).start();
    }


    // ──────────────────────────────────────────────────────────────
    // Small steps the split-out helpers call
    // ──────────────────────────────────────────────────────────────

    void refreshTable() {
        resetCardPositions();
        updateActionButtons();
    }

    void refreshSeatViews() {
        for (int i = 0; i < seats.size(); i++) {
            seats.get(i).hideStatusBubble();
            seats.get(i).hideWinnerEffects();
            seats.get(i).setSpectating(false);
        }
    }

    void resetDealScores() {
        for (int i = 0; i < seats.size(); i++) {
            seats.get(i).setScore(0);
        }
    }

    void resetTableState() {
        clearTable();
    }

    void resetDisplay() {
        chipsText.setText("\u20b9 " + NumberFormatUtils.formatCompact(gameData.chips));
    }

    void updateCoinView() {
        coinView.setVisibility(View.VISIBLE);
    }

    void adjustLayout() {
        updateCardLayout(false);
    }

    void animateAmount(TextView view, long amount) {
        CommonData.animateTextCounter(view, 0, amount, 500);
    }

    void selectOption(int option) {
        selectedOption = option;
    }

    void applyChoice() {
        rpButton.setTag(selectedOption == 1);
    }

    void autoDrop() {
        if (isMyTurn) {
            sendDrop();
        }
    }

    void clearAnimatedViews() {
        movingCards.clear();
        moveLayer.setVisibility(View.INVISIBLE);
    }

    void continueGame() {
        updateActionButtons();
    }

    void hidePanel() {
        panel.setVisibility(View.INVISIBLE);
    }

    void onPanelHidden() {
        panel.setVisibility(View.INVISIBLE);
    }

    void showBottomPanel() {
        bottomPanel.setVisibility(View.VISIBLE);
    }

    void hideBottomPanel() {
        bottomPanel.setVisibility(View.INVISIBLE);
    }

    void performAction() {
        // Nothing happens while pendingView is null.
        if (pendingView != null) {
            pendingView.performClick();
        }
    }

    void reconnect() {
        CommonData.dataHelper.connect();
    }

    void updateCallCounter(boolean started) {
        roundStarted = started;
    }

    boolean isTouchOnCard(CardInfo card, boolean edgeRow, int x, int y) {
        int left = gameData.getAbsoluteLeft(card);
        int top = gameData.getAbsoluteTop(card);
        // Cards overlap, so only the left half of a card takes touches unless edgeRow is set. A
        // 110 px card then answers on its first 55 px.
        int width = edgeRow ? card.getWidth() : card.getWidth() / 2;
        return x >= left && x <= left + width && y >= top && y <= top + card.getHeight();
    }

    /**
     * Moves the view vertically from one offset to another over duration ms.
     */
    void slideElement(View view, int from, int to, int duration) {
        // Moves translationY between the two values, leaving the layout position as it is.
        ObjectAnimator slide = ObjectAnimator.ofFloat(view, "translationY", from, to);
        slide.setDuration(duration);
        slide.start();
    }

    /**
     * The view rises by offset scaled pixels and comes back, over duration ms.
     */
    void highlightCard(int duration, View view, int offset, boolean keep) {
        // Half the duration up and half back through one reverse repeat. With keep, fillAfter
        // holds the end state, which is back at rest since the reverse ends there.
        TranslateAnimation lift = new TranslateAnimation(0, 0, 0, -gameData.scaleByWidth(offset));
        lift.setDuration(duration / 2);
        lift.setRepeatCount(1);
        lift.setRepeatMode(Animation.REVERSE);
        lift.setFillAfter(keep);
        view.startAnimation(lift);
    }


    /**
     * One step of a card moving from one view onto another.
     */
    void stepAnimation(View from, View to) {
        // The move covers the screen distance between the two views. Without fillAfter the view
        // returns to its place after 200 ms.
        TranslateAnimation move = new TranslateAnimation(0, gameData.getAbsoluteLeft(to) - gameData.getAbsoluteLeft(from),
                0, gameData.getAbsoluteTop(to) - gameData.getAbsoluteTop(from));
        move.setDuration(200);
        from.startAnimation(move);
    }

    /**
     * The prize banner has played; the seat's chips count up to the won amount.
     */
    void onPrizeAnimationFinished(SeatView seat, long amount) {
        // The seat's chip text counts up from 0 to the amount over 500 ms.
        animateAmount(seat.getChipsText(), amount);
    }

    // ──────────────────────────────────────────────────────────────
    // Purchases (BillingActivity)
    // ──────────────────────────────────────────────────────────────

    @Override
    public String getBase64Key() {
        // The key is read from a string resource.
        return getResources().getString(R.string.base64);
    }

    @Override
    public PurchaseListener getPurchaseListener() {
        // This screen answers its own purchase callbacks.
        return this;
    }

    @Override
    public void onExpectPurchaseResponse(Purchase purchase) {
        // The loader shows before the success event goes out, and onOperationFinished dismisses
        // it.
        gameData.showDefaultLoader();
        EventSender.sendSuccessInApp(gameData, purchase);
    }

    @Override
    public void onPurchaseFailed(IabResult result, Purchase info) {
        // A failed purchase shows PaymentFailDialog with a null second argument.
        new PaymentFailDialog(this, null).show();
    }

    @Override
    public void onOperationFinished() {
        gameData.dismissLoader();
    }

    @Override
    public void onSetupStarting() {
    }

    @Override
    public void onResultError(IabResult result) {
    }

    @Override
    public void onErrorWithRetry(IabResult result, boolean isSubscription) {
    }

    @Override
    public void onInventoryResult(IabResult result, Inventory inventory, boolean appStartup) {
    }

    @Override
    public void onPurchaseFinished(IabResult result, Purchase info) {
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
}
