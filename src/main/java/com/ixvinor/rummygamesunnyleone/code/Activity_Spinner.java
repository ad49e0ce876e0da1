/*
 * Runs a spin-wheel bonus screen: the view is set in onCreate, and a posted start task runs after
 * that. bindViews finds every view and then sizes, styles and labels them; its sizing step leans
 * on computeScreenSize writing shared screenWidth/screenHeight scratch fields that each following
 * block reads at once. Taps on every registered view pass through one debounced onTouch, which
 * posts a click runnable. Spin visuals come from timers started by startWheelEffect and
 * startFireAnimation and from a rotate animation on the label-carrying wheel holder. finish
 * unregisters the share listener and drops queued handler work.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.api.EventTracker;

import com.ixvinor.rummygamesunnyleone.R;
import com.ixvinor.rummygamesunnyleone.game_utils.CommonData;
import com.ixvinor.rummygamesunnyleone.game_utils.LocalizedStrings;
import com.ixvinor.rummygamesunnyleone.game_utils.NumberFormatUtils;
import com.ixvinor.rummygamesunnyleone.game_utils.TrackingHelper;

import java.util.Timer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Implements OnTouchListener so the close, next, win-more and spin buttons all share one debounced
 * onTouch handler.
 */
public class Activity_Spinner extends Activity implements View.OnTouchListener {


    /**
     * Set by initAppUtils; bindViews and layoutViews call it for scaling, and finish reads it, so
     * initAppUtils has to run before either.
     */
    CommonData appUtils;
    Context context;

    private ConstraintLayout spinContent;
    private ConstraintLayout inviteBonusLayout, dailyStreakBonusLayout, totalBonusLayout;

    /**
     * Scratch output of computeScreenSize, overwritten by every call; layoutViews also reuses them
     * for the close-button offset.
     */
    private int screenWidth, screenHeight;

    private ImageView spinIcon, spinnerButtonIcon;
    ImageView spinWheelEffect;
    Timer spinTimer, wheelEffectTimer, fireTimer;
    ConstraintLayout spinWheelHolder, spinWheelHolderOuter, inviteBonusAnim, totalBonusAnim, dailyStreakAnim;
    private ConstraintLayout spinArrow;
    private TextView clickToSpinText, inviteBonusText, dailyStreakText, totalBonusText;
    TextView inviteBonusAmount, dailyStreakAmount;
    Button nextButton, winMoreBonusButton, closeButton;
    ImageView nextGlow, closeBackTransparent;
    private TextView titleText;
    TextView dailyStreakPerExtra, invitePerExtra, totalWinText;
    TextView[] sectorTexts;
    ImageView spinWheel, fireAnimation;
    ConstraintLayout spinStartStopButton;
    private TextView spin1Text, spin2Text;

    /**
     * Index i of y, x and z together places sector label i, so all three arrays need at least
     * sectorTexts.length (8) entries; e.g. i=1 gives bottom margin 232, left margin 240 (both
     * scaled) and rotation 135.
     */
    private int[] y = {320, 232, 0, -232, -324, -240, 0, 240};//to move view up and down according to rotation of wheel
    private int[] x = {0, 240, 330, 240, 0, -240, -330, -240};//to move view to left and right according to rotation of wheel
    private int[] z = {90, 135, 180, 225, 270, 315, 360, 405};//to rotate text view

    /**
     * Created lazily by onTouch and set back to null in finish.
     */
    private Handler touchHandler;
    Handler pendingHandler;
    private Rect touchRect;
    String pendingTag = "";
    private final String spinWheelEffectAnimName = "spin_wheel_effect_0";
    private final String bonusAddAnimName = "bonus_points_add_ani_0";
    /**
     * Static, so it is shared across instances; initShareListener assigns it, onResume registers
     * it and finish unregisters and clears it.
     */
    public static EventTracker shareListener;

