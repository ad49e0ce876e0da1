/*
 * Shows an incoming invite as a non-focusable popup with Accept and Reject buttons. The
 * constructor inflates the layout and then scales, styles and wires the views. showInvite copies
 * the JSON payload into package-visible fields, displays the popup and starts a five-second
 * auto-close. Button taps go through onTouch, which debounces them and posts a
 * ChallengeButtonAction; that action reads those fields, sends the reply and calls dismissPopup.
 * DismissTask is the auto-close runnable, and dismissPopup cancels it, so a popup closed by a tap
 * is not closed a second time.
 */
package app.dialog;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixvinor.rummygamesunnyleone.R;

import com.ixvinor.rummygamesunnyleone.game_utils.CommonData;
import com.ixvinor.rummygamesunnyleone.game_utils.Logger;
import com.ixvinor.rummygamesunnyleone.game_utils.TrackingHelper;

import org.json.JSONObject;

public class ChallengePopup implements View.OnTouchListener {
    private LayoutInflater inflater;
    private final PopupWindow popupWindow;
    private View contentView;
    private ConstraintLayout backLayout;
    private TextView infoText, nameText;

    private Handler dismissHandler;
    private Handler autoCloseHandler;

    /**
     * Fields without private are read by ChallengeButtonAction in the same package.
     */
    CommonData uiHelper;
    /**
     * popupWidth and popupHeight are scratch outputs of scaleSize: each call overwrites them, and
     * showInvite reuses them as x and y offsets.
     */
    int popupWidth;
    int popupHeight;
    private Rect touchRect;
    Button acceptButton;
    Button rejectButton;
    /**
     * Set per invite by showInvite: 2 when the payload event name is SINV, otherwise 1.
     */
    int challengeType = 1;
    int[] scaledSize = new int[2];

    private long lastTouchTime = 0;
    private JSONObject data;
    private Context context;

    private boolean showing = false;
    boolean fromScore = false;
    boolean fromPwf = false;
    /**
     * tableId, senderId, fromScore and fromPwf are only overwritten when the payload has their
     * keys, so a later invite without them keeps the earlier invite's values.
     */
    String inviteId = "", tableId = "", senderId = "", senderName = "";

