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
    Timer pendingTimer, repeatTimer, animTimer, scheduler, uiTimer;
    private final CardTouchListener cardTouchListener = new CardTouchListener(this);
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
    public String wildCard = "";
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
    boolean shouldLeaveTable;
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
    ImageView countdownView, potView, artifactView, dealerAvatar, totalChipView, overlayView, dealCardView;
    TextView timerText, potText, chipsText, artifactTimerText, nrcText1, nrcText2, cardPreview;
    ProgressBar countdownProgress;
    LinearLayout menuLayout;
    final ArrayList<Button> menuButtons = new ArrayList<>();
    /**
     * Controls of the online table (bets, chat, gifts, popups) that this table does not have; they
     * stay null.
     */
    View disabledButton, disabledIcon, addChipsButton, storeButton, artPopupButton, statusButton;
    View switchTableButton, helpButton, helpText, scoreBoard, exitButton;
    View firstButton, secondButton, checkLayout, closeButton, popupView;
    ImageView betPlusButton, betMinusButton, betAnimView, discardedPopup;
    TextView betText;
    View.OnClickListener betClickListener;
    CheckBox allCheckbox;
    View giftView, stepSource, stepTarget, frameView, chatToggle, chatClose, chatOpen, chatSendButton;
    TextView chatInput, notificationBadge;
    ImageView bottomView;
    SeatView lastSeat;
    int frameIndex;
    int[] frameResIds;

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
        lastTouchTime = 0;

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
            handler.post(new OfflineRefreshRunnable(this));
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
        placeView(findViewById(R.id.frmOfflineSeat0), 20, 320, ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        placeView(findViewById(R.id.frmOfflineSeat1), 20, 110, ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        placeView(findViewById(R.id.frmOfflineSeat2), 330, 0, ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        placeView(findViewById(R.id.frmOfflineSeat3), 760, 0, ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        placeView(findViewById(R.id.frmOfflineSeat4), 1070, 110, ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);

        placeView(jokerCard, 470, 250, 90, 120);
        placeView(closeDeckGlow, 505, 240, 110, 140);
        placeView(closeDeckView, 515, 250, 90, 120);
        placeView(openDeckGlow, 635, 240, 110, 140);
        placeView(openDeckView, 645, 250, 90, 120);
        placeView(discardSlot, 905, 250, 90, 120);
        placeView(discardSlotHighlight, 895, 240, 110, 140);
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
        placeView(finishButton, 1100, 260, 150, 60);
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

    // ──────────────────────────────────────────────────────────────
    // Engine: pack, seats, scoring and the bots
    // ──────────────────────────────────────────────────────────────

    /**
     * Two packs of 52 and one printed joker per pack, in suit and rank order.
     */
    String[] buildPack() {
        ArrayList<String> pack = new ArrayList<>();
        for (String suit : new String[]{"c", "f", "k", "l"}) {
            for (int rank = 1; rank <= 13; rank++) {
                pack.add(suit + "-" + rank + "-0");
                pack.add(suit + "-" + rank + "-1");
            }
        }
        pack.add("j-1-0");
        pack.add("j-1-1");
        return pack.toArray(new String[0]);
    }

    /**
     * The GTI payload: my seat and the five players, the bots named by seat.
     */
    JSONObject buildTableInfo() throws Exception {
        JSONArray players = new JSONArray();
        for (int i = 0; i < seats.size(); i++) {
            JSONObject player = new JSONObject();
            player.put("si", i);
            player.put("uid", i == mySeat ? PrefData.getSavedUserId() : "bot" + i);
            player.put("un", i == mySeat ? PrefData.getUserName() : "Bot " + i);
            player.put("pp", "");
            player.put("chips", commonData.chips);
            players.put(player);
        }
        JSONObject table = new JSONObject();
        table.put("pi", players);
        table.put("tst", "");

        JSONObject info = new JSONObject();
        info.put("si", mySeat);
        info.put("data", table);
        return info;
    }

    static void applyGameInit(PlayingOffline offline, JSONObject data) throws Exception {
        offline.mySeat = data.getInt("si");
    }

    /**
     * Seats the players of "pi"; every seated player is active.
     */
    static void applyGameData(PlayingOffline offline, JSONObject tableData) throws Exception {
        offline.tableData = tableData;
        offline.activePlayers.clear();
        offline.seatValues.clear();

        JSONArray players = tableData.getJSONArray("pi");
        for (int i = 0; i < players.length(); i++) {
            JSONObject player = players.getJSONObject(i);
            int si = player.getInt("si");
            SeatView seat = getSeat(offline, si);
            seat.occupySeat(player.getString("pp"));
            seat.setSelf(player.getString("uid"));
            seat.setPlayerName(player.getString("un"));
            seat.setBalance(player.getLong("chips"));
            seat.showName();

            offline.activePlayers.add(si);
            offline.seatValues.add(si);
        }
    }

    static SeatView getSeat(PlayingOffline offline, int seat) {
        return offline.seats.get(seat);
    }

    /**
     * The hand of a bot seat, 1 to 4.
     */
    ArrayList<ArrayList<CardInfo>> getHand(int seat) {
        if (seat == 1) {
            return hand1;
        } else if (seat == 2) {
            return hand2;
        } else if (seat == 3) {
            return hand3;
        }
        return hand4;
    }

    static ArrayList<String> cardNames(ArrayList<ArrayList<CardInfo>> groups) {
        ArrayList<String> names = new ArrayList<>();
        for (int i = 0; i < groups.size(); i++) {
            for (int j = 0; j < groups.get(i).size(); j++) {
                names.add(groups.get(i).get(j).cardName);
            }
        }
        return names;
    }

    /**
     * Removes the first card of that name from the groups.
     */
    void removeCard(ArrayList<ArrayList<CardInfo>> groups, String card) {
        for (int i = 0; i < groups.size(); i++) {
            for (int j = 0; j < groups.get(i).size(); j++) {
                if (groups.get(i).get(j).cardName.equals(card)) {
                    groups.get(i).remove(j);
                    return;
                }
            }
        }
    }

    /**
     * Printed jokers and every card of the wild card's rank.
     */
    boolean isJoker(String card) {
        if (CardUtils.getSuit(card).equalsIgnoreCase("j")) {
            return true;
        }
        return !wildCard.equals("") && !CardUtils.getSuit(wildCard).equalsIgnoreCase("j") && CardUtils.getRank(card).equals(CardUtils.getRank(wildCard));
    }

    /**
     * Ace, king, queen and jack count 10, other cards their rank, jokers 0.
     */
    int cardPoints(String card) {
        if (isJoker(card)) {
            return 0;
        }
        int rank = Integer.parseInt(CardUtils.getRank(card));
        return rank == 1 || rank > 10 ? 10 : rank;
    }

    int getCardPoints(ArrayList cards) {
        int points = 0;
        for (Object card : cards) {
            points += cardPoints((String) card);
        }
        return points;
    }

    /**
     * One suit, distinct ranks, and the gaps between them no more than the jokers. The ace is tried
     * low (1) and high (14).
     */
    private boolean isRun(ArrayList<String> cards, int jokers) {
        if (cards.isEmpty()) {
            return true;
        }
        String suit = CardUtils.getSuit(cards.get(0));
        if (suit.equalsIgnoreCase("j")) {
            return false;
        }
        for (int high = 0; high < 2; high++) {
            ArrayList<Integer> ranks = new ArrayList<>();
            boolean ok = true;
            for (String card : cards) {
                int rank = Integer.parseInt(CardUtils.getRank(card));
                if (high == 1 && rank == 1) {
                    rank = 14;
                }
                if (!CardUtils.getSuit(card).equals(suit) || ranks.contains(rank)) {
                    ok = false;
                    break;
                }
                ranks.add(rank);
            }
            if (ok) {
                int min = 14, max = 1;
                for (int rank : ranks) {
                    min = Math.min(min, rank);
                    max = Math.max(max, rank);
                }
                if ((max - min + 1) - ranks.size() <= jokers) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * "Pure Sequence", "Impure Sequence", "Set" or "Invalid" for a group of three or more cards.
     * A pure sequence uses every card at face value; the others may fill gaps with jokers.
     */
    String groupType(ArrayList<String> cards) {
        if (cards.size() < 3) {
            return "Invalid";
        }
        if (isRun(cards, 0)) {
            return "Pure Sequence";
        }
        ArrayList<String> real = new ArrayList<>();
        for (String card : cards) {
            if (!isJoker(card)) {
                real.add(card);
            }
        }
        int jokers = cards.size() - real.size();
        if (isRun(real, jokers)) {
            return "Impure Sequence";
        }
        if (cards.size() <= 4) {
            ArrayList<String> suits = new ArrayList<>();
            boolean set = true;
            for (String card : real) {
                if (!CardUtils.getRank(card).equals(CardUtils.getRank(real.get(0))) || suits.contains(CardUtils.getSuit(card))) {
                    set = false;
                    break;
                }
                suits.add(CardUtils.getSuit(card));
            }
            if (set) {
                return "Set";
            }
        }
        return "Invalid";
    }

    /**
     * Points of a hand split into groups: 0 for a valid show (every card grouped, two sequences,
     * one of them pure). Without a pure sequence every card counts; with a pure sequence but no
     * second sequence every card outside the pure ones counts; otherwise the ungrouped cards count.
     * At most 80.
     */
    int scoreGroups(ArrayList<ArrayList<String>> pure, ArrayList<ArrayList<String>> impure, ArrayList<String> dead, ArrayList<String> all) {
        int points;
        if (pure.isEmpty()) {
            points = getCardPoints(all);
        } else if (pure.size() + impure.size() < 2) {
            ArrayList<String> rest = new ArrayList<>(all);
            for (ArrayList<String> group : pure) {
                rest.removeAll(group);
            }
            points = getCardPoints(rest);
        } else {
            points = getCardPoints(dead);
        }
        return Math.min(points, 80);
    }

    /**
     * Points of a bot hand as CardUtils groups it.
     */
    int handScore(ArrayList<String> cards) {
        ArrayList found = CardUtils.findGroups(cards, wildCard);
        ArrayList<String> dead = (ArrayList<String>) ((ArrayList) found.get(3)).get(0);
        return scoreGroups((ArrayList<ArrayList<String>>) found.get(0), (ArrayList<ArrayList<String>>) found.get(1), dead, cards);
    }

    /**
     * A bot's choice after its pick: label is the card whose discard leaves the lowest points
     * (on a tie the higher card goes), and enabled stays true while the rest cannot be shown, so
     * the bot plays on. A hand of 13 has nothing to discard and plays on.
     */
    static ConfigHolder evaluateHand(PlayingOffline offline, ArrayList<ArrayList<CardInfo>> hand) {
        ConfigHolder result = new ConfigHolder();
        result.enabled = true;
        ArrayList<String> cards = cardNames(hand);
        if (cards.size() < 14) {
            return result;
        }
        int bestScore = Integer.MAX_VALUE;
        for (String card : cards) {
            ArrayList<String> rest = new ArrayList<>(cards);
            rest.remove(card);
            int score = offline.handScore(rest);
            if (score < bestScore || (score == bestScore && offline.cardPoints(card) > offline.cardPoints(result.label))) {
                bestScore = score;
                result.label = card;
            }
        }
        result.enabled = bestScore != 0;
        Logger.logError("PlayingOffline", "Hand " + cards + " discard " + result.label + " leaves " + bestScore);
        return result;
    }

    /**
     * True when a bot takes the open card: always a joker, otherwise when the hand with it, after
     * its best discard, has fewer points than now.
     */
    boolean decideBotMove(int seat) {
        if (openDeck.isEmpty()) {
            return false;
        }
        String open = openDeck.get(openDeck.size() - 1);
        if (isJoker(open)) {
            return true;
        }
        ArrayList<String> cards = cardNames(getHand(seat));
        int now = handScore(cards);
        for (String card : cards) {
            ArrayList<String> rest = new ArrayList<>(cards);
            rest.remove(card);
            rest.add(open);
            if (handScore(rest) < now) {
                return true;
            }
        }
        return false;
    }

    /**
     * The DECL payload of one seat, with its cards as pure sequences, impure sequences, sets and
     * the rest ("dwd"), and its points.
     */
    JSONObject buildDeclare(int seat, ArrayList<ArrayList<String>> pure, ArrayList<ArrayList<String>> impure, ArrayList<ArrayList<String>> sets, ArrayList<String> dead) throws Exception {
        ArrayList<String> all = new ArrayList<>(dead);
        for (ArrayList<ArrayList<String>> kind : Arrays.asList(pure, impure, sets)) {
            for (ArrayList<String> group : kind) {
                all.addAll(group);
            }
        }
        int points = scoreGroups(pure, impure, dead, all);

        JSONObject cards = new JSONObject();
        cards.put("pure", new JSONArray(pure));
        cards.put("seq", new JSONArray(impure));
        cards.put("set", new JSONArray(sets));
        cards.put("dwd", new JSONArray(dead));

        SeatView player = getSeat(this, seat);
        JSONObject data = new JSONObject();
        data.put("si", seat);
        data.put("uid", player.playerId);
        data.put("un", player.playerName);
        data.put("pp", "");
        data.put("s", "declare");
        data.put("_iw", 0);
        data.put("ps", points);
        data.put("dps", points);
        data.put("wc", 0);
        data.put("Chips", 0);
        data.put("dCards", cards);
        return data;
    }

    /**
     * A bot shows its hand: DECL with its cards grouped by CardUtils.
     */
    void declareSeat(int seat) {
        try {
            if (!activePlayers.contains(seat) || seat == mySeat) {
                return;
            }
            ArrayList found = CardUtils.findGroups(cardNames(getHand(seat)), wildCard);
            JSONObject data = buildDeclare(seat, (ArrayList<ArrayList<String>>) found.get(0), (ArrayList<ArrayList<String>>) found.get(1),
                    (ArrayList<ArrayList<String>>) found.get(2), (ArrayList<String>) ((ArrayList) found.get(3)).get(0));
            if (eventListener != null) {
                eventListener.onEvent("DECL", data.toString());
            }
        } catch (Exception e) {
            Logger.logException("PlayingOffline", "declareSeat", e);
        }
    }

    /**
     * My show: DECL with my groups as they lie, each judged by groupType. Sent once per finish:
     * the countdown sends it only while finishEventSent is unset, the declare button hides.
     */
    void autoDeclare() {
        try {
            if (!activePlayers.contains(mySeat)) {
                return;
            }
            finishEventSent = true;
            hideView(declareButton);
            hideTurnTimer();

            ArrayList<ArrayList<String>> pure = new ArrayList<>(), impure = new ArrayList<>(), sets = new ArrayList<>();
            ArrayList<String> dead = new ArrayList<>();
            for (int i = 0; i < cardGroups.size(); i++) {
                ArrayList<String> group = new ArrayList<>();
                for (int j = 0; j < cardGroups.get(i).size(); j++) {
                    group.add(cardGroups.get(i).get(j).cardName);
                }
                String type = groupType(group);
                if (type.equals("Pure Sequence")) {
                    pure.add(group);
                } else if (type.equals("Impure Sequence")) {
                    impure.add(group);
                } else if (type.equals("Set")) {
                    sets.add(group);
                } else {
                    dead.addAll(group);
                }
            }
            if (eventListener != null) {
                eventListener.onEvent("DECL", buildDeclare(mySeat, pure, impure, sets, dead).toString());
            }
        } catch (Exception e) {
            Logger.logException("PlayingOffline", "autoDeclare", e);
        }
    }

    /**
     * Payload of a finish: the card and the seats that must show their hands.
     */
    JSONObject finishData(String card) throws Exception {
        JSONArray others = new JSONArray();
        for (int i = 0; i < activePlayers.size(); i++) {
            others.put(activePlayers.get(i));
        }
        JSONObject data = new JSONObject();
        data.put("card", card);
        data.put("asi", others);
        return data;
    }

    /**
     * After a drop: a last player standing wins the round; otherwise play goes on when the turn's
     * holder has left.
     */
    void refreshState() {
        try {
            if (activePlayers.size() == 1 && eventListener != null) {
                JSONObject winner = buildDeclare(activePlayers.get(0), new ArrayList<ArrayList<String>>(), new ArrayList<ArrayList<String>>(),
                        new ArrayList<ArrayList<String>>(), new ArrayList<String>());
                winner.put("ps", 0);
                winner.put("_iw", 1);
                JSONObject data = new JSONObject();
                data.put("pi", new JSONArray().put(winner));
                data.put("wildCard", wildCard);
                data.put("gt", "Classic");
                data.put("tst", "winnerDeclared");
                eventListener.onEvent("WD", new JSONObject().put("data", data).toString());
            } else if (!activePlayers.contains(lastTurner)) {
                nextTurn();
            }
        } catch (Exception e) {
            Logger.logException("PlayingOffline", "refreshState", e);
        }
    }

    /**
     * The next UTS, one second on. Calls within that second make one turn change.
     */
    void nextTurn() {
        handler.removeCallbacks(turnRunnable);
        handler.postDelayed(turnRunnable, 1000);
    }

    void playNextTurn() {
        nextTurn();
    }

    /**
     * Moves all open cards but the top one back under the closed deck when it is empty.
     */
    void reshuffleDeck() {
        if (deck.size() <= 0 && openDeck.size() > 0) {
            String topCard = openDeck.get(openDeck.size() - 1);
            deck.addAll(openDeck);
            deck.remove(topCard);
            openDeck.clear();
            openDeck.add(topCard);
            updateDeckViews();
        }
    }

    /**
     * My pick from the closed (true) or the open deck, sent as PFCD or PFOD.
     */
    void takeCard(boolean closed) {
        try {
            if (!isMyTurn || !canTakeCard || (!closed && openDeck.isEmpty())) {
                return;
            }
            canTakeCard = false;
            reshuffleDeck();
            JSONObject message = new JSONObject();
            message.put("turner", mySeat);
            if (eventListener != null) {
                eventListener.onEvent(closed ? "PFCD" : "PFOD", message.toString());
            }
        } catch (Exception e) {
            Logger.logException("PlayingOffline", "takeCard", e);
        }
    }

    /**
     * A picked card leaves its deck and joins the hand: mine as a new card at the end (a closed one
     * turns over), a bot's regrouped. A bot discards one to two seconds later.
     */
    static void moveCard(PlayingOffline offline, SeatView seat, View from, String card) {
        boolean fromOpen = from == offline.openDeckView;
        if (fromOpen) {
            offline.openDeck.remove(offline.openDeck.size() - 1);
        } else {
            offline.deck.remove(card);
        }
        offline.updateDeckViews();
        CommonData.managerHelper.playCardPick();

        int seatIndex = offline.seats.indexOf(seat);
        if (seatIndex == offline.mySeat) {
            offline.flyCard(from, offline.cardLayout, fromOpen ? card : null);
            offline.addCardToHand(card);
            if (!fromOpen) {
                // A closed card turns over once it is in the hand (CardFlipTask).
                if (offline.timer == null) {
                    offline.timer = new Timer();
                }
                offline.timer.schedule(new OfflineViewTask(offline, from), 300);
            }
        } else {
            offline.flyCard(from, seat.getAvatarImage(), fromOpen ? card : null);
            ArrayList<ArrayList<CardInfo>> hand = offline.getHand(seatIndex);
            ArrayList<String> cards = cardNames(hand);
            cards.add(card);
            hand.clear();
            hand.addAll(CardUtils.groupCards(cards, offline));
            offline.handler.postDelayed(new PlayingOfflineDiscardTask(offline), CommonData.randomInt(1000, 2000));
        }
    }

    /**
     * A bot's card flies from its seat to the open deck, or to the finish slot with FNS. A
     * discarded card leaves the hand when the flight lands (ThrowCardTask), which also passes the
     * turn.
     */
    static void discardCard(PlayingOffline offline, SeatView seat, String card, boolean finish) throws Exception {
        ImageView flying = offline.flyCard(seat.getAvatarImage(), finish ? offline.finishSlot : offline.openDeckView, card);
        CommonData.managerHelper.playCardThrow();
        if (offline.timer == null) {
            offline.timer = new Timer();
        }
        offline.timer.schedule(new ThrowCardHost(offline, flying, card, seat, !finish), 500);

        if (finish) {
            // The finishing card leaves the hand at once, before the seats show their hands.
            offline.removeCard(offline.getHand(offline.seats.indexOf(seat)), card);
            ImageUtils.loadImageByName(offline.finishSlot, CommonData.toCardCode(card));
            if (eventListener != null) {
                eventListener.onEvent("FNS", offline.finishData(card).toString());
            }
        }
    }

    /**
     * The discarded card goes on top of the open deck.
     */
    static void updateDiscard(PlayingOffline offline, String card) {
        offline.openDeck.add(card);
        offline.updateDeckViews();
    }

    /**
     * Closed deck, open deck top and the wild card under the closed deck. An empty closed deck
     * still shows while the open cards under the top can refill it (takeCard reshuffles them).
     */
    void updateDeckViews() {
        closeDeckView.setVisibility(deck.size() > 0 || openDeck.size() > 1 ? View.VISIBLE : View.INVISIBLE);
        openDeckView.setVisibility(View.VISIBLE);
        if (openDeck.size() > 0) {
            ImageUtils.loadImageByName(openDeckView, CommonData.toCardCode(openDeck.get(openDeck.size() - 1)));
        } else {
            openDeckView.setBackgroundResource(R.drawable.open_deck_empty);
        }
        if (!wildCard.equals("")) {
            ImageUtils.loadImageByName(jokerCard, CommonData.toCardCode(wildCard));
            jokerCard.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A card image flies from one view to another over half a second and is removed on landing.
     * A null card flies face down.
     */
    ImageView flyCard(View from, View to, String card) {
        ImageView[] flying = new ImageView[]{new ImageView(this)};
        if (card == null) {
            flying[0].setBackgroundResource(R.drawable.back_card);
        } else {
            ImageUtils.loadImageByName(flying[0], CommonData.toCardCode(card));
        }
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(commonData.scaleByWidth(90), commonData.scaleByWidth(120), Gravity.TOP | Gravity.LEFT);
        params.leftMargin = commonData.getAbsoluteLeft(from);
        params.topMargin = commonData.getAbsoluteTop(from);
        flying[0].setLayoutParams(params);
        cardLayout.addView(flying[0]);

        int toX = to == cardLayout ? commonData.scaleByWidth(640) : commonData.getAbsoluteLeft(to);
        int toY = to == cardLayout ? commonData.screenHeight - cardHeight : commonData.getAbsoluteTop(to);
        TranslateAnimation animation = new TranslateAnimation(0, toX - params.leftMargin, 0, toY - params.topMargin);
        animation.setDuration(500);
        animation.setFillAfter(true);
        animation.setAnimationListener(new OfflineFlipListener(this, flying, 0, 2));
        flying[0].startAnimation(animation);
        return flying[0];
    }

    // ──────────────────────────────────────────────────────────────
    // My hand
    // ──────────────────────────────────────────────────────────────

    /**
     * A card of my hand: its face, the wild marker on a card of the wild rank, placed on the
     * resting line and handled by CardTouchListener.
     */
    CardInfo newHandCard(String card) {
        CardInfo info = new CardInfo(this, card);
        showCardExecuteAnim(info, card);
        info.setWildCard(isJoker(card) && !CardUtils.getSuit(card).equalsIgnoreCase("j"));
        info.resize(cardWidth, cardHeight);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(cardWidth, cardHeight, Gravity.BOTTOM | Gravity.LEFT);
        params.bottomMargin = commonData.scaleByWidth(40) + bottomOffset;
        info.setLayoutParams(params);
        info.setOnTouchListener(cardTouchListener);
        cardLayout.addView(info);
        return info;
    }

    /**
     * The card's face.
     */
    void showCardExecuteAnim(CardInfo card, String name) {
        ImageUtils.loadImageByName(card, CommonData.toCardCode(name));
    }

    /**
     * My thirteen cards as one group, hidden until the deal has flown them in. Standing up I hold
     * none.
     */
    static void dealMyCards(PlayingOffline offline, boolean visible, JSONArray cards) throws Exception {
        offline.clearHand();
        if (offline.standingUp) {
            return;
        }
        ArrayList<CardInfo> group = new ArrayList<>();
        for (int i = 0; i < cards.length(); i++) {
            CardInfo card = offline.newHandCard(cards.getString(i));
            card.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
            group.add(card);
        }
        offline.cardGroups.add(group);
        offline.arrangeHand(false);
    }

    /**
     * Thirteen passes, a quarter second apart; each pass flies one card to every listed seat.
     */
    static void dealToSeats(PlayingOffline offline, ArrayList<Integer> seatOrder) {
        offline.roundCount++;
        if (offline.timer == null) {
            offline.timer = new Timer();
        }
        View[] targets = new View[offline.seats.size()];
        for (int i = 0; i < targets.length; i++) {
            targets[i] = i == offline.mySeat ? offline.cardLayout : getSeat(offline, i).getAvatarImage();
        }
        for (int i = 0; i < 13; i++) {
            offline.timer.schedule(new PlayingOfflineTimerTask2(offline, seatOrder, targets[0], i, targets[1], targets[2], targets[3], targets[4]), 300 + i * 250);
        }
    }

    /**
     * One dealt card flies face down from the closed deck to a seat (or my hand).
     */
    void animateDealCard(int duration, View target, int index, boolean faceUp) {
        if (dealCards[index] != null) {
            dealCards[index].clearAnimation();
            cardLayout.removeView(dealCards[index]);
        }
        dealCards[index] = new ImageView(this);
        dealCards[index].setBackgroundResource(R.drawable.back_card);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(commonData.scaleByWidth(90), commonData.scaleByWidth(120), Gravity.TOP | Gravity.LEFT);
        params.leftMargin = commonData.getAbsoluteLeft(closeDeckView);
        params.topMargin = commonData.getAbsoluteTop(closeDeckView);
        dealCards[index].setLayoutParams(params);
        cardLayout.addView(dealCards[index]);

        int toX = target == cardLayout ? commonData.scaleByWidth(600) : commonData.getAbsoluteLeft(target);
        int toY = target == cardLayout ? commonData.screenHeight - cardHeight : commonData.getAbsoluteTop(target);
        TranslateAnimation animation = new TranslateAnimation(0, toX - params.leftMargin, 0, toY - params.topMargin);
        animation.setDuration(duration);
        animation.setFillAfter(true);
        animation.setAnimationListener(new OfflineFlipListener(this, dealCards, index, dealCards.length));
        dealCards[index].startAnimation(animation);
    }

    /**
     * After the deal: my cards show and are sorted.
     */
    void dealCards() {
        for (int i = 0; i < cardGroups.size(); i++) {
            for (int j = 0; j < cardGroups.get(i).size(); j++) {
                cardGroups.get(i).get(j).setVisibility(View.VISIBLE);
            }
        }
        cardsReady = true;
        handler.post(new SortButtonWorker(this, true));
    }

    void addCardToHand(String card) {
        ArrayList<CardInfo> group = new ArrayList<>();
        group.add(newHandCard(card));
        cardGroups.add(group);
        refreshCardGroups();
        arrangeHand(true);
    }

    void clearHand() {
        for (int i = 0; i < cardGroups.size(); i++) {
            for (int j = 0; j < cardGroups.get(i).size(); j++) {
                cardGroups.get(i).get(j).clearAnimation();
                cardLayout.removeView(cardGroups.get(i).get(j));
            }
        }
        cardGroups.clear();
        selectedCards.clear();
        hintCard = null;
        refreshGroupViews(false);
    }

    int getSelfCardCount() {
        int count = 0;
        for (int i = 0; i < cardGroups.size(); i++) {
            count += cardGroups.get(i).size();
        }
        return count;
    }

    CardInfo findCard(View view) {
        for (int i = 0; i < cardGroups.size(); i++) {
            if (cardGroups.get(i).contains(view)) {
                return (CardInfo) view;
            }
        }
        return null;
    }

    void setCardSize(int width, int height) {
        cardWidth = commonData.scaleByWidth(width);
        cardHeight = commonData.scaleByWidth(height);
    }

    void arrangeHand(boolean animate) {
        layoutHand(animate ? 200 : 0);
    }

    void arrangeCards(int duration) {
        layoutHand(duration);
    }

    /**
     * Lays the groups out side by side, centred, cards 45 apart and groups 25 further apart (design
     * units). Selected cards stand selectedCardHeight above the resting line. Empty groups go.
     */
    private void layoutHand(int duration) {
        for (int i = cardGroups.size() - 1; i >= 0; i--) {
            if (cardGroups.get(i).isEmpty()) {
                cardGroups.remove(i);
            }
        }
        int step = commonData.scaleByWidth(45);
        int gap = commonData.scaleByWidth(25);
        int count = getSelfCardCount();
        int total = count == 0 ? 0 : (count - 1) * step + (cardGroups.size() - 1) * gap + cardWidth;
        int x = (commonData.realWidth - total) / 2;
        int base = commonData.scaleByWidth(40) + bottomOffset;

        for (int i = 0; i < cardGroups.size(); i++) {
            for (int j = 0; j < cardGroups.get(i).size(); j++) {
                CardInfo card = cardGroups.get(i).get(j);
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) card.getLayoutParams();
                if (duration > 0 && params.leftMargin != x && card.getVisibility() == View.VISIBLE) {
                    TranslateAnimation slide = new TranslateAnimation(params.leftMargin - x, 0, 0, 0);
                    slide.setDuration(duration);
                    card.startAnimation(slide);
                }
                params.leftMargin = x;
                params.bottomMargin = base + (selectedCards.contains(card) ? selectedCardHeight : 0);
                card.setLayoutParams(params);
                card.bringToFront();
                x += step;
            }
            x += gap;
        }
        refreshGroupViews(false);
        updateScore();
    }

    /**
     * Takes the named cards out of their groups as a new group of that kind. The caller adds it to
     * cardGroups; emptied groups go at the next layout.
     */
    ArrayList createCardGroup(ArrayList cards, String code) {
        ArrayList<CardInfo> group = new ArrayList<>();
        for (Object name : cards) {
            for (int i = 0; i < cardGroups.size(); i++) {
                CardInfo found = null;
                for (int j = 0; j < cardGroups.get(i).size(); j++) {
                    if (cardGroups.get(i).get(j).cardName.equals(name) && !group.contains(cardGroups.get(i).get(j))) {
                        found = cardGroups.get(i).get(j);
                        break;
                    }
                }
                if (found != null) {
                    cardGroups.get(i).remove(found);
                    found.code = code;
                    group.add(found);
                    break;
                }
            }
        }
        return group;
    }

    /**
     * The group button: the selected cards become one group and are no longer selected.
     */
    void groupSelectedCards(ArrayList<CardInfo> cards) {
        ArrayList<String> names = new ArrayList<>();
        for (int i = 0; i < cards.size(); i++) {
            names.add(cards.get(i).cardName);
            cards.get(i).hideOverlays();
        }
        cards.clear();
        cardGroups.add(createCardGroup(names, groupType(names)));
        refreshCardGroups();
    }

    void placeCardBefore(CardInfo moving, CardInfo target) {
        removeFromGroups(moving);
        for (int i = 0; i < cardGroups.size(); i++) {
            int index = cardGroups.get(i).indexOf(target);
            if (index >= 0) {
                cardGroups.get(i).add(index, moving);
                return;
            }
        }
    }

    void placeCardAfter(CardInfo moving, CardInfo target) {
        removeFromGroups(moving);
        for (int i = 0; i < cardGroups.size(); i++) {
            int index = cardGroups.get(i).indexOf(target);
            if (index >= 0) {
                cardGroups.get(i).add(index + 1, moving);
                return;
            }
        }
    }

    private void removeFromGroups(CardInfo card) {
        for (int i = 0; i < cardGroups.size(); i++) {
            cardGroups.get(i).remove(card);
        }
    }

    /**
     * Every group is judged again and its cards take the kind as their code.
     */
    void refreshCardGroups() {
        for (int i = cardGroups.size() - 1; i >= 0; i--) {
            if (cardGroups.get(i).isEmpty()) {
                cardGroups.remove(i);
                continue;
            }
            ArrayList<String> names = new ArrayList<>();
            for (int j = 0; j < cardGroups.get(i).size(); j++) {
                names.add(cardGroups.get(i).get(j).cardName);
            }
            String type = groupType(names);
            for (int j = 0; j < cardGroups.get(i).size(); j++) {
                cardGroups.get(i).get(j).code = type;
            }
        }
        refreshGroupViews(false);
    }

    /**
     * One label over each group with its kind, or its points when it is no valid group. A label
     * takes a single selected card into its group (OfflineClickListener2).
     */
    void refreshGroupViews(boolean animate) {
        while (groupCountLabels.size() < cardGroups.size()) {
            TextView label = new TextView(this);
            label.setTextColor(Color.WHITE);
            label.setGravity(Gravity.CENTER);
            label.setBackgroundResource(R.drawable.status_back);
            commonData.applyTextStyle(label, 14);
            label.setOnClickListener(groupClickListener);
            cardLayout.addView(label, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, commonData.scaleByWidth(30), Gravity.BOTTOM | Gravity.LEFT));
            groupCountLabels.add(label);
        }
        for (int i = 0; i < groupCountLabels.size(); i++) {
            TextView label = groupCountLabels.get(i);
            if (i >= cardGroups.size() || cardGroups.get(i).isEmpty()) {
                label.setVisibility(View.INVISIBLE);
                continue;
            }
            ArrayList<CardInfo> group = cardGroups.get(i);
            String code = group.get(0).code;
            if (code.equals("Invalid")) {
                ArrayList<String> names = new ArrayList<>();
                for (int j = 0; j < group.size(); j++) {
                    names.add(group.get(j).cardName);
                }
                label.setText(code + " (" + getCardPoints(names) + ")");
            } else {
                label.setText(code);
            }
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) label.getLayoutParams();
            params.leftMargin = ((FrameLayout.LayoutParams) group.get(0).getLayoutParams()).leftMargin;
            params.bottomMargin = commonData.scaleByWidth(45) + bottomOffset + cardHeight;
            label.setLayoutParams(params);
            label.setVisibility(cardsReady ? View.VISIBLE : View.INVISIBLE);
            if (animate) {
                AlphaAnimation fade = new AlphaAnimation(0, 1);
                fade.setDuration(300);
                label.startAnimation(fade);
            }
            label.bringToFront();
        }
    }

    void onSelectionChanged(ArrayList<CardInfo> selection) {
        if (selection.size() > 1) {
            showView(groupButton);
        } else {
            hideView(groupButton);
        }
    }

    void clearHighlights() {
        for (int i = 0; i < cardGroups.size(); i++) {
            for (int j = 0; j < cardGroups.get(i).size(); j++) {
                cardGroups.get(i).get(j).hideOverlays();
            }
        }
    }

    void onCardPicked() {
        lastTouchTime = SystemClock.elapsedRealtime();
        stopHint();
    }

    void showCardPreview(TextView preview, String card) {
        if (preview != null) {
            ImageUtils.loadImageByName(preview, CommonData.toCardCode(card));
        }
    }

    /**
     * During a drag on my discard turn both drop slots show.
     */
    void prepareCardDrop() {
        if (isMyTurn && canThrowCard) {
            showView(discardSlot);
            showView(finishSlot);
        }
    }

    void resetCardDrop() {
        clearSlotHighlight(discardSlot, discardSlotHighlight);
        clearSlotHighlight(finishSlot, finishSlotHighlight);
    }

    void showCardOptions() {
        if (isMyTurn && canThrowCard && getSelfCardCount() >= 14) {
            showView(finishButton);
        }
    }

    void hideCardOptions() {
        hideView(finishButton);
    }

    void updateHandState(boolean released) {
        updateButtons();
        if (released) {
            updateScore();
        }
    }

    void highlightSlot(View slot, View highlight) {
        highlight.setVisibility(View.VISIBLE);
        highlight.bringToFront();
    }

    void clearSlotHighlight(View slot, View highlight) {
        highlight.setVisibility(View.INVISIBLE);
    }

    /**
     * True when a card whose top-left corner is at left, top covers part of the visible view.
     */
    boolean isOverView(View view, int left, int top) {
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        int viewLeft = commonData.getAbsoluteLeft(view);
        int viewTop = commonData.getAbsoluteTop(view);
        return left < viewLeft + view.getWidth() && left + cardWidth > viewLeft && top < viewTop + view.getHeight() && top + cardHeight > viewTop;
    }

    void hideView(View view) {
        view.clearAnimation();
        view.setVisibility(View.INVISIBLE);
    }

    void showView(View view) {
        view.setVisibility(View.VISIBLE);
        view.bringToFront();
    }

    void sortCards() {
        handler.post(new SortButtonWorker(this, false));
    }

    /**
     * My discard: the card flies to the open deck and becomes its top; CardRemover takes it out of
     * the hand and passes the turn.
     */
    void throwCard(boolean dragged, String card, CardInfo view) {
        try {
            isMyTurn = false;
            canThrowCard = false;
            canTakeCard = false;
            selectedCards.clear();
            hideView(discardSlot);
            hideView(finishSlot);
            hideView(groupButton);
            hideView(finishButton);
            resetCardDrop();
            stopHint();

            int toX = commonData.getAbsoluteLeft(openDeckView) - commonData.getAbsoluteLeft(view);
            int toY = commonData.getAbsoluteTop(openDeckView) - commonData.getAbsoluteTop(view);
            TranslateAnimation animation = new TranslateAnimation(0, toX, 0, toY);
            animation.setDuration(400);
            animation.setFillAfter(true);
            view.startAnimation(animation);
            CommonData.managerHelper.playCardThrow();

            updateDiscard(this, card);
            handler.post(new PlayingOfflineDiscardTask(this));
            handler.postDelayed(new CardRemover(this, card), 400);
        } catch (Exception e) {
            Logger.logException("PlayingOffline", "throwCard", e);
        }
    }

    /**
     * My finish: the card goes to the finish slot and leaves the hand, then FNS.
     */
    void finishCard(String card, CardInfo view) {
        try {
            isMyTurn = false;
            canThrowCard = false;
            view.clearAnimation();
            cardLayout.removeView(view);
            removeCard(cardGroups, card);
            selectedCards.clear();
            refreshCardGroups();
            arrangeHand(true);
            hideView(discardSlot);
            hideView(finishButton);
            resetCardDrop();
            ImageUtils.loadImageByName(finishSlot, CommonData.toCardCode(card));
            CommonData.managerHelper.playCardThrow();
            if (eventListener != null) {
                eventListener.onEvent("FNS", finishData(card).toString());
            }
        } catch (Exception e) {
            Logger.logException("PlayingOffline", "finishCard", e);
        }
    }

    /**
     * Dropping is allowed on my turn before I pick.
     */
    void onDropClicked() {
        try {
            if (!isMyTurn || pickedFlag || watchMode) {
                showMessage(this, LocalizedStrings.getText(LocalizedStrings.playingData, 24));
                return;
            }
            isMyTurn = false;
            canTakeCard = false;
            JSONObject payload = new JSONObject();
            payload.put("lastTurner", lastTurner);
            if (eventListener != null) {
                eventListener.onEvent("DRC", payload.toString());
            }
        } catch (Exception e) {
            Logger.logException("PlayingOffline", "onDropClicked", e);
        }
    }

    // ── hints ──

    /**
     * On my discard turn the card with the most points outside valid groups glows.
     */
    void showHint(boolean show) {
        stopHint();
        if (!show || !commonData.isShowHints || !isMyTurn || !canThrowCard) {
            return;
        }
        for (int i = 0; i < cardGroups.size(); i++) {
            for (int j = 0; j < cardGroups.get(i).size(); j++) {
                CardInfo card = cardGroups.get(i).get(j);
                if (card.code.equals("Invalid") && (hintCard == null || cardPoints(card.cardName) > cardPoints(hintCard.cardName))) {
                    hintCard = card;
                }
            }
        }
        if (hintCard != null) {
            hintCard.showRingCard();
        }
    }

    void stopHint() {
        if (hintCard != null) {
            hintCard.hideOverlays();
            hintCard = null;
        }
        hintView.clearAnimation();
        hintView.setVisibility(View.INVISIBLE);
    }

    void resetHints() {
        if (hintTimer != null) {
            hintTimer.cancel();
            hintTimer = null;
        }
        stopHint();
    }

    // ──────────────────────────────────────────────────────────────
    // Table state, for PlayingRoundDialogHost
    // ──────────────────────────────────────────────────────────────

    static void cancelTimer(PlayingOffline offline, Timer timer) {
        if (timer != null) {
            timer.cancel();
        }
    }

    static void startTask(PlayingOffline offline, Runnable task) {
        if (task != null) {
            offline.handler.post(task);
        }
    }

    static void stopTask(PlayingOffline offline, Runnable task) {
        if (task != null) {
            offline.handler.removeCallbacks(task);
        }
    }

    static void scheduleTask(PlayingOffline offline, Runnable task, long delay) {
        if (task != null) {
            offline.handler.removeCallbacks(task);
            offline.handler.postDelayed(task, delay);
        }
    }

    static void setPhase(PlayingOffline offline, int phase) {
        offline.phase = phase;
    }

    static void setLoading(PlayingOffline offline, boolean loading) {
        if (loading) {
            offline.commonData.showDefaultLoader();
        } else {
            offline.commonData.dismissLoader();
        }
    }

    static void showMessage(PlayingOffline offline, String message) {
        offline.commonData.showDialogWithMessage("", message, 1, new ButtonClickListener(offline.cardTouchListener));
    }

    /**
     * A notice over the table for three seconds.
     */
    static void showTurnMessage(PlayingOffline offline, String message) {
        offline.timerText.setText(message);
        offline.timerText.setVisibility(View.VISIBLE);
        offline.timerText.bringToFront();
        offline.handler.postDelayed(new HidePlayingOfflineRunnable(offline), 3000);
    }

    static void setControlsEnabled(PlayingOffline offline, boolean enabled) {
        offline.touchEnabled = enabled;
        offline.sortButton.setEnabled(enabled);
        offline.dropButton.setEnabled(enabled);
    }

    /**
     * A folded seat's hand is out of play: a bot's card back goes, my cards no longer move.
     */
    static void setFolded(PlayingOffline offline, boolean folded, int seat) {
        if (seat == offline.mySeat) {
            offline.touchEnabled = !folded;
        } else if (seat >= 0) {
            getSeat(offline, seat).getCardInfo().setVisibility(folded ? View.INVISIBLE : View.VISIBLE);
        }
    }

    /**
     * Watching: my cards no longer move, seats left empty are out of the round, my cards go once I
     * am out of it, and the turn moves on if its holder has left.
     */
    static void setWatchMode(PlayingOffline offline, boolean watch) {
        offline.watchMode = watch;
        if (watch) {
            for (int i = 0; i < offline.seats.size(); i++) {
                if (!offline.seats.get(i).isOccupied()) {
                    offline.activePlayers.remove(Integer.valueOf(i));
                }
            }
            offline.isMyTurn = false;
            offline.canTakeCard = false;
            offline.canThrowCard = false;
            offline.touchEnabled = false;
            if (!offline.activePlayers.contains(offline.mySeat)) {
                offline.clearHand();
            }
            offline.hideActions();
            if (offline.lastTurner != -1 && !offline.activePlayers.contains(offline.lastTurner) && offline.activePlayers.size() > 1) {
                offline.nextTurn();
            }
        }
        offline.updateTable();
    }

    static void updateActiveCount(PlayingOffline offline, int count) {
        Logger.logError("PlayingOffline", "Active players = " + count);
    }

    static void showChipWin(PlayingOffline offline, boolean animate, SeatView seat, long chips) {
        CommonData.managerHelper.playCoinCollect();
        seat.animateChips(500, chips, 0, -offline.commonData.scaleByWidth(60));
    }

    static void showDealerCards(PlayingOffline offline, JSONArray cards) throws Exception {
        if (cards.length() > 0) {
            ImageUtils.loadImageByName(offline.openDeckView, CommonData.toCardCode(cards.getString(cards.length() - 1)));
        }
    }

    /**
     * Seconds to the next deal; 0 takes the countdown text away.
     */
    static void setDealTimer(PlayingOffline offline, long seconds) {
        offline.roundSeconds = (int) seconds;
        if (seconds <= 0) {
            offline.timerText.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * The next round: everyone seated plays again, the table is cleared, and the deal countdown
     * (PlayingOfflineTimerTask, once a second) ends in SDS.
     */
    void startNewRound() {
        handler.removeCallbacks(turnRunnable);
        cancelTimer(this, roundTimer);
        cancelTimer(this, countdownTimer);
        clearHand();
        resetTable();

        activePlayers.clear();
        for (int i = 0; i < seats.size(); i++) {
            if (seats.get(i).isOccupied()) {
                activePlayers.add(i);
            }
        }
        watchMode = standingUp;
        isGameOver = false;
        roundOver = false;
        isMyTurn = false;
        cardsReady = false;
        finishEventSent = true;
        lastTurner = -1;
        touchEnabled = true;

        roundSeconds = countdownSec;
        roundTimer = new Timer();
        roundTimer.scheduleAtFixedRate(new PlayingOfflineTimerTask(this), 0, 1000);
    }

    void clearDealTimer() {
        cancelTimer(this, roundTimer);
        roundTimer = null;
        timerText.setVisibility(View.INVISIBLE);
    }

    void clearRound() {
        hideView(closeDeckGlow);
        hideView(openDeckGlow);
        hideView(takeCardView);
        resetCardDrop();
        stopHint();
    }

    /**
     * Cards, decks, shows and seat effects of the last round go.
     */
    void resetTable() {
        clearHand();
        declaredList.clear();
        invalidDeclared.clear();
        hand1.clear();
        hand2.clear();
        hand3.clear();
        hand4.clear();
        deck.clear();
        openDeck.clear();
        wildCard = "";
        resetTableViews();
        for (int i = 0; i < seats.size(); i++) {
            seats.get(i).resetTimer();
            seats.get(i).hideWinnerEffects();
            seats.get(i).hideStatusBubble();
            seats.get(i).hideDealer();
            seats.get(i).getCardInfo().setVisibility(View.INVISIBLE);
        }
    }

    void resetTableViews() {
        tableView.setVisibility(View.VISIBLE);
        closeDeckView.setVisibility(View.INVISIBLE);
        openDeckView.setVisibility(View.INVISIBLE);
        jokerCard.setVisibility(View.INVISIBLE);
        finishSlot.setBackgroundResource(R.drawable.finish_slot);
        hideView(finishSlot);
        hideView(discardSlot);
        clearRound();
    }

    void resetDealer() {
        for (int i = 0; i < seats.size(); i++) {
            seats.get(i).hideDealer();
        }
    }

    void showTurn() {
        potView.setTag(potValue);
        potText.setText(NumberFormatUtils.formatCompact(potValue));
        potText.setVisibility(View.VISIBLE);
    }

    void hideBubbles() {
        for (int i = 0; i < seats.size(); i++) {
            seats.get(i).hideStatusBubble();
        }
    }

    /**
     * While standing, the empty seats offer a place.
     */
    void refreshSeats() {
        for (int i = 0; i < seats.size(); i++) {
            if (standingUp && !seats.get(i).isOccupied()) {
                seats.get(i).showSitHere();
            }
        }
    }

    void refreshSeatViews() {
        for (int i = 0; i < seats.size(); i++) {
            seats.get(i).refresh();
        }
    }

    /**
     * The bots' card backs go when the round's cards are collected.
     */
    void refreshSeatUiState() {
        for (int i = 0; i < seats.size(); i++) {
            seats.get(i).getCardInfo().setVisibility(View.INVISIBLE);
        }
    }

    /**
     * After the deal every active bot shows its card back.
     */
    void updateSeatLayout() {
        for (int i = 0; i < seats.size(); i++) {
            seats.get(i).getCardInfo().setVisibility(i != mySeat && activePlayers.contains(i) ? View.VISIBLE : View.INVISIBLE);
        }
    }

    void clearSeats() {
        for (int i = 0; i < seats.size(); i++) {
            seats.get(i).resetTimer();
            seats.get(i).hideStatusBubble();
        }
    }

    void hideActions() {
        hideView(groupButton);
        hideView(finishButton);
        hideView(declareButton);
        hideView(discardSlot);
        hideView(takeCardView);
        hideView(dropButton);
    }

    void lockControls() {
        touchEnabled = false;
        hideActions();
    }

    void showRoundEnd() {
        lockControls();
    }

    /**
     * Sort is there while I hold cards; nothing of my hand while I watch or stand.
     */
    void updateTable() {
        if (standingUp || watchMode) {
            hideView(sortButton);
            hideActions();
        } else if (getSelfCardCount() > 0) {
            showView(sortButton);
        }
        updateButtons();
    }

    void updateButtons() {
        if (isMyTurn && !pickedFlag && !watchMode && activePlayers.contains(mySeat)) {
            showView(dropButton);
        } else {
            hideView(dropButton);
        }
        if (!canThrowCard) {
            hideView(finishButton);
        }
        if (selectedCards.size() > 1) {
            showView(groupButton);
        } else {
            hideView(groupButton);
        }
    }

    void updateStatusLabel() {
        bottomBar.setVisibility(watchMode ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * The turn is over at every seat: rings, the declare countdown and a pending show.
     */
    void clearTurnState() {
        for (int i = 0; i < seats.size(); i++) {
            seats.get(i).stopTurnEffects();
        }
        hideView(turnImage);
        hideView(declareButton);
        hideTurnTimer();
        finishEventSent = true;
    }

    void stopTurnTimer() {
        for (int i = 0; i < seats.size(); i++) {
            seats.get(i).resetTimer();
        }
    }

    void hideTurnMarker() {
        hideView(turnArrow);
    }

    void showPlayerTurn() {
        getSeat(this, lastTurner).startTurnRingAnimation();
    }

    /**
     * The seat on turn shows its timer ring; on my turn the decks glow.
     */
    void setTurnSeat(int seat) {
        getSeat(this, seat).showTimer();
        getSeat(this, seat).startTurnRingAnimation();
        if (seat == mySeat) {
            showView(closeDeckGlow);
            if (openDeck.size() > 0) {
                showView(openDeckGlow);
            }
            showView(turnImage);
            closeDeckView.bringToFront();
            openDeckView.bringToFront();
        }
        updateButtons();
    }

    /**
     * The drop slots go back to empty, the finish slot losing its card.
     */
    void resetCardSlots() {
        resetCardDrop();
        hideView(discardSlot);
        finishSlot.setBackgroundResource(R.drawable.finish_slot);
    }

    /**
     * After my pick I may discard or finish.
     */
    void enableActions() {
        canThrowCard = isMyTurn && pickedFlag;
        if (canThrowCard) {
            showView(discardSlot);
            showView(finishSlot);
        }
        updateButtons();
    }

    void disableActions() {
        canThrowCard = false;
        canTakeCard = false;
        hideView(discardSlot);
        hideView(finishButton);
        hideView(groupButton);
    }

    void resetDrawState() {
        pickedFlag = false;
        canTakeCard = false;
        canThrowCard = false;
        isMyTurn = false;
        pickCount = 0;
    }

    void resetBets() {
        betAmount = minBet;
    }

    void resetPlayerSlot() {
        clearHand();
        hideActions();
    }

    void hideDialog() {
        handler.post(new PlayingOfflineDialogRunnable(this));
    }

    /**
     * My points as the hand is grouped, on my seat.
     */
    void updateScore() {
        if (mySeat < 0 || getSelfCardCount() == 0) {
            return;
        }
        ArrayList<ArrayList<String>> pure = new ArrayList<>(), impure = new ArrayList<>();
        ArrayList<String> dead = new ArrayList<>(), all = new ArrayList<>();
        for (int i = 0; i < cardGroups.size(); i++) {
            ArrayList<String> group = new ArrayList<>();
            for (int j = 0; j < cardGroups.get(i).size(); j++) {
                group.add(cardGroups.get(i).get(j).cardName);
            }
            all.addAll(group);
            String type = groupType(group);
            if (type.equals("Pure Sequence")) {
                pure.add(group);
            } else if (type.equals("Impure Sequence")) {
                impure.add(group);
            } else if (!type.equals("Set")) {
                dead.addAll(group);
            }
        }
        getSeat(this, mySeat).setScore(scoreGroups(pure, impure, dead, all));
    }

    /**
     * The declare countdown; my show goes out by itself 1.5 s before it ends.
     */
    void startCountdown(int seconds) {
        finishEventSent = false;
        countdownProgress.setVisibility(View.VISIBLE);
        runOnUiThread(new StartTimerRunnable(this, seconds));
    }

    void onCountdownEnd() {
        hideTurnTimer();
    }

    void hideTurnTimer() {
        cancelTimer(this, countdownTimer);
        countdownTimer = null;
        countdownView.setVisibility(View.INVISIBLE);
        countdownProgress.setVisibility(View.INVISIBLE);
    }

    /**
     * Play goes on (after a notice, a deal or a flip): while I am still in the round my cards
     * move again.
     */
    void refreshTable() {
        if (activePlayers.contains(mySeat) && !standingUp) {
            watchMode = false;
            touchEnabled = true;
        }
        updateTable();
    }

    void showHelp() {
        commonData.showInteractivePopup(this);
    }

    void closeChatBox() {
        CommonData.hideKeyboard(this);
    }

    void clearGiftMenu() {
        toggleMenu(false);
    }

    void hideSendMenu() {
        toggleMenu(false);
    }

    void closeShareMenu() {
        toggleMenu(false);
    }

    /**
     * A gift flies from the sender's gift icon to the receiver (FlyAnimationTask).
     */
    void showGift(SeatView from, SeatView to, String imageUrl, boolean isGif, String giftId) {
        ImageView gift = new ImageView(this);
        gift.setBackgroundResource(R.drawable.gift);
        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(commonData.scaleByWidth(60), commonData.scaleByWidth(60));
        params.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
        params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
        params.leftMargin = commonData.getAbsoluteLeft(from.getGiftIcon());
        params.topMargin = commonData.getAbsoluteTop(from.getGiftIcon());
        gift.setLayoutParams(params);
        rootLayout.addView(gift);
        handler.post(new FlyAnimationTask(this, to, gift, giftId, isGif, imageUrl));
    }

    /**
     * A table left untouched for longer than the idle timeout is left.
     */
    void checkIdle() {
        shouldLeaveTable = commonData.idleTimeout > 0 && lastTouchTime > 0 && SystemClock.elapsedRealtime() - lastTouchTime > commonData.idleTimeout * 1000L;
    }

    /**
     * Back to the lobby, as the menu does it.
     */
    void leaveTable() {
        if (eventListener != null) {
            eventListener.onEvent("localLT", "");
        }
    }
}
