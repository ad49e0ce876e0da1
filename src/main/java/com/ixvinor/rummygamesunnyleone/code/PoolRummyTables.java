/*
 * Full-screen pool rummy table chooser with a player-count radio group, a pool seek bar, price,
 * buy and win labels, and play, help and close buttons. onCreate builds the CommonData helper,
 * binds, sizes, styles and labels the views, then creates the static eventHandler and registers
 * it, replaying any event passed in through the en/data extras. Touches on the buttons, radio
 * buttons and their labels go through onTouch, which debounces against the shared
 * CommonData.lastTime and posts a TablesClickHandler for the released view. Seek bar changes go to
 * a PoolTablesSeekListener. finish unregisters and nulls the handler and drops queued tasks.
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.api.EventTracker;

import com.ixvinor.rummygamesunnyleone.R;
import com.ixvinor.rummygamesunnyleone.game_utils.CommonData;
import com.ixvinor.rummygamesunnyleone.game_utils.LocalizedStrings;

import org.json.JSONArray;

public class PoolRummyTables extends Activity implements View.OnTouchListener {
    CommonData uiHelper;
    Context context;
    JSONArray events;
    /**
     * Static, so shared across instances; set in onCreate and nulled in finish.
     */
    public static EventTracker eventHandler;

    /**
     * Bounds of the view pressed on the last ACTION_DOWN, in parent coordinates, checked again on
     * ACTION_UP.
     */
    private Rect touchBounds;
    private Handler handler;
    Button closeButton;
    ImageView closeBackground;

    private RadioGroup playerGroup;

    RadioButton threePlayersButton;
    RadioButton upToFivePlayersButton;
    TextView threePlayersLabel;
    TextView upToFivePlayersLabel;

    private TextView titleView;
    private TextView titleView2;

    TextView price1View;
    TextView price2View;

    private TextView buy1View;
    TextView buy2View;
    private ImageView buyBackground;

    private ImageView winBackground;
    TextView win1View;
    TextView win2View;

    Button playButton;
    Button helpButton;

    SeekBar poolSeekBar;
    private TextView seekTriangle;

    /**
     * Seek bar design size in unscaled units, passed through setSize when the bar is laid out.
     */
    private final int sliderWidth = 930;
    private final int sliderHeight = 70;

    /**
     * Last scaled pair from setSize; scaledWidth and scaledHeight copy its entries.
     */
    int[] size = new int[2];
    private int scaledWidth, scaledHeight;

    @Override
    public void finish() {
        // Cleanup runs after super.finish; an exception in it is printed and does not stop
        // finishing.
        super.finish();

        try {
            uiHelper.dismissDialogsFor(context);
            uiHelper.removeListener(eventHandler);

            eventHandler = null;

            if (handler != null) {
                // Drops any queued TablesClickHandler so it does not run once the screen is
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
        setContentView(R.layout.pool_rummy_tables);

        // initContext must come first because bindViews sizes views through uiHelper; initTracker
        // must come before addListener so the registered handler is not null.
        initContext();
        bindViews();
        initTracker();

        uiHelper.addListener(eventHandler, context);

        Intent intent = getIntent();
        // An event passed in through the en/data extras is delivered to the handler right after
        // registration.
        if (intent.hasExtra("en") && intent.hasExtra("data"))
            eventHandler.onEvent(intent.getStringExtra("en"), intent.getStringExtra("data"));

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

        // Resetting lastTime also blocks touches for 800 ms after each resume, e.g. a tap 300 ms
        // after resume is ignored.
        uiHelper.addListener(eventHandler, context);
        CommonData.lastTime = SystemClock.elapsedRealtime();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Ignore touches that come too soon after the previous one
        if (SystemClock.elapsedRealtime() - CommonData.lastTime <= 800) {
            // Returning false leaves the event to the view's own handling instead of consuming it.
            return false;
        }

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            uiHelper.animateButtonPress(v);

            // Recorded in parent coordinates for comparison with the release point.
            touchBounds = new Rect(v.getLeft(), v.getTop(), v.getRight(), v.getBottom());
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            uiHelper.animateTouchUp(v);

            // Updated on every release, including one outside the pressed view.
            CommonData.lastTime = SystemClock.elapsedRealtime();
            CommonData.managerHelper.playBtnClick();

            if (touchBounds != null) {
                int x = (int) event.getX();
                int y = (int) event.getY();

                // Converts the view-relative release point into parent coordinates; e.g. a view at
                // left 40, top 200 released at local 10, 5 tests 50, 205 against touchBounds, and
                // a release past the right or bottom edge posts nothing.
                x = v.getLeft() + x;
                y = v.getTop() + y;

                if (touchBounds.contains(x, y)) {
                    try {
                        if (handler == null) {
                            handler = new Handler();
                        }

                        // Clearing first keeps only the most recent click task queued.
                        handler.removeCallbacksAndMessages(null);
                        handler.post(new TablesClickHandler(this, v));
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
        closeButton = (Button) findViewById(R.id.btnClose);
        closeBackground = (ImageView) findViewById(R.id.ivCloseBackTransparent);

        playerGroup = (RadioGroup) findViewById(R.id.rgPlayerSelection);
        threePlayersButton = (RadioButton) findViewById(R.id.radio2Players);
        upToFivePlayersButton = (RadioButton) findViewById(R.id.radioUpto5Players);

        threePlayersLabel = (TextView) findViewById(R.id.tv2Players);
        upToFivePlayersLabel = (TextView) findViewById(R.id.tvUpto5Players);

        poolSeekBar = (SeekBar) findViewById(R.id.skbPool);
        seekTriangle = (TextView) findViewById(R.id.tvSeekTriangle);

        // Radio padding is 10 design units scaled by width.
        int padding = uiHelper.scaleByWidth(10);
        // Only threePlayersButton gets this padding.
        threePlayersButton.setPadding(padding, padding, padding, padding);

        titleView = (TextView) findViewById(R.id.tvTitle);
        titleView2 = (TextView) findViewById(R.id.tvTitle2);

        price1View = (TextView) findViewById(R.id.tvPrice1);
        price2View = (TextView) findViewById(R.id.tvPrice2);

        buyBackground = (ImageView) findViewById(R.id.ivPoolBuyBack);
        buy1View = (TextView) findViewById(R.id.tvBuy1);
        buy2View = (TextView) findViewById(R.id.tvBuy2);

        winBackground = (ImageView) findViewById(R.id.ivPoolWinBack);
        win1View = (TextView) findViewById(R.id.tvWin1);
        win2View = (TextView) findViewById(R.id.tvWin2);

        playButton = (Button) findViewById(R.id.btnPoolPlay);
        helpButton = (Button) findViewById(R.id.btnPoolHelp);

        // These four steps need the views bound above, so they run last.
        applyLayoutParams();
        setTouchListeners();
        applyTextSizes();
        applyText();
    }

    private void initContext() {
        context = this;
        uiHelper = CommonData.getInstance(context);
    }

    private void initTracker() {
        eventHandler = new PoolEventListener2(this);
    }

    /**
     * Each setSize overwrites scaledWidth and scaledHeight, so each block reads the pair set just
     * before it.
     */
    private void applyLayoutParams() {
        setSize(1120, 670);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) findViewById(R.id.ivBackground).getLayoutParams();
        layoutParams.width = scaledWidth;
        layoutParams.height = scaledHeight;

        setSize(620, 70);
        layoutParams = (ConstraintLayout.LayoutParams) playerGroup.getLayoutParams();
        layoutParams.width = scaledWidth;
        layoutParams.height = scaledHeight;

        setSize(40, 40);
        // Both radio buttons are 40 by 40 scaled with a 10-unit right margin; only the up-to-five
        // button also gets a 40-unit left margin.
        RadioGroup.LayoutParams radioLayoutParams = (RadioGroup.LayoutParams) upToFivePlayersButton.getLayoutParams();
        radioLayoutParams.width = scaledWidth;
        radioLayoutParams.height = scaledHeight;

        radioLayoutParams.rightMargin = uiHelper.scaleByWidth(10);
        radioLayoutParams.leftMargin = uiHelper.scaleByWidth(40);

        radioLayoutParams = (RadioGroup.LayoutParams) threePlayersButton.getLayoutParams();
        radioLayoutParams.width = scaledWidth;
        radioLayoutParams.height = scaledHeight;

        radioLayoutParams.rightMargin = uiHelper.scaleByWidth(10);

        setSize(1076, 450);
        layoutParams = (ConstraintLayout.LayoutParams) findViewById(R.id.ivListBg).getLayoutParams();
        layoutParams.width = scaledWidth;
        layoutParams.height = scaledHeight;

        setSize(59, 55);
        layoutParams = (ConstraintLayout.LayoutParams) closeButton.getLayoutParams();
        layoutParams.width = scaledWidth;
        layoutParams.height = scaledHeight;

        layoutParams = (ConstraintLayout.LayoutParams) closeBackground.getLayoutParams();
        // The transparent area behind the close button is the 59 by 55 button size plus 30 scaled
        // units per axis.
        layoutParams.width = scaledWidth + uiHelper.scaleByWidth(30);
        layoutParams.height = scaledHeight + uiHelper.scaleByHeight(30);

        // Vertical gradient from the top of the title to its text size, clamped beyond that.
        LinearGradient textShader = new LinearGradient(0, 0, 0, titleView.getTextSize(),
                getResources().getColor(R.color.gradient_1), getResources().getColor(
                R.color.gradient_2), Shader.TileMode.CLAMP);

        titleView.getPaint().setShader(textShader);

        // This local int, not the size field, is the chip icon edge of 37 units scaled by width;
        // price1View, price2View, buy2View and win2View get it as a left compound drawable, while
        // buy1View and win1View get none.
        int size = uiHelper.scaleByWidth(37);
        price1View.setCompoundDrawables(CommonData.loadScaledDrawable(context,
                R.drawable.chips_icon, size, size), null, null, null);
        price2View.setCompoundDrawables(CommonData.loadScaledDrawable(context,
                R.drawable.chips_icon, size, size), null, null, null);

        buy2View.setCompoundDrawables(CommonData.loadScaledDrawable(context,
                R.drawable.chips_icon, size, size), null, null, null);
        win2View.setCompoundDrawables(CommonData.loadScaledDrawable(context,
                R.drawable.chips_icon, size, size), null, null, null);
        layoutParams = (ConstraintLayout.LayoutParams) price1View.getLayoutParams();
        layoutParams.topMargin = uiHelper.scaleByWidth(10);

        // 930 by 70 design units, scaled.
        setSize(sliderWidth, sliderHeight);
        layoutParams = (ConstraintLayout.LayoutParams) poolSeekBar.getLayoutParams();
        layoutParams.width = scaledWidth;
        layoutParams.height = scaledHeight;

        int padding = uiHelper.scaleByWidth(40);
        // Horizontal padding of 40 scaled units insets the track from both ends of the bar.
        poolSeekBar.setPadding(padding, 0, padding, 0);
        // The pre-draw listener lets TableThumbLayoutListener act after the bar is laid out and
        // before it is drawn.
        poolSeekBar.getViewTreeObserver().addOnPreDrawListener(new TableThumbLayoutListener(this));

        setSize(50, 44);
        layoutParams = (ConstraintLayout.LayoutParams) seekTriangle.getLayoutParams();
        layoutParams.width = scaledWidth;
        layoutParams.height = scaledHeight;
        layoutParams.topMargin = uiHelper.scaleByWidth(60);

        // Starts hidden; nothing in this class makes it visible again.
        seekTriangle.setVisibility(View.INVISIBLE);

        ImageView amountBackground = (ImageView) findViewById(R.id.ivPoolAmountBack);

        setSize(950, 160);
        layoutParams = (ConstraintLayout.LayoutParams) amountBackground.getLayoutParams();
        layoutParams.topMargin = uiHelper.scaleByWidth(10);
        layoutParams.width = scaledWidth;
        layoutParams.height = scaledHeight;

        setSize(360, 57);
        layoutParams = (ConstraintLayout.LayoutParams) buyBackground.getLayoutParams();
        layoutParams.width = scaledWidth;
        layoutParams.height = scaledHeight;

        setSize(440, 57);
        layoutParams = (ConstraintLayout.LayoutParams) winBackground.getLayoutParams();
        layoutParams.width = scaledWidth;
        layoutParams.height = scaledHeight;

        setSize(180, 70);
        layoutParams = (ConstraintLayout.LayoutParams) helpButton.getLayoutParams();
        layoutParams.width = scaledWidth;
        layoutParams.height = scaledHeight;

        setSize(280, 85);
        layoutParams = (ConstraintLayout.LayoutParams) playButton.getLayoutParams();
        layoutParams.topMargin = uiHelper.scaleByWidth(25);
        layoutParams.width = scaledWidth;
        layoutParams.height = scaledHeight;

        // The 7-unit bottom padding shifts the play button's label upward inside its 280 by 85
        // frame.
        int paddingBottom = uiHelper.scaleByWidth(7);
        playButton.setPadding(0, 0, 0, paddingBottom);
    }

    private void applyTextSizes() {
        uiHelper.applyTextStyle(titleView, 30);
        uiHelper.applyTextStyle(titleView2, 25);

        uiHelper.applyTextStyle(threePlayersLabel, 20);
        uiHelper.applyTextStyle(upToFivePlayersLabel, 20);

        uiHelper.applyTextStyle(price1View, 18);
        uiHelper.applyTextStyle(price2View, 18);

        uiHelper.applyTextStyle(win1View, 18);
        uiHelper.applyTextStyle(win2View, 18);

        uiHelper.applyTextStyle(buy1View, 18);
        uiHelper.applyTextStyle(buy2View, 18);

        uiHelper.applyButtonStyle(playButton, 25);
        uiHelper.applyButtonStyle(helpButton, 20);
    }

    private void setTouchListeners() {
        closeButton.setOnTouchListener(this);
        closeBackground.setOnTouchListener(this);

        threePlayersButton.setOnTouchListener(this);
        threePlayersLabel.setOnTouchListener(this);

        upToFivePlayersButton.setOnTouchListener(this);
        upToFivePlayersLabel.setOnTouchListener(this);

        playButton.setOnTouchListener(this);
        helpButton.setOnTouchListener(this);

        // The seek listener is attached here alongside the touch listeners.
        initSeekBar();
    }

    private void applyText() {
        // Titles come from poolScreenData entries 2 and 4; the buy label is entry 1 followed by "
        // :".
        LocalizedStrings.setTextViewText(titleView, LocalizedStrings.poolScreenData, 2);
        LocalizedStrings.setTextViewText(titleView2, LocalizedStrings.poolScreenData, 4);

        buy1View.setText(LocalizedStrings.getText(LocalizedStrings.poolScreenData, 1) + " :");

        LocalizedStrings.setButtonText(helpButton, LocalizedStrings.dealScreenData, 2);
        LocalizedStrings.setButtonText(playButton, LocalizedStrings.dashboardData, 6);

        // Player labels are built from localized pieces: "3 " plus dealScreenData entry 1, and
        // inviteData entry 9 plus "5 " plus that same entry.
        threePlayersLabel.setText("3 " + LocalizedStrings.getText(LocalizedStrings.dealScreenData, 1));
        upToFivePlayersLabel.setText(LocalizedStrings.getText(LocalizedStrings.inviteData, 9)
                + "5 " + LocalizedStrings.getText(LocalizedStrings.dealScreenData, 1));
    }

    /**
     * Replaces any seek bar listener already set with a new PoolTablesSeekListener bound to this
     * activity.
     */
    public void initSeekBar() {
        poolSeekBar.setOnSeekBarChangeListener(new PoolTablesSeekListener(this));
    }

    final void onSeekStep(int progress) {
    }

    /**
     * Stores the scaled pair from uiHelper in size and copies it into scaledWidth and scaledHeight
     * for the next block to read.
     */
    public void setSize(int width, int height) {
        size = uiHelper.scaleDimensions(width, height);
        scaledWidth = size[0];
        scaledHeight = size[1];
    }
}
