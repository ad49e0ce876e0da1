/*
 * Full-screen help for deal rummy: it lists four localized rule strings in a RecyclerView and
 * sizes its views from design dimensions through CommonData's scaling helpers. While open, it
 * registers a static EventTracker with the shared CommonData instance. Taps are debounced through
 * the shared CommonData.lastTime and, when released inside the pressed view, posted to a Handler
 * as a DealRummyHelpClickTask. Intent extras decide whether the screen animates in from the
 * playing screen, counts as auto-loaded for tracking, hides the play button, or replays an event
 * passed as "en" and "data". finish unregisters the listener, sends a close tracking event and
 * drops pending Handler work.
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvinor.rummygamesunnyleone.R;
import com.ixvinor.rummygamesunnyleone.game_utils.CommonData;
import com.ixvinor.rummygamesunnyleone.game_utils.LocalizedStrings;
import com.ixvinor.rummygamesunnyleone.game_utils.TrackingHelper;

import app.adapter.RulesAdapter2;
import app.api.EventTracker;

public class DealRummyHelp extends Activity implements View.OnTouchListener {
    /**
     * Static: created in onCreate, and removed from helper and set to null in finish; a new screen
     * instance replaces it.
     */
    public static EventTracker dealHelper;
    /**
     * Result of the latest scaleSize call; each layout block reads these before the next call
     * overwrites them.
     */
    private int scaledWidth, scaledHeight;
    CommonData helper;
    private Context context;
    private RecyclerView rulesList;
    private RulesAdapter2 rulesAdapter;
    Button playNowButton, closeButton;
    ImageView closeBackImage;
    private TextView titleText;
    /**
     * Frame of the pressed view in parent coordinates, recorded on ACTION_DOWN and tested on
     * ACTION_UP.
     */
    private Rect touchBounds;
    private Handler handler;
    /**
     * Set from the fromPlaying and auto intent extras; they choose the closing animation and the
     * tracking event.
     */
    private boolean openedFromPlaying = false, autoLoaded = false;
    int[] scaledSize = new int[2];

    private void applyFontSizes() {
        helper.applyTextStyle(titleText, 40);
        helper.applyButtonStyle(playNowButton, 26);
        setTexts();
    }

    private void setTouchListeners() {
        closeButton.setOnTouchListener(this);
        closeBackImage.setOnTouchListener(this);
        playNowButton.setOnTouchListener(this);
    }

    private void setTexts() {
        LocalizedStrings.setTextViewText(titleText, LocalizedStrings.helpData, 1);
    }

    @Override
    public void finish() {
        // The parent finish runs first; the cleanup after it sits in a try, so a failure there is
        // only printed.
        super.finish();
        try {
            helper.dismissDialogsFor(context);
            helper.removeListener(dealHelper);
            dealHelper = null;

            // Pairs with the help_open transition that onCreate applies for the same extra.
            if (openedFromPlaying)
                overridePendingTransition(R.anim.none, R.anim.help_close);

            if (autoLoaded)
                TrackingHelper.sendTrackEvent("track_primary_data", "screen", "deal_rummy", "auto_loaded_help", "close", "", "");
            else
                TrackingHelper.sendTrackEvent("track_primary_data", "screen", "deal_rummy", "help", "close", "", "");

            // Removing callbacks discards a queued click task that has not run yet.
            if (handler != null)
                handler.removeCallbacksAndMessages(null);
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
        Intent i = getIntent();
        if (i.hasExtra("fromPlaying")) {
            openedFromPlaying = true;
            overridePendingTransition(R.anim.help_open, R.anim.none);
        }
        if (i.hasExtra("auto"))
            autoLoaded = true;
        // Order matters: initViews needs helper and context, and the listener must exist before
        // addListener and the event replay below, which would otherwise call a null dealHelper.
        initHelper();
        initViews();
        initDealHelper();
        helper.addListener(dealHelper, context);
        // Both extras are needed; the event is forwarded to the new listener at once.
        if (i.hasExtra("en") && i.hasExtra("data"))
            dealHelper.onEvent(i.getStringExtra("en"), i.getStringExtra("data"));
        // The play button is hidden when the screen was opened from playing or was asked to hide
        // it.
        if (openedFromPlaying || i.hasExtra("hidePlay"))
            playNowButton.setVisibility(View.GONE);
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
        helper.addListener(dealHelper, context);
        // Resetting the shared clock ignores taps for 800 ms after each resume.
        CommonData.lastTime = SystemClock.elapsedRealtime();
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Debounce: a touch within 800 ms of the last accepted tap, for example at 500 ms, returns
        // false and is ignored.
        if ((SystemClock.elapsedRealtime() - CommonData.lastTime) > 800) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                helper.animateButtonPress(view);
                touchBounds = new Rect(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                helper.animateTouchUp(view);
                // The clock and click sound are updated on every release, even one that ends
                // outside the view.
                CommonData.lastTime = SystemClock.elapsedRealtime();
                CommonData.managerHelper.playBtnClick();
                // Event coordinates are relative to the view, so adding its left and top puts them
                // in the same parent space as touchBounds; sliding off the button before release
                // skips the action.
                if (touchBounds != null && touchBounds.contains(view.getLeft() + (int) event.getX(), view.getTop() + (int) event.getY()))
                    try {
                        if (handler == null)
                            handler = new Handler();
                        // Clearing first leaves only the latest click task queued.
                        handler.removeCallbacksAndMessages(null);
                        handler.post(new DealRummyHelpClickTask(this, view));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
            }
            // Returning true for the down event keeps the following events coming to this
            // listener.
            return true;
        } else
            return false;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        CommonData.hideSystemUi(this);
    }

    private void initViews() {
        rulesList = findViewById(R.id.rvRules);

        // The rule lines are entries 2 to 5 of helpData; entry 1 is the title set in setTexts.
        String rules[] = {LocalizedStrings.getText(LocalizedStrings.helpData, 2), LocalizedStrings.getText(LocalizedStrings.helpData, 3), LocalizedStrings.getText(LocalizedStrings.helpData, 4), LocalizedStrings.getText(LocalizedStrings.helpData, 5)};
        rulesAdapter = new RulesAdapter2(context, rules);
        RecyclerView.LayoutManager rulesLayout = new LinearLayoutManager(getApplicationContext());
        rulesList.setLayoutManager(rulesLayout);
        rulesList.setItemAnimator(new androidx.recyclerview.widget.DefaultItemAnimator());
        rulesList.setAdapter(rulesAdapter);

        playNowButton = findViewById(R.id.btnPlayNow);
        closeButton = findViewById(R.id.btnClose);
        closeBackImage = findViewById(R.id.ivCloseBackTransparent);
        titleText = findViewById(R.id.tvTitle);
        // Views must be found before layout, listeners and fonts use them.
        layoutViews();
        setTouchListeners();
        applyFontSizes();
    }

    private void initHelper() {
        context = DealRummyHelp.this;
        helper = CommonData.getInstance(context);
    }

    private void initDealHelper() {
        dealHelper = new DealRummyHelpEventListener(this);
    }

    private void layoutViews() {
        // scaleSize writes shared fields, so each block reads scaledWidth and scaledHeight right
        // after its own call.
        scaleSize(1120, 685);
        ConstraintLayout.LayoutParams bgLayoutParams = (ConstraintLayout.LayoutParams) findViewById(R.id.ivBackground).getLayoutParams();
        bgLayoutParams.width = scaledWidth;
        bgLayoutParams.height = scaledHeight;
        bgLayoutParams.topMargin = helper.scaleByWidth(20);

        scaleSize(59, 55);
        ConstraintLayout.LayoutParams closeLayoutParams = (ConstraintLayout.LayoutParams) closeButton.getLayoutParams();
        closeLayoutParams.width = scaledWidth;
        closeLayoutParams.height = scaledHeight;
        ConstraintLayout.LayoutParams closeBtnLayoutParams = (ConstraintLayout.LayoutParams) closeBackImage.getLayoutParams();
        // The transparent area behind the close button is the button's size plus 30 scaled units,
        // which enlarges the tap target.
        closeBtnLayoutParams.width = scaledWidth + helper.scaleByWidth(30);
        closeBtnLayoutParams.height = scaledHeight + helper.scaleByHeight(30);

        ConstraintLayout.LayoutParams rulesLayoutParams = (ConstraintLayout.LayoutParams) rulesList.getLayoutParams();
        rulesLayoutParams.width = helper.scaleByWidth(1000);
        rulesLayoutParams.topMargin = helper.scaleByWidth(20);
        rulesLayoutParams.bottomMargin = helper.scaleByWidth(10);

        scaleSize(300, 90);
        ConstraintLayout.LayoutParams playLayoutParams = (ConstraintLayout.LayoutParams) playNowButton.getLayoutParams();
        playLayoutParams.width = scaledWidth;
        playLayoutParams.height = scaledHeight;

        // Vertical gradient from y 0 to the title's text size as it stands when layoutViews runs,
        // clamped beyond that.
        LinearGradient linearGradient = new LinearGradient(0, 0, 0, titleText.getTextSize(),
                getResources().getColor(R.color.gradient_1), getResources().getColor(R.color.gradient_2), Shader.TileMode.CLAMP);
        titleText.getPaint().setShader(linearGradient);
    }

    public void scaleSize(int width, int height) {
        // Converts design units through the helper and keeps the pair both as scaledSize and in
        // the two separate fields.
        scaledSize = helper.scaleDimensions(width, height);
        scaledWidth = scaledSize[0];
        scaledHeight = scaledSize[1];
    }
}
