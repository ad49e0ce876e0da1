package com.ixvinor.rummygamesunnyleone.code;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixvinor.rummygamesunnyleone.R;
import com.ixvinor.rummygamesunnyleone.game_utils.CardInfo;
import com.ixvinor.rummygamesunnyleone.game_utils.CardUtils;
import com.ixvinor.rummygamesunnyleone.game_utils.CommonData;
import com.ixvinor.rummygamesunnyleone.game_utils.ConfigHolder;
import com.ixvinor.rummygamesunnyleone.game_utils.GlobalAlertDialog;
import com.ixvinor.rummygamesunnyleone.game_utils.ImageUtils;
import com.ixvinor.rummygamesunnyleone.game_utils.LocalizedStrings;
import com.ixvinor.rummygamesunnyleone.game_utils.Logger;
import com.ixvinor.rummygamesunnyleone.game_utils.NumberFormatUtils;
import com.ixvinor.rummygamesunnyleone.game_utils.PrefData;
import com.ixvinor.rummygamesunnyleone.game_utils.ScoredJsonData;
import com.ixvinor.rummygamesunnyleone.game_utils.SeatView;
import com.ixvinor.rummygamesunnyleone.game_utils.SequencePlayer;

import app.api.EventTracker;
import app.dialog.DealerChangeDialog;
import app.dialog.GiftOutOfChipDialog;
import app.dialog.MeetSunnyQuestDialog;
import app.dialog.OutOfChipsDialog;
import app.dialog.QualifiedDialog;
import app.dialog.SettingsDialog;
import app.dialog.TableScreen;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Timer;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Classic rummy on one device: the player (seat 0) against four bots (seats 1 to 4). There is no
 * server. The local engine sends the table events a server would send (GTI, SDS, SDC, UTS,
 * PFCD/PFOD, DSCRD, FNS, DECL, INDECL, DRC, WD) through eventListener, and PlayingRoundDialogHost
 * handles them as it would handle the server's. Cards are "suit-rank-deck" codes such as
 * "c-5-1"; two packs and two printed jokers make 106 cards.
 */
public class PlayingOffline extends Activity implements View.OnTouchListener {
    /**
     * The local event bus: every engine event goes through here to the dispatcher. Null while the
     * screen is closed.
     */
    public static EventTracker eventListener;
    /**
     * This screen while it is open; SocketManager compares its context with it.
     */
    public static Context offlineContext;
    static long lastClickTime, lastActionTime, lastTouchTime, touchBlockedUntil;

    CommonData commonData;
    Handler handler, clickHandler, dealHandler, questHandler;
    Timer timer, roundTimer, declareTimer, countdownTimer, hintTimer, longPressTimer, sortTimer;
    Timer pendingTimer, repeatTimer, animTimer, scheduler;
    private final View.OnTouchListener cardTouchListener = new CardTouchListener(this);
    private final View.OnClickListener menuClickListener = new PlayingOfflineClickListener(this);
    private final View.OnClickListener deckClickListener = new PlayingOfflineClickListener2(this);
    private final View.OnClickListener tableClickListener = new OfflineClickListener(this);
    private final View.OnClickListener groupClickListener = new OfflineClickListener2(this);
    private final Runnable turnRunnable = new PlayingOfflineTurnRunnable(this);

    // ── engine ──
    /**
     * The pack in suit and rank order; the sort button also reads the single cards in this order.
     */
    String[] allCards;
    ArrayList<String> deck = new ArrayList<>();
    ArrayList<String> openDeck = new ArrayList<>();
    String wildCard = "";
    /**
     * The bots' hands, seats 1 to 4, as card groups.
     */
    ArrayList<ArrayList<CardInfo>> hand1 = new ArrayList<>(), hand2 = new ArrayList<>();
    ArrayList<ArrayList<CardInfo>> hand3 = new ArrayList<>(), hand4 = new ArrayList<>();
    ArrayList<Integer> activePlayers = new ArrayList<>();
    ArrayList<Integer> pendingPlayers = new ArrayList<>();
    ArrayList<Integer> seatValues = new ArrayList<>();
    ArrayList<ScoredJsonData> declaredList = new ArrayList<>();
    ArrayList<ScoredJsonData> invalidDeclared = new ArrayList<>();
    ArrayList<SeatView> seats = new ArrayList<>();
    int lastDealer = -1, lastTurner = -1, mySeat = 0;
    boolean pickFromOpenDeck;
    JSONObject tableData = new JSONObject();

