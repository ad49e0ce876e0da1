/*
 * Full-screen screen with two horizontally scrolling rows of percentage rewards, one for a daily
 * streak and one for invite bonuses, plus a close button and a back button. onCreate must run its
 * steps in order: fetch the shared CommonData helper, find and size the views, create the static
 * event listener, register it, and then pass any event name and data carried in the launching
 * Intent straight to that listener. Touches on the three buttons go through one debounced onTouch,
 * which posts a BonusCloseRunnable when a press is released inside the view it started on. finish
 * unregisters the listener, clears the static reference and drops pending handler work.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.api.EventTracker;

import com.ixvinor.rummygamesunnyleone.R;
import com.ixvinor.rummygamesunnyleone.game_utils.CommonData;
import com.ixvinor.rummygamesunnyleone.game_utils.LocalizedStrings;
import com.ixvinor.rummygamesunnyleone.game_utils.Logger;
import com.ixvinor.rummygamesunnyleone.game_utils.TrackingHelper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class Activity_MoreBonus extends Activity implements View.OnTouchListener
{
    /**
     * Scratch output of loadSize. It, itemWidth and itemHeight are overwritten by every loadSize
     * call, so read them right after the call that set them.
     */
    int[] size = new int[2];
    private CommonData uiHelper;
    private Context context;
    /**
     * Bounds, in parent coordinates, of the view last pressed. All three buttons share it, and
     * each ACTION_DOWN replaces it.
     */
    private Rect touchRect;
    /**
     * Created lazily on the first accepted release and cleared in finish.
     */
    private Handler handler;
    private int itemWidth, itemHeight;
    private TextView titleText, dailyTitleBg, inviteTitleBg, dailyStreakInfo;
    private HorizontalScrollView dailyScroll, inviteScroll;
    /**
     * Filled by addRewardViews with the views of each row, and cleared on each call so they match
     * the row's current children.
     */
    ArrayList<TextView> dailyViews = new ArrayList<>();
    ArrayList<TextView> inviteViews = new ArrayList<>();

    Button backButton;
    Button closeButton;
    ImageView closeBackImage;
    LinearLayout dailyBonusLayout, inviteBonusLayout;
    TextView inviteBonusInfo;

    /**
     * Static, so it is shared across instances: each onCreate replaces it and finish sets it to
     * null.
     */
    public static EventTracker eventListener; // receives the events delivered to this screen


    @Override
    public void finish()
    {
        // The superclass finish runs first. Any exception in the cleanup below is printed and
        // ignored.
        super.finish();//finishing activity
        try
        {
            // Sends a "close" tracking event each time finish runs, including when it is reached
            // through onBackPressed.
            trackEvent("close", "");
            uiHelper.dismissDialogsFor(context);
            // Unregister before nulling the static field, or removeListener would no longer get
            // the registered instance.
            uiHelper.removeListener(eventListener);
            eventListener = null;
            // Drops any BonusCloseRunnable not yet run, so nothing posted by onTouch runs after
            // finish.
            if (handler != null)
                handler.removeCallbacksAndMessages(null);
            handler = null;
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }


    @Override
    public void onBackPressed()
    {
        // Activity's default back handling calls finish, so the overridden cleanup above also runs
        // on back.
        super.onBackPressed();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        CommonData.setFullScreen(this);
        setContentView(R.layout.activity_more_bonus);
        // initContext must come first because bindViews scales every size through uiHelper.
        initContext();
        bindViews();
        // The listener is created after the views are bound and before registration, so
        // addListener gets this instance's listener rather than one left in the static field by an
        // earlier screen.
        initListener();
        uiHelper.addListener(eventListener, context);

        //check getIntent().hasExtra("en") and getIntent().hasExtra("data")
        Intent intent = getIntent();
        // Both extras are required. An event that arrives with the launching Intent is delivered
        // here once, directly, after the views and listener are ready.
        if (intent.hasExtra("en") && intent.hasExtra("data"))
            eventListener.onEvent(intent.getStringExtra("en"), intent.getStringExtra("data"));
    }


    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        try
        {
            // Passes the root view to CommonData.runAsync. Any exception is printed, not rethrown.
            CommonData.runAsync(getWindow().getDecorView().getRootView());
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }


    @Override
    protected void onResume()
    {
        super.onResume();
        // Registers the listener again on each resume, so it is in place when the user comes back
        // to this screen.
        uiHelper.addListener(eventListener, context);
        // Restarting the clock here makes onTouch ignore touches for 800 ms after the screen
        // resumes.
        CommonData.lastTime = SystemClock.elapsedRealtime();
    }


    @Override
    public boolean onTouch(View v, MotionEvent event)
    {
        // Debounce: a touch within 800 ms of the last accepted release or resume returns false,
        // leaving the event unconsumed.
        if (SystemClock.elapsedRealtime() - CommonData.lastTime <= 800) return false; //Temporarily Click Disabled
        if (event.getAction() == MotionEvent.ACTION_DOWN)
        {  //If Action = Button Downward
            uiHelper.animateButtonPress(v);
            // Stored in parent coordinates, to match the left/top offsets added to the release
            // point below.
            touchRect = new Rect(v.getLeft(), v.getTop(), v.getRight(), v.getBottom()); //Return a Rect with Corner Values from Characteristics of Button (Boundary Limits of Button)
        } else if (event.getAction() == MotionEvent.ACTION_UP)
        {    //If Action = Button upward Return
            uiHelper.animateTouchUp(v);
            CommonData.lastTime = SystemClock.elapsedRealtime();
            // The click sound plays on every release, even when the finger ends outside the
            // button.
            CommonData.managerHelper.playBtnClick();
            // Example: a button with left 100, top 50, right 300, bottom 130, released at local
            // (20, 10), tests (120, 60). That point is inside, so the close runnable is posted. A
            // release at local (250, 10) tests (350, 60) and is ignored.
            if (touchRect != null && touchRect.contains(v.getLeft() + (int) event.getX(), v.getTop() + (int) event.getY()))
            {
                try
                {
                    if (handler == null) handler = new Handler();

                    // Earlier runnables are removed before posting, so at most one close runnable
                    // is pending.
                    handler.removeCallbacksAndMessages(null);
                    handler.post(new BonusCloseRunnable(this, v));
                } catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        }
        // Every touch past the debounce is consumed, so the view's own touch handling does not run
        // for it.
        return true;
    }


    /**
     * Hide system UI(NavBar) when the window focus changes
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus)
    {
        super.onWindowFocusChanged(hasFocus);
        CommonData.hideSystemUi(this);
    }


    /**
     * method is used for setting the context and the common helper
     */
    private void initContext()
    {
        context = Activity_MoreBonus.this;
        uiHelper = CommonData.getInstance(context);
    }


    /**
     * method is used for creating the eventListener of this screen
     */
    private void initListener()
    {
        eventListener = new MoreBonusEventListener(this);
    }


    /**
     * in this method we used for apply size to all views in xml file using id
     */
    private void applySizes()
    {
        // Each size is scaled from a design width, and the height keeps the design aspect ratio
        // using integer math. For example, if scaleByWidth(1160) returned 580, the height is 580 *
        // 560 / 1160 = 280.
        int width = uiHelper.scaleByWidth(1160);
        // The casts require these views to be direct children of a ConstraintLayout. The params
        // are edited in place without setLayoutParams, which takes effect because this runs from
        // onCreate before the first layout pass.
        ViewGroup.MarginLayoutParams params = (ConstraintLayout.LayoutParams) findViewById(R.id.ivBgTransperant).getLayoutParams();
        params.width = width;
        params.height = width * 560 / 1160;

        width = uiHelper.scaleByWidth(440);
        params = (ConstraintLayout.LayoutParams) dailyTitleBg.getLayoutParams();
        params.width = width;
        params.height = width * 60 / 440;

        // Uses the same 440-based width as the daily title, so both title backgrounds are the same
        // size.
        params = (ConstraintLayout.LayoutParams) inviteTitleBg.getLayoutParams();
        params.width = width;
        params.height = width * 60 / 440;

        width = uiHelper.scaleByWidth(220);
        params = (ConstraintLayout.LayoutParams) backButton.getLayoutParams();
        params.width = width;
        params.height = width * 80 / 220;

        // Sets itemWidth and itemHeight for the close button. The transparent image behind it is
        // 30 scaled units larger in each direction and also sends its touches to onTouch.
        loadSize(70, 65);
        params = (ConstraintLayout.LayoutParams) closeButton.getLayoutParams();
        params.width = itemWidth;
        params.height = itemHeight;

        params = (ConstraintLayout.LayoutParams) closeBackImage.getLayoutParams();
        params.width = itemWidth + uiHelper.scaleByWidth(30);
        params.height = itemHeight + uiHelper.scaleByHeight(30);

        params = (ConstraintLayout.LayoutParams) dailyScroll.getLayoutParams();
        params.leftMargin = uiHelper.scaleByWidth(124);
        params.rightMargin = uiHelper.scaleByWidth(54);
        params.topMargin = uiHelper.scaleByWidth(3);

        params = (ConstraintLayout.LayoutParams) inviteScroll.getLayoutParams();
        params.leftMargin = uiHelper.scaleByWidth(124);
        params.rightMargin = uiHelper.scaleByWidth(54);
        params.topMargin = uiHelper.scaleByWidth(3);

        params = (ConstraintLayout.LayoutParams) dailyStreakInfo.getLayoutParams();
        params.rightMargin = uiHelper.scaleByWidth(100);
    }


    /**
     * in this method we used for apply text sizes to views in xml file using id
     */
    private void applyTextSizes()
    {
        uiHelper.applyTextStyle(titleText, 30);
        uiHelper.applyTextStyle(dailyTitleBg, 22);
        uiHelper.applyTextStyle(inviteTitleBg, 22);
        uiHelper.applyTextStyle(findViewById(R.id.tvDailyStreakInfo), 16);
        uiHelper.applyTextStyle(findViewById(R.id.tvInviteBonusInfo), 16);
        uiHelper.applyButtonStyle(backButton, 25);
    }


    /**
     * in this method we used for initialize touch to all views in xml file using id
     */
    private void setTouchListeners()
    {
        backButton.setOnTouchListener(this);
        closeButton.setOnTouchListener(this);
        closeBackImage.setOnTouchListener(this);
    }


    /**
     * in this method we used for setting the texts of views in xml file using id
     */
    private void applyFonts()
    {

        // Texts come from indexed entries of LocalizedStrings tables: spinGameData for the title
        // and streak views, helpData for the back button.
        LocalizedStrings.setTextViewText(titleText, LocalizedStrings.spinGameData, 14);
        LocalizedStrings.setTextViewText(dailyTitleBg, LocalizedStrings.spinGameData, 15);
        LocalizedStrings.setTextViewText(inviteTitleBg, LocalizedStrings.spinGameData, 17);
        LocalizedStrings.setTextViewText(dailyStreakInfo, LocalizedStrings.spinGameData, 16);
        LocalizedStrings.setButtonText(backButton, LocalizedStrings.helpData, 36);
    }


    /**
     * in this method we used for initialize all views in xml file using id, then apply sizes, touch listeners, text sizes and texts
     */
    private void bindViews()
    {
        titleText = findViewById(R.id.tvTitle);

        dailyTitleBg = findViewById(R.id.tvDailyStreakTitleBg);
        // Padding is scaled like the sizes: 60 design units on the left only.
        dailyTitleBg.setPadding(uiHelper.scaleByWidth(60), 0, 0, 0);

        inviteTitleBg = findViewById(R.id.tvInviteBonusTitleBg);
        inviteTitleBg.setPadding(uiHelper.scaleByWidth(60), 0, 0, 0);

        backButton = findViewById(R.id.btnBack);
        backButton.setPadding(0, 0, 0, uiHelper.scaleByWidth(10));

        closeButton = findViewById(R.id.btnClose);

        closeBackImage = findViewById(R.id.ivCloseBackTransparent);

        dailyScroll = findViewById(R.id.scroll1);
        inviteScroll = findViewById(R.id.scroll2);

        dailyBonusLayout = findViewById(R.id.ll1);
        inviteBonusLayout = findViewById(R.id.ll2);

        dailyStreakInfo = findViewById(R.id.tvDailyStreakInfo);

        inviteBonusInfo = findViewById(R.id.tvInviteBonusInfo);

        // Runs only after every field has been found, because each step reads the bound views.
        // Texts are set last.
        applySizes();
        setTouchListeners();
        applyTextSizes();
        applyFonts();
    }


    /**
     * scale the given width and height and store them in itemWidth and itemHeight
     */
    public void loadSize(int width, int height)
    {
        // scaleDimensions gives the scaled width at index 0 and the scaled height at index 1.
        size = uiHelper.scaleDimensions(width, height);
        itemWidth = size[0];
        itemHeight = size[1];
    }


    /**
     * Rebuilds one reward row from a JSON array whose objects each carry an integer dReward. count
     * is compared with each reward's value, not its position. In the daily row, reached items are
     * green; in any other layout they are yellow; unreached items are grey.
     */
    final void addRewardViews(LinearLayout layout, ArrayList<TextView> views, JSONArray rewardArray, int count) {
        // Clearing both lists first means repeated calls replace the row instead of adding to it.
        views.clear();
        layout.removeAllViews();
        // Items are 80x80 design units. This overwrites the itemWidth and itemHeight that
        // applySizes left for the close button.
        loadSize(80, 80);
        int margin = 0;
        // Example: dReward values 10, 20 and 30 with count 20 show "10%" and "20%" as reached and
        // "30%" in grey. The first two are 80-unit squares and the last is 100 units, and every
        // item except the first gets a 30-unit left margin.
        for (int i = 0; i < rewardArray.length(); i++) {
            try {
                JSONObject obj = rewardArray.getJSONObject(i);
                TextView textView = new TextView(context);
                textView.setText(obj.getInt("dReward")+"%");
                textView.setGravity(Gravity.CENTER);
                textView.setTextColor(Color.BLACK);
                uiHelper.applyTextStyle(textView, 18);
                if (obj.getInt("dReward") <= count)
                {
                    if (layout == dailyBonusLayout)
                        textView.setBackgroundResource(R.drawable.bg_green);
                    else
                        textView.setBackgroundResource(R.drawable.bg_yellow);
                } else
                {
                    textView.setBackgroundResource(R.drawable.bg_grey);
                }
                layout.addView(textView);
                views.add(textView);

                // Runs after addView but before the params are built, so only the last item gets
                // the larger size.
                if (i == rewardArray.length() - 1) loadSize(100, 100);

                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(itemWidth, itemHeight);
                // margin is 0 for the first item and is set to 30 scaled units after each item,
                // which spaces out the rest.
                params.leftMargin = margin;
                textView.setLayoutParams(params);
                margin = uiHelper.scaleByWidth(30);
            } catch (Exception e) {
                // A bad entry is logged and the loop continues. A missing dReward throws before
                // addView, so that item never appears in the row.
                Logger.logException("Activity_MoreBonus", "addTextViewArray", e);
            }
        }
    }


    /**
     * method is used for send tracking events
     */
    private void trackEvent(String labelId, String data) {
        // The label and data are sent with fixed category strings, and the last two fields are
        // always empty.
        TrackingHelper.sendTrackEvent("track_primary_data","spin_wheel", "help", labelId,data,"","");
    }
}
