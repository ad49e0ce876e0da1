/*
 * Shows a scrollable list of three localized rules with a close button and a play button, opened
 * with intent extras that record where it came from. onCreate reads those flags, sizes and styles
 * the views, registers the static pendingTask listener with the shared CommonData instance and
 * forwards any "en"/"data" extras to it. Accepted taps post a BetRummyHelpClickTask on handler,
 * cancelling any earlier one. finish sends one tracking event chosen from the flags before
 * unregistering the listener.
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
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvinor.rummygamesunnyleone.R;
import com.ixvinor.rummygamesunnyleone.game_utils.CommonData;
import com.ixvinor.rummygamesunnyleone.game_utils.LocalizedStrings;
import com.ixvinor.rummygamesunnyleone.game_utils.TrackingHelper;

import app.adapter.RulesAdapter;
import app.api.EventTracker;

public class BetRummyHelp extends Activity implements View.OnTouchListener {


	Button closeButton;
	ImageView closeBackground;
	Button playNowButton;

	private RecyclerView rulesList;
	private RulesAdapter rulesAdapter;
	private TextView titleText;

	CommonData screenScaler;
	private Context context;
	private Rect touchBounds;
	private Handler handler;
	/**
	 * Static listener: created in initTask, added in onCreate and onResume, removed and set to
	 * null in finish.
	 */
	public static EventTracker pendingTask;
	/**
	 * Set by the "fromPlaying" extra; it picks the open and close animations and hides the play
	 * button.
	 */
	boolean openedFromPlaying = false;
	private boolean autoLoaded = false;
	private boolean fromPopup = false;
	private void registerTouchListeners() {
		this.closeButton.setOnTouchListener(this);
		this.closeBackground.setOnTouchListener(this);
		this.playNowButton.setOnTouchListener(this);
	}


	public void finish() {
		super.finish();

		try
		{
			screenScaler.dismissDialogsFor(context);
			screenScaler.removeListener(pendingTask);
			pendingTask = null;
			// The close animation is applied right after super.finish, pairing with the open
			// animation set in onCreate.
			if (openedFromPlaying)
			{
				overridePendingTransition(R.anim.none, R.anim.help_close);
			}
			// autoLoaded takes precedence over fromPopup: with both "auto" and "das" extras, the
			// event sent is auto_loaded_help.
			if (autoLoaded)
			{
				TrackingHelper.sendTrackEvent("track_primary_data", "screen", "bet_rummy", "auto_loaded_help", "close", "", "");
			}
			else if (fromPopup)
			{
				TrackingHelper.sendTrackEvent("track_primary_data", "screen", "bet_rummy", "bet_rummy_popup_help", "close", "", "");
			}
			else
			{
				TrackingHelper.sendTrackEvent("track_primary_data", "screen", "bet_rummy", "help", "close", "", "");
			}
			if (handler != null)
			{
				handler.removeCallbacksAndMessages(null);
			}
			handler = null;
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}


	protected void onResume() {
		super.onResume();
		// Restamping lastTime means taps in the first 800 ms after resuming are ignored.
		screenScaler.addListener(pendingTask, context);
		CommonData.lastTime = SystemClock.elapsedRealtime();
	}

	public void onBackPressed() {
		super.onBackPressed();

	}



	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		CommonData.setFullScreen(this);
		setContentView(R.layout.activity_help_dealrummy);

		Intent data = getIntent();
		if (data.hasExtra("fromPlaying"))
		{
			openedFromPlaying = true;
			// Set here, straight after setContentView, to replace the default entry animation.
			overridePendingTransition(R.anim.help_open, R.anim.none);
		}

		if (data.hasExtra("auto"))
		{
			autoLoaded = true;
		}
		if (data.hasExtra("das"))
		{
			fromPopup = true;
		}
		// initHelpers must run before bindViews, which uses screenScaler and context; initTask
		// must run before the listener is registered and before the extras are forwarded.
		initHelpers();

		bindViews();

		initTask();
		screenScaler.addListener(pendingTask, context);

		if (data.hasExtra("en") && data.hasExtra("data")) {
			// The raw extra strings reach the listener only after it is registered.
			pendingTask.onEvent(data.getStringExtra("en"), data.getStringExtra("data"));
		}

		// The play button is hidden when opened from playing or when a "hidePlay" extra is
		// present, whatever its value.
		if (openedFromPlaying || data.hasExtra("hidePlay"))
		{
			this.playNowButton.setVisibility(View.GONE);
		}


	}


	protected void onDestroy() {
		super.onDestroy();
		try
		{
			CommonData.runAsync(getWindow().getDecorView().getRootView());
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

	}


	public boolean onTouch(View v, MotionEvent event) {
		// Inside the 800 ms window the touch is declined; when that happens on ACTION_DOWN, the
		// view receives no later events of that gesture.
		if (SystemClock.elapsedRealtime() - CommonData.lastTime <= 800) {
			return false;
		}
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			screenScaler.animateButtonPress(v);
			touchBounds = new Rect(v.getLeft(), v.getTop(), v.getRight(), v.getBottom());
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			screenScaler.animateTouchUp(v);
			CommonData.lastTime = SystemClock.elapsedRealtime();
			CommonData.managerHelper.playBtnClick();
			// The lift point is turned into parent coordinates and checked against the bounds from
			// ACTION_DOWN, so sliding off the button before lifting posts nothing; lastTime and
			// playBtnClick still run.
			if (touchBounds != null && touchBounds.contains(v.getLeft() + (int) event.getX(), v.getTop() + (int) event.getY())) {
				try {
					if (handler == null) {
						handler = new Handler();
					}
					// Keeps only the newest task pending on the main-thread handler.
					handler.removeCallbacksAndMessages(null);
					handler.post(new BetRummyHelpClickTask(this,v));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return true;
	}

	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		CommonData.hideSystemUi(this);
	}

	private void initHelpers() {
        context = this;
		this.screenScaler = CommonData.getInstance(this.context);


	}

	private void initTask() {
		pendingTask = new BetRummyHelpEventListener(this);
	}

	private int width, height;
	int[] scaledSize = new int[2];
	private void applyLayoutSizes() {
		ViewGroup.MarginLayoutParams params = null;

		// Each applyScaledSize call overwrites width and height, so every view reads them right
		// after its own call: background 1120 by 670, close 59 by 55, play 300 by 90.
		applyScaledSize(1120,670);
		params = (ConstraintLayout.LayoutParams) findViewById(R.id.ivBackground).getLayoutParams();
		params.width = width;
		params.height = height;
		params.topMargin = screenScaler.scaleByWidth(20);

		applyScaledSize(59,55);
		params = (ConstraintLayout.LayoutParams) closeButton.getLayoutParams();
		params.width = width;
		params.height = height;

		params = (ConstraintLayout.LayoutParams) closeBackground.getLayoutParams();
		// The transparent background behind close is 30 scaled units larger each way and shares
		// the touch listener.
		params.width = width + screenScaler.scaleByWidth(30);
		params.height = height + screenScaler.scaleByHeight(30);


		params = (ConstraintLayout.LayoutParams) rulesList.getLayoutParams();
		params.width = screenScaler.scaleByWidth(1000);
		params.topMargin = screenScaler.scaleByWidth(20);
		params.bottomMargin = screenScaler.scaleByWidth(10);

		applyScaledSize(300,90);
		params = (ConstraintLayout.LayoutParams) playNowButton.getLayoutParams();
		params.width = width;
		params.height = height;


		// Vertical gradient from the top of the title down to its current text size, clamped
		// beyond that; bindViews runs this before applyTextStyles, so any size change made there
		// is not reflected.
		LinearGradient textShader2 = new LinearGradient(0, 0, 0, titleText.getTextSize(),
				getResources().getColor(R.color.gradient_1), getResources().getColor(R.color.gradient_2),
				Shader.TileMode.CLAMP); //gradient
		titleText.getPaint().setShader(textShader2);

	}

	private void applyTextStyles() {
		screenScaler.applyTextStyle(titleText,40);

		screenScaler.applyButtonStyle(playNowButton, 26);
		com.ixvinor.rummygamesunnyleone.game_utils.LocalizedStrings.setButtonText(playNowButton, com.ixvinor.rummygamesunnyleone.game_utils.LocalizedStrings.dashboardData, 6);


	}

	private void bindViews() {
		rulesList =  (RecyclerView) findViewById(R.id.rvRules);
		// Three rules, taken from helpData entries 13 to 15.
		String[] str = new String[] {
				com.ixvinor.rummygamesunnyleone.game_utils.LocalizedStrings.getText(com.ixvinor.rummygamesunnyleone.game_utils.LocalizedStrings.helpData, 13),
				com.ixvinor.rummygamesunnyleone.game_utils.LocalizedStrings.getText(com.ixvinor.rummygamesunnyleone.game_utils.LocalizedStrings.helpData, 14),
				com.ixvinor.rummygamesunnyleone.game_utils.LocalizedStrings.getText(com.ixvinor.rummygamesunnyleone.game_utils.LocalizedStrings.helpData, 15)
		};
		rulesAdapter = new RulesAdapter(context, str);

		LinearLayoutManager layout = new LinearLayoutManager(getApplicationContext());


		rulesList.setLayoutManager(layout);
		rulesList.setItemAnimator(new DefaultItemAnimator());

		rulesList.setAdapter(rulesAdapter);
		playNowButton = (Button) findViewById(R.id.btnPlayNow);
		closeButton = (Button) findViewById(R.id.btnClose);
		this.closeBackground = (ImageView) findViewById(R.id.ivCloseBackTransparent);

		titleText = (TextView) findViewById(R.id.tvTitle);
        LocalizedStrings.setTextViewText(titleText, LocalizedStrings.playingData, 31);


		// Sizing and listeners come after all views are found, and the title text is set before
		// sizing.
		applyLayoutSizes();
		registerTouchListeners();
		applyTextStyles();


	}


	public void applyScaledSize(int width, int height)
	{
		// Copies width and height from the two-element array that scaleDimensions returns.
		scaledSize = screenScaler.scaleDimensions(width, height);

		this.width = scaledSize[0];
		this.height = scaledSize[1];
	}


}
