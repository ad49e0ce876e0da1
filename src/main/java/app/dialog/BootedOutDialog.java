package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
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

public class BootedOutDialog extends Dialog implements View.OnTouchListener {
    /**
     * These three fields are package-private so that BootedOutClickRunnable can compare the
     * touched view with them.
     */
    Button actionButton;
    Button closeButton;
    ImageView closeBackground;
    private Context context;
    private TextView titleText;
    private TextView bodyText1;
    private TextView bodyText2;
    private ImageView icon;
    /**
     * Gets the close and action callbacks. onBackPressed checks it for null before calling it.
     */
    Listener listener;
    private CommonData scaler;
    /**
     * dialogWidth and dialogHeight hold the result of the latest setScaledSize call. setupLayout
     * reuses them for several views, so each read must come after the call that sized that view.
     */
    private int dialogWidth;
    private int dialogHeight;
    int[] scaledSize = new int[2];
    private Handler handler;
    /**
     * Bounds of the view at ACTION_DOWN, in its parent's coordinates. The matching release must
     * land inside these bounds to count as a click.
     */
    private Rect touchRect;
    /**
     * elapsedRealtime of the last handled release. It starts at 0, so the 500 ms debounce only
     * applies after a first release.
     */
    private long lastTouchTime = 0;

    public interface Listener {
        void onAction();

        void onClose();
    }

    public BootedOutDialog(Context context2, Listener listener2) {
        super(context2, R.style.Base_Theme_Transparent);
        this.context = context2;
        this.listener = listener2;
    }

    /**
     * The order matters: every later step dereferences the fields assigned here, and
     * applyTextStyles reads the scaler set on the first line.
     */
    private void initViews() {
        this.scaler = CommonData.getInstance(this.context);
        this.closeButton = (Button) findViewById(R.id.btnClose);
        this.closeBackground = (ImageView) findViewById(R.id.ivCloseBackTransparent);
        this.actionButton = (Button) findViewById(R.id.btn1);
        this.titleText = (TextView) findViewById(R.id.tvTitle);
        this.bodyText1 = (TextView) findViewById(R.id.tv1);
        this.bodyText2 = (TextView) findViewById(R.id.tv2);
        this.icon = (ImageView) findViewById(R.id.iv1);
        setupLayout();
        setTouchListeners();
        applyTextStyles();
    }

    /**
     * onCreate made the dialog non-cancelable, so super does not dismiss it. The back key only
     * reaches the listener's onClose, which decides what happens.
     */
    public void onBackPressed() {
        super.onBackPressed();
        if (this.listener != null) {
            this.listener.onClose();
        }
    }

    private void applyTextStyles() {
        this.scaler.applyTextStyle(this.titleText, 40);
        this.scaler.applyTextStyle(this.bodyText1, 24);
        this.scaler.applyTextStyle(this.bodyText2, 28);
        this.scaler.applyButtonStyle(this.actionButton, 24);
    }

    private void setTouchListeners() {
        this.closeButton.setOnTouchListener(this);
        this.closeBackground.setOnTouchListener(this);
        this.actionButton.setOnTouchListener(this);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Window window = getWindow();
        if (window != null) {
            CommonData.applyImmersiveMode(window);
        }
        setContentView(R.layout.dialog_booted_out);
        // The back key and outside taps cannot cancel the dialog. It closes only through dismiss
        // calls made by its callers.
        setCancelable(false);
        initViews();
    }

    /**
     * Returning false while debounced lets the event go on to the view. Example: for a view at
     * left 100, top 50, a release at local x 150 maps to parent x 250, which is inside a 100–300
     * touchRect. A release after dragging to x -20 maps to 80, so no click is posted.
     */
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Ignore touches within 500 ms of the last handled release
        if (SystemClock.elapsedRealtime() - this.lastTouchTime <= 500) {
            return false;
        }
        // Action 0 is MotionEvent.ACTION_DOWN. It plays the press animation and records the view's
        // current bounds.
        if (motionEvent.getAction() == 0) {
            this.scaler.animateButtonPress(view);
            this.touchRect = new Rect(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
        } else if (motionEvent.getAction() == 1) {
            this.scaler.animateTouchUp(view);
            this.lastTouchTime = SystemClock.elapsedRealtime();
            CommonData.managerHelper.playBtnClick();
            if (this.touchRect != null && this.touchRect.contains(view.getLeft() + ((int) motionEvent.getX()), view.getTop() + ((int) motionEvent.getY()))) {
                // The Handler is created on the first click, on the calling thread's looper.
                // Clearing its queue first means only the latest click stays pending.
                if (this.handler != null) {
                    this.handler.removeCallbacksAndMessages(null);
                } else {
                    this.handler = new Handler();
                }
                this.handler.post(new BootedOutClickRunnable(this, view));
            }
        }
        // Every other action, such as move or cancel, is consumed, so the view keeps getting the
        // gesture.
        return true;
    }

