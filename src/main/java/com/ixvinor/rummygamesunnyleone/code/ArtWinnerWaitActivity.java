package com.ixvinor.rummygamesunnyleone.code;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.api.EventTracker;

import com.ixvinor.rummygamesunnyleone.R;
import com.ixvinor.rummygamesunnyleone.game_utils.CommonData;
import com.ixvinor.rummygamesunnyleone.game_utils.LocalizedStrings;

/**
 * Screen laid out from artifact_winner_waiting. Its static eventListener is replaced on every
 * onCreate and cleared in finish, so only the newest instance receives events.
 */
public class ArtWinnerWaitActivity extends Activity implements View.OnTouchListener{

    int[] size = new int[2];
    private ConstraintLayout rootLayout;
    ImageView closeBackImage;
    CommonData uiHelper;
    Button closeButton;
    TextView titleText,subtitleText,timeText,nameText;
    ImageView prizeImage;
    private ImageView prizeGlow,titleGlow,backImage;
    public static EventTracker eventListener;
    private Rect touchRect;
    private Handler handler;     //Used to Post Runnable on UI Thread
    private Context context;


    /**
     * Finish the activity and release the listener and the handler.
     */
    @Override
    public void finish() {
        // super.finish() runs first. Cleanup errors are printed and swallowed, so finish never
        // throws.
        super.finish(); //finishing activity
        try
        {
            uiHelper.dismissDialogsFor(context);
            uiHelper.removeListener(eventListener);
            eventListener = null;
            // Removing queued callbacks stops a pending CloseViewRunnable from running after
            // finish.
            if(handler != null)
                handler.removeCallbacksAndMessages(null);
            handler = null;
        } catch (Exception e) {
            e.printStackTrace();
        }

    }



    /**
     * Super method of onBackPressed method of Activity Class.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Initializing Activity for With xml and context object.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // addListener must run after initListener, otherwise it registers the previous screen's
        // listener or null.
        super.onCreate(savedInstanceState);
        CommonData.setFullScreen(this);
        setContentView(R.layout.artifact_winner_waiting);
        initContext();
        bindViews();
        initListener();
        uiHelper.addListener(eventListener, context);

        //check getIntent().hasExtra("en") and getIntent().hasExtra("data")
        Intent intent=getIntent();
        // Both extras are required. The event is passed straight to the new listener before the
        // first resume.
        if(intent.hasExtra("en") && intent.hasExtra("data"))
            eventListener.onEvent(intent.getStringExtra("en"), intent.getStringExtra("data"));
    }

    /**
     * this method is called when the activity is destroyed and releases its views
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        try
        {
            // Exceptions are only printed, so onDestroy never throws.
            CommonData.runAsync(getWindow().getDecorView().getRootView());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * this method called when resume of the app or when focus of user move to and back from the
     * game screen
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Registration repeats on each resume, although onCreate already did it once.
        uiHelper.addListener(eventListener, context);

        // Starts an 800 ms window in which onTouch ignores touches and returns false.
        CommonData.lastTime=SystemClock.elapsedRealtime();
    }

    /**
     * OnClick Events with boolean Value  True
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        //custom on touch view, if you release finger and click on other view ,will return and not call
        //touchRect Rect object that return all sides of view ,like top,bottom and other parameters of screen, is same as rectangle dimension point
        if(SystemClock.elapsedRealtime()-CommonData.lastTime<=800) return false;
        // ACTION_DOWN records the bounds in parent coordinates. ACTION_UP adds the view's left/top
        // to the view-relative point so both are compared in the same space.
        if(event.getAction() == MotionEvent.ACTION_DOWN)
        {  //If Action = Button Downward
            uiHelper.animateButtonPress(v);
            touchRect = new Rect(v.getLeft(), v.getTop(), v.getRight(), v.getBottom()); //Return a Rect with Corner Values from Characteristics of Button (Boundary Limits of Button)
        }
        else if(event.getAction() == MotionEvent.ACTION_UP)
        {    //If Action = Button upward Return
            uiHelper.animateTouchUp(v);
            CommonData.lastTime=SystemClock.elapsedRealtime();

            CommonData.managerHelper.playBtnClick();

            //checking touch is performed in  Rect bound
            if(touchRect!=null && touchRect.contains(v.getLeft() + (int) event.getX(), v.getTop() + (int) event.getY()))
            {
                try
                {
                    //used for post runnable in ui thread every time you want to change view on UI
                    //check if handler null then create the object of it
                    if(handler==null) handler=new Handler();

                    //clear all pending runnables before posting a new one
                    handler.removeCallbacksAndMessages(null);
                    handler.post(new CloseViewRunnable(this, v));
                }
                catch(Exception e)
                {
                    e.printStackTrace();
                }
            }
        }

        // Any touch past the debounce window is consumed, including moves and cancels.
        return true;
    }

    /**
     * Hide system UI when the window focus changes
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        CommonData.hideSystemUi(this);
    }

    /**
     * method is used for finding views, then apply sizes, touch listeners and text styles
     */
    private void bindViews() {
        // Every view must be found before applySizes and the later steps read these fields.
        rootLayout = findViewById(R.id.clArtWinWaitRoot);
        closeBackImage = findViewById(R.id.ivCloseBackTransparent);
        closeButton = findViewById(R.id.btnWWClose);
        nameText = findViewById(R.id.tvWWName);
        prizeImage = findViewById(R.id.ivWWImage);
        timeText = findViewById(R.id.tvWWTime);
        prizeGlow = findViewById(R.id.ivWWImageGlow);
        subtitleText = findViewById(R.id.tvWWTitle2);
        titleText = findViewById(R.id.tvWWTitle);
        titleGlow = findViewById(R.id.ivWWTitleGlow);
        backImage = findViewById(R.id.ivWWBack);
        applySizes();
        setTouchListeners();
        applyTextStyles();
    }

