/*
 * Shows the scoreboard screen. Every view is scaled from fixed design sizes to the current screen,
 * and taps on the buttons are sent to a posted ResultCloseRunnable. initUtils must supply the
 * CommonData helper before initViews runs, because initViews finds the views and then sizes,
 * wires, styles and labels them through that helper. While the screen is open, the static
 * eventListener is registered in onResume. finish removes it, clears both handlers and hands event
 * listening back to the playing or dashboard screen. A request message can appear over the board
 * and slides out 2 s after the latest one.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.ixvinor.rummygamesunnyleone.R;
import com.ixvinor.rummygamesunnyleone.game_utils.CommonData;
import com.ixvinor.rummygamesunnyleone.game_utils.LocalizedStrings;

import app.adapter.ScoreboardAdapter2;
import app.api.EventTracker;

/**
 * Activity that displays the round/game result scoreboard.
 */
public class ResultActivity extends Activity implements View.OnTouchListener {

    // ── Static references ──────────────────────────────────────────────────
    public static EventTracker eventListener;

    // ── State ──────────────────────────────────────────────────────────────
    byte   stateFlag   = 1;
    int    counter     = 0;
    boolean shown      = false;
    Context context;
    /**
     * CommonData helper used for every scale and style call. It is null until initUtils runs,
     * which is why onResume checks it.
     */
    CommonData screenUtils;
    /**
     * Schedules the request message's slide-out. It is replaced on each showRequestMessage call
     * and cleared in finish, so no slide-out runs after the screen closes.
     */
    private Handler hideHandler;

    // ── UI views ───────────────────────────────────────────────────────────
    private ConstraintLayout scoreHolder;   // holds the scoreboard card
    Button           closeButton;
    ImageView        closeBackground;
    RecyclerView     scoreList;
    TextView         chipsText;
    TextView         pointsText;
    private TextView cardsText;
    private TextView resultText;
    private TextView playerNameText;
    TextView         titleText;
    TextView         countDownText;
    TextView         requestMsgText;
    Button           switchButton;
    Button           standUpButton;
    private ConstraintLayout bottomLayout;
    private LinearLayout     scoreTitleLayout;


    // ── Helpers ────────────────────────────────────────────────────────────
    ScoreboardAdapter2 pendingTask;
    /**
     * Latest result of setDesignSize: scaled width at index 0, height at index 1.
     */
    int[] scaledSize = new int[2];
    /**
     * The touched view's bounds at ACTION_DOWN, in its parent's coordinates, used to check that
     * ACTION_UP lands on the same view.
     */
    private Rect touchRect;
    /**
     * Created on the first accepted tap and cleared before each post, so at most one
     * ResultCloseRunnable is queued.
     */
    private Handler handler;
    /**
     * Holds the size from the most recent setDesignSize call; applyLayoutMargins reads it right
     * after each call, so calls and reads must stay in that order.
     */
    private int buttonWidth;
    private int buttonHeight;

