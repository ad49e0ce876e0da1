/*
 * Runs a scripted two-seat rummy game as a tutorial. onCreate finds the views, seats the player
 * and Sunny, builds the listeners and posts TutorialPlayingStarter, which runs only after the
 * first layout pass. From then on turnStep drives everything: each start*Step method sets the next
 * turnStep, shows its text with showInstruction, points the hand with pointAt and installs a
 * listener or timer task that calls back into methods such as moveCard, groupCards or discardCard
 * and then into showNextStep. The hand is the list of groups in cardGroups, laid out by
 * refreshCards. The many Timer fields are cancelled together by cleanUp when the screen finishes.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.ixvinor.rummygamesunnyleone.R;
import com.ixvinor.rummygamesunnyleone.game_utils.CardInfo;
import com.ixvinor.rummygamesunnyleone.game_utils.CommonData;
import com.ixvinor.rummygamesunnyleone.game_utils.ImageUtils;
import com.ixvinor.rummygamesunnyleone.game_utils.Logger;
import com.ixvinor.rummygamesunnyleone.game_utils.NumberFormatUtils;
import com.ixvinor.rummygamesunnyleone.game_utils.PrefData;
import com.ixvinor.rummygamesunnyleone.game_utils.SeatView;
import com.ixvinor.rummygamesunnyleone.game_utils.TrackingHelper;

import app.api.EventTracker;
import app.dialog.SettingsDialog;
import app.dialog.TutorialCongratsDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Timer;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The scripted tutorial table. The player is dealt a fixed hand and is led step by step (turnStep)
 * through picking, grouping, sorting, discarding, picking the open card and declaring. Every step
 * shows its text on the tutorial panel and points the hand at the view to use; the split-out
 * listeners and timer tasks call back into this class to move on.
 */
public class TutorialPlaying extends Activity implements View.OnClickListener {
    /**
     * Set in onCreate and cleared in finish, so it refers to this screen only while it is running.
     */
    public static TutorialPlaying instance;
    /**
     * Registered with CommonData in onCreate and on every resume, removed and set to null in
     * finish; handleEvent forwards an event only while this is non-null.
     */
    public static EventTracker eventListener;
    static long lastClickTime = 0L;

    /**
     * Frames of the tapping hand, shown 200 ms apart by UiThreadTimerTask2.
     */
    private static final int[] handFrames = {R.drawable.tut_click_left_01, R.drawable.tut_click_left_02,
            R.drawable.tut_click_left_03, R.drawable.tut_click_left_04, R.drawable.tut_click_left_05};

    /**
     * The 13 dealt cards. Positions 1 and 2 (c-4, c-6) and the picked c-5 at position 13 make the
     * first group.
     */
    private static final String[] dealtCards = {"k-9-0", "c-4-0", "c-6-0", "f-2-0", "k-11-0", "l-4-0", "f-9-0",
            "k-10-0", "c-2-0", "j-1-0", "k-12-0", "l-2-0", "f-11-0"};

    CommonData commonData;
    Context context;
    Handler clickHandler;

    ConstraintLayout tableView;
    FrameLayout cardLayout, congratsFrame;
    View tutorialPanel, bottomPanel, exitButton, backButton, menuButton, closeMenuButton, menuOverlay;
    Button nextButton;
    View dcButton;
    ImageView closedDeck, openDeck, discardPile, declareZone;
    ImageView sortButton, groupButton, discardButton, finishButton;
    ImageView handView, glowView, movingCard, coinView, chipAnimView, pulseView, prizeWinView, prizeWinBackground;
    ImageView tutorialCard1, tutorialCard2, tutorialCard3, tutorialCard4;
    ImageView[] cardViews;
    View timerLayout;
    ProgressBar timerProgressBar;
    TextView titleText, infoText, chipsText, pointsText, potText, dealText, countdownText, congratsView;
    View potView;
    final ArrayList<Button> menuItemButtons = new ArrayList<>();
    final ArrayList<TextView> scoreLabels = new ArrayList<>();
    SettingsDialog settingsDialog;
    TutorialCongratsDialog congratsDialog;
    Dialog dialog;

    SeatView playerSeat, secondPlayer;
    /**
     * Seats in the order they were added, the player first. getSeat matches on each SeatView's
     * seatIndex, not on its position in this list, so after assignSeat renumbers the seats the two
     * can differ.
     */
    final ArrayList<SeatView> seatViews = new ArrayList<>();
    /**
     * Filled by assignSeat with (seatIndex + i) % seat count; it holds seat numbers, not views.
     */
    final ArrayList<Integer> seatOrder = new ArrayList<>();
    /**
     * Seat numbers as boxed Integers. setSeatActive removes with Integer.valueOf, so
     * remove(Object) deletes that value rather than the element at that position.
     */
    final ArrayList<Integer> activeSeats = new ArrayList<>();
    SeatView currentCard;

    View.OnTouchListener cardTouchListener;
    View.OnClickListener cardClickListener;

    /**
     * The hand as an ordered list of groups. refreshCards lays the cards out in this order, cardAt
     * counts positions across it, and groupCards puts a new group at the front. dealNextCard
     * expects group 0 to exist, which startDealStep creates.
     */
    final ArrayList<ArrayList<CardInfo>> cardGroups = new ArrayList<>();
    /**
     * The group most recently built by groupCards, already in rank order.
     */
    ArrayList<CardInfo> cardGroup = new ArrayList<>();
    /**
     * Cards in this list are drawn raisedMargin higher than the rest by refreshCards.
     */
    final ArrayList<CardInfo> selectedCards = new ArrayList<>();
    /**
     * Names still to be dealt; dealNextCard takes them from the front.
     */
    final ArrayList<String> pendingCards = new ArrayList<>();
    /**
     * The open pile, oldest first; the last element is the face shown on openDeck.
     */
    final ArrayList<String> deckCards = new ArrayList<>();
    ArrayList<String> turnCards = new ArrayList<>();
    /**
     * One flag for each of the three cards of the step 3 sequence. showHint maps flags 0, 1 and 2
     * to hand positions 1, 2 and 13.
     */
    boolean[] cardSelected = new boolean[3];
    CardInfo draggedCard, lastThrownCard;
    View targetView, sourceView;
    /**
     * Compared by card code in dealNextCard and showCardGroups to mark wild cards;
     * updateTableState may replace it.
     */
    String wildCard = "j-1-0";
    String finishMessage = "Congratulations! You made a valid declaration.";

    /**
     * A cancelled java.util.Timer cannot be given new tasks (schedule then throws
     * IllegalStateException), so each step cancels the old timer and creates a new one instead of
     * reusing it.
     */
    Timer tutorialTimer, timer, stepTimer, animTimer, actionTimer, glowTimer, slideTimer, turnTimer, dealTimer;
    Timer hintTimer, countdownTimer;

    /**
     * Runs 0 to 10, then 15 and 16; showNextStep has no branch for 7, 11 to 14 or 16.
     */
    int turnStep = 0;
    int cardWidth, cardHeight, handWidth, handHeight, imageWidth, imageHeight;
    int frameIndex = 0, elapsedMillis = 0, remainingTime = 0, countdown = 0, cardsDealt = 0;
    int downX, downY, touchOffsetX, touchOffsetY, originalLeft, pickMargin, raisedMargin, dragOffset, dragLimit;
    int dragLeft, dragRight, dragTop, dragBottom, prevLeft, endX;
    int mySeatIndex = 0, dealMode = 1, roundNumber = 0, dealCount = 0, score = 0, stepType = 1, animationTime = 500;
    /**
     * Reset to 1.5 together with lowTimeWarned whenever a turn starts.
     */
    float turnTimeLeft = 0F;
    float frontScale = 0F, backScale = 0F;
    long pot = 0L, prize = 0L;
    JSONObject savedTableState = new JSONObject();

    /**
     * Switched through enableCardTouch: showDragHint turns it on, while discardCard,
     * startFinishStep, lockHand and onTimerFinished turn it off.
     */
    boolean touchEnabled = false, isDragging, hasMoved;
    boolean isMyTurn, canTakeCard, canThrowCard, hasTurn, myTurnActive, isMyTurnDone;
    boolean cardsPlaced, cardsSorted, stepCompleted, stepInProgress, tutorialFinished, isFinished, isPaused;
    boolean isBusy, isCardFlying, isDealPhase, isDialogOpen, animationDone, playerTurnReady, lowTimeWarned;
    boolean standingUp, watching, waitingForResult, roundOver, roundStarted, leftSide, cardShown;
    boolean declareClicked, discardClicked, groupClicked, standUpDisabled, showCongrats;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Every screen change into and out of this activity uses the same fade pair; finish
        // repeats it for the way out.
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        CommonData.setFullScreen(TutorialPlaying.this);
        setContentView(R.layout.tutorial_playing_screen);
        Logger.logError("TutorialPlaying", "ONCREATE CALLED........!");

        // The static instance is set before any listener is built, so listener objects created
        // below can already reach this screen.
        instance = this;
        context = this;
        commonData = CommonData.getInstance(this);
        // The congratulations dialog is shown at the end only when the tutorial was opened on the
        // first run ("showPop").
        showCongrats = getIntent().getBooleanExtra("showPop", false);

        // The tutorial's own event handler replaces whatever handler CommonData held; finish puts
        // the dashboard's back.
        eventListener = new TutorialPlayingHolder(this);
        commonData.addListener(eventListener, this);

