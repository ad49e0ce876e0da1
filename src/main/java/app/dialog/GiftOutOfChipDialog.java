/*
 * Shows a popup telling the player they are out of chips or coins, with a buy button and close
 * controls. The constructor inflates the layout and binds, sizes, styles and wires every view at
 * once, so setTitle, setMessage and setCurrency can be called before show. The three touchable
 * views share one touch listener. It animates the press, ignores repeated taps, and on a release
 * inside the pressed view posts an ExitDialogTask with that view on a handler. Design sizes are
 * scaled through setSize, which writes the shared width and height fields that each layout step
 * reads right after.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.SystemClock;
import android.text.Html;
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

import java.util.regex.Pattern;

public class GiftOutOfChipDialog extends Dialog implements View.OnTouchListener {
    ImageView closeBackground;
    Button closeButton;
    Button buyChipsButton;
    private TextView title, message1, message2;
    private ImageView background, titleIcon;
    int width, height;
    /**
     * Bounds of the pressed view in parent coordinates, recorded on ACTION_DOWN and checked on
     * ACTION_UP.
     */
    private Rect touchArea;
    /**
     * Created on the first accepted tap and reused, so a newer tap replaces a task that is still
     * pending.
     */
    private Handler handler;
    int[] size = new int[2];
    /**
     * Elapsed realtime of the last handled release; touches within 500 ms after it are ignored.
     */
    private long lastTouchTime = 0;
    private Context context;
    private CommonData helper;
    DialogListener listener;

    public interface DialogListener {
        public void onAction();
    }

    public GiftOutOfChipDialog(Context context, DialogListener listener) {
        super(context, R.style.Base_Theme_Transparent);
        Window window = getWindow();
        if (window != null) {
            CommonData.applyImmersiveMode(window);
        }
        // Content is set in the constructor rather than in onCreate, so the views exist as soon as
        // the dialog is built.
        setContentView(R.layout.dialog_gift_out_of_chip);
        this.context = context;
        helper = CommonData.getInstance(context);
        this.listener = listener;
        bindViews();

    }

    @Override
    public void onBackPressed() {
        // super cancels and dismisses the dialog when it is cancelable; the isShowing check avoids
        // a second dismiss after that.
        super.onBackPressed();
        if (isShowing())
            dismiss();

    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // ignore touches that follow a handled tap too quickly
        if (SystemClock.elapsedRealtime() - lastTouchTime <= 500) {
            // Returning false here also drops ACTION_DOWN. For example, after a release at 10,000
            // ms, a press at 10,400 ms is ignored and one at 10,600 ms is handled.
            return false;
        }
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            helper.animateButtonPress(view);
            touchArea = new Rect(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
        } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            helper.animateTouchUp(view);
            lastTouchTime = SystemClock.elapsedRealtime();
            CommonData.managerHelper.playBtnClick();
            // Event coordinates are relative to the view, so adding its left and top maps them
            // into the parent space of touchArea. A release dragged outside the pressed bounds
            // still plays the sound but posts nothing.
            if (touchArea != null && touchArea.contains(view.getLeft() + (int) motionEvent.getX(), view.getTop() + (int) motionEvent.getY())) {
                if (handler != null) {
                    handler.removeCallbacksAndMessages(null);
                } else {
                    handler = new Handler();
                }
                handler.post(new ExitDialogTask(this, view));
            }
        }
        // Consuming every accepted event keeps the rest of the gesture, including ACTION_UP,
        // coming to this listener.
        return true;
    }

    @Override
    public void show() {
        super.show();
        CommonData.managerHelper.playPopOpen();
    }

    private void bindViews() {
        closeBackground = (ImageView) findViewById(R.id.ivCloseBackTransparent);
        closeButton = (Button) findViewById(R.id.btnClose);
        buyChipsButton = (Button) findViewById(R.id.btnBuyChips);
        message2 = (TextView) findViewById(R.id.tvMessage2);
        message1 = (TextView) findViewById(R.id.tvMessage1);
        title = (TextView) findViewById(R.id.tvTitle);
        titleIcon = (ImageView) findViewById(R.id.ivTitleIcn);
        background = (ImageView) findViewById(R.id.ivBackground);

        layoutViews();
    }


    private void layoutViews() {
        // Each setSize call overwrites width and height, so every block must read them before the
        // next call.
        setSize(930, 580);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) background.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        layoutParams.topMargin = helper.scaleByWidth(40);

        setSize(70, 70);
        ConstraintLayout.LayoutParams layoutParams1 = (ConstraintLayout.LayoutParams) titleIcon.getLayoutParams();
        layoutParams1.width = width;
        layoutParams1.height = height;

        // Only width is replaced here; height still holds the 70 by 70 icon value, and the text
        // views below do not use it.
        width = helper.scaleByWidth(700);
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) message1.getLayoutParams();
        params.width = width;

        ConstraintLayout.LayoutParams params2 = (ConstraintLayout.LayoutParams) message2.getLayoutParams();
        // The second message line is 100 scaled units wider than the first.
        params2.width = width + helper.scaleByWidth(100);

        setSize(380, 100);
        ConstraintLayout.LayoutParams params3 = (ConstraintLayout.LayoutParams) buyChipsButton.getLayoutParams();
        params3.width = width;
        params3.height = height;
        buyChipsButton.setPadding(0, 0, 0, helper.scaleByWidth(5));

        setSize(59, 55);
        ConstraintLayout.LayoutParams params14 = (ConstraintLayout.LayoutParams) closeButton.getLayoutParams();
        params14.width = width;
        params14.height = height;

        ConstraintLayout.LayoutParams bgLayoutParams = (ConstraintLayout.LayoutParams) closeBackground.getLayoutParams();
        // The transparent tap area behind the close button is 30 scaled units larger than the 59
        // by 55 button set just above, in each dimension.
        bgLayoutParams.width = width + helper.scaleByWidth(30);
        bgLayoutParams.height = height + helper.scaleByHeight(30);

        styleTexts();
        bindTouchListeners();

    }

    private void styleTexts() {
        helper.applyTextStyle(title, 30);

        CommonData.applyGradient(title, context.getResources().getColor(R.color.gradient_1), context.getResources().getColor(R.color.gradient_2));
        helper.applyButtonStyle(buyChipsButton, 25);
        helper.applyTextStyle(message1, 20);
        helper.applyTextStyle(message2, 25);
    }

    private void bindTouchListeners() {
        buyChipsButton.setOnTouchListener(this);
        closeButton.setOnTouchListener(this);
        closeBackground.setOnTouchListener(this);
    }

    public void setMessage(String message) {
        // Pattern.quote makes the marker literal. "A<split>B" fills both lines. Text without the
        // marker, or ending with it (split drops trailing empty strings), hides the second line.
        String[] messages = message.split(Pattern.quote("<split>"));
        message1.setText(Html.fromHtml(messages[0]));
        if (messages.length > 1) {
            message2.setText(Html.fromHtml(messages[1]));
        } else {
            message2.setVisibility(View.GONE);
        }
    }


    // scales the design size and keeps the result in width and height
    public void setSize(int w, int h) {
        this.size = helper.scaleDimensions(w, h);
        width = size[0];
        height = size[1];
    }

    public void setCurrency(String currency) {
        // Matching ignores case; any other currency leaves the button text and icon as the layout
        // set them.
        if (currency.equalsIgnoreCase("chips")) {
            buyChipsButton.setText("Buy Chips");
            LocalizedStrings.setTextViewText(buyChipsButton, LocalizedStrings.storeData, 15);
            titleIcon.setBackgroundResource(R.drawable.chips_icon);
        } else if (currency.equalsIgnoreCase("coins")) {
            buyChipsButton.setText("Buy Coins");
            LocalizedStrings.setTextViewText(buyChipsButton, LocalizedStrings.storeData, 16);
            titleIcon.setBackgroundResource(R.drawable.icn_coin_big);
        }
    }

    public void setTitle(String titleMessage) {
        title.setText(Html.fromHtml(titleMessage));
    }


}