    boolean isSpinning = false;
    /**
     * Each is set to 1 just before its timer (wheel effect or fire) is scheduled.
     */
    int wheelState = 0, fireState = 0;
    boolean rewardPending = false, bonusCollected = false;
    /**
     * Icon and the two amounts come from setRewardFromType; elapsedOffsetMs is reset per spin and
     * grows in animateBonusIn.
     */
    int rewardIconRes = 0, rewardAmountA = 0, rewardAmountB = 0, elapsedOffsetMs = 0;
    /**
     * Length of the wheel rotation in startWheelRotation.
     */
    private int spinDurationMs = 5000;
    int[] screenSize = new int[2];
    /**
     * Gates both the system back key and the close controls (see updateTouchListeners).
     */
    boolean backEnabled = true;

    @Override
    public void finish() {
        super.finish();
        // The "tutSpin" event is sent only when a share callback exists and appUtils allows
        // discarding.
        if (Activity_Share.shareCallback != null && appUtils.isDiscardAllowed) {
            Activity_Share.shareCallback.onEvent("tutSpin", "");
        }
        CommonData.managerHelper.stopSpinSounds();
        appUtils.dismissDialogsFor(context);
        appUtils.removeListener(shareListener);
        shareListener = null;
        // Dropping queued callbacks keeps delayed runnables from touching views after the screen
        // has finished.
        if (pendingHandler != null) {
            pendingHandler.removeCallbacksAndMessages(null);
            pendingHandler = null;
        }
        // The slide-out transition is applied only while MiniGameActivity.sharedHelper is set;
        // otherwise the default transition is used.
        if(MiniGameActivity.sharedHelper!=null){
            overridePendingTransition(R.anim.none, R.anim.slide_out_left);
        }

        // Cleared and nulled so any later touch would build a fresh handler.
        if(touchHandler != null) {
            touchHandler.removeCallbacksAndMessages(null);
        }
        touchHandler = null;
    }