        // findViews must come first: initSeats writes chipsText, and initListeners attaches
        // listeners to the views found here.
        findViews();
        initSeats();
        initListeners();

        // Both timers exist before the script starts; timer carries the delayed tasks of several
        // steps, and tutorialTimer is swapped for a new one whenever a timed step begins.
        timer = new Timer();
        tutorialTimer = new Timer();
        // The views are measured only after the first layout pass, so the script starts after it.
        tableView.post(new TutorialPlayingStarter(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registering again on each resume keeps this activity attached to CommonData whenever it
        // comes back to the foreground.
        commonData.addListener(eventListener, TutorialPlaying.this);
        isPaused = false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        isPaused = true;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Runs on every focus change, both when focus is gained and when it is lost.
        CommonData.init(this);
    }

    @Override
    public void onBackPressed() {
        // The back key leaves the tutorial the same way as the exit button, so the "exit" event is
        // tracked either way.
        onExitClicked();
    }

    /**
     * Timers and handlers are stopped before super.finish, so no step runs on a finished screen.
     * The screen's listener is removed and the dashboard's put back.
     */
    @Override
    public void finish() {
        try {
            // isFinished is set before anything else is torn down.
            isFinished = true;
            // Timers and the click handler stop before super.finish, so no queued step runs on a
            // closing screen.
            cleanUp();
            commonData.dismissDialogsFor(this);
            super.finish();
            commonData.removeListener(eventListener);
            eventListener = null;
            instance = null;
            // The dashboard handler is put back only when the dashboard still holds a context.
            if (Dashboard.appContext != null) {
                commonData.addListener(Dashboard.eventTracker, Dashboard.appContext);
            }
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // A failure here only prints its stack trace, so destruction always completes.
            CommonData.runAsync(getWindow().getDecorView().getRootView());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void findViews() {
        tableView = (ConstraintLayout) findViewById(R.id.clTutorialTable);
        cardLayout = (FrameLayout) findViewById(R.id.frmTutorialCards);
        congratsFrame = (FrameLayout) findViewById(R.id.frmTutorialComplete);
        congratsView = (TextView) findViewById(R.id.tvTutorialComplete);

        closedDeck = (ImageView) findViewById(R.id.ivClosedDeck);
        openDeck = (ImageView) findViewById(R.id.ivOpenDeck);
        discardPile = (ImageView) findViewById(R.id.ivDiscardPile);
        declareZone = (ImageView) findViewById(R.id.ivDeclareZone);

        bottomPanel = findViewById(R.id.llTutorialButtons);
        sortButton = (ImageView) findViewById(R.id.btnTutSort);
        groupButton = (ImageView) findViewById(R.id.btnTutGroup);
        discardButton = (ImageView) findViewById(R.id.btnTutDiscard);
        finishButton = (ImageView) findViewById(R.id.btnTutFinish);

        tutorialPanel = findViewById(R.id.clTutorialPanel);
        titleText = (TextView) findViewById(R.id.tvTutorialTitle);
        infoText = (TextView) findViewById(R.id.tvTutorialInfo);
        nextButton = (Button) findViewById(R.id.btnTutNext);
        exitButton = findViewById(R.id.btnTutExit);
        backButton = findViewById(R.id.btnTutBack);

        menuButton = findViewById(R.id.btnTutMenu);
        menuOverlay = findViewById(R.id.viewTutMenuOverlay);
        closeMenuButton = findViewById(R.id.btnTutMenuClose);
        menuItemButtons.add((Button) findViewById(R.id.btnTutSwitchTable));
        menuItemButtons.add((Button) findViewById(R.id.btnTutLeaveTable));
        menuItemButtons.add((Button) findViewById(R.id.btnTutStandUp));
        menuItemButtons.add((Button) findViewById(R.id.btnTutSettings));

        chipsText = (TextView) findViewById(R.id.tvTutChips);
        pointsText = (TextView) findViewById(R.id.tvTutPoints);
        scoreLabels.add(pointsText);
        potView = findViewById(R.id.llTutPot);
        potText = (TextView) findViewById(R.id.tvTutPot);
        dealText = (TextView) findViewById(R.id.tvTutDeal);
        countdownText = (TextView) findViewById(R.id.tvTutCountdown);
        timerLayout = findViewById(R.id.llTutTimer);
        timerProgressBar = (ProgressBar) findViewById(R.id.pbTutTimer);

        handView = (ImageView) findViewById(R.id.ivTutHand);
        glowView = (ImageView) findViewById(R.id.ivTutGlow);
        movingCard = (ImageView) findViewById(R.id.ivTutMovingCard);
        coinView = (ImageView) findViewById(R.id.ivTutCoin);
        chipAnimView = (ImageView) findViewById(R.id.ivTutChipAnim);
        pulseView = (ImageView) findViewById(R.id.ivTutPulse);
        prizeWinView = (ImageView) findViewById(R.id.ivTutPrizeWin);
        prizeWinBackground = (ImageView) findViewById(R.id.ivTutPrizeWinBg);
        tutorialCard1 = (ImageView) findViewById(R.id.ivTutCard1);
        tutorialCard2 = (ImageView) findViewById(R.id.ivTutCard2);
        tutorialCard3 = (ImageView) findViewById(R.id.ivTutCard3);
        tutorialCard4 = (ImageView) findViewById(R.id.ivTutCard4);
        // The four tutorial card images, kept in a fixed order for indexed access.
        cardViews = new ImageView[]{tutorialCard1, tutorialCard2, tutorialCard3, tutorialCard4};

        // Text sizes differ per view: title 30, info 24, counters 20, deal and countdown 22,
        // congratulations 40.
        commonData.applyTextStyle(titleText, 30);
        commonData.applyTextStyle(infoText, 24);
        commonData.applyTextStyle(chipsText, 20);
        commonData.applyTextStyle(pointsText, 20);
        commonData.applyTextStyle(potText, 20);
        commonData.applyTextStyle(dealText, 22);
        commonData.applyTextStyle(countdownText, 22);
        commonData.applyTextStyle(congratsView, 40);
        for (int i = 0; i < menuItemButtons.size(); i++) {
            commonData.applyButtonStyle(menuItemButtons.get(i), 20);
        }
        // Posted to the title's queue, so it runs after onCreate returns rather than during view
        // setup.
        titleText.post(new TutorialGradientRunnable(this));
    }

    /**
     * The player sits at seat 0 at the bottom and Sunny at seat 1 on top.
     */
    private void initSeats() {
        // The player takes seat 0 with the saved user id, the account's avatar and the bonus chip
        // balance.
        playerSeat = new SeatView(this, (ViewGroup) findViewById(R.id.frmTutSelfSeat), (byte) 1);
        playerSeat.setSeatIndex(0);
        playerSeat.setSelf(PrefData.getSavedUserId());
        playerSeat.setPlayerName("You");
        playerSeat.occupySeat(commonData.avatarUrl);
        playerSeat.setBalance(commonData.bonusChips);

        secondPlayer = new SeatView(this, (ViewGroup) findViewById(R.id.frmTutTopSeat), (byte) 2);
        secondPlayer.setSeatIndex(1);
        secondPlayer.setPlayerName("Sunny");
        secondPlayer.occupySeat("drawable://" + R.drawable.tut_sunny_01);
        secondPlayer.setBalance(commonData.bonusChips);

        // At start the list position equals the seat number for both seats, and both seats count
        // as active.
        seatViews.add(playerSeat);
        seatViews.add(secondPlayer);
        seatOrder.add(0);
        seatOrder.add(1);
        activeSeats.add(0);
        activeSeats.add(1);
        chipsText.setText(NumberFormatUtils.formatCompact(commonData.bonusChips));
    }

    private void initListeners() {
        // One card touch listener and one card click listener are built here and kept in fields,
        // so the same instances can be used for every card.
        cardTouchListener = new CardDragTouchListener2(this);
        cardClickListener = new TutorialCardClickListener(this);
        // A single debounced listener serves all seven menu views (menu, close, overlay and the
        // four items) and tells them apart by the view it receives.
        View.OnClickListener menuListener = new DebouncedClickListener2(this);
        menuButton.setOnClickListener(menuListener);
        closeMenuButton.setOnClickListener(menuListener);
        menuOverlay.setOnClickListener(menuListener);
        for (int i = 0; i < menuItemButtons.size(); i++) {
            menuItemButtons.get(i).setOnClickListener(menuListener);
        }
        nextButton.setOnClickListener(new TutorialPlayingClickListener(this));
        // Only the exit button uses this activity's own onClick.
        exitButton.setOnClickListener(this);
        backButton.setOnClickListener(new TutorialBackClickListener(this));
        discardButton.setOnClickListener(new TutorialClickListener2(this));
    }

    /**
     * Exit button taps; TutorialClickRunnable2 finishes the screen.
     */
    @Override
    public void onClick(View view) {
        // The handler is created lazily on the first tap, on the UI thread.
        if (clickHandler == null) {
            clickHandler = new Handler();
        }
        // Pending exit runnables are dropped first, so a burst of taps leaves only the latest one
        // queued.
        clickHandler.removeCallbacksAndMessages(null);
        clickHandler.post(new TutorialClickRunnable2(this, view));
    }

    // ------------------------------------------------------------------ script

    /**
     * Called once the table is laid out: step 0 shows the welcome text.
     */
    void startTutorial() {
        // The first tracked event is "start"; later steps track their own actions through
        // trackStep.
        trackStep("start");
        // The card size must be known before any card is laid out, since refreshCards and
        // isOverTarget use cardWidth and cardHeight.
        calculateCardSize(110, 150);
        raisedMargin = commonData.scaleByWidth(30);
        dragOffset = 0;
        // With turnStep 0, the first tap on Next makes showNextStep start the deal.
        turnStep = 0;
        showInstruction("Welcome to Rummy!",
                "Make valid groups of your 13 cards to win. Let us play one game together.");
        nextButton.setVisibility(View.VISIBLE);
    }

    /**
     * Moves the script on from the step that just finished.
     */
    void showNextStep() {
        // Both flags are cleared before every transition, whichever step follows.
        stepCompleted = false;
        stepInProgress = false;
        // Each branch sets the step it begins, so one call moves the script one step: 0 deals and
        // sets 1, 1 sets 2, up to 6 setting 7. discardCard sets 8, then 8 sets 9, 9 sets 10, 10
        // sets 15 and 15 sets 16. Step 16 falls to the default branch and nothing changes.
        switch (turnStep) {
            case 0:
                startDealStep();
                break;
            case 1:
                startPickStep();
                break;
            case 2:
                startSelectStep();
                break;
            case 3:
                startGroupStep();
                break;
            case 4:
                startSortStep();
                break;
            case 5:
                turnStep = 6;
                showInstruction("Well done!", "You have two pure sequences, a sequence made with the joker"
                        + " and a set. The 4 is left over.");
                nextButton.setVisibility(View.VISIBLE);
                break;
            case 6:
                startDiscardStep();
                break;
            case 8:
                startSunnyTurn();
                break;
            case 9:
                startOpenPickStep();
                break;
            case 10:
                startDeclareStep();
                break;
            case 15:
                startFinishStep();
                break;
            default:
                break;
        }
    }

    /**
     * Step 1: the 13 cards are dealt one by one from the closed deck.
     */
    private void startDealStep() {
        turnStep = 1;
        nextButton.setVisibility(View.INVISIBLE);
        showInstruction("Dealing", "Each player gets 13 cards. The joker <img src=\"joker\"> is a wild card.");
        // Views must be removed before the lists are cleared: clearCardViews finds the views by
        // walking cardGroups, so clearing the lists first would leave the old cards on screen.
        clearCardViews();
        clearCardGroups();
        // The empty group 0 that dealNextCard fills.
        cardGroups.add(new ArrayList<CardInfo>());
        pendingCards.clear();
        // A copy of the fixed deal is queued, so dealtCards itself is never changed and the deal
        // can be replayed.
        pendingCards.addAll(Arrays.asList(dealtCards));
        isDealPhase = true;
        // The old timer is cancelled and a new one built, because a cancelled Timer cannot take
        // the new task.
        stopTimer(this, tutorialTimer);
        tutorialTimer = new Timer();
        // The first tick comes 300 ms after the step starts, then one every 150 ms.
        tutorialTimer.scheduleAtFixedRate(new TutorialTimerTask3(this), 300, 150);
    }

    /**
     * One dealt card: it appears on the closed deck and flies to its place in the hand.
     */
    void dealNextCard() {
        // pendingCards must not be empty: remove(0) on an empty list throws
        // IndexOutOfBoundsException.
        String name = pendingCards.remove(0);
        CardInfo card = new CardInfo(context, name);
        showCardFace(card, name);
        // A card is wild when its code equals the wild card's code.
        card.setWildCard(CommonData.toCardCode(name).equals(CommonData.toCardCode(wildCard)));
        cardGroups.get(0).add(card);
        cardLayout.addView(card);
        // The hand is laid out before flyIn, so the new card's layout params already hold its
        // final place.
        refreshCards();
        CommonData.managerHelper.playCardDeal();
        flyIn(card, closedDeck, 300);
    }

    /**
     * The card, just placed in the hand, comes flying from source. It has not been laid out yet,
     * so its place is taken from its layout params.
     */
    private void flyIn(CardInfo card, View source, int duration) {
        // Cards use bottom-left gravity, so the card's top is derived as layout height minus
        // bottomMargin minus height. With height 720, bottomMargin 40 and card height 150 the top
        // is 530; a source top of 100 gives deltaY of -430, and the card starts 430 px higher and
        // slides down to its place.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) card.getLayoutParams();
        int deltaX = commonData.getAbsoluteLeft(source) - params.leftMargin;
        int deltaY = commonData.getAbsoluteTop(source) - (cardLayout.getHeight() - params.bottomMargin - params.height);
        // Animating from the delta back to 0 makes the card appear at the source and travel into
        // the hand.
        TranslateAnimation fly = new TranslateAnimation(deltaX, 0, deltaY, 0);
        fly.setDuration(duration);
        card.startAnimation(fly);
    }

    /**
     * Ends a timed step. After the deal the open card is turned up with TutorialAnimEndListener.
     */
    void finishTutorialStep() {
        stopTimer(this, tutorialTimer);
        tutorialTimer = null;
        // The flip runs only once, after the deal: isDealPhase is cleared at once, so a second
        // call does nothing more than stop the timer.
        if (turnStep == 1 && isDealPhase) {
            isDealPhase = false;
            cardsDealt = 13;
            // Scaling x from 0 to 1 around the card's centre makes the open card look as if it
            // turns over.
            ScaleAnimation flip = new ScaleAnimation(0F, 1F, 1F, 1F, Animation.RELATIVE_TO_SELF, 0.5F,
                    Animation.RELATIVE_TO_SELF, 0.5F);
            flip.setDuration(400);
            flip.setAnimationListener(new TutorialAnimEndListener(this));
            // The face is set before the view is shown, so the flip never shows an old face.
            showCardFace(openDeck, "l-9-0");
            openDeck.setVisibility(View.VISIBLE);
            openDeck.startAnimation(flip);
        }
    }

    /**
     * The first open card is on the pile; the step timer is fresh for the next step.
     */
    void dealOpenCard() {
        // The open pile is reset to the one card whose face finishTutorialStep put on openDeck.
        deckCards.clear();
        deckCards.add("l-9-0");
        CommonData.managerHelper.playCardThrow();
    }

    void startSortTimer() {
        // Leaves a fresh, empty timer in tutorialTimer for the next timed step.
        stopTimer(this, tutorialTimer);
        tutorialTimer = new Timer();
    }

    /**
     * Step 2: pick c-5 from the closed deck (PickDeckClickListener).
     */
    private void startPickStep() {
        turnStep = 2;
        isMyTurn = true;
        canTakeCard = true;
        playerSeat.startTurnRingAnimation();
        showInstruction("Your turn", "Tap the closed deck to pick a card.");
        // The closed deck reacts to taps only from this step on.
        closedDeck.setOnClickListener(new PickDeckClickListener(this));
        pointAt(closedDeck, commonData.scaleByWidth(20), commonData.scaleByWidth(40));
    }

    /**
     * The card taken from sourceView lands at the end of the hand (the last group) as cardName.
     */
    void moveCard(View target, View source, String cardName) {
        CardInfo card = new CardInfo(context, cardName);
        showCardFace(card, cardName);
        // Guards a hand with no groups, so the new card always has a group to join.
        if (cardGroups.size() == 0) {
            cardGroups.add(new ArrayList<CardInfo>());
        }
        // A taken card always joins the last group, at the right end of the hand.
        cardGroups.get(cardGroups.size() - 1).add(card);
        cardLayout.addView(card);
        refreshCards();
        CommonData.managerHelper.playCardPick();
        flyIn(card, source, 500);
        // A card taken from the open deck uncovers the one below it.
        if (source == openDeck && deckCards.remove(cardName)) {
            if (deckCards.size() > 0) {
                showCardFace(openDeck, deckCards.get(deckCards.size() - 1));
            } else {
                openDeck.setBackgroundResource(R.drawable.open_deck_empty);
            }
        }
        // The take is spent. lastThrownCard remembers the new card for throwCard.
        canTakeCard = false;
        targetView = target;
        lastThrownCard = card;
    }

    /**
     * The card picked from the closed deck turns face up (TutorialFlipRunnable).
     */
    void updateHandCards() {
        playerSeat.stopTurnEffects();
        refreshCards();
        // The 500 ms delay equals the length of moveCard's fly-in, so the card turns over after it
        // lands.
        timer.schedule(new TutorialViewTimerTask(this, closedDeck), 500);
    }

    /**
     * Step 3: tap the three cards that make a sequence with the picked card.
     */
    private void startSelectStep() {
        turnStep = 3;
        showInstruction("Make a sequence", "The 4, 5 and 6 <img src=\"c_4\"><img src=\"c_5\"><img src=\"c_6\">"
                + " make a pure sequence. Tap these three cards.");
        // All three selection flags start false for this step.
        Arrays.fill(cardSelected, false);
        // After the deal and the pick, positions 1 and 2 hold c-4-0 and c-6-0 and position 13 the
        // picked c-5, appended to the last group.
        timer.schedule(new CardTimerTask2(this, cardAt(1), cardAt(2), cardAt(13)), 100);
        pointToCard(cardAt(1));
    }

    /**
     * The card at index in the whole hand, counting group by group.
     */
    CardInfo cardAt(int index) {
        // Counts from 0 across the groups in order: with groups [[a, b, c], [d]], cardAt(3) is d.
        // An index past the last card gives null.
        int count = 0;
        for (int i = 0; i < cardGroups.size(); i++) {
            for (int j = 0; j < cardGroups.get(i).size(); j++) {
                if (count == index) {
                    return cardGroups.get(i).get(j);
                }
                count++;
            }
        }
        return null;
    }

    void resetCardStates() {
        for (int i = 0; i < cardGroups.size(); i++) {
            for (int j = 0; j < cardGroups.get(i).size(); j++) {
                // Hides each card's overlays and removes its click listener.
                cardGroups.get(i).get(j).hideOverlays();
                cardGroups.get(i).get(j).setOnClickListener(null);
            }
        }
        selectedCards.clear();
    }

    /**
     * A tapped card is lifted and ringed.
     */
    void animateCard(CardInfo card, int duration, int direction) {
        card.showRingCard();
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) card.getLayoutParams();
        // direction sets the sign. With raisedMargin 30 and a base of 40, direction 1 sets
        // bottomMargin to 70 and starts the animation 30 px lower, so the card rises from its old
        // spot. Direction -1 sets 10 and starts 30 px higher, so it drops.
        int lift = raisedMargin * direction;
        params.bottomMargin = commonData.scaleByWidth(40) + lift;
        card.setLayoutParams(params);
        TranslateAnimation up = new TranslateAnimation(0, 0, lift, 0);
        up.setDuration(duration);
        card.startAnimation(up);
    }

    void pointToCard(View card) {
        // A null card, such as cardAt past the end, gives no hint.
        if (card != null) {
            pointAt(card, commonData.scaleByWidth(20), commonData.scaleByWidth(50));
        }
    }

    /**
     * Step 4: tap Group. TutorialPlayingListener2 makes the button glow with the hand taps.
     */
    private void startGroupStep() {
        turnStep = 4;
        Arrays.fill(cardSelected, false);
        showInstruction("Group them", "Now tap GROUP to put the selected cards together.");
        groupButton.setVisibility(View.VISIBLE);
        // Group taps go to TutorialDealClickListener from this step on.
        groupButton.setOnClickListener(new TutorialDealClickListener(this));
        // The zero x offset and negative y offset put the hand above the button.
        pointAt(groupButton, 0, commonData.scaleByWidth(-20));
        animateHand(false, new TutorialPlayingListener2(this));
    }

    /**
     * The selected cards leave their groups and become a new group, in rank order.
     */
    void groupCards(ArrayList<CardInfo> cards) {
        // The selection is copied, so the caller's list is not changed by the sort below.
        ArrayList<CardInfo> group = new ArrayList<>(cards);
        for (int i = 0; i < cardGroups.size(); i++) {
            // Removes the chosen cards from every group, wherever they were.
            cardGroups.get(i).removeAll(group);
        }
        // Walks backwards, so removing an emptied group does not shift the groups still to be
        // checked.
        for (int i = cardGroups.size() - 1; i >= 0; i--) {
            if (cardGroups.get(i).size() == 0) {
                cardGroups.remove(i);
            }
        }
        // Insertion sort by rank: c-6, c-4, c-5 become c-4, c-5, c-6.
        for (int i = 1; i < group.size(); i++) {
            for (int j = i; j > 0 && rankOf(group.get(j)) < rankOf(group.get(j - 1)); j--) {
                CardInfo swap = group.get(j);
                group.set(j, group.get(j - 1));
                group.set(j - 1, swap);
            }
        }
        // The new group goes to the front, so it is laid out leftmost, and its cards take
        // positions 0 to 2 for cardAt.
        cardGroups.add(0, group);
        cardGroup = group;
        CommonData.managerHelper.playCardPick();
        refreshCards();
    }

    private int rankOf(CardInfo card) {
        // The rank is the number between the first two dashes: "k-11-0" gives 11. A name without
        // that number throws.
        return Integer.parseInt(card.cardName.split("-")[1]);
    }

    /**
     * A finished group shows green rings: it is a valid sequence or set.
     */
    void highlightGroup(ArrayList<CardInfo> group) {
        for (int i = 0; i < group.size(); i++) {
            group.get(i).showGreenCard();
        }
    }

    void updateTutorialStep() {
        stopHandAnimation(true);
        clearHints();
        // Clearing the listener keeps a second tap on Group from running the step again.
        groupButton.setOnClickListener(null);
    }

    /**
     * The grouped cards settle back into the hand.
     */
    void prepareHand() {
        selectedCards.clear();
        refreshCards();
    }

    /**
     * Step 5: tap Sort. TutorialTickListener makes the sort button glow with the hand taps.
     */
    private void startSortStep() {
        turnStep = 5;
        showInstruction("Sort your cards", "Tap SORT and the other cards are arranged into groups.");
        // Group and Sort share the step's place: Group hides as Sort shows.
        groupButton.setVisibility(View.INVISIBLE);
        sortButton.setVisibility(View.VISIBLE);
        sortButton.setOnClickListener(new SortClickListener(this));
        pointAt(sortButton, 0, commonData.scaleByWidth(-20));
        animateHand(false, new TutorialTickListener(this));
    }

    void handleButtonAction(String action) {
        trackStep(action);
        stopHandAnimation(true);
        clearHints();
        // Clearing the sort listener keeps a second tap from sorting again.
        sortButton.setOnClickListener(null);
    }

    void clearCardViews() {
        // Only the views leave the layout; the lists keep their cards until clearCardGroups.
        for (int i = 0; i < cardGroups.size(); i++) {
            for (int j = 0; j < cardGroups.get(i).size(); j++) {
                cardLayout.removeView(cardGroups.get(i).get(j));
            }
        }
    }

    void clearCardGroups() {
        cardGroups.clear();
        selectedCards.clear();
    }

    void showCardGroups() {
        for (int i = 0; i < cardGroups.size(); i++) {
            for (int j = 0; j < cardGroups.get(i).size(); j++) {
                CardInfo card = cardGroups.get(i).get(j);
                // Each card's face and wild flag are set again before it is added back to the
                // layout.
                showCardFace(card, card.cardName);
                card.setWildCard(CommonData.toCardCode(card.cardName).equals(CommonData.toCardCode(wildCard)));
                // addView throws IllegalStateException when the view already has a parent, so the
                // cards must have been removed first, as dealCards does through clearHand.
                cardLayout.addView(card);
            }
            // The last group is the leftover card, every other one is valid.
            if (i < cardGroups.size() - 1) {
                highlightGroup(cardGroups.get(i));
            }
        }
        refreshCards();
    }

    /**
     * Step 7: drag the leftover 4 onto the discard pile (CardDragTouchListener2), or select it and
     * tap Discard.
     */
    private void startDiscardStep() {
        // From step 7 onwards handleStateSeven shows the drag hint.
        turnStep = 7;
        nextButton.setVisibility(View.INVISIBLE);
        sortButton.setVisibility(View.INVISIBLE);
        discardButton.setVisibility(View.VISIBLE);
        showInstruction("Discard", "End your turn by dragging the extra 4 <img src=\"l_4\"> to the open deck.");
        isMyTurn = true;
        canThrowCard = true;
        // After the pick the hand has 14 cards, so position 13 is the last card.
        CardInfo card = cardAt(13);
        // The task runs on the timer thread 100 ms after the step starts.
        timer.schedule(new CardDelayTask2(this, card), 100);
    }

    /**
     * The drag hint: the hand moves from the card to the drop target of the step.
     */
    void showDragHint() {
        // Card touch is enabled before the hint, so the player can drag straight away.
        enableCardTouch(true);
        CardInfo card = cardAt(13);
        // Step 15 aims at the finish slot; every other step aims at the discard pile.
        View target = turnStep == 15 ? declareZone : discardPile;
        showGlow(target);
        pointToCard(card);
        // The hand moves by the gap between the card and the target, in screen coordinates.
        int deltaX = commonData.getAbsoluteLeft(target) - commonData.getAbsoluteLeft(card);
        int deltaY = commonData.getAbsoluteTop(target) - commonData.getAbsoluteTop(card);
        TranslateAnimation drag = new TranslateAnimation(0, deltaX, 0, deltaY);
        drag.setDuration(1500);
        // The hint repeats until something clears the hand's animation, as pointAt,
        // stopHandAnimation and fadeViews do.
        drag.setRepeatCount(Animation.INFINITE);
        handView.startAnimation(drag);
    }

    void handleStateSeven() {
        // The step check turns a delayed call from an earlier step into a no-op.
        if (turnStep == 7) {
            showDragHint();
        }
    }

    void handleStateFifteen() {
        if (turnStep == 15) {
            showDragHint();
        }
    }

    /**
     * The card leaves the hand for the open deck. turnStep is already past the discard step when a
     * drag ends here.
     */
    void discardCard(boolean dragged, String cardName, CardInfo card) {
        // The tracked action tells a drag from a tap.
        trackStep(dragged ? "discard_drag" : "discard_tap");
        for (int i = 0; i < cardGroups.size(); i++) {
            // Removes the card from whichever group held it; a group that becomes empty stays in
            // the list.
            cardGroups.get(i).remove(card);
        }
        cardLayout.removeView(card);
        selectedCards.remove(card);
        // The open deck face and the top of deckCards are set to the same card.
        showCardFace(openDeck, cardName);
        deckCards.add(cardName);
        discardPile.setBackgroundResource(R.drawable.dis_dec_normal);
        CommonData.managerHelper.playCardThrow();
        clearHints();
        enableCardTouch(false);
        isMyTurn = false;
        canThrowCard = false;
        // Setting 8 here is what makes the following showNextStep begin Sunny's turn.
        turnStep = 8;
        refreshCards();
    }

    void throwCard(View target, String cardName) {
        // Discards the card that the last moveCard brought into the hand, as a tap.
        discardCard(false, cardName, lastThrownCard);
    }

    void onCardDiscarded() {
        showNextStep();
    }

    /**
     * Step 9: Sunny plays her turn and throws the 7.
     */
    private void startSunnyTurn() {
        turnStep = 9;
        showInstruction("Sunny's turn", "Now Sunny plays. Watch the open deck.");
        secondPlayer.startTurnRingAnimation();
        // currentCard records the seat whose turn is shown.
        currentCard = secondPlayer;
        // The hand fades away while Sunny plays.
        stopHandAnimation(false);
        timer.schedule(new PointArrowTask(this), 0);
        // With a step of 0.1 every 150 ms, 15 steps cover the 1.5 in 2250 ms; Sunny's discard is
        // scheduled at 2000 ms.
        turnTimeLeft = 1.5F;
        lowTimeWarned = false;
        stopTimer(this, turnTimer);
        turnTimer = new Timer();
        turnTimer.scheduleAtFixedRate(new DelayedTutorialTask(this, 0.1F, secondPlayer, 1), 0, 150);
        timer.schedule(new PostToUiTask2(this, movingCard, secondPlayer, "l-7-0"), 2000);
    }

    /**
     * Sunny's discard flies from her seat to the open deck (PostToUiTask2 / ViewHideRunnable).
     */
    void updateTutorialView() {
        secondPlayer.stopTurnEffects();
        // The pile's face and deckCards gain the same card.
        showCardFace(openDeck, "l-7-0");
        deckCards.add("l-7-0");
        CommonData.managerHelper.playCardThrow();
    }

    void showCardMessage(String message) {
        // Sets cardShown; called at step 9, the following showNextStep begins the open pick.
        cardShown = true;
        showNextStep();
    }

    /**
     * Step 10: pick the 7 from the open deck (DeckClickListener).
     */
    private void startOpenPickStep() {
        turnStep = 10;
        isMyTurn = true;
        canTakeCard = true;
        playerSeat.startTurnRingAnimation();
        showInstruction("Pick the open card",
                "You need a 14th card to declare. Tap the open deck to take Sunny's 7 <img src=\"l_7\">.");
        // The open deck reacts to taps only from this step on.
        openDeck.setOnClickListener(new DeckClickListener(this));
        pointAt(openDeck, commonData.scaleByWidth(20), commonData.scaleByWidth(40));
    }

    void resetTutorialState() {
        stopHandAnimation(true);
        clearHints();
        playerSeat.stopTurnEffects();
    }

    /**
     * Step 15: drag the picked card to the finish slot to declare.
     */
    private void startDeclareStep() {
        // Step 15 makes showDragHint aim at the finish slot and makes handleStateFifteen active.
        turnStep = 15;
        showInstruction("Declare", "All your groups are valid. Drag the 7 to FINISH to declare.");
        isMyTurn = true;
        canThrowCard = true;
        // The same delayed drag hint as the discard step, on the last of the 14 cards.
        timer.schedule(new CardDelayTask2(this, cardAt(13)), 100);
    }

    /**
     * Step 16: the declared hand; tapping Finish shows the result.
     */
    private void startFinishStep() {
        turnStep = 16;
        // Touch is turned off, so the declared hand can no longer be dragged.
        enableCardTouch(false);
        showInstruction("Valid declaration", "Tap FINISH to complete the game.");
        finishButton.setVisibility(View.VISIBLE);
        finishButton.setOnClickListener(new TutorialFinishClickListener(this));
        pointAt(finishButton, 0, commonData.scaleByWidth(-20));
        animateHand(false, new TutorialPlayingListener(this));
    }

    /**
     * The end of the game: the message is shown over the table, and the panel offers a real game
     * (TutorialClickListener3).
     */
    void showMessage(String message) {
        stopHandAnimation(true);
        // The Finish listener is cleared, so a second tap cannot show the result again.
        finishButton.setOnClickListener(null);
        congratsView.setText(message);
        showInstruction("Congratulations!", "You have learnt to play rummy. Play a real game now!");
        // Next is reused: its label and listener are replaced for the last screen.
        nextButton.setText("Play Now");
        nextButton.setOnClickListener(new TutorialClickListener3(this));
        nextButton.setVisibility(View.VISIBLE);
    }

    void animateView(View view) {
        view.setVisibility(View.VISIBLE);
        // The view grows from 30% to full size around its centre in 500 ms.
        ScaleAnimation grow = new ScaleAnimation(0.3F, 1F, 0.3F, 1F, Animation.RELATIVE_TO_SELF, 0.5F,
                Animation.RELATIVE_TO_SELF, 0.5F);
        grow.setDuration(500);
        view.startAnimation(grow);
        CommonData.managerHelper.playDeclare();
        // The particles are posted, so they start after the current frame work.
        view.post(new PrizeWinParticleTask(this));
    }

    void enableButtons(boolean enable) {
        // The four action buttons; a disabled one is shown at half alpha.
        ImageView[] buttons = {sortButton, groupButton, discardButton, finishButton};
        for (int i = 0; i < buttons.length; i++) {
            buttons[i].setEnabled(enable);
            buttons[i].setAlpha(enable ? 1F : 0.5F);
        }
    }

    // ------------------------------------------------------------------ hand, glow and hints

    /**
     * Places the hand over view, offset by x and y, with the glow behind the view.
     */
    void pointAt(View view, int x, int y) {
        // targetView is kept so showHint can point at the same view again.
        targetView = view;
        calculateHandSize(123, 128);
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) handView.getLayoutParams();
        params.width = handWidth;
        params.height = handHeight;
        // The hand's top-left is the view's screen position plus the offsets: a view at (500, 300)
        // with offsets (20, 40) puts the hand at (520, 340).
        params.leftMargin = commonData.getAbsoluteLeft(view) + x;
        params.topMargin = commonData.getAbsoluteTop(view) + y;
        handView.setLayoutParams(params);
        // Brought to the front so it stays above the cards.
        handView.bringToFront();
        // An earlier animation, such as the infinite drag hint, is cleared so it does not move the
        // hand away from its new place.
        if (handView.getAnimation() != null) {
            handView.clearAnimation();
        }
        handView.setVisibility(View.VISIBLE);
        showGlow(view);
        startHandAnimation();
    }

    private void showGlow(View view) {
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) glowView.getLayoutParams();
        // The glow reaches pad pixels beyond every edge: a 100 by 140 view with pad 15 gets a 130
        // by 170 glow placed 15 px up and to the left.
        int pad = commonData.scaleByWidth(15);
        params.width = view.getWidth() + 2 * pad;
        params.height = view.getHeight() + 2 * pad;
        params.leftMargin = commonData.getAbsoluteLeft(view) - pad;
        params.topMargin = commonData.getAbsoluteTop(view) - pad;
        glowView.setLayoutParams(params);
        glowView.setVisibility(View.VISIBLE);
        AlphaAnimation blink = new AlphaAnimation(0.2F, 1F);
        blink.setDuration(600);
        // Alpha swings between 0.2 and 1 forever, 600 ms each way.
        blink.setRepeatMode(Animation.REVERSE);
        blink.setRepeatCount(Animation.INFINITE);
        glowView.startAnimation(blink);
    }