    public boolean onTouch(View view, MotionEvent event) {
        // Ignore touches that come within 500 ms of the last accepted tap
        long currentTime = SystemClock.elapsedRealtime();
        // Returning false leaves the event to the view's own handling, so touches inside the
        // window are not processed here.
        if (currentTime - lastTouchTime <= 500) {
            return false;
        } else {
            // Action 0 is ACTION_DOWN and 1 is ACTION_UP; the press records the button's bounds in
            // parent coordinates.
            if (event.getAction() == 0) {
                uiHelper.animateButtonPress(view);
                touchRect = new Rect(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
            } else if (event.getAction() == 1) {
                try {
                    uiHelper.animateTouchUp(view);
                    // The debounce clock restarts on every release, even one outside the button.
                    lastTouchTime = SystemClock.elapsedRealtime();
                    CommonData.managerHelper.playBtnClick();

                    if (this.touchRect != null) {
                        // Event coordinates are relative to the view, so adding its left and top
                        // converts them to parent space. For a button spanning 100..230 by 40..90,
                        // a release at (20, 10) gives (120, 50), which is inside; a release at x
                        // -5 gives 95, and the tap is cancelled.
                        int touchX = view.getLeft() + (int) event.getX();
                        int touchY = view.getTop() + (int) event.getY();
                        if (this.touchRect.contains(touchX, touchY)) {
                            // Any pending action is dropped first, so at most one button action is
                            // queued at a time.
                            if (this.dismissHandler != null) {
                                this.dismissHandler.removeCallbacksAndMessages(null);
                            } else {
                                this.dismissHandler = new Handler();
                            }

                            // Posting defers the work until after this touch returns, on the
                            // looper of the thread that created the handler.
                            this.dismissHandler.post(new ChallengeButtonAction(this, view));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            return true;
        }
    }

    private void bindViews() {
        backLayout = contentView.findViewById(R.id.clBack);
        rejectButton = contentView.findViewById(R.id.btnReject);
        acceptButton = contentView.findViewById(R.id.btnAccept);
        infoText = contentView.findViewById(R.id.tvInfo);
        nameText = contentView.findViewById(R.id.tvName);
        scaleViews();
    }

    private void scaleViews() {
        // Order matters because each scaleSize call overwrites popupWidth and popupHeight: the
        // background takes the 370 by 192 result, and both buttons take the 130 by 50 result.
        scaleSize(370, 192);
        ConstraintLayout.LayoutParams backParams = (ConstraintLayout.LayoutParams) backLayout.getLayoutParams();
        backParams.width = popupWidth;
        backParams.height = popupHeight;
        scaleSize(130, 50);
        ConstraintLayout.LayoutParams acceptParams = (ConstraintLayout.LayoutParams) acceptButton.getLayoutParams();
        acceptParams.width = popupWidth;
        acceptParams.height = popupHeight;
        ConstraintLayout.LayoutParams rejectParams = (ConstraintLayout.LayoutParams) rejectButton.getLayoutParams();
        rejectParams.width = popupWidth;
        rejectParams.height = popupHeight;
        applyTextStyles();
        bindTouchListeners();
    }

    private void applyTextStyles() {
        uiHelper.applyTextStyle(nameText, 18);
        uiHelper.applyTextStyle(infoText, 13);
        uiHelper.applyButtonStyle(acceptButton, 14);
        uiHelper.applyButtonStyle(rejectButton, 14);
    }

    private void bindTouchListeners() {
        acceptButton.setOnTouchListener(this);
        rejectButton.setOnTouchListener(this);
    }

    public Context getContext() {
        return context;
    }

    public boolean isShowing() {
        return showing;
    }

    public void scaleSize(int width, int height) {
        this.scaledSize = uiHelper.scaleDimensions(width, height);
        this.popupWidth = this.scaledSize[0];
        this.popupHeight = this.scaledSize[1];
    }

    void trackEvent(String action, String name) {
        TrackingHelper.sendTrackEvent("track_primary_data", "screen", "invite_received", action, name, "", "");
    }

    public ChallengePopup(Context context, JSONObject data) {
        this.context = context;
        uiHelper = CommonData.getInstance(context);
        this.data = data;
        this.inflater = (LayoutInflater) context.getSystemService("layout_inflater");
        this.contentView = this.inflater.inflate(R.layout.challenge_popup, null);
        // -2 is WRAP_CONTENT for both dimensions, and false makes the popup non-focusable; outside
        // taps are not used to close it.
        this.popupWindow = new PopupWindow(this.contentView, -2, -2, false);
        this.popupWindow.setOutsideTouchable(false);
        this.popupWindow.setAnimationStyle(R.style.ActivityAnim);
        this.bindViews();
    }

    public void showInvite(JSONObject data) {
        CommonData.managerHelper.playPopOpen();
        this.data = data;

        if (this.popupWindow != null) {
            try {
                // A missing en key throws JSONException, which is logged below and leaves the
                // popup hidden.
                if (this.data.getString("en").equalsIgnoreCase("SINV")) {
                    this.challengeType = 2;
                } else {
                    this.challengeType = 1;
                }

                // msg, sName and _id are required once data is present; a missing one aborts the
                // show after the earlier fields were already updated.
                if (this.data.has("data")) {
                    JSONObject inviteData;
                    inviteData = this.data.getJSONObject("data");
                    this.infoText.setText(inviteData.getString("msg"));
                    this.nameText.setText(inviteData.getString("sName"));
                    this.senderName = inviteData.getString("sName");
                    this.inviteId = inviteData.getString("_id");
                    if (inviteData.has("tbid")) {
                        this.tableId = inviteData.getString("tbid");
                    }

                    if (inviteData.has("sendId")) {
                        this.senderId = inviteData.getString("sendId");
                    }

                    if (inviteData.has("isFromScore")) {
                        this.fromScore = inviteData.getBoolean("isFromScore");
                    }

                    if (inviteData.has("isFromPWF")) {
                        this.fromPwf = inviteData.getBoolean("isFromPWF");
                    }
                }

                // Here the scaled 10 and 70 become the x and y offsets for showAtLocation, not a
                // size.
                this.scaleSize(10, 70);
                this.popupWindow.showAtLocation(this.contentView, 53, this.popupWidth, this.popupHeight);
                this.showing = true;
                // A pending auto-close from an earlier invite is cancelled before the new
                // five-second timer starts, so the new invite gets its full time.
                if (this.autoCloseHandler != null) {
                    this.autoCloseHandler.removeCallbacksAndMessages(null);
                    this.autoCloseHandler = null;
                }

                // Close the popup on its own after 5 seconds
                this.autoCloseHandler = new Handler();
                this.autoCloseHandler.postDelayed(new DismissTask(this), 5000L);
                if (this.fromScore) {
                    TrackingHelper.TrackingData trackingData;
                    (trackingData = new TrackingHelper.TrackingData()).setLabel("score_board_invite");
                    trackingData.setOption(this.senderId);
                    trackingData.setAction(this.senderName);
                    TrackingHelper.sendTrackEventObject(trackingData.getData());
                }
            } catch (Exception e) {
                Logger.logException("ChallengeDialog", "show", e);
            }
        } else {
            Logger.logError("ChallengeDialog", "popupWindow null at show()");
        }

    }

    public void dismissPopup() {
        try {
            // Closing a popup that is not showing only logs, so a late DismissTask changes
            // nothing; a real dismissal also cancels the pending timer.
            if (this.popupWindow == null || !this.popupWindow.isShowing()) {
                Logger.logError("ChallengeDialog", "popupWindow null at close()");
            } else {
                this.popupWindow.dismiss();
                this.showing = false;
                if (this.autoCloseHandler != null) {
                    this.autoCloseHandler.removeCallbacksAndMessages(null);
                    this.autoCloseHandler = null;
                }
            }

        } catch (Exception e) {
            Logger.logException("ChallengeDialog", "close()", e);
        }
    }

}
