/*
 * Full-screen spin-wheel activity. onCreate sizes the views, wires touch and click handlers, and
 * registers a static event listener with the shared CommonData helper. It replays an event passed
 * in the intent through that listener. The spin button's click is routed through a handler to
 * SpinnerStopTask. startSpin rotates the wheel to the chosen sector, and sendSpinEnd reports the
 * result to the server with a "GSR" event. Close taps are debounced and checked against the view
 * bounds before FinishIfButtonRunnable is posted. finish unregisters the listener and clears
 * pending handler work.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixvinor.rummygamesunnyleone.R;
import com.ixvinor.rummygamesunnyleone.game_utils.CommonData;
import com.ixvinor.rummygamesunnyleone.game_utils.Logger;

import app.api.EventTracker;

import org.json.JSONObject;

public class SpinnerActivity extends Activity implements View.OnTouchListener, View.OnClickListener {

    /**
     * Static and shared by every instance; created in initSpinListener and nulled in finish, so it
     * is null whenever no spinner is active.
     */
    public static EventTracker spinCallback = null;
    private ImageView sunnyImage;
    ImageView spinButton;
    ImageView wheelTag;
    ImageView wheelHolder;
    ImageView closeButton;
    ImageView closeBackground;
    TextView titleText;
    String fromScreen = "";
    String eventName = "";
    String eventData = "";
    /**
     * Sent as "ispreview" in the "GSR" payload.
     */
    int previewMode = 1;
    int sectorCount = 6;
    int spinIndex = 0;
    /**
     * When false, the back key is ignored.
     */
    boolean backEnabled = true;
    private ImageView titleImage;
    private Context context;
    private Handler handler;
    private Rect touchRect;
    CommonData layoutHelper;
    /**
     * targetWidth and targetHeight hold the result of the latest applyWheelSize call and are read
     * right after it in resizeViews.
     */
    private int targetWidth;
    private int targetHeight;
    private float sectorAngle;
    int[] wheelSize = new int[2];

    @Override
    public void finish() {
        // Cleanup runs after super.finish; nulling handler means a later click or touch builds a
        // fresh one.
        super.finish();

        try {
            layoutHelper.dismissDialogsFor(this.context);
            layoutHelper.removeListener(spinCallback);
            spinCallback = null;
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
            }
            handler = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        if (backEnabled){
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        try {
            if (handler == null) {
                handler = new Handler();
            }
            // Clearing pending posts first keeps one SpinnerStopTask queued even if the button is
            // tapped repeatedly.
            handler.removeCallbacksAndMessages(null);
            handler.post(new SpinnerStopTask(this, v));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommonData.setFullScreen(this);
        setContentView(R.layout.activity_spinner);

        sunnyImage = (ImageView) findViewById(R.id.ivSpinSunny);
        spinButton = (ImageView) findViewById(R.id.ivSpinButton);
        wheelTag = (ImageView) findViewById(R.id.ivSpinWheelTag);
        wheelHolder = (ImageView) findViewById(R.id.clSpinWheelHolder);
        closeButton = (ImageView) findViewById(R.id.btnSpinClose);
        closeBackground = (ImageView) findViewById(R.id.ivCloseBackTransparent);
        titleText = (TextView) findViewById(R.id.tvSpinTitle);
        titleImage = (ImageView) findViewById(R.id.ivSpinTitle);

        // initHelpers must run before setupViews, because resizeViews uses layoutHelper.
        initHelpers();

        setupViews();
        // The listener has to exist before addListener below and before an intent event is
        // replayed to it.
        initSpinListener();

        layoutHelper.addListener(spinCallback, context);

        Intent intent = getIntent();
        if (intent.hasExtra("from")) {
            fromScreen = intent.getStringExtra("from");
        }

        // Both extras must be present; the event is delivered right away through the static
        // listener.
        if (intent.hasExtra("en") && intent.hasExtra("data")) {
            String eventName = intent.getStringExtra("en");
            String eventData = intent.getStringExtra("data");
            spinCallback.onEvent(eventName, eventData);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        try {
            View view = getWindow().getDecorView().getRootView();
            CommonData.runAsync(view);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registering again on resume, and resetting lastTime, makes touches in the first 800 ms
        // after resume be ignored by onTouch.
        layoutHelper.addListener(spinCallback, context);
        CommonData.lastTime = SystemClock.elapsedRealtime();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Debounce: any touch within 800 ms of the last recorded press or resume returns false and
        // is not handled.
        if (SystemClock.elapsedRealtime() - CommonData.lastTime <= 800) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            layoutHelper.animateButtonPress(view);
            // The rect holds the view's bounds in its parent's coordinates, so a release can be
            // checked against it.
            touchRect = new Rect(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            layoutHelper.animateTouchUp(view);
            CommonData.lastTime = SystemClock.elapsedRealtime();
            CommonData.managerHelper.playBtnClick();
            if (touchRect != null) {
                // Event x/y are local to the view, so left/top are added; e.g. left 100, top 50
                // and a touch at (20, 10) test point (120, 60), which is inside the rect.
                if (touchRect.contains(view.getLeft() + (int) event.getX(), view.getTop() + (int) event.getY())) {
                    try {
                        if (handler == null) {
                            handler = new Handler();
                        }
                        handler.removeCallbacksAndMessages(null);
                        handler.post(new FinishIfButtonRunnable(this, view));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        // Returning true consumes the gesture so the later ACTION_UP reaches this listener.
        return true;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        CommonData.hideSystemUi(this);
    }

    private void initHelpers() {
        context = this;
        layoutHelper = CommonData.getInstance(context);
    }

    private void initSpinListener() {
        spinCallback = new SpinnerEventListener(this);
    }

    final void sendSpinEnd(){
        try{
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("ispreview",previewMode);
            // The loader is shown just before the "GSR" emit; a failure in building the payload is
            // only logged.
            layoutHelper.showDefaultLoader();
            CommonData.dataHelper.emit("GSR",jsonObject);
        }catch (Exception e){
            Logger.logException("SpinnerActivity","sendSpinEndEvent",e);
        }
    }

    private void resizeViews() {
        // Each applyWheelSize call overwrites targetWidth/targetHeight, so every params block
        // below must follow the call for its own size.
        applyWheelSize(447, 651);
        ConstraintLayout.LayoutParams rtParams = (ConstraintLayout.LayoutParams) sunnyImage.getLayoutParams();
        rtParams.width = targetWidth;
        rtParams.height = targetHeight;

        applyWheelSize(200, 200);

        ConstraintLayout.LayoutParams spButParam = (ConstraintLayout.LayoutParams) spinButton.getLayoutParams();
        spButParam.width = targetWidth;
        spButParam.height = targetHeight;

        applyWheelSize(72, 120);

        ConstraintLayout.LayoutParams wheelTagParams = (ConstraintLayout.LayoutParams) wheelTag.getLayoutParams();
        wheelTagParams.width = targetWidth;
        wheelTagParams.height = targetHeight;

        applyWheelSize(600, 600);
        ConstraintLayout.LayoutParams crParams = (ConstraintLayout.LayoutParams) wheelHolder.getLayoutParams();
        crParams.width = targetWidth;
        crParams.height = targetHeight;

        applyWheelSize(70, 70);
        ConstraintLayout.LayoutParams closeBtnParams = (ConstraintLayout.LayoutParams) closeButton.getLayoutParams();
        closeBtnParams.width = targetWidth;
        closeBtnParams.height = targetHeight;

        ConstraintLayout.LayoutParams closeTransParams = (ConstraintLayout.LayoutParams) closeBackground.getLayoutParams();
        // The close background reuses the close button's 70x70 size plus 30 scaled units on each
        // axis.
        closeTransParams.width = targetWidth + layoutHelper.scaleByWidth(30);
        closeTransParams.height = targetHeight + layoutHelper.scaleByHeight(30);

        ConstraintLayout.LayoutParams titleParams = (ConstraintLayout.LayoutParams) titleImage.getLayoutParams();
        // Only the title's height is set; its width comes from the layout.
        titleParams.height = layoutHelper.scaleByWidth(100);
    }

    private void styleTitle() {
        layoutHelper.applyTextStyle(titleText, 32);
        CommonData.applyGradient(titleText, getResources().getColor(R.color.font_color_1),
                getResources().getColor(R.color.font_color_2));
    }

    private void bindTouchListeners() {
        bindSpinButton();
        closeButton.setOnTouchListener(this);
        closeBackground.setOnTouchListener(this);
    }

    final void startSpin(int sectors, int index) {
        // 360 / sectors is integer division, e.g. 7 sectors give 51; 0 sectors throws
        // ArithmeticException.
        sectorAngle = 360 / sectors;
        // With 6 sectors and index 2: 60 * (6 - 2) = 240, so the wheel turns 1080 + 240 = 1320
        // degrees, three full turns plus 240.
        float spinAngle = sectorAngle * (sectors - index);

        RotateAnimation rotateSpin = new RotateAnimation(0, 1080 + spinAngle,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        // Fill-after keeps the wheel at its final angle after the 4000 ms animation instead of
        // snapping back.
        rotateSpin.setFillAfter(true);
        rotateSpin.setDuration(4000);
        rotateSpin.setInterpolator(new AccelerateDecelerateInterpolator());
        wheelHolder.startAnimation(rotateSpin);
        rotateSpin.setAnimationListener(new SpinnerAnimationListener(this));
    }

    private void bindSpinButton() {
        spinButton.setOnClickListener(this);
    }

    private void setupViews() {
        resizeViews();
        bindTouchListeners();
        styleTitle();
    }

    /**
     * Public helper that scales a design size through layoutHelper and stores the result in
     * wheelSize and the two target fields.
     */
    public void applyWheelSize(int width, int height) {
        wheelSize = layoutHelper.scaleDimensions(width, height);
        targetWidth = wheelSize[0];
        targetHeight = wheelSize[1];
    }

    final void disableSpinButton(){
        // Removing the listener makes later taps on the spin button do nothing.
        spinButton.setOnClickListener(null);
    }
}