    // ── round state ──
    int turnTimeout, phase, countdownSec, gameMode = 1, variant = 1, pickCount;
    int roundSeconds, roundCount, timerValue, remainingSeconds;
    String roundStatus = "", gameType = "classic";
    long potValue, betAmount, minBet, maxBet, betStep;
    boolean pendingFlag, standingUp, watchMode, isMyTurn, canTakeCard, canThrowCard, pickedFlag;
    boolean invalidDeclare, dialogOpen, resultPending, autoShowFlag, isGameOver, isPaused, roundOver;
    boolean isBasketOpened, isTimerDone, delayOver, cardsReady, finishEventSent, isRoundStarted;
    Runnable turnTask, reminderTask, timeoutTask, autoTask, declareTask;
    long timeoutDelay, autoDelay;

    // ── my hand ──
    ArrayList<ArrayList<CardInfo>> cardGroups = new ArrayList<>();
    ArrayList<CardInfo> selectedCards = new ArrayList<>();
    ArrayList<TextView> groupCountLabels = new ArrayList<>();
    CardInfo selectedCard, discardedCard, hintCard;
    int cardWidth, cardHeight, bottomOffset, selectedCardHeight, cardHitWidth, selectedGroupIndex;
    int touchStartX, touchStartY, touchOffsetX, touchOffsetY, cardStartX, cardStartY;
    int dragLeft, dragTop, dragBottom, dragX, dragY;
    boolean touchEnabled = true, isDragging, isTouching, overDiscardSlot, overFinishSlot;
    /**
     * Flying card backs of the deal, one per dealt card.
     */
    ImageView[] dealCards = new ImageView[65];

    // ── views ──
    ConstraintLayout rootLayout;
    FrameLayout cardLayout;
    ImageView tableView, closeDeckView, openDeckView, jokerCard, closeDeckGlow, openDeckGlow;
    ImageView discardSlot, discardSlotHighlight, finishSlot, finishSlotHighlight, takeCardView;
    ImageView turnImage, turnArrow, cardsView, actionRow, bottomBar, dealInfoView, standUpView, hintView;
    ImageView groupButton, sortButton, dropButton, finishButton, declareButton, menuButton;
    ImageView countdownView, potView, artifactView, dealerAvatar, totalChipView, overlayView;
    TextView timerText, potText, chipsText, artifactTimerText, nrcText1, nrcText2, cardPreview;
    ProgressBar countdownProgress;
    LinearLayout menuLayout;
    final ArrayList<Button> menuButtons = new ArrayList<>();
    CheckBox allCheckbox;
    SeatView giftView;

    // ── dialogs ──
    GlobalAlertDialog alertDialog;
    Dialog popupDialog;
    TableScreen openBasketDialog;
    MeetSunnyQuestDialog questDialog;
    GiftOutOfChipDialog giftDialog;
    OutOfChipsDialog outOfChipsDialog;
    DealerChangeDialog dealerDialog;
    QualifiedDialog qualifiedDialog;
    SettingsDialog settingsDialog;
    SequencePlayer sequencePlayer;

