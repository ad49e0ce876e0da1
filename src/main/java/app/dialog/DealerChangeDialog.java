/*
 * Shows the entries of the JSON's data array in a two-column grid, with a title and a close
 * control. The constructor does all the setup: immersive mode, content view, then initViews.
 * initViews looks up the views and runs setupLayout for sizing, the adapter, the divider
 * decoration, title styling and touch listeners. Touches on the close button or its backdrop pass
 * a 500 ms debounce in onTouch and are posted as DealerCloseRunnable, which dismisses the dialog
 * and sends a tracking event.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvinor.rummygamesunnyleone.R;
import com.ixvinor.rummygamesunnyleone.game_utils.CommonData;
import com.ixvinor.rummygamesunnyleone.game_utils.LocalizedStrings;

import app.adapter.DealerAdapter;

import org.json.JSONException;
import org.json.JSONObject;

public class DealerChangeDialog extends Dialog implements View.OnTouchListener {
    private ConstraintLayout content;
    private TextView title;
    private RecyclerView list;
    /**
     * closeButton and closeBackground are package-private because DealerCloseRunnable compares the
     * touched view with them.
     */
    Button closeButton;
    ImageView closeBackground;
    /**
     * Written by setScaledSize and read right after each call. Only the latest pair is kept.
     */
    int dialogWidth;
    int dialogHeight;
    int[] scaledSize = new int[2];
    private Context context;
    private JSONObject dealerData;
    private CommonData scaler;
    private Handler handler;
    private Rect touchRect;
    /**
     * Time of the last handled release. It starts at 0, so the debounce only applies after a first
     * release.
     */
    private long lastTouchTime = 0;

    public DealerChangeDialog(Context context2, JSONObject jSONObject) {
        super(context2, R.style.Base_Theme_Transparent);
        this.context = context2;
        this.dealerData = jSONObject;
        // Immersive mode is applied to the window before the content view is set.
        Window window = getWindow();
        if (window != null) {
            CommonData.applyImmersiveMode(window);
        }
        setContentView(R.layout.dealerchange_dialog);
        // The scaler must be set before initViews, because setupLayout and styleTitle dereference
        // it.
        this.scaler = CommonData.getInstance(context2);
        initViews();
    }

    private void styleTitle() {
        this.scaler.applyTextStyle(this.title, 28);
        CommonData commonData = this.scaler;
        // Colors the title with a gradient between two color resources, after its text style is
        // applied.
        CommonData.applyGradient(this.title, this.context.getResources().getColor(R.color.gradient_1), this.context.getResources().getColor(R.color.gradient_2));
    }

    private void setTouchListeners() {
        this.closeButton.setOnTouchListener(this);
        this.closeBackground.setOnTouchListener(this);
    }

    /**
     * Same gesture rule as the other dialogs: a release counts only if it ends inside the bounds
     * recorded at press time. Example: a view at left 40 with a release at local x 10 checks
     * parent x 50. The release handling is wrapped in try, so a failure there is printed and the
     * event is still consumed.
     */
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Ignore touches within 500 ms of the last handled release
        if (SystemClock.elapsedRealtime() - this.lastTouchTime <= 500) {
            return false;
        }
        // Action 0 is ACTION_DOWN. It plays the press animation and records the view's bounds in
        // its parent.
        if (motionEvent.getAction() == 0) {
            this.scaler.animateButtonPress(view);
            this.touchRect = new Rect(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
        } else if (motionEvent.getAction() == 1) {
            try {
                this.scaler.animateTouchUp(view);
                this.lastTouchTime = SystemClock.elapsedRealtime();
                CommonData.managerHelper.playBtnClick();
                if (this.touchRect != null && this.touchRect.contains(view.getLeft() + ((int) motionEvent.getX()), view.getTop() + ((int) motionEvent.getY()))) {
                    // Pending posts are cleared so only the latest close is run. The Handler is
                    // created on the first click, on the current thread's looper.
                    if (this.handler != null) {
                        this.handler.removeCallbacksAndMessages(null);
                    } else {
                        this.handler = new Handler();
                    }
                    this.handler.post(new DealerCloseRunnable(this, view));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // All other actions are consumed, which keeps the rest of the gesture on this view.
        return true;
    }

    public void show() {
        super.show();
        CommonData.managerHelper.playPopOpen();
    }

    private void initViews() {
        this.content = (ConstraintLayout) findViewById(R.id.clDealerContent);
        this.title = (TextView) findViewById(R.id.tvTitle);
        this.list = (RecyclerView) findViewById(R.id.lstDealer);
        this.closeButton = (Button) findViewById(R.id.btnClose);
        this.closeBackground = (ImageView) findViewById(R.id.ivCloseBackTransparent);
        setupLayout();
    }

    /**
     * The content area is 868×600 design units scaled. Its padding differs per side: 20 left, 10
     * top, 22 right, 30 bottom, all scaled by width.
     */
    private void setupLayout() {
        setScaledSize(868, 600);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) this.content.getLayoutParams();
        layoutParams.width = this.dialogWidth;
        layoutParams.height = this.dialogHeight;
        layoutParams.topMargin = this.scaler.scaleByWidth(20);
        this.content.setPadding(this.scaler.scaleByWidth(20), this.scaler.scaleByWidth(10), this.scaler.scaleByWidth(22), this.scaler.scaleByWidth(30));
        ((ConstraintLayout.LayoutParams) this.title.getLayoutParams()).height = this.scaler.scaleByWidth(70);
        ((ConstraintLayout.LayoutParams) this.list.getLayoutParams()).topMargin = this.scaler.scaleByWidth(10);
        ConstraintLayout.LayoutParams layoutParams2 = (ConstraintLayout.LayoutParams) findViewById(R.id.ivHorDivider).getLayoutParams();
        layoutParams2.width = this.scaler.scaleByWidth(5);
        // A chained assignment gives the divider equal top and bottom margins.
        layoutParams2.topMargin = layoutParams2.bottomMargin = this.scaler.scaleByWidth(6);
        this.list.setLayoutManager(new GridLayoutManager(this.context, 2));
        // If data is missing or not an array, the exception is printed and the list gets no
        // adapter, so it shows no rows.
        try {
            this.list.setAdapter(new DealerAdapter(this.context, this.dealerData.getJSONArray("data")));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The decoration is added whether or not the adapter was set.
        this.list.addItemDecoration(new DividerDecoration(this.context.getResources().getDrawable(R.drawable.dealer_line_hor)));
        setScaledSize(59, 55);
        ConstraintLayout.LayoutParams layoutParams3 = (ConstraintLayout.LayoutParams) this.closeButton.getLayoutParams();
        layoutParams3.width = this.dialogWidth;
        layoutParams3.height = this.dialogHeight;
        // The close backdrop is the close button's size plus 30 scaled units in each direction,
        // which gives a larger tap target.
        ViewGroup.MarginLayoutParams marginLayoutParams = (ConstraintLayout.LayoutParams) this.closeBackground.getLayoutParams();
        marginLayoutParams.width = this.dialogWidth + this.scaler.scaleByWidth(30);
        marginLayoutParams.height = this.dialogHeight + this.scaler.scaleByHeight(30);
        styleTitle();
        setTouchListeners();
        // The title text is set after styling. Its source is a localized table, not the JSON.
        LocalizedStrings.setTextViewText(this.title, LocalizedStrings.playingData, 67);
    }

    public void setScaledSize(int i, int i2) {
        this.scaledSize = this.scaler.scaleDimensions(i, i2);
        this.dialogWidth = this.scaledSize[0];
        this.dialogHeight = this.scaledSize[1];
    }

    /**
     * Paints one drawable line across the RecyclerView's padded width, just below laid-out child
     * views. Because it draws in onDraw, the line is drawn underneath the item views.
     */
    private class DividerDecoration extends RecyclerView.ItemDecoration {
        private Drawable divider;

        public DividerDecoration(Drawable drawable) {
            this.divider = drawable;
        }

        // Draws the divider below every child except the last one
        @Override
        public void onDraw(Canvas canvas, RecyclerView recyclerView, RecyclerView.State state) {
            int paddingLeft = recyclerView.getPaddingLeft();
            int width = recyclerView.getWidth() - recyclerView.getPaddingRight();
            // Subtracting one leaves out the last child. For example, 5 attached children give 4
            // lines, and 0 children make the count -1, so nothing is drawn. Only children
            // currently laid out are counted.
            int childCount = recyclerView.getChildCount() - 1;
            for (int i = 0; i < childCount; i++) {
                View childAt = recyclerView.getChildAt(i);
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) childAt.getLayoutParams();
                // The line starts at the child's bottom edge plus its bottom margin and is as tall
                // as the drawable's intrinsic height.
                int bottom = childAt.getBottom() + layoutParams.bottomMargin;
                this.divider.setBounds(paddingLeft, bottom, width, this.divider.getIntrinsicHeight() + bottom);
                this.divider.draw(canvas);
            }
        }
    }
}