    @Override
    public void finish() {
        super.finish();
        // super.finish runs first. The cleanup below is wrapped so a failure in it is only
        // printed.
        try {
            screenUtils.dismissDialogsFor(context);
            // The static listener is unregistered and then cleared, so it no longer receives
            // events once this screen closes.
            screenUtils.removeListener(eventListener);
            eventListener = null;
            if (hideHandler != null) {
                hideHandler.removeCallbacksAndMessages(null);
                hideHandler = null;
            }
            // Listening goes back to the playing screen when its context is set, otherwise to the
            // dashboard; if neither is set, no listener is added.
            if (Playing.context != null) {
                screenUtils.addListener(Playing.eventTracker, Playing.context);
            } else {
                if (Dashboard.appContext != null) {
                    screenUtils.addListener(Dashboard.eventTracker, Dashboard.appContext);
                }
            }
            // Pending close runnables are dropped so none runs on the finished activity.
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
            }
            handler = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    // ── Lifecycle ──────────────────────────────────────────────────────────

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommonData.setFullScreen(this);
        setContentView(R.layout.result_screen);

        // Defer heavy init by one loop cycle
        new Handler().post(new ResultActivityInitRunnable(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // The root view is handed to CommonData.runAsync; any exception is printed so
            // destruction carries on.
            CommonData.runAsync(getWindow().getDecorView().getRootView());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // While screenUtils is still null, initUtils has not run yet and registration is skipped.
        if (screenUtils != null) {
            screenUtils.addListener(eventListener, context);
        }
        // Resetting lastTime makes onTouch ignore taps for the first 800 ms after the screen
        // resumes.
        CommonData.lastTime = SystemClock.elapsedRealtime();
    }

    // ── Touch handling ─────────────────────────────────────────────────────

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Taps within 800 ms of the last accepted release, or of onResume, return false so the
        // event is not consumed. The bound is inclusive.
        if (SystemClock.elapsedRealtime() - CommonData.lastTime <= 800L) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            screenUtils.animateButtonPress(view);
            // Bounds are kept in parent coordinates so the release point can be compared after
            // conversion.
            this.touchRect = new Rect(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            screenUtils.animateTouchUp(view);
            // lastTime and the click sound are updated on every release, even one that ends
            // outside the view.
            CommonData.lastTime = SystemClock.elapsedRealtime();
            CommonData.managerHelper.playBtnClick();
            if (this.touchRect != null) {
                // getX/getY are relative to the view; adding its left/top gives parent
                // coordinates. Example: a view spanning 100–300 by 50–120 released at local (50,
                // 20) gives (150, 70), which is inside; local (250, 20) gives (350, 70), which is
                // outside, so nothing is posted.
                int absoluteX = view.getLeft() + (int) event.getX();
                int absoluteY = view.getTop()  + (int) event.getY();
                if (this.touchRect.contains(absoluteX, absoluteY)) {
                    try {
                        if (handler == null) {
                            handler = new Handler();
                        }
                        // Any close runnable still queued from an earlier tap is dropped before
                        // this one is posted.
                        handler.removeCallbacksAndMessages(null);
                        handler.post(new ResultCloseRunnable(this, view));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        // All other actions, such as moves, are consumed too.
        return true;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // System UI is hidden again on every focus change, whether focus is gained or lost.
        CommonData.hideSystemUi(this);
    }

    // ── Initialisation ─────────────────────────────────────────────────────

    final void initUtils() {
        context = this;
        // Must run before initViews and before onResume registers the listener, since both use
        // screenUtils.
        screenUtils = CommonData.getInstance(context);
    }

    final void initListener() {
        // Stored in the static field that onResume registers and finish unregisters.
        eventListener = new ResultEventListener(this);
    }

    /** Applies responsive layout margins to all views */
    private void applyLayoutMargins() {
        // Close button
        setDesignSize(59, 55);
        // Each setDesignSize call overwrites buttonWidth and buttonHeight. Each block below uses
        // the size from the nearest call above it: 59×55 for the close button and its background,
        // 250×70 for the two action buttons, and 830×170 for the request message.
        ConstraintLayout.LayoutParams closeParams =
                (ConstraintLayout.LayoutParams) closeButton.getLayoutParams();
        closeParams.width        = buttonWidth;
        closeParams.height       = buttonHeight;
        closeParams.rightMargin  = screenUtils.scaleByWidth(16);
        closeParams.topMargin    = screenUtils.scaleByWidth(16);

        // Close background image sizing
        ViewGroup.MarginLayoutParams bgParams =
                (ConstraintLayout.LayoutParams) closeBackground.getLayoutParams();
        // The transparent background is 30 scaled units larger than the close button in each
        // direction, and it handles touches too.
        bgParams.width  = buttonWidth  + screenUtils.scaleByWidth(30);
        bgParams.height = buttonHeight + screenUtils.scaleByHeight(30);

        // Bottom layout
        ConstraintLayout.LayoutParams bottomParams =
                (ConstraintLayout.LayoutParams) bottomLayout.getLayoutParams();
        bottomParams.height       = screenUtils.scaleByWidth(120);
        bottomParams.bottomMargin = screenUtils.scaleByWidth(30);
        bottomParams.leftMargin   = screenUtils.scaleByWidth(30);
        bottomParams.rightMargin  = screenUtils.scaleByWidth(40);

        // Switch button
        int leftBtnMargin = screenUtils.scaleByWidth(40);
        setDesignSize(250, 70);
        ConstraintLayout.LayoutParams switchParams =
                (ConstraintLayout.LayoutParams) switchButton.getLayoutParams();
        switchParams.width     = buttonWidth;
        switchParams.height    = buttonHeight;
        switchParams.topMargin = screenUtils.scaleByWidth(5);
        switchParams.leftMargin = leftBtnMargin;
        // Bottom padding raises the label inside the button; the stand-up button gets the same
        // amount.
        switchButton.setPadding(0, 0, 0, screenUtils.scaleByWidth(8));

        // Stand-up button
        ConstraintLayout.LayoutParams standUpParams =
                (ConstraintLayout.LayoutParams) standUpButton.getLayoutParams();
        standUpParams.width     = buttonWidth;
        standUpParams.height    = buttonHeight;
        standUpParams.leftMargin = leftBtnMargin;
        standUpParams.topMargin  = screenUtils.scaleByWidth(5);
        standUpButton.setPadding(0, 0, 0, screenUtils.scaleByWidth(8));

        // Countdown text
        ConstraintLayout.LayoutParams countParams =
                (ConstraintLayout.LayoutParams) countDownText.getLayoutParams();
        countParams.rightMargin = leftBtnMargin;

        // Score panel
        ConstraintLayout.LayoutParams panelParams =
                (ConstraintLayout.LayoutParams) scoreHolder.getLayoutParams();
        panelParams.leftMargin   = screenUtils.scaleByWidth(12);
        panelParams.rightMargin  = screenUtils.scaleByWidth(10);
        panelParams.topMargin    = screenUtils.scaleByWidth(20);
        panelParams.bottomMargin = screenUtils.scaleByWidth(70);

        // Title text
        ConstraintLayout.LayoutParams titleParams =
                (ConstraintLayout.LayoutParams) titleText.getLayoutParams();
        titleParams.topMargin = screenUtils.scaleByWidth(20);

        // Score title row
        ConstraintLayout.LayoutParams titleRowParams =
                (ConstraintLayout.LayoutParams) scoreTitleLayout.getLayoutParams();
        titleRowParams.leftMargin  = screenUtils.scaleByWidth(20);
        titleRowParams.rightMargin = screenUtils.scaleByWidth(12);
        titleRowParams.topMargin   = screenUtils.scaleByWidth(24);

        // Column widths
        LinearLayout.LayoutParams colParams =
                (LinearLayout.LayoutParams) playerNameText.getLayoutParams();
        // Column widths use scaleDimension, which scales against realWidth, instead of
        // scaleByWidth as used above.
        colParams.width = scaleDimension(190);

        colParams = (LinearLayout.LayoutParams) resultText.getLayoutParams();
        colParams.width = scaleDimension(100);

        colParams = (LinearLayout.LayoutParams) cardsText.getLayoutParams();
        colParams.width = scaleDimension(600);

        colParams = (LinearLayout.LayoutParams) pointsText.getLayoutParams();
        colParams.leftMargin = scaleDimension(30);
        colParams.width      = scaleDimension(100);

        colParams = (LinearLayout.LayoutParams) chipsText.getLayoutParams();
        colParams.width = scaleDimension(150);

        // Score list
        ConstraintLayout.LayoutParams listParams =
                (ConstraintLayout.LayoutParams) scoreList.getLayoutParams();
        listParams.bottomMargin = screenUtils.scaleByWidth(32);
        listParams.topMargin    = screenUtils.scaleByWidth(10);

        // Request message
        setDesignSize(830, 170);
        ViewGroup.MarginLayoutParams requestParams =
                (ConstraintLayout.LayoutParams) requestMsgText.getLayoutParams();
        requestParams.width  = buttonWidth;
        requestParams.height = buttonHeight;
        // Top padding pushes the message text down inside its 830×170 area.
        requestMsgText.setPadding(0, screenUtils.scaleByWidth(60), 0, 0);
    }

    private void applyTextSizes() {
        // The numbers are design sizes for CommonData's style helpers. The title is the largest,
        // and all five column headers share 16.
        screenUtils.applyTextStyle(titleText,      33);
        screenUtils.applyButtonStyle(switchButton,  18);
        screenUtils.applyButtonStyle(standUpButton, 18);
        screenUtils.applyTextStyle(countDownText,   18);
        screenUtils.applyTextStyle(playerNameText,  16);
        screenUtils.applyTextStyle(resultText,      16);
        screenUtils.applyTextStyle(cardsText,       16);
        screenUtils.applyTextStyle(pointsText,      16);
        screenUtils.applyTextStyle(chipsText,       16);
        screenUtils.applyTextStyle(requestMsgText,  24);
    }

    private void setTouchListeners() {
        // All four targets share this activity's onTouch, so the debounce and the release-bounds
        // check apply to each.
        closeButton.setOnTouchListener(this);
        closeBackground.setOnTouchListener(this);
        switchButton.setOnTouchListener(this);
        standUpButton.setOnTouchListener(this);
    }

    private void setLabels() {
        // Headers come from the result-screen table. The chips header and both buttons reuse
        // entries from the dashboard, back-menu and playing tables.
        titleText.setText      (LocalizedStrings.getText(LocalizedStrings.resultScreenData,  11));
        playerNameText.setText (LocalizedStrings.getText(LocalizedStrings.resultScreenData,  12));
        resultText.setText     (LocalizedStrings.getText(LocalizedStrings.resultScreenData,  13));
        cardsText.setText      (LocalizedStrings.getText(LocalizedStrings.resultScreenData,  14));
        pointsText.setText     (LocalizedStrings.getText(LocalizedStrings.resultScreenData,  15));
        chipsText.setText      (LocalizedStrings.getText(LocalizedStrings.dashboardData,      7));
        switchButton.setText   (LocalizedStrings.getText(LocalizedStrings.backMenuData,       3));
        standUpButton.setText  (LocalizedStrings.getText(LocalizedStrings.playingData,       43));
    }

    // Lets the helper classes show a request message.
    static void access$3200(ResultActivity activity, String msg) {
        activity.showRequestMessage(msg);
    }

    final void initViews() {
        closeButton     = (Button)            findViewById(R.id.btnScoreClose);
        closeBackground = (ImageView)         findViewById(R.id.ivCloseBackTransparent);
        scoreHolder     = (ConstraintLayout)  findViewById(R.id.clScoreHolder);
        scoreList       = (RecyclerView)      findViewById(R.id.llSBList);
        scoreTitleLayout= (LinearLayout)      findViewById(R.id.llScoreTitle);
        chipsText       = (TextView)          findViewById(R.id.tvSBChips);
        pointsText      = (TextView)          findViewById(R.id.tvSBPoints);
        cardsText       = (TextView)          findViewById(R.id.tvSBCards);
        resultText      = (TextView)          findViewById(R.id.tvSBResult);
        playerNameText  = (TextView)          findViewById(R.id.tvSBPnm);
        titleText       = (TextView)          findViewById(R.id.tvSBTitle);
        bottomLayout    = (ConstraintLayout)  findViewById(R.id.clSBBottom);
        countDownText   = (TextView)          findViewById(R.id.tvSBCountDown);
        switchButton    = (Button)            findViewById(R.id.btnSBSwitch);
        standUpButton   = (Button)            findViewById(R.id.btnSBStandup);
        requestMsgText  = (TextView)          findViewById(R.id.tvRequestMsg);

        // Every step below reads the views found above, so the lookups must come first.
        applyLayoutMargins();
        setTouchListeners();
        applyTextSizes();
        setLabels();
    }

    // ── Small helpers ──────────────────────────────────────────────────────

    private void showRequestMessage(String msg) {
        // The tag, not getVisibility, records whether the message is shown; a missing tag counts
        // as "invisible".
        String currentVisibility = requestMsgText.getTag() != null
                ? requestMsgText.getTag().toString()
                : "invisible";

        requestMsgText.setText(msg);

        // Cancelling the previous timer restarts the countdown, so the message hides 2 s after the
        // latest call. For example, calls at 0 s and 1.5 s hide it at 3.5 s.
        if (hideHandler != null) {
            hideHandler.removeCallbacksAndMessages(null);
            hideHandler = null;
        }
        hideHandler = new Handler();
        hideHandler.postDelayed(new ResultSlideOutRunnable(this), 2000L);

        // When the message is already marked visible, only the text changes; otherwise it is shown
        // and slides in over 200 ms.
        if (!currentVisibility.equals("visible")) {
            requestMsgText.setTag("visible");
            requestMsgText.setVisibility(View.VISIBLE);
            YoYo.with(Techniques.SlideInUp)
                    .duration(200)
                    .playOn(requestMsgText);
        }
    }

    /** Scales design-pixel width/height and stores result in scaledSize. */
    public void setDesignSize(int w, int h) {
        scaledSize = screenUtils.scaleDimensions(w, h);
        buttonWidth  = scaledSize[0];
        buttonHeight = scaledSize[1];
    }

    /** Converts a reference-width value to the current screen width. */
    private int scaleDimension(int referenceWidth) {
        // The multiplication comes before the division, so integer truncation happens once. With
        // realWidth 1920, 190 gives 1920*190/1280 = 285, and 600 gives 900.
        return screenUtils.realWidth * referenceWidth / 1280;
    }
}
