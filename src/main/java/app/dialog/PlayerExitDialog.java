/*
 * Shows the lobby exit popup, optionally with a five-star rating row, and routes its taps to an
 * ExitDialogListener. Views are inflated, sized and wired in onCreate, which Dialog runs on first
 * show. setJsonData therefore works only after that; before it, the null views throw and the error
 * is logged. Sizes come from setSize, which overwrites the shared width and height before each
 * block reads them. With ratings shown, exitState becomes 2 and close taps send a close feedback
 * event. startCountdown opens a rate dialog whose ticks run until they report the rating and open
 * the store page, or until TimerCancelClickListener stops them.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixvinor.rummygamesunnyleone.R;
import com.ixvinor.rummygamesunnyleone.game_utils.CommonData;
import com.ixvinor.rummygamesunnyleone.game_utils.GlobalAlertDialog;
import com.ixvinor.rummygamesunnyleone.game_utils.LocalizedStrings;
import com.ixvinor.rummygamesunnyleone.game_utils.Logger;
import com.ixvinor.rummygamesunnyleone.game_utils.TrackingHelper;

import java.util.Timer;

import org.json.JSONArray;
import org.json.JSONObject;

public class PlayerExitDialog extends Dialog {

    public static boolean suppressExitPrompt;
    static byte exitPromptAnswered;
    ImageView closeBackground;
    Button closeButton, exitGameButton;
    private TextView exitMessage, exitSubMessage;
    private LinearLayout starHolder;
    private ImageView exitIcon;
    private int width;
    private int height;
    /**
     * Five star views, filled in onCreate from ivStar1 to ivStar5 in order.
     */
    ImageView[] stars = new ImageView[5];
    /**
     * Zero-based index of the chosen star; sendFeedback reports it plus one, so the default 4 is
     * sent as 5.
     */
    int selectedStars = 4;
    private View.OnClickListener starClickListener = new StarRatingListener(this);
    private View.OnClickListener closeClickListener = new CloseClickListener(this);
    /**
     * Starts as an empty array, so it is non-null before setJsonData replaces it with the data's
     * array.
     */
    JSONArray miniGames = new JSONArray();
    // 2 when the rating stars are shown
    byte exitState = 1;
    /**
     * Drives the rating countdown; it is nulled whenever it is cancelled, so ticks already queued
     * can tell that it has stopped.
     */
    Timer countdownTimer;
    /**
     * Seconds left on the rate dialog; startCountdown resets it to 5 and each tick decrements it.
     */
    int countdownSeconds = 5;
    private int[] size = new int[2];
    GlobalAlertDialog rateDialog;
    ExitDialogListener listener;
    Context context;
    /**
     * Shared with CloseClickListener, which creates it on the first close tap.
     */
    Handler handler;
    CommonData helper;

    public PlayerExitDialog(Context context, ExitDialogListener listener) {
        super(context, R.style.Base_Theme_Transparent);
        this.listener = listener;
        this.context = context;
        helper = CommonData.getInstance(context);

    }


    @Override
    public void dismiss() {
        // The countdown stops along with the dialog, so a later tick finds the timer null and does
        // not open the store.
        super.dismiss();
        try {
            if (countdownTimer != null) {
                countdownTimer.cancel();
                countdownTimer = null;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // The dialog is not cancelable, so super does not dismiss here; closing is left to the
        // listener's onExit.
        super.onBackPressed();
        if (listener != null) {
            listener.onExit();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        Window window = getWindow();
        if (window != null) {
            CommonData.applyImmersiveMode(window);
        }
        setContentView(R.layout.dialog_player_exit_lobby);
        // Back presses and outside taps do not close the dialog by themselves.
        setCancelable(false);

        setSize(1000, 682);

        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) findViewById(R.id.ivPopupBg)
                .getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;

        setSize(387, 609);
        ConstraintLayout.LayoutParams params1 = (ConstraintLayout.LayoutParams) findViewById(R.id.ivSunny).getLayoutParams();
        params1.width = width;
        params1.height = height;

        exitGameButton = (Button) findViewById(R.id.btnP_exit_game);
        exitGameButton.setPadding(0,0,0,helper.scaleByHeight(10));
        helper.applyButtonStyle(exitGameButton, 28);
        setSize(440, 88);
        ConstraintLayout.LayoutParams params4 = (ConstraintLayout.LayoutParams) exitGameButton.getLayoutParams();
        params4.width = width;
        params4.height = height;
        exitGameButton.setOnClickListener(new FeedbackClickListener(this));

        closeButton = (Button) findViewById(R.id.btnClose);
        setSize(59,55);
        ConstraintLayout.LayoutParams params5 = (ConstraintLayout.LayoutParams) closeButton.getLayoutParams();
        params5.width = width;
        params5.height = height;

        closeBackground = (ImageView) findViewById(R.id.ivCloseBackTransparent);
        ConstraintLayout.LayoutParams params6 = (ConstraintLayout.LayoutParams) closeBackground.getLayoutParams();
        // The transparent close area is 30 scaled units larger than the 59 by 55 close button in
        // each dimension.
        params6.width = width+helper.scaleByWidth(30);
        params6.height = height+helper.scaleByHeight(30);

        // Both close views share one listener, so a tap on either follows the same
        // DismissClickTask path.
        closeButton.setOnClickListener(closeClickListener);
        closeBackground.setOnClickListener(closeClickListener);

        exitMessage = (TextView) findViewById(R.id.tvP_exit_1);
        exitSubMessage = (TextView) findViewById(R.id.tvP_exit_2);
        exitIcon = (ImageView) findViewById(R.id.ivP_exit_icon);
        // Both message lines share this 600-unit scaled width.
        int textWidth = helper.scaleByWidth(600);
        ConstraintLayout.LayoutParams param7 = (ConstraintLayout.LayoutParams) exitMessage.getLayoutParams();
        param7.width=textWidth;

        int padding=helper.scaleByWidth(50);
        exitMessage.setPadding(padding,0,padding,0);
        CommonData.applyGradient(exitMessage, context.getResources().getColor(R.color.gradient_1), context.getResources().getColor(R.color.gradient_2));
        ConstraintLayout.LayoutParams param8 = (ConstraintLayout.LayoutParams) exitSubMessage.getLayoutParams();
        param8.width=textWidth;

        setSize(130, 130);
        ConstraintLayout.LayoutParams params8 = (ConstraintLayout.LayoutParams) exitIcon.getLayoutParams();
        params8.width = width;
        params8.height = height;


        starHolder = (LinearLayout) findViewById(R.id.llStarHolder);
        stars[0] = (ImageView) findViewById(R.id.ivStar1);
        stars[1] = (ImageView) findViewById(R.id.ivStar2);
        stars[2] = (ImageView) findViewById(R.id.ivStar3);
        stars[3] = (ImageView) findViewById(R.id.ivStar4);
        stars[4] = (ImageView) findViewById(R.id.ivStar5);
        setSize(500, 90);
        ConstraintLayout.LayoutParams params9 = (ConstraintLayout.LayoutParams) starHolder.getLayoutParams();
        params9.width = width;
        params9.height = height;
        params9.bottomMargin = helper.scaleByWidth(30);


        setSize(67, 64);
        // every star but the first gets a left margin
        int margin = 0;
        // Each star starts with the selected drawable and a true tag, matching the default of all
        // five stars chosen.
        for (int index = 0; index < stars.length; index++) {
            stars[index].setOnClickListener(starClickListener);
            stars[index].setBackgroundResource(R.drawable.star_selected);
            stars[index].setTag(true);

            LinearLayout.LayoutParams p = (LinearLayout.LayoutParams) stars[index].getLayoutParams();

            p.width = width;
            p.height = height;
            p.leftMargin = margin;
            stars[index].setLayoutParams(p);
            // For example, five 67-unit stars with four 15-unit gaps span 395 design units inside
            // the 500-unit row.
            margin = helper.scaleByWidth(15);
        }


        helper.applyTextStyle(exitMessage, 30);
        helper.applyTextStyle(exitSubMessage, 22);

        // Default texts; setJsonData replaces both when ratings are shown.
        LocalizedStrings.setTextViewText(exitSubMessage, LocalizedStrings.alertPopupData, 10);
        LocalizedStrings.setTextViewText(exitGameButton, LocalizedStrings.alertPopupData, 11);

    }


    @Override
    public void show() {
        super.show();
        suppressExitPrompt = false;
        CommonData.managerHelper.playPopOpen();
    }

    void startCountdown() {
        try {

            // Restarting resets the count and cancels any earlier timer, so only one countdown
            // ticks at a time.
            countdownSeconds = 5;
            if (countdownTimer != null) {
                countdownTimer.cancel();
                countdownTimer = null;
            }
            String title = LocalizedStrings.getText(LocalizedStrings.dashboardData, 26);
            String message = LocalizedStrings.getText(LocalizedStrings.storeData, 21).replace("<n>", countdownSeconds + "");
            // The listener passed here is TimerCancelClickListener, which stops the timer and
            // closes the popup.
            rateDialog = helper.showDialogWithMessage(title + " ", message, 1, new TimerCancelClickListener(this));
            rateDialog.setOkText(LocalizedStrings.getText(LocalizedStrings.dashboardData, 27));
            countdownTimer = new Timer();
            // The first tick runs at once and then every 1000 ms on the Timer thread;
            // CountdownTimerTask moves each tick to the UI thread.
            countdownTimer.scheduleAtFixedRate(new CountdownTimerTask(this), 0, 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void dismissIfShowing() {
        if (isShowing()) {
            dismiss();
        }
    }

    public void setJsonData(JSONObject jsonObject) {
        try {
            // Requires data, msg and data.miniGames. A missing one throws, is logged, and skips
            // the rest; for example, without miniGames the message is set but the star row is left
            // as it was.
            JSONObject content = jsonObject.getJSONObject("data");
            exitMessage.setText(jsonObject.getString("msg"));
            miniGames = content.getJSONArray("miniGames");
            // The star row stays hidden unless data.showRate is present and true.
            starHolder.setVisibility(View.GONE);
            if (content.has("showRate") && content.getBoolean("showRate")) {
                starHolder.setVisibility(View.VISIBLE);
                // Marks the rating layout, so close taps send a close feedback event.
                exitState = 2;
                exitSubMessage.setMaxLines(1);
                exitSubMessage.setSingleLine();
                // Single-line marquee text scrolls only while the view is selected.
                exitSubMessage.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                exitSubMessage.setSelected(true);
                LocalizedStrings.setTextViewText(exitSubMessage, LocalizedStrings.popupData, 24);
                LocalizedStrings.setTextViewText(exitGameButton, LocalizedStrings.dashboardData, 25);
                ConstraintLayout.LayoutParams params4 = (ConstraintLayout.LayoutParams) exitGameButton.getLayoutParams();
                // A bias of 0.87 pushes the exit button toward the bottom of its constraints,
                // below the star row.
                params4.verticalBias=0.87f;
                // sub message sits between the message and the star row
                ConstraintLayout.LayoutParams params2 = new ConstraintLayout.LayoutParams(helper.scaleByWidth(600), ConstraintLayout.LayoutParams.WRAP_CONTENT);
                params2.leftToLeft = exitMessage.getId();
                params2.rightToRight = exitMessage.getId();
                params2.bottomToTop = starHolder.getId();
                exitSubMessage.setLayoutParams(params2);



            }
        } catch (Exception e) {
            Logger.logException("PlayerExitDialog", "setJsonData ", e);
        }
    }

    // scales the design size and keeps the result in width and height
    public void setSize(int w, int h) {
        size = helper.scaleDimensions(w, h);
        width = size[0];
        height = size[1];
    }

    /**
     * Builds a Feedback pop_up tracking event with the given action, the helper's avatar URL and
     * draws, and the star count as selectedStars plus one; for example, index 2 is reported as 3.
     */
    void sendFeedback(String action) {
        TrackingHelper.TrackingData trackingData = new TrackingHelper.TrackingData();
        trackingData.setLabel("Feedback");
        trackingData.setOption("pop_up");
        trackingData.setAction(action);
        trackingData.setName(helper.avatarUrl);
        trackingData.setDetail2(helper.draws + "");
        trackingData.setDescription((selectedStars + 1) + "");
        TrackingHelper.sendTrackEventObject(trackingData.getData());
    }

    /**
     * Called on back press and on taps on either close view.
     */
    public interface ExitDialogListener {
        public void onExit();
    }
}
