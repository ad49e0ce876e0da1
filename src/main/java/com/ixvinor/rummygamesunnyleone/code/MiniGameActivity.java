/*
 * Shows a mini-games menu with three panels, a title and a close button. onCreate goes full
 * screen, binds, styles and sizes the views, and creates a MiniGameEventListener in the static
 * sharedHelper. It then registers that listener with CommonData and forwards any "en"/"data"
 * intent extras to it as an event. The panels and both close views route touches through onTouch.
 * onTouch debounces with CommonData.lastTime and, on a release inside the pressed view, posts a
 * MiniGameClickRunnable on this.handler. finish unregisters the listener, nulls sharedHelper and
 * drops pending clicks.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.Html;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.api.EventTracker;

import com.ixvinor.rummygamesunnyleone.R;
import com.ixvinor.rummygamesunnyleone.game_utils.CommonData;
import com.ixvinor.rummygamesunnyleone.game_utils.LocalizedStrings;

public class MiniGameActivity extends Activity implements View.OnTouchListener {
    /**
     * Static, so any code can reach the current listener. It is replaced in each onCreate and set
     * to null in finish.
     */
    public static EventTracker sharedHelper;
    CommonData utils;
    Context context;
    ConstraintLayout meetSunnyPanel;
    ConstraintLayout luckySpinPanel;
    ConstraintLayout sevenUpDownPanel;
    ImageView closeButton;
    ImageView closeBackTransparent;
    private ImageView backgroundImage;
    private ImageView meetSunnyGlow;
    private ImageView luckySpinGlow;
    private ImageView sevenUpDownGlow;
    private TextView meetSunnyText;
    private TextView luckySpinText;
    private TextView sevenUpDownText;
    private TextView titleText;
    /**
     * Bounds of the pressed view in its parent's coordinates, captured on press and tested on
     * release.
     */
    private Rect touchRect;
    /**
     * width and height hold the result of the latest setDimensions call and are overwritten by
     * each call.
     */
    private int width;
    private int height;
    private Handler handler;
    /**
     * Scaled size pair from scaleDimensions: index 0 is width and index 1 is height.
     */
    int[] size = new int[]{0, 0};

    @Override
    public void finish() {
        super.finish();
        // super.finish has already run, so a failure in this cleanup is printed but does not stop
        // the activity from finishing.
        try {
            this.utils.dismissDialogsFor(this.context);
            this.utils.removeListener(sharedHelper);
            sharedHelper = null;
            // This is posted on a new Handler, not this.handler, so the removeCallbacksAndMessages
            // below does not cancel it.
            new Handler().postDelayed(new MiniGameCloseRunnable(this), 100);
            if (this.handler != null) {
                // Drops any queued MiniGameClickRunnable so a pending click does not run after
                // finishing.
                this.handler.removeCallbacksAndMessages(null);
            }
            this.handler = null;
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
        CommonData.setFullScreen(this);
        setContentView(R.layout.minigame);
        // Order matters here. initHelpers sets this.utils, which bindViews uses for styling and
        // sizing. createHelper must run before addListener so a fresh listener is registered.
        initHelpers();
        bindViews();
        createHelper();
        this.utils.addListener(sharedHelper, this.context);
        Intent intent = getIntent();
        // Both extras are required; if only one is present, nothing is forwarded.
        if (intent.hasExtra("en") && intent.hasExtra("data")) {
            sharedHelper.onEvent(intent.getStringExtra("en"), intent.getStringExtra("data"));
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
        // Runs on every resume, including right after onCreate, so the listener is added twice at
        // start. Resetting lastTime makes onTouch ignore touches for 800 ms after each resume.
        this.utils.addListener(sharedHelper, this.context);
        CommonData.lastTime = SystemClock.elapsedRealtime();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Debounce check. With lastTime 5000, a touch at 5600 returns false unconsumed and records
        // no press, while a touch at 5801 is handled.
        if (SystemClock.elapsedRealtime() - CommonData.lastTime <= 800) {
            return false;
        }
        // Action 0 is ACTION_DOWN and action 1 is ACTION_UP. Other actions are consumed without
        // effect.
        if (event.getAction() == 0) {
            this.touchRect = new Rect(v.getLeft(), v.getTop(), v.getRight(), v.getBottom());
        } else if (event.getAction() == 1) {
            // The time and click sound are updated on every release, even one outside the view,
            // which starts a new 800 ms window.
            CommonData.lastTime = SystemClock.elapsedRealtime();
            CommonData.managerHelper.playBtnClick();
            // Event coordinates are relative to the view, so adding left and top converts them to
            // the parent's space used by touchRect. For a view spanning x 100 to 400, a release at
            // x 320 maps to 420 and is rejected.
            if (this.touchRect != null && this.touchRect.contains(v.getLeft() + ((int) event.getX()), v.getTop() + ((int) event.getY()))) {
                try {
                    if (this.handler == null) {
                        this.handler = new Handler();
                    }
                    // Clearing earlier posts means only the most recent click's runnable stays
                    // queued.
                    this.handler.removeCallbacksAndMessages(null);
                    this.handler.post(new MiniGameClickRunnable(this, v));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // Returning true keeps the move and up events of the gesture coming to this listener.
        return true;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // System UI hiding is reapplied on every focus change, not only on first show.
        CommonData.hideSystemUi(this);
    }

    /**
     * Looks up the views and hides the three glow images. It must finish all lookups before
     * styleTexts, applyLayoutSizes and bindTouchListeners, since they use these fields.
     */
    private void bindViews() {
        this.titleText = (TextView) findViewById(R.id.imgminigames);
        this.backgroundImage = (ImageView) findViewById(R.id.imgbk);
        this.closeButton = (ImageView) findViewById(R.id.btnMiniClose);
        this.closeBackTransparent = (ImageView) findViewById(R.id.ivCloseBackTransparent);
        this.meetSunnyPanel = (ConstraintLayout) findViewById(R.id.clMeetSunny);
        this.luckySpinPanel = (ConstraintLayout) findViewById(R.id.clLuckySpin);
        this.sevenUpDownPanel = (ConstraintLayout) findViewById(R.id.clSevenUpDown);
        this.meetSunnyGlow = (ImageView) findViewById(R.id.ivMeetSunnyGlow);
        this.luckySpinGlow = (ImageView) findViewById(R.id.ivLuckySpeenGlow);
        this.sevenUpDownGlow = (ImageView) findViewById(R.id.ivSevenUpDownGlow);
        this.meetSunnyGlow.setVisibility(View.GONE);
        this.luckySpinGlow.setVisibility(View.GONE);
        this.sevenUpDownGlow.setVisibility(View.GONE);
        this.meetSunnyText = (TextView) findViewById(R.id.tvMeetSunny);
        this.luckySpinText = (TextView) findViewById(R.id.tvLuckySpeen);
        this.sevenUpDownText = (TextView) findViewById(R.id.tvSevenUpDown);
        styleTexts();
        applyLayoutSizes();
        bindTouchListeners();
    }

    private void initHelpers() {
        this.context = this;
        this.utils = CommonData.getInstance(this.context);
    }

    private void createHelper() {
        sharedHelper = new MiniGameEventListener(this);
    }

    /**
     * Each setDimensions call overwrites width and height, so each group of params must be set
     * right after its own call. Params are edited in place without setLayoutParams, which relies
     * on this running in onCreate before the first layout pass.
     */
    private void applyLayoutSizes() {
        setDimensions(998, 592);
        ViewGroup.MarginLayoutParams imageview_bk_LayoutParams = (ConstraintLayout.LayoutParams) findViewById(R.id.imgbk).getLayoutParams();
        imageview_bk_LayoutParams.width = this.width;
        imageview_bk_LayoutParams.height = this.height;
        setDimensions(59, 55);
        ViewGroup.MarginLayoutParams imageview_close_LayoutParams = (ConstraintLayout.LayoutParams) findViewById(R.id.btnMiniClose).getLayoutParams();
        imageview_close_LayoutParams.width = this.width;
        imageview_close_LayoutParams.height = this.height;
        ViewGroup.MarginLayoutParams imageview_closeTransparent_LayoutParams = (ConstraintLayout.LayoutParams) this.closeBackTransparent.getLayoutParams();
        // The invisible close target is 30 scaled units larger on each axis. Width uses
        // scaleByWidth and height uses scaleByHeight.
        imageview_closeTransparent_LayoutParams.width = this.width + this.utils.scaleByWidth(30);
        imageview_closeTransparent_LayoutParams.height = this.height + this.utils.scaleByHeight(30);
        setDimensions(300, 451);
        ViewGroup.MarginLayoutParams clLayoutParams = (ConstraintLayout.LayoutParams) findViewById(R.id.clMeetSunny).getLayoutParams();
        clLayoutParams.width = this.width;
        clLayoutParams.height = this.height;
        clLayoutParams = (ConstraintLayout.LayoutParams) findViewById(R.id.clLuckySpin).getLayoutParams();
        clLayoutParams.width = this.width;
        clLayoutParams.height = this.height;
        clLayoutParams = (ConstraintLayout.LayoutParams) findViewById(R.id.clSevenUpDown).getLayoutParams();
        clLayoutParams.width = this.width;
        clLayoutParams.height = this.height;
        setDimensions(294, 414);
        clLayoutParams = (ConstraintLayout.LayoutParams) findViewById(R.id.ivMeetSunnyGlow).getLayoutParams();
        clLayoutParams.width = this.width;
        clLayoutParams.height = this.height;
        clLayoutParams = (ConstraintLayout.LayoutParams) findViewById(R.id.ivLuckySpeenGlow).getLayoutParams();
        clLayoutParams.width = this.width;
        clLayoutParams.height = this.height;
        clLayoutParams = (ConstraintLayout.LayoutParams) findViewById(R.id.ivSevenUpDownGlow).getLayoutParams();
        clLayoutParams.width = this.width;
        clLayoutParams.height = this.height;
        setDimensions(220, 84);
        clLayoutParams = (ConstraintLayout.LayoutParams) findViewById(R.id.tvSevenUpDown).getLayoutParams();
        clLayoutParams.width = this.width;
        clLayoutParams.height = this.height;
        clLayoutParams = (ConstraintLayout.LayoutParams) findViewById(R.id.tvLuckySpeen).getLayoutParams();
        clLayoutParams.width = this.width;
        clLayoutParams.height = this.height;
        clLayoutParams = (ConstraintLayout.LayoutParams) findViewById(R.id.tvMeetSunny).getLayoutParams();
        clLayoutParams.width = this.width;
        clLayoutParams.height = this.height;
    }

    private void styleTexts() {
        this.utils.applyTextStyle(this.meetSunnyText, 16);
        this.utils.applyTextStyle(this.luckySpinText, 16);
        this.utils.applyTextStyle(this.sevenUpDownText, 16);
        this.utils.applyTextStyle(this.titleText, 30);
        // Applies a two-color gradient from the gradient_1 and gradient_2 color resources to the
        // title text.
        CommonData.applyGradient(this.titleText, getResources().getColor(R.color.gradient_1), getResources().getColor(R.color.gradient_2));
        setTexts();
    }

    private void bindTouchListeners() {
        this.closeButton.setOnTouchListener(this);
        this.closeBackTransparent.setOnTouchListener(this);
        this.meetSunnyPanel.setOnTouchListener(this);
        this.luckySpinPanel.setOnTouchListener(this);
        this.sevenUpDownPanel.setOnTouchListener(this);
    }

    private void setTexts() {
        // Uses entries 1 to 4 of minigameData. The title is padded with a space on each side.
        this.titleText.setText(" " + LocalizedStrings.getText(LocalizedStrings.minigameData, 4) + " ");
        // Html.fromHtml lets these entries carry markup.
        this.meetSunnyText.setText(Html.fromHtml(LocalizedStrings.getText(LocalizedStrings.minigameData, 1)));
        this.luckySpinText.setText(Html.fromHtml(LocalizedStrings.getText(LocalizedStrings.minigameData, 2)));
        this.sevenUpDownText.setText(Html.fromHtml(LocalizedStrings.getText(LocalizedStrings.minigameData, 3)));
    }

    /**
     * Converts a size in layout units through scaleDimensions and stores it in size, width and
     * height for the caller to read next.
     */
    public void setDimensions(int w, int h) {
        this.size = this.utils.scaleDimensions(w, h);
        this.width = this.size[0];
        this.height = this.size[1];
    }
}
