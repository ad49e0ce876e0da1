/*
 * Shows a full-screen, scrollable list of localized rules with a title and a close button, sized
 * with CommonData helpers. onCreate inflates the layout. bindViews then finds the views and runs
 * layoutViews, bindListeners and applyTextStyles in turn. After that a RulesEventListener is
 * stored in the static eventTracker and registered with CommonData. Close-button touches go
 * through onTouch, which ignores touches that come too soon after the value in the shared
 * CommonData.lastTime; on a release inside the button it posts a FinishIfMatchRunnable on a
 * Handler created on first use. finish unregisters the tracker and drops any Handler work still
 * queued.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.RulesAdapter2;
import app.api.EventTracker;

import com.ixvinor.rummygamesunnyleone.R;

public class Activity_Learn_To_Play_Rules
    extends Activity
    implements View.OnTouchListener
{
    /**
     * Static, so every instance of this activity shares one tracker; onCreate replaces it, finish
     * sets it to null, and onResume registers whatever it holds at that moment.
     */
    public static EventTracker eventTracker;
    private Context context;
    /**
     * Written by computeScaledSize: width and height hold the first and second entries of the last
     * scaled pair, and each call overwrites them.
     */
    private int width;
    private int height;
    /**
     * Bounds of the pressed view at ACTION_DOWN, in its parent's coordinates; onTouch tests the
     * release point against this rectangle.
     */
    private Rect lastTouchBounds;
    int[] scaledSize = new int[2];
    /**
     * Created on the first release that lands inside the button, and set back to null in finish.
     */
    private Handler handler;
    Button closeButton;
    private TextView titleText;
    private ImageView backgroundImage;
    private RecyclerView recyclerView;
    private com.ixvinor.rummygamesunnyleone.game_utils.CommonData commonData;

    private void initContext()
    {
        this.context = this;
        this.commonData = com.ixvinor.rummygamesunnyleone.game_utils.CommonData.getInstance(this.context);
    }

    private void initEventTracker()
    {
        eventTracker = new RulesEventListener(this);
    }

    private void layoutViews()
    {

        // The single value returned here is used for all four margins of the rules list.
        int space = this.commonData.scaleByWidth(20);
        ConstraintLayout.LayoutParams recyclerViewParams = (ConstraintLayout.LayoutParams)this.recyclerView.getLayoutParams();
        recyclerViewParams.setMargins(space, space, space, space);
        // Fills width and height, which the next lines copy into the close button's params;
        // another computeScaledSize call placed in between would change the size applied.
        computeScaledSize(65, 60);
        ConstraintLayout.LayoutParams closeButtonParams = (ConstraintLayout.LayoutParams)this.closeButton.getLayoutParams();
        closeButtonParams.width = this.width;
        closeButtonParams.height = this.height;
        ConstraintLayout.LayoutParams backgroundImageParams = (ConstraintLayout.LayoutParams)this.backgroundImage.getLayoutParams();
        // The multiplication comes before the division, so the integer ratio is not cut down to 1:
        // a rawWidth of 1920 gives 1920*1380/1280 = 2070, and a rawHeight of 1080 gives
        // 1080*800/720 = 1200, so the image is larger than both raw dimensions.
        backgroundImageParams.width = this.commonData.rawWidth * 1380 / 1280;
        backgroundImageParams.height = this.commonData.rawHeight * 800 / 720;
        // Seventeen helpData entries in list order, indices 51 to 56 and then 58 to 68; index 57
        // is skipped because it is the title set at the end of this method.
        String[] rulesTexts = new String[]{com.ixvinor.rummygamesunnyleone.game_utils.LocalizedStrings.getText(com.ixvinor.rummygamesunnyleone.game_utils.LocalizedStrings.helpData, 51), com.ixvinor.rummygamesunnyleone.game_utils.LocalizedStrings.getText(com.ixvinor.rummygamesunnyleone.game_utils.LocalizedStrings.helpData, 52), com.ixvinor.rummygamesunnyleone.game_utils.LocalizedStrings.getText(com.ixvinor.rummygamesunnyleone.game_utils.LocalizedStrings.helpData, 53), com.ixvinor.rummygamesunnyleone.game_utils.LocalizedStrings.getText(com.ixvinor.rummygamesunnyleone.game_utils.LocalizedStrings.helpData, 54), com.ixvinor.rummygamesunnyleone.game_utils.LocalizedStrings.getText(com.ixvinor.rummygamesunnyleone.game_utils.LocalizedStrings.helpData, 55), com.ixvinor.rummygamesunnyleone.game_utils.LocalizedStrings.getText(com.ixvinor.rummygamesunnyleone.game_utils.LocalizedStrings.helpData, 56), com.ixvinor.rummygamesunnyleone.game_utils.LocalizedStrings.getText(com.ixvinor.rummygamesunnyleone.game_utils.LocalizedStrings.helpData, 58), com.ixvinor.rummygamesunnyleone.game_utils.LocalizedStrings.getText(com.ixvinor.rummygamesunnyleone.game_utils.LocalizedStrings.helpData, 59), com.ixvinor.rummygamesunnyleone.game_utils.LocalizedStrings.getText(com.ixvinor.rummygamesunnyleone.game_utils.LocalizedStrings.helpData, 60), com.ixvinor.rummygamesunnyleone.game_utils.LocalizedStrings.getText(com.ixvinor.rummygamesunnyleone.game_utils.LocalizedStrings.helpData, 61), com.ixvinor.rummygamesunnyleone.game_utils.LocalizedStrings.getText(com.ixvinor.rummygamesunnyleone.game_utils.LocalizedStrings.helpData, 62), com.ixvinor.rummygamesunnyleone.game_utils.LocalizedStrings.getText(com.ixvinor.rummygamesunnyleone.game_utils.LocalizedStrings.helpData, 63), com.ixvinor.rummygamesunnyleone.game_utils.LocalizedStrings.getText(com.ixvinor.rummygamesunnyleone.game_utils.LocalizedStrings.helpData, 64), com.ixvinor.rummygamesunnyleone.game_utils.LocalizedStrings.getText(com.ixvinor.rummygamesunnyleone.game_utils.LocalizedStrings.helpData, 65), com.ixvinor.rummygamesunnyleone.game_utils.LocalizedStrings.getText(com.ixvinor.rummygamesunnyleone.game_utils.LocalizedStrings.helpData, 66), com.ixvinor.rummygamesunnyleone.game_utils.LocalizedStrings.getText(com.ixvinor.rummygamesunnyleone.game_utils.LocalizedStrings.helpData, 67), com.ixvinor.rummygamesunnyleone.game_utils.LocalizedStrings.getText(com.ixvinor.rummygamesunnyleone.game_utils.LocalizedStrings.helpData, 68)};
        RulesAdapter2 rulesAdapter = new RulesAdapter2(this, rulesTexts);
        rulesAdapter.expand();
        // Created with the default vertical orientation, so the rules scroll top to bottom.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        this.recyclerView.setLayoutManager(layoutManager);
        this.recyclerView.setAdapter(rulesAdapter);
        com.ixvinor.rummygamesunnyleone.game_utils.LocalizedStrings.setTextViewText(this.titleText, com.ixvinor.rummygamesunnyleone.game_utils.LocalizedStrings.helpData, 57);
    }

    private void applyTextStyles()
    {
        this.commonData.applyTextStyle(this.titleText, 30);
        // The gradient is built from the two color resources and is applied after the text style.
        com.ixvinor.rummygamesunnyleone.game_utils.CommonData.applyGradient(this.titleText, this.getResources().getColor(R.color.gradient_1), this.getResources().getColor(R.color.gradient_2));
    }

    private void bindListeners()
    {
        this.closeButton.setOnTouchListener(this);
    }

    /**
     * Stores the pair returned by scaleDimensions in scaledSize and copies its first two entries
     * into width and height; callers read those fields straight after, so the array must hold at
     * least two entries.
     */
    public void computeScaledSize(int width, int height)
    {
        this.scaledSize = this.commonData.scaleDimensions(width, height);
        this.width = this.scaledSize[0];
        this.height = this.scaledSize[1];
    }

    @Override
    public void finish()
    {
        // super.finish runs first; the cleanup after it is wrapped, so an exception there is only
        // printed and cannot stop the activity from finishing.
        super.finish();
        try
        {
            this.commonData.dismissDialogsFor(this.context);
            // Unregisters the same static tracker that onCreate and onResume registered, then
            // clears it so a later instance starts without it.
            this.commonData.removeListener(eventTracker);
            eventTracker = null;
            if (this.handler != null)
            {
                // Drops any FinishIfMatchRunnable still queued from a late release.
                this.handler.removeCallbacksAndMessages(null);
            }
            this.handler = null;
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // Order matters: initContext must come before bindViews because layoutViews and
        // applyTextStyles read commonData, and the tracker is created after the views exist and
        // registered before the intent's event is passed on.
        super.onCreate(savedInstanceState);
        com.ixvinor.rummygamesunnyleone.game_utils.CommonData.setFullScreen(this);
        this.setContentView(R.layout.activity_learn_to_play_rules);
        this.initContext();
        this.bindViews();
        this.initEventTracker();
        this.commonData.addListener(eventTracker, this.context);
        Intent data = this.getIntent();
        // Both extras must be present; the "en" and "data" strings go to the tracker unchanged, so
        // an event can be handed over as the screen opens.
        if (data.hasExtra("en") && data.hasExtra("data"))
        {
            eventTracker.onEvent(data.getStringExtra("en"), data.getStringExtra("data"));
        }
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        try
        {
            // Runs after super.onDestroy, and any exception from the call is printed and
            // swallowed.
            com.ixvinor.rummygamesunnyleone.game_utils.CommonData.runAsync(this.getWindow().getDecorView().getRootView());
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        this.commonData.addListener(eventTracker, this.context);
        // Resetting lastTime here makes onTouch ignore touches for 800 ms after the screen
        // resumes.
        com.ixvinor.rummygamesunnyleone.game_utils.CommonData.lastTime = android.os.SystemClock.elapsedRealtime();
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent)
    {
        // ignore touches that come too soon after the last click
        if (android.os.SystemClock.elapsedRealtime() - com.ixvinor.rummygamesunnyleone.game_utils.CommonData.lastTime <= 800L)
        {
            // Returning false leaves the event unconsumed; for example, with lastTime at 10000 ms
            // a touch at 10700 ms is dropped and one at 10900 ms goes on.
            return false;
        }
        // Action 0 is ACTION_DOWN: it starts the press animation and records the view's bounds in
        // parent coordinates.
        if (motionEvent.getAction() == 0)
        {
            this.commonData.animateButtonPress(view);
            this.lastTouchBounds = new Rect(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
        }
        else if (motionEvent.getAction() == 1)
        {
            // Action 1 is ACTION_UP: the touch-up animation and click sound play whether or not
            // the finger ends inside the view.
            this.commonData.animateTouchUp(view);
            com.ixvinor.rummygamesunnyleone.game_utils.CommonData.managerHelper.playBtnClick();
            // lastTime is refreshed on every release, even one outside the button, so any touch in
            // the next 800 ms is ignored.
            com.ixvinor.rummygamesunnyleone.game_utils.CommonData.lastTime = android.os.SystemClock.elapsedRealtime();
            // only act when the finger is released inside the pressed view
            if (this.lastTouchBounds != null && this.lastTouchBounds.contains(view.getLeft() + (int)motionEvent.getX(), view.getTop() + (int)motionEvent.getY()))
            {
                // Adding getLeft and getTop turns the event's point, which is local to the view,
                // into parent coordinates to match lastTouchBounds. For bounds (100,50)-(200,90),
                // a release at x 30, y 10 maps to (130,60) and passes, while x -5 maps to 95 and
                // is ignored.
                try
                {
                    if (this.handler == null)
                    {
                        this.handler = new Handler();
                    }
                    // Clearing pending work before posting keeps at most one runnable queued, so
                    // quick repeated releases do not act twice.
                    this.handler.removeCallbacksAndMessages(null);
                    this.handler.post(new FinishIfMatchRunnable(this, view));
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        }
        // Once past the time check, every other action, moves included, is consumed as well.
        return true;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus)
    {
        super.onWindowFocusChanged(hasFocus);
        // Runs on every focus change, gained or lost, after the superclass has handled it.
        com.ixvinor.rummygamesunnyleone.game_utils.CommonData.hideSystemUi(this);
    }

    private void bindViews()
    {
        // The views must be found before layoutViews, bindListeners and applyTextStyles run, since
        // each of them reads these fields.
        this.recyclerView = this.findViewById(R.id.lstRules);
        this.closeButton = this.findViewById(R.id.btnClose);
        this.titleText = this.findViewById(R.id.tvTitle);
        this.backgroundImage = this.findViewById(R.id.ivBackground);
        this.layoutViews();
        this.bindListeners();
        this.applyTextStyles();
    }
}
