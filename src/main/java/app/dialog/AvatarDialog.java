/*
 * Shows a transparent dialog with a six-column grid of avatars, filled by an AvatarAdapter from
 * JSON data that updateData can later replace. The constructor sets the content view, then
 * bindViews looks up the views and layoutViews sizes them from design sizes through setSize,
 * attaching touch listeners to the two close images last. A release inside the pressed close image
 * posts an AvatarChangeRunnable to a lazily created Handler, with touches debounced by
 * lastClickTime. Dismissing scrolls the grid back to the top and sends a close tracking event.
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
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvinor.rummygamesunnyleone.R;
import com.ixvinor.rummygamesunnyleone.game_utils.CommonData;
import com.ixvinor.rummygamesunnyleone.game_utils.TrackingHelper;

import org.json.JSONObject;

import app.adapter.AvatarAdapter;

public class AvatarDialog extends Dialog implements View.OnTouchListener {
    /**
     * Static, so it is shared by every instance; show sets it to false and nothing here sets it
     * back to true.
     */
    public static Boolean shown = true;
    ImageView closeTransparentView;
    ImageView closeView;
    /**
     * Scratch results of the last setSize call; each call overwrites them, so layoutViews reads
     * them before calling setSize again.
     */
    int width, height;
    int[] size = new int[2];
    private ImageView backView;
    private RecyclerView listView;
    private AvatarAdapter adapter;
    private CommonData utils;
    /**
     * Bounds of the touched view in its parent's coordinates, captured on ACTION_DOWN and tested
     * on ACTION_UP.
     */
    private Rect touchBounds;
    private Handler handler;
    /**
     * elapsedRealtime of the last accepted release; starting at 0 lets the first touch pass the
     * 500 ms check, since elapsedRealtime counts from boot.
     */
    private long lastClickTime = 0;

    public AvatarDialog(Context context, JSONObject avatarData) {
        super(context, R.style.Base_Theme_Transparent);
        Window window = getWindow();
        if (window != null) {
            // Immersive mode is applied to the window before the content view is set.
            CommonData.applyImmersiveMode(window);
        }
        setContentView(R.layout.avatar_screen);
        utils = CommonData.getInstance(context);
        // bindViews assigns listView, so it must run before the layout manager and adapter are
        // attached below.
        bindViews();
        adapter = new AvatarAdapter(context, avatarData);

        listView.setLayoutManager(new GridLayoutManager(context, 6));
        listView.setAdapter(adapter);
    }

    private void bindTouchListeners() {
        closeView.setOnTouchListener(this);
        closeTransparentView.setOnTouchListener(this);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Resetting the scroll position means the next show starts at the first avatar again.
        listView.smoothScrollToPosition(0);

        TrackingHelper.TrackingData trackingData = new TrackingHelper.TrackingData();
        trackingData.setLabel("add_profile_pic");
        trackingData.setAction("close");

        TrackingHelper.sendTrackEventObject(trackingData.getData());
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
                // Event coordinates are relative to the view, so adding its left and top moves
                // them into the parent space of touchBounds; e.g. left 100 and getX 20 tests x =
                // 120 against 100 up to right.
                if (touchBounds != null && touchBounds.contains(v.getLeft() + (int) event.getX(), v.getTop() + (int) event.getY())) {
                    if (handler != null) {
                        // Clears any runnable still pending, so only the latest accepted tap acts.
                        handler.removeCallbacksAndMessages(null);
                    } else {
                        handler = new Handler();
                    }

                    handler.post(new AvatarChangeRunnable(this, v));
                }
            }
            // Touches inside the debounce window return false and are left unconsumed; all others
            // are consumed, including moves.
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void show() {
        super.show();
        shown = false;
        CommonData.managerHelper.playPopOpen();
    }

    private void bindViews() {
        backView = findViewById(R.id.ivBack);
        closeTransparentView = findViewById(R.id.btnCloseTransparent);
        closeView = findViewById(R.id.btnClose);
        listView = findViewById(R.id.lst);

        layoutViews();
    }

    private void layoutViews() {
        int margin;
        // The back panel uses the 940x530 design size, then a scaled top margin of 150 and right
        // margin of 15.
        setSize(940, 530);
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) backView.getLayoutParams();
        params.width = width;
        params.height = height;
        margin = utils.scaleByWidth(150);
        params.topMargin = margin;
        margin = utils.scaleByWidth(15);
        params.rightMargin = margin;
        setSize(60, 54);
        ConstraintLayout.LayoutParams params1 = (ConstraintLayout.LayoutParams) closeView.getLayoutParams();
        params1.width = width;
        params1.height = height;
        // Shifts the close button right by a third of its width and up by a third of its height; a
        // scaled 60x54 gives x = 20 and y = -18.
        int x = width / 3;
        int y = height / (-3);
        closeView.setTranslationX(x);
        closeView.setTranslationY(y);
        ConstraintLayout.LayoutParams params2 = (ConstraintLayout.LayoutParams) closeTransparentView.getLayoutParams();
        // The transparent hit area is 30 scaled units larger each way and gets the same shift as
        // the visible button.
        params2.width = width + utils.scaleByWidth(30);
        params2.height = height + utils.scaleByHeight(30);
        closeTransparentView.setTranslationX(x);
        closeTransparentView.setTranslationY(y);
        int padding1 = utils.scaleByWidth(25);
        int padding2 = utils.scaleByWidth(50);
        ConstraintLayout.LayoutParams params3 = (ConstraintLayout.LayoutParams) listView.getLayoutParams();
        // Left margin is 50 scaled units; top, right and bottom margins are 25.
        params3.setMargins(padding2, padding1, padding1, padding1);
        listView.setLayoutParams(params3);

        afterLayout();
        // Listeners are attached only after every view has been sized.
        bindTouchListeners();
    }

    private void afterLayout() {

    }

    // Scales the design size to the screen and stores it in width and height
    public void setSize(int inputWidth, int heightHeight) {
        // scaleDimensions returns width at index 0 and height at index 1.
        size = utils.scaleDimensions(inputWidth, heightHeight);
        width = size[0];
        height = size[1];
    }

    public void updateData(JSONObject avatarData) {
        // The new data is stored first, then rebuildList rebuilds the grid from it.
        adapter.setData(avatarData);
        adapter.rebuildList();
    }
}