    /**
     * Plays the hand frames every 200 ms on dealTimer. With once the frames stop after a short tap;
     * otherwise they loop and listener hears onStart/onFinish on every pass.
     */
    void animateHand(boolean once, TutorialStepListener listener) {
        // Any running frame timer is cancelled, so only one frame timer runs at a time.
        if (dealTimer != null) {
            dealTimer.cancel();
        }
        frameIndex = 0;
        dealTimer = new Timer();
        // The first frame shows at once, then one every 200 ms.
        dealTimer.scheduleAtFixedRate(new UiThreadTimerTask2(this, listener, handFrames, once), 0, 200);
    }

    void startHandAnimation() {
        animateHand(false, null);
    }

    void stopHandAnimation(boolean hide) {
        // Both hand timers stop and are nulled; runScheduledAnimation stops queuing once
        // slideTimer is null.
        if (dealTimer != null) {
            dealTimer.cancel();
            dealTimer = null;
        }
        stopTimer(this, slideTimer);
        slideTimer = null;
        frameIndex = 0;
        if (handView.getAnimation() != null) {
            handView.clearAnimation();
        }
        if (hide) {
            handView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * A hand tap on card: the card lights up after first ms.
     */
    void scheduleCardMove(CardInfo card, int first, int second) {
        if (card != null) {
            // new Handler() binds to the calling thread's Looper and throws on a thread without
            // one, so this must be called on the UI thread or another looper thread.
            new Handler().postDelayed(new CardActionRunner(this, card), first);
        }
    }

    void clearHints() {
        if (glowView.getAnimation() != null) {
            glowView.clearAnimation();
        }
        glowView.setVisibility(View.INVISIBLE);
    }

    void clearHighlights() {
        for (int i = 0; i < cardGroups.size(); i++) {
            for (int j = 0; j < cardGroups.get(i).size(); j++) {
                // Cards flagged highlighted keep their highlight.
                if (!cardGroups.get(i).get(j).highlighted) {
                    cardGroups.get(i).get(j).highlightView.setVisibility(View.GONE);
                }
            }
        }
    }

    void calculateCardSize(int width, int height) {
        // scaleDimensions returns the scaled size as [width, height].
        int[] size = commonData.scaleDimensions(width, height);
        cardWidth = size[0];
        cardHeight = size[1];
    }

    void calculateHandSize(int width, int height) {
        int[] size = commonData.scaleDimensions(width, height);
        handWidth = size[0];
        handHeight = size[1];
    }

    void setImageSize(int width, int height) {
        imageWidth = commonData.scaleByWidth(width);
        imageHeight = commonData.scaleByWidth(height);
    }

    /**
     * The step title and its text; the text may hold card images as &lt;img src="c_5"&gt;.
     */
    void showInstruction(String title, String text) {
        titleText.setText(title);
        // Card images named in img tags are resolved by DrawableImageGetter; no tag handler is
        // used.
        infoText.setText(Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY, new DrawableImageGetter(this), null));
        tutorialPanel.setVisibility(View.VISIBLE);
        // Brought to the front so the panel stays above the table and the cards.
        tutorialPanel.bringToFront();
        // Next cannot be tapped while the new text fades in.
        YoYo.with(Techniques.FadeIn).duration(300).onStart(new DisableViewAnimatorCallback(this, nextButton))
                .onEnd(new ViewEnableCallback(this, nextButton)).playOn(tutorialPanel);
    }

    void showTutorialPanel(boolean show) {
        if (show) {
            tutorialPanel.setVisibility(View.VISIBLE);
        } else {
            // Hiding fades out first; TutorialHideCallback runs when the fade ends.
            YoYo.with(Techniques.FadeOut).duration(300).onEnd(new TutorialHideCallback(this)).playOn(tutorialPanel);
        }
    }

    void showMenu(boolean show) {
        // GONE, not INVISIBLE, so the hidden menu items take no space in the layout.
        menuOverlay.setVisibility(show ? View.VISIBLE : View.GONE);
        for (int i = 0; i < menuItemButtons.size(); i++) {
            menuItemButtons.get(i).setVisibility(show ? View.VISIBLE : View.GONE);
        }
        closeMenuButton.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    // ------------------------------------------------------------------ hand cards

    /**
     * Lays out the hand from left to right, group by group, with a gap between groups. Cards sit
     * scaleByWidth(40) above the bottom; a selected card sits raisedMargin higher.
     */
    void refreshCards() {
        int total = 0;
        for (int i = 0; i < cardGroups.size(); i++) {
            total += cardGroups.get(i).size();
        }
        // An empty hand returns early; otherwise total - 1 would make the width negative.
        if (total == 0) {
            return;
        }
        // Each card covers 55% of the width of the next.
        int overlap = cardWidth * 55 / 100;
        int gap = commonData.scaleByWidth(30);
        // With cardWidth 100 the overlap is 55; 14 cards in 4 groups with gap 30 give 55 * 13 +
        // 100 + 30 * 3 = 905, so on a 1280 px screen the first card's left is 187.
        int width = overlap * (total - 1) + cardWidth + gap * (cardGroups.size() - 1);
        int left = (commonData.screenWidth - width) / 2;
        for (int i = 0; i < cardGroups.size(); i++) {
            for (int j = 0; j < cardGroups.get(i).size(); j++) {
                CardInfo card = cardGroups.get(i).get(j);
                // New params with bottom-left gravity each time; flyIn relies on leftMargin and
                // bottomMargin.
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(cardWidth, cardHeight,
                        Gravity.BOTTOM | Gravity.LEFT);
                params.leftMargin = left;
                params.bottomMargin = commonData.scaleByWidth(40) + (selectedCards.contains(card) ? raisedMargin : 0);
                card.setLayoutParams(params);
                card.resize(cardWidth, cardHeight);
                // Cards are brought forward from left to right, so each card lies over the one
                // before it.
                card.bringToFront();
                left += overlap;
            }
            // The gap follows every group, the last one included; no card is placed after it.
            left += gap;
        }
    }

    void refreshHand() {
        refreshCards();
    }

    void updateSelectedLayout(ArrayList<CardInfo> cards) {
        refreshCards();
    }

    void refreshSelection(boolean clear) {
        // With clear, every highlight is hidden, including those flagged highlighted.
        if (clear) {
            for (int i = 0; i < cardGroups.size(); i++) {
                for (int j = 0; j < cardGroups.get(i).size(); j++) {
                    cardGroups.get(i).get(j).highlightView.setVisibility(View.GONE);
                }
            }
        }
        refreshCards();
    }

    CardInfo findCard(View view) {
        for (int i = 0; i < cardGroups.size(); i++) {
            for (int j = 0; j < cardGroups.get(i).size(); j++) {
                // Matches by identity, so only a view that really is in the hand is found.
                if (cardGroups.get(i).get(j) == view) {
                    return cardGroups.get(i).get(j);
                }
            }
        }
        return null;
    }

    void deselectCard(CardInfo card) {
        if (card != null) {
            card.highlightView.setVisibility(View.GONE);
        }
    }

    /**
     * A card dropped outside the target goes back to its place.
     */
    void returnCard(CardInfo card) {
        refreshCards();
    }

    void resetDragState() {
        isDragging = false;
        hasMoved = false;
        dragLeft = 0;
        dragRight = 0;
    }

    /**
     * A card being dragged hides the hand hint.
     */
    void fadeViews(int width, int height) {
        // The card size is computed again from the given dimensions.
        calculateCardSize(width, height);
        if (handView.getAnimation() != null) {
            handView.clearAnimation();
        }
        handView.setVisibility(View.INVISIBLE);
    }

    void cancelTimers() {
        stopTimer(this, hintTimer);
        hintTimer = null;
    }

    /**
     * True when the dragged card's left edge and bottom (dragLeft, dragRight) fall inside target.
     */
    boolean isOverTarget(View target, int left, int bottom) {
        // Hit test in screen coordinates: the card's centre must be at or past the target's left
        // and top edges, and its left and top edges at or before the target's right and bottom.
        // With a target at x 600, 120 wide, and cards 100 wide, any left from 550 to 720 passes
        // horizontally.
        int targetLeft = commonData.getAbsoluteLeft(target);
        int targetTop = commonData.getAbsoluteTop(target);
        int cardTop = bottom - cardHeight;
        return left + cardWidth / 2 >= targetLeft && left <= targetLeft + target.getWidth()
                && cardTop + cardHeight / 2 >= targetTop && cardTop <= targetTop + target.getHeight();
    }

    int getCard(String cardName) {
        // getIdentifier returns 0 when no drawable has that code.
        return getResources().getIdentifier(CommonData.toCardCode(cardName), "drawable", getPackageName());
    }

    void showCardFace(View view, String cardName) {
        ImageUtils.loadImageByName(view, CommonData.toCardCode(cardName));
    }

    void enableCardTouch(boolean enable) {
        touchEnabled = enable;
    }

    // ------------------------------------------------------------------ declare

    /**
     * After a card reached the finish slot: the hand is valid, so the declaration is shown.
     */
    void updateCardGroups() {
        // At the declare every group, the last one included, gets green rings.
        for (int i = 0; i < cardGroups.size(); i++) {
            highlightGroup(cardGroups.get(i));
        }
        playerSeat.stopTurnEffects();
        CommonData.managerHelper.playDeclare();
        // The hand's points count down to 0 and the finish slot pulses.
        ValueAnimator points = ValueAnimator.ofInt(80, 0);
        points.setDuration(800);
        points.addUpdateListener(new ScoreAnimationListener(this, pointsText));
        points.start();
        pulseView.setVisibility(View.VISIBLE);
        pulseView.post(new ScaleFadeRunnable(this, 1000));
    }

    /**
     * The card put on the finish slot leaves the hand.
     */
    void showOpenCard(String cardName) {
        // run is called directly, so the card leaves the hand at once, on the calling thread.
        new TutorialRemoveCardRunnable(this, cardName).run();
    }

    void arrangeCards() {
        // Empty groups are dropped, so refreshCards adds no gap for a group with no cards.
        for (int i = cardGroups.size() - 1; i >= 0; i--) {
            if (cardGroups.get(i).size() == 0) {
                cardGroups.remove(i);
            }
        }
        refreshCards();
    }

    // ------------------------------------------------------------------ table events

    void cleanUp() {
        // All eleven timer fields are cancelled and nulled; stopTimer skips those already null.
        stopTimer(this, tutorialTimer);
        stopTimer(this, timer);
        stopTimer(this, stepTimer);
        stopTimer(this, animTimer);
        stopTimer(this, actionTimer);
        stopTimer(this, glowTimer);
        stopTimer(this, slideTimer);
        stopTimer(this, turnTimer);
        stopTimer(this, dealTimer);
        stopTimer(this, hintTimer);
        stopTimer(this, countdownTimer);
        tutorialTimer = null;
        timer = null;
        stepTimer = null;
        animTimer = null;
        actionTimer = null;
        glowTimer = null;
        slideTimer = null;
        turnTimer = null;
        dealTimer = null;
        hintTimer = null;
        countdownTimer = null;
        // Drops any queued exit tap, so it cannot run after cleanup.
        if (clickHandler != null) {
            clickHandler.removeCallbacksAndMessages(null);
        }
    }

    void setTouchLocked(boolean locked) {
        // A lock means touch is off: the flag is inverted.
        enableCardTouch(!locked);
    }

    /**
     * The hand bounces over targetView: PlayingSlideHost runs every step on slideTimer, and
     * runScheduledAnimation queues the next one.
     */
    void startPointerAnimation(int delay) {
        // The old slide timer is cancelled before a new one is created.
        stopTimer(this, slideTimer);
        handView.setVisibility(View.VISIBLE);
        handView.bringToFront();
        slideTimer = new Timer();
        // The first bounce step starts after delay ms.
        slideTimer.schedule(new PlayingSlideHost(this), delay);
    }

    void runScheduledAnimation() {
        // Queues the next step only while slideTimer is set.
        if (slideTimer != null) {
            slideTimer.schedule(new PlayingSlideHost(this), 0);
        }
    }

    /**
     * Points again at what the current step waits for.
     */
    void showHint() {
        if (turnStep == 3) {
            for (int i = 0; i < cardSelected.length; i++) {
                if (!cardSelected[i]) {
                    // Points at the first card not yet selected: flags [true, false, false] point
                    // at cardAt(2). When all three are set, no hint is shown.
                    pointToCard(cardAt(i == 2 ? 13 : i + 1));
                    return;
                }
            }
        } else if (targetView != null) {
            pointAt(targetView, commonData.scaleByWidth(20), commonData.scaleByWidth(40));
        }
    }

    /**
     * Points at the card named cardName: in the hand when it is there, else on the open deck.
     */
    void showCardHint(View layout, String cardName) {
        for (int i = 0; i < cardGroups.size(); i++) {
            for (int j = 0; j < cardGroups.get(i).size(); j++) {
                // Names are compared without case; a card missing from the hand makes the hint
                // point at the open deck.
                if (cardGroups.get(i).get(j).cardName.equalsIgnoreCase(cardName)) {
                    pointToCard(cardGroups.get(i).get(j));
                    return;
                }
            }
        }
        pointAt(openDeck, commonData.scaleByWidth(20), commonData.scaleByWidth(40));
    }

    /**
     * The hand glows over view for duration ms.
     */
    void highlightCard(int duration, View view, int index, boolean keep) {
        showGlow(view);
        if (!keep) {
            // When keep is false, TutorialHideTask2 hides the glow after duration ms.
            timer.schedule(new TutorialHideTask2(this), duration);
        }
    }

    void pickCard() {
        // The picked card joins the last group from the closed deck. moveCard clears only
        // canTakeCard, so the turn flags are set again afterwards.
        moveCard(cardLayout, closedDeck, "c-5-1");
        isMyTurn = true;
        canThrowCard = true;
    }

    /**
     * Seats and hand are redrawn from the current state.
     */
    void refreshTable() {
        for (int i = 0; i < seatViews.size(); i++) {
            if (seatViews.get(i).isOccupied()) {
                // Applies each occupied seat's own balance again to redraw it.
                seatViews.get(i).setBalance(seatViews.get(i).balance);
            }
        }
        refreshCards();
    }

    void updateActionButtons() {
        // Discard is shown at full alpha only while it is the player's turn and a card may be
        // thrown.
        discardButton.setAlpha(isMyTurn && canThrowCard ? 1F : 0.5F);
        standUpDisabled = standingUp || watching;
    }

    void refreshTurnButtons() {
        updateActionButtons();
    }

    void clearTableState() {
        // Clears the hand, the pile, the active seats and the pot, and hides each seat's status
        // bubble.
        clearHand();
        deckCards.clear();
        activeSeats.clear();
        pot = 0;
        hidePot();
        for (int i = 0; i < seatViews.size(); i++) {
            seatViews.get(i).hideStatusBubble();
        }
    }

    void clearHand() {
        clearCardViews();
        clearCardGroups();
    }

    void clearSelection() {
        selectedCards.clear();
        refreshSelection(true);
    }

    void clearRoundCards() {
        clearHand();
        for (int i = 0; i < seatViews.size(); i++) {
            seatViews.get(i).hideDealer();
        }
    }

    void clearTurnState() {
        isMyTurn = false;
        canTakeCard = false;
        canThrowCard = false;
        for (int i = 0; i < seatViews.size(); i++) {
            seatViews.get(i).stopTurnEffects();
        }
        timerLayout.setVisibility(View.INVISIBLE);
    }

    void setupPointsMode() {
        dealMode = 1;
        dealText.setVisibility(View.INVISIBLE);
    }

    void prepareDealRound() {
        dealCount++;
        // dealCount increases before it is shown, so the first call shows "Deal 1/2".
        dealText.setText("Deal " + dealCount + "/2");
        dealText.setVisibility(View.VISIBLE);
        dealText.post(new DealParticlesRunnable(this));
    }

    void showPot() {
        potView.setVisibility(View.VISIBLE);
        // The pot is cast to int, which keeps only the low 32 bits, so a pot above
        // Integer.MAX_VALUE would count to a different number.
        ValueAnimator count = ValueAnimator.ofInt(0, (int) pot);
        count.setDuration(500);
        count.addUpdateListener(new TutorialCounterUpdateListener(this, potText));
        count.start();
    }

    void hidePot() {
        potView.setVisibility(View.INVISIBLE);
    }

    void updateStandingView() {
        bottomPanel.setVisibility(standingUp ? View.INVISIBLE : View.VISIBLE);
    }

    void resetMySeat() {
        playerSeat.clearSeat();
    }

    /**
     * A turn: the seat's ring runs down with DelayedTutorialTask; the own turn also fills the
     * progress bar (TimerStartTask) from elapsed seconds.
     */
    void startTurn(int seatIndex, int dropPoints, int elapsed) {
        SeatView seat = getSeat(this, seatIndex);
        // A seat number with no seat is ignored.
        if (seat == null) {
            return;
        }
        seat.startTurnRingAnimation();
        turnTimeLeft = 1.5F;
        lowTimeWarned = false;
        stopTimer(this, turnTimer);
        turnTimer = new Timer();
        // The step is chosen so that ten ticks a second over turnTimeout seconds add up to 1.5:
        // with turnTimeout 30 the step is 0.005, and 300 such steps make 1.5.
        turnTimer.scheduleAtFixedRate(new DelayedTutorialTask(this, 1.5F / commonData.turnTimeout / 10, seat, seatIndex),
                0, 100);
        if (seatIndex == mySeatIndex) {
            // runOnUiThread runs the task at once on the UI thread, or posts it from any other
            // thread.
            runOnUiThread(new TimerStartTask(this, elapsed));
        }
    }

    /**
     * The own turn ran out: the hand cannot be played any more.
     */
    void onTimerFinished() {
        isMyTurn = false;
        canTakeCard = false;
        canThrowCard = false;
        enableCardTouch(false);
    }

    void hideFinishViews() {
        declareZone.setBackgroundResource(R.drawable.finish_slot);
        // Puts the finish slot image back and removes the glow.
        clearHints();
    }

    void showDeclareWait() {
        showInstruction("Declared", "Waiting for the other players to show their cards.");
    }

    void resetRoundUi() {
        clearHints();
        stopHandAnimation(true);
        timerLayout.setVisibility(View.INVISIBLE);
        countdownText.setVisibility(View.INVISIBLE);
    }

    void highlightWinner(SeatView seat, int duration) {
        seat.startWinnerAnimation();
    }

    void lockHand() {
        enableCardTouch(false);
    }

    void hideMeldControls() {
        bottomPanel.setVisibility(View.INVISIBLE);
    }

    void hideDropOptions() {
        showMenu(false);
    }

    void resetCoinPosition() {
        coinView.setTranslationX(0);
        coinView.setTranslationY(0);
    }

    void onFadeEnd() {
        coinView.setVisibility(View.INVISIBLE);
    }

    /**
     * The prize shown by animateWinAmount is added to the seat's balance.
     */
    void onAnimationFinished(SeatView seat, long amount) {
        // The prize is added to the seat's current balance.
        seat.setBalance(seat.balance + amount);
        CommonData.managerHelper.playCoinCollect();
        prizeWinView.post(new PrizeWinParticleTask(this));
    }

    static void setPlayingLayout(TutorialPlaying playing, boolean isPlaying) {
        playing.bottomPanel.setVisibility(isPlaying ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * The seats are numbered from the own seat round the table.
     */
    static void assignSeat(TutorialPlaying playing, int seatIndex) {
        playing.seatOrder.clear();
        for (int i = 0; i < playing.seatViews.size(); i++) {
            // Seat numbers run round the table from the own seat: with seatIndex 1 and two seats
            // the order is [1, 0], so the first view becomes seat 1. getSeat then finds views by
            // these new numbers.
            playing.seatOrder.add((seatIndex + i) % playing.seatViews.size());
            playing.seatViews.get(i).setSeatIndex(playing.seatOrder.get(i));
        }
    }

    static void updateSeatFromJson(TutorialPlaying playing, String tableState, JSONObject player) {
        // optInt gives 0 when the key is missing, so such a player updates seat 0.
        SeatView seat = getSeat(playing, player.optInt("si"));
        if (seat == null) {
            return;
        }
        seat.setPlayerName(player.optString("un"));
        seat.setBalance(player.optLong("chips"));
        if (player.has("pp")) {
            seat.setAvatar(player.optString("pp"));
        }
        // The value under "s" is compared without case, and a seat joins activeSeats at most once.
        if (player.optString("s").equalsIgnoreCase("playing") && !playing.activeSeats.contains(seat.seatIndex)) {
            playing.activeSeats.add(seat.seatIndex);
        }
    }

    static void updateTableState(TutorialPlaying playing, JSONObject table) {
        playing.savedTableState = table;
        // The fallback keeps the current wild card when the table has none.
        playing.wildCard = table.optString("wildCard", playing.wildCard);
        if (table.has("tCard")) {
            playing.showCardFace(playing.openDeck, table.optString("tCard"));
        }
    }

    static void refreshChips(TutorialPlaying playing, ArrayList<SeatView> seats) {
        for (int i = 0; i < seats.size(); i++) {
            // Null entries in the list are skipped.
            if (seats.get(i) != null) {
                seats.get(i).setBalance(seats.get(i).balance);
            }
        }
    }

    static void resetTable(TutorialPlaying playing, JSONObject table) {
        // The table is cleared before the new state is applied.
        playing.clearTableState();
        updateTableState(playing, table);
    }

    /**
     * The prize banner drops in; PrizeWinAnimationListener pays amount to seat when it lands.
     */
    static void animateWinAmount(TutorialPlaying playing, SeatView seat, long amount) {
        // The banner's background fades in over 200 ms; PrizeWinAnimationListener runs when the
        // fade ends.
        ObjectAnimator fall = ObjectAnimator.ofFloat(playing.prizeWinBackground, "alpha", 0F, 1F);
        fall.setDuration(200);
        fall.addListener(new PrizeWinAnimationListener(playing, seat, amount));
        playing.prizeWinBackground.setVisibility(View.VISIBLE);
        fall.start();
    }

    /**
     * A coin flies between the seat and the pot; TutorialCoinAnimationListener plays the seat's
     * chip effect when it arrives.
     */
    static void animateChipTransfer(TutorialPlaying playing, boolean toPot, SeatView seat, long amount) {
        int seatX = playing.commonData.getAbsoluteLeft(seat.getRootView());
        int seatY = playing.commonData.getAbsoluteTop(seat.getRootView());
        int potX = playing.commonData.getAbsoluteLeft(playing.coinView);
        int potY = playing.commonData.getAbsoluteTop(playing.coinView);
        // Toward the pot the coin starts offset at the seat and ends at its own place; away from
        // the pot it starts at its place and ends at the seat. With the seat at (100, 600) and the
        // coin at (640, 360) the offset is (-540, 240).
        TranslateAnimation fly = toPot ? new TranslateAnimation(seatX - potX, 0, seatY - potY, 0)
                : new TranslateAnimation(0, seatX - potX, 0, seatY - potY);
        fly.setDuration(700);
        fly.setAnimationListener(new TutorialCoinAnimationListener(playing, seat));
        playing.coinView.setBackgroundResource(R.drawable.icn_coin);
        playing.coinView.setVisibility(View.VISIBLE);
        playing.coinView.startAnimation(fly);
        seat.setChips(amount);
    }

    static void setStandUpState(TutorialPlaying playing, boolean standing) {
        playing.standUpDisabled = standing;
    }

    static void dealCards(TutorialPlaying playing, boolean animate, JSONArray cards) {
        // The old hand is cleared first, because showCardGroups adds every card view to the
        // layout.
        playing.clearHand();
        ArrayList<CardInfo> group = new ArrayList<>();
        for (int i = 0; i < cards.length(); i++) {
            // All dealt cards form one group; showCardGroups gives green rings to every group but
            // the last, so none is ringed here.
            group.add(new CardInfo(playing.context, cards.optString(i)));
        }
        playing.cardGroups.add(group);
        playing.showCardGroups();
    }

    static void highlightSeats(TutorialPlaying playing, ArrayList<Integer> seats) {
        playing.activeSeats.clear();
        playing.activeSeats.addAll(seats);
        for (int i = 0; i < playing.seatViews.size(); i++) {
            // Only seats whose number is in the new list show their names.
            if (seats.contains(playing.seatViews.get(i).seatIndex)) {
                playing.seatViews.get(i).showName();
            }
        }
    }

    static void showSeatMessage(TutorialPlaying playing, SeatView seat, String message) {
        seat.showChatMessage(message);
    }

    static void updateSeatStatus(TutorialPlaying playing, int status, int seatIndex) {
        // seatIndex must belong to a seat; getSeat returns null otherwise and this call then
        // throws.
        getSeat(playing, seatIndex).showStatus((byte) status, true);
    }

    static ArrayList<String> parseCards(TutorialPlaying playing, String cards) {
        // Splits on commas; an empty string gives a list holding one empty string.
        return new ArrayList<>(Arrays.asList(cards.split(",")));
    }

    /**
     * A card taken by seat flies from the deck view to the seat.
     */
    static void setCard(TutorialPlaying playing, SeatView seat, View deck, String card) {
        // The card flies from the deck's screen position to the seat's, shown as a card back, and
        // HideOnAnimationEndListener hides it on arrival.
        int deltaX = playing.commonData.getAbsoluteLeft(seat.getRootView()) - playing.commonData.getAbsoluteLeft(deck);
        int deltaY = playing.commonData.getAbsoluteTop(seat.getRootView()) - playing.commonData.getAbsoluteTop(deck);
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) playing.movingCard.getLayoutParams();
        params.leftMargin = playing.commonData.getAbsoluteLeft(deck);
        params.topMargin = playing.commonData.getAbsoluteTop(deck);
        playing.movingCard.setLayoutParams(params);
        playing.movingCard.setBackgroundResource(R.drawable.back_card);
        playing.movingCard.setVisibility(View.VISIBLE);
        TranslateAnimation fly = new TranslateAnimation(0, deltaX, 0, deltaY);
        fly.setDuration(500);
        fly.setAnimationListener(new HideOnAnimationEndListener(playing, playing.movingCard));
        playing.movingCard.startAnimation(fly);
    }

    static void updateDiscardPile(TutorialPlaying playing, JSONArray discarded) {
        playing.deckCards.clear();
        for (int i = 0; i < discarded.length(); i++) {
            playing.deckCards.add(discarded.optString(i));
        }
        // An empty pile leaves the open deck's face as it was.
        if (playing.deckCards.size() > 0) {
            playing.showCardFace(playing.openDeck, playing.deckCards.get(playing.deckCards.size() - 1));
        }
    }

    static void setSeatActive(TutorialPlaying playing, boolean active, int seatIndex) {
        SeatView seat = getSeat(playing, seatIndex);
        if (active && !playing.activeSeats.contains(seatIndex)) {
            playing.activeSeats.add(seatIndex);
        } else if (!active) {
            // Integer.valueOf makes this remove the seat number, not the element at that position.
            playing.activeSeats.remove(Integer.valueOf(seatIndex));
        }
        // The seat must exist; an inactive seat is dimmed to half alpha.
        seat.getRootView().setAlpha(active ? 1F : 0.5F);
    }

    static void setTurnIndex(TutorialPlaying playing, int seatIndex) {
        // hasTurn is true only when the turn is the player's own seat.
        playing.hasTurn = seatIndex == playing.mySeatIndex;
    }

    static void showDeclaredBy(TutorialPlaying playing, String name) {
        playing.showInstruction("Declared", name + " declared.");
    }

    /**
     * A local event ("localLT", ...) goes through the screen's event listener.
     */
    static void handleEvent(TutorialPlaying playing, String event) {
        if (eventListener != null) {
            // The event is passed with an empty string as its second argument.
            eventListener.onEvent(event, "");
        }
    }

    static void animateViewTo(TutorialPlaying playing, View view, int fromX, int toX, int duration) {
        TranslateAnimation slide = new TranslateAnimation(fromX, toX, 0, 0);
        slide.setDuration(duration);
        // fillAfter keeps the view at the end position after the slide.
        slide.setFillAfter(true);
        view.startAnimation(slide);
    }

    static void stopTimer(TutorialPlaying playing, Timer timer) {
        // Cancels a non-null timer only; callers null their own field afterwards.
        if (timer != null) {
            timer.cancel();
        }
    }

    static SeatView getSeat(TutorialPlaying playing, int seatIndex) {
        // Linear search by seat number, giving null when no seat matches.
        for (int i = 0; i < playing.seatViews.size(); i++) {
            if (playing.seatViews.get(i).seatIndex == seatIndex) {
                return playing.seatViews.get(i);
            }
        }
        return null;
    }

    static void hideView(TutorialPlaying playing, View view) {
        // The animation is cleared first, so a running animation does not keep drawing the hidden
        // view.
        if (view.getAnimation() != null) {
            view.clearAnimation();
        }
        view.setVisibility(View.INVISIBLE);
    }

    static void showView(TutorialPlaying playing, View view) {
        view.setVisibility(View.VISIBLE);
        view.bringToFront();
    }

    /**
     * Track events of the tutorial, one per step.
     */
    void trackStep(String step) {
        // Every event carries the label "tutorial" and the option "interactive", with the step
        // name as the action.
        TrackingHelper.TrackingData data = new TrackingHelper.TrackingData();
        data.setLabel("tutorial");
        data.setOption("interactive");
        data.setAction(step);
        TrackingHelper.sendTrackEventObject(data.getData());
    }

    void onExitClicked() {
        // The "exit" event is tracked before the screen finishes.
        trackStep("exit");
        finish();
    }

    interface TutorialStepListener {
        void onStart(int count, int duration);

        void onFinish(int count, int duration);
    }
}
