/*
 * Full-screen activity that shows a winner announcement: a congratulations panel, a twelve-slot
 * wheel that spins to a chosen slice, and a winner card with a profile image and a name. onCreate
 * sizes and binds the views, installs a static WinnerEventListener as presenter, replays any event
 * passed in the launch intent, and opens on the plain congratulations view. The other
 * package-visible methods switch between these views, spin the wheel, and start timers whose tasks
 * are built from this activity. Touches on the two close controls are debounced through the shared
 * CommonData.lastTime and posted as WinnerClickRunnable. Timers and handlers are cancelled in
 * finish and onDestroy.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Timer;

import org.json.JSONArray;

import app.adapter.WinnerBottomAdapter;
import app.api.EventTracker;
import com.ixvinor.rummygamesunnyleone.R;
import com.ixvinor.rummygamesunnyleone.game_utils.CommonData;
import com.ixvinor.rummygamesunnyleone.game_utils.DownloadImageHelper;
import com.ixvinor.rummygamesunnyleone.game_utils.LocalizedStrings;

public class WinnerAnnouncement extends Activity implements View.OnTouchListener {

    Context context;

    CommonData utils;

    Timer countdownTimer;
    Timer announceTimer;

    WinnerBottomAdapter listAdapter;

    JSONArray winnersJson;

    private ConstraintLayout parentLayout;

    RecyclerView bottomUserList;

    private ImageView bottomBg;

    TextView congratsTimerName;

    private ImageView sunnyImage;

    private ImageView wheelPointer;

    ConstraintLayout userHolder;

    /**
     * Filled by bindViews from ids looked up by name; showWheelView shows these only once
     * isWheelCompleted is true.
     */
    ImageView[] wheelGifts = new ImageView[12];

    ImageView[] wheelProfiles = new ImageView[12];

    /**
     * Shown in place of the gifts while isWheelCompleted is false.
     */
    FrameLayout[] wheelProfileRings = new FrameLayout[12];

    private ImageView congratsNameTag;

    private FrameLayout congratsProfileFrame;

    ImageView congratsProfile;

    boolean isWheelCompleted = false;

    private ConstraintLayout congratsLayout;

    private ImageView congratsBg;

    TextView congratsLabel;

    private TextView congratsText;
    private ConstraintLayout timerAndWinner;
    private int ribbonResId = R.drawable.winner_congrats_ribbon;
    private int timerBgResId = R.drawable.winner_timer_bg;
    private TextView winnerRibbonTimer;
    private int congratsRibbonResId = R.drawable.winner_ribbon_congrats;
    private TextView congratsRibbonTimer;

    /**
     * Chooses which congratulations layout showCongratsView builds; onCreate sets it to false
     * before the first call.
     */
    boolean ribbonMode = false;

    boolean isRunning = true;

    private ConstraintLayout wheelLayout;

    int selectedIndex = 0;

    private TextView listWinner;

    /**
     * Holds the pair last returned by setScaledSize. wheelWidth and wheelHeight copy it and serve
     * as the scratch size for whichever view is being sized, not only the wheel.
     */
    int[] sliceBounds = new int[2];

    /**
     * Set by spinWheel with whole-number division, so the value is truncated: 7 users give 51, not
     * 51.43.
     */
    private float wheelSliceAngle;

    private ConstraintLayout weeklyTag;
    private int wheelWidth;
    private int wheelHeight;
    private TextView weeklyTagText;
    /**
     * Keeps the start value handed to startCountdown.
     */
    long countdownMillis = 0;

    /**
     * Spin length in milliseconds; spinWheel posts its follow-up at half of it, which is 1750 ms.
     */
    int spinDuration = 3500;

    /**
     * Static, so it outlives this instance until finish sets it to null; initPresenter assigns it.
     */
    public static EventTracker presenter;
    private FrameLayout declareProfileFrame;
    private ImageView declareProfileImage;
    private TextView declareName;
    private Handler wheelHandler;
    private Handler clickHandler;
    /**
     * The view's rectangle in parent coordinates at ACTION_DOWN; a release counts as a click only
     * inside it.
     */
    private Rect touchBounds;

    @Override
    public void finish() {
        super.finish();
        // Cleanup runs after super.finish inside a single try, so an exception in an early step
        // skips the steps after it.
        try {
            utils.dismissDialogsFor(context);
            // The listener is removed from utils before the static field is cleared, so utils no
            // longer holds this screen's listener.
            utils.removeListener(presenter);
            presenter = null;
            if (announceTimer != null) {
                announceTimer.cancel();
                announceTimer = null;
            }
            if (clickHandler != null) {
                // Drops any queued click post so that a WinnerClickRunnable cannot run after
                // finishing.
                clickHandler.removeCallbacksAndMessages(null);
            }
            clickHandler = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        CommonData.setFullScreen(WinnerAnnouncement.this);

        setContentView(R.layout.activity_winner_announcement);

        // Must come before bindViews, because applyLayoutSizes and applyTextStyles read utils.
        initContext();

        bindViews();

        // The presenter has to exist before addListener and before the intent replay below.
        initPresenter();

        utils.addListener(presenter, context);

        Intent intent = getIntent();
        // The launch event is replayed only when the intent carries both the event name and its
        // data.
        if (intent.hasExtra("en") && intent.hasExtra("data")) {
            presenter.onEvent(intent.getStringExtra("en"), intent.getStringExtra("data"));
        }

        ribbonMode = false;
        showCongratsView();

        bottomUserList.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the countdown timer is cancelled here; the announcement timer is cancelled in
        // finish.
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
        try {
            CommonData.runAsync(getWindow().getDecorView().getRootView());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        utils.addListener(presenter, context);
        // Resetting lastTime makes onTouch ignore touches for 800 ms after the screen returns.
        CommonData.lastTime = SystemClock.elapsedRealtime();
    }

    @Override
    public boolean onTouch(View v, MotionEvent e) {
        // Debounce: with the last accepted release at 10,000 ms, a touch at 10,500 ms returns
        // false and is dropped.
        if (SystemClock.elapsedRealtime() - CommonData.lastTime <= 800) {
            return false;
        }
        switch (e.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                utils.animateButtonPress(v);
                // Stored in the parent's coordinates, to match the offset added to the release
                // point.
                touchBounds = new Rect(v.getLeft(), v.getTop(), v.getRight(), v.getBottom());
                break;
            case MotionEvent.ACTION_UP:
                utils.animateTouchUp(v);
                // Stamped on every release, even one that ends outside the view, so each release
                // starts a new 800 ms window.
                CommonData.lastTime = SystemClock.elapsedRealtime();
                CommonData.managerHelper.playBtnClick();
                // getX and getY are relative to the view, so adding its left and top moves the
                // point into parent coordinates; a left of 100 and an x of 20 give 120.
                if (touchBounds != null && touchBounds.contains(v.getLeft() + (int) e.getX(), v.getTop() + (int) e.getY())) {
                    try {
                        if (clickHandler == null) {
                            clickHandler = new Handler();
                        }
                        // Pending posts are removed first, so only the latest accepted click runs.
                        clickHandler.removeCallbacksAndMessages(null);
                        clickHandler.post(new WinnerClickRunnable(this, v));
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                }
                break;
        }
        // Returning true for every action, moves included, keeps the rest of the gesture coming to
        // this listener.
        return true;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Hiding the system UI again on each focus change keeps the screen full-screen when focus
        // comes back.
        CommonData.hideSystemUi(WinnerAnnouncement.this);
    }

    private void initContext() {
        context = this;
        utils = CommonData.getInstance(context);
    }

    private void initPresenter() {
        presenter = new WinnerEventListener(this);
    }

    /**
     * Each setScaledSize call overwrites wheelWidth and wheelHeight, so each view has to read them
     * after its own call and before the next one.
     */
    private void applyLayoutSizes() {
        setScaledSize(640, 640);
        ConstraintLayout.LayoutParams wheelLp = (ConstraintLayout.LayoutParams) wheelLayout.getLayoutParams();
        wheelLp.width = wheelWidth;
        wheelLp.height = wheelHeight;
        wheelLp.bottomMargin = utils.scaleByWidth(80);

        // Gift slots are 90 by 108 before scaling. Each slot is sized in its own try, so a slot
        // whose view was not found is logged and the other slots are still sized.
        setScaledSize(90, 108);
        for (int i = 0; i < wheelGifts.length; i++) {
            try {
                ConstraintLayout.LayoutParams giftLp = (ConstraintLayout.LayoutParams) wheelGifts[i].getLayoutParams();
                giftLp.width = wheelWidth;
                giftLp.height = wheelHeight;
            } catch (Exception e) {
                Log.d("WinnerAnnouncement", e.getMessage());
            }
        }

        // Profile rings are square, 90 by 90 before scaling, with the same per-slot try.
        setScaledSize(90, 90);
        for (int i = 0; i < wheelProfileRings.length; i++) {
            try {
                ConstraintLayout.LayoutParams ringLp = (ConstraintLayout.LayoutParams) wheelProfileRings[i].getLayoutParams();
                ringLp.width = wheelWidth;
                ringLp.height = wheelHeight;
            } catch (Exception e) {
                Log.d("WinnerAnnouncement", e.getMessage());
            }
        }

        // Reading the layout params before setScaledSize is harmless, since only the sizes read
        // after that call are used.
        ConstraintLayout.LayoutParams pointerLp = (ConstraintLayout.LayoutParams) wheelPointer.getLayoutParams();
        setScaledSize(90, 84);
        pointerLp.width = wheelWidth;
        pointerLp.height = wheelHeight;

        ConstraintLayout.LayoutParams weeklyTagLp = (ConstraintLayout.LayoutParams) weeklyTag.getLayoutParams();
        setScaledSize(536, 208);
        weeklyTagLp.width = wheelWidth;
        weeklyTagLp.height = wheelHeight;

        ConstraintLayout.LayoutParams weeklyTagTextLp = (ConstraintLayout.LayoutParams) weeklyTagText.getLayoutParams();
        // Only the height is scaled here; the width keeps its value from the layout.
        setScaledSize(150, 160);
        weeklyTagTextLp.height = wheelHeight;

        ConstraintLayout.LayoutParams timerAndWinnerLp = (ConstraintLayout.LayoutParams) timerAndWinner.getLayoutParams();
        setScaledSize(582, 246);
        timerAndWinnerLp.width = wheelWidth;
        timerAndWinnerLp.height = wheelHeight;

        ConstraintLayout.LayoutParams congratsRibbonTimerLp = (ConstraintLayout.LayoutParams) congratsRibbonTimer.getLayoutParams();
        setScaledSize(538, 100);
        congratsRibbonTimerLp.width = wheelWidth;
        congratsRibbonTimerLp.height = wheelHeight;

        ConstraintLayout.LayoutParams winnerRibbonTimerLp = (ConstraintLayout.LayoutParams) winnerRibbonTimer.getLayoutParams();
        setScaledSize(394, 60);
        winnerRibbonTimerLp.width = wheelWidth;
        winnerRibbonTimerLp.height = wheelHeight;

        ConstraintLayout.LayoutParams congratsBgLp = (ConstraintLayout.LayoutParams) congratsBg.getLayoutParams();
        setScaledSize(682, 468);
        congratsBgLp.width = wheelWidth;
        congratsBgLp.height = wheelHeight;

        ConstraintLayout.LayoutParams congratsLabelLp = (ConstraintLayout.LayoutParams) congratsLabel.getLayoutParams();
        setScaledSize(400, 200);
        congratsLabelLp.width = wheelWidth;
        congratsLabelLp.height = wheelHeight;

        ConstraintLayout.LayoutParams congratsTextLp = (ConstraintLayout.LayoutParams) congratsText.getLayoutParams();
        setScaledSize(596, 172);
        congratsTextLp.width = wheelWidth;
        congratsTextLp.height = wheelHeight;
        congratsText.setPadding(0, 0, 0, utils.scaleByWidth(30));

        ConstraintLayout.LayoutParams profileFrameLp = (ConstraintLayout.LayoutParams) congratsProfileFrame.getLayoutParams();
        setScaledSize(160, 160);
        profileFrameLp.width = wheelWidth;
        profileFrameLp.height = wheelHeight;

        setScaledSize(120, 120);
        FrameLayout.LayoutParams profileLp = (FrameLayout.LayoutParams) congratsProfile.getLayoutParams();
        profileLp.width = wheelWidth;
        profileLp.height = wheelHeight;

        ConstraintLayout.LayoutParams nameTagLp = (ConstraintLayout.LayoutParams) congratsNameTag.getLayoutParams();
        setScaledSize(624, 200);
        nameTagLp.width = wheelWidth;
        nameTagLp.height = wheelHeight;
        nameTagLp.topMargin = utils.scaleByWidth(480);

        ConstraintLayout.LayoutParams timerNameLp = (ConstraintLayout.LayoutParams) congratsTimerName.getLayoutParams();
        setScaledSize(394, 50);
        timerNameLp.width = wheelWidth;
        timerNameLp.height = wheelHeight;

        ConstraintLayout.LayoutParams sunnyLp = (ConstraintLayout.LayoutParams) sunnyImage.getLayoutParams();
        setScaledSize(260, 582);
        sunnyLp.width = wheelWidth;
        sunnyLp.height = wheelHeight;
        sunnyLp.bottomMargin = utils.scaleByWidth(32);

        ConstraintLayout.LayoutParams bottomBgLp = (ConstraintLayout.LayoutParams) bottomBg.getLayoutParams();
        setScaledSize(86, 86);
        // Only the height of the bottom background is set.
        bottomBgLp.height = wheelHeight;

        ConstraintLayout.LayoutParams winnerListLp = (ConstraintLayout.LayoutParams) listWinner.getLayoutParams();
        setScaledSize(360, 360);
        // Only the width of the winner list label is set.
        winnerListLp.width = wheelWidth;

        ConstraintLayout.LayoutParams declareFrameLp = (ConstraintLayout.LayoutParams) declareProfileFrame.getLayoutParams();
        setScaledSize(430, 430);
        declareFrameLp.width = wheelWidth;
        declareFrameLp.height = wheelHeight;

        setScaledSize(334, 334);
        FrameLayout.LayoutParams declareImageLp = (FrameLayout.LayoutParams) declareProfileImage.getLayoutParams();
        declareImageLp.width = wheelWidth;
        declareImageLp.height = wheelHeight;

        ConstraintLayout.LayoutParams declareNameLp = (ConstraintLayout.LayoutParams) declareName.getLayoutParams();
        setScaledSize(872, 142);
        declareNameLp.width = wheelWidth;
        declareNameLp.height = wheelHeight;
        declareNameLp.topMargin = utils.scaleByWidth(360);

        // The close button is 65 by 65 before scaling. Its transparent background is 30 scaled
        // units larger on each axis, which gives a bigger touch target around the button.
        setScaledSize(65, 65);

        ConstraintLayout.LayoutParams closeLp = (ConstraintLayout.LayoutParams) closeButton.getLayoutParams();
        closeLp.width = wheelWidth;
        closeLp.height = wheelHeight;

        ConstraintLayout.LayoutParams closeBgLp = (ConstraintLayout.LayoutParams) closeBackground.getLayoutParams();
        closeBgLp.width = wheelWidth + utils.scaleByWidth(30);
        closeBgLp.height = wheelHeight + utils.scaleByHeight(30);

    }

    private void applyTextStyles() {
        utils.applyTextStyle(weeklyTagText, 40);
        utils.applyTextStyle(congratsRibbonTimer, 20);
        congratsRibbonTimer.setPadding(0, utils.scaleByWidth(5), 0, 0);
        utils.applyTextStyle(winnerRibbonTimer, 25);
        utils.applyTextStyle(congratsLabel, 56);
        utils.applyTextStyle(congratsText, 20);
        utils.applyTextStyle(congratsTimerName, 17);
        utils.applyTextStyle(listWinner, 23);
        utils.applyTextStyle(declareName, 20);

        // The label takes entry 9 of spinGameData.
        LocalizedStrings.setTextViewText(listWinner, LocalizedStrings.spinGameData, 9);
    }

    private void setTouchListeners() {
        closeButton.setOnTouchListener(this);
        closeBackground.setOnTouchListener(this);
    }

    final void showWheelView() {
        weeklyTag.setVisibility(View.GONE);
        congratsLayout.setVisibility(View.GONE);
        timerAndWinner.setVisibility(View.GONE);
        wheelPointer.setVisibility(View.VISIBLE);
        // The rotation of the wheel and of each ring is reset to 0 every time the wheel is shown.
        wheelLayout.setRotation(0);
        wheelLayout.setVisibility(View.VISIBLE);

        // A completed wheel shows the gifts and hides the rings; otherwise it is the reverse.
        if (isWheelCompleted) {
            for (int i = 0; i < wheelGifts.length; i++) {
                wheelGifts[i].setVisibility(View.VISIBLE);
                wheelProfileRings[i].setVisibility(View.GONE);
                wheelProfileRings[i].setRotation(0);
            }
        } else {
            for (int i = 0; i < wheelGifts.length; i++) {
                wheelGifts[i].setVisibility(View.GONE);
                wheelProfileRings[i].setVisibility(View.VISIBLE);
                wheelProfileRings[i].setRotation(0);
            }
        }
    }

    final void showCongratsView() {
        // Clearing the animation also drops the final angle that spinWheel's fill-after keeps on
        // the wheel.
        if (wheelLayout.getAnimation() != null) {
            wheelLayout.clearAnimation();
        }
        wheelLayout.setVisibility(View.GONE);
        wheelPointer.setVisibility(View.GONE);
        weeklyTag.setVisibility(View.GONE);

        congratsLayout.setVisibility(View.VISIBLE);
        timerAndWinner.setVisibility(View.GONE);

        // Ribbon mode shows the profile frame, uses a 596 by 172 text box on the ribbon drawable,
        // and places the text at the bottom centre; the other branch hides the frame and uses a
        // narrower 400 by 172 box with centred text.
        if (ribbonMode) {
            congratsProfileFrame.setVisibility(View.VISIBLE);

            congratsTimerName.setTextColor(context.getResources().getColor(R.color.black));
            congratsTimerName.setBackgroundResource(0);

            ConstraintLayout.LayoutParams textViewParam = (ConstraintLayout.LayoutParams) congratsText.getLayoutParams();
            setScaledSize(596, 172);
            textViewParam.width = wheelWidth;
            textViewParam.height = wheelHeight;
            congratsText.setPadding(0, 0, 0, utils.scaleByWidth(30));

            congratsText.setText(LocalizedStrings.getText(LocalizedStrings.sevenUpDownData, 3));
            congratsText.setBackgroundResource(congratsRibbonResId);
            congratsText.setTextColor(context.getResources().getColor(R.color.gradient_2));
            congratsText.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);

            utils.applyTextStyle(congratsText, 23);

        } else {
            congratsText.setBackgroundColor(Color.RED);

            ConstraintLayout.LayoutParams textViewParam = (ConstraintLayout.LayoutParams) congratsText.getLayoutParams();
            setScaledSize(400, 172);
            textViewParam.width = wheelWidth;
            textViewParam.height = wheelHeight;

            congratsProfileFrame.setVisibility(View.GONE);
            congratsTimerName.setBackgroundResource(timerBgResId);
            congratsTimerName.setTextColor(context.getResources().getColor(R.color.yellow1));
            congratsText.setText(LocalizedStrings.getText(LocalizedStrings.spinGameData, 10));
            congratsText.setBackgroundResource(0);

            congratsText.setTextColor(context.getResources().getColor(R.color.black));
            congratsText.setGravity(Gravity.CENTER);
            utils.applyTextStyle(congratsText, 24);
        }
    }

    final void spinWheel(int totalUsers, int position) {
        // Worked example: with 12 users and position 3, the slice is 30 and rotationDegree is 30 ×
        // 9 = 270, so the animation runs to 1350 degrees. When position equals totalUsers the
        // wheel stops after exactly three turns. A totalUsers of 0 throws ArithmeticException.
        wheelSliceAngle = 360 / totalUsers;
        float rotationDegree = wheelSliceAngle * (totalUsers - position);

        // three full turns, then stop on the chosen slice
        RotateAnimation rotate = new RotateAnimation(0, 1080 + rotationDegree,
                Animation.RELATIVE_TO_SELF,
                0.5f,
                Animation.RELATIVE_TO_SELF,
                0.5f);

        // Fill-after keeps the wheel at its end angle once the animation is over, until
        // showCongratsView clears it.
        rotate.setFillAfter(true);
        rotate.setDuration(spinDuration);
        rotate.setInterpolator(new AccelerateDecelerateInterpolator());
        wheelLayout.startAnimation(rotate);

        // Posts left over from an earlier spin are removed, so a stale follow-up cannot fire
        // during this spin.
        if (wheelHandler != null) {
            wheelHandler.removeCallbacksAndMessages(null);
            wheelHandler = null;
        }

        wheelHandler = new Handler();
        // The follow-up runs halfway through the spin and gets the same rotationDegree.
        wheelHandler.postDelayed(new WheelRotateRunnable(this, rotationDegree), spinDuration / 2);
    }

    private void bindViews() {
        parentLayout = findViewById(R.id.parentWinnerAnounce);

        for (int i = 0; i < wheelGifts.length; i++) {
            // Ids are resolved by name, from imgWheelGift1 to imgWheelGift12. getIdentifier
            // returns 0 for a missing name, and findViewById then returns null.
            wheelGifts[i] = findViewById(getResources().getIdentifier("imgWheelGift" + (i + 1), "id", getPackageName()));
        }

        for (int i = 0; i < wheelProfileRings.length; i++) {
            wheelProfileRings[i] = findViewById(getResources().getIdentifier("imgWheelProfileRing" + (i + 1), "id", getPackageName()));
        }

        for (int i = 0; i < wheelProfiles.length; i++) {
            wheelProfiles[i] = findViewById(getResources().getIdentifier("imgWheelProfile" + (i + 1), "id", getPackageName()));
        }

        bottomBg = findViewById(R.id.imgWinnerAnBottomBg);
        sunnyImage = findViewById(R.id.imgWinnerSunny);

        congratsTimerName = findViewById(R.id.tvWinnerCongratsTimerName);
        congratsNameTag = findViewById(R.id.imgWinnerCongratsNameTag);

        congratsProfileFrame = findViewById(R.id.frmWinnerCongratsProfile);
        congratsProfile = findViewById(R.id.imgWinnerCongratsProfile);

        congratsText = findViewById(R.id.tvWinnerCongratsText);
        congratsLabel = findViewById(R.id.tvWinnerCongrats);

        congratsBg = findViewById(R.id.imgWinnerCongratsBg);

        timerAndWinner = findViewById(R.id.conTimerAndWinner);
        winnerRibbonTimer = findViewById(R.id.tvWinnerRibbonTimer);
        congratsRibbonTimer = findViewById(R.id.tvCongratsRibbonTimer);

        weeklyTag = findViewById(R.id.imgWinnerWeeklyTag);

        weeklyTagText = findViewById(R.id.tvWinnerWeeklyTag);

        wheelPointer = findViewById(R.id.imgWiAnWheelPointer);

        wheelLayout = findViewById(R.id.conWinnerWheel);
        listWinner = findViewById(R.id.tvWiAnListWinner);

        congratsLayout = findViewById(R.id.conWinnerCongrats);
        userHolder = findViewById(R.id.clWinnerUserHolder);
        declareProfileFrame = findViewById(R.id.frmWinnerdeclareProfile);
        declareProfileImage = findViewById(R.id.imgWinnerdeclareProfile);
        declareName = findViewById(R.id.imgWinnerDecalreName);
        bottomUserList = findViewById(R.id.bottomUserList);

        closeButton = findViewById(R.id.btnClose);
        closeBackground = findViewById(R.id.ivCloseBackTransparent);

        // Sizing, listeners and text styles run only after every view is found, because each of
        // them reads the bound fields.
        applyLayoutSizes();
        setTouchListeners();
        applyTextStyles();
    }

    final void hideUserHolder() {
        // Shrinks the holder to zero on both axes together over 300 ms; HideAnimationListener is
        // attached right after start.
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(userHolder, "scaleX", 1f, 0f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(userHolder, "scaleY", 1f, 0f);

        scaleX.setDuration(300);
        scaleY.setDuration(300);

        AnimatorSet scaleDown = new AnimatorSet();
        scaleDown.play(scaleX).with(scaleY);

        scaleDown.start();
        scaleDown.addListener(new HideAnimationListener(this));
    }

    /**
     * Scales a design size through utils and unpacks it, with index 0 as the width and index 1 as
     * the height.
     */
    public void setScaledSize(int width, int height) {
        sliceBounds = utils.scaleDimensions(width, height);
        wheelWidth = sliceBounds[0];
        wheelHeight = sliceBounds[1];
    }

    void startCountdown(long millis, String s) {
        // Any earlier countdown is cancelled, so only one ticks at a time; the first tick runs at
        // once and then one follows every second.
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
        countdownMillis = millis;
        countdownTimer = new Timer();
        countdownTimer.scheduleAtFixedRate(new CountdownTask2(this), 0, 1000);
    }

    void scheduleAnnouncement(int timeOutMillis, String data) {
        // The timer is created once and reused, so repeated calls queue several tasks on it
        // instead of replacing the earlier one.
        if (announceTimer == null) {
            announceTimer = new Timer();
        }
        // The delay is timeOutMillis times 350 ms, so 10 gives 3500 ms.
        announceTimer.schedule(new WinnerAnnouncementTimerTask(this, data, timeOutMillis), timeOutMillis * 350);
    }

    void showWinnerDeclared(String image, String nickName) {
        // Grows the holder from zero over 300 ms, the reverse of hideUserHolder, and makes it
        // visible just after the animation starts.
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(userHolder, "scaleX", 0f, 1f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(userHolder, "scaleY", 0f, 1f);

        scaleX.setDuration(300);
        scaleY.setDuration(300);

        AnimatorSet scaleDown = new AnimatorSet();
        scaleDown.play(scaleX).with(scaleY);

        scaleDown.start();
        userHolder.setVisibility(View.VISIBLE);
        // The image name goes through utils.getFullUrl before it is loaded into the
        // declared-winner image.
        DownloadImageHelper.displayImageWithDelay(utils.getFullUrl(image), declareProfileImage, 0, 1000, null);
        declareName.setText(nickName);
    }

    /**
     * Bound in bindViews; both controls send their touches to onTouch.
     */
    ImageView closeButton;
    ImageView closeBackground;
}
