/*
 * Help screen activity. onCreate inflates the layout, then styles, sizes and wires the views, and
 * registers a static HelpEventListener with the CommonData instance. An "s" extra opens the slide
 * pager at once. Button touches go through onTouch, which ignores them within 800 ms of
 * CommonData.lastTime and otherwise posts a HelpButtonClickTask. onPageSelected switches the back,
 * next, know-more and play-now buttons for each slide. finish unregisters the listener, sends a
 * "close" tracking event with the 1-based slide number and drops queued handler work.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.LinearGradient;
import android.graphics.Rect;
import android.graphics.Shader;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewpager.widget.ViewPager;

import com.ixvinor.rummygamesunnyleone.R;
import com.ixvinor.rummygamesunnyleone.game_utils.CommonData;
import com.ixvinor.rummygamesunnyleone.game_utils.LocalizedStrings;
import com.ixvinor.rummygamesunnyleone.game_utils.Logger;
import com.ixvinor.rummygamesunnyleone.game_utils.TrackingHelper;

import app.adapter.HelpPagerAdapter;
import app.api.EventTracker;

public class HelpActivity extends Activity implements View.OnTouchListener, View.OnClickListener, ViewPager.OnPageChangeListener {

    /**
     * Static, so it is shared across instances. onCreate assigns a new HelpEventListener and
     * finish sets it back to null.
     */
    public static EventTracker eventListener;

    Context context;

    Group selectionGroup;
    private Group slidesGroup;
    Button closeButton, backButton, nextButton, playNowButton, knowMoreButton;
    ImageView closeBackground, selectionImage, interactiveBackground;
    private ConstraintLayout helpOptionLayout;
    private TextView titleText, sliderText, interactiveText;

    /**
     * Holds the touched view's bounds, in its parent's coordinates, captured on ACTION_DOWN.
     * ACTION_UP counts as a click only if the lift point falls inside this rectangle.
     */
    private Rect touchBounds;
    /**
     * Created on the first accepted tap. finish removes its queued tasks and sets it to null.
     */
    private Handler handler;

    private CommonData scaler;
    /**
     * Scratch output of applyDesignSize. applyLayoutSizes copies it into the views right after
     * each call, and showLastSlideButtons also overwrites it.
     */
    private int layoutWidth, layoutHeight;

    HelpPagerAdapter slideAdapter;
    ViewPager slidesPager;

    /**
     * Last array returned by scaleDimensions: index 0 is the width and index 1 the height.
     */
    int[] vals = new int[2];
    private int currentPosition = 0;

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommonData.setFullScreen(this);
        setContentView(R.layout.activity_help);
        // Must run before findViews, because the styling and sizing calls made there use scaler
        // and context.
        initContextAndScaler();

        findViews();

        initEventListener();
        // The listener must exist before this call, which is why initEventListener runs first.
        // onResume repeats the registration.
        scaler.addListener(eventListener, context);

        // When both "en" and "data" extras are present, they go at once to the new listener as the
        // event's title and data.
        Intent intent = getIntent();
        if (intent.hasExtra("en") && intent.hasExtra("data"))
            eventListener.onEvent(intent.getStringExtra("en")
                    , intent.getStringExtra("data"));

        // Only the presence of "s" matters, not its value. The selection screen is hidden and the
        // pager shows slide 0 with back hidden and next shown, the same state onPageSelected sets
        // for index 0.
        if (intent.hasExtra("s")) {//slides present
            selectionImage.setVisibility(View.INVISIBLE);
            selectionGroup.setVisibility(View.GONE);
            nextButton.setVisibility(View.VISIBLE);
            hideKnowMoreButtons();
            slidesPager.setVisibility(View.VISIBLE);
            backButton.setVisibility(View.INVISIBLE);

            // Without "s", slideAdapter stays null, and onPageSelected then ignores page changes.
            slideAdapter = new HelpPagerAdapter(HelpActivity.this);
            slidesPager.setAdapter(slideAdapter);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            View decorView = getWindow().getDecorView();
            View rootView = decorView.getRootView();
            CommonData.runAsync(rootView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        scaler.addListener(eventListener, context);
        // Resetting lastTime makes onTouch ignore touches for 800 ms after each resume.
        CommonData.lastTime = SystemClock.elapsedRealtime();
    }

    @Override
    public void finish() {
        // super.finish runs first. The cleanup below runs inside a try, so any failure is only
        // logged.
        super.finish();
        try {
            scaler.dismissDialogsFor(context);

            scaler.removeListener(eventListener);
            eventListener = null;

            TrackingHelper.TrackingData dt = new TrackingHelper.TrackingData();
            dt.setLabel("tutorial");
            dt.setOption("basic");
            // Reports the 1-based slide shown at close. Closing on index 2 sends "3", and a pager
            // that never moved sends "1".
            dt.setAction((slidesPager.getCurrentItem() + 1) + "");
            dt.setName("close");
            TrackingHelper.sendTrackEventObject(dt.getData());

            // Clearing the handler drops any HelpButtonClickTask that was posted but has not run
            // yet.
            if (handler != null)
                handler.removeCallbacksAndMessages(null);
            handler = null;
        } catch (Exception e) {
            Logger.logException("HelpActivity", "onTaskRemoved error", e);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        long curTime = SystemClock.elapsedRealtime();
        // Touches within 800 ms of the last accepted tap, or of onResume, return false and are not
        // consumed. For example, a tap 500 ms after the previous one is ignored entirely.
        if (curTime - CommonData.lastTime <= 800)
            return false;

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            touchBounds = new Rect(
                    v.getLeft(),
                    v.getTop(),
                    v.getRight(),
                    v.getBottom()
            );
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            // Every ACTION_UP past the 800 ms window updates lastTime and plays the click sound.
            // This happens even when the finger lifted outside the view.
            CommonData.lastTime = SystemClock.elapsedRealtime();
            CommonData.managerHelper.playBtnClick();

            // getX and getY are relative to the view, so adding left and top converts them to
            // touchBounds' parent coordinates. For example, a view at left 100 touched at x 20 is
            // checked at 120.
            if (touchBounds != null && touchBounds.contains(
                    v.getLeft() + (int) event.getX(),
                    v.getTop() + (int) event.getY())) {
                try {
                    if (handler == null) handler = new Handler();
                    // Anything still queued is removed, so only the newest click task stays
                    // pending.
                    handler.removeCallbacksAndMessages(null);
                    handler.post(new HelpButtonClickTask(this, v));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // Every other action past the 800 ms window, such as a move, is also consumed.
        return true;
    }

    @Override
    public void onClick(View v) {
        // Only plays the click sound; nothing else happens here.
        CommonData.managerHelper.playBtnClick();
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    /**
     * updates the navigation buttons for the selected slide
     */
    @Override
    public void onPageSelected(int i) {
        // Without the "s" extra no adapter is set, so page changes are ignored.
        if (slideAdapter == null) return;
        Logger.logError("HelpActivity", "Slide No :: position & currentPosition :: > " + i + " " + currentPosition);
        // Any animation still attached to the navigation buttons is cleared before their
        // visibility changes.
        if (nextButton.getAnimation() != null)
            nextButton.clearAnimation();
        if (backButton.getAnimation() != null)
            backButton.clearAnimation();

        Logger.logError("HelpActivity", "Slide No :: > " + i);
        if (i == 0) {
            Logger.logError("HelpActivity", "Slide No :: 1 >");
            backButton.setVisibility(View.INVISIBLE);
            nextButton.setVisibility(View.VISIBLE);
            hideKnowMoreButtons();
        } else if (i == slideAdapter.getCount() - 1) {
            Logger.logError("HelpActivity", "Slide No :: 2 > ");
            backButton.setVisibility(View.VISIBLE);
            nextButton.setVisibility(View.INVISIBLE);
            showLastSlideButtons();
        } else {
            Logger.logError("HelpActivity", "Slide No :: 3 > ");
            backButton.setVisibility(View.VISIBLE);
            nextButton.setVisibility(View.VISIBLE);
            hideKnowMoreButtons();
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    /**
     * hides know more and play now button
     */
    final void hideKnowMoreButtons() {
        knowMoreButton.setVisibility(View.GONE);
        playNowButton.setVisibility(View.GONE);
    }

    /**
     * inits context and scaler to scale dimensions
     */
    private void initContextAndScaler() {
        context = this;
        // CommonData.getInstance supplies the scaler used for every size and style call in this
        // activity.
        scaler = CommonData.getInstance(context);
    }

    /**
     * initializes event listener for help screen
     */
    private void initEventListener() {
        eventListener = new HelpEventListener(this);
    }

    /**
     * sets size to all views
     */
    private void applyLayoutSizes() {
        // Each applyDesignSize call overwrites layoutWidth and layoutHeight, and the views that
        // follow copy them until the next call. Reordering these blocks therefore changes which
        // size each view receives.
        applyDesignSize(954, 654);
        // Each cast assumes the view's parent is a ConstraintLayout. The params object the view
        // already holds is changed in place.
        ViewGroup.MarginLayoutParams lp = (ConstraintLayout.LayoutParams) findViewById(R.id.vpHelpSlides).getLayoutParams();
        lp.width = layoutWidth;
        lp.height = layoutHeight;

        // The background and the option panel share the 1000x694 design size.
        applyDesignSize(1000, 694);
        lp = (ConstraintLayout.LayoutParams) findViewById(R.id.ivBackground).getLayoutParams();
        lp.width = layoutWidth;
        lp.height = layoutHeight;

        lp = (ConstraintLayout.LayoutParams) findViewById(R.id.clHelpOption).getLayoutParams();
        lp.width = layoutWidth;
        lp.height = layoutHeight;

        applyDesignSize(60, 54);
        lp = (ConstraintLayout.LayoutParams) closeButton.getLayoutParams();
        lp.width = layoutWidth;
        lp.height = layoutHeight;

        lp = (ConstraintLayout.LayoutParams) closeBackground.getLayoutParams();
        // The transparent close background is 30 scaled units wider and taller than the close
        // button. It also gets this activity as its touch listener.
        lp.width = layoutWidth + scaler.scaleByWidth(30);
        lp.height = layoutHeight + scaler.scaleByHeight(30);

        applyDesignSize(345, 600);
        lp = (ConstraintLayout.LayoutParams) findViewById(R.id.ivSunny).getLayoutParams();
        lp.width = layoutWidth;
        lp.height = layoutHeight;
        // Both margins use scaleByWidth, including the bottom one.
        lp.leftMargin = scaler.scaleByWidth(20);
        lp.bottomMargin = scaler.scaleByWidth(33);

        // The selection image and the interactive background share the 520x264 design size. Only
        // the interactive background gets a top margin.
        applyDesignSize(520, 264);
        lp = (ConstraintLayout.LayoutParams) selectionImage.getLayoutParams();
        lp.width = layoutWidth;
        lp.height = layoutHeight;

        lp = (ConstraintLayout.LayoutParams) interactiveBackground.getLayoutParams();
        lp.width = layoutWidth;
        lp.height = layoutHeight;
        lp.topMargin = scaler.scaleByWidth(20);

        applyDesignSize(62, 66);
        lp = (ConstraintLayout.LayoutParams) findViewById(R.id.ivArrowPrev).getLayoutParams();
        lp.width = layoutWidth;
        lp.height = layoutHeight;
        lp = (ConstraintLayout.LayoutParams) findViewById(R.id.ivArrowNext).getLayoutParams();
        lp.width = layoutWidth;
        lp.height = layoutHeight;

        applyDesignSize(300, 210);
        lp = (ConstraintLayout.LayoutParams) findViewById(R.id.ivSliderInfo).getLayoutParams();
        lp.width = layoutWidth;
        lp.height = layoutHeight;

        applyDesignSize(350, 196);
        lp = (ConstraintLayout.LayoutParams) findViewById(R.id.ivInteractiveInfo).getLayoutParams();
        lp.width = layoutWidth;
        lp.height = layoutHeight;

        // The four action buttons share the 210x70 design size. showLastSlideButtons later reuses
        // the know-more button's size.
        applyDesignSize(210, 70);
        lp = (ConstraintLayout.LayoutParams) nextButton.getLayoutParams();
        lp.width = layoutWidth;
        lp.height = layoutHeight;
        lp = (ConstraintLayout.LayoutParams) backButton.getLayoutParams();
        lp.width = layoutWidth;
        lp.height = layoutHeight;

        lp = (ConstraintLayout.LayoutParams) playNowButton.getLayoutParams();
        lp.width = layoutWidth;
        lp.height = layoutHeight;

        lp = (ConstraintLayout.LayoutParams) knowMoreButton.getLayoutParams();
        lp.width = layoutWidth;
        lp.height = layoutHeight;
        // This right margin is lost when showLastSlideButtons replaces the know-more button's
        // params.
        lp.rightMargin = scaler.scaleByWidth(20);
    }

    /**
     * sets styles for buttons and text views
     */
    private void applyTextStyles() {
        scaler.applyButtonStyle(backButton, 18);
        scaler.applyButtonStyle(nextButton, 18);
        scaler.applyButtonStyle(knowMoreButton, 18);
        scaler.applyButtonStyle(playNowButton, 18);
        scaler.applyTextStyle(titleText, 24);
        scaler.applyTextStyle(sliderText, 18);
        scaler.applyTextStyle(interactiveText, 18);

        // Built after applyTextStyle, so getTextSize returns the styled size. The gradient runs
        // from gradient_1 at the top to gradient_2 over one text height.
        LinearGradient linearGradient = new LinearGradient(0, 0, 0, titleText.getTextSize(),
                getResources().getColor(R.color.gradient_1), getResources().getColor(R.color.gradient_2),
                Shader.TileMode.CLAMP);
        titleText.getPaint().setShader(linearGradient);

        // Texts are assigned after the styles are applied.
        applyFonts();
    }

    /**
     * assigns onTouch listener for all views
     */
    private void registerTouchListeners() {
        closeButton.setOnTouchListener(this);
        closeBackground.setOnTouchListener(this);
        selectionImage.setOnTouchListener(this);
        interactiveBackground.setOnTouchListener(this);
        backButton.setOnTouchListener(this);
        nextButton.setOnTouchListener(this);
        playNowButton.setOnTouchListener(this);
        knowMoreButton.setOnTouchListener(this);
    }

    /**
     * sets texts for text views and buttons
     */
    private void applyFonts() {
        LocalizedStrings.setTextViewText(titleText, LocalizedStrings.helpData, 16);
        LocalizedStrings.setTextViewText(sliderText, LocalizedStrings.helpData, 18);
        LocalizedStrings.setTextViewText(interactiveText, LocalizedStrings.helpData, 17);
        LocalizedStrings.setTextViewText(backButton, LocalizedStrings.helpData, 36);
        LocalizedStrings.setTextViewText(nextButton, LocalizedStrings.helpData, 37);
        // Play now is the only text taken from dashboardData; all the others come from helpData.
        LocalizedStrings.setTextViewText(playNowButton, LocalizedStrings.dashboardData, 2);
        LocalizedStrings.setTextViewText(knowMoreButton, LocalizedStrings.helpData, 50);
    }

    /**
     * shows action button for last slide
     */
    private void showLastSlideButtons() {
        knowMoreButton.setVisibility(View.VISIBLE);
        // When PlayingOffline.offlineContext is set, play now stays hidden and know more is
        // repositioned.
        if (PlayingOffline.offlineContext == null)
            playNowButton.setVisibility(View.VISIBLE);
        else {
            playNowButton.setVisibility(View.GONE);
            ViewGroup.MarginLayoutParams lparam = (ConstraintLayout.LayoutParams) knowMoreButton.getLayoutParams();
            // Reuses the know-more size set by applyLayoutSizes, overwriting layoutWidth and
            // layoutHeight as scratch.
            layoutWidth = lparam.width;
            layoutHeight = lparam.height;

            // The fresh params carry no margins and none of the old constraints. Anchoring all
            // four sides to the option layout with biases of 0.95 and 0.94 places the button near
            // that layout's bottom-right corner.
            ConstraintLayout.LayoutParams lparam2 = new ConstraintLayout.LayoutParams(layoutWidth, layoutHeight);
            lparam2.rightToRight = helpOptionLayout.getId();
            lparam2.leftToLeft = helpOptionLayout.getId();
            lparam2.topToTop = helpOptionLayout.getId();
            lparam2.bottomToBottom = helpOptionLayout.getId();
            lparam2.horizontalBias = 0.95f;
            lparam2.verticalBias = 0.94f;
            knowMoreButton.setLayoutParams(lparam2);
        }
    }

    /**
     * gets references of the views
     */
    private void findViews() {
        titleText = findViewById(R.id.tvTitle);
        sliderText = findViewById(R.id.tvSliderText);
        interactiveText = findViewById(R.id.tvInteractiveText);
        selectionGroup = findViewById(R.id.grpHelpSelection);
        slidesGroup = findViewById(R.id.grpHelpSlides);
        helpOptionLayout = findViewById(R.id.clHelpOption);
        closeButton = findViewById(R.id.btnClose);
        closeBackground = findViewById(R.id.ivCloseBackTransparent);
        nextButton = findViewById(R.id.btnNext);
        backButton = findViewById(R.id.btnBack);
        playNowButton = findViewById(R.id.btnPlayNow);
        knowMoreButton = findViewById(R.id.btnKnowMore);
        selectionImage = findViewById(R.id.tv1);
        interactiveBackground = findViewById(R.id.ivOptInteractiveBack);
        slidesPager = findViewById(R.id.vpHelpSlides);
        // Registered here, before onCreate sets the adapter, so page selections after the adapter
        // is attached reach onPageSelected.
        slidesPager.addOnPageChangeListener(this);

        // These calls read the view references assigned above, so they must stay after the
        // lookups.
        applyTextStyles();
        applyLayoutSizes();
        registerTouchListeners();
    }

    /**
     * calculates dimensions using actual dimensions
     *
     * @param x width for scaling
     * @param y height for scaling
     */
    public void applyDesignSize(int x, int y) {
        // The array returned by scaleDimensions replaces vals; layoutWidth and layoutHeight then
        // copy its two entries.
        vals = scaler.scaleDimensions(x, y);
        layoutWidth = vals[0];
        layoutHeight = vals[1];
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The system UI is hidden again on every focus change, whether focus is gained or lost.
        CommonData.hideSystemUi(this);
    }
}
