/*
 * A non-cancelable tutorial prompt that offers learning, playing now or opening the rules, and
 * reports these choices through LearnToPlayListener. The constructor keeps the listener and the
 * shared CommonData. onCreate inflates the layout and sizes each view by calling setSize, then
 * copying the width and height fields into that view's layout params. show plays the opening sound
 * and sends a tracking event, and showSafely opens the dialog only while its Activity is not
 * finishing.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixvinor.rummygamesunnyleone.R;
import com.ixvinor.rummygamesunnyleone.code.PlayingOffline;
import com.ixvinor.rummygamesunnyleone.game_utils.CommonData;
import com.ixvinor.rummygamesunnyleone.game_utils.LocalizedStrings;
import com.ixvinor.rummygamesunnyleone.game_utils.TrackingHelper;

public class LearnToPlayDialog extends Dialog {

    /**
     * Created on the first rules click by DialogClickListener and reused after that, so a pending
     * post can be cleared before a new one is added.
     */
    Handler handler;
    /**
     * May be null; onBackPressed checks for that, while DelayedRefreshRunnable relies on its
     * catch.
     */
    LearnToPlayListener listener;   // callback
    private Context context;
    private CommonData utils;

    private Button closeButton, learnButton, playButton, rulesButton;
    private TextView title, orText;
    private ImageView orBg;

    /**
     * Output of setSize. Each sizing step in onCreate reads these right after its own setSize
     * call, so a step must stay behind that call.
     */
    private int width, height;
    private int[] size = new int[2];

    public LearnToPlayDialog(Context context, LearnToPlayListener listener) {
        super(context, R.style.Base_Theme_Transparent);
        try {
            this.listener = listener;
            this.context = context;
            this.utils = CommonData.getInstance(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // Because onCreate makes the dialog non-cancelable, this super call leaves it showing;
        // onDismiss is still reported on every back press.
        super.onBackPressed();
        if (listener != null) listener.onDismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            // Must come before setContentView, since Android rejects window features requested
            // after content is added.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            Window window = getWindow();
            if (window != null) {
                CommonData.applyImmersiveMode(window);
            }
            setContentView(R.layout.activity_learn_to_play);
            setCancelable(false);

            // Root size
            setSize(860, 520);
            // The params objects are changed in place and never reassigned. Here the root
            // background gets the scaled 860 by 520 box.
            ConstraintLayout.LayoutParams layout = (ConstraintLayout.LayoutParams) findViewById(R.id.ivBackground).getLayoutParams();
            layout.width = width;
            layout.height = height;

            // Title
            title = findViewById(R.id.tvTitle);
            orBg = findViewById(R.id.ivBgOr);
            orText = findViewById(R.id.tvOrText);

            utils.applyTextStyle(title, 36);
            CommonData.applyGradient(title,
                    context.getResources().getColor(R.color.gradient_1),
                    context.getResources().getColor(R.color.gradient_2));

            // Buttons
            learnButton = findViewById(R.id.btnLearnToPlay);
            playButton = findViewById(R.id.btnPlayNow);

            // Learn and play share one 300 by 310 scaled box, because width and height are not
            // changed between the two assignments.
            setSize(300, 310);
            layout = (ConstraintLayout.LayoutParams) learnButton.getLayoutParams();
            layout.width = width;
            layout.height = height;

            layout = (ConstraintLayout.LayoutParams) playButton.getLayoutParams();
            layout.width = width;
            layout.height = height;

            setSize(182, 358);
            layout = (ConstraintLayout.LayoutParams) orBg.getLayoutParams();
            layout.width = width;
            layout.height = height;

            setSize(155, 139);
            layout = (ConstraintLayout.LayoutParams) findViewById(R.id.tvOrText).getLayoutParams();
            layout.width = width;
            layout.height = height;

            rulesButton = findViewById(R.id.btnRummyRules);
            setSize(220, 64);
            layout = (ConstraintLayout.LayoutParams) rulesButton.getLayoutParams();
            layout.width = width;
            layout.height = height;

            setSize(600, 4);
            layout = (ConstraintLayout.LayoutParams) findViewById(R.id.ivLine).getLayoutParams();
            layout.width = width;
            layout.height = height;

            // Close button
            closeButton = findViewById(R.id.btnClose);
            setSize(59, 55);
            layout = (ConstraintLayout.LayoutParams) closeButton.getLayoutParams();
            layout.width = width;
            layout.height = height;

            // Listeners
            closeButton.setOnClickListener(new PromptClickListener(this));
            learnButton.setOnClickListener(new ExitPromptListener(this));
            playButton.setOnClickListener(new ClockClickListener(this));

            rulesButton.setOnClickListener(new DialogClickListener(this));

            utils.applyButtonStyle(rulesButton, 17);
            rulesButton.setPadding(0, 0, 0, utils.scaleByWidth(5));

            // Text comes from helpData by index: 16 for the title and 57 for the rules button.
            LocalizedStrings.setTextViewText(title, LocalizedStrings.helpData, 16);
            LocalizedStrings.setButtonText(rulesButton, LocalizedStrings.helpData, 57);

            // Only en, hi and te swap the button backgrounds, and any other code keeps the
            // layout's defaults. A null language throws out of onCreate, because the catch below
            // takes only Resources.NotFoundException.
            if (utils.language.equals("en")) {
                playButton.setBackgroundResource(R.drawable.das_playnow_selector_eng);
                learnButton.setBackgroundResource(R.drawable.das_learn_to_play_selector_eng);
            } else if (utils.language.equals("hi")) {
                playButton.setBackgroundResource(R.drawable.das_playnow_selector_hin);
                learnButton.setBackgroundResource(R.drawable.das_learn_to_play_selector_hin);

            } else if (utils.language.equals("te")) {

                playButton.setBackgroundResource(R.drawable.das_playnow_selector_tel);
                learnButton.setBackgroundResource(R.drawable.das_learn_to_play_selector_tel);

            }
            // With an offline game instance, the play-now path and its "or" divider are hidden and
            // only learning remains. The learn button is centred (horizontal bias 0.5), and
            // setLayoutParams reapplies the changed params.
            if (PlayingOffline.offlineContext != null) {
                orBg.setVisibility(View.GONE);
                orText.setVisibility(View.GONE);
                playButton.setVisibility(View.GONE);
                ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) learnButton.getLayoutParams();
                params.horizontalBias = 0.5f;
                learnButton.setLayoutParams(params);
            }

        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void show() {
        try {
            // The sound and tracking come after super.show, so if showing throws, the catch skips
            // both.
            super.show();
            CommonData.managerHelper.playPopOpen();
            TrackingHelper.TrackingData data = new TrackingHelper.TrackingData();
            // The event carries label "tutorial" and option "popup_appear" and is sent each time
            // the dialog is shown.
            data.setLabel("tutorial");
            data.setOption("popup_appear");
            TrackingHelper.sendTrackEventObject(data.getData());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Guards against showing on a finishing Activity or showing twice. The window stays
     * non-focusable while it is being shown, and the flag is cleared afterwards.
     */
    public void showSafely() {
        try {
            // The context must be an Activity. Any other context throws ClassCastException, which
            // is printed, and nothing is shown.
            if (!((Activity) context).isFinishing() && !isShowing()) {
                getWindow().setFlags(
                        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                );
                this.show();
                getWindow().getDecorView().setSystemUiVisibility(
                        getWindow().getDecorView().getSystemUiVisibility());

                // Clearing the flag lets the dialog take focus and input once it is on screen.
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Scales a design size through CommonData and stores the result in the width and height fields
     * for the caller to copy.
     */
    public void setSize(int width, int height) {
        size = utils.scaleDimensions(width, height);
        this.width = size[0];
        this.height = size[1];
    }

    /**
     * Safe to call when already dismissed, because the isShowing check turns it into a no-op.
     */
    public void dismissIfShowing() {
        try {
            if (this.isShowing()) {
                this.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * In the shown code, onDismiss comes from onBackPressed and onRummyRules from
     * DelayedRefreshRunnable.
     */
    public interface LearnToPlayListener {
        void onDismiss();

        void onRummyRules();

        void onLearnToPlay();

        void onPlayNow();
    }
}
