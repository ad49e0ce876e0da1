/*
 * Shows a winners screen with two tabs: tab 1 reads the "week" entry and tab 2 the "month" entry
 * of JSON passed in the launching intent. onCreate sizes and styles the views, builds the list
 * adapter and registers the static pendingTask listener with the shared CommonData instance. It
 * then picks a tab from the data's type. Taps on the close button or its background go through
 * onTouch, and tab clicks go through onClick; both post one task on handler, cancelling any
 * earlier one. finish unregisters the listener and clears the handler, and CommonData.lastTime
 * throttles input across screens to one action per 800 ms.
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
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvinor.rummygamesunnyleone.R;
import com.ixvinor.rummygamesunnyleone.game_utils.CommonData;
import com.ixvinor.rummygamesunnyleone.game_utils.DownloadImageHelper;
import com.ixvinor.rummygamesunnyleone.game_utils.LocalizedStrings;
import com.ixvinor.rummygamesunnyleone.game_utils.Logger;

import app.adapter.ArtWinnerAdapter;
import app.api.EventTracker;

import org.json.JSONArray;
import org.json.JSONObject;

public class ArtifactItemWinner extends Activity implements View.OnTouchListener, View.OnClickListener {
	Button closeButton;
	ImageView closeBackground;
	Button tab2Button;
	Button tab1Button;
	private CommonData screenScaler;
	private TextView noDataText;
	private TextView titleText;
	private ImageView winnerItemImage;
	private ConstraintLayout tabHolder;
	private ConstraintLayout tab1Part1Layout;
	private ConstraintLayout tab1Part2Layout;
	private ImageView tab1Divider;
	private ConstraintLayout tab1Layout;
	private RecyclerView winnersList;
	/**
	 * Current tab's winner entries; starts empty and is replaced by selectTab with the chosen
	 * tab's "winners" array.
	 */
	private JSONArray winners;
	private Context context;
	/**
	 * Nested "data" object from the intent; while it is still empty, selectTab's week/month lookup
	 * throws and is only logged.
	 */
	private JSONObject winnerData = new JSONObject();
	/**
	 * View bounds recorded on ACTION_DOWN, in the parent's coordinates, used to test where the
	 * finger is lifted.
	 */
	private Rect touchBounds;
	private ArtWinnerAdapter winnersAdapter;
	private byte selectedTab = 1;
	/**
	 * Output of applyScaledSize, read by the caller right after each call and overwritten by the
	 * next.
	 */
	private int width, height;
	int[] scaledSize = new int[2];

	/**
	 * Static listener: created in initTask, added to screenScaler in onCreate and onResume,
	 * removed and set to null in finish.
	 */
	public static EventTracker pendingTask;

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


	public void finish() {
		super.finish();

		try
		{
			screenScaler.dismissDialogsFor(context);
			// Unregisters the static listener and nulls it, then cancels any click task still
			// queued on handler.
			screenScaler.removeListener(pendingTask);
			pendingTask = null;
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
		// Registers the listener again on each resume and restamps lastTime, so input in the first
		// 800 ms after returning is ignored.
		screenScaler.addListener(pendingTask, context);
		CommonData.lastTime = SystemClock.elapsedRealtime();
	}

	public void onBackPressed() {
		super.onBackPressed();
	}

	private Handler handler;

	@Override
	public void onClick(final View v) {
		// Clicks within 800 ms of the last accepted touch are dropped; this click path does not
		// update lastTime itself.
		if (SystemClock.elapsedRealtime() - CommonData.lastTime <= 800)
		{
			return;
		}
		try {
			if (handler == null) {
				handler = new Handler();
			}
			// Cancels a tab task still waiting, so only the latest click runs; Handler() binds to
			// this thread's looper, the main one for view callbacks.
			handler.removeCallbacksAndMessages(null);
			handler.post(new WinnerTouchRunnable(this, v));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		CommonData.setFullScreen(this);
		setContentView(R.layout.artifact_item_winner_screen);

		// Order matters: bindViews needs context and screenScaler from initHelpers, and selectTab
		// below needs the adapter that bindViews creates.
		initHelpers();

		bindViews();

		initTask();
		screenScaler.addListener(pendingTask, context);


		try {
			Intent intent = getIntent();
			// Runs only when both extras are present; the "data" string is parsed and its nested
			// "data" object kept. A type of "event", in any letter case, opens tab 2 (month); any
			// other type opens tab 1 (week).
			if (intent.hasExtra("en") && intent.hasExtra("data")) {
				this.winnerData = new JSONObject(intent.getStringExtra("data")).getJSONObject("data");
				if (winnerData.getString("type").equalsIgnoreCase("event")) {
					selectTab(2);
				} else {
					selectTab(1);
				}
			}
		} catch (Exception ex) {
			Logger.logException("ArtifactItemWinner", "onCreate", ex);
		}
	}

	public boolean onTouch(View v, MotionEvent event) {
		// Returning false inside the 800 ms window declines the touch; when that happens on
		// ACTION_DOWN, the view gets no later events of that gesture.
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
			// Converts the lift point to parent coordinates. For a view from left 100 to right 200
			// and top 50 to bottom 100, a lift at x 30, y 20 gives (130, 70), which is inside, so
			// the task is posted; at x -10 it gives 90, which is outside, so nothing is posted.
			if (touchBounds != null && touchBounds.contains(v.getLeft() + (int) event.getX(), v.getTop() + (int) event.getY())) {
				try {
					if (handler == null) {
						handler = new Handler();
					}
					handler.removeCallbacksAndMessages(null);
					handler.post(new ArtifactCloseTask(this, v));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		// Consuming every accepted event keeps ACTION_UP coming to this listener.
		return true;
	}

	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// Reapplies the hidden system UI on every focus change.
		CommonData.hideSystemUi(this);
	}

	private void initHelpers() {
		context = this;
		this.screenScaler = CommonData.getInstance(this.context);
	}

	private void initTask() {
		pendingTask = new ArtifactEventListener(this);
	}

	private void applyLayoutSizes() {
		ViewGroup.MarginLayoutParams params = null;
		// Close button is 70 by 70 scaled; its transparent background is 30 scaled units larger
		// each way and also takes touches, enlarging the tappable area.
		applyScaledSize(70,70);
		params = (ConstraintLayout.LayoutParams) this.closeButton.getLayoutParams();
		params.width = width;
		params.height = height;
		params = (ConstraintLayout.LayoutParams) this.closeBackground.getLayoutParams();
		params.width = width + screenScaler.scaleByWidth(30);
		params.height = height + screenScaler.scaleByHeight(30);


		params = (ConstraintLayout.LayoutParams) tab1Part1Layout.getLayoutParams();
		params.width = screenScaler.scaleByWidth(690);
		applyScaledSize(236,112);
		params = (ConstraintLayout.LayoutParams)tab1Divider.getLayoutParams();
		params.width = screenScaler.scaleByWidth(5);
		// Gift image takes the scaled 484 by 480 size.
		applyScaledSize(484,480);
		params = (ConstraintLayout.LayoutParams) winnerItemImage.getLayoutParams();
		params.width = width;
		params.height = height;


		ViewGroup.MarginLayoutParams params2 = (ConstraintLayout.LayoutParams) tabHolder.getLayoutParams();
		params2.height = screenScaler.scaleByWidth(100);
		int padding = screenScaler.scaleByWidth(6);
		tabHolder.setPadding(padding,padding,padding,padding);
		padding = screenScaler.scaleByWidth(100);
		// height now holds the tab button height, scaled by screen width like the holder's 100 and
		// the tabs' side margins.
		height = screenScaler.scaleByWidth(80);
		params2 = (ConstraintLayout.LayoutParams) tab1Button.getLayoutParams();
		params2.height = height;
		params2.leftMargin = padding;

		params2 = (ConstraintLayout.LayoutParams) tab2Button.getLayoutParams();
		params2.height = height;
		params2.rightMargin = padding;

	}

	private void applyTextStyles() {

		// Both tabs get the same bottom padding of 10 scaled units.
		int padding = screenScaler.scaleByWidth(10);
		screenScaler.applyButtonStyle(tab1Button,18);
		tab1Button.setPadding(0,0,0,padding);
		screenScaler.applyTextStyle(noDataText,22);
		screenScaler.applyButtonStyle(tab2Button,18);
		tab2Button.setPadding(0,0,0,padding);
		screenScaler.applyTextStyleWithWeight(titleText, 35,3);
		CommonData.applyGradient(titleText,  getResources().getColor(R.color.gradient_1), getResources().getColor(R.color.gradient_2));



		applyTabLabels();
	}

	private void registerTouchListeners() {
		this.closeButton.setOnTouchListener(this);
		this.closeBackground.setOnTouchListener(this);
		this.tab1Button.setOnClickListener(this);
		this.tab2Button.setOnClickListener(this);
	}

	private void applyTabLabels() {
		// Label indices 37 and 38 match the titles selectTab sets, so the title repeats the
		// selected tab's label.
		LocalizedStrings.setButtonText(tab1Button, LocalizedStrings.artifactData, 37);
		LocalizedStrings.setButtonText(tab2Button, LocalizedStrings.artifactData, 38);
		LocalizedStrings.setTextViewText(noDataText, LocalizedStrings.artifactData, 31 );
	}

	final void selectTab(int selectedTab) {
		try {

			// Both tabs are first reset to enabled with the default look; the chosen one is then
			// disabled, so clicking the tab already shown does nothing.
			tab1Button.setEnabled(true);
			tab2Button.setEnabled(true);
			tab1Button.setTextColor(getResources().getColor(R.color.font_color_2));
			tab2Button.setTextColor(getResources().getColor(R.color.font_color_2));
			tab1Button.setBackgroundResource(R.drawable.art_tab_selector);
			tab2Button.setBackgroundResource(R.drawable.art_tab_selector);
			// Stays empty for a tab other than 1 or 2, so the "giftImage" read below throws
			// JSONException and only the log runs.
			JSONObject selectedWinnerType = new JSONObject();
			if (selectedTab == 1) {
				tab1Button.setEnabled(false);
				tab1Button.setBackgroundResource(R.drawable.btn_art_tab_select);
				tab1Button.setTextColor(getResources().getColor(R.color.black));
				titleText.setText(LocalizedStrings.getText(LocalizedStrings.artifactData,  37));
				selectedWinnerType = winnerData.getJSONObject("week");

			} else if (selectedTab == 2) {
				tab2Button.setEnabled(false);
				tab2Button.setBackgroundResource(R.drawable.btn_art_tab_select);
				tab2Button.setTextColor(getResources().getColor(R.color.black));
				titleText.setText(LocalizedStrings.getText(LocalizedStrings.artifactData, 38));
				selectedWinnerType = winnerData.getJSONObject("month");

			}




			// The "giftImage" value goes through getFullUrl before being loaded into
			// winnerItemImage.
			DownloadImageHelper.displayImageWithDelay(screenScaler.getFullUrl(selectedWinnerType.getString("giftImage")), winnerItemImage, 0,0,  null);
			winners = selectedWinnerType.getJSONArray("winners");
			// An empty array shows the no-data text instead of the list; the adapter then keeps
			// its previous items.
			if (winners.length() > 0) {
				noDataText.setVisibility(View.GONE);
				winnersList.setVisibility(View.VISIBLE);
				winnersAdapter.setItems(winners);
				winnersAdapter.notifyDataSetChanged();
			} else {
				noDataText.setVisibility(View.VISIBLE);
				winnersList.setVisibility(View.GONE);
			}
		} catch (Exception ex) {
			Logger.logException("ArtifactItemWinner", "selectTab", ex);
		}
	}


	private void bindViews() {
		winnersList = (RecyclerView) findViewById(R.id.lstWinners);

		tab1Layout = (ConstraintLayout) findViewById(R.id.clTab1);
		tab1Divider = (ImageView) findViewById(R.id.ivTab1Divider);
		tab1Part2Layout = (ConstraintLayout) findViewById(R.id.clTab1Part2);
		tab1Part1Layout = (ConstraintLayout) findViewById(R.id.clTab1Part1);
		winnerItemImage = (ImageView) findViewById(R.id.ivWinnerItem);
		titleText = (TextView) findViewById(R.id.tvTitle);
		tabHolder = (ConstraintLayout) findViewById(R.id.clTabHolder);
		closeButton = (Button) findViewById(R.id.btnClose);
		this.closeBackground = (ImageView) findViewById(R.id.ivCloseBackTransparent);
		tab2Button = (Button) findViewById(R.id.btnTab2);
		tab1Button = (Button) findViewById(R.id.btnTab1);
		noDataText = (TextView) findViewById(R.id.tvNoData);
		// Styling and sizing run once all views are found; the adapter starts with an empty array
		// that selectTab fills later.
		applyTextStyles();
		applyLayoutSizes();
		registerTouchListeners();
		LinearLayoutManager lay = new LinearLayoutManager(context);
		winnersList.setLayoutManager(lay);
		winners = new JSONArray();

		winnersAdapter = new ArtWinnerAdapter(context, winners);

		winnersList.setAdapter(winnersAdapter);
	}


	public void applyScaledSize(int width, int height)
	{
		// scaleDimensions returns a two-element array, width first, from which the width and
		// height fields are copied.
		scaledSize = this.screenScaler.scaleDimensions(width, height);

		this.width = this.scaledSize[0];
		this.height = this.scaledSize[1];
	}


}
