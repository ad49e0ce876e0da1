/*
 * Quest dialog built from a JSON object. The constructor inflates the layout, binds and sizes the
 * views, and starts a one-second Timer from the "timer" value. It then fills the title texts from
 * LocalizedStrings, using English fallbacks when a lookup is empty. Touches on the close button
 * are debounced and checked against the press bounds, and an accepted release posts
 * MeetSunnyClickTask on touchHandler. dismissAfterDelay posts DismissRunnable after the default
 * delay.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixvinor.rummygamesunnyleone.R;
import com.ixvinor.rummygamesunnyleone.game_utils.CommonData;
import com.ixvinor.rummygamesunnyleone.game_utils.LocalizedStrings;

import java.util.Timer;

import org.json.JSONObject;

public class QuestDialog extends Dialog implements View.OnTouchListener {
    int width, height;
    /**
     * Replaced on each startTimer call; its ClockTimerTask runs every 1000 ms off the UI thread.
     */
    Timer timer;
    private JSONObject data = new JSONObject();
    /**
     * Values are in seconds; startTimer clamps negative input to 0.
     */
    long timerValue = 0, remainingTime = 0;//sec
    int[] size = new int[2];
    TextView winnerTime;
    Button close;
    Context context;
    private CommonData utils;
    private ImageView backImage, titleGlow, back, refImage, refImage2, closeBackground, voiceBack, sunny;
    private TextView title1, title2, titleText, sunnyName, voice, winner;
    /**
     * elapsedRealtime of the last accepted ACTION_UP. Starting at 0 lets the first touch pass the
     * 500 ms check unless the device booted less than half a second ago.
     */
    private long lastTouchTime = 0;
    /**
     * The pressed view's rectangle in parent coordinates, captured on ACTION_DOWN and tested on
     * ACTION_UP.
     */
    private Rect touchBounds;
    private Handler touchHandler;

    public QuestDialog(Context context, JSONObject data) {
        super(context, R.style.QuestDialog);
        try {
            this.context = context;
            this.data = data;

            // The content is set in the constructor, so bindViews can find views here before
            // onCreate.
            setContentView(R.layout.quest_qualified_2);

            Window window = getWindow();
            if (window != null) {
                CommonData.applyImmersiveMode(window);
                View rootLayout = findViewById(R.id.clRoot);
                CommonData.getDefaultTimeout(this.context, rootLayout);
            }

            // utils must be set before bindViews, because the sizing and styling steps it triggers
            // call utils.
            this.utils = CommonData.getInstance(context);

            bindViews();

            // Null data starts no timer. getLong throws when "timer" is absent or not numeric; the
            // catch then ends construction, and the text setup below does not run.
            if (data != null) {
                timerValue = data.getLong("timer");
                startTimer(timerValue);
            }

            // Each lookup checks for null before calling equals, so a missing string falls back to
            // the English text instead of throwing. Indexes 53, 54, 56 and 52 fill the two title
            // parts, the subtitle and the winner label.
            String meetSunny = LocalizedStrings.getText(LocalizedStrings.artifactData, 53);
            if (meetSunny == null || meetSunny.equals(""))
                meetSunny = "Meet Sunny";
            meetSunny = meetSunny + " ";

            title1.setText(meetSunny);

            String questTitle = LocalizedStrings.getText(LocalizedStrings.artifactData, 54);
            if (questTitle == null || questTitle.equals(""))
                questTitle = "Quest";
            questTitle = questTitle + " ";
            title2.setText(questTitle);

            String personal = LocalizedStrings.getText(LocalizedStrings.artifactData, 56);
            if (personal == null || personal.equals(""))
                personal = "You have qualified to personally meet";
            titleText.setText(personal);

            String declaration = LocalizedStrings.getText(LocalizedStrings.artifactData, 52);
            if (declaration == null || declaration.equals(""))
                declaration = "Winner declaration in";
            winner.setText(declaration);

            // Index 60 is set without a fallback, unlike the texts above.
            LocalizedStrings.setTextViewText(voice, LocalizedStrings.artifactData, 60);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        // Ignore touches within 500 ms of the last release
        long now = SystemClock.elapsedRealtime();
        // Any event within 500 ms of the last release is refused. For example, with a release at
        // 10,000 ms, a press at 10,300 is ignored and one at 10,600 is handled.
        if (now - lastTouchTime <= 500) {
            // Returning false passes the event on to the view's own handling.
            return false;
        }

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Press animation
            utils.animateButtonPress(v);

            // Remember the view bounds for the release check
            touchBounds = new Rect(v.getLeft(), v.getTop(), v.getRight(), v.getBottom());

        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            // Release animation
            utils.animateTouchUp(v);

            // Mark time
            lastTouchTime = SystemClock.elapsedRealtime();

            // The click sound plays on every accepted release, even one that ends outside the
            // pressed bounds.
            CommonData.managerHelper.playBtnClick();

            // Act only if released inside the pressed bounds
            if (touchBounds != null && touchBounds.contains(v.getLeft() + (int) event.getX(),
                    v.getTop() + (int) event.getY())) {

                // Clearing pending posts keeps at most one queued task, even with rapid releases.
                if (touchHandler != null) {
                    touchHandler.removeCallbacksAndMessages(null);
                } else {
                    touchHandler = new Handler();
                }

                touchHandler.post(new MeetSunnyClickTask(this, v));
            }
        }
        return true;
    }

    @Override
    public void show() {
        super.show();
        CommonData.managerHelper.playPopOpen();
    }

    /**
     * Binding must come first because it ends in applyLayoutSizes, which also applies the text
     * styles and the touch listener.
     */
    private void bindViews() {
        backImage = findViewById(R.id.ivBackMain);
        titleGlow = findViewById(R.id.ivTitleGlow);

        title1 = findViewById(R.id.tvTitle1);
        title2 = findViewById(R.id.tvTitle2);

        back = findViewById(R.id.ivBack);
        refImage = findViewById(R.id.ref);
        refImage2 = findViewById(R.id.ref2);

        voiceBack = findViewById(R.id.ivVoiceBack);
        voice = findViewById(R.id.tvVoice);

        sunny = findViewById(R.id.ivSunny);

        titleText = findViewById(R.id.tvTitle);
        sunnyName = findViewById(R.id.tvSunnyName);

        winner = findViewById(R.id.tvWinner);
        winnerTime = findViewById(R.id.tvWinnerTime);

        closeBackground = findViewById(R.id.ivCloseBackTransparent);
        close = findViewById(R.id.btnClose);

        // Layout + Interaction setup
        applyLayoutSizes();
    }

    /**
     * Each block calls setSize and then copies width and height, so reordering the lines mixes up
     * sizes. Some blocks change only margins and keep the sizes from the layout.
     */
    private void applyLayoutSizes() {
        ConstraintLayout.LayoutParams params;

        // Background
        setSize(820, 530);
        params = (ConstraintLayout.LayoutParams) backImage.getLayoutParams();
        params.width = width;
        params.height = height;

        setSize(500, 100);
        params = (ConstraintLayout.LayoutParams) titleGlow.getLayoutParams();
        params.width = width;
        params.height = height;

        setSize(771, 401);
        int x = utils.scaleByWidth(80);
        params = (ConstraintLayout.LayoutParams) back.getLayoutParams();
        params.width = width;
        params.height = height;
        // The back panel gets a scaled left margin of 80 and a scaled top margin of 110.
        params.setMargins(x, utils.scaleByWidth(110), 0, 0);

        // ref
        params = (ConstraintLayout.LayoutParams) refImage.getLayoutParams();
        params.leftMargin = utils.scaleByWidth(40);

        // Voice
        setSize(270, 195);
        params = (ConstraintLayout.LayoutParams) voiceBack.getLayoutParams();
        params.width = width;
        params.height = height;

        // Sunny
        setSize(266, 624);
        params = (ConstraintLayout.LayoutParams) sunny.getLayoutParams();
        params.width = width;
        params.height = height;

        // Title margins
        params = (ConstraintLayout.LayoutParams) titleText.getLayoutParams();
        params.rightMargin = utils.scaleByWidth(20);

        // Sunny name
        setSize(460, 110);
        params = (ConstraintLayout.LayoutParams) sunnyName.getLayoutParams();
        params.width = width;
        params.height = height;

        // Timer
        setSize(400, 70);
        params = (ConstraintLayout.LayoutParams) winnerTime.getLayoutParams();
        params.width = width;
        params.height = height;

        // Close button
        setSize(56, 59);
        params = (ConstraintLayout.LayoutParams) close.getLayoutParams();
        params.width = width;
        params.height = height;

        int padding = utils.scaleByWidth(30);

        params = (ConstraintLayout.LayoutParams) closeBackground.getLayoutParams();
        // The transparent close background is the close button's scaled box enlarged by a scaled
        // 30 in each dimension, so it must follow the close-button setSize.
        params.width = width + padding;
        params.height = height + padding;

        // Voice padding
        padding = utils.scaleByWidth(20);
        voice.setPadding(padding, 0, padding, 0);

        applyTextStyles();
        setTouchListeners();
    }

    private void applyTextStyles() {
        titleText.setSelected(true);

        utils.applyTextStyleWithWeight(title1, 32, 3);
        utils.applyTextStyleWithWeight(title2, 32, 3);
        // title1 runs from gradient_1 to gradient_2, and title2 runs from white to gradient_2.
        CommonData.applyGradient(title1,
                context.getResources().getColor(R.color.gradient_1),
                context.getResources().getColor(R.color.gradient_2));

        CommonData.applyGradient(title2,
                context.getResources().getColor(R.color.white),
                context.getResources().getColor(R.color.gradient_2));

        utils.applyTextStyle(titleText, 20);
        utils.applyTextStyle(sunnyName, 33);
        utils.applyTextStyle(voice, 21);

        utils.applyTextStyle(winner, 22);
        utils.applyTextStyle(winnerTime, 24);
    }

    private void setTouchListeners() {
        // Only the close button gets the debounced touch handling; closeBackground gets no
        // listener here.
        close.setOnTouchListener(this);
    }

    /**
     * Cancels any existing timer before creating a new one, so only one task ticks at a time.
     */
    private void startTimer(long sec) {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        // Non-positive input is stored as 0; for example, -5 becomes 0, while 90 stays 90.
        if (sec <= 0) {
            remainingTime = 0;
        } else {
            remainingTime = sec;
        }
        timer = new Timer();
        // A delay of 0 makes the first tick run at once, followed by one every 1000 ms.
        timer.scheduleAtFixedRate(new ClockTimerTask(this), 0, 1000);
    }

    /**
     * Scales a design size through CommonData and stores the result in width and height for the
     * layout code to copy.
     */
    public void setSize(int w, int h) {
        size = utils.scaleDimensions(w, h);
        width = size[0];
        height = size[1];
    }

    /**
     * Does nothing unless the dialog is showing. The delay comes from CommonData.getDefaultDelay
     * for the root view.
     */
    public void dismissAfterDelay() {
        try {
            if (this.isShowing()) {
                View rootLayout = findViewById(R.id.clRoot);
                long defaultTimeOut = CommonData.getDefaultDelay(context, rootLayout);
                // The no-argument Handler uses the calling thread's Looper, so this must be called
                // from a Looper thread.
                Handler handler = new Handler();
                handler.postDelayed(new DismissRunnable(this), defaultTimeOut);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