    public void show() {
        super.show();
        CommonData.managerHelper.playPopOpen();
    }

    /**
     * Each setScaledSize call overwrites dialogWidth and dialogHeight. The views sized between two
     * calls share one scaled pair. The close backdrop is the close button's size plus 30 scaled
     * units in each direction, which gives a larger tap target.
     */
    private void setupLayout() {
        setScaledSize(1000, 694);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) findViewById(R.id.ivBackground).getLayoutParams();
        layoutParams.width = this.dialogWidth;
        layoutParams.height = this.dialogHeight;
        ConstraintLayout.LayoutParams layoutParams2 = (ConstraintLayout.LayoutParams) findViewById(R.id.clHelpOption).getLayoutParams();
        layoutParams2.width = this.dialogWidth;
        layoutParams2.height = this.dialogHeight;
        setScaledSize(59, 55);
        ConstraintLayout.LayoutParams layoutParams3 = (ConstraintLayout.LayoutParams) this.closeButton.getLayoutParams();
        layoutParams3.width = this.dialogWidth;
        layoutParams3.height = this.dialogHeight;
        ConstraintLayout.LayoutParams param = (ConstraintLayout.LayoutParams) this.closeBackground.getLayoutParams();
        param.width = this.dialogWidth + this.scaler.scaleByWidth(30);
        param.height = this.dialogHeight + this.scaler.scaleByHeight(30);
        setScaledSize(405, 576);
        ConstraintLayout.LayoutParams layoutParams4 = (ConstraintLayout.LayoutParams) findViewById(R.id.ivSunny).getLayoutParams();
        layoutParams4.width = this.dialogWidth;
        layoutParams4.height = this.dialogHeight;
        layoutParams4.leftMargin = 0;
        layoutParams4.bottomMargin = this.scaler.scaleByWidth(33);
        findViewById(R.id.ivSunny).setTranslationX((float) this.scaler.scaleByWidth(-10));
        // Both body texts share a scaled width of 610 and a left margin of 70. The icon uses the
        // same margin but is 20 scaled units narrower.
        int width = this.scaler.scaleByWidth(610);
        int leftMargin = this.scaler.scaleByWidth(70);
        ConstraintLayout.LayoutParams layoutParams5 = (ConstraintLayout.LayoutParams) this.bodyText1.getLayoutParams();
        layoutParams5.leftMargin = leftMargin;
        layoutParams5.width = width;
        ConstraintLayout.LayoutParams layoutParams6 = (ConstraintLayout.LayoutParams) this.bodyText2.getLayoutParams();
        layoutParams6.leftMargin = leftMargin;
        layoutParams6.width = width;
        ConstraintLayout.LayoutParams layoutParams7 = (ConstraintLayout.LayoutParams) this.icon.getLayoutParams();
        layoutParams7.leftMargin = leftMargin;
        layoutParams7.width = width - this.scaler.scaleByWidth(20);
        setScaledSize(280, 90);
        ConstraintLayout.LayoutParams layoutParams8 = (ConstraintLayout.LayoutParams) this.actionButton.getLayoutParams();
        layoutParams8.width = this.dialogWidth;
        layoutParams8.height = this.dialogHeight;
        // Only the title is set here. The body lines and button label are left to
        // setBootedOutTexts or setSwitchTableTexts.
        LocalizedStrings.setTextViewText(this.titleText, LocalizedStrings.dashboardData, 9);
    }

    /**
     * Guards dismiss so the method can be called whether or not the dialog is on screen.
     */
    public void dismissIfShowing() {
        if (isShowing()) {
            dismiss();
        }
    }

    public void setBootedOutTexts() {
        Logger.logError("Dialog_Booted_Out", "111111");
        LocalizedStrings.setButtonText(this.actionButton, LocalizedStrings.dashboardData, 13);
        LocalizedStrings.setTextViewText(this.bodyText1, LocalizedStrings.dashboardData, 10);
        LocalizedStrings.setTextViewText(this.bodyText2, LocalizedStrings.dashboardData, 11);
    }

    /**
     * Changes only the action button and the second body line. The first body line keeps whatever
     * was set before.
     */
    public void setSwitchTableTexts() {
        Logger.logError("Dialog_Booted_Out", "2222");
        this.actionButton.setText("Switch Table");
        LocalizedStrings.setButtonText(this.actionButton, LocalizedStrings.playingData, 14);
        this.bodyText2.setText("Do you want to start playing on another table?");
        LocalizedStrings.setTextViewText(this.bodyText2, LocalizedStrings.dashboardData, 12);
    }

    /**
     * Stores the pair returned by scaleDimensions, as width at index 0 and height at index 1, in
     * the fields that the layout code reads next.
     */
    public void setScaledSize(int i, int i2) {
        this.scaledSize = this.scaler.scaleDimensions(i, i2);
        this.dialogWidth = this.scaledSize[0];
        this.dialogHeight = this.scaledSize[1];
    }
}
