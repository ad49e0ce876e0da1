/*
 * Shows a full-window transparent congratulation dialog with a title, an info text and a Continue
 * button. The constructor sets the layout and chains bindViews, scaleLayouts, styleViews and
 * bindTouchListener, so the views are ready for setInfoText as soon as the object exists. A valid
 * Continue tap is debounced and posted to a handler as a NoInternetRetryTask that receives this
 * dialog and the button. The user cannot cancel the dialog, and show adds the popup-open sound.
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

public class TutorialCongratsDialog extends Dialog implements View.OnTouchListener {
    private ImageView backImage, sunnyImage;
    private Rect touchRect;
    private TextView titleText, infoText;
    Button continueButton;

    ContinueListener listener;

    private CommonData uiHelper;
    private Handler handler;
    /**
     * Scratch outputs of scaleSize, overwritten on each call.
     */
    private int contentWidth;
    private int contentHeight;
    private int[] scaledSize = new int[2];

    private long lastTouchTime = 0;
    private Context context;

    public interface ContinueListener {
        void onContinue();
    }

    public TutorialCongratsDialog(Context context, ContinueListener listener) {
        super(context, R.style.Base_Theme_Transparent);
        this.context = context;

        Window w = getWindow();
        if (w != null) {
            CommonData.applyImmersiveMode(w);
        }

        this.setContentView(R.layout.dialog_tut_congrats);
        uiHelper = CommonData.getInstance(context);

        this.listener = listener;
        // Back presses and outside taps therefore do not close the dialog.
        this.setCancelable(false);

        bindViews();
    }

    private void styleViews() {
        uiHelper.applyTextStyle(titleText, 40);
        uiHelper.applyTextStyle(infoText, 28);
        uiHelper.applyButtonStyle(continueButton, 23);

        // The same scaled inset of 100 on the left and right narrows the info text's area.
        int textPadding = uiHelper.scaleByWidth(100);
        infoText.setPadding(textPadding, 0, textPadding, 0);

        continueButton.setPadding(0, 0, 0, uiHelper.scaleByWidth(15));

        CommonData.applyGradient(titleText, context.getResources().getColor(R.color.gradient_1), context.getResources().getColor(R.color.gradient_2));
    }

    private void bindTouchListener() {
        continueButton.setOnTouchListener(this);
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Ignore touches that come within 500 ms of the last accepted tap
        long currentTime = SystemClock.elapsedRealtime();
        // Returning false hands the event to the button's own touch handling instead of this
        // logic.
        if (currentTime - lastTouchTime <= 500) {
            return false;
        }

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            uiHelper.animateButtonPress(view);
            // Bounds are captured in parent coordinates at press time and compared with the
            // release point below.
            touchRect = new Rect(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            uiHelper.animateTouchUp(view);

            lastTouchTime = SystemClock.elapsedRealtime();
            CommonData.managerHelper.playBtnClick();

            // Adding the view's left and top turns view-relative event coordinates into parent
            // ones. With the button at left 50 and top 300, a release at (10, 20) checks (60, 320)
            // against the saved bounds; releasing outside them cancels the tap.
            if (touchRect != null &&
                    touchRect.contains(view.getLeft() + (int) event.getX(), view.getTop() + (int) event.getY())) {

                // Clearing first means a second quick tap replaces a task still waiting in the
                // queue rather than adding another.
                if (handler != null) {
                    handler.removeCallbacksAndMessages(null);
                } else {
                    handler = new Handler();
                }

                handler.post(new NoInternetRetryTask(this, view));
            }
        }
        return true;
    }

    @Override
    public void show() {
        super.show();
        CommonData.managerHelper.playPopOpen();
    }

    private void scaleLayouts() {
        // Each scaleSize call overwrites contentWidth and contentHeight, so every block must read
        // them before the next call: background 900 by 600, button 300 by 90, image 464 by 535.
        scaleSize(900, 600);
        ConstraintLayout.LayoutParams backParams = (ConstraintLayout.LayoutParams) backImage.getLayoutParams();
        backParams.width = contentWidth;
        backParams.height = contentHeight;

        scaleSize(300, 90);
        ConstraintLayout.LayoutParams buttonParams = (ConstraintLayout.LayoutParams) continueButton.getLayoutParams();
        buttonParams.width = contentWidth;
        buttonParams.height = contentHeight;

        scaleSize(464, 535);
        ConstraintLayout.LayoutParams sunnyParams = (ConstraintLayout.LayoutParams) sunnyImage.getLayoutParams();
        sunnyParams.width = contentWidth;
        sunnyParams.height = contentHeight;

        styleViews();
        bindTouchListener();
    }

    public void setInfoText(String text) {
        infoText.setText(text);
    }

    private void bindViews() {
        backImage = findViewById(R.id.ivBack);
        titleText = findViewById(R.id.tvTitle);
        infoText = findViewById(R.id.tvInfo);
        continueButton = findViewById(R.id.btnContinue);
        sunnyImage = findViewById(R.id.ivSunny);

        scaleLayouts();
    }

    public void scaleSize(int width, int height) {
        scaledSize = uiHelper.scaleDimensions(width, height);
        contentWidth = scaledSize[0];
        contentHeight = scaledSize[1];
    }
}
