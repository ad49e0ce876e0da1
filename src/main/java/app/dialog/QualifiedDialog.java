/*
 * Shows a celebration dialog telling the player they qualified, with a countdown to the winner
 * declaration. The constructor inflates and sizes the views, then starts a CountdownTask every
 * second from the data's "timer" value, then fills in localized texts. showAndLaunch fires two
 * confetti bursts and posts UpdateRunnable. Touches on the close views pass a 500 ms guard and
 * must end inside the view before QualifiedMeetSunnyRunnable is posted. dismissIfShowing closes
 * the dialog after a delay that CommonData computes.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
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

import nl.dionsegijn.konfetti.KonfettiView;
import nl.dionsegijn.konfetti.models.Shape;
import nl.dionsegijn.konfetti.models.Size;

import org.json.JSONObject;

public class QualifiedDialog extends Dialog implements View.OnTouchListener {
    /**
     * Hold the last result of setSize. Each call overwrites them, so applyLayout reads them right
     * after the matching setSize.
     */
    int width;
    int height;
    /**
     * Raw "timer" value from the constructor data, passed to startTimer.
     */
    long timerValue = 0;
    Timer timer;
    Context context;
    private ImageView backImage, refImage, voiceBackImage, sunnyImage, lineImage, closeTransparentImage;
    private TextView voiceText, titleText, winnerText;
    TextView winnerTimeText;
    private KonfettiView confettiView;
    private JSONObject data = new JSONObject();
    Button closeButton;
    private CommonData uiHelper;
    private Handler touchHandler;
    private Rect touchBounds;
    /**
     * Set by startTimer to the starting value for CountdownTask, never below 0.
     */
    long remainingTime = 0;
    int[] sizeArray = new int[2];
    /**
     * Time of the last accepted touch-up, which the 500 ms guard in onTouch uses.
     */
    private long lastClickTime = 0L;

    public QualifiedDialog(Context context, JSONObject data) {
        super(context, R.style.QuestDialog);

        try {
            this.context = context;
            this.data = data;
            setContentView(R.layout.quest_qualified);
            Window window = getWindow();
            if (window != null) {
                // Immersive mode is applied to the window only when getWindow returns one.
                CommonData.applyImmersiveMode(window);
                View root = findViewById(R.id.clRoot);
                CommonData.getDefaultTimeout(this.context, root);
            }
            uiHelper = CommonData.getInstance(context);

            // initViews must run before the timer and text setup, because they use the views it
            // finds and sizes.
            initViews();
            if (data != null) {
                // getLong throws when "timer" is missing. The shared catch then also skips the
                // title, winner and voice texts below.
                timerValue = data.getLong("timer");
                startTimer(timerValue);
            }

            String artifact51 = LocalizedStrings.getText(LocalizedStrings.artifactData, 51);
            // Falls back to fixed English text when the localized entry is null or empty. The same
            // applies to the winner label below.
            if (artifact51 == null || artifact51.equals("")) {
                artifact51 = "You have qualified to meet me";
            }
            titleText.setText(artifact51);

            String artifact52 = LocalizedStrings.getText(LocalizedStrings.artifactData, 52);
            if (artifact52 == null || artifact52.equals("")) {
                artifact52 = "Winner declaration in";
            }
            winnerText.setText(artifact52);

            LocalizedStrings.setTextViewText(voiceText, LocalizedStrings.artifactData, 60);

        } catch (Exception e) {
            // A failure is only logged. The dialog keeps whatever was set before it.
            e.printStackTrace();
        }
    }


    @Override
    public void dismiss() {
        super.dismiss();
    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Within 500 ms of the last accepted release, returns false without animating, so the
        // event is not consumed.
        if (SystemClock.elapsedRealtime() - lastClickTime <= 500)
            return false;

        // Step 1: Handle touch press
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // On press, the view is animated and its bounds are saved in parent coordinates.
            uiHelper.animateButtonPress(v);

            // Create a rectangle that represents the touch bounds of the view
            touchBounds = new Rect(
                    v.getLeft(),
                    v.getTop(),
                    v.getRight(),
                    v.getBottom()
            );

        }

        // Step 2: Detect touch up
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // Each release counts as a click for the guard and the sound, even one dragged outside
            // the view.
            uiHelper.animateTouchUp(v);
            lastClickTime = SystemClock.elapsedRealtime();
            CommonData.managerHelper.playBtnClick();

            // Ensure touchBounds is not null, and check if the touch is within bounds
            if (touchBounds != null && touchBounds.contains(
                    v.getLeft() + (int) event.getX(),
                    v.getTop() + (int) event.getY()
            )) {
                if (touchHandler != null) {
                    // One reused handler with its queue cleared, so only the latest tapped action
                    // stays pending.
                    touchHandler.removeCallbacksAndMessages(null);
                } else {
                    touchHandler = new Handler();
                }
                touchHandler.post(new QualifiedMeetSunnyRunnable(this, v));
            }
        }

        // All other events are consumed, so the view keeps getting the gesture through to
        // ACTION_UP.
        return true;
    }

    @Override
    public void show() {
        super.show();
        // The pop-open sound plays after the dialog is shown.
        CommonData.managerHelper.playPopOpen();
    }

    private void initViews() {
        backImage = findViewById(R.id.ivBack);
        refImage = findViewById(R.id.ref);

        voiceBackImage = findViewById(R.id.ivVoiceBack);
        voiceText = findViewById(R.id.tvVoice);

        sunnyImage = findViewById(R.id.ivSunny);

        titleText = findViewById(R.id.tvTitle);

        lineImage = findViewById(R.id.ivLine);

        winnerText = findViewById(R.id.tvWinner);

        winnerTimeText = findViewById(R.id.tvWinnerTime);

        closeTransparentImage = findViewById(R.id.ivCloseBackTransparent);
        closeButton = findViewById(R.id.btnClose);

        confettiView = findViewById(R.id.particleView);

        // applyLayout needs every view above to be looked up already.
        applyLayout();
    }

    /**
     * Fires two mirrored bursts of 60 yellow, green and magenta rectangles from the bottom
     * corners. Speeds fall between the width-scaled 5 and 12. Particles fade and live 3500 ms.
     */
    final void launchConfetti() {

        float sizeParticle1 = uiHelper.scaleByWidth(5);
        float sizeParticle2 = uiHelper.scaleByWidth(12);
        // First emitter: bottom-right corner, aimed within the 215 to 240 degree range.
        nl.dionsegijn.konfetti.ParticleSystem firstEmitter = confettiView.build();

        firstEmitter.addColors(Color.YELLOW, Color.GREEN, Color.MAGENTA);
        firstEmitter.setDirection(240.0, 215.0);

        firstEmitter.setSpeed(sizeParticle1, sizeParticle2);

        firstEmitter.setFadeOutEnabled(true);

        firstEmitter.setTimeToLive(3500L);
        firstEmitter.addShapes(Shape.RECT);
        // Each Size pairs a width-scaled size with a mass. Both emitters use the same seven
        // entries.
        firstEmitter.addSizes(new Size(uiHelper.scaleByWidth(4), 10f),
                new Size(uiHelper.scaleByWidth(5), 11f),
                new Size(uiHelper.scaleByWidth(6), 5f),
                new Size(uiHelper.scaleByWidth(7), 6f),
                new Size(uiHelper.scaleByWidth(8), 7f),
                new Size(uiHelper.scaleByWidth(5), 8f),
                new Size(uiHelper.scaleByWidth(6), 9f)
        );


        firstEmitter.setPosition(uiHelper.realWidth, uiHelper.screenHeight);
        firstEmitter.burst(60);

        nl.dionsegijn.konfetti.ParticleSystem secondEmitter = confettiView.build();

        secondEmitter.addColors(Color.YELLOW, Color.GREEN, Color.MAGENTA);
        secondEmitter.setDirection(295.0, 325.0);

        secondEmitter.setSpeed(sizeParticle1, sizeParticle2);

        secondEmitter.setFadeOutEnabled(true);

        secondEmitter.setTimeToLive(3500L);
        secondEmitter.addShapes(Shape.RECT);
        secondEmitter.addSizes(new Size(uiHelper.scaleByWidth(4), 10f),
                new Size(uiHelper.scaleByWidth(5), 11f),
                new Size(uiHelper.scaleByWidth(6), 5f),
                new Size(uiHelper.scaleByWidth(7), 6f),
                new Size(uiHelper.scaleByWidth(8), 7f),
                new Size(uiHelper.scaleByWidth(5), 8f),
                new Size(uiHelper.scaleByWidth(6), 9f)
        );


        // Second emitter: bottom-left corner at x 0, aimed within 295 to 325 degrees.
        secondEmitter.setPosition(0f, uiHelper.screenHeight);
        secondEmitter.burst(60);

    }

    /**
     * setSize turns design units into screen pixels and overwrites width and height. Each block
     * must use them before the next setSize call, so reordering the calls changes which view gets
     * which size.
     */
    private void applyLayout() {
        setSize(771, 401);
        // Scaled 80 units, used as both the top and left margin of the background.
        int backSize = uiHelper.scaleByWidth(80);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) backImage.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        layoutParams.setMargins(backSize, backSize, 0, 0);

        ConstraintLayout.LayoutParams refLayoutParams = (ConstraintLayout.LayoutParams) refImage.getLayoutParams();
        refLayoutParams.leftMargin = uiHelper.scaleByWidth(40);

        // Size for the voice bubble behind voiceText.
        setSize(270, 195);
        ConstraintLayout.LayoutParams voiceLayoutParam = (ConstraintLayout.LayoutParams) voiceBackImage.getLayoutParams();
        voiceLayoutParam.width = width;
        voiceLayoutParam.height = height;

        // Size for the character image.
        setSize(266, 624);
        ConstraintLayout.LayoutParams sunnyLayoutParams = (ConstraintLayout.LayoutParams) sunnyImage.getLayoutParams();
        sunnyLayoutParams.width = width;
        sunnyLayoutParams.height = height;

        ConstraintLayout.LayoutParams titleLayoutParams = (ConstraintLayout.LayoutParams) titleText.getLayoutParams();
        titleLayoutParams.rightMargin = uiHelper.scaleByWidth(20);

        // Size for the countdown text box.
        setSize(400, 70);
        ConstraintLayout.LayoutParams winnerTimeLayoutParams = (ConstraintLayout.LayoutParams) winnerTimeText.getLayoutParams();
        winnerTimeLayoutParams.width = width;
        winnerTimeLayoutParams.height = height;

        int defaultPadding = uiHelper.scaleByWidth(20);
        voiceText.setPadding(defaultPadding, 0, defaultPadding, 0);

        setSize(56, 59);
        ConstraintLayout.LayoutParams closeLayoutParams = (ConstraintLayout.LayoutParams) closeButton.getLayoutParams();
        closeLayoutParams.width = width;
        closeLayoutParams.height = height;

        // The transparent backing is 30 scaled units wider and taller than the 56 by 59 close
        // button, giving a larger area that also reacts to touches.
        int sizeClose1 = uiHelper.scaleByWidth(30);
        ConstraintLayout.LayoutParams closeBackLayoutParams = (ConstraintLayout.LayoutParams) closeTransparentImage.getLayoutParams();
        closeBackLayoutParams.width = width + sizeClose1;
        closeBackLayoutParams.height = height + sizeClose1;

        // Text styles and touch listeners are set up last, after every view is sized.
        applyTextSizes();

        setListeners();
    }

    private void applyTextSizes() {
        // Each number is the base text size passed to applyTextStyle.
        uiHelper.applyTextStyle(titleText,33);
        uiHelper.applyTextStyle(voiceText,21);
        uiHelper.applyTextStyle(winnerText,22);
        uiHelper.applyTextStyle(winnerTimeText,24);

    }

    private void setListeners() {
        // Only the close button and its transparent backing take touches, and both go through
        // onTouch.
        closeButton.setOnTouchListener(this);
        closeTransparentImage.setOnTouchListener(this);
    }

    public void showAndLaunch() {
        // Confetti starts at once. UpdateRunnable runs 100 ms later on a new Handler tied to the
        // calling thread's Looper, so this must be called from a thread that has one, such as the
        // main thread.
        launchConfetti();
        android.os.Handler handler = new android.os.Handler();
        handler.postDelayed(new UpdateRunnable(this), 100);
    }


    private void startTimer(long timerValue) {
        // Cancels any earlier timer so that only one countdown is ever scheduled.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }

        // A zero or negative start becomes 0.
        if (timerValue <= 0) {
            remainingTime = 0;
        } else {
            remainingTime = timerValue;
        }
        timer = new Timer();
        // CountdownTask runs at once, then every 1000 ms on the Timer's own background thread, not
        // on the UI thread.
        timer.scheduleAtFixedRate(new CountdownTask(this), 0, 1000);
    }


    public void setSize(int width, int height) {
        // scaleDimensions returns the scaled width and height as a pair. For example, setSize(56,
        // 59) stores the close button's scaled size.
        sizeArray = uiHelper.scaleDimensions(width, height);
        this.width = sizeArray[0];
        this.height = sizeArray[1];
    }

    public void dismissIfShowing() {
        try {
            // Does nothing when the dialog is not showing. Otherwise DismissRunnable2 runs after
            // the delay getDefaultDelay returns for the root view, so the dialog stays visible
            // until then.
            if (isShowing()) {
                View root = findViewById(R.id.clRoot);
                long delay = CommonData.getDefaultDelay(context, root);
                android.os.Handler dismissHandler = new android.os.Handler();
                dismissHandler.postDelayed(new DismissRunnable2(this), delay);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