    @Override
    public void onBackPressed() {
        if (backEnabled) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommonData.setFullScreen(this);
        setContentView(R.layout.activity_spinner_minigame);
        // Posting defers the start task until the current main-thread message, onCreate included,
        // has finished.
        new Handler().post(new SpinnerStartTask(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Any exception from runAsync is only logged, so destroy still completes.
            CommonData.runAsync(getWindow().getDecorView().getRootView());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        CommonData.managerHelper.stopSpinSounds();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // appUtils is null until initAppUtils runs, and registration is skipped in that case.
        if (appUtils != null) {
            appUtils.addListener(shareListener, context);
        }
        // Resetting the shared click timestamp makes onTouch ignore touches for 800 ms after
        // resuming.
        CommonData.lastTime = SystemClock.elapsedRealtime();
    }

    @Override
    public boolean onTouch(View view, MotionEvent motion) {
        // Debounce: a touch within 800 ms of CommonData.lastTime is not consumed; e.g. last click
        // at 1000 ms and a press at 1500 ms gives 500, which is ignored.
        if ((SystemClock.elapsedRealtime() - CommonData.lastTime) > 800L) {
            if (motion.getAction() == MotionEvent.ACTION_DOWN) {
                appUtils.animateButtonPress(view);
                // Bounds are stored in parent coordinates at press time so the release can be
                // checked against them.
                touchRect = new Rect(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
            } else if (motion.getAction() == MotionEvent.ACTION_UP) {
                appUtils.animateTouchUp(view);
                // Only the release updates the timestamp, so the 800 ms window counts from the
                // last completed tap.
                CommonData.lastTime = SystemClock.elapsedRealtime();
                CommonData.managerHelper.playBtnClick();


                // getX/getY are view-relative; adding left/top turns them into parent coordinates,
                // so a tap fires only if the finger lifts inside the pressed view.
                if (touchRect != null && touchRect.contains(view.getLeft() + (int) motion.getX(), view.getTop() + (int) motion.getY())) {
                    try {
                        if (this.touchHandler == null) {
                            this.touchHandler = new Handler();
                        }
                        // Clearing first leaves at most one click runnable queued.
                        touchHandler.removeCallbacksAndMessages(null);
                        touchHandler.post(new SpinnerClickRunnable(this, view));
                    } catch (Exception e6) {
                        e6.printStackTrace();
                    }
                }
            }

            // Every action after the debounce window, ACTION_MOVE included, is consumed.
            return true;
        }
        return false;
    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        CommonData.hideSystemUi(this);
    }


    /**
     * Any previous fire timer is cancelled first so only one ever ticks; the task runs every 90 ms
     * on the Timer's own thread, starting at once.
     */
    final void startFireAnimation() {
        fireAnimation.setVisibility(View.VISIBLE);
        if (fireTimer != null) {
            fireTimer.cancel();
            fireTimer = null;
        }
        fireState = 1;
        fireTimer = new Timer();
        fireTimer.scheduleAtFixedRate(new SpinnerTimerTask(this), 0, 90);
    }

    /**
     * The hide runnable is posted with the same 700 ms as the animation so hiding follows the end
     * of the exit animation.
     */
    final void startSpinGoOut() {
        spinGoOutAnim = AnimationUtils.loadAnimation(this, R.anim.spin_go_out);
        spinGoOutAnim.setDuration(700);
        spinWheelHolderOuter.startAnimation(spinGoOutAnim);
        new Handler().postDelayed(new SpinnerHideRunnable(this), 700);
    }

    Animation spinGoOutAnim;

    final void initAppUtils() {
        context = this;
        appUtils = CommonData.getInstance(context);
    }

    final void initShareListener() {
        shareListener = new SpinnerEventListener2(this);
    }

    /**
     * With back disabled, the close button is dimmed and both it and the larger transparent hit
     * area behind it stop responding; enabling restores both.
     */
    final void updateTouchListeners() {
        if (!this.backEnabled) {
            closeButton.setAlpha(0.5f);
            closeButton.setOnTouchListener(null);
            closeBackTransparent.setOnTouchListener(null);
            return;
        }
        closeButton.setAlpha(1.0f);
        closeButton.setOnTouchListener(this);
        closeBackTransparent.setOnTouchListener(this);
    }

    /**
     * Order matters throughout: each computeScreenSize call must come right before the layout
     * params that read screenWidth/screenHeight, since the next call overwrites them.
     */
    private void layoutViews() {

        // The eight sector labels are built here, not in the layout file.
        sectorTexts = new TextView[8];
        this.computeScreenSize(1240, 680);
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) spinContent.getLayoutParams();
        params.width = screenWidth;
        params.height = screenHeight;


        this.computeScreenSize(241, 103);

        params = (ConstraintLayout.LayoutParams) nextButton.getLayoutParams();
        params.width = screenWidth;
        params.height = screenHeight;

        // The glow is a scaled 10 larger than the next button in each dimension so it shows around
        // its edge.
        int borderWidth = appUtils.scaleByWidth(10);

        params = (ConstraintLayout.LayoutParams) nextGlow.getLayoutParams();
        params.width = screenWidth + borderWidth;
        params.height = screenHeight + borderWidth;


        for (int i = 0; i < sectorTexts.length; i++) {

            sectorTexts[i] = new TextView(context);
            sectorTexts[i].setText("₹0");
            sectorTexts[i].setTextColor(getResources().getColor(R.color.white));
            sectorTexts[i].setRotation(z[i]);
            sectorTexts[i].setGravity(Gravity.CENTER_VERTICAL);
            appUtils.applyTextStyleWithWeight(sectorTexts[i], 18, Typeface.BOLD);
            // Each label is constrained to all four sides of spinWheel, so it starts centered and
            // the margins below push it out toward its sector.
            params = new ConstraintLayout.LayoutParams(appUtils.scaleByWidth(148), ConstraintLayout.LayoutParams.WRAP_CONTENT);
            params.topToTop = spinWheel.getId();
            params.bottomToBottom = spinWheel.getId();
            params.leftToLeft = spinWheel.getId();
            params.rightToRight = spinWheel.getId();

            // A negative y becomes a top margin of |y| and a positive one a bottom margin; zero
            // leaves both at 0. E.g. i=4 (y=-324) gets top margin scaled 324.
            if (y[i] < 0) {
                params.topMargin = appUtils.scaleByWidth(y[i] * -1);
            } else {
                params.bottomMargin = y[i] == 0 ? 0 : appUtils.scaleByWidth(y[i]);
            }
            // Same rule for x: negative gives a right margin of |x|, positive a left margin; e.g.
            // i=2 (x=330) gets left margin scaled 330.
            if (x[i] < 0) {
                params.rightMargin = appUtils.scaleByWidth(x[i] * -1);
            } else {
                params.leftMargin = x[i] == 0 ? 0 : appUtils.scaleByWidth(x[i]);
            }

            // Added to spinWheelHolder, the view that startWheelRotation rotates, so the labels
            // turn with the wheel.
            spinWheelHolder.addView(sectorTexts[i], params);
        }

        this.computeScreenSize(360, 360);

        params = (ConstraintLayout.LayoutParams) fireAnimation.getLayoutParams();
        params.width = screenWidth;
        params.height = screenHeight;


        this.computeScreenSize(400, 220);

        params = (ConstraintLayout.LayoutParams) spinArrow.getLayoutParams();
        params.width = screenWidth;
        params.height = screenHeight;

        params = (ConstraintLayout.LayoutParams) clickToSpinText.getLayoutParams();
        // The tap-to-spin text is 100 scaled units narrower than the arrow.
        params.width = screenWidth - appUtils.scaleByWidth(100);


        this.computeScreenSize(600, 70);

        params = (ConstraintLayout.LayoutParams) titleText.getLayoutParams();
        params.width = screenWidth;
        params.height = screenHeight;

        this.computeScreenSize(413, 663);

        this.computeScreenSize(372, 600);


        params = (ConstraintLayout.LayoutParams) findViewById(R.id.ivSunny).getLayoutParams();
        params.width = screenWidth;
        params.height = screenHeight;

        this.computeScreenSize(600, 600);

        params = (ConstraintLayout.LayoutParams) spinWheel.getLayoutParams();
        params.width = screenWidth;
        params.height = screenHeight;

        // The wheel effect overlay is a scaled 100 larger than the wheel in both directions.
        borderWidth = appUtils.scaleByWidth(100);
        params = (ConstraintLayout.LayoutParams) spinWheelEffect.getLayoutParams();
        params.width = screenWidth + borderWidth;
        params.height = screenHeight + borderWidth;
        params.bottomMargin = appUtils.scaleByWidth(10);


        this.computeScreenSize(90, 90);

        params = (ConstraintLayout.LayoutParams) findViewById(R.id.ivSpinWheelPointer).getLayoutParams();
        params.width = screenWidth;
        params.height = screenHeight;
        // Keeps the pointer drawn above the wheel and its labels.
        findViewById(R.id.ivSpinWheelPointer).bringToFront();

        this.computeScreenSize(180, 180);

        params = (ConstraintLayout.LayoutParams) spinStartStopButton.getLayoutParams();
        params.width = screenWidth;
        params.height = screenHeight;

        this.computeScreenSize(50, 50);
        params = (ConstraintLayout.LayoutParams) spinIcon.getLayoutParams();
        params.width = screenWidth;
        params.height = screenHeight;

        this.computeScreenSize(740, 510);

        params = (ConstraintLayout.LayoutParams) findViewById(R.id.ivBonusBack).getLayoutParams();
        params.width = screenWidth;
        params.height = screenHeight;
        params.topMargin = appUtils.scaleByWidth(40);

        this.computeScreenSize(320, 170);

        params = (ConstraintLayout.LayoutParams) findViewById(R.id.ivBgDailyStreakBonus).getLayoutParams();
        params.width = screenWidth;
        params.height = screenHeight;

        params = (ConstraintLayout.LayoutParams) findViewById(R.id.ivBgInviteBonus).getLayoutParams();
        params.width = screenWidth;
        params.height = screenHeight;

        params = (ConstraintLayout.LayoutParams) findViewById(R.id.ivBgTotalBonus).getLayoutParams();
        params.width = screenWidth;
        params.height = screenHeight;


        this.computeScreenSize(400, 290);

        params = (ConstraintLayout.LayoutParams) inviteBonusAnim.getLayoutParams();
        params.width = screenWidth;
        params.height = screenHeight;

        params = (ConstraintLayout.LayoutParams) totalBonusAnim.getLayoutParams();
        params.width = screenWidth;
        params.height = screenHeight;

        params = (ConstraintLayout.LayoutParams) dailyStreakAnim.getLayoutParams();
        params.width = screenWidth;
        params.height = screenHeight;

        this.computeScreenSize(400, 70);

        params = (ConstraintLayout.LayoutParams) winMoreBonusButton.getLayoutParams();
        params.width = screenWidth;
        params.height = screenHeight;

        this.computeScreenSize(65, 60);

        params = (ConstraintLayout.LayoutParams) closeButton.getLayoutParams();
        params.width = screenWidth;
        params.height = screenHeight;


        // reuse the size fields as the close button's offset
        screenWidth = appUtils.scaleByWidth(-15);
        // The Y offset is the negation of the X offset, so both shifts have the same size and
        // opposite sign.
        screenHeight = screenWidth * -1;

        closeButton.setTranslationX(screenWidth);
        closeButton.setTranslationY(screenHeight);

        // The transparent hit area gets the same offset so it stays centered on the close button.
        closeBackTransparent.setTranslationX(screenWidth);
        closeBackTransparent.setTranslationY(screenHeight);

        params = (ConstraintLayout.LayoutParams) closeBackTransparent.getLayoutParams();
        // The touch target is 30 larger than the close button on each axis: width scaled by width,
        // height by height.
        params.width = closeButton.getLayoutParams().width + appUtils.scaleByWidth(30);
        params.height = closeButton.getLayoutParams().height + appUtils.scaleByHeight(30);

        borderWidth = appUtils.scaleByWidth(10);

        params = (ConstraintLayout.LayoutParams) spin2Text.getLayoutParams();
        params.setMargins(borderWidth, 0, borderWidth, appUtils.scaleByWidth(15));
    }

    /**
     * Needs bindViews to have run, because every styled view, totalBonusAmount included, is bound
     * there.
     */
    private void applyFonts() {
        appUtils.applyTextStyleWithWeight(titleText, 31, Typeface.BOLD_ITALIC);
        CommonData.applyGradient(titleText, getResources().getColor(R.color.gradient_1), getResources().getColor(R.color.gradient_2));
        appUtils.applyTextStyle((TextView) findViewById(R.id.tvDailyStreakBonus), 16);
        appUtils.applyTextStyle(dailyStreakPerExtra, 24);
        appUtils.applyTextStyle((TextView) findViewById(R.id.tvInviteBonus), 16);
        appUtils.applyTextStyle((TextView) findViewById(R.id.tvTotalBonus), 16);
        appUtils.applyTextStyle(invitePerExtra, 24);
        appUtils.applyTextStyle(totalWinText, 24);
        appUtils.applyButtonStyle(winMoreBonusButton, 18);
        appUtils.applyTextStyle(spin1Text, 28);
        CommonData.applyGradient(spin1Text, getResources().getColor(R.color.gradient_1), getResources().getColor(R.color.gradient_2));
        appUtils.applyTextStyle(spin2Text, 28);
        CommonData.applyGradient(spin2Text, getResources().getColor(R.color.gradient_1), getResources().getColor(R.color.gradient_2));

        appUtils.applyTextStyle(clickToSpinText, 24);
        // Selecting the view lets a marquee ellipsize scroll, if the layout sets one.
        clickToSpinText.setSelected(true);
        appUtils.applyTextStyle(dailyStreakText, 20);
        appUtils.applyTextStyle(inviteBonusText, 20);
        appUtils.applyTextStyle(totalBonusText, 20);
        appUtils.applyTextStyle(dailyStreakAmount, 20);
        appUtils.applyTextStyle(inviteBonusAmount, 20);
        appUtils.applyTextStyle(totalBonusAmount, 20);
        appUtils.applyButtonStyle(nextButton, 20);
    }

    private void setTouchListeners() {
        closeButton.setOnTouchListener(this);
        nextButton.setOnTouchListener(this);
        closeBackTransparent.setOnTouchListener(this);
        winMoreBonusButton.setOnTouchListener(this);
    }

    /**
     * Heading and value labels share the same spinGameData indices (5, 7, 25), so they show the
     * same localized text.
     */
    private void applyTextStyles() {
        LocalizedStrings.setButtonText(winMoreBonusButton, LocalizedStrings.spinGameData, 8);
        LocalizedStrings.setTextViewText((TextView) findViewById(R.id.tvDailyStreakBonus),  LocalizedStrings.spinGameData, 5);
        LocalizedStrings.setTextViewText((TextView) findViewById(R.id.tvInviteBonus),  LocalizedStrings.spinGameData, 7);
        LocalizedStrings.setTextViewText((TextView) findViewById(R.id.tvTotalBonus),  LocalizedStrings.spinGameData, 25);
        LocalizedStrings.setTextViewText(clickToSpinText,  LocalizedStrings.spinGameData, 24);
        LocalizedStrings.setTextViewText(dailyStreakText,  LocalizedStrings.spinGameData, 5);
        LocalizedStrings.setTextViewText(inviteBonusText,  LocalizedStrings.spinGameData, 7);
        LocalizedStrings.setTextViewText(dailyStreakText,  LocalizedStrings.spinGameData, 5);
        LocalizedStrings.setTextViewText(inviteBonusText, LocalizedStrings.spinGameData,  7 );
        LocalizedStrings.setTextViewText(totalBonusText,  LocalizedStrings.spinGameData, 25);
        LocalizedStrings.setButtonText(nextButton,LocalizedStrings.helpData, 37);
    }

    TextView totalBonusAmount;

    final void startWheelEffect() {
        spinWheelEffect.setVisibility(View.VISIBLE);
        if (wheelEffectTimer != null) {
            wheelEffectTimer.cancel();
            wheelEffectTimer = null;
        }
        wheelState = 1;
        wheelEffectTimer = new Timer();
        wheelEffectTimer.scheduleAtFixedRate(new SpinnerPollTask(this), 0, 75);// to repeat the task every 75ms


    }

    /**
     * RepeatMode 2 is Animation.REVERSE, so the arrow slides a scaled 40 right and back without
     * end.
     */
    private void startArrowAnimation() {
        //to animate the arrow at starting
        TranslateAnimation anim = new TranslateAnimation(0, appUtils.scaleByWidth(40), 0, 0);
        anim.setDuration(600);
        anim.setRepeatCount(Animation.INFINITE);
        anim.setRepeatMode(2);
        spinArrow.setVisibility(View.VISIBLE);
        spinArrow.startAnimation(anim);
    }

    final void startNextGlow() {
        // Fades 0→1 in 1 s and reverses without end (-1 is INFINITE) until stopNextGlow clears it.
        AlphaAnimation buttonGlow = new AlphaAnimation(0.0f, 1.0f);
        buttonGlow.setRepeatCount(-1);
        buttonGlow.setRepeatMode(2);
        buttonGlow.setDuration(1000);
        nextGlow.startAnimation(buttonGlow);
    }

    final void stopNextGlow() {
        if (this.nextGlow.getAnimation() != null) {
            this.nextGlow.clearAnimation();
        }
    }

    /**
     * The spin button gets its touch listener only here; bindViews does not attach one, so the
     * wheel can't be tapped until this runs.
     */
    final void enableSpinnerButton() {
        spinStartStopButton.setOnTouchListener(this);
        startArrowAnimation();
    }

    /**
     * Reverses enableSpinnerButton: removes the listener and stops and hides the arrow.
     */
    final void disableSpinnerButton() {
        spinStartStopButton.setOnTouchListener(null);
        if (this.spinArrow.getAnimation() != null) {
            this.spinArrow.clearAnimation();
        }
        spinArrow.setVisibility(View.INVISIBLE);
    }

    final void scheduleDelayedAction() {
        // Runs SpinInRunnable after 1 s on the main thread.
        new Handler().postDelayed(new SpinInRunnable(this), 1000);
    }

    /**
     * Calls appUtils.scaleByWidth, so initAppUtils must come first; after binding, the sizing,
     * listener, font and text steps run in that order on the bound views.
     */
    final void bindViews() {

        spinContent = findViewById(R.id.clSpinContent);
        spinWheelHolderOuter = findViewById(R.id.clSpinnerWheelHolder);
        spinWheelHolder = findViewById(R.id.clSpinWheelHolder);
        inviteBonusAnim = findViewById(R.id.ivInviteBonusAnim);
        dailyStreakAnim = findViewById(R.id.ivDailyStreakAnim);
        totalBonusAnim = findViewById(R.id.ivTotalBonusAnim);
        spinWheel = findViewById(R.id.ivSpinWheel);
        spinArrow = findViewById(R.id.ivSpinArrow);
        spinWheelEffect = findViewById(R.id.ivSpinWheelEffect);
        fireAnimation = findViewById(R.id.ivFireAnimation);
        clickToSpinText = findViewById(R.id.tvClickToSpinText);
        inviteBonusText = findViewById(R.id.tvInviteBonusText);
        dailyStreakText = findViewById(R.id.tvDailyStreakText);
        totalBonusText = findViewById(R.id.tvTotalBonusText);
        dailyStreakAmount = findViewById(R.id.tvDailyStreakAmount);
        inviteBonusAmount = findViewById(R.id.tvInviteBonusAmount);
        totalBonusAmount = findViewById(R.id.tvTotalBonusAmount);
        nextButton = findViewById(R.id.btnNext);
        nextGlow = findViewById(R.id.ivNextGlow);
        titleText = findViewById(R.id.tvTitle);
        titleText.setPadding(appUtils.scaleByWidth(5), 0, 0, 0);

        spinStartStopButton = findViewById(R.id.btnStartStop);
        spinnerButtonIcon = findViewById(R.id.ivSpinnerButton);
        spin1Text = findViewById(R.id.tvSpin1);
        spin2Text = findViewById(R.id.tvSpin2);
        spinIcon = findViewById(R.id.ivSpinIcn);
        dailyStreakPerExtra = findViewById(R.id.tvDailyStreakPerExtra);
        invitePerExtra = findViewById(R.id.tvInvitePerExtra);
        totalWinText = findViewById(R.id.tvTotalWin);
        winMoreBonusButton = findViewById(R.id.btnWinMoreBonus);
        closeButton = findViewById(R.id.btnClose);
        closeBackTransparent = findViewById(R.id.ivCloseBackTransparent);

        dailyStreakBonusLayout = findViewById(R.id.clDailyStreakBonus);
        inviteBonusLayout = findViewById(R.id.clInviteBonus);
        totalBonusLayout = findViewById(R.id.clTotalBonus);
        layoutViews();
        setTouchListeners();
        applyFonts();
        applyTextStyles();
    }

    /**
     * A playCount of -1 switches to the alternate title and labels and hides the spin icon; any
     * other value is shown compact-formatted next to the icon.
     */
    void updateSpinCountText(int playCount) {
        if (playCount != -1) {
            LocalizedStrings.setTextViewText(titleText,  LocalizedStrings.spinGameData, 1);
            LocalizedStrings.setTextViewText(spin1Text, LocalizedStrings.spinGameData,  4);
            spin2Text.setText(NumberFormatUtils.formatCompact(playCount));
            spinIcon.setVisibility(View.VISIBLE);
        } else {
            LocalizedStrings.setTextViewText(titleText,  LocalizedStrings.spinGameData, 2);
            LocalizedStrings.setTextViewText(spin1Text,  LocalizedStrings.spinGameData, 3);
            LocalizedStrings.setTextViewText(spin2Text,    LocalizedStrings.spinGameData, 4);
            spinIcon.setVisibility(View.GONE);
        }
    }

    /**
     * str is compiled as a regex, so special characters in it act as pattern syntax; each match
     * gets an image span and the same SpannableString is returned.
     */
    final SpannableString insertIcons(TextView textView, SpannableString spannableString, String str, int res, int widthDp, int heightDp) {
        Matcher matcher = Pattern.compile(str).matcher(spannableString);
        // Icon size is the text's ascent height plus scaled extras; e.g. ascent -30 px and widthDp
        // scaling to 6 gives 36 px wide.
        int width = (int) (-textView.getPaint().ascent()) + appUtils.scaleByWidth(widthDp);
        int height = (int) (-textView.getPaint().ascent()) + appUtils.scaleByWidth(heightDp);
        Bitmap resizedBitmap = null;
        while (matcher.find()) {
            // The bitmap is decoded and scaled only on the first match, and all spans share it;
            // with no match nothing is decoded.
            if (resizedBitmap == null) {
                Bitmap bmp = BitmapFactory.decodeResource(getResources(), res);
                resizedBitmap = Bitmap.createScaledBitmap(bmp, width, height, true);
                if (!bmp.isRecycled()) {
                    bmp.recycle();
                }
            }
            spannableString.setSpan(new VerticalImageSpan(this, this, resizedBitmap, 0), matcher.start(), matcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }
        return spannableString;
    }

    /**
     * Adds start to elapsedOffsetMs, which startWheelRotation resets to 0 for each spin.
     */
    void animateBonusIn(View view, int translationY, long start) {
        elapsedOffsetMs += start;
        // false lets each child keep its own interpolator: overshoot for the pop-in, linear for
        // the slide.
        AnimationSet animationSet = new AnimationSet(false);
        // Grows from 0 to full size about the view's center (type 1 is RELATIVE_TO_SELF) over 500
        // ms.
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, 1, 0.5f, 1, 0.5f);
        scaleAnimation.setDuration(500L);
        scaleAnimation.setInterpolator(new OvershootInterpolator());

        TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, 0.0f, appUtils.scaleByWidth(translationY));
        translateAnimation.setInterpolator(new LinearInterpolator());
        translateAnimation.setDuration(250L);
        // The slide by the scaled translationY begins 1 s after the set starts; its listener is
        // tied to this slide, not to the scale.
        translateAnimation.setStartOffset(1000L);
        translateAnimation.setAnimationListener(new SpinnerAnimationListener2(this, view));
        animationSet.addAnimation(scaleAnimation);
        animationSet.addAnimation(translateAnimation);
        view.setVisibility(View.VISIBLE);
        view.startAnimation(animationSet);
    }

    /**
     * Case-insensitive match on four type names; any other type leaves the previous icon and
     * amounts as they were.
     */
    void setRewardFromType(String type) {
        String str;
        str = type;
        if (str.equalsIgnoreCase("Chips")) {
            rewardIconRes = R.drawable.chips_icon;
            rewardAmountA = 12;
            rewardAmountB = 12;
        } else if (str.equalsIgnoreCase("Coins")) {
            rewardIconRes = R.drawable.icn_coin_big;
            rewardAmountB = 19;
            rewardAmountA = 19;
        } else if (str.equalsIgnoreCase("Coupon")) {
            rewardIconRes = R.drawable.coupon_straight;
            rewardAmountA = 30;
            rewardAmountB = 12;
        } else if (str.equalsIgnoreCase("Items")) {
            rewardIconRes = R.drawable.gift_simple;
            rewardAmountA = 15;
            rewardAmountB = 25;
        }
    }

    /**
     * Stores the scaled pair and splits it into screenWidth/screenHeight for the caller to read at
     * once.
     */
    public void computeScreenSize(int deviceWidth, int deviceHeight) {
        screenSize = appUtils.scaleDimensions(deviceWidth, deviceHeight);
        screenWidth = screenSize[0];
        screenHeight = screenSize[1];
    }

    /**
     * elapsedOffsetMs is reset here so per-spin bonus offsets start from 0.
     */
    void startWheelRotation(int playCount, int sectorIndex, long[] bonusAmounts) {
        elapsedOffsetMs = 0;
        // 360 / playCount is integer division: with 8 sectors and sectorIndex 3 it gives 45 * 5 =
        // 225; with 7 sectors the step is 51, not 51.4; playCount 0 throws ArithmeticException.
        float angle = ((float) (360 / playCount)) * ((float) (playCount - sectorIndex));
        // Four full turns (1440) plus the sector angle, pivoted on the holder's center; e.g. 1665
        // degrees ends at 225.
        RotateAnimation rotateAnimation = new RotateAnimation(0.0f, 1440.0f + angle, 1, 0.5f, 1, 0.5f);
        // fillAfter keeps the wheel at its final angle once the animation stops.
        rotateAnimation.setFillAfter(true);
        rotateAnimation.setDuration(spinDurationMs);
        rotateAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        spinWheelHolder.startAnimation(rotateAnimation);
        // SpinAnimationListener receives the bonus amounts to act on when the rotation ends.
        rotateAnimation.setAnimationListener(new SpinAnimationListener(this, bonusAmounts));
    }

    void trackHelpEvent(String tag, String category) {
        // Fixed event and screen names; only tag and category vary per call.
        TrackingHelper.sendTrackEvent("track_primary_data", "spin_wheel", "help", tag, category, "", "");
    }
}
