/*
 * Shows a full-screen screen with a localized title, message and timer text, and runs a repeating
 * one-second Timer when it is launched with a "removeAfter" extra. onCreate inflates the layout.
 * bindViews finds the views, sizes them in layoutViews, styles them and fills in the popupData
 * texts. After that a MaintenanceEventListener is kept in the static eventTracker and registered
 * with CommonData. startRemoveTimer schedules a MaintenanceTimerTask, and the Timer is cancelled
 * in onDestroy or before it is restarted. Close-button touches use the same time-checked onTouch
 * as the rules screen, posting a MaintenanceCloseRunnable when the finger is released inside the
 * button.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.api.EventTracker;

import com.ixvinor.rummygamesunnyleone.R;

import java.util.Timer;

public class Activity_Maintenance
    extends Activity
        implements View.OnTouchListener
{
    /**
     * Static, so every instance of this activity shares it; onCreate replaces it and finish clears
     * it.
     */
    public static EventTracker eventTracker;
    private Context context;
    com.ixvinor.rummygamesunnyleone.game_utils.CommonData commonData;
    private TextView messageText1;
    private TextView messageText2;
    private Rect lastTouchBounds;
    int[] scaledSize = new int[2];
    private Handler handler;
    Button closeButton;
    TextView timerText;
    private TextView timerInfoText;
    /**
     * Written by computeScaledSize; layoutViews reuses these two fields for four views in turn.
     */
    private int width;
    private int height;
    /**
     * A java.util.Timer runs its tasks on its own background thread, not on the UI thread.
     */
    Timer timer;
    /**
     * Holds the "removeAfter" extra once startRemoveTimer stores it, and stays 0 when that extra
     * is absent.
     */
    long removeAfter = 0L;

    private void initContext()
    {
        this.context = this;
        this.commonData =  com.ixvinor.rummygamesunnyleone.game_utils.CommonData.getInstance(this.context);
    }

    private void initEventTracker()
    {
        eventTracker = new MaintenanceEventListener(this);
    }

    private void layoutViews()
    {
        // Each computeScaledSize call overwrites width and height, so each view's params must be
        // set before the next call: 1020x20 for the separator, 460x80 for the timer text, 154x70
        // for the chips and 59x55 for the close button.
        this.computeScaledSize(1020, 20);
        View separatorImage = this.findViewById(R.id.ivSeperator);
        ConstraintLayout.LayoutParams separatorParams = (ConstraintLayout.LayoutParams)separatorImage.getLayoutParams();
        separatorParams.width = this.width;
        separatorParams.height = this.height;
        this.computeScaledSize(460, 80);
        ConstraintLayout.LayoutParams timerTextParams = (ConstraintLayout.LayoutParams)this.timerText.getLayoutParams();
        timerTextParams.width = this.width;
        timerTextParams.height = this.height;
        this.computeScaledSize(154, 70);
        View chipsImage = this.findViewById(R.id.ivChips);
        ConstraintLayout.LayoutParams chipsParams = (ConstraintLayout.LayoutParams)chipsImage.getLayoutParams();
        chipsParams.width = this.width;
        chipsParams.height = this.height;
        this.computeScaledSize(59, 55);
        ConstraintLayout.LayoutParams closeButtonParams = (ConstraintLayout.LayoutParams)this.closeButton.getLayoutParams();
        closeButtonParams.width = this.width;
        closeButtonParams.height = this.height;
        // The close button is sized and given a touch listener but starts hidden, so it gets no
        // touches until something makes it visible.
        this.closeButton.setVisibility(View.GONE);
    }

    private void applyTextStyles()
    {
        // The title view is looked up again here instead of being kept in a field.
        this.commonData.applyTextStyle((TextView)this.findViewById(R.id.tvTitle), 42);
        this.commonData.applyTextStyle(this.messageText1, 26);
        this.commonData.applyTextStyle(this.messageText2, 26);
        this.commonData.applyTextStyle(this.timerInfoText, 26);
        this.commonData.applyTextStyle(this.timerText, 30);
    }

    private void bindListeners()
    {
        this.closeButton.setOnTouchListener(this);
    }

    private void bindViews()
    {
        this.messageText1 = this.findViewById(R.id.tvText1);
        this.messageText2 = this.findViewById(R.id.tvText2);
        this.timerText = this.findViewById(R.id.tvTimer);
        this.timerInfoText = this.findViewById(R.id.tvTimerInfo);
        this.closeButton = this.findViewById(R.id.btnClose);
        this.layoutViews();
        this.bindListeners();
        this.applyTextStyles();
        // The texts are set after the styling calls; popupData 21 is the screen title and 22
        // labels the timer.
        com.ixvinor.rummygamesunnyleone.game_utils.LocalizedStrings.setTextViewText((TextView)this.findViewById(R.id.tvTitle), com.ixvinor.rummygamesunnyleone.game_utils.LocalizedStrings.popupData, 21);
        com.ixvinor.rummygamesunnyleone.game_utils.LocalizedStrings.setTextViewText(this.timerInfoText, com.ixvinor.rummygamesunnyleone.game_utils.LocalizedStrings.popupData, 22);
        String text = com.ixvinor.rummygamesunnyleone.game_utils.LocalizedStrings.getText(com.ixvinor.rummygamesunnyleone.game_utils.LocalizedStrings.popupData, 23);
        // When entry 23 is empty, messageText1 keeps the text from the layout; otherwise the
        // string is parsed as HTML so its markup shows as styled text.
        if (!text.equalsIgnoreCase(""))
        {
            this.messageText1.setText(Html.fromHtml(text));
        }
    }

    public void computeScaledSize(int width, int height)
    {
        this.scaledSize = this.commonData.scaleDimensions(width, height);
        this.width = this.scaledSize[0];
        this.height = this.scaledSize[1];
    }

    @Override
    public void finish()
    {
        super.finish();
        try
        {
            this.commonData.dismissDialogsFor(this.context);
            this.commonData.removeListener(eventTracker);
            eventTracker = null;
            if (this.handler != null)
            {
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
        super.onCreate(savedInstanceState);
        com.ixvinor.rummygamesunnyleone.game_utils.CommonData.setFullScreen(this);
        this.setContentView(R.layout.activity_maintenance);
        // Order matters: commonData must exist before bindViews uses it, and the tracker must
        // exist before it is registered and before the intent's event is passed on.
        this.initContext();
        this.bindViews();
        this.initEventTracker();
        this.commonData.addListener(eventTracker,this.context);
        Intent data = this.getIntent();
        if (data.hasExtra("en") && data.hasExtra("data"))
        {
            eventTracker.onEvent(data.getStringExtra("en"), data.getStringExtra("data"));
        }
        // Checked apart from "en" and "data", so the timer starts whenever this extra is present;
        // getLongExtra falls back to 0.
        if (data.hasExtra("removeAfter"))
        {
            this.startRemoveTimer(data.getLongExtra("removeAfter", 0L));
        }
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Cancelling stops the repeating task so it does not keep running after the screen is
        // gone.
        if (this.timer != null)
        {
            this.timer.cancel();
            this.timer = null;
        }
        try
        {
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
        this.commonData.addListener(eventTracker,this.context);
        // Resetting lastTime makes onTouch ignore touches for 800 ms after the screen resumes.
        com.ixvinor.rummygamesunnyleone.game_utils.CommonData.lastTime = android.os.SystemClock.elapsedRealtime();
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent)
    {
        // ignore touches that come too soon after the last click
        if (android.os.SystemClock.elapsedRealtime() - com.ixvinor.rummygamesunnyleone.game_utils.CommonData.lastTime <= 800L)
        {
            return false;
        }
        // Action 0 is ACTION_DOWN: it starts the press animation and records the bounds in parent
        // coordinates.
        if (motionEvent.getAction() == 0)
        {
            this.commonData.animateButtonPress(view);
            this.lastTouchBounds = new Rect(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
        }
        else if (motionEvent.getAction() == 1)
        {
            this.commonData.animateTouchUp(view);
            // Action 1 is ACTION_UP; lastTime is refreshed before the bounds test, so even a
            // release outside the button blocks touches for the next 800 ms.
            com.ixvinor.rummygamesunnyleone.game_utils.CommonData.lastTime = android.os.SystemClock.elapsedRealtime();
            com.ixvinor.rummygamesunnyleone.game_utils.CommonData.managerHelper.playBtnClick();
            // only act when the finger is released inside the pressed view
            if (this.lastTouchBounds != null && this.lastTouchBounds.contains(view.getLeft() + (int)motionEvent.getX(), view.getTop() + (int)motionEvent.getY()))
            {
                try
                {
                    if (this.handler == null)
                    {
                        this.handler = new Handler();
                    }
                    // Any runnable still pending is dropped, so at most one
                    // MaintenanceCloseRunnable stays queued.
                    this.handler.removeCallbacksAndMessages(null);
                    this.handler.post(new MaintenanceCloseRunnable(this, view));
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        }
        return true;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus)
    {
        super.onWindowFocusChanged(hasFocus);
        com.ixvinor.rummygamesunnyleone.game_utils.CommonData.hideSystemUi(this);
    }

    private void startRemoveTimer(long removeAfter)
    {
        // Cancelling any running timer first means a second call restarts the schedule instead of
        // leaving two tasks running at once.
        if (this.timer != null)
        {
            this.timer.cancel();
            this.timer = null;
        }
        this.removeAfter = removeAfter;
        this.timer = new Timer();
        // With an initial delay of 0 the first tick runs at once, then every 1000 ms at a fixed
        // rate measured from the scheduled start, so ticks that ran late are run in quick
        // succession to catch up.
        this.timer.scheduleAtFixedRate(new MaintenanceTimerTask(this), 0L, 1000L);
    }
}
