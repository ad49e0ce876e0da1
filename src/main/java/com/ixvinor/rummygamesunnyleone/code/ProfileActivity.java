/*
 * Runs the player profile screen: it binds and scales the layout's views, fills five stat columns,
 * and sends every touch on its buttons through onTouch, which debounces presses and posts a
 * ProfileClickTask on a Handler. Events reach the screen through the static profileManager, a
 * ProfileEventListener registered with the CommonData instance in onCreate and onResume and
 * removed in finish. Changing the picture follows a fixed chain: checkPermissions shows a dialog
 * or calls openCamera, onRequestPermissionsResult reacts to the user's answer, and
 * onActivityResult starts an UploadTask once the camera returns RESULT_OK. The static
 * CommonData.lastTime serves as the touch-debounce clock.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.ixvinor.rummygamesunnyleone.R;
import com.ixvinor.rummygamesunnyleone.game_utils.CommonData;
import com.ixvinor.rummygamesunnyleone.game_utils.LocalizedStrings;
import com.ixvinor.rummygamesunnyleone.game_utils.Logger;
import com.ixvinor.rummygamesunnyleone.game_utils.NumberFormatUtils;
import com.ixvinor.rummygamesunnyleone.game_utils.PrefData;
import com.ixvinor.rummygamesunnyleone.game_utils.TrackingHelper;

import app.api.EventTracker;
import app.dialog.AvatarDialog;
import lib.game.app.tasks.UploadTask;

import java.io.File;

public class ProfileActivity extends Activity implements View.OnTouchListener {
	/**
	 * Static, so code outside this instance can reach the listener. It is created in
	 * initProfileManager and set back to null in finish, so any reader must check for null.
	 */
	public static EventTracker profileManager;

	Button closeButton;
	ImageView closeBackground;
	ConstraintLayout coinButton;
	private ImageView coinRightIcon;
	private TextView coinText;
	private ImageView coinIcon;
	ConstraintLayout editFriendButton;
	TextView editFriendText;
	private ImageView editFriendIcon;
	ConstraintLayout shareButton;
	private TextView shareText;
	private ImageView shareIcon;
	private ImageView buttonDivider;
	ConstraintLayout chipsButton;
	private ImageView chipsRightIcon;
	private TextView chipsText;
	private ImageView chipsIcon;
	ConstraintLayout giftButton;
	private TextView giftText;
	private ImageView giftIcon;
	ConstraintLayout blockButton;
	TextView blockText;
	private ImageView blockIcon;
	TextView proId;
	EditText nameEdit;
	TextView nameText;
	TextView userTag;
	private Guideline shieldGuideline;
	ImageView userImage;
	private ImageView userBack;
	private ImageView userBackGlow;
	private ImageView profileBg;
	String friendId;
	String friendName;
	String userId;
	ImageView editNameTransparent;
	Button editNameButton;
	ImageView cameraIcon;
	/**
	 * Five columns filled in bindViews. The length must match statLabels and the five strings
	 * populateStats writes, or those loops index past an end.
	 */
	StatView[] statViews = new StatView[5];
	/**
	 * English titles used at creation. populateStats replaces them with localized text.
	 */
	final String[] statLabels = new String[]{"Total Game", "Total Won",
			"Most Chips Won", "Win / Loss", "Friends"};

	CommonData uiScaler;
	Context context;

	private ConstraintLayout profileHolder;
	private LinearLayout bottomLayout;
	/**
	 * Bounds of the pressed view in its parent's coordinates. They are recorded on ACTION_DOWN and
	 * checked on ACTION_UP.
	 */
	private Rect touchBounds;

	/**
	 * Created lazily on the first accepted tap. finish clears and nulls it, so a queued click task
	 * cannot run after closing.
	 */
	private Handler handler;
	AvatarDialog avatarDialog;
	private int viewWidth;
	private int viewHeight;
	private File imageFile;
	/**
	 * These codes are final ints with constant initializers. That makes them compile-time
	 * constants, so they can serve as case labels in onActivityResult.
	 */
	private final int permissionRequestCode = 1;
	private final int cameraRequestCode = 2;
	private TrackingHelper.TrackingData permissionEvent = null;
	TrackingHelper.TrackingData pendingEvent = null, tempEvent = null;
	private TrackingHelper.TrackingData grantedEvent = null, deniedEvent = null;

	/**
	 * Elapsed-realtime stamp of the last permission prompt. It stays 0 until checkPermissions
	 * first prompts, so the first reported interval counts from device boot.
	 */
	long lastPermissionTime = 0;

	public final int settingsRequestCode = 2;
	public final int uploadRequestCode = 3;
	/**
	 * initImageFile uses this same name both on external storage and in the internal files
	 * directory.
	 */
	public final String profileImageFileName = "myPro.jpg";


	@Override
	public void finish() {
		// super.finish runs first, then the cleanup. The catch keeps a failure in any cleanup step
		// from escaping finish.
		super.finish();
		try {
			overridePendingTransition(R.anim.none,
					R.anim.zoom_out);
			uiScaler.dismissDialogsFor(context);
			// The listener is unregistered before the field is nulled, so the same object that was
			// added is the one removed.
			uiScaler.removeListener(profileManager);
			profileManager = null;
			Handler disposeHandler = new Handler();
			// ProfileCloseTask runs 100 ms later on a fresh Handler, independent of the handler
			// field that is cleared just below.
			disposeHandler.postDelayed(new ProfileCloseTask(ProfileActivity.this), 100);
			trackEvent("close", "");
			// Drops any queued ProfileClickTask, so a tap released just before closing does not
			// act on a finished screen.
			if (handler != null)
				handler.removeCallbacksAndMessages(null);
			handler = null;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * @param requestCode code the activity was started with
	 * @param resultCode  result returned by the started activity
	 * @param data        intent data returned by the started activity
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Logger.logError("ProfileActivity", "OnActivityResult Called");

		// cameraRequestCode and uploadRequestCode start an upload. Results that arrive with other
		// request codes fall through the switch unhandled.
		if (resultCode == RESULT_OK) {

			switch (requestCode) {
				case cameraRequestCode:
				case uploadRequestCode:
					// UploadTask receives this activity and the listener currently held in
					// profileManager.
					new UploadTask(this, profileManager, "").execute();
					break;
			}
		} else {
			Logger.logError("ProfileActivity", "Somethings went wrong..........!");
		}
	}

	@Override
	public void onBackPressed() {
		// The base implementation finishes the activity, which runs the finish override above and
		// its cleanup.
		super.onBackPressed();
	}

	/**
	 * called when this Activity first start and this method responsible to initialize manually draw controllers
	 *
	 * @param savedInstanceState save data of activity when use after resume state
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		CommonData.setFullScreen(this);
		setContentView(R.layout.profile_screen);
		overridePendingTransition(R.anim.zoom_in, R.anim.none);
		// Order matters here. uiScaler must exist before bindViews, because applySizes, applyFonts
		// and each StatView use it. profileManager must exist before it is registered or sent the
		// intent's event.
		initHelpers();
		bindViews();
		initProfileManager();
		uiScaler.addListener(profileManager, context);
		Intent data = getIntent();
		// An intent may carry an event name under "en" and its payload under "data". Both extras
		// are required, and the pair is forwarded to the listener during creation.
		if (data.hasExtra("en") && data.hasExtra("data")) {
			profileManager.onEvent(data.getStringExtra("en"), data.getStringExtra("data"));
		}
		// The gift button is active only while Playing.eventTracker exists and the intent carries no
		// true "standUp" extra. Otherwise it is dimmed to 0.6 and ignores touches. setListeners
		// never registers it.
		if (Playing.eventTracker != null
				&& (!data.hasExtra("standUp") || data.getBooleanExtra("standUp", false) == false)) {
			giftButton.setOnTouchListener(this);
			giftButton.setAlpha(1.0f);
		} else {
			giftButton.setOnTouchListener(null);
			giftButton.setAlpha(0.6f);
		}
		// imageFile is needed only later, by openCamera.
		initImageFile();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		try {
			// The root view is passed to CommonData.runAsync. Any exception is printed and
			// swallowed, so destruction continues.
			CommonData.runAsync(getWindow().getDecorView().getRootView());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Handles the answer to the storage permission request; opens the camera once a
	 * permission is granted, otherwise asks again or opens the app settings.
	 *
	 * @param requestCode  code the permissions were requested with
	 * @param permissions  names of the requested permissions
	 * @param grantResults results corresponding to the permissions
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		Logger.logError("ProfileActivity", "onRequestPermissionsResult call");

		boolean cameraOpen = false;
		// Only answers to permissionRequestCode are handled. An empty grantResults, which the
		// system delivers for an interrupted request, does nothing.
		if (requestCode == permissionRequestCode) {

			if (grantResults.length > 0) {
				Logger.logError("ProfileActivity", " grantResults.length > 0 " + grantResults.length);
				boolean isSettingOpen = false;
				// Each result is handled on its own, so a mixed answer can do both things. For
				// [GRANTED, DENIED], the first entry opens the camera and the second opens
				// settings or asks again.
				for (int i = 0; i < grantResults.length; i++) {
					if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
						deniedEvent = new TrackingHelper.TrackingData();
						deniedEvent.setLabel("access_phone_call");
						deniedEvent.setOption("try_again_popup");

						// A false shouldShowRequestPermissionRationale after a denial is taken as
						// a permanent denial, so the app's settings page opens instead of asking
						// again. Only permissions[0] is checked, whichever entry was denied.
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
								&& !ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[0])) {
							Logger.logError("ProfileActivity", "Permanently denied.....!");
							// isSettingOpen stops a second denial in the same answer from opening
							// settings twice.
							if (!isSettingOpen) {
								Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:com.ixvinor.rummygamesunnyleone"));
								startActivityForResult(intent, settingsRequestCode);
								isSettingOpen = true;
							}
						} else {
							Logger.logError("ProfileActivity", "permissions isn't granted ask again");
							// Asking again goes back through checkPermissions, which shows the
							// permission dialog again.
							checkPermissions();
						}
					} else {
						Logger.logError("ProfileActivity", "Granted");
						grantedEvent = new TrackingHelper.TrackingData();
						grantedEvent.setLabel("access_phone_call");
						grantedEvent.setAction("yes");
						// Seconds since the prompt, by integer division: 4500 ms gives "4".
						grantedEvent.setValue("" + (SystemClock.elapsedRealtime() - lastPermissionTime) / 1000);
						// cameraOpen keeps two granted entries from starting the camera twice.
						if (!cameraOpen) {
							openCamera();
							cameraOpen = true;
						}
					}
				}
			}
		}
	}

	/**
	 * Resets the touch delay and registers the profile listener again.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		// Pushes the debounce clock 100 ms into the future. onTouch rejects touches while now
		// minus lastTime is at most 800, so taps are ignored for about 900 ms after resuming.
		CommonData.lastTime = SystemClock.elapsedRealtime() + 100;
		// This repeats the registration from onCreate, so the listener is added again on every
		// resume.
		uiScaler.addListener(profileManager, context);
	}

	/**
	 * Triggered when a touch screen event occurs
	 *
	 * @param view  element on which its occurred
	 * @param event type of event occurred
	 */
	@Override
	public boolean onTouch(View view, MotionEvent event) {
		// Touches within 800 ms of the last accepted release are not consumed, and no bounds are
		// recorded for them.
		if (SystemClock.elapsedRealtime() - CommonData.lastTime <= 800)
			return false;

		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			uiScaler.animateButtonPress(view);
			// Stored in the parent's coordinates, the same space as getLeft and getTop.
			touchBounds = new Rect(view.getLeft(), view.getTop(),
					view.getRight(), view.getBottom());
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			uiScaler.animateTouchUp(view);
			// Every release restarts the debounce window, even one that ends outside the view.
			CommonData.lastTime = SystemClock.elapsedRealtime();
			CommonData.managerHelper.playBtnClick();
			// Event coordinates are relative to the view, so adding its left and top moves them
			// into the bounds' space. Example: a view spanning 100 to 300 across and 50 to 150
			// down, released at x 250, y 60, gives (350, 110). That point is outside, since 350 is
			// past 300, so no click follows.
			if (touchBounds != null
					&& touchBounds.contains(view.getLeft() + (int) event.getX(),
					view.getTop() + (int) event.getY())) {

				try {
					if (handler == null)
						handler = new Handler();
					// Only the latest click task stays queued.
					handler.removeCallbacksAndMessages(null);
					handler.post(new ProfileClickTask(ProfileActivity.this, view));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		// Every other action, such as MOVE, is consumed, so the view keeps receiving the gesture
		// up to ACTION_UP.
		return true;
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// System bars are hidden again on every focus change, including after a dialog closes.
		CommonData.hideSystemUi(this);
	}

	/**
	 * Initialize instance of helper classes
	 */
	private void initHelpers() {
		context = this;
		// The CommonData instance is the scaler used for every size, font and dialog on this
		// screen.
		uiScaler = CommonData.getInstance(context);
	}

	/**
	 * Creates the listener that receives the profile events.
	 */
	private void initProfileManager() {
		profileManager = new ProfileEventListener(this);
	}

	private void openCamera() {
		// The capture intent writes the photo into imageFile through EXTRA_OUTPUT.
		Intent i = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		try {
			Uri fileUri = null;
			// When external storage is not mounted, fileUri stays null and the camera starts
			// without a target file.
			if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
				if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N)
					fileUri = Uri.fromFile(imageFile);
				else
					fileUri = FileProvider.getUriForFile(this, "com.ixvinor.rummygamesunnyleone.fileprovider", imageFile);
			}
			i.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
			i.putExtra("return-data", true);
			// The result returns to onActivityResult under cameraRequestCode.
			startActivityForResult(i, cameraRequestCode);
		} catch (ActivityNotFoundException e) {
			e.printStackTrace();
		}

	}

	/**
	 * all drown sizes are manage here in this method according to screen sizes
	 */
	private void applySizes() {
		// Each calculateSize call sets viewWidth and viewHeight, and every following view reuses
		// them until the next call. For example, the four action buttons all get the scaled 260 x
		// 96. The LayoutParams objects are changed in place without setLayoutParams; this runs
		// from onCreate, before the first layout pass reads them.
		ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) profileHolder.getLayoutParams();
		params.height = uiScaler.scaleByWidth(660);

		calculateSize(940, 512);
		params = (ConstraintLayout.LayoutParams) profileBg.getLayoutParams();
		params.width = viewWidth;
		params.height = viewHeight;

		calculateSize(420, 420);
		params = (ConstraintLayout.LayoutParams) userBackGlow.getLayoutParams();
		params.width = viewWidth;
		params.height = viewHeight;

		calculateSize(210, 216);
		params = (ConstraintLayout.LayoutParams) userBack.getLayoutParams();
		params.width = viewWidth;
		params.height = viewHeight;

		calculateSize(175, 175);
		params = (ConstraintLayout.LayoutParams) userImage.getLayoutParams();
		params.width = viewWidth;
		params.height = viewHeight;

		calculateSize(120, 130);
		params = (ConstraintLayout.LayoutParams) userTag.getLayoutParams();
		params.width = viewWidth;
		params.height = viewHeight;

		int viewPad = uiScaler.scaleByWidth(6);
		// Only the left side of the tag is padded.
		userTag.setPadding(viewPad, 0, 0, 0);

		viewPad = uiScaler.scaleByWidth(10);
		View buttonHolder = findViewById(R.id.clProButton);
		params = (ConstraintLayout.LayoutParams) buttonHolder.getLayoutParams();
		params.height = uiScaler.scaleByWidth(200);
		params.setMargins(viewPad, 0, viewPad, 0);

		calculateSize(260, 96);
		params = (ConstraintLayout.LayoutParams) blockButton.getLayoutParams();
		params.width = viewWidth;
		params.height = viewHeight;

		params = (ConstraintLayout.LayoutParams) giftButton.getLayoutParams();
		params.width = viewWidth;
		params.height = viewHeight;

		params = (ConstraintLayout.LayoutParams) shareButton.getLayoutParams();
		params.width = viewWidth;
		params.height = viewHeight;

		params = (ConstraintLayout.LayoutParams) editFriendButton.getLayoutParams();
		params.width = viewWidth;
		params.height = viewHeight;

		calculateSize(250, 66);
		params = (ConstraintLayout.LayoutParams) chipsButton.getLayoutParams();
		params.width = viewWidth;
		params.height = viewHeight;

		params = (ConstraintLayout.LayoutParams) coinButton.getLayoutParams();
		params.width = viewWidth;
		params.height = viewHeight;

		calculateSize(44, 44);
		params = (ConstraintLayout.LayoutParams) blockIcon.getLayoutParams();
		params.width = viewWidth;
		params.height = viewHeight;

		params = (ConstraintLayout.LayoutParams) giftIcon.getLayoutParams();
		params.width = viewWidth;
		params.height = viewHeight;

		params = (ConstraintLayout.LayoutParams) shareIcon.getLayoutParams();
		params.width = viewWidth;
		params.height = viewHeight;

		params = (ConstraintLayout.LayoutParams) editFriendIcon.getLayoutParams();
		params.width = viewWidth;
		params.height = viewHeight;

		calculateSize(40, 40);
		params = (ConstraintLayout.LayoutParams) chipsIcon.getLayoutParams();
		params.width = viewWidth;
		params.height = viewHeight;

		calculateSize(45, 45);
		params = (ConstraintLayout.LayoutParams) coinIcon.getLayoutParams();
		params.width = viewWidth;
		params.height = viewHeight;

		calculateSize(58, 58);
		params = (ConstraintLayout.LayoutParams) chipsRightIcon.getLayoutParams();
		params.width = viewWidth;
		params.height = viewHeight;

		params = (ConstraintLayout.LayoutParams) coinRightIcon.getLayoutParams();
		params.width = viewWidth;
		params.height = viewHeight;

		viewPad = uiScaler.scaleByWidth(10);
		params = (ConstraintLayout.LayoutParams) blockIcon.getLayoutParams();
		params.leftMargin = viewPad;

		params = (ConstraintLayout.LayoutParams) giftText.getLayoutParams();
		params.leftMargin = viewPad;

		params = (ConstraintLayout.LayoutParams) shareText.getLayoutParams();
		params.leftMargin = viewPad;

		params = (ConstraintLayout.LayoutParams) bottomLayout.getLayoutParams();
		params.height = uiScaler.scaleByWidth(110);
		params.leftMargin = uiScaler.scaleByWidth(2);
		params.rightMargin = uiScaler.scaleByWidth(10);

		calculateSize(60, 56);
		ConstraintLayout.LayoutParams params3 = (ConstraintLayout.LayoutParams) closeButton
				.getLayoutParams();
		params3.width = viewWidth;
		params3.height = viewHeight;

		params = (ConstraintLayout.LayoutParams) closeBackground
				.getLayoutParams();
		// The transparent backing is 30 scaled units wider and taller than the close button. It
		// widens the touch target, and onTouch handles it too.
		params.width = viewWidth + uiScaler.scaleByWidth(30);
		params.height = viewHeight + uiScaler.scaleByHeight(30);

		calculateSize(50, 50);
		params = (ConstraintLayout.LayoutParams) editNameButton.getLayoutParams();
		params.width = viewWidth;
		params.height = viewHeight;
		params.leftMargin = uiScaler.scaleByWidth(20);

		viewPad = uiScaler.scaleByWidth(40);
		params = (ConstraintLayout.LayoutParams) editNameTransparent.getLayoutParams();
		// The transparent edit target is 40 scaled units larger than the edit button in each
		// direction.
		params.width = viewWidth + viewPad;
		params.height = viewHeight + viewPad;

		params = (ConstraintLayout.LayoutParams) nameEdit.getLayoutParams();
		params.height = uiScaler.scaleByWidth(50);

		calculateSize(70, 65);
		params = (ConstraintLayout.LayoutParams) cameraIcon.getLayoutParams();
		params.width = viewWidth;
		params.height = viewHeight;
		// Shifts the camera icon left by 20 scaled units without changing its layout size.
		cameraIcon.setTranslationX(uiScaler.scaleByWidth(-20));
	}

	private void initImageFile() {
		// The location is chosen once, in onCreate, from the storage state at that moment.
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()))
			imageFile = new File(Environment.getExternalStorageDirectory(), profileImageFileName);
		else
			imageFile = new File(getFilesDir(), profileImageFileName);
	}

	/**
	 * all font are sets in this method according to device physical sizes
	 */
	private void applyFonts() {

		// The second argument is the size passed to applyTextStyle. The name gets the largest, 22.
		uiScaler.applyTextStyle(userTag, 18);
		uiScaler.applyTextStyle(nameEdit, 18);
		uiScaler.applyTextStyle(nameText, 22);
		uiScaler.applyTextStyle(proId, 20);
		uiScaler.applyTextStyle(blockText, 17);
		uiScaler.applyTextStyle(giftText, 17);
		uiScaler.applyTextStyle(chipsText, 17);
		uiScaler.applyTextStyle(shareText, 17);
		uiScaler.applyTextStyle(editFriendText, 17);
		uiScaler.applyTextStyle(coinText, 17);
	}

	/**
	 * Registers this activity as touch listener of the clickable views.
	 */
	@SuppressLint("ClickableViewAccessibility")
	private void setListeners() {
		// closeButton and closeBackground share onTouch, which posts the click task for whichever
		// view was touched. The gift button is set up in onCreate, and blockButton is not
		// registered here.
		closeButton.setOnTouchListener(this);
		closeBackground.setOnTouchListener(this);

		chipsButton.setOnTouchListener(this);
		coinButton.setOnTouchListener(this);
		editFriendButton.setOnTouchListener(this);
		shareButton.setOnTouchListener(this);

		cameraIcon.setOnTouchListener(this);
		editNameButton.setOnTouchListener(this);
		editNameTransparent.setOnTouchListener(this);
	}

	/**
	 * Applies the localized texts to the gift and share buttons and to the stat titles.
	 */
	final void populateStats() {
		// Indexes 2 and 3 of profileData label the buttons, and 4 to 8 become the stat titles.
		// confStr[i] goes to statViews[i], so index 4 titles the first column.
		LocalizedStrings.setTextViewText(giftText, LocalizedStrings.profileData, 2);
		LocalizedStrings.setTextViewText(shareText, LocalizedStrings.profileData, 3);
		String[] confStr = new String[]{LocalizedStrings.getText(LocalizedStrings.profileData, 4), LocalizedStrings.getText(LocalizedStrings.profileData, 5), LocalizedStrings.getText(LocalizedStrings.profileData, 6), LocalizedStrings.getText(LocalizedStrings.profileData, 7), LocalizedStrings.getText(LocalizedStrings.profileData, 8)};
		// The loop runs over confStr's five entries while indexing statViews, so both must keep
		// the same length.
		for (int i = 0; i < confStr.length; i++) {
			statViews[i].titleText.setText(confStr[i]);
		}
	}

	/**
	 * This method is responsible for starting players name change .
	 */
	final void startNameEdit() {
		ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) nameText.getLayoutParams();
		// The label is widened from 200 to 250 scaled units while editing; endNameEdit restores
		// it.
		params.width = uiScaler.scaleByWidth(250);
		nameText.setLayoutParams(params);
		// The editor starts with the name currently shown.
		nameEdit.setText(nameText.getText().toString());
		nameEdit.setVisibility(View.VISIBLE);
		nameText.setVisibility(View.INVISIBLE);
		// The button switches to the accept image, and endNameEdit switches it back.
		editNameButton.setBackgroundResource(R.drawable.btn_edit_accept);
	}


	/**
	 * When the user has successfully change the name using the above method this one will finish the name edit facility to the user for changing.
	 */
	final void endNameEdit() {
		ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) nameText.getLayoutParams();
		params.width = uiScaler.scaleByWidth(200);
		nameText.setLayoutParams(params);
		// Only the views are swapped back; the edited text is not copied to nameText here.
		nameEdit.setVisibility(View.INVISIBLE);
		nameText.setVisibility(View.VISIBLE);
		editNameButton.setBackgroundResource(R.drawable.btn_edit);
	}

	/**
	 * all required triggers, textView's , imageView's are initialize here and provide reference to those variable
	 */
	private void bindViews() {

		profileHolder = findViewById(R.id.clProHolder);

		closeButton = findViewById(R.id.btnClose);
		closeBackground = findViewById(R.id.ivCloseBackTransparent);

		bottomLayout = findViewById(R.id.llProBottom);

		coinButton = findViewById(R.id.btnCoin);
		coinRightIcon = findViewById(R.id.ivCoinRightIcn);
		coinText = findViewById(R.id.tvCoinText);
		coinIcon = findViewById(R.id.ivCoinIcn);

		editFriendButton = findViewById(R.id.btnEditFriend);
		editFriendText = findViewById(R.id.tvEditFriendText);
		editFriendIcon = findViewById(R.id.ivEditFriendIcn);

		shareButton = findViewById(R.id.btnShare);
		shareText = findViewById(R.id.tvShareText);
		shareIcon = findViewById(R.id.ivShareIcn);

		buttonDivider = findViewById(R.id.ivButtonDivider);

		chipsButton = findViewById(R.id.btnChips);
		chipsRightIcon = findViewById(R.id.ivChipsRightIcn);
		chipsText = findViewById(R.id.tvChipsText);
		chipsIcon = findViewById(R.id.ivChipsIcn);

		giftButton = findViewById(R.id.btnGift);
		giftText = findViewById(R.id.tvGiftText);
		giftIcon = findViewById(R.id.ivGiftIcn);

		blockButton = findViewById(R.id.btnBlock);
		blockText = findViewById(R.id.tvBlockText);
		blockIcon = findViewById(R.id.ivBlockIcn);

		proId = findViewById(R.id.tvProId);
		nameEdit = findViewById(R.id.edtProName);
		nameText = findViewById(R.id.tvProName);


		userTag = findViewById(R.id.ivProUserTag);
		shieldGuideline = findViewById(R.id.shieldGuid);

		userImage = findViewById(R.id.ivProUserImg);
		userBack = findViewById(R.id.ivProUserBack);
		userBackGlow = findViewById(R.id.ivProUserBackGlow);
		profileBg = findViewById(R.id.ivProBg);

		editNameTransparent = findViewById(R.id.btnEditNmTrans);
		editNameButton = findViewById(R.id.btnEditNm);
		cameraIcon = findViewById(R.id.ivProCamera);

		// Each StatView goes into bottomLayout with weight 1, so the five columns share its space
		// equally.
		for (int i = 0; i < statViews.length; i++) {
			final StatView statView = new StatView(this);
			statView.setTitle(statLabels[i]);
			statViews[i] = statView;
			bottomLayout.addView(statView);
		}

		// These run after every lookup because they dereference the bound fields.
		applySizes();
		setListeners();
		applyFonts();
	}

	/**
	 * All runtime permission for this activity are check here , if required permission are not granted then it will ask for permission
	 */
	public void checkPermissions() {
		Logger.logError("ProfileActivity", "hasPermissions call");

		boolean allPermissionsGranted = true;
		// Below API 23, permissions are granted at install, so the check is skipped and the camera
		// opens directly.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			String[] requiredArray = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
			for (int i = 0; i < requiredArray.length; i++) {
				// The loop stops at the first missing permission, so only one dialog appears even
				// when both are missing. CallPermissionClickListener receives the full array to
				// request.
				if (ContextCompat.checkSelfPermission(this, requiredArray[i]) != PackageManager.PERMISSION_GRANTED) {
					allPermissionsGranted = false;
					permissionEvent = new TrackingHelper.TrackingData();
					permissionEvent.setLabel("device_id");
					permissionEvent.setOption("trigger");
					// Seconds since the previous prompt. On the first call lastPermissionTime is
					// 0, so this is seconds since boot.
					permissionEvent.setValue("" + (SystemClock.elapsedRealtime() - lastPermissionTime) / 1000);
					lastPermissionTime = SystemClock.elapsedRealtime();
					uiScaler.showDialogWithMessage("Permission", "Please allow permission to change your profile picture!", 1, new CallPermissionClickListener(this, requiredArray));
					break;
				}
			}
		}
		// Still true when both permissions are granted or on an older API.
		if (allPermissionsGranted) {

			openCamera();
		}
	}

	public void calculateSize(int w, int h) {
		// The result lands in the shared scaledSize array and is copied into viewWidth and
		// viewHeight, which applySizes reads right after each call.
		scaledSize = uiScaler.scaleDimensions(w, h);
		viewWidth = scaledSize[0];
		viewHeight = scaledSize[1];
	}

	/**
	 * Shows the chips and coin values; when the profile is not the player's own,
	 * hides the arrows of both buttons and disables them.
	 *
	 * @param value1 : value for Chips
	 * @param value2 : value for Coins
	 */
	void updateStats(long value1, long value2) {
		// formatCompact shortens both values for display.
		chipsText.setText(NumberFormatUtils.formatCompact(value1));
		coinText.setText(NumberFormatUtils.formatCompact(value2));

		// Only the player's own profile keeps the arrows and the chips and coin taps.
		// equalsIgnoreCase(null) returns false, so a null userId is treated as another player's
		// profile.
		if (!PrefData.getSavedUserId().equalsIgnoreCase(userId)) {
			chipsRightIcon.setVisibility(View.INVISIBLE);
			coinRightIcon.setVisibility(View.INVISIBLE);
			chipsButton.setOnTouchListener(null);
			coinButton.setOnTouchListener(null);
		}
	}

	int[] scaledSize = new int[2];

	void trackEvent(String option, String label) {
		// Every event uses the same first three values, "track_primary_data", "screen" and
		// "player_profile". Only option and label vary, for example "close" from finish.
		TrackingHelper.sendTrackEvent("track_primary_data", "screen", "player_profile", option, label, "", "");
	}

	/**
	 * An inner, non-static class, because its constructor uses the activity's uiScaler. Each
	 * instance is one column with a title over a value.
	 */
	class StatView extends LinearLayout {
		public TextView titleText, valueText;

		public StatView(Context context) {
			super(context);
			setOrientation(VERTICAL);
			titleText = new TextView(context);
			titleText.setText("Title");
			titleText.setGravity(Gravity.CENTER);
			titleText.setTextColor(Color.WHITE);
			titleText.setSingleLine();
			uiScaler.applyTextStyle(titleText, 15);
			addView(titleText);

			valueText = new TextView(context);
			// The value starts at "0" and the title at "Title" until they are set.
			valueText.setText("0");
			valueText.setGravity(Gravity.CENTER);
			valueText.setTextColor(getResources().getColor(R.color.title_yellow));
			valueText.setSingleLine();
			uiScaler.applyTextStyle(valueText, 15);
			addView(valueText);
			setGravity(Gravity.CENTER);
			// MATCH_PARENT with weight 1, so each column takes an equal share of bottomLayout.
			LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,
					LayoutParams.MATCH_PARENT);
			params.weight = 1;
			setLayoutParams(params);
		}

		/**
		 * Sets the title label of this stat.
		 *
		 * @param value title text
		 */
		public void setTitle(String value) {
			titleText.setText(value);
		}
	}

}
