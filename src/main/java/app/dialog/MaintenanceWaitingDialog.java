/*
 * Shows a dialog during a maintenance period, with title, message and bottom texts from
 * LocalizedStrings popup data and a time string pushed in through setTimeText. The constructor
 * sets the content view, then bindViews looks up the views and layoutViews sizes them with
 * setSize, scales the text, attaches touch listeners and fills in the strings. A release inside a
 * close image posts a DismissOnTapRunnable to a lazily created Handler, with touches debounced by
 * lastClickTime. setTimeText dismisses the dialog itself when it receives the time string "-1".
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixvinor.rummygamesunnyleone.R;
import com.ixvinor.rummygamesunnyleone.game_utils.CommonData;
import com.ixvinor.rummygamesunnyleone.game_utils.LocalizedStrings;
import com.ixvinor.rummygamesunnyleone.game_utils.Logger;

import org.json.JSONObject;

public class MaintenanceWaitingDialog extends Dialog implements View.OnTouchListener {

    Button closeButton;
    ImageView closeBackground;
    /**
     * Scratch results of the last setSize call; each call overwrites them, so a view's size must
     * be read before the next setSize.
     */
    int width, height;
    int[] size = new int[2];
    private TextView messageText;
    private TextView titleText;
    private CommonData utils;
    private Rect touchBounds;
    private Handler handler;
    private ImageView backgroundView;
    /**
     * elapsedRealtime of the last accepted release, starting at 0 so the first touch passes the
     * 500 ms check.
     */
    private long lastClickTime = 0;
    private TextView timeText;
    private TextView bottomInfo;

    public MaintenanceWaitingDialog(Context context) {
        super(context, R.style.Base_Theme_Transparent);
        // Back presses and outside taps do not close the dialog; only the close images or a "-1"
        // time string do.
        setCancelable(false);
        Window window = getWindow();
        if (window != null) {
            CommonData.applyImmersiveMode(window);
        }
        setContentView(R.layout.maintenance_waiting_dialog);
        utils = CommonData.getInstance(context);

        bindViews();
    }

    private void scaleTexts() {
        // Text sizes are given in design units: 35 for the title, 25 for the message, 23 for the
        // bottom info and 24 for the time.
        utils.applyTextStyle(titleText, 35);
        utils.applyTextStyle(messageText, 25);
        utils.applyTextStyle(bottomInfo, 23);
        utils.applyTextStyle(timeText, 24);
    }

    private void bindTouchListeners() {
        closeBackground.setOnTouchListener(this);
        closeButton.setOnTouchListener(this);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Ignore touches that come within 500 ms of the last click
        if (SystemClock.elapsedRealtime() - lastClickTime > 500) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                utils.animateButtonPress(v);
                touchBounds = new Rect(v.getLeft(), v.getTop(), v.getRight(), v.getBottom());
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                utils.animateTouchUp(v);
                lastClickTime = SystemClock.elapsedRealtime();
                CommonData.managerHelper.playBtnClick();
                // Event coordinates are view-relative, so the view's left and top are added to
                // test them against touchBounds in parent space.
                if (touchBounds != null && touchBounds.contains(v.getLeft() + (int) event.getX(), v.getTop() + (int) event.getY())) {
                    if (handler != null) {
                        // Clears any pending runnable, so only the latest accepted tap acts.
                        handler.removeCallbacksAndMessages(null);
                    } else {
                        handler = new Handler();
                    }

                    handler.post(new DismissOnTapRunnable(this, v));
                }
            }
            // Touches inside the debounce window return false and are left unconsumed.
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void show() {
        super.show();
        CommonData.managerHelper.playPopOpen();
    }

    private void bindViews() {

        timeText = findViewById(R.id.tvTime);
        bottomInfo = findViewById(R.id.tvBottomInfo);
        messageText = findViewById(R.id.tvMessage);
        titleText = findViewById(R.id.tvTitle);
        closeButton = findViewById(R.id.btnClose);
        closeBackground = findViewById(R.id.ivCloseBackTransparent);
        backgroundView = findViewById(R.id.ivBackground);

        layoutViews();
    }

    private void layoutViews() {
        int margin;
        // The time text uses the 454x65 design size.
        setSize(454, 65);
        ConstraintLayout.LayoutParams timeTextParams = (ConstraintLayout.LayoutParams) timeText.getLayoutParams();
        timeTextParams.width = width;
        timeTextParams.height = height;
        margin = utils.scaleByWidth(86);
        ConstraintLayout.LayoutParams messageTextParams = (ConstraintLayout.LayoutParams) messageText.getLayoutParams();
        // The message gets equal left and right margins of 86 scaled units, then its layout params
        // are re-applied.
        messageTextParams.leftMargin = margin;
        messageTextParams.rightMargin = margin;
        messageText.setLayoutParams(messageTextParams);
        setSize(59, 55);
        ConstraintLayout.LayoutParams params1 = (ConstraintLayout.LayoutParams) closeButton.getLayoutParams();
        params1.width = width;
        params1.height = height;
        ConstraintLayout.LayoutParams params2 = (ConstraintLayout.LayoutParams) closeBackground.getLayoutParams();
        // The transparent hit area around the close button is 30 scaled units larger each way than
        // the button.
        params2.width = width + utils.scaleByWidth(30);
        params2.height = height + utils.scaleByWidth(30);
        closeBackground.setLayoutParams(params2);
        // The background uses the 1060x674 design size with a top margin of 40 scaled units.
        setSize(1060, 674);
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) backgroundView.getLayoutParams();
        params.width = width;
        params.height = height;
        margin = utils.scaleByWidth(40);
        params.topMargin = margin;
        scaleTexts();
        bindTouchListeners();
        // Entries 17, 19 and 18 of popupData fill the title, message and bottom info.
        LocalizedStrings.setTextViewText(titleText, LocalizedStrings.popupData, 17);
        LocalizedStrings.setTextViewText(messageText, LocalizedStrings.popupData, 19);
        LocalizedStrings.setTextViewText(bottomInfo, LocalizedStrings.popupData, 18);
    }

    // A time string of "-1" means the maintenance is over
    public void setTimeText(JSONObject dataObject) {
        try {
            if (dataObject != null) {
                // getString throws if "timeString" is missing; the catch logs it and leaves the
                // shown time unchanged.
                String timeString = dataObject.getString("timeString");
                timeText.setText(timeString);

                // The text is set before the check, and the comparison ignores case.
                if (timeString.equalsIgnoreCase("-1")) {
                    dismiss();
                }
            }
        } catch (Exception e) {
            Logger.logError("MaintenanceWaitingDialog", "");
        }
    }

    // Scales the design size to the screen and stores it in width and height
    public void setSize(int inputWidth, int heightHeight) {
        // scaleDimensions returns width at index 0 and height at index 1.
        size = utils.scaleDimensions(inputWidth, heightHeight);
        width = size[0];
        height = size[1];
    }
}
