/*
 * Deal-rummy table screen: it sizes a fixed set of views from design dimensions, shows the
 * helper's bonusChips in compact form on the coin button, and gives the table RecyclerView a
 * linear layout manager. Like the help screen, it registers a static EventTracker (a
 * TablesDealCallback) with the shared CommonData instance in onCreate and onResume. It replays an
 * event passed in the "en" and "data" extras and removes the listener in finish. Touches on close,
 * help, and the two player-count radios and their labels are debounced by CommonData.lastTime and
 * posted as a TablesClickTask on a Handler. The player-count group is visible only when
 * helper.isSplashShown is true.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvinor.rummygamesunnyleone.R;
import com.ixvinor.rummygamesunnyleone.game_utils.CommonData;
import com.ixvinor.rummygamesunnyleone.game_utils.LocalizedStrings;
import com.ixvinor.rummygamesunnyleone.game_utils.Logger;
import com.ixvinor.rummygamesunnyleone.game_utils.NumberFormatUtils;

import app.api.EventTracker;

public class DealRummyTables extends Activity implements View.OnTouchListener {
    /**
     * Static: set in onCreate, and removed from helper and set to null in finish.
     */
    public static EventTracker dealHelper;
    /**
     * Outputs of the latest scaleSize call, read by each layout block before the next call.
     */
    private int scaledWidth, scaledHeight;
    CommonData helper;
    private Context context;
    private Button coinButton;
    Button helpButton, closeButton;
    ImageView closeBackImage;
    private RadioGroup playerSelectionGroup;
    RadioButton twoPlayersRadio, upTo5PlayersRadio;
    private TextView titleText;
    TextView twoPlayersText, upTo5PlayersText;
    private TextView joiningFeeText, prizeText;
    RecyclerView tableList;
    /**
     * Frame of the pressed view at ACTION_DOWN, in parent coordinates.
     */
    private Rect touchBounds;
    private Handler handler;
    int[] scaledSize = new int[2];

    @Override
    public void finish() {
        // Cleanup runs after the parent finish inside a try, so an error in it is only printed.
        super.finish();
        try {
            helper.dismissDialogsFor(context);
            helper.removeListener(dealHelper);
            dealHelper = null;

            // Drops any TablesClickTask still queued.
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
        setContentView(R.layout.deal_rummy_tables);
        // helper and context come first because initViews scales and styles through them; the
        // listener is made before it is registered and before the replay below.
        initHelper();
        initViews();
        initDealHelper();
        helper.addListener(dealHelper, context);
        Intent i = getIntent();
        // Both extras must be present; the event goes straight to the new listener.
        if (i.hasExtra("en") && i.hasExtra("data"))
            dealHelper.onEvent(i.getStringExtra("en"), i.getStringExtra("data"));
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
        // The listener is registered again on each resume.
        helper.addListener(dealHelper, context);
        // Resetting the shared clock blocks taps for the first 800 ms after a resume.
        CommonData.lastTime = SystemClock.elapsedRealtime();
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Touches within 800 ms of the last accepted tap return false and do nothing; at 801 ms
        // they are handled.
        if ((SystemClock.elapsedRealtime() - CommonData.lastTime) > 800) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                helper.animateButtonPress(view);
                // Stored so the release point can be tested against where the press began.
                touchBounds = new Rect(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                helper.animateTouchUp(view);
                // The clock and click sound update on every release, whether it lands inside the
                // view or not.
                CommonData.lastTime = SystemClock.elapsedRealtime();
                CommonData.managerHelper.playBtnClick();
                // Event coordinates are relative to the view; adding its left and top moves them
                // into parent space to match touchBounds, so a release after sliding off the view
                // is not acted on.
                if (touchBounds != null && touchBounds.contains(view.getLeft() + (int) event.getX(), view.getTop() + (int) event.getY()))
                    try {
                        if (handler == null)
                            handler = new Handler();
                        // Clearing first leaves at most one click task pending.
                        handler.removeCallbacksAndMessages(null);
                        handler.post(new TablesClickTask(this, view));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
            }
            // Accepting the down event keeps the later up event coming to this listener.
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
        titleText = findViewById(R.id.tvTitle);
        closeButton = findViewById(R.id.btnClose);
        closeBackImage = findViewById(R.id.ivCloseBackTransparent);
        coinButton = findViewById(R.id.btnCoin);
        // The left padding of 42 scaled units pushes the chip text right, and 8 at the bottom
        // lifts it.
        coinButton.setPadding(helper.scaleByWidth(42), 0, 0, helper.scaleByWidth(8));
        helpButton = findViewById(R.id.btnHelp);
        helpButton.setPadding(0, 0, 0, helper.scaleByWidth(6));
        playerSelectionGroup = findViewById(R.id.rgPlayerSelection);
        twoPlayersRadio = findViewById(R.id.radio2Players);
        // Only the two-player radio gets padding on all four sides; the other radio gets margins
        // in layoutViews instead.
        twoPlayersRadio.setPadding(helper.scaleByWidth(10), helper.scaleByWidth(10), helper.scaleByWidth(10), helper.scaleByWidth(10));
        upTo5PlayersRadio = findViewById(R.id.radioUpto5Players);
        joiningFeeText = findViewById(R.id.tvJoiningFeeText);
        prizeText = findViewById(R.id.tvPrizeUptoText);
        tableList = findViewById(R.id.rvTableList);
        twoPlayersText = findViewById(R.id.tv2Players);
        upTo5PlayersText = findViewById(R.id.tvUpto5Players);
        RecyclerView.LayoutManager recyclerLayout = new LinearLayoutManager(this);
        tableList.setLayoutManager(recyclerLayout);
        Logger.logError("DealRummyTables", "" + (tableList instanceof ViewGroup));
        layoutViews();
        setTouchListeners();
        applyFontSizes();
    }

    private void initHelper() {
        context = DealRummyTables.this;
        helper = CommonData.getInstance(context);
    }

    private void initDealHelper() {
        dealHelper = new TablesDealCallback(this);
    }

    private void layoutViews() {
        // Each scaleSize call overwrites scaledWidth and scaledHeight, so every block uses them
        // before the next call.
        scaleSize(1120, 670);
        ConstraintLayout.LayoutParams bgLayoutParams = (ConstraintLayout.LayoutParams) findViewById(R.id.ivBackground).getLayoutParams();
        bgLayoutParams.width = scaledWidth;
        bgLayoutParams.height = scaledHeight;

        scaleSize(160, 50);
        ConstraintLayout.LayoutParams coinLayoutParams = (ConstraintLayout.LayoutParams) coinButton.getLayoutParams();
        coinLayoutParams.width = scaledWidth;
        coinLayoutParams.height = scaledHeight;
        // The 30 by 30 icon size replaces the coin button's 160 by 50, which is why the help
        // button scales 160 by 50 again.
        scaleSize(30, 30);
        ConstraintLayout.LayoutParams coinImgLayoutParams = (ConstraintLayout.LayoutParams) findViewById(R.id.ivCoinIcon).getLayoutParams();
        coinImgLayoutParams.width = scaledWidth;
        coinImgLayoutParams.height = scaledHeight;

        scaleSize(160, 50);
        ConstraintLayout.LayoutParams helpLayoutParams = (ConstraintLayout.LayoutParams) helpButton.getLayoutParams();
        helpLayoutParams.width = scaledWidth;
        helpLayoutParams.height = scaledHeight;

        scaleSize(620, 70);
        ConstraintLayout.LayoutParams playerLayoutParams = (ConstraintLayout.LayoutParams) playerSelectionGroup.getLayoutParams();
        playerLayoutParams.width = scaledWidth;
        playerLayoutParams.height = scaledHeight;

        // Both radios use this 40 by 40 size, because scaleSize is not called again before the
        // second one.
        scaleSize(40, 40);
        RadioGroup.LayoutParams radioLayoutParams = (RadioGroup.LayoutParams) upTo5PlayersRadio.getLayoutParams();
        radioLayoutParams.width = scaledWidth;
        radioLayoutParams.height = scaledHeight;
        radioLayoutParams.rightMargin = helper.scaleByWidth(10);
        // Only the up-to-5 radio gets a left margin, 40 scaled units.
        radioLayoutParams.leftMargin = helper.scaleByWidth(40);

        radioLayoutParams = (RadioGroup.LayoutParams) twoPlayersRadio.getLayoutParams();
        radioLayoutParams.width = scaledWidth;
        radioLayoutParams.height = scaledHeight;
        radioLayoutParams.rightMargin = helper.scaleByWidth(10);

        // The list background and the RecyclerView below are sized separately, at 1076 by 430 and
        // 1050 by 360 design units.
        scaleSize(1076, 430);
        ConstraintLayout.LayoutParams bgListLayoutParams = (ConstraintLayout.LayoutParams) findViewById(R.id.ivListBg).getLayoutParams();
        bgListLayoutParams.width = scaledWidth;
        bgListLayoutParams.height = scaledHeight;
        ConstraintLayout.LayoutParams joinFeeLayoutParams = (ConstraintLayout.LayoutParams) joiningFeeText.getLayoutParams();
        joinFeeLayoutParams.leftMargin = helper.scaleByWidth(60);
        joinFeeLayoutParams.topMargin = helper.scaleByWidth(10);
        ConstraintLayout.LayoutParams blankLayoutParams = (ConstraintLayout.LayoutParams) findViewById(R.id.spBlank).getLayoutParams();
        blankLayoutParams.rightMargin = helper.scaleByWidth(30);

        scaleSize(1050, 360);
        ConstraintLayout.LayoutParams tableListLayoutParams = (ConstraintLayout.LayoutParams) tableList.getLayoutParams();
        tableListLayoutParams.width = scaledWidth;
        tableListLayoutParams.height = scaledHeight;

        scaleSize(59, 55);
        ConstraintLayout.LayoutParams closeLayoutParams = (ConstraintLayout.LayoutParams) closeButton.getLayoutParams();
        closeLayoutParams.width = scaledWidth;
        closeLayoutParams.height = scaledHeight;
        ConstraintLayout.LayoutParams closeBtnLayoutParams = (ConstraintLayout.LayoutParams) closeBackImage.getLayoutParams();
        // The transparent area behind the close button is 30 scaled units larger than the button
        // in each dimension, which widens the tap target.
        closeBtnLayoutParams.width = scaledWidth + helper.scaleByWidth(30);
        closeBtnLayoutParams.height = scaledHeight + helper.scaleByHeight(30);

        // The chip count is set once here, during layout, in compact form.
        coinButton.setText(NumberFormatUtils.formatCompact(helper.bonusChips));

        // INVISIBLE, unlike GONE, keeps the group's space in the layout.
        if (helper.isSplashShown)
            playerSelectionGroup.setVisibility(View.VISIBLE);
        else
            playerSelectionGroup.setVisibility(View.INVISIBLE);
    }

    /**
     * Styling runs after layoutViews and ends by setting the localized texts.
     */
    private void applyFontSizes() {
        helper.applyTextStyle(titleText, 30);
        helper.applyTextStyle(twoPlayersText, 20);
        helper.applyTextStyle(upTo5PlayersText, 20);
        helper.applyTextStyle(joiningFeeText, 26);
        helper.applyTextStyle(prizeText, 26);
        helper.applyButtonStyle(coinButton, 18);
        helper.applyButtonStyle(helpButton, 18);
        setTexts();
    }

    private void setTouchListeners() {
        closeButton.setOnTouchListener(this);
        closeBackImage.setOnTouchListener(this);
        helpButton.setOnTouchListener(this);
        twoPlayersRadio.setOnTouchListener(this);
        // The labels share this listener, so they get the same press animation and debounce as the
        // radios.
        twoPlayersText.setOnTouchListener(this);
        upTo5PlayersRadio.setOnTouchListener(this);
        upTo5PlayersText.setOnTouchListener(this);
    }

    private void setTexts() {
        LocalizedStrings.setTextViewText(titleText, LocalizedStrings.dealScreenData, 5);
        LocalizedStrings.setButtonText(helpButton, LocalizedStrings.dealScreenData, 2);
        // This label reads "2 " plus entry 1 of dealScreenData; the next one puts entry 9 of
        // inviteData before " 5 " and the same entry.
        twoPlayersText.setText("2 " + LocalizedStrings.getText(LocalizedStrings.dealScreenData, 1));
        upTo5PlayersText.setText(LocalizedStrings.getText(LocalizedStrings.inviteData, 9) + " 5 " + LocalizedStrings.getText(LocalizedStrings.dealScreenData, 1));
        LocalizedStrings.setTextViewText(joiningFeeText, LocalizedStrings.dealScreenData, 6);
        LocalizedStrings.setTextViewText(prizeText, LocalizedStrings.dealScreenData, 8);
    }

    public void scaleSize(int width, int height) {
        // Design sizes go through helper.scaleDimensions; the pair is kept as scaledSize and in
        // the two separate fields.
        scaledSize = helper.scaleDimensions(width, height);
        scaledWidth = scaledSize[0];
        scaledHeight = scaledSize[1];
    }
}
