/*
 * Runs a full-screen Activity with four tab buttons, a row of coupon tiles, a rotating meter
 * pointer, a countdown timer, a popup of ticket rules and a horizontal strip of photo tiles that
 * opens a zoomable enlarged view. onCreate binds the views, styles and sizes them, creates the
 * static sunnyHelper callback (an ArtifactHost) and registers it with the shared CommonData
 * instance; sunnyHelper also receives any "en"/"data" event carried by the launching Intent. Taps
 * reach onTouch or onClick, are debounced against CommonData.lastTime, and are posted to a Handler
 * as ArtifactClickRunnable or ArtifactTapRunnable, which call back into the package-visible
 * methods such as selectTab, setupCoupons, rotateMeter and populateHotShots. Sizing relies on one
 * shared pair of fields, scaledWidth and scaledHeight, which setBaseSize overwrites; every caller
 * reads them immediately after its own setBaseSize call.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.otaliastudios.zoom.ZoomLayout;

import java.util.ArrayList;
import java.util.Timer;

import org.json.JSONArray;

import app.adapter.TicketRulesAdapter;
import app.api.EventTracker;
import com.ixvinor.rummygamesunnyleone.game_utils.CommonData;
import com.ixvinor.rummygamesunnyleone.game_utils.ImageUtils;
import com.ixvinor.rummygamesunnyleone.game_utils.LocalizedStrings;
import com.ixvinor.rummygamesunnyleone.game_utils.Logger;
import com.ixvinor.rummygamesunnyleone.game_utils.TrackingHelper;

/**
 * Acts as its own touch and click listener for its buttons, so each listener method gets the
 * tapped view and forwards it to a posted runnable.
 */
public class ArtifactMain extends Activity implements View.OnTouchListener, View.OnClickListener {

    /**
     * Static, so it outlives this instance and a newer instance replaces it. It is created in
     * initCallbacks, registered with gameUtils in onCreate and again in each onResume, and
     * unregistered and cleared in finish.
     */
    public static EventTracker sunnyHelper;

    /**
     * Total base width shared by the coupon row: setupCoupons divides it by the coupon count, so
     * 20 coupons are 1268 / 20 = 63 base units wide each.
     */
    private final int designWidth = 1268;
    private final int designHeight = 50;
    byte touchState = 1;
    private Context context;
    CommonData gameUtils;
    TextView meter11Text;
    TextView meter2Text;
    /**
     * Rebuilt from scratch by populateHotShots, in the same order as the tiles in hotImageLayout.
     */
    ArrayList<HotShotView> hotShotItems = new ArrayList<>();
    TextView text2;
    TextView text3;
    TextView sunnyName3Text;
    ConstraintLayout hotShotBigImageLayout;
    ImageView closeBackTransparentImage2;
    Button closeButton2;
    private ConstraintLayout ticketHolder;
    private ImageView hotPhotoBackImage;
    private TextView winRuleTitleText;
    Button winRuleCloseButton;
    TextView weeklyPrize2Text;
    private TextView weeklyPrize1Text;
    TextView coupon1Text;
    FrameLayout couponItem1Layout;
    private ConstraintLayout tab3Layout;
    TextView mugTagText;
    private TextView meter1Text;
    private ImageView meterPointerImage;
    private ImageView meterImage;
    FrameLayout couponItem2Layout;
    TextView coupon2Text;
    FrameLayout couponItem3Layout;
    TextView coupon3Text;
    FrameLayout couponItem4Layout;
    TextView coupon4Text;
    private ConstraintLayout tab2Layout;
    private FrameLayout couponItem5Layout;
    TextView coupon5Text;
    Button moreTicketButton;
    private TextView bottomInfoText;
    private Button tab4Button;
    Button tab3Button;
    Button tab2Button;
    Button tab1Button;
    private ConstraintLayout tabHolder;
    ImageView sunnyMugImage;
    private ImageView tab1DividerImage;
    ImageView closeBackTransparentImage;
    Button closeButton;
    ImageView text1Image;
    private ImageView tab2DividerImage;
    ImageView sign2Image;
    ImageView sign1Image;
    ImageView sign3Image;
    ImageView sign4Image;
    TextView termsText;
    private ImageView coupon5Image;
    ImageView coupon4Image;
    ImageView coupon3Image;
    ImageView coupon2Image;
    ImageView coupon1Image;
    private ConstraintLayout tab1Part1Layout;
    private ConstraintLayout tab2Part1Layout;
    private ConstraintLayout tab1Part2Layout;
    ConstraintLayout ticketHelpLayout;
    private FrameLayout couponHolder;
    private ConstraintLayout tab1Layout;
    private RecyclerView winRuleRecycler;
    /**
     * Output of setBaseSize; read right after each setBaseSize call, since the next call
     * overwrites it.
     */
    private int scaledWidth;
    /**
     * Starts as an empty array rather than null; setupCoupons replaces it with one entry per
     * coupon, ordered left to right.
     */
    private CouponView[] couponViews = new CouponView[0];
    private int scaledHeight;
    /**
     * Created lazily on the first accepted tap and cleared in finish; every post first removes
     * pending messages, so at most one tap action waits at a time.
     */
    private Handler handler;
    private TextView sunnyName2Text;
    /**
     * At most one timer exists: startCountdown cancels the previous one before scheduling, and
     * onDestroy cancels the current one.
     */
    Timer countdownTimer;
    private TextView sunnyName1Text;
    private ConstraintLayout tab2Part2Layout;
    long countdownMillis;
    private ConstraintLayout innerLayout;
    int selectedTab = 1;
    ImageView prizeImage;
    private ImageView tab1BottomImage;
    private ImageView hotTitleBgInd;
    private ImageView hotTitleBgImage;
    private TextView hotTitle1Text;
    private TextView hotTitle2Text;
    private HorizontalScrollView photoScroll;
    private LinearLayout hotImageLayout;
    /**
     * Pointer angle in degrees where the last rotation ended; -90 matches a meter value of 0 in
     * rotateMeter, so the first animation starts from there.
     */
    private int meterAngle = -90;
    /**
     * Holds the width and height pair from the last scaleDimensions call.
     */
    int[] sizes = new int[2];
    private ZoomLayout zoomLayout;
    /**
     * Set on ACTION_DOWN in the parent's coordinates and tested on ACTION_UP, so an action fires
     * only when the finger is released over the same view.
     */
    private Rect touchBounds;
    /**
     * A single detail tile, built in applyLayoutSizes and placed inside zoomLayout;
     * showHotShotDetail reloads it for whichever tile was tapped.
     */
    private HotShotView hotShotDetailView;
    /**
     * Attached only to tiles that have a photo; populateHotShots removes it from the lock tile.
     */
    private View.OnClickListener hotShotClickListener = new ArtifactClickListener(this);
    /**
     * The tile last opened in detail; hideHotShotDetail reads its index and id for the close event
     * and skips that event while it is still null.
     */
    private HotShotView selectedHotShot = null;

