/*
 * Shows a payment-failure popup that displays helper.cardCode and offers call, cancel and close
 * controls, reporting the choice through PaymentFailListener. The constructor inflates the layout,
 * then findControl looks up the views and chains into layoutViews. layoutViews scales the views
 * from design pixels and ends by applying text styles and attaching this dialog as their touch
 * listener. onTouch animates presses, filters taps with a 500 ms guard and a release-inside-bounds
 * check, and posts a PaymentFailTouchTask on a lazily created handler; that task does the
 * dismissal and the callback.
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

public class PaymentFailDialog extends Dialog implements View.OnTouchListener {
    private ImageView backImage;
    Button btnCall;
    Button btnCancel;
    Button btnClose;
    CommonData helper;
    private ImageView ivNumberBack;
    ImageView ivCloseBack;
    PaymentFailListener listener;
    private TextView noText;
    private TextView tvMsg1;
    private TextView tvMsg2;
    private ImageView tempImage;
    private ImageView phoneIcon;
    /**
     * width and height hold the last setSize result and every call overwrites them, so each must
     * be read right after its matching setSize.
     */
    int height;

    private Rect bounderies;
    private Handler handler;
    /**
     * elapsedRealtime of the last release; onTouch ignores touches that come within 500 ms of it.
     */
    private long lastClickTime = 0;
    int[] size = new int[2];
    int width;

    public PaymentFailDialog(Context mContext, PaymentFailListener clickListener) {
        super(mContext, R.style.Base_Theme_Transparent);

        Window window = getWindow();
        if (window != null) {
            CommonData.applyImmersiveMode(window);
        }

        setContentView(R.layout.payment_fail_popup);

        helper = CommonData.getInstance(mContext);
        listener = clickListener;

        findControl();

        // The same cardCode is the number the call button dials.
        noText.setText(helper.cardCode);
        LocalizedStrings.setTextViewText(tvMsg1, LocalizedStrings.storeData, 24);
        LocalizedStrings.setTextViewText(tvMsg2, LocalizedStrings.storeData, 25);

        LocalizedStrings.setButtonText(btnCall, LocalizedStrings.helpData, 73);
        LocalizedStrings.setButtonText(btnCancel, LocalizedStrings.dashboardData, 27);



    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        // Any event within 500 ms of the last release, including a new ACTION_DOWN, is returned
        // unconsumed, so a fast double tap yields one action.
        long SystemClocked = SystemClock.elapsedRealtime();
        if (SystemClocked - lastClickTime <= 500)
            return false;

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            helper.animateButtonPress(v);
            // Remembers the view's rectangle, in its parent's coordinates, at press time.
            bounderies = new Rect(v.getLeft(),v.getTop(),v.getRight(),v.getBottom());
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            helper.animateTouchUp(v);
            lastClickTime = SystemClock.elapsedRealtime();
            CommonData.managerHelper.playBtnClick();
            // getX and getY are relative to the view, so adding its left and top puts the release
            // point in parent coordinates. A release after sliding off the button only animates
            // and plays the click, though lastClickTime is still updated above.
            if (bounderies != null && bounderies.contains(v.getLeft() + (int) event.getX(), v.getTop() + (int) event.getY())) {

                // Clearing pending posts keeps only the newest accepted tap's task queued.
                if (handler != null) {
                    handler.removeCallbacksAndMessages(null);
                } else {
                    handler = new Handler();
                }

                handler.post(new PaymentFailTouchTask(PaymentFailDialog.this,v));
            }
        }

        return true;
    }

    public void show() {
        super.show();
        CommonData.managerHelper.playPopOpen();
    }

    private void findControl() {
        backImage = (ImageView) findViewById(R.id.ivBack);

        tvMsg1 = (TextView) findViewById(R.id.tvMsg1);
        tvMsg2 = (TextView) findViewById(R.id.tvMsg2);

        ivNumberBack = (ImageView) findViewById(R.id.ivNumberBack);
        phoneIcon = (ImageView) findViewById(R.id.ivPhoneIcn);
        noText = (TextView) findViewById(R.id.tvNo);

        btnCall = (Button) findViewById(R.id.btnCall);
        btnCancel = (Button) findViewById(R.id.btnCancel);

        tempImage = (ImageView) findViewById(R.id.temp);
        ivCloseBack = (ImageView) findViewById(R.id.ivCloseBackTransparent);
        btnClose = (Button) findViewById(R.id.btnClose);

        layoutViews();
    }

    private void layoutViews() {
        // Sizes are given in design pixels and scaled by helper.scaleDimensions; each LayoutParams
        // object is edited in place.
        setSize(900, 582);
        ConstraintLayout.LayoutParams param = (ConstraintLayout.LayoutParams) backImage
                .getLayoutParams();
        param.width = width;
        param.height = height;

        // btnCall and btnCancel both take this 220 by 85 size.
        setSize(220, 85);
        param = (ConstraintLayout.LayoutParams) btnCall.getLayoutParams();
        param.width = width;
        param.height = height;

        param = (ConstraintLayout.LayoutParams) btnCancel
                .getLayoutParams();
        param.width = width;
        param.height = height;

        setSize(550, 120);
        param = (ConstraintLayout.LayoutParams) ivNumberBack
                .getLayoutParams();
        param.width = width;
        param.height = height;
        param.topMargin = param.bottomMargin = helper
                .scaleByWidth(60);

        setSize(100, 100);
        param = (ConstraintLayout.LayoutParams) phoneIcon
                .getLayoutParams(); // set the size of phone icon
        param.width = width;
        param.height = height;

        setSize(63, 58);
        param = (ConstraintLayout.LayoutParams) btnClose
                .getLayoutParams();
        param.width = width;
        param.height = height;

        // The transparent close backdrop is the close button's size plus one scaled 30-pixel
        // margin in each dimension. It shares the close action, so the tap area around the button
        // is larger.
        int margin = helper.scaleByWidth(30);
        param = (ConstraintLayout.LayoutParams) ivCloseBack
                .getLayoutParams();
        param.width = width + margin;
        param.height = height + margin;


        /*расставляем шрифты*/
        tvMsg1.setSelected(true);
        tvMsg2.setSelected(true);

        applyFontStyles();
        setTouchListeners();
    }

    private void applyFontStyles() {
        helper.applyButtonStyle(btnCall, 20);
        helper.applyButtonStyle(btnCancel, 20);

        helper.applyTextStyle(tvMsg1, 22);
        helper.applyTextStyle(tvMsg2, 19);
        helper.applyTextStyle(noText, 30);

    }

    private void setTouchListeners() {
        ivCloseBack.setOnTouchListener(this);
        btnClose.setOnTouchListener(this);
        btnCancel.setOnTouchListener(this);
        btnCall.setOnTouchListener(this);
    }

    public void setSize(int w, int h) {
        size = helper.scaleDimensions(w, h);

        width = size[0];
        height = size[1];
    }

    /**
     * Dismisses only while showing and prints any exception instead of throwing, so
     * PaymentFailTouchTask can call it without checks.
     */
    public void dismissSafely() {
        try {
            if (isShowing()) {
                dismiss();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * PaymentFailTouchTask calls these after dismissing: onClose for the close button or its
     * backdrop, onCancel for cancel, and onCall after the dialer opens.
     */
    public interface PaymentFailListener {
        public void onCall();

        public void onClose();

        public void onCancel();
    }
}