    /**
     * Dialogs go before super.finish, then this screen's listener is removed and the dashboard's
     * listener is put back, so server events still have a receiver. Pending engine work is dropped
     * with the handler's callbacks and the timers.
     */
    @Override
    public void finish() {
        try {
            commonData.dismissDialogsFor(this);
            super.finish();

            commonData.removeListener(eventListener);
            eventListener = null;
            offlineContext = null;

            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
            }
            if (dealHandler != null) {
                dealHandler.removeCallbacksAndMessages(null);
            }
            cancelTimer(this, timer);
            cancelTimer(this, roundTimer);
            cancelTimer(this, declareTimer);
            cancelTimer(this, countdownTimer);
            cancelTimer(this, hintTimer);
            cancelTimer(this, sortTimer);

            if (Dashboard.appContext != null) {
                commonData.addListener(Dashboard.eventTracker, Dashboard.appContext);
            }

            Logger.logError("PlayingOffline", "finish called..................!");
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // Back presses share the 800 ms window with onTouch through CommonData.lastTime.
        if (SystemClock.elapsedRealtime() - CommonData.lastTime <= 800L) {
            return;
        }
        toggleMenu(true);
        CommonData.lastTime = SystemClock.elapsedRealtime();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        CommonData.setFullScreen(PlayingOffline.this);

        setContentView(R.layout.playing_offline_screen);
        Logger.logError("PlayingOffline", "ONCREATE CALLED........!");

        // commonData must exist before findViews, which scales every view through it.
        commonData = CommonData.getInstance(this);
        offlineContext = this;
        eventListener = new OfflineEventListener(this);
        handler = new Handler();

        findViews();
        layoutTable();
        initPlayMenu();
        allCards = buildPack();

        commonData.addListener(eventListener, PlayingOffline.this);

        // The table opens the way a server opens one: GTI with the five seats.
        try {
            eventListener.onEvent("GTI", buildTableInfo().toString());
        } catch (Exception e) {
            Logger.logException("PlayingOffline", "GTI", e);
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
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Input is ignored for about 1.1 s after resuming, as on the other tables.
        CommonData.lastTime = SystemClock.elapsedRealtime() + 300;
        if (eventListener != null) {
            commonData.addListener(eventListener, PlayingOffline.this);
        }
    }

    /**
     * Sort and drop buttons: press and release animate the button; a release inside it runs the
     * click on the handler. Touches are blocked while a finished card flies to the finish slot.
     */
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        try {
            if (SystemClock.elapsedRealtime() - CommonData.lastTime <= 800L || SystemClock.elapsedRealtime() < touchBlockedUntil) {
                return false;
            }

            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                commonData.animateButtonPress(view);
            } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                commonData.animateTouchUp(view);
                CommonData.lastTime = SystemClock.elapsedRealtime();
                CommonData.managerHelper.playBtnClick();

                if (motionEvent.getX() < 0 || motionEvent.getY() < 0 || motionEvent.getX() > view.getWidth() || motionEvent.getY() > view.getHeight()) {
                    return true;
                }
                if (clickHandler == null) {
                    clickHandler = new Handler();
                }
                clickHandler.removeCallbacksAndMessages(null);
                clickHandler.post(new OfflineClickRunnable(this, view));
            }
        } catch (Exception e) {
            Logger.logException("PlayingOffline", "Exception ", e);
        }
        return true;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        CommonData.init(this);
    }

    private void findViews() {
        rootLayout = (ConstraintLayout) findViewById(R.id.clOfflineRoot);
        tableView = (ImageView) findViewById(R.id.ivOfflineTable);
        cardLayout = (FrameLayout) findViewById(R.id.frmOfflineCards);

        closeDeckView = (ImageView) findViewById(R.id.ivOfflineCloseDeck);
        openDeckView = (ImageView) findViewById(R.id.ivOfflineOpenDeck);
        jokerCard = (ImageView) findViewById(R.id.ivOfflineJoker);
        closeDeckGlow = (ImageView) findViewById(R.id.ivOfflineCloseGlow);
        openDeckGlow = (ImageView) findViewById(R.id.ivOfflineOpenGlow);
        discardSlot = (ImageView) findViewById(R.id.ivOfflineDiscardSlot);
        discardSlotHighlight = (ImageView) findViewById(R.id.ivOfflineDiscardGlow);
        finishSlot = (ImageView) findViewById(R.id.ivOfflineFinishSlot);
        finishSlotHighlight = (ImageView) findViewById(R.id.ivOfflineFinishGlow);
        takeCardView = (ImageView) findViewById(R.id.ivOfflineTakeCard);

        turnImage = (ImageView) findViewById(R.id.ivOfflineTurn);
        turnArrow = (ImageView) findViewById(R.id.ivOfflineTurnArrow);
        cardsView = (ImageView) findViewById(R.id.ivOfflineCards);
        actionRow = (ImageView) findViewById(R.id.ivOfflineActionRow);
        bottomBar = (ImageView) findViewById(R.id.ivOfflineBottomBar);
        dealInfoView = (ImageView) findViewById(R.id.ivOfflineDealInfo);
        standUpView = (ImageView) findViewById(R.id.ivOfflineStandUp);
        hintView = (ImageView) findViewById(R.id.ivOfflineHint);

        groupButton = (ImageView) findViewById(R.id.btnOfflineGroup);
        sortButton = (ImageView) findViewById(R.id.btnOfflineSort);
        dropButton = (ImageView) findViewById(R.id.btnOfflineDrop);
        finishButton = (ImageView) findViewById(R.id.btnOfflineFinish);
        declareButton = (ImageView) findViewById(R.id.btnOfflineDeclare);
        menuButton = (ImageView) findViewById(R.id.btnOfflineMenu);
        menuLayout = (LinearLayout) findViewById(R.id.llOfflineMenu);

        timerText = (TextView) findViewById(R.id.tvOfflineTimer);
        countdownView = (ImageView) findViewById(R.id.ivOfflineCountdown);
        countdownProgress = (ProgressBar) findViewById(R.id.pbOfflineCountdown);

        int[] seatIds = {R.id.frmOfflineSeat0, R.id.frmOfflineSeat1, R.id.frmOfflineSeat2, R.id.frmOfflineSeat3, R.id.frmOfflineSeat4};
        // Seat 0 is the player's own (layout 1); 1 and 4 sit at the sides (3), 2 and 3 at the top (2).
        byte[] seatLayouts = {1, 3, 2, 2, 3};
        seats.clear();
        for (int i = 0; i < seatIds.length; i++) {
            SeatView seat = new SeatView(this, (FrameLayout) findViewById(seatIds[i]), seatLayouts[i]);
            seat.setSeatIndex(i);
            seats.add(seat);
        }
        seats.get(4).applyRightSideLayout();

        closeDeckView.setOnClickListener(deckClickListener);
        openDeckView.setOnClickListener(deckClickListener);
        groupButton.setOnClickListener(tableClickListener);
        finishButton.setOnClickListener(tableClickListener);
        declareButton.setOnClickListener(tableClickListener);
        discardSlot.setOnClickListener(tableClickListener);
        menuButton.setOnClickListener(menuClickListener);
        menuLayout.setOnClickListener(menuClickListener);
        sortButton.setOnTouchListener(this);
        dropButton.setOnTouchListener(this);
    }

    /**
     * Places the views on the 1280 x 720 design grid, scaled by width.
     */
    private void layoutTable() {
        placeView(tableView, 0, 0, 1280, 720);
        placeView(findViewById(R.id.frmOfflineSeat0), 20, 360, ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        placeView(findViewById(R.id.frmOfflineSeat1), 20, 110, ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        placeView(findViewById(R.id.frmOfflineSeat2), 330, 0, ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        placeView(findViewById(R.id.frmOfflineSeat3), 760, 0, ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        placeView(findViewById(R.id.frmOfflineSeat4), 1070, 110, ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);

        placeView(jokerCard, 470, 250, 90, 120);
        placeView(closeDeckGlow, 505, 240, 110, 140);
        placeView(closeDeckView, 515, 250, 90, 120);
        placeView(openDeckGlow, 635, 240, 110, 140);
        placeView(openDeckView, 645, 250, 90, 120);
        placeView(discardSlot, 645, 250, 90, 120);
        placeView(discardSlotHighlight, 635, 240, 110, 140);
        placeView(finishSlotHighlight, 765, 240, 110, 140);
        placeView(finishSlot, 775, 250, 90, 120);
        placeView(takeCardView, 530, 190, 60, 60);
        placeView(turnImage, 590, 390, 100, 40);
        placeView(turnArrow, 610, 190, 60, 60);
        placeView(hintView, 0, 0, 50, 50);
        placeView(timerText, 340, 160, 600, 60);
        placeView(countdownView, 440, 390, 400, 30);
        placeView(countdownProgress, 450, 398, 380, 14);

        placeView(dropButton, 1100, 330, 150, 50);
        placeView(sortButton, 1100, 390, 150, 60);
        placeView(finishButton, 920, 250, 150, 60);
        placeView(groupButton, 560, 420, 150, 60);
        placeView(declareButton, 560, 330, 160, 60);
        placeView(menuButton, 1200, 10, 70, 66);
        placeView(menuLayout, 960, 80, ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);

        commonData.applyTextStyle(timerText, 26);
        setCardSize(110, 150);
        selectedCardHeight = commonData.scaleByWidth(30);
        cardHitWidth = commonData.scaleByWidth(30);
    }

    private void placeView(View view, int left, int top, int width, int height) {
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) view.getLayoutParams();
        params.leftMargin = commonData.scaleByWidth(left);
        params.topMargin = commonData.scaleByWidth(top);
        params.width = width > 0 ? commonData.scaleByWidth(width) : width;
        params.height = height > 0 ? commonData.scaleByWidth(height) : height;
        view.setLayoutParams(params);
    }

    /**
     * The menu buttons carry their action as a tag, read by OfflineClickRunnable4.
     */
    private void initPlayMenu() {
        menuButtons.clear();

        ArrayList<String> tagList = new ArrayList<>(Arrays.asList("Back to lobby", "Switch Table", "Stand Up", "Settings", "Help"));
        ArrayList<String> titleList = new ArrayList<>(Arrays.asList(LocalizedStrings.getText(LocalizedStrings.backMenuData, 1),
                LocalizedStrings.getText(LocalizedStrings.backMenuData, 3),
                LocalizedStrings.getText(LocalizedStrings.backMenuData, 4),
                LocalizedStrings.getText(LocalizedStrings.backMenuData, 5),
                LocalizedStrings.getText(LocalizedStrings.backMenuData, 6)));

        for (int i = 0; i < tagList.size(); i++) {
            Button button = new Button(this);
            button.setBackgroundResource(R.drawable.play_menu_button);
            button.setTextColor(Color.WHITE);
            // An untranslated title falls back to the tag, so no button is left blank.
            button.setText(titleList.get(i).equals("") ? tagList.get(i) : titleList.get(i));
            button.setTag(tagList.get(i));
            commonData.applyTextStyle(button, 15);
            button.setOnClickListener(menuClickListener);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(commonData.scaleByWidth(250), commonData.scaleByWidth(70));
            params.topMargin = commonData.scaleByWidth(10);
            button.setLayoutParams(params);

            menuLayout.addView(button);
            menuButtons.add(button);
        }
    }

    /**
     * Opens the menu (only when asked from the menu button) or closes it when it is open.
     */
    void toggleMenu(boolean show) {
        if (menuLayout.getVisibility() == View.VISIBLE) {
            menuLayout.setVisibility(View.GONE);
        } else if (show) {
            menuLayout.bringToFront();
            ScaleAnimation scale = new ScaleAnimation(0.4f, 1.0f, 0.4f, 1.0f, ScaleAnimation.RELATIVE_TO_SELF, 1.0f, ScaleAnimation.RELATIVE_TO_SELF, 0.0f);
            scale.setDuration(150);
            menuLayout.startAnimation(scale);
            menuLayout.setVisibility(View.VISIBLE);
        }
    }
}