    /**
     * method is used for setting the context and the common helper
     */
    private void initContext() {
        context = ArtWinnerWaitActivity.this;
        uiHelper= CommonData.getInstance(context);
    }

    /**
     * method is used for creating the eventListener of this screen
     */
    private void initListener() {
        eventListener=new ArtWinnerEventListener(this);
    }

    /**
     * method is used for apply all size of view like scaling
     */
    private void applySizes() {

        // Each loadSize call overwrites itemWidth/itemHeight, so every block must read them before
        // the next call. The casts require each parent to be a ConstraintLayout.
        loadSize(60,55);
        ConstraintLayout.LayoutParams buttonCloseLayoutParams = (ConstraintLayout.LayoutParams) closeButton.getLayoutParams();
        buttonCloseLayoutParams.height = itemHeight;
        buttonCloseLayoutParams.width = itemWidth;

        ConstraintLayout.LayoutParams imageCloseBackImageLayoutParams = (ConstraintLayout.LayoutParams) closeBackImage.getLayoutParams();
        // The backing image extends 30 scaled units beyond the close button in width and height.
        imageCloseBackImageLayoutParams.width = itemWidth+uiHelper.scaleByWidth(30);
        imageCloseBackImageLayoutParams.height = itemHeight+uiHelper.scaleByHeight(30);

        loadSize(420,56);
        ConstraintLayout.LayoutParams nameTextLayoutParams = (ConstraintLayout.LayoutParams) nameText.getLayoutParams();
        nameTextLayoutParams.height = itemHeight;
        nameTextLayoutParams.width = itemWidth;

        loadSize(390,380);
        ConstraintLayout.LayoutParams imagePrizeImageLayoutParams = (ConstraintLayout.LayoutParams) prizeImage.getLayoutParams();
        imagePrizeImageLayoutParams.height = itemHeight;
        imagePrizeImageLayoutParams.width = itemWidth;

        loadSize(320,56);
        ConstraintLayout.LayoutParams textTimeLayoutParams = (ConstraintLayout.LayoutParams) timeText.getLayoutParams();
        textTimeLayoutParams.height = itemHeight;
        textTimeLayoutParams.width = itemWidth;
        textTimeLayoutParams.topMargin = uiHelper.scaleByWidth(6);

        loadSize(410,406);
        ConstraintLayout.LayoutParams imagePrizeGlowLayoutParams = (ConstraintLayout.LayoutParams) prizeGlow.getLayoutParams();
        imagePrizeGlowLayoutParams.height = itemHeight;
        imagePrizeGlowLayoutParams.width = itemWidth;

        loadSize(800,178);
        ConstraintLayout.LayoutParams imageTitleGlowLayoutParams = (ConstraintLayout.LayoutParams) titleGlow.getLayoutParams();
        imageTitleGlowLayoutParams.height = itemHeight;
        imageTitleGlowLayoutParams.width = itemWidth;

        loadSize(950,580);
        ConstraintLayout.LayoutParams imageBackLayoutParams = (ConstraintLayout.LayoutParams) backImage.getLayoutParams();
        imageBackLayoutParams.height = itemHeight;
        imageBackLayoutParams.width = itemWidth;

        ConstraintLayout.LayoutParams subtitleTextLayoutParams = (ConstraintLayout.LayoutParams) subtitleText.getLayoutParams();
        subtitleTextLayoutParams.topMargin = uiHelper.scaleByWidth(5);

        // This is the same params object as timeText above, so this topMargin of 10 replaces the
        // earlier 6.
        ConstraintLayout.LayoutParams timetextLayoutParams = (ConstraintLayout.LayoutParams) timeText.getLayoutParams();
        timetextLayoutParams.topMargin = uiHelper.scaleByWidth(10);
    }

    /**
     * method is used for apply gradient color, text sizes and text to text views
     */
    private void applyTextStyles() {
        CommonData.applyGradient(titleText, getResources().getColor(R.color.gradient_1), getResources().getColor(R.color.gradient_2));
        uiHelper.applyTextStyle(titleText, 40);
        uiHelper.applyTextStyle(subtitleText, 15);
        uiHelper.applyTextStyle(timeText, 17);
        uiHelper.applyTextStyle(nameText, 17);

        nameText.setText(LocalizedStrings.getText(LocalizedStrings.artifactData, 37));
    }

    /**
     * Both views route to onTouch, so a release on either one posts CloseViewRunnable.
     */
    private void setTouchListeners() {
        closeButton.setOnTouchListener(this);
        closeBackImage.setOnTouchListener(this);
    }

    private int itemWidth,itemHeight;
    /**
     * method is used for get width and height of views
     */
    public void loadSize(int width,int height){
        size = uiHelper.scaleDimensions(width, height);
        itemWidth = size[0];
        itemHeight = size[1];
    }


}
