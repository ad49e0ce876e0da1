/*
 * Activity that shows a friends list in one of three modes (listType 0, 1 or 2) with two tabs,
 * invite buttons and a send button, and sends table invitations through the shared data helper.
 * onCreate only creates the Facebook callback manager and sets the layout, then posts
 * EditFriendsSetupTask, so the rest of setup runs after onCreate has returned. Touches and clicks
 * are first debounced against the static CommonData.lastTime. They are then posted as tasks
 * (EditFriendsClickTask, FriendActionTask) to one lazily created Handler, which first drops any
 * task still pending. The friends array, listType and selectedTab together decide what
 * showFriendsList and updateEmptyState display. finish detaches the shared static callback and
 * clears the handler.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.CallbackManager;
import com.ixvinor.rummygamesunnyleone.R;
import com.ixvinor.rummygamesunnyleone.game_utils.CommonData;
import com.ixvinor.rummygamesunnyleone.game_utils.LocalizedStrings;
import com.ixvinor.rummygamesunnyleone.game_utils.Logger;
import com.ixvinor.rummygamesunnyleone.game_utils.PrefData;
import com.ixvinor.rummygamesunnyleone.game_utils.TrackingHelper;

import app.adapter.FriendAdapter;
import app.api.EventTracker;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EditFriends extends Activity implements View.OnTouchListener, View.OnClickListener {
    // Our Callback
    public static EventTracker callback;
    Context context;
    CommonData utils;
    /**
     * Holds the last result of utils.scaleDimensions; computeSize copies it into width and height.
     */
    int[] scaledSize = new int[2];
    /**
     * Scratch values that each computeSize call overwrites; read them only right after the call
     * that set them.
     */
    private int width, height;
    Button closeButton;
    ImageView closeBackground;
    RecyclerView rulesList;
    FriendAdapter friendsAdapter;
    private ImageView listBack;
    private TextView titleView;
    private ConstraintLayout background;
    private ConstraintLayout bottomBar;
    ConstraintLayout fbInviteButton, waInviteButton, smsInviteButton;
    private ConstraintLayout tabHolder;
    private ImageView fbIcon, waIcon, smsIcon;
    private TextView fbInviteText, waInviteText, smsInviteText;
    Button sendToAddButton, centerFbButton;
    Button tabButton1, tabButton2;
    /**
     * 1 means the first tab, any other value the second; it is passed to FriendAdapter and read
     * when the empty-list message is chosen.
     */
    int selectedTab = 1;
    private TextView noDataMessage;
    private Handler handler;
    /**
     * Button bounds in parent coordinates, captured on ACTION_DOWN; ACTION_UP posts an action only
     * if the release point falls inside them.
     */
    private Rect touchBounds;
    // Facebook callback manager
    private CallbackManager callbackManager;
    // Mode of the list (0, 1 or 2)
    int listType = 0;
    /**
     * Friend entries given to the adapter; only its length decides between showing the list and
     * showing the empty-state message.
     */
    JSONArray friends = new JSONArray();
    ArrayList<String> selectedIds = new ArrayList<>();

    @Override
    public void finish() {
        // super.finish() runs first; the cleanup after it drops dialogs for this context and
        // unregisters and nulls the static callback. removeCallbacksAndMessages(null) cancels
        // every pending handler task, so no queued action runs on a finishing activity.
        super.finish();
        try {
            // Release the context and the listener
            utils.dismissDialogsFor(context);
            utils.removeListener(callback);
            callback = null;
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
            }
            handler = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Setup the callback activity
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes results to the Facebook callback manager so that the game request dialog opened
        // in shareInviteLink reaches its registered EditFriendsInviteCallback.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onClick(final View view) {
        // Drops clicks within 800 ms of the last recorded tap; e.g. lastTime 10000 and now 10700
        // gives 700 <= 800, so the click is ignored. onClick does not update lastTime itself;
        // onTouch and onResume do.
        if (SystemClock.elapsedRealtime() - CommonData.lastTime <= 800L) {
            // Double tap handler
            return;
        }
        try {
            if (handler == null)
                handler = new Handler();
            // Clears any action still queued, so rapid clicks leave only the latest one pending.
            handler.removeCallbacksAndMessages(null);
            handler.post(new FriendActionTask(this, view));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        callbackManager = CallbackManager.Factory.create();
        CommonData.setFullScreen(this);
        // Set the content view of the activity
        setContentView(R.layout.activity_edit_friends);
        // Posting defers the remaining setup until onCreate has returned.
        new Handler().post(new EditFriendsSetupTask(this));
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
        // utils stays null until the posted setup assigns it, so registration here happens only
        // once it exists.
        if (utils != null) utils.addListener(callback, context);
        // Resetting lastTime means taps in the first 800 ms after resuming are dropped by the
        // debounce.
        CommonData.lastTime = SystemClock.elapsedRealtime();
    }

    @Override
    public boolean onTouch(final View view, MotionEvent motionEvent) {
        // Returning false here leaves the event unconsumed, and no press animation runs.
        if (SystemClock.elapsedRealtime() - CommonData.lastTime <= 800L) {
            // Double tap handler
            return false;
        }
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            // Action down
            utils.animateButtonPress(view);
            // Bounds are kept in the parent's coordinates, which is why ACTION_UP adds getLeft and
            // getTop to the event's view-local x and y.
            touchBounds = new Rect(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
        } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            // Action up
            utils.animateTouchUp(view);
            // Every ACTION_UP starts a new debounce window and plays the click sound, even when
            // the finger is released outside the button.
            CommonData.lastTime = SystemClock.elapsedRealtime();
            CommonData.managerHelper.playBtnClick();
            // E.g. a button with left 100 and width 200: a release at local x 150 checks parent x
            // 250, inside 100..300, so the action is posted; dragging to local x 250 gives 350 and
            // nothing is posted.
            if (touchBounds != null && touchBounds.contains(view.getLeft() + (int) motionEvent.getX(),
                    view.getTop() + (int) motionEvent.getY())) {
                // Inside the motion bounds
                try {
                    if (handler == null)
                        handler = new Handler();
                    handler.removeCallbacksAndMessages(null);
                    handler.post(new EditFriendsClickTask(this, view));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // Every event outside the debounce window is consumed, moves and cancels included.
        return true;
    }

    // Called when the window focus changes
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Init window
        CommonData.init(this);
    }

    // Init our callback
    final void initCallback() {
        // Assign the global callback
        callback = new FriendsEventListener(this);
    }

    /**
     * Updates the layout for listType, then either builds a new FriendAdapter over the whole
     * friends array with the current mode and tab, or falls back to the empty-state message. Set
     * friends, listType and selectedTab before calling this.
     */
    final void showFriendsList() {
        updateLayoutForMode();
        if (friends.length() > 0) {
            friendsAdapter = new FriendAdapter(context, listType, selectedTab, friends);
            rulesList.setAdapter(friendsAdapter);
            rulesList.setVisibility(View.VISIBLE);
            noDataMessage.setVisibility(View.GONE);
            centerFbButton.setVisibility(View.GONE);
        } else {
            updateEmptyState();
        }
    }

    final void updateEmptyState() {
        // When the list is empty, the message is chosen by mode: listType 2 also disables the send
        // button, listType 1 uses one profile string, and any other mode picks by selected tab.
        String noDataTxt = "";
        if (friends.length() > 0) {
            rulesList.setVisibility(View.VISIBLE);
            noDataMessage.setVisibility(View.GONE);
            centerFbButton.setVisibility(View.GONE);
        } else {
            rulesList.setVisibility(View.GONE);
            if (listType == 2) {
                // Disable the send button
                sendToAddButton.setOnTouchListener(null);
                // Nothing in this method re-enables the send button once its listener is removed
                // here.
                sendToAddButton.setBackgroundResource(R.drawable.btn_check_gift_disable);
                // Joins two localized lines with a newline into one message.
                noDataTxt = LocalizedStrings.getText(LocalizedStrings.inviteData, 3) + "\n" +
                        LocalizedStrings.getText(LocalizedStrings.inviteData, 10);
                noDataMessage.setText(noDataTxt);
            } else {
                // Set the new data message
                noDataTxt = LocalizedStrings.getText(LocalizedStrings.inviteData, 3);
                if (listType == 1) {
                    noDataTxt = LocalizedStrings.getText(LocalizedStrings.profileData, 16);
                } else {
                    if (selectedTab == 1) {
                        noDataTxt = LocalizedStrings.getText(LocalizedStrings.inviteData, 3);
                    } else {
                        noDataTxt = LocalizedStrings.getText(LocalizedStrings.profileData, 17);
                    }
                    // The center button stays hidden in both cases
                    if (selectedTab == 1 && Playing.eventTracker == null && !PrefData.getLoginType().equalsIgnoreCase("FB"))
                        centerFbButton.setVisibility(View.GONE);
                    else
                        centerFbButton.setVisibility(View.GONE);
                }
                // Set the text of the textview
                noDataMessage.setText(noDataTxt);
            }
            // The message becomes visible in every empty mode.
            noDataMessage.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Update the layout info
     */
    private void updateLayoutForMode() {
        // Mode 2 shows the title and the send button and hides the tabs. Mode 1 shows the tabs,
        // hides the bottom bar and relabels both tab buttons. Any other mode shows the tabs and
        // the bottom bar but makes the send button INVISIBLE, so it still takes up its space.
        if (listType == 2) {
            // Hide the tab holder
            tabHolder.setVisibility(View.GONE);
            LocalizedStrings.setTextViewText(titleView, LocalizedStrings.inviteData, 2);
            titleView.setVisibility(View.VISIBLE);
            sendToAddButton.setVisibility(View.VISIBLE);
            bottomBar.setVisibility(View.VISIBLE);
        } else {
            if (listType == 1) {
                // Hide the view
                titleView.setVisibility(View.GONE);
                LocalizedStrings.setTextViewText(titleView, LocalizedStrings.profileData, 1);
                tabHolder.setVisibility(View.VISIBLE);
                bottomBar.setVisibility(View.GONE);
                // These labels replace the ones set in applyTextStyles, so in mode 1 the tabs read
                // profile entries 18 and 15 instead of 13 and 14.
                LocalizedStrings.setButtonText(tabButton1, LocalizedStrings.profileData, 18);
                LocalizedStrings.setButtonText(tabButton2, LocalizedStrings.profileData, 15);
            } else {
                // Hide the title view
                titleView.setVisibility(View.GONE);
                // Set the localized text
                LocalizedStrings.setTextViewText(titleView, LocalizedStrings.profileData, 1);
                // Show the tab holder
                tabHolder.setVisibility(View.VISIBLE);
                // Hide the send button
                sendToAddButton.setVisibility(View.INVISIBLE);
                bottomBar.setVisibility(View.VISIBLE);
            }
        }
    }

    final void shareInviteLink() {
        // Opens the Facebook game request dialog only when displayName is non-null and non-empty;
        // displayName becomes the request message and the app name the title. The result arrives
        // only through the callbackManager that onActivityResult feeds.
        if (utils.displayName != null && !utils.displayName.equalsIgnoreCase("")) {
            com.facebook.internal.FacebookDialogBase<com.facebook.share.model.GameRequestContent, com.facebook.share.widget.GameRequestDialog.Result> dialog =
                    new com.facebook.share.widget.GameRequestDialog(this);
            dialog.registerCallback(callbackManager, new EditFriendsInviteCallback(this));
            com.facebook.share.model.GameRequestContent.Builder builder = new com.facebook.share.model.GameRequestContent.Builder();
            builder.setMessage(utils.displayName);
            builder.setTitle(getResources().getString(R.string.app_name));
            dialog.show(builder.build());
        } else {
            try {
                Toast.makeText(context, "Share Link is not found!", Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Each computeSize call overwrites width and height, so each block reads the size from the
     * nearest computeSize call above it. Moving a block past another computeSize call would give
     * it the wrong size. Design sizes such as 1120x700 are scaled to the screen by utils.
     */
    private void applyLayoutSizes() {

        // Compute the size of the background
        computeSize(1120, 700);

        // Update the background layout
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) background.getLayoutParams();
        params.width = width;
        params.height = height;
        params.topMargin = utils.scaleByWidth(40);

        // Update the list back
        params = (ConstraintLayout.LayoutParams) listBack.getLayoutParams();
        params.leftMargin = utils.scaleByWidth(30);
        params.rightMargin = utils.scaleByWidth(30);
        params.topMargin = utils.scaleByWidth(10);
        // Bottom margin 0
        params.bottomMargin = 0;

        int paddingForList = utils.scaleByWidth(20);
        rulesList.setPadding(paddingForList, paddingForList, paddingForList, paddingForList);

        // Compute the size of the close button
        computeSize(59, 55);

        // Update the close button layout
        params = (ConstraintLayout.LayoutParams) closeButton.getLayoutParams();
        params.width = width;
        params.height = height;

        // Update the close back
        params = (ConstraintLayout.LayoutParams) closeBackground.getLayoutParams();
        // The transparent hit area around the close button is 30 scaled units larger on each axis;
        // width is scaled by width and height by height.
        params.width = width + utils.scaleByWidth(30);
        params.height = height + utils.scaleByHeight(30);

        // Update the bottom invites section holder
        params = (ConstraintLayout.LayoutParams) bottomBar.getLayoutParams();
        params.height = utils.scaleByWidth(70);

        // Compute the size now
        computeSize(246, 76);

        // Update the fb invite
        params = (ConstraintLayout.LayoutParams) fbInviteButton.getLayoutParams();
        params.width = width;
        params.height = height;

        // Update the wa invites now
        params = (ConstraintLayout.LayoutParams) waInviteButton.getLayoutParams();
        params.width = width;
        params.height = height;

        // Update the sms invites
        params = (ConstraintLayout.LayoutParams) smsInviteButton.getLayoutParams();
        params.width = width;
        params.height = height;

        // Update the send button
        params = (ConstraintLayout.LayoutParams) sendToAddButton.getLayoutParams();
        params.width = width;
        params.height = height;

        // Change the icons sizes
        computeSize(60, 60);
        params = (ConstraintLayout.LayoutParams) fbIcon.getLayoutParams();
        params.width = width;
        params.height = height;
        params = (ConstraintLayout.LayoutParams) waIcon.getLayoutParams();
        params.width = width;
        params.height = height;
        params = (ConstraintLayout.LayoutParams) smsIcon.getLayoutParams();
        params.width = width;
        params.height = height;

        // Update the fb button size
        computeSize(521, 102);
        // Uses the 521x102 size computed just above.
        params = (ConstraintLayout.LayoutParams) centerFbButton.getLayoutParams();
        params.width = width;
        params.height = height;

        // Update the tabs holder
        params = (ConstraintLayout.LayoutParams) tabHolder.getLayoutParams();
        params.height = utils.scaleByWidth(74);

    }

    private void applyTextStyles() {

        // Apply various text styles
        utils.applyTextStyle(titleView, 32);
        CommonData.applyGradient(titleView, getResources().getColor(R.color.gradient_1), getResources().getColor(R.color.gradient_2));
        utils.applyTextStyle(fbInviteText, 19);
        utils.applyTextStyle(waInviteText, 19);
        utils.applyTextStyle(smsInviteText, 19);
        utils.applyButtonStyle(sendToAddButton, 19);
        LocalizedStrings.setButtonText(sendToAddButton, LocalizedStrings.inviteData, 1);
        utils.applyTextStyle(noDataMessage, 25);
        utils.applyButtonStyle(centerFbButton, 23);
        utils.applyButtonStyle(tabButton1, 20);
        utils.applyButtonStyle(tabButton2, 20);
        LocalizedStrings.setButtonText(tabButton1, LocalizedStrings.profileData, 13);
        LocalizedStrings.setButtonText(tabButton2, LocalizedStrings.profileData, 14);
        // The Facebook and WhatsApp labels both use playingData entry 40; smsInviteText is styled
        // but gets no text here.
        LocalizedStrings.setTextViewText(fbInviteText, LocalizedStrings.playingData, 40);
        LocalizedStrings.setTextViewText(waInviteText, LocalizedStrings.playingData, 40);
    }

    private void registerListeners() {
        // Buttons use onTouch, for the press animation and the bounds-checked release; the two
        // tabs use onClick instead, and selectTab later swaps those listeners.
        closeButton.setOnTouchListener(this);
        closeBackground.setOnTouchListener(this);
        sendToAddButton.setOnTouchListener(this);
        tabButton1.setOnClickListener(this);
        tabButton2.setOnClickListener(this);
        centerFbButton.setOnTouchListener(this);
        fbInviteButton.setOnTouchListener(this);
        waInviteButton.setOnTouchListener(this);
        smsInviteButton.setOnTouchListener(this);
    }

    static void access$3700(EditFriends editFriends, JSONArray data) {
        // Static bridge that delegates to sendTableInvitation.
        editFriends.sendTableInvitation(data);
    }

    static void access$3800(EditFriends editFriends, int value) {
        // Static bridge that delegates to the private selectTab.
        editFriends.selectTab(value);
    }

    final void initUtils() {
        // Needs to run before initViews, which relies on utils for sizing and styles.
        context = this;
        // Initialise Utilities
        utils = CommonData.getInstance(context);
    }

    final void initViews() {
        // Initialise Close button
        closeButton = (Button) findViewById(R.id.btnClose);
        closeBackground = (ImageView) findViewById(R.id.ivCloseBackTransparent);
        // Initialise the rules list
        rulesList = (RecyclerView) findViewById(R.id.rvRules);
        listBack = (ImageView) findViewById(R.id.ivListBack);
        titleView = (TextView) findViewById(R.id.tvTitle);
        background = (ConstraintLayout) findViewById(R.id.ivBackground);
        bottomBar = (ConstraintLayout) findViewById(R.id.clBottom);
        fbInviteButton = (ConstraintLayout) findViewById(R.id.btnFbInvite);
        fbIcon = (ImageView) findViewById(R.id.ivFbIcn);
        fbInviteText = (TextView) findViewById(R.id.tvFbInviteText);
        waInviteButton = (ConstraintLayout) findViewById(R.id.btnWaInvite);
        waIcon = (ImageView) findViewById(R.id.ivWaIcn);
        waInviteText = (TextView) findViewById(R.id.tvWaInviteText);
        smsInviteButton = (ConstraintLayout) findViewById(R.id.btnSMSInvite);
        smsIcon = (ImageView) findViewById(R.id.ivSMSIcn);
        smsInviteText = (TextView) findViewById(R.id.tvSMSInviteText);
        sendToAddButton = (Button) findViewById(R.id.btnSendToAdd);
        noDataMessage = (TextView) findViewById(R.id.tvNoDataMessage);
        centerFbButton = (Button) findViewById(R.id.btnCenterFB);
        tabHolder = (ConstraintLayout) findViewById(R.id.clTabHolder);
        tabButton1 = (Button) findViewById(R.id.btnTab1);
        tabButton2 = (Button) findViewById(R.id.btnTab2);

        // Apply all layouts and listeners
        applyLayoutSizes();
        registerListeners();
        applyTextStyles();

        // Update the layout for the current mode
        updateLayoutForMode();
    }

    private void selectTab(int value) {
        // Resets both tabs to the dark colour, then paints the chosen tab with the active
        // drawable. It removes the chosen tab's click listener so it can't be selected again and
        // makes the other tab clickable. Any value other than 1 selects the second tab, and the
        // list itself isn't rebuilt here.
        tabButton1.setBackgroundColor(getResources().getColor(R.color.dark_tab));
        tabButton2.setBackgroundColor(getResources().getColor(R.color.dark_tab));
        selectedTab = value;
        if (value == 1) {
            // First tab is selected
            tabButton1.setBackgroundResource(R.drawable.store_active_tab);
            tabButton1.setOnClickListener(null);
            tabButton2.setOnClickListener(this);
        } else {
            // Second tab is selected
            tabButton2.setBackgroundResource(R.drawable.store_active_tab);
            tabButton2.setOnClickListener(null);
            tabButton1.setOnClickListener(this);
        }
    }

    void sendTableInvitation(JSONArray data) {
        // Builds an SINV payload of the receiver id array plus isFirstRun sent as isFromPWF, emits
        // it through the shared data helper, then refreshes the current adapter.
        try {
            //Send Array of player ids for table invitation request on server
            JSONObject o = new JSONObject();
            o.put("recvIds", data);
            o.put("isFromPWF", utils.isFirstRun);
            CommonData.dataHelper.emit("SINV", o);
            friendsAdapter.notifyDataSetChanged();
        } catch (JSONException e) {
            Logger.logException("EditFriends", "sendTableInvitation", e);
        }
    }

    public void computeSize(int oW, int oH) {
        // Scales a design size through utils and stores the pair; e.g. if utils returns {600, 375}
        // for 1120x700, width is 600 and height is 375 for the next assignments.
        scaledSize = utils.scaleDimensions(oW, oH);
        width = scaledSize[0];
        height = scaledSize[1];
    }

    /**
     * Sends a tracking event.
     */
    final void trackEvent(final String category, String action, String label, String eventName) {
        // Sends on the primary tracking channel, with the last two fields left empty.
        TrackingHelper.sendTrackEvent("track_primary_data", category, action, label, eventName, "", "");
    }
}
