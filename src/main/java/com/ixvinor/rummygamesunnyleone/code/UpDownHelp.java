/*
 * Full-screen help screen that lists four localized rules in a RecyclerView under a gradient title
 * and closes through a close button or its transparent background. onCreate sizes and binds the
 * views, registers the static eventListener with CommonData, and replays an event passed in the en
 * and data extras. Touches are debounced against the shared CommonData.lastTime, and a release
 * inside the pressed view posts a HelpDismissTask. finish unregisters the listener and drops
 * pending handler work.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.LinearGradient;
import android.graphics.Rect;
import android.graphics.Shader;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.RulesAdapter2;
import app.api.EventTracker;

import com.ixvinor.rummygamesunnyleone.R;
import com.ixvinor.rummygamesunnyleone.game_utils.CommonData;
import com.ixvinor.rummygamesunnyleone.game_utils.LocalizedStrings;

public class UpDownHelp extends Activity implements View.OnTouchListener
{
    /**
     * Static, so it is shared across instances; createListener creates it and finish sets it back
     * to null.
     */
    public static EventTracker eventListener;
    ImageView closeBackground;
    Button closeButton;
    private Context context;
    private int width, height;
    /**
     * Holds the last result of setSize; width and height hold its two entries.
     */
    int[] size = new int[2];
    private CommonData helper;
    private RecyclerView rulesList;
    private RulesAdapter2 rulesAdapter;
    private TextView titleView;

    private Handler handler;
    private Rect touchBounds;

    private void createListener()
    {
        eventListener = new UpDownHelpListener(this);
    }

    private void applyLayout()
    {
        // Each setSize call overwrites width and height, so each block must read them before the
        // next call; here 920x485 design units size the background frame.
        setSize(920, 485);

        View frame7 = findViewById(R.id.ivBackground7UD);
        ViewGroup.MarginLayoutParams params = (ConstraintLayout.LayoutParams) frame7.getLayoutParams();
        params.width = width;
        params.height = height;

        setSize(59, 55);
        params = (ConstraintLayout.LayoutParams) closeButton.getLayoutParams();
        params.width = width;
        params.height = height;

        params = (ConstraintLayout.LayoutParams) closeBackground.getLayoutParams();
        // The close background is 30 scaled units larger each way than the 59x55 close button,
        // which gives a larger touch area around it.
        params.width = (width + helper.scaleByWidth(30));
        params.height = (height + helper.scaleByHeight(30));

        params = (ConstraintLayout.LayoutParams) rulesList.getLayoutParams();
        params.width = helper.scaleByWidth(800);
        // Both margins are scaled by width, not by height.
        params.topMargin = helper.scaleByWidth(20);
        params.bottomMargin = helper.scaleByWidth(10);

        // The gradient runs down one text-size height from gradient_1 to gradient_2, and CLAMP
        // keeps the edge colours beyond it; the size used is the one in place before
        // scaleTitleText runs in setupViews.
        Shader shader = new LinearGradient(0, 0, 0, titleView.getTextSize(), getResources().getColor(R.color.gradient_1),
                                           getResources().getColor(R.color.gradient_2), Shader.TileMode.CLAMP);
        titleView.getPaint().setShader(shader);
    }

    private void scaleTitleText()
    {
        helper.applyTextStyle(titleView, 30);
    }

    private void bindTouchListeners()
    {
        closeButton.setOnTouchListener(this);
        closeBackground.setOnTouchListener(this);
    }

    @Override
    public void finish()
    {
        // The cleanup runs after super.finish: dialogs for this context are dismissed, and the
        // static listener is unregistered and cleared, so events stop reaching the closing screen.
        super.finish();

        try
        {
            helper.dismissDialogsFor(context);
            helper.removeListener(eventListener);
            eventListener = null;
            if (handler != null)
            {
                // Drops any HelpDismissTask still queued.
                handler.removeCallbacksAndMessages(null);
            }
            handler = null;
        }
        catch (Exception ignored)
        {
            ignored.printStackTrace();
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
        CommonData.setFullScreen(this);
        setContentView(R.layout.activity_up_down_help);
        Intent cc = getIntent();

        // initContext must run before setupViews, which needs helper for scaling.
        initContext();
        setupViews();

        createListener();
        // eventListener must exist before the extras below are replayed, because they call it
        // directly.
        helper.addListener(eventListener, context);

        // Both extras are required; with only one present, no event is replayed.
        if (cc.hasExtra("en") && cc.hasExtra("data"))
        {
            eventListener.onEvent(cc.getStringExtra("en"), cc.getStringExtra("data"));
        }
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();

        try
        {
            View parentView = getWindow().getDecorView().getRootView();
            CommonData.runAsync(parentView);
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
        helper.addListener(eventListener, context);

        // Resetting lastTime on resume means touches within 800 ms of returning to the screen are
        // ignored.
        CommonData.lastTime = SystemClock.elapsedRealtime();
    }

    @Override
    public boolean onTouch(View view, MotionEvent event)
    {
        // Ignore touches that come too soon after the previous one
        long currentTime = SystemClock.elapsedRealtime();
        // For example, with lastTime at 10000, a touch at 10700 gives 700 and is ignored, while
        // one at 10801 is handled; returning false leaves the event unconsumed.
        if (currentTime - CommonData.lastTime <= 800)
        {
            return false;
        }

        if (event.getAction() == MotionEvent.ACTION_DOWN)
        {
            helper.animateButtonPress(view);

            // The bounds are in parent coordinates; at release, the view-relative getX and getY
            // are offset by the view's left and top to match, so a left of 100 and an x of 20 give
            // 120.
            touchBounds = new Rect(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
        }
        else if (event.getAction() == MotionEvent.ACTION_UP)
        {
            helper.animateTouchUp(view);

            // The click sound and the lastTime update happen on every release, even one outside
            // the view.
            CommonData.lastTime = SystemClock.elapsedRealtime();
            CommonData.managerHelper.playBtnClick();

            // Only act when the finger is released inside the pressed view
            if (touchBounds != null && touchBounds.contains(view.getLeft() + (int) event.getX(), view.getTop() + (int) event.getY()))
            {
                try
                {
                    if(handler == null)
                    {
                        handler  =new Handler();
                    }
                    // Only the newest dismiss task stays queued.
                    handler.removeCallbacksAndMessages(null);
                    handler.post(new HelpDismissTask(this, view));
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        }

        // Returning true consumes the accepted events, so the view keeps receiving the UP that
        // follows its DOWN.
        return true;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus)
    {
        super.onWindowFocusChanged(hasFocus);

        CommonData.init(this);
    }

    private void setupViews()
    {
        rulesList = findViewById(R.id.rvRules7UD);

        // The rule texts are helpData entries 40 to 43, and the title is entry 39.
        String rules[] = { LocalizedStrings.getText(LocalizedStrings.helpData, 40), LocalizedStrings.getText(LocalizedStrings.helpData, 41),
                LocalizedStrings.getText(LocalizedStrings.helpData, 42), LocalizedStrings.getText(LocalizedStrings.helpData, 43)};

        rulesAdapter = new RulesAdapter2(context, rules);

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        rulesList.setLayoutManager(layoutManager);

        rulesList.setItemAnimator(new DefaultItemAnimator());

        rulesList.setAdapter(rulesAdapter);

        closeButton = findViewById(R.id.btnClose7UD);
        closeBackground = findViewById(R.id.ivCloseBackTransparent);
        titleView = findViewById(R.id.tvTitle7UD);

        applyLayout();
        bindTouchListeners();
        scaleTitleText();

        titleView.setText(LocalizedStrings.getText(LocalizedStrings.helpData, 39));
    }

    private void initContext()
    {
        context = this;
        helper = CommonData.getInstance(context);
    }

    public void setSize(int width, int height)
    {
        // scaleDimensions returns a two-element array, with the width first.
        size = helper.scaleDimensions(width, height);
        this.width = size[0];
        this.height = size[1];
    }
}