    /**
     * Cleanup runs after super.finish inside one try block, so a failure in any step stops the
     * steps after it and is only printed.
     */
    @Override
    public void finish() {
        super.finish();

        try {

            gameUtils.dismissDialogsFor(context);

            // Unregistering and nulling the static callback keeps gameUtils from sending events to
            // a closed screen.
            gameUtils.removeListener(sunnyHelper);
            sunnyHelper = null;

            // The second field is "game" while Playing.eventTracker exists and "screen" otherwise.
            TrackingHelper.sendTrackEvent("track_primary_data", Playing.eventTracker == null ? "screen" : "game", "artefacts", "exit", "", "", "");

            // The handler exists only after a tap was accepted, hence the null check; dropping its
            // queue stops a pending tap action from running after the finish.
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
            }
            handler = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Keeps the default behaviour of the back key.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Used by the tab buttons and the rules close button. A click within 800 ms of
     * CommonData.lastTime is dropped; this method does not update lastTime itself, so the window
     * is set by onTouch releases and onResume.
     */
    @Override
    public void onClick(View view) {
        if (SystemClock.elapsedRealtime() - CommonData.lastTime <= 800) {
            return;
        }
        try {
            if (handler == null) {
                handler = new Handler();
            }

            // Drops any tap action still queued so only the latest tap runs, then posts so the
            // action runs after the current event dispatch ends.
            handler.removeCallbacksAndMessages(null);
            handler.post(new ArtifactTapRunnable(this, view));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Order matters: initHelpers sets context and gameUtils, which findViews needs for styling and
     * sizing, and initCallbacks must create sunnyHelper before addListener and the Intent event
     * use it.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);


        CommonData.setFullScreen(this);
        setContentView(com.ixvinor.rummygamesunnyleone.R.layout.artifact_main_screen);


        initHelpers();
        findViews();
        initCallbacks();

        gameUtils.addListener(sunnyHelper, context);


        // Starts with 20 coupons of which none are available, the meter at 0 (pointer at -90
        // degrees) and tab 1 selected.
        setupCoupons(20, 0);
        rotateMeter(0);
        selectTab(1);


        Intent intent = getIntent();
        // The event is forwarded only when both extras are present; sunnyHelper is non-null here
        // because initCallbacks has just run.
        if (intent.hasExtra("en") && intent.hasExtra("data")) {
            sunnyHelper.onEvent(intent.getStringExtra("en"), intent.getStringExtra("data"));
        }
    }

    /**
     * Stops the countdown so its task cannot fire once the screen is gone; the call on the root
     * view afterwards is wrapped so an exception there is only printed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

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

    /**
     * Re-registers the callback each time the screen comes back, and resetting lastTime makes taps
     * within 800 ms of resuming be ignored by both listeners.
     */
    @Override
    protected void onResume() {
        super.onResume();
        gameUtils.addListener(sunnyHelper, context);
        CommonData.lastTime = SystemClock.elapsedRealtime();
    }


    /**
     * Used by the close buttons, their transparent backdrops, the more-ticket button and the terms
     * text. Action 0 is ACTION_DOWN and 1 is ACTION_UP. Returning true on accepted events keeps
     * later events of the gesture coming to this view.
     */
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Returning false inside the 800 ms window leaves the event unconsumed; if this is an
        // ACTION_DOWN the view gets no further events for that gesture.
        if (SystemClock.elapsedRealtime() - CommonData.lastTime <= 800) {
            return false;
        }
        if (motionEvent.getAction() == 0) {
            gameUtils.animateButtonPress(view);
            touchBounds = new Rect(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
        } else if (motionEvent.getAction() == 1) {
            gameUtils.animateTouchUp(view);
            // The release always animates, stamps lastTime and plays the click sound, even if the
            // finger ends outside the view.
            CommonData.lastTime = SystemClock.elapsedRealtime();
            CommonData.managerHelper.playBtnClick();
            // getX and getY are relative to the view, so adding its left and top moves them into
            // the parent coordinates of touchBounds. Example: a view at left 100 released at x 30
            // gives 130, inside a bound of 100 to 200.
            if (touchBounds != null && touchBounds.contains(view.getLeft() + ((int) motionEvent.getX()), view.getTop() + ((int) motionEvent.getY()))) {
                try {
                    if (handler == null) {
                        handler = new Handler();
                    }

                    handler.removeCallbacksAndMessages(null);
                    handler.post(new ArtifactClickRunnable(this, view));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return true;
    }

    /**
     * System bars are hidden again on every focus change, whether focus was gained or lost.
     */
    @Override
    public void onWindowFocusChanged(boolean z) {
        super.onWindowFocusChanged(z);
        CommonData.hideSystemUi(this);
    }

    /**
     * Must run first: context and gameUtils are read by nearly every other method, and CouponView
     * builds its label from this context field.
     */
    private void initHelpers() {
        context = this;
        gameUtils = CommonData.getInstance(context);
    }

    /**
     * Creates the callback object that onCreate then registers; ArtifactHost gets this activity so
     * its events can reach the screen.
     */
    private void initCallbacks() {
        sunnyHelper = new ArtifactHost(this);
    }

    /**
     * Each block calls setBaseSize with a base width and height, then copies scaledWidth and
     * scaledHeight into the following views until the next setBaseSize; margins and single
     * dimensions use scaleByWidth or scaleByHeight directly. Reordering lines can hand a view
     * another block's size.
     */
    private void applyLayoutSizes() {
        setBaseSize(70, 70);
        ConstraintLayout.LayoutParams layoutParams11 = (ConstraintLayout.LayoutParams) closeButton.getLayoutParams();
        layoutParams11.width = scaledWidth;
        layoutParams11.height = scaledHeight;
        ConstraintLayout.LayoutParams layoutParams12 = (ConstraintLayout.LayoutParams) closeBackTransparentImage.getLayoutParams();
        // Each transparent backdrop is 30 scaled units wider and taller than its 70 by 70 close
        // button, so the button sits inside a larger touch area.
        layoutParams12.width = scaledWidth + gameUtils.scaleByWidth(30);
        layoutParams12.height = scaledHeight + gameUtils.scaleByHeight(30);
        ConstraintLayout.LayoutParams layoutParams13 = (ConstraintLayout.LayoutParams) closeButton2.getLayoutParams();
        layoutParams13.width = scaledWidth;
        layoutParams13.height = scaledHeight;
        ConstraintLayout.LayoutParams layoutParams14 = (ConstraintLayout.LayoutParams) closeBackTransparentImage2.getLayoutParams();
        layoutParams14.width = scaledWidth + gameUtils.scaleByWidth(30);
        layoutParams14.height = scaledHeight + gameUtils.scaleByHeight(30);
        ConstraintLayout.LayoutParams layoutParams15 = (ConstraintLayout.LayoutParams) tab1Part1Layout.getLayoutParams();
        layoutParams15.width = gameUtils.scaleByWidth(690);
        setBaseSize(432, 198);
        ConstraintLayout.LayoutParams layoutParams16 = (ConstraintLayout.LayoutParams) text1Image.getLayoutParams();
        layoutParams16.width = scaledWidth;
        layoutParams16.height = scaledHeight;
        ConstraintLayout.LayoutParams layoutParams17 = (ConstraintLayout.LayoutParams) text3.getLayoutParams();
        layoutParams17.height = gameUtils.scaleByWidth(70);
        layoutParams17.topMargin = gameUtils.scaleByWidth(10);
        setBaseSize(440, 442);
        ConstraintLayout.LayoutParams layoutParams18 = (ConstraintLayout.LayoutParams) sunnyMugImage.getLayoutParams();
        layoutParams18.width = scaledWidth;
        layoutParams18.height = scaledHeight;
        setBaseSize(190, 65);
        ConstraintLayout.LayoutParams layoutParams19 = (ConstraintLayout.LayoutParams) mugTagText.getLayoutParams();
        layoutParams19.width = scaledWidth;
        layoutParams19.height = scaledHeight;
        ConstraintLayout.LayoutParams layoutParams20 = (ConstraintLayout.LayoutParams) tab1DividerImage.getLayoutParams();
        layoutParams20.width = gameUtils.scaleByWidth(5);
        setBaseSize(1268, 50);
        ConstraintLayout.LayoutParams layoutParams21 = (ConstraintLayout.LayoutParams) couponHolder.getLayoutParams();
        layoutParams21.width = scaledWidth;
        layoutParams21.height = scaledHeight;
        // One scaled 8 serves as the left, right and bottom margin of tab1BottomImage; only the
        // top margin differs, at 40.
        int scaleByWidth = gameUtils.scaleByWidth(8);
        ((ConstraintLayout.LayoutParams) tab1BottomImage.getLayoutParams()).setMargins(scaleByWidth, gameUtils.scaleByWidth(40), scaleByWidth, scaleByWidth);
        setBaseSize(422, 70);
        ConstraintLayout.LayoutParams layoutParams22 = (ConstraintLayout.LayoutParams) moreTicketButton.getLayoutParams();
        layoutParams22.width = scaledWidth;
        layoutParams22.height = scaledHeight;
        layoutParams22.rightMargin = gameUtils.scaleByWidth(20);
        ConstraintLayout.LayoutParams layoutParams23 = (ConstraintLayout.LayoutParams) ticketHolder.getLayoutParams();
        layoutParams23.width = gameUtils.scaleByWidth(700);
        layoutParams23.topMargin = gameUtils.scaleByWidth(6);
        setBaseSize(100, 115);
        ConstraintLayout.LayoutParams layoutParams24 = (ConstraintLayout.LayoutParams) couponItem1Layout.getLayoutParams();
        layoutParams24.width = scaledWidth;
        layoutParams24.height = scaledHeight;
        ConstraintLayout.LayoutParams layoutParams25 = (ConstraintLayout.LayoutParams) couponItem2Layout.getLayoutParams();
        layoutParams25.width = scaledWidth;
        layoutParams25.height = scaledHeight;
        ConstraintLayout.LayoutParams layoutParams26 = (ConstraintLayout.LayoutParams) couponItem3Layout.getLayoutParams();
        layoutParams26.width = scaledWidth;
        layoutParams26.height = scaledHeight;
        ConstraintLayout.LayoutParams layoutParams27 = (ConstraintLayout.LayoutParams) couponItem4Layout.getLayoutParams();
        layoutParams27.width = scaledWidth;
        layoutParams27.height = scaledHeight;
        ConstraintLayout.LayoutParams layoutParams28 = (ConstraintLayout.LayoutParams) couponItem5Layout.getLayoutParams();
        layoutParams28.width = scaledWidth;
        layoutParams28.height = scaledHeight;
        // Computed before the next setBaseSize and used as the shared top margin of all five
        // coupon images.
        int scaleByWidth2 = gameUtils.scaleByWidth(7);
        setBaseSize(78, 75);
        android.widget.FrameLayout.LayoutParams layoutParams29 = (android.widget.FrameLayout.LayoutParams) coupon1Image.getLayoutParams();
        layoutParams29.width = scaledWidth;
        layoutParams29.height = scaledHeight;
        layoutParams29.topMargin = scaleByWidth2;
        android.widget.FrameLayout.LayoutParams layoutParams30 = (android.widget.FrameLayout.LayoutParams) coupon2Image.getLayoutParams();
        layoutParams30.width = scaledWidth;
        layoutParams30.height = scaledHeight;
        layoutParams30.topMargin = scaleByWidth2;
        android.widget.FrameLayout.LayoutParams layoutParams31 = (android.widget.FrameLayout.LayoutParams) coupon3Image.getLayoutParams();
        layoutParams31.width = scaledWidth;
        layoutParams31.height = scaledHeight;
        layoutParams31.topMargin = scaleByWidth2;
        android.widget.FrameLayout.LayoutParams layoutParams32 = (android.widget.FrameLayout.LayoutParams) coupon4Image.getLayoutParams();
        layoutParams32.width = scaledWidth;
        layoutParams32.height = scaledHeight;
        layoutParams32.topMargin = scaleByWidth2;
        android.widget.FrameLayout.LayoutParams layoutParams33 = (android.widget.FrameLayout.LayoutParams) coupon5Image.getLayoutParams();
        layoutParams33.width = scaledWidth;
        layoutParams33.height = scaledHeight;
        layoutParams33.topMargin = scaleByWidth2;
        setBaseSize(20, 21);
        ConstraintLayout.LayoutParams layoutParams34 = (ConstraintLayout.LayoutParams) sign1Image.getLayoutParams();
        layoutParams34.width = scaledWidth;
        layoutParams34.height = scaledHeight;
        ConstraintLayout.LayoutParams layoutParams35 = (ConstraintLayout.LayoutParams) sign2Image.getLayoutParams();
        layoutParams35.width = scaledWidth;
        layoutParams35.height = scaledHeight;
        ConstraintLayout.LayoutParams layoutParams36 = (ConstraintLayout.LayoutParams) sign3Image.getLayoutParams();
        layoutParams36.width = scaledWidth;
        layoutParams36.height = scaledHeight;
        ConstraintLayout.LayoutParams layoutParams37 = (ConstraintLayout.LayoutParams) sign4Image.getLayoutParams();
        // sign4Image is 5 scaled units wider than the other three 20 by 21 signs.
        layoutParams37.width = scaledWidth + gameUtils.scaleByWidth(5);
        layoutParams37.height = scaledHeight;
        ConstraintLayout.LayoutParams layoutParams38 = (ConstraintLayout.LayoutParams) tab2Part1Layout.getLayoutParams();
        layoutParams38.width = gameUtils.scaleByWidth(660);
        setBaseSize(638, 306);
        ConstraintLayout.LayoutParams layoutParams39 = (ConstraintLayout.LayoutParams) meterImage.getLayoutParams();
        layoutParams39.width = scaledWidth;
        layoutParams39.height = scaledHeight;
        setBaseSize(72, 218);
        ConstraintLayout.LayoutParams layoutParams40 = (ConstraintLayout.LayoutParams) meterPointerImage.getLayoutParams();
        layoutParams40.width = scaledWidth;
        layoutParams40.height = scaledHeight;
        ConstraintLayout.LayoutParams layoutParams41 = (ConstraintLayout.LayoutParams) tab2DividerImage.getLayoutParams();
        layoutParams41.width = gameUtils.scaleByWidth(5);
        setBaseSize(380, 65);
        ConstraintLayout.LayoutParams layoutParams42 = (ConstraintLayout.LayoutParams) sunnyName2Text.getLayoutParams();
        layoutParams42.width = scaledWidth;
        layoutParams42.height = scaledHeight;
        setBaseSize(444, 430);
        ConstraintLayout.LayoutParams layoutParams43 = (ConstraintLayout.LayoutParams) prizeImage.getLayoutParams();
        layoutParams43.width = scaledWidth;
        layoutParams43.height = scaledHeight;
        layoutParams43.topMargin = gameUtils.scaleByWidth(50);
        setBaseSize(400, 70);
        ConstraintLayout.LayoutParams layoutParams44 = (ConstraintLayout.LayoutParams) sunnyName3Text.getLayoutParams();
        layoutParams44.width = scaledWidth;
        layoutParams44.height = scaledHeight;
        setBaseSize(772, 552);
        ConstraintLayout.LayoutParams layoutParams45 = (ConstraintLayout.LayoutParams) ticketHelpLayout.getLayoutParams();
        layoutParams45.width = scaledWidth;
        layoutParams45.height = scaledHeight;
        layoutParams45.bottomMargin = gameUtils.scaleByWidth(45);
        setBaseSize(208, 56);
        ConstraintLayout.LayoutParams layoutParams46 = (ConstraintLayout.LayoutParams) winRuleCloseButton.getLayoutParams();
        layoutParams46.width = scaledWidth;
        layoutParams46.height = scaledHeight;
        ConstraintLayout.LayoutParams layoutParams47 = (ConstraintLayout.LayoutParams) winRuleRecycler.getLayoutParams();
        layoutParams47.width = gameUtils.scaleByWidth(730);
        ConstraintLayout.LayoutParams layoutParams48 = (ConstraintLayout.LayoutParams) hotPhotoBackImage.getLayoutParams();
        layoutParams48.height = gameUtils.scaleByWidth(500);
        layoutParams48.topMargin = gameUtils.scaleByWidth(30);
        setBaseSize(660, 100);
        ConstraintLayout.LayoutParams layoutParams49 = (ConstraintLayout.LayoutParams) hotTitleBgInd.getLayoutParams();
        layoutParams49.width = scaledWidth;
        layoutParams49.height = scaledHeight;
        ConstraintLayout.LayoutParams layoutParams50 = (ConstraintLayout.LayoutParams) hotTitleBgImage.getLayoutParams();
        layoutParams50.width = scaledWidth;
        layoutParams50.height = scaledHeight;
        layoutParams50.topMargin = gameUtils.scaleByWidth(10);
        ConstraintLayout.LayoutParams layoutParams51 = (ConstraintLayout.LayoutParams) hotTitle1Text.getLayoutParams();
        layoutParams51.bottomMargin = gameUtils.scaleByWidth(22);
        android.widget.FrameLayout.LayoutParams layoutParams52 = (android.widget.FrameLayout.LayoutParams) hotImageLayout.getLayoutParams();
        layoutParams52.width = (gameUtils.realWidth * 1000) / 1280;
        layoutParams52.width = gameUtils.scaleByWidth(500);
        // The HotShotView constructor calls setBaseSize itself, leaving scaledWidth and
        // scaledHeight at the tile's inner photo size, so it comes after all the sizing above.
        hotShotDetailView = new HotShotView(this);
        zoomLayout.addView(hotShotDetailView);
    }

    /**
     * Sizes passed to applyTextStyle and applyButtonStyle are base font sizes handed to gameUtils.
     * Four titles also get a two-colour gradient from gradient_1 and gradient_2. Localized text is
     * set at the end through applyFonts.
     */
    private void applyTextStyles() {
        int scaleByWidth = gameUtils.scaleByWidth(10);
        gameUtils.applyButtonStyle(tab1Button, 18);
        // Each tab button gets only a bottom padding of 10 scaled units, which raises its label.
        tab1Button.setPadding(0, 0, 0, scaleByWidth);
        gameUtils.applyButtonStyle(tab2Button, 18);
        tab2Button.setPadding(0, 0, 0, scaleByWidth);
        gameUtils.applyButtonStyle(tab3Button, 18);
        tab3Button.setPadding(0, 0, 0, scaleByWidth);
        gameUtils.applyButtonStyle(tab4Button, 18);
        tab4Button.setPadding(0, 0, 0, scaleByWidth);
        gameUtils.applyTextStyle(text2, 17);
        text2.setPadding(scaleByWidth, 0, scaleByWidth, 0);
        gameUtils.applyTextStyle(text3, 20);
        gameUtils.applyTextStyle(weeklyPrize1Text, 25);
        gameUtils.applyTextStyle(weeklyPrize2Text, 19);
        gameUtils.applyTextStyle(termsText, 15);
        gameUtils.applyButtonStyle(moreTicketButton, 18);
        moreTicketButton.setPadding(0, 0, 0, gameUtils.scaleByWidth(10));
        gameUtils.applyTextStyle(coupon1Text, 12);
        gameUtils.applyTextStyle(coupon2Text, 12);
        gameUtils.applyTextStyle(coupon3Text, 12);
        gameUtils.applyTextStyle(coupon4Text, 12);
        gameUtils.applyTextStyle(coupon5Text, 12);
        gameUtils.applyTextStyle(bottomInfoText, 12);
        gameUtils.applyTextStyle(mugTagText, 25);
        CommonData.applyGradient(weeklyPrize1Text, getResources().getColor(com.ixvinor.rummygamesunnyleone.R.color.gradient_1), getResources().getColor(com.ixvinor.rummygamesunnyleone.R.color.gradient_2));
        gameUtils.applyTextStyle(meter1Text, 24);
        gameUtils.applyTextStyle(meter11Text, 24);
        gameUtils.applyTextStyle(meter2Text, 16);
        gameUtils.applyTextStyle(sunnyName1Text, 16);
        gameUtils.applyTextStyle(sunnyName2Text, 22);
        gameUtils.applyTextStyle(sunnyName3Text, 20);
        CommonData.applyGradient(sunnyName2Text, getResources().getColor(com.ixvinor.rummygamesunnyleone.R.color.gradient_1), getResources().getColor(com.ixvinor.rummygamesunnyleone.R.color.gradient_2));
        gameUtils.applyTextStyle(winRuleTitleText, 22);
        CommonData.applyGradient(winRuleTitleText, getResources().getColor(com.ixvinor.rummygamesunnyleone.R.color.gradient_1), getResources().getColor(com.ixvinor.rummygamesunnyleone.R.color.gradient_2));
        gameUtils.applyButtonStyle(winRuleCloseButton, 19);
        gameUtils.applyTextStyleWithWeight(hotTitle1Text, 42, 3);
        CommonData.applyGradient(hotTitle1Text, getResources().getColor(com.ixvinor.rummygamesunnyleone.R.color.gradient_1), getResources().getColor(com.ixvinor.rummygamesunnyleone.R.color.gradient_2));
        gameUtils.applyTextStyleWithWeight(hotTitle2Text, 33, 3);
        CommonData.applyGradient(hotTitle2Text, getResources().getColor(com.ixvinor.rummygamesunnyleone.R.color.gradient_1), getResources().getColor(com.ixvinor.rummygamesunnyleone.R.color.gradient_2));
        applyFonts();
    }

    /**
     * Buttons that need a press animation, the click sound and the release-inside check go through
     * onTouch; the tab buttons and the rules close button go through onClick, which has the
     * debounce alone.
     */
    private void bindTouchListeners() {
        closeButton.setOnTouchListener(this);
        closeButton2.setOnTouchListener(this);
        closeBackTransparentImage.setOnTouchListener(this);
        closeBackTransparentImage2.setOnTouchListener(this);
        moreTicketButton.setOnTouchListener(this);
        termsText.setOnTouchListener(this);
        tab1Button.setOnClickListener(this);
        tab2Button.setOnClickListener(this);
        tab3Button.setOnClickListener(this);
        tab4Button.setOnClickListener(this);
        winRuleCloseButton.setOnClickListener(this);
    }

    /**
     * Text comes from LocalizedStrings.artifactData by index; moreTicketButton and
     * winRuleTitleText both use index 4 and so show the same string.
     */
    private void applyFonts() {
        LocalizedStrings.setTextViewText(tab1Button, LocalizedStrings.artifactData, 1);
        LocalizedStrings.setTextViewText(tab2Button, LocalizedStrings.artifactData, 2);
        LocalizedStrings.setTextViewText(tab3Button, LocalizedStrings.artifactData, 45);
        LocalizedStrings.setTextViewText(hotTitle1Text, LocalizedStrings.artifactData, 36);
        LocalizedStrings.setTextViewText(hotTitle2Text, LocalizedStrings.artifactData, 48);
        // Reads back the localized text just set and appends one space to each hot title.
        hotTitle1Text.setText(hotTitle1Text.getText().toString() + " ");
        hotTitle2Text.setText(hotTitle2Text.getText().toString() + " ");
        LocalizedStrings.setTextViewText(termsText, LocalizedStrings.artifactData, 43);
        LocalizedStrings.setTextViewText(moreTicketButton, LocalizedStrings.artifactData, 4);
        LocalizedStrings.setTextViewText(winRuleTitleText, LocalizedStrings.artifactData, 4);
        LocalizedStrings.setTextViewText(winRuleCloseButton, LocalizedStrings.artifactData, 19);
        LocalizedStrings.setTextViewText(bottomInfoText, LocalizedStrings.artifactData, 3);
        LocalizedStrings.setTextViewText(sunnyName1Text, LocalizedStrings.artifactData, 14);
        LocalizedStrings.setTextViewText(weeklyPrize1Text, LocalizedStrings.artifactData, 39);
        LocalizedStrings.setTextViewText(mugTagText, LocalizedStrings.artifactData, 42);
        // The meter label is built by hand so a " : " separator follows the localized word.
        meter1Text.setText(LocalizedStrings.getText(LocalizedStrings.artifactData, 13) + " : ");
    }

    /**
     * The coupon tab and tab 2 both keep the bottom image, more-ticket button, terms text and
     * ticket holder visible; they differ in which panel and whether the coupon row shows. None of
     * the show methods changes the tab buttons; selectTab does that.
     */
    final void showCouponTab() {
        tab1Layout.setVisibility(View.VISIBLE);
        couponHolder.setVisibility(View.VISIBLE);
        tab2Layout.setVisibility(View.INVISIBLE);
        tab3Layout.setVisibility(View.INVISIBLE);
        tab1BottomImage.setVisibility(View.VISIBLE);
        moreTicketButton.setVisibility(View.VISIBLE);
        termsText.setVisibility(View.VISIBLE);
        ticketHolder.setVisibility(View.VISIBLE);
    }

    /**
     * Unlike the coupon tab, the coupon row is hidden here while the ticket holder stays visible.
     */
    final void showTab2() {
        tab2Layout.setVisibility(View.VISIBLE);
        couponHolder.setVisibility(View.INVISIBLE);
        tab1Layout.setVisibility(View.INVISIBLE);
        tab3Layout.setVisibility(View.INVISIBLE);
        tab1BottomImage.setVisibility(View.VISIBLE);
        moreTicketButton.setVisibility(View.VISIBLE);
        termsText.setVisibility(View.VISIBLE);
        ticketHolder.setVisibility(View.VISIBLE);
    }

    /**
     * Hides all the ticket controls, shows the photo panel and scrolls the strip back to its first
     * tile each time the tab opens.
     */
    final void showHotShotTab() {
        couponHolder.setVisibility(View.INVISIBLE);
        tab1BottomImage.setVisibility(View.INVISIBLE);
        moreTicketButton.setVisibility(View.INVISIBLE);
        termsText.setVisibility(View.INVISIBLE);
        ticketHolder.setVisibility(View.INVISIBLE);
        tab1Layout.setVisibility(View.INVISIBLE);
        tab2Layout.setVisibility(View.INVISIBLE);
        tab3Layout.setVisibility(View.VISIBLE);
        photoScroll.scrollTo(0, 0);
    }

    /**
     * Builds i coupon tiles, of which the first i2 use the available drawable; i must be above
     * zero, since designWidth / i throws ArithmeticException for 0. Each tile is designWidth / i
     * base units wide and 45 high; with 20 coupons that is 63, and integer division drops the
     * remaining 8 units. Overwrites scaledWidth and scaledHeight.
     */
    final void setupCoupons(int i, int i2) {
        Logger.logError("ArtifactMain", "Avail coupon = " + i2);
        // Removing the old tiles first lets this method be called again with another count without
        // stacking rows.
        couponHolder.removeAllViews();
        int i3 = designWidth / i;
        couponViews = new CouponView[i];
        setBaseSize(i3, 45);
        CouponView couponView;
        int scaleByWidth = gameUtils.scaleByWidth(2);
        for (int i4 = 0; i4 < i; i4++) {
            couponView = new CouponView(context, "Coupon");

            // Gravity 19 is Gravity.LEFT (3) combined with Gravity.CENTER_VERTICAL (16), so each
            // tile is placed purely by its left margin.
            android.widget.FrameLayout.LayoutParams layoutParams = new android.widget.FrameLayout.LayoutParams(scaledWidth, scaledHeight, 19);
            layoutParams.leftMargin = scaleByWidth;
            layoutParams.topMargin = gameUtils.scaleByWidth(2);
            couponView.setLayoutParams(layoutParams);
            // Inserting at child index 0 reverses the child order against couponViews; positions
            // come from the margins, so couponViews[0] is still the leftmost tile.
            couponHolder.addView(couponView, 0);
            couponViews[i4] = couponView;
            // Moves the next tile right by one tile width: with a scaled width w, tile k starts at
            // 2 scaled units plus k times w, so the tiles touch edge to edge.
            scaleByWidth += scaledWidth;
            // The first i2 coupons are shown as available.
            if (i4 < i2) {
                Logger.logError("ArtifactMain", "Setting couping....................!");
                couponViews[i4].setBackgroundResource(com.ixvinor.rummygamesunnyleone.R.drawable.art_coupon);
            }
        }
    }

    /**
     * Builds max(i, jSONArray.length()) tiles numbered from 1. Example: i = 5 and two entries
     * gives tiles 1 and 2 with photos and click listeners, tile 3 with the lock and no listener,
     * and tiles 4 and 5 left gray. When i is at most the entry count, no lock tile appears. A JSON
     * error is logged and tiles made before it stay in place.
     */
    void populateHotShots(int i, JSONArray jSONArray) {
        try {
            hotShotItems.clear();
            hotImageLayout.removeAllViews();
            int max = Math.max(i, jSONArray.length());
            int i2 = 0;
            while (i2 < max) {
                HotShotView hotShotView = new HotShotView(this);
                hotShotView.index = i2 + 1;
                hotShotItems.add(hotShotView);
                hotImageLayout.addView(hotShotView);
                if (i2 < jSONArray.length()) {
                    // Each entry must carry "_id" and "sunnyImage"; the image path is expanded by
                    // getFullUrl before loading.
                    hotShotView.id = jSONArray.getJSONObject(i2).getString("_id");
                    hotShotView.imageUrl = gameUtils.getFullUrl(jSONArray.getJSONObject(i2).getString("sunnyImage"));
                    ImageUtils.loadImageWithoutPlaceholder(hotShotView.photoImage, hotShotView.imageUrl);
                    hotShotView.photoImage.setVisibility(View.VISIBLE);
                    hotShotView.grayPhotoImage.setVisibility(View.VISIBLE);
                    hotShotView.setOnClickListener(hotShotClickListener);
                } else if (i2 == jSONArray.length()) {
                    // The first slot after the unlocked photos shows the lock.
                    hotShotView.lockedImage.setVisibility(View.VISIBLE);
                    hotShotView.setOnClickListener(null);
                }
                if (i2 > 0) {
                    // After addView the tile carries LinearLayout params generated by its parent,
                    // so the cast holds; every tile but the first gets a 10 scaled unit gap on its
                    // left.
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) hotShotView.getLayoutParams();
                    layoutParams.leftMargin = gameUtils.scaleByWidth(10);
                    hotShotView.setLayoutParams(layoutParams);
                }
                i2++;
            }
        } catch (Exception e) {
            Logger.logException("ArtifactMain", "Error ", e);
        }
    }

    /**
     * Maps a meter value to a pointer angle: i * 180 / 100 - 90, so 0 gives -90, 50 gives 0, 100
     * gives 90, and 33 gives 59 - 90 = -31 after integer division. The value is not clamped, so
     * 150 gives 180.
     */
    final void rotateMeter(int i) {
        int i2 = (i * 180) / 100;
        int i3 = i2 - 90;
        // Pivot type 1 is RELATIVE_TO_SELF, so the pointer turns about its horizontal middle at 81
        // percent of its height, animating from the last stored angle to the new one.
        RotateAnimation rotateAnimation = new RotateAnimation((float) meterAngle, (float) i3, 1, 0.5f, 1, 0.81f);
        rotateAnimation.setDuration(1000);
        // fillAfter keeps the pointer at the end angle after the second-long animation, which is
        // why meterAngle is then stored as the next start angle.
        rotateAnimation.setFillAfter(true);
        meterPointerImage.setAnimation(rotateAnimation);
        rotateAnimation.start();
        meterAngle = i3;
    }

    /**
     * Plays the zoom_out animation on the enlarged layout; what happens when it ends is left to
     * HotShotHideListener. The close event reuses the label and fields of the click event sent by
     * showHotShotDetail, with action "close".
     */
    final void hideHotShotDetail() {
        try {
            Animation loadAnimation = AnimationUtils.loadAnimation(this, com.ixvinor.rummygamesunnyleone.R.anim.zoom_out);
            hotShotBigImageLayout.startAnimation(loadAnimation);
            loadAnimation.setAnimationListener(new HotShotHideListener(this));
            if (selectedHotShot != null) {
                TrackingHelper.TrackingData trackingData = new TrackingHelper.TrackingData();
                trackingData.setLabel("sunny_hot_shots");
                trackingData.setOption(selectedHotShot.index + "");
                trackingData.setAction("close");
                trackingData.setName(selectedHotShot.id);
                TrackingHelper.sendTrackEventObject(trackingData.getData());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The layout's tag holds the state as "visible" or "invisible"; no tag counts as hidden, so
     * the first call shows the popup. When z is true the call does nothing if the tag is
     * "invisible", but a missing tag still leads to showing.
     */
    void toggleTicketHelp(boolean z) {
        String obj;
        if (ticketHelpLayout.getTag() == null) {
            obj = "";
        } else {
            obj = ticketHelpLayout.getTag().toString();
        }
        // Clearing a running animation lets a new toggle start midway through the previous one.
        if (ticketHelpLayout.getAnimation() != null) {
            ticketHelpLayout.clearAnimation();
        }
        if (z && obj.equalsIgnoreCase("invisible")) {
            return;
        }
        float f;
        float f2;
        // When hiding, visibility is not changed here; the listener receives the previous state
        // string and acts when the scale animation ends.
        if (obj.equalsIgnoreCase("visible")) {
            ticketHelpLayout.setTag("invisible");
            f = 1.0f;
            f2 = 0.0f;
        } else {
            ticketHelpLayout.setTag("visible");
            ticketHelpLayout.setVisibility(View.VISIBLE);

            f2 = 1.0f;
            f = 0.0f;
        }
        // Alpha and scale both run 490 ms from f to f2, scaling about the horizontal middle at 95
        // percent of the height; false means each child animation uses its own interpolator.
        AnimationSet animationSet = new AnimationSet(false);
        AlphaAnimation alphaAnimation = new AlphaAnimation(f, f2);
        alphaAnimation.setDuration(490);
        ScaleAnimation scaleAnimation = new ScaleAnimation(f, f2, f, f2, 1, 0.5f, 1, 0.95f);
        scaleAnimation.setDuration(490);
        animationSet.addAnimation(alphaAnimation);
        animationSet.addAnimation(scaleAnimation);
        ticketHelpLayout.startAnimation(animationSet);
        scaleAnimation.setAnimationListener(new VisibilityAnimationListener(this, obj));
    }

    /**
     * After binding, the order is styling, then sizing, then listeners; applyFonts inside styling
     * reads the bound text views, and sizing needs every view found here.
     */
    private void findViews() {

        tabHolder = (ConstraintLayout) findViewById(com.ixvinor.rummygamesunnyleone.R.id.clTabHolder);
        ticketHolder = (ConstraintLayout) findViewById(com.ixvinor.rummygamesunnyleone.R.id.clTicketHolder);

        closeBackTransparentImage = (ImageView) findViewById(com.ixvinor.rummygamesunnyleone.R.id.ivCloseBackTransparent);
        closeBackTransparentImage2 = (ImageView) findViewById(com.ixvinor.rummygamesunnyleone.R.id.ivCloseBackTransparent1);
        closeButton = (Button) findViewById(com.ixvinor.rummygamesunnyleone.R.id.btnClose);
        closeButton2 = (Button) findViewById(com.ixvinor.rummygamesunnyleone.R.id.btnClose1);

        tab1Button = (Button) findViewById(com.ixvinor.rummygamesunnyleone.R.id.btnTab1);
        tab2Button = (Button) findViewById(com.ixvinor.rummygamesunnyleone.R.id.btnTab2);
        tab3Button = (Button) findViewById(com.ixvinor.rummygamesunnyleone.R.id.btnTab3);
        tab4Button = (Button) findViewById(com.ixvinor.rummygamesunnyleone.R.id.btnTab4);

        bottomInfoText = (TextView) findViewById(com.ixvinor.rummygamesunnyleone.R.id.tvBottomInfo);

        innerLayout = (ConstraintLayout) findViewById(com.ixvinor.rummygamesunnyleone.R.id.clInner);
        couponItem5Layout = (FrameLayout) findViewById(com.ixvinor.rummygamesunnyleone.R.id.frmCouponItem5);

        coupon5Text = (TextView) findViewById(com.ixvinor.rummygamesunnyleone.R.id.tvCoupon5);
        coupon5Image = (ImageView) findViewById(com.ixvinor.rummygamesunnyleone.R.id.ivCoupon5);

        sign4Image = (ImageView) findViewById(com.ixvinor.rummygamesunnyleone.R.id.ivSign4);
        couponItem4Layout = (FrameLayout) findViewById(com.ixvinor.rummygamesunnyleone.R.id.frmCouponItem4);

        coupon4Text = (TextView) findViewById(com.ixvinor.rummygamesunnyleone.R.id.tvCoupon4);
        coupon4Image = (ImageView) findViewById(com.ixvinor.rummygamesunnyleone.R.id.ivCoupon4);

        sign3Image = (ImageView) findViewById(com.ixvinor.rummygamesunnyleone.R.id.ivSign3);
        couponItem3Layout = (FrameLayout) findViewById(com.ixvinor.rummygamesunnyleone.R.id.frmCouponItem3);

        coupon3Text = (TextView) findViewById(com.ixvinor.rummygamesunnyleone.R.id.tvCoupon3);
        coupon3Image = (ImageView) findViewById(com.ixvinor.rummygamesunnyleone.R.id.ivCoupon3);

        sign2Image = (ImageView) findViewById(com.ixvinor.rummygamesunnyleone.R.id.ivSign2);
        couponItem2Layout = (FrameLayout) findViewById(com.ixvinor.rummygamesunnyleone.R.id.frmCouponItem2);

        coupon2Text = (TextView) findViewById(com.ixvinor.rummygamesunnyleone.R.id.tvCoupon2);
        coupon2Image = (ImageView) findViewById(com.ixvinor.rummygamesunnyleone.R.id.ivCoupon2);

        sign1Image = (ImageView) findViewById(com.ixvinor.rummygamesunnyleone.R.id.ivSign1);
        couponItem1Layout = (FrameLayout) findViewById(com.ixvinor.rummygamesunnyleone.R.id.frmCouponItem1);

        coupon1Text = (TextView) findViewById(com.ixvinor.rummygamesunnyleone.R.id.tvCoupon1);
        coupon1Image = (ImageView) findViewById(com.ixvinor.rummygamesunnyleone.R.id.ivCoupon1);

        moreTicketButton = (Button) findViewById(com.ixvinor.rummygamesunnyleone.R.id.btnMoreTicket);
        termsText = (TextView) findViewById(com.ixvinor.rummygamesunnyleone.R.id.tvTerms);

        tab1BottomImage = (ImageView) findViewById(com.ixvinor.rummygamesunnyleone.R.id.ivTab1Bottom);
        couponHolder = (FrameLayout) findViewById(com.ixvinor.rummygamesunnyleone.R.id.frmCouponHolder);

        tab1Layout = (ConstraintLayout) findViewById(com.ixvinor.rummygamesunnyleone.R.id.clTab1);
        tab1Part2Layout = (ConstraintLayout) findViewById(com.ixvinor.rummygamesunnyleone.R.id.clTab1Part2);

        weeklyPrize2Text = (TextView) findViewById(com.ixvinor.rummygamesunnyleone.R.id.tvWeeklyPrize2);
        weeklyPrize1Text = (TextView) findViewById(com.ixvinor.rummygamesunnyleone.R.id.tvWeeklyPrize1);
        mugTagText = (TextView) findViewById(com.ixvinor.rummygamesunnyleone.R.id.tvMugTag);

        sunnyMugImage = (ImageView) findViewById(com.ixvinor.rummygamesunnyleone.R.id.ivSunnyMug);
        tab1DividerImage = (ImageView) findViewById(com.ixvinor.rummygamesunnyleone.R.id.ivTab1Divider);
        tab1Part1Layout = (ConstraintLayout) findViewById(com.ixvinor.rummygamesunnyleone.R.id.clTab1Part1);

        text3 = (TextView) findViewById(com.ixvinor.rummygamesunnyleone.R.id.tvText3);
        text2 = (TextView) findViewById(com.ixvinor.rummygamesunnyleone.R.id.tvText2);

        text1Image = (ImageView) findViewById(com.ixvinor.rummygamesunnyleone.R.id.ivText1);
        tab2Layout = (ConstraintLayout) findViewById(com.ixvinor.rummygamesunnyleone.R.id.clTab2);

        tab2DividerImage = (ImageView) findViewById(com.ixvinor.rummygamesunnyleone.R.id.ivTab2Divider);
        tab2Part2Layout = (ConstraintLayout) findViewById(com.ixvinor.rummygamesunnyleone.R.id.clTab2Part2);

        sunnyName3Text = (TextView) findViewById(com.ixvinor.rummygamesunnyleone.R.id.tvSunnyName3);
        sunnyName2Text = (TextView) findViewById(com.ixvinor.rummygamesunnyleone.R.id.tvSunnyName2);
        sunnyName1Text = (TextView) findViewById(com.ixvinor.rummygamesunnyleone.R.id.tvSunnyName1);

        prizeImage = (ImageView) findViewById(com.ixvinor.rummygamesunnyleone.R.id.ivPrizeImg);
        tab2Part1Layout = (ConstraintLayout) findViewById(com.ixvinor.rummygamesunnyleone.R.id.clTab2Part1);

        meter2Text = (TextView) findViewById(com.ixvinor.rummygamesunnyleone.R.id.tvMeter2);
        meter11Text = (TextView) findViewById(com.ixvinor.rummygamesunnyleone.R.id.tvMeter11);
        meter1Text = (TextView) findViewById(com.ixvinor.rummygamesunnyleone.R.id.tvMeter1);

        meterPointerImage = (ImageView) findViewById(com.ixvinor.rummygamesunnyleone.R.id.ivMeterPointer);
        meterImage = (ImageView) findViewById(com.ixvinor.rummygamesunnyleone.R.id.ivMeter);
        ticketHelpLayout = (ConstraintLayout) findViewById(com.ixvinor.rummygamesunnyleone.R.id.clTicketHelp);

        winRuleTitleText = (TextView) findViewById(com.ixvinor.rummygamesunnyleone.R.id.tvWinRuleTitle);
        winRuleCloseButton = (Button) findViewById(com.ixvinor.rummygamesunnyleone.R.id.btnWinRuleClose);
        winRuleRecycler = (RecyclerView) findViewById(com.ixvinor.rummygamesunnyleone.R.id.recyclerWinTicketRule);

        tab3Layout = (ConstraintLayout) findViewById(com.ixvinor.rummygamesunnyleone.R.id.clTab3);

        hotPhotoBackImage = (ImageView) findViewById(com.ixvinor.rummygamesunnyleone.R.id.ivHotPhotoBack);
        hotTitleBgInd = (ImageView) findViewById(com.ixvinor.rummygamesunnyleone.R.id.ivHotTitleBgInd);
        hotTitleBgImage = (ImageView) findViewById(com.ixvinor.rummygamesunnyleone.R.id.ivHotTitleBg);

        hotTitle1Text = (TextView) findViewById(com.ixvinor.rummygamesunnyleone.R.id.tvHotTitle1);
        hotTitle2Text = (TextView) findViewById(com.ixvinor.rummygamesunnyleone.R.id.tvHotTitle2);

        photoScroll = (HorizontalScrollView) findViewById(com.ixvinor.rummygamesunnyleone.R.id.photoScroll);
        hotImageLayout = (LinearLayout) findViewById(com.ixvinor.rummygamesunnyleone.R.id.llHotImage);

        hotShotBigImageLayout = (ConstraintLayout) findViewById(com.ixvinor.rummygamesunnyleone.R.id.clHotShotBigImg);
        zoomLayout = (ZoomLayout) findViewById(com.ixvinor.rummygamesunnyleone.R.id.zoom);

        applyTextStyles();
        applyLayoutSizes();
        bindTouchListeners();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        winRuleRecycler.setLayoutManager(linearLayoutManager);
        // The rules list shows four localized strings, indices 45 to 48; index 45 is also the tab
        // 3 label and 48 the second hot title.
        String[] strArr = new String[]{LocalizedStrings.getText(LocalizedStrings.artifactData, 45), LocalizedStrings.getText(LocalizedStrings.artifactData, 46), LocalizedStrings.getText(LocalizedStrings.artifactData, 47), LocalizedStrings.getText(LocalizedStrings.artifactData, 48)};
        winRuleRecycler.setAdapter(new TicketRulesAdapter(context, strArr));
    }

    /**
     * Only one countdown runs at a time. countdownMillis is set before scheduling; the task first
     * runs at once and then every 1000 ms on the Timer's own thread, not the UI thread, and
     * receives i.
     */
    void startCountdown(long j, final int i) {
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
        countdownMillis = j;
        countdownTimer = new Timer();
        countdownTimer.scheduleAtFixedRate(new ArtifactMainTimerTask(this, i), 0, 1000);
    }

    /**
     * Resets all four buttons to enabled, normal colour and selector background, then marks tab i
     * with the selected drawable and black text and disables it so it cannot be tapped again. A
     * value outside 1 to 4 leaves no tab marked. Panels are switched separately by the show
     * methods.
     */
    void selectTab(int i) {
        selectedTab = i;
        tab1Button.setEnabled(true);
        tab2Button.setEnabled(true);
        tab3Button.setEnabled(true);
        tab4Button.setEnabled(true);
        tab1Button.setTextColor(getResources().getColor(com.ixvinor.rummygamesunnyleone.R.color.font_color_2));
        tab2Button.setTextColor(getResources().getColor(com.ixvinor.rummygamesunnyleone.R.color.font_color_2));
        tab3Button.setTextColor(getResources().getColor(com.ixvinor.rummygamesunnyleone.R.color.font_color_2));
        tab4Button.setTextColor(getResources().getColor(com.ixvinor.rummygamesunnyleone.R.color.font_color_2));
        tab1Button.setBackgroundResource(com.ixvinor.rummygamesunnyleone.R.drawable.art_tab_selector);
        tab2Button.setBackgroundResource(com.ixvinor.rummygamesunnyleone.R.drawable.art_tab_selector);
        tab3Button.setBackgroundResource(com.ixvinor.rummygamesunnyleone.R.drawable.art_tab_selector);
        tab4Button.setBackgroundResource(com.ixvinor.rummygamesunnyleone.R.drawable.art_tab_selector);
        if (i == 1) {
            tab1Button.setEnabled(false);
            tab1Button.setBackgroundResource(com.ixvinor.rummygamesunnyleone.R.drawable.btn_art_tab_select);
            tab1Button.setTextColor(getResources().getColor(com.ixvinor.rummygamesunnyleone.R.color.black));
        } else if (i == 2) {
            tab2Button.setEnabled(false);
            tab2Button.setBackgroundResource(com.ixvinor.rummygamesunnyleone.R.drawable.btn_art_tab_select);
            tab2Button.setTextColor(getResources().getColor(com.ixvinor.rummygamesunnyleone.R.color.black));
        } else if (i == 3) {
            tab3Button.setEnabled(false);
            tab3Button.setBackgroundResource(com.ixvinor.rummygamesunnyleone.R.drawable.btn_art_tab_select);
            tab3Button.setTextColor(getResources().getColor(com.ixvinor.rummygamesunnyleone.R.color.black));
        } else if (i == 4) {
            tab4Button.setEnabled(false);
            tab4Button.setBackgroundResource(com.ixvinor.rummygamesunnyleone.R.drawable.btn_art_tab_select);
            tab4Button.setTextColor(getResources().getColor(com.ixvinor.rummygamesunnyleone.R.color.black));
        }
    }

    /**
     * Scales a base width and height through gameUtils into the shared fields; HotShotView and
     * setupCoupons call it too, so a caller must read scaledWidth and scaledHeight before any
     * other call can change them.
     */
    public void setBaseSize(int i, int i2) {
        sizes = gameUtils.scaleDimensions(i, i2);
        scaledWidth = sizes[0];
        scaledHeight = sizes[1];
    }

    /**
     * Resets the zoom to 1 without animation, clears the previous bitmap and background so the old
     * photo is not shown while the new URL loads, and makes the detail tile non-clickable. It then
     * enlarges the tile, starts zoom_in, shows the layout and sends a click event with the tile's
     * index and id.
     */
    void showHotShotDetail(HotShotView hotShotView) {
        try {
            selectedHotShot = hotShotView;
            zoomLayout.zoomTo(1.0f, false);
            zoomLayout.realZoomTo(1.0f, false);
            hotShotDetailView.photoImage.setBackgroundResource(0);
            hotShotDetailView.photoImage.setImageBitmap(null);
            ImageUtils.loadImageWithoutPlaceholder(hotShotDetailView.photoImage, hotShotView.imageUrl);
            hotShotDetailView.setClickable(false);
            hotShotDetailView.setEnabled(false);
            hotShotDetailView.photoImage.setVisibility(View.VISIBLE);
            hotShotDetailView.grayPhotoImage.setVisibility(View.VISIBLE);
            hotShotDetailView.refresh();
            Animation loadAnimation = AnimationUtils.loadAnimation(this, com.ixvinor.rummygamesunnyleone.R.anim.zoom_in);
            hotShotBigImageLayout.startAnimation(loadAnimation);
            hotShotBigImageLayout.setVisibility(View.VISIBLE);
            TrackingHelper.TrackingData trackingData = new TrackingHelper.TrackingData();
            trackingData.setLabel("sunny_hot_shots");
            trackingData.setOption(hotShotView.index + "");
            trackingData.setAction("click");
            trackingData.setName(hotShotView.id);
            TrackingHelper.sendTrackEventObject(trackingData.getData());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A photo tile of three stacked images: a gray frame, the photo and a lock; the photo and lock
     * start hidden and populateHotShots chooses which to show. Its fields are public so the
     * activity fills them after construction.
     */
    class HotShotView extends FrameLayout {
        public String imageUrl;
        public int index = 1;
        public String id = "";
        public ImageView grayPhotoImage;
        public ImageView photoImage;
        public ImageView lockedImage;

        /**
         * Sizes come from the outer setBaseSize, so building a tile overwrites the activity's
         * scaledWidth and scaledHeight. All three images first share one 300 by 412 params object
         * with the pivot at its centre; the photo then gets its own 264 by 376 params offset by 1
         * scaled unit, so it sits inside the frame.
         */
        public HotShotView(Context context) {
            super(context);
            grayPhotoImage = new ImageView(context);
            grayPhotoImage.setBackgroundResource(com.ixvinor.rummygamesunnyleone.R.drawable.hotshot_gray_photo);
            addView(grayPhotoImage);

            photoImage = new ImageView(context);
            photoImage.setBackgroundResource(com.ixvinor.rummygamesunnyleone.R.drawable.hotshot_gray_photo);
            photoImage.setVisibility(View.INVISIBLE);
            addView(photoImage);

            lockedImage = new ImageView(context);
            lockedImage.setBackgroundResource(com.ixvinor.rummygamesunnyleone.R.drawable.hotshot_locked_photo);
            lockedImage.setVisibility(View.INVISIBLE);
            addView(lockedImage);

            setBaseSize(300, 412);
            LayoutParams larams = new LayoutParams(scaledWidth, scaledHeight, Gravity.CENTER);
            grayPhotoImage.setLayoutParams(larams);
            photoImage.setLayoutParams(larams);
            lockedImage.setLayoutParams(larams);

            setPivotX(scaledWidth / 2);
            setPivotY(scaledHeight / 2);
            {
                setBaseSize(264, 376);
                LayoutParams larams_ = new LayoutParams(scaledWidth, scaledHeight, Gravity.CENTER);
                larams_.leftMargin = gameUtils.scaleByWidth(1);
                larams_.topMargin = gameUtils.scaleByWidth(1);
                photoImage.setLayoutParams(larams_);
            }
        }

        // Enlarges the frames for the zoomed detail view.
        public void refresh() {
            // With the 1.7 factor the frame goes from 300 by 412 to 510 by 700, since 412 * 1.7 =
            // 700.4 truncates to 700, and the photo from 264 by 376 to 448 by 639; the pivot moves
            // to the new centre.
            setBaseSize((int) (300 * 1.7), (int) (412 * 1.7));
            LayoutParams larams = new LayoutParams(scaledWidth, scaledHeight, Gravity.CENTER);
            grayPhotoImage.setLayoutParams(larams);
            photoImage.setLayoutParams(larams);
            lockedImage.setLayoutParams(larams);

            setPivotX(scaledWidth / 2);
            setPivotY(scaledHeight / 2);
            {
                setBaseSize((int) (264 * 1.7f), (int) (376 * 1.7f));
                LayoutParams larams_ = new LayoutParams(scaledWidth, scaledHeight, Gravity.CENTER);
                larams_.leftMargin = gameUtils.scaleByWidth(1);
                larams_.topMargin = gameUtils.scaleByWidth(1);
                photoImage.setLayoutParams(larams_);
            }
        }
    }

    /**
     * A coupon tile whose label is rotated -8 degrees and centred; it starts with the disabled
     * drawable and setupCoupons swaps in the available one where needed.
     */
    private class CouponView extends FrameLayout {
        public TextView label = new TextView(ArtifactMain.this.context);

        /**
         * The label is built in a field initializer from the activity's context field, so a
         * CouponView can only be made after initHelpers has run. The parameter s becomes the label
         * text, and 5 scaled units of padding are set on each side.
         */
        public CouponView(Context context, String s) {
            super(context);

            label.setText(s);
            label.setSingleLine();
            gameUtils.applyTextStyle(label, 8);
            label.setTextColor(getResources().getColor(com.ixvinor.rummygamesunnyleone.R.color.black));
            label.setGravity(Gravity.CENTER);
            addView(label, 0);
            label.setRotation(-8);
            label.setPadding(0, 0, 0, gameUtils.scaleByWidth(2));

            setBackgroundResource(com.ixvinor.rummygamesunnyleone.R.drawable.art_coupon_disable);
            int x_px5 = gameUtils.scaleByWidth(5);
            setPadding(x_px5, 0, x_px5, 0);
        }
    }
}
