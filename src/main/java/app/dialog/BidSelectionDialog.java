/*
 * Shows a non-cancelable bid picker with a seek bar, plus and minus buttons, a bid button and a
 * close control. The constructor stores the starting bid, then bindViews runs layoutViews, which
 * sizes every view, queues the slider positioning, styles the text and wires the listeners. Each
 * sizing step calls scaleSize, which writes the shared scaledWidth and scaledHeight fields that
 * the lines after it read. Bid and close touches go through onTouch, which posts a BidRunnable on
 * dismissHandler. dismissSafely closes the dialog and drops whatever is still queued on that
 * handler.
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
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixvinor.rummygamesunnyleone.R;
import com.ixvinor.rummygamesunnyleone.game_utils.BidSliderCell;
import com.ixvinor.rummygamesunnyleone.game_utils.CommonData;
import com.ixvinor.rummygamesunnyleone.game_utils.Logger;

public class BidSelectionDialog extends Dialog implements View.OnTouchListener {
    private ConstraintLayout proLayout;
    ConstraintLayout bidCellLayout;

    private ImageView backMainImage, innerBackImage,  lineImage, closeRefImage;
    ImageView closeBackImage;

    private TextView titleText;
    TextView bidCountText;

    Button bidButton,  closeButton, plusButton, minusButton;
    SeekBar bidSeekBar;

    int scaledWidth, scaledHeight, bidAmount;
    private int bidType;
    Context context;
    private CommonData uiHelper;
    boolean busy = false;

    /**
     * One debounced listener instance is shared by the plus and minus buttons, so both buttons go
     * through the same listener object.
     */
    private View.OnClickListener clickListener = new DebouncedClickListener2(this);
    /**
     * Replaced on every scaleSize call, so it only holds the most recent pair of scaled
     * dimensions.
     */
    private int[] sizes = new int[2];
    private long lastTouchTime = 0;

    BidSliderCell[] bidOptions;
    private Rect touchRect;
    Handler dismissHandler;

    /**
     * bidValue must be stored before bindViews runs, because layoutViews passes bidAmount to
     * scrollToBid; if it were stored later, the slider would see 0 and skip positioning.
     */
    public BidSelectionDialog(Context context, int bidType, int bidValue) {
        super(context, R.style.Base_Theme_Transparent);

        Window window = getWindow();
        if(window != null) CommonData.applyImmersiveMode(window);

        setContentView(R.layout.bid_selection_pop);
        // With this setting the back key does not close the dialog, so it closes only through the
        // touch handlers or dismissSafely.
        setCancelable(false);
        uiHelper = CommonData.getInstance(context);
        this.context = context;
        this.bidType = bidType;
        this.bidAmount = bidValue;
        bindViews();  // Connect all XML views
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        try {
            // CommonData.lastTime is static, so this 800 ms window is shared with every other view
            // that updates it. For example, with lastTime at 10000 and now at 10500, the
            // difference is 500, which is at most 800, so the event is ignored and not consumed.
            if (SystemClock.elapsedRealtime() - CommonData.lastTime <= 800) {
                return false;
            }
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                uiHelper.animateButtonPress(v); // press effect
                // Stores the view's bounds in parent coordinates when the finger goes down, so the
                // release can be checked against them.
                touchRect = new Rect(v.getLeft(), v.getTop(), v.getRight(), v.getBottom());
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                uiHelper.animateTouchUp(v);
                CommonData.lastTime = SystemClock.elapsedRealtime();
                CommonData.managerHelper.playBtnClick();

                // getX and getY are relative to the view, so adding left and top converts them to
                // parent coordinates. For a view spanning left 100 to right 300, a release at x
                // 250 maps to 350, which lies outside the bounds, so no action runs.
                if (touchRect != null && touchRect.contains(v.getLeft() + (int) event.getX(), v.getTop() + (int) event.getY())) {
                    try {
                        if (dismissHandler == null) dismissHandler = new Handler();  // Defer action to avoid quick double-taps
                        // Clearing the queue first means only the BidRunnable from the latest tap
                        // stays pending.
                        dismissHandler.removeCallbacksAndMessages(null);
                        dismissHandler.post(new BidRunnable(this,v));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }catch (Exception e){
            Logger.logException("CallbreakBidSelection", "Exception ", e);
        }
        // Returning true for every event that passes the debounce consumes ACTION_DOWN, so the
        // matching ACTION_UP is delivered to this listener.
        return true;
    }

    @Override
    public void show() {
        super.show();
        CommonData.managerHelper.playPopOpen();
    }

    // Finds views from the layout and assigns them to class-level references
    private void bindViews() {
        proLayout = findViewById(R.id.clPro);
        bidCellLayout = findViewById(R.id.clBidCell);
        backMainImage = findViewById(R.id.ivBackMain);
        titleText = findViewById(R.id.tvTitle);
        innerBackImage = findViewById(R.id.ivInnerBack);
        bidCountText = findViewById(R.id.tvBidCnt);
        minusButton = findViewById(R.id.btnMinus);
        lineImage = findViewById(R.id.ivLine);
        bidSeekBar = findViewById(R.id.skbBid);
        plusButton = findViewById(R.id.btnPlus);
        bidButton = findViewById(R.id.btnBid);
        closeRefImage = findViewById(R.id.closeRef);
        closeBackImage = findViewById(R.id.ivCloseBackTransparent);
        closeButton = findViewById(R.id.btnClose);

        layoutViews();
    }

    private void layoutViews() {
        // Sizes are given in design units and converted by scaleSize. This first pair sizes the
        // main background.
        scaleSize(880, 550);

        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) backMainImage.getLayoutParams();
        lp.width = scaledWidth;
        lp.height = scaledHeight;

        int extraHeight = uiHelper.scaleByWidth(100);
        int maxv = uiHelper.scaleByWidth(30);
        lp = (ConstraintLayout.LayoutParams) innerBackImage.getLayoutParams();
        lp.setMargins(maxv,extraHeight,maxv,maxv);

        scaleSize(190, 70);
        lp = (ConstraintLayout.LayoutParams) bidCountText.getLayoutParams();
        lp.width = scaledWidth;
        lp.height = scaledHeight;

        scaleSize(770, 160);
        lp = (ConstraintLayout.LayoutParams) proLayout.getLayoutParams();
        lp.width = scaledWidth;
        lp.height = scaledHeight;

        scaleSize(76, 80);
        lp = (ConstraintLayout.LayoutParams) minusButton.getLayoutParams();
        lp.width = scaledWidth;
        lp.height = scaledHeight;

        // No scaleSize call comes before this block, so the plus button reuses the 76 by 80 size
        // just computed for the minus button.
        lp = (ConstraintLayout.LayoutParams) plusButton.getLayoutParams();
        lp.width = scaledWidth;
        lp.height = scaledHeight;

        scaleSize(560, 25);
        lp = (ConstraintLayout.LayoutParams) lineImage.getLayoutParams();
        lp.width = scaledWidth;
        lp.height = scaledHeight;
        lp.topMargin = uiHelper.scaleByWidth(8);

        scaleSize(600, 75);
        lp = (ConstraintLayout.LayoutParams) bidSeekBar.getLayoutParams();
        lp.width = scaledWidth;
        lp.height = scaledHeight;

        int pad = uiHelper.scaleByWidth(25);
        bidSeekBar.setPadding(pad, 0, pad, 0);

        // Registers ThumbPreDrawListener on the seek bar's view tree, so it is called before the
        // seek bar is drawn.
        bidSeekBar.getViewTreeObserver().addOnPreDrawListener(new ThumbPreDrawListener(this));

        scaleSize(300, 110);
        lp = (ConstraintLayout.LayoutParams) bidButton.getLayoutParams();
        lp.width = scaledWidth;
        lp.height = scaledHeight;

        scaleSize(65, 63);
        lp = (ConstraintLayout.LayoutParams) closeButton.getLayoutParams();
        lp.width = scaledWidth;
        lp.height = scaledHeight;

        // Runs after all sizing, so the queued slider setup sees the final sizes.
        scrollToBid(bidAmount);

        applyTextStyles();
        setListeners();
    }

    private void applyTextStyles() {
        uiHelper.applyTextStyle(titleText, 36);
        uiHelper.applyTextStyle(bidCountText, 25);
        uiHelper.applyButtonStyle(bidButton, 28);

        CommonData.applyGradient(titleText, context.getResources().getColor(R.color.gradient_1), context.getResources().getColor(R.color.gradient_2));

        int paddingBottom = uiHelper.scaleByWidth(10);
        bidButton.setPadding(0, 0, 0, paddingBottom);
    }

    private void setListeners() {
        plusButton.setOnClickListener(clickListener);
        minusButton.setOnClickListener(clickListener);
        bidButton.setOnTouchListener(this);
        closeButton.setOnTouchListener(this);

        closeBackImage.setOnTouchListener(this);
        bidSeekBar.setOnSeekBarChangeListener(new PageSeekListener(this));
    }

    private void scrollToBid(int amount) {
        // A starting bid of zero or below leaves the slider in its layout default.
        if (amount <= 0) return;
        // Posting to bidCellLayout defers SliderSetupRunnable to the UI thread after the current
        // call returns, rather than running it during construction.
        bidCellLayout.post(new SliderSetupRunnable(this, amount));
    }

    /**
     * Returns nothing; callers read scaledWidth and scaledHeight right after calling it, because
     * the next call overwrites them.
     */
    public void scaleSize(int width, int height) {
        sizes = uiHelper.scaleDimensions(width, height);
        scaledWidth = sizes[0];
        scaledHeight = sizes[1];
    }

    public void dismissSafely() {// Helper to safely dismiss the dialog if it is currently showing
        try {
            if (this.isShowing()) {
                this.dismiss();
            }
            // Clearing and nulling the handler stops a queued BidRunnable from running after the
            // dialog has closed. onTouch creates a new handler if another tap arrives.
            if (dismissHandler != null) {
                dismissHandler.removeCallbacksAndMessages(null); // Clear pending callbacks
            }
            dismissHandler = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
