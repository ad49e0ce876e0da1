/*
 * Runs a feedback chat screen. onCreate inflates the layout, then sizes, styles and wires its
 * views and registers a FeedbackEventListener with the shared CommonData helper, replaying any
 * event passed in the intent extras. refreshMessages pushes the messages array into the
 * RecyclerView adapter. Touches on the close button and its backdrop are debounced through the
 * shared CommonData.lastTime and, when released inside the pressed view, post a FeedbackCloseTask.
 * finish unregisters the listener, clears the static callback and drops pending handler work.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvinor.rummygamesunnyleone.R;
import com.ixvinor.rummygamesunnyleone.game_utils.CommonData;
import com.ixvinor.rummygamesunnyleone.game_utils.LocalizedStrings;
import com.ixvinor.rummygamesunnyleone.game_utils.TrackingHelper;

import org.json.JSONArray;

import app.adapter.ChatAdapter;
import app.dialog.PlayerExitDialog;
import app.api.EventTracker;

public class FeedbackActivity extends Activity implements View.OnTouchListener {

    /**
     * These are the view's bounds at ACTION_DOWN, in its parent's coordinates; ACTION_UP checks
     * that the release point falls inside them.
     */
    private Rect lastTouchBounds;
    ImageView closeBackground;
    private Context context;
    private CommonData helper;

    private int itemHeight, itemWidth;

    JSONArray messages = new JSONArray();
    /**
     * Holds the last result of scaleDimensions, which loadScaledSize reads as width at index 0 and
     * height at index 1.
     */
    int[] size = new int[2];

    /**
     * Shared across instances: initCallback creates it, onCreate and onResume register it with the
     * helper, and finish removes it and sets it to null.
     */
    public static EventTracker callback;
    Button closeButton;
    private Button sendButton;
    RecyclerView messageList;
    EditText messageInput;

    ChatAdapter adapter;
    private TextView title1, title2;
    private ImageView splashLogo;
    /**
     * The handler is created on the first accepted close touch; finish empties its queue and drops
     * it.
     */
    Handler handler;

    @Override
    public void finish() {
        super.finish();
        // Cleanup runs after super.finish inside a try, so any exception here is only printed.
        try {
            helper.dismissDialogsFor(context);
            helper.removeListener(callback);
            callback = null;
            // The flag is reset as soon as it is seen, so each time it is set yields one close
            // tracking event.
            if (PlayerExitDialog.suppressExitPrompt) {
                PlayerExitDialog.suppressExitPrompt = false;
                sendFeedbackEvent("close");
            }
            if (handler != null) {
                // Removing queued callbacks keeps a pending FeedbackCloseTask from running after
                // the activity has finished.
                handler.removeCallbacksAndMessages( null );
            }
            handler = null;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle state) {
        super.onCreate(state);
        CommonData.setFullScreen(this);
        setContentView(R.layout.feedback_screen);

        // Order matters: bindViews scales views through the helper, and the callback must exist
        // before it is registered and before intent extras are replayed into it.
        initHelper();

        bindViews();

        initCallback();
        helper.addListener(callback, context);

        Intent intent = getIntent();
        // Both extras are required; the event name and its data are then handed to the new
        // listener straight away.
        if(intent.hasExtra("en") && intent.hasExtra("data")) {
            callback.onEvent(intent.getStringExtra("en"),intent.getStringExtra("data"));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try{
            CommonData.runAsync(getWindow().getDecorView().getRootView());
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The listener is registered again on each resume, and resetting lastTime means touches
        // within 800 ms of returning are ignored.
        helper.addListener(callback, context);
        CommonData.lastTime = SystemClock.elapsedRealtime();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        // Ignore touches that follow the previous one too closely
        if (SystemClock.elapsedRealtime() - CommonData.lastTime <= (800)) {
            // For example, with lastTime at 10,000 ms, a touch at 10,800 ms is ignored and one at
            // 10,801 ms is handled.
            return false;
        }

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            helper.animateButtonPress(v);
            // The view's frame is saved in parent coordinates; at ACTION_UP, adding the event's
            // view-local x and y to left and top gives the release point in those same
            // coordinates.
            lastTouchBounds = new Rect(v.getLeft(), v.getTop(), v.getRight(), v.getBottom());
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            helper.animateTouchUp(v);
            // Stamping lastTime on release opens the 800 ms window in which further touches are
            // ignored.
            CommonData.lastTime = SystemClock.elapsedRealtime();
            CommonData.managerHelper.playBtnClick();

            // Only a release inside the frame saved at press time triggers the close task. For
            // example, with left 100 and right 160, a release at local x 70 maps to 170, which is
            // outside, so nothing happens.
            if (lastTouchBounds != null && lastTouchBounds.contains(v.getLeft() + (int) event.getX(), v.getTop() + (int) event.getY())) {
                try {
                    if(handler == null){
                        handler = new Handler();
                    }
                    // Clearing the queue first means repeated accepted releases leave at most one
                    // FeedbackCloseTask waiting.
                    handler.removeCallbacksAndMessages( null );
                    handler.post(new FeedbackCloseTask(this, v));

                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }

        // Any touch that passes the debounce check is consumed, including move and cancel events.
        return true;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        CommonData.hideSystemUi(this);
    }

    /**
     * Nothing happens before an adapter is set; otherwise the whole messages array is rebound and
     * the list scrolls to its last position to show the newest entry.
     */
    final void refreshMessages() {
        if (adapter == null) {
            return;
        }
        adapter.setMessages(messages);
        adapter.notifyDataSetChanged();
        messageList.scrollToPosition(adapter.getItemCount() - 1);
    }

    private void initHelper() {
        context = this;
        helper = CommonData.getInstance(context);
    }

    private void initCallback() {
        callback = new FeedbackEventListener(this);
    }

    /**
     * Each loadScaledSize call overwrites itemWidth and itemHeight, so each group of params must
     * be set right after its own call. The groups are 231x73 for the send button and input height,
     * 59x55 for the close button with a backdrop 30 scaled units larger each way, and 1280x720 for
     * the splash logo.
     */
    private void adjustLayoutSizes() {
        loadScaledSize(231, 73);
        ConstraintLayout.LayoutParams sendButtonLayoutParams = (ConstraintLayout.LayoutParams) sendButton.getLayoutParams();
        sendButtonLayoutParams.width = itemWidth;
        sendButtonLayoutParams.height = itemHeight;

        ConstraintLayout.LayoutParams editTextParams = (ConstraintLayout.LayoutParams) messageInput.getLayoutParams();
        editTextParams.height = itemHeight;

        // The same scaled value of 20 is used for all four margins of the message list.
        int padding = helper.scaleByWidth(20);
        ConstraintLayout.LayoutParams scrollPaneParams = (ConstraintLayout.LayoutParams) messageList.getLayoutParams();
        scrollPaneParams.setMargins(padding, padding, padding, padding);

        loadScaledSize(59, 55);
        ConstraintLayout.LayoutParams closeButtonParams = (ConstraintLayout.LayoutParams) closeButton.getLayoutParams();
        closeButtonParams.width = itemWidth;
        closeButtonParams.height = itemHeight;

        ConstraintLayout.LayoutParams closeBackParams = (ConstraintLayout.LayoutParams) closeBackground.getLayoutParams();
        closeBackParams.width = itemWidth + helper.scaleByWidth(30);
        closeBackParams.height = itemHeight + helper.scaleByWidth(30);

        loadScaledSize(1280, 720);
        ConstraintLayout.LayoutParams ivSplashParams = (ConstraintLayout.LayoutParams) splashLogo.getLayoutParams();
        ivSplashParams.width = itemWidth;
        ivSplashParams.height = itemHeight;

    }

    private void applyFonts() {
        helper.applyTextStyle(title1, 30);
        LocalizedStrings.setTextViewText(title1, LocalizedStrings.settingData, 20);
        LocalizedStrings.setTextViewText(title2, LocalizedStrings.settingData, 21);
        helper.applyTextStyle(title2, 20);
        helper.applyButtonStyle(sendButton, 20);
        helper.applyTextStyle(messageInput, 20);
    }

    private void bindListeners() {
        closeButton.setOnTouchListener(this);
        closeBackground.setOnTouchListener(this);
        sendButton.setOnClickListener(new FeedbackClickListener(this));
    }

    private void bindViews() {
        sendButton = (Button) findViewById(R.id.btnSend);
        messageInput = (EditText) findViewById(R.id.edtMessage);
        messageList = (RecyclerView) findViewById(R.id.lstFeedMessage);
        closeButton = (Button) findViewById(R.id.btnClose);
        closeBackground = (ImageView) findViewById(R.id.ivCloseBackTransparent);
        title2 = (TextView) findViewById(R.id.tvTitle2);
        title1 = (TextView) findViewById(R.id.tvTitle1);
        splashLogo = (ImageView) findViewById(R.id.ivSplashLogo);

        // Sizing, listeners and fonts all use the views found above, so they run only after every
        // lookup.
        adjustLayoutSizes();
        bindListeners();
        applyFonts();

        LocalizedStrings.setButtonText(sendButton, LocalizedStrings.profileData, 22);
        messageInput.setHint(LocalizedStrings.getText(LocalizedStrings.settingData, 19));
    }

    /**
     * Builds a tracking record whose label and option are fixed; only the action varies, for
     * example close from finish.
     */
    final void sendFeedbackEvent(String actionStr) {
        TrackingHelper.TrackingData data = new TrackingHelper.TrackingData();
        data.setLabel("Feedback");
        data.setOption("message_box");
        data.setAction(actionStr);
        TrackingHelper.sendTrackEventObject(data.getData());
    }

    /**
     * Stores the scaled pair in the shared size array and unpacks it into itemWidth and itemHeight
     * for the caller to read next.
     */
    public void loadScaledSize(int w, int h) {
        size = helper.scaleDimensions(w, h);
        itemWidth = size[0];
        itemHeight = size[1];
    }
}
