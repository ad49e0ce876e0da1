/*
 * Full-screen pool rummy help screen that lists five localized rules in a RecyclerView and offers
 * close and play-now targets. onCreate reads intent extras, builds the CommonData helper, binds
 * and sizes views, then creates the static eventHandler and registers it, replaying any event
 * passed in through the en/data extras. Touches on the three targets go through onTouch, which
 * debounces against the shared CommonData.lastTime and posts a HelpCloseTask on a lazily created
 * Handler. finish unregisters and nulls the handler, drops queued tasks and sends a close tracking
 * event.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.RulesAdapter2;
import app.api.EventTracker;

import com.ixvinor.rummygamesunnyleone.R;
import com.ixvinor.rummygamesunnyleone.game_utils.CommonData;
import com.ixvinor.rummygamesunnyleone.game_utils.LocalizedStrings;
import com.ixvinor.rummygamesunnyleone.game_utils.TrackingHelper;

public class PoolRummyHelp extends Activity implements View.OnTouchListener {
    /**
     * Set when the launching intent carries a "fromPlaying" extra, whatever its value; it selects
     * the open and close animations and hides the play button.
     */
    private boolean fromPlaying = false;
    /**
     * Set by an "auto" extra; finish then reports the close under "auto_loaded_help" instead of
     * "help".
     */
    private boolean autoLoaded = false;
    CommonData uiHelper;
    /**
     * Static, so shared across instances; created in onCreate, unregistered and nulled in finish.
     */
    public static EventTracker eventHandler;
    private Context appContext;

    private RecyclerView rulesList;
    private RulesAdapter2 rulesAdapter;
    Button playNowButton;
    Button closeButton;
    ImageView closeBackground;
    private TextView titleView;

    /**
     * Bounds of the view pressed on the last ACTION_DOWN, in its parent's coordinates; ACTION_UP
     * tests the release point against them.
     */
    private Rect touchBounds;
    private Handler handler;



    /**
     * Last pair returned by setSize; scaledWidth and scaledHeight mirror its two entries.
     */
    int[] size = new int[2];
    private int scaledWidth, scaledHeight;

    private void applyTextSizes() {
        uiHelper.applyTextStyle(titleView, 40);
        uiHelper.applyButtonStyle(playNowButton, 26);
    }

    private void setTouchListeners() {
        closeButton.setOnTouchListener(this);
        closeBackground.setOnTouchListener(this);
        playNowButton.setOnTouchListener(this);
    }


    @Override
    public void finish() {
        // The super call comes first and the cleanup follows; any exception in the cleanup is
        // printed and finish still returns normally.
        super.finish();
        try {
            uiHelper.dismissDialogsFor(appContext);
            uiHelper.removeListener(eventHandler);

            eventHandler = null;

            if (fromPlaying) {
                // Replaces the exit animation only when opened from play, pairing with help_open
                // in onCreate.
                overridePendingTransition(R.anim.none, R.anim.help_close);
            }

            if (autoLoaded) {
                TrackingHelper.sendTrackEvent("track_primary_data", "screen", "pool_rummy", "auto_loaded_help", "close", "", "");
            } else {
                TrackingHelper.sendTrackEvent("track_primary_data", "screen", "pool_rummy", "help", "close", "", "");
            }

            if (handler != null) {
                // Drops any HelpCloseTask still queued so it does not run once the screen is
                // finishing.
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommonData.setFullScreen(this);
        setContentView(R.layout.activity_help_dealrummy);


        Intent intent = getIntent();

        if (intent.hasExtra("fromPlaying")) {
            fromPlaying = true;
            overridePendingTransition(R.anim.help_open, R.anim.none);
        }


        if (intent.hasExtra("auto")) {
            autoLoaded = true;
        }

        // initContext must run before bindViews, which needs appContext and uiHelper; initTracker
        // must run before addListener so eventHandler is not null there.
        initContext();
        bindViews();
        initTracker();

        uiHelper.addListener(eventHandler, appContext);

        // An event handed over through the en/data extras is replayed into the new handler right
        // after it is registered.
        if (intent.hasExtra("en") && intent.hasExtra("data"))
            eventHandler.onEvent(intent.getStringExtra("en"), intent.getStringExtra("data"));

        // The play button is hidden when opened from play or when a "hidePlay" extra is present,
        // with any value.
        if (fromPlaying || intent.hasExtra("hidePlay")) {
            playNowButton.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        try {
            View v = this.getWindow().getDecorView().getRootView();
            CommonData.runAsync(v);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Resetting lastTime makes onTouch ignore every touch for 800 ms after the screen returns,
        // e.g. a tap 500 ms after resume is dropped.
        uiHelper.addListener(eventHandler, appContext);
        CommonData.lastTime = SystemClock.elapsedRealtime();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        // Ignore touches that come too soon after the previous one
        if (SystemClock.elapsedRealtime() - CommonData.lastTime <= 800) {
            // Returning false leaves the event unconsumed so the view handles it on its own.
            return false;
        }

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            uiHelper.animateButtonPress(v);
            // Kept in parent coordinates so it can be compared with the converted release point
            // below.
            touchBounds = new Rect(v.getLeft(), v.getTop(), v.getRight(), v.getBottom());
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            uiHelper.animateTouchUp(v);

            // The debounce clock and click sound update on every release, even one that lands
            // outside the pressed view.
            CommonData.lastTime = SystemClock.elapsedRealtime();
            CommonData.managerHelper.playBtnClick();

            if (touchBounds != null) {
                int x = (int) event.getX();
                int y = (int) event.getY();

                // getX and getY are relative to the view, so adding its left and top puts the
                // point in touchBounds' coordinates; e.g. a view spanning 100 to 300 released at
                // local x 250 gives 350, which fails because Rect.contains excludes the right
                // edge, so dragging off a button cancels it.
                x = v.getLeft() + x;
                y = v.getTop() + y;

                if (touchBounds.contains(x, y)) {
                    try {
                        if (handler == null) {
                            handler = new Handler();
                        }

                        // Clearing the queue first means a quick second release replaces a pending
                        // task rather than adding another.
                        handler.removeCallbacksAndMessages(null);
                        handler.post(new HelpCloseTask(this, v));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        return true;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {

        super.onWindowFocusChanged(hasFocus);
        CommonData.applyImmersiveMode(this);
    }

    private void bindViews() {
        rulesList = (RecyclerView) findViewById(R.id.rvRules);

        // Rule texts are helpData entries 7 to 11 in display order; the title uses entry 6.
        String[] rules = new String[]{
                LocalizedStrings.getText(LocalizedStrings.helpData, 7),
                LocalizedStrings.getText(LocalizedStrings.helpData, 8),
                LocalizedStrings.getText(LocalizedStrings.helpData, 9),
                LocalizedStrings.getText(LocalizedStrings.helpData, 10),
                LocalizedStrings.getText(LocalizedStrings.helpData, 11)
        };

        rulesAdapter = new RulesAdapter2(appContext, rules);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        rulesList.setLayoutManager(mLayoutManager);
        rulesList.setItemAnimator(new DefaultItemAnimator());
        rulesList.setAdapter(rulesAdapter);

        playNowButton = (Button) findViewById(R.id.btnPlayNow);

        closeButton = (Button) findViewById(R.id.btnClose);
        closeBackground = (ImageView) findViewById(R.id.ivCloseBackTransparent);

        titleView = (TextView) findViewById(R.id.tvTitle);
        LocalizedStrings.setTextViewText(titleView, LocalizedStrings.helpData, 6);

        applyLayoutParams();
        setTouchListeners();
        applyTextSizes();
    }

    private void initContext() {
        appContext = this;
        uiHelper = CommonData.getInstance(appContext);
    }

    private void initTracker() {
        eventHandler = new PoolEventListener(this);
    }

    /**
     * Each setSize call overwrites scaledWidth and scaledHeight, so every block reads the pair set
     * just before it; all sizes are design units scaled by uiHelper.
     */
    private void applyLayoutParams() {
        setSize(1120, 670);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) findViewById(R.id.ivBackground).getLayoutParams();
        layoutParams.width = scaledWidth;
        layoutParams.height = scaledHeight;
        layoutParams.topMargin = uiHelper.scaleByWidth(20);

        setSize(59, 55);
        layoutParams = (ConstraintLayout.LayoutParams) closeButton.getLayoutParams();
        layoutParams.width = scaledWidth;
        layoutParams.height = scaledHeight;

        layoutParams = (ConstraintLayout.LayoutParams) closeBackground.getLayoutParams();
        // The transparent touch area takes the 59 by 55 close-button size set above plus 30 scaled
        // units on each axis, giving a larger target.
        layoutParams.width = scaledWidth + uiHelper.scaleByWidth(30);
        layoutParams.height = scaledHeight + uiHelper.scaleByHeight(30);

        layoutParams = (ConstraintLayout.LayoutParams) rulesList.getLayoutParams();
        layoutParams.width = uiHelper.scaleByWidth(1000);
        layoutParams.topMargin = uiHelper.scaleByWidth(20);
        layoutParams.bottomMargin = uiHelper.scaleByWidth(10);

        setSize(300, 90);
        layoutParams = (ConstraintLayout.LayoutParams) playNowButton.getLayoutParams();
        layoutParams.width = scaledWidth;
        layoutParams.height = scaledHeight;

        // Vertical gradient from the top of the title text down to its text size, clamped beyond
        // that, painted through the title's Paint shader.
        LinearGradient textShader = new LinearGradient(0, 0, 0, titleView.getTextSize(),
                getResources().getColor(R.color.gradient_1), getResources().getColor(
                R.color.gradient_2), Shader.TileMode.CLAMP);

        titleView.getPaint().setShader(textShader);
    }

    /**
     * Stores the scaled pair from uiHelper in size, then copies it into scaledWidth and
     * scaledHeight for the caller to read next.
     */
    public void setSize(int width, int height) {
        size = uiHelper.scaleDimensions(width, height);
        scaledWidth = size[0];
        scaledHeight = size[1];
    }
}
