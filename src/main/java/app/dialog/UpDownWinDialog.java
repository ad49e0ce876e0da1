/*
 * Shows a transparent, non-cancelable win dialog with localized congratulation texts, a win
 * amount, its multiplier and confetti. The constructor binds the views, sizes and styles them
 * through scaleLayouts and applyStyles, and then sets the two localized headings. Callers fill in
 * the amounts with setAmounts. show then calls playWinAnimation, which fires two confetti bursts
 * at once and the same pair again 100 ms later through ConfettiTask. onTouch gives any view it is
 * attached to the same 500 ms debounce, press animation and click sound as the other dialogs here.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixvinor.rummygamesunnyleone.R;

import com.ixvinor.rummygamesunnyleone.game_utils.CommonData;
import com.ixvinor.rummygamesunnyleone.game_utils.LocalizedStrings;
import com.ixvinor.rummygamesunnyleone.game_utils.NumberFormatUtils;

import nl.dionsegijn.konfetti.KonfettiView;
import nl.dionsegijn.konfetti.ParticleSystem;
import nl.dionsegijn.konfetti.models.Size;

public class UpDownWinDialog extends Dialog implements View.OnTouchListener {
    private KonfettiView confettiView;
    private ImageView backImage, innerImage, stackImage, stackGlowImage;
    private Rect touchRect;
    private TextView congratsText, youWonText, amountText, amountSubText;

    private CommonData uiHelper;
    /**
     * Scratch outputs of scaleSize; each call overwrites both, so a size must be read before the
     * next call.
     */
    private int contentWidth;
    private int contentHeight;
    private int[] scaledSize = new int[2];

    private long lastTouchTime = 0;
    private Context context;

    public UpDownWinDialog(Context context) {
        super(context, R.style.Base_Theme_Transparent);
        this.context = context;

        // Back presses and outside taps do not close this dialog.
        this.setCancelable(false);
        Window w = getWindow();
        if (w != null) {
            CommonData.applyImmersiveMode(w);
        }

        this.setContentView(R.layout.up_down_win_dialog);
        uiHelper = CommonData.getInstance(context);

        bindViews();
    }

    private void bindViews() {
        backImage = findViewById(R.id.ivBack);
        congratsText = findViewById(R.id.tvCongo);
        youWonText = findViewById(R.id.tvYouWon);
        innerImage = findViewById(R.id.ivInnerBack);
        stackGlowImage = findViewById(R.id.ivStackGlow);
        stackImage = findViewById(R.id.ivStack);
        amountText = findViewById(R.id.tvAmount1);
        amountSubText = findViewById(R.id.tvAmount2);
        confettiView = findViewById(R.id.particleView);

        scaleLayouts();

        // The headings are filled only after scaleLayouts has sized and styled their views.
        LocalizedStrings.setTextViewText(congratsText, LocalizedStrings.sevenUpDownData, 3);
        LocalizedStrings.setTextViewText(youWonText, LocalizedStrings.sevenUpDownData, 26);
    }

    // Two confetti bursts, one from the bottom-right and one from the bottom-left corner
    final void launchConfetti() {
        // Both bursts share these width-scaled speed bounds.
        float minSpeed = uiHelper.scaleByWidth(5);
        float maxSpeed = uiHelper.scaleByWidth(12);

        ParticleSystem rightBurst = this.confettiView.build();
        // Three fixed ARGB colour ints, the same for both bursts.
        rightBurst.addColors(new int[]{-256, -16711936, -65281});
        // Konfetti measures angles in degrees, with 0 pointing right and 90 down, so 215 to 240
        // sends this burst up and to the left from the bottom-right corner.
        rightBurst.setDirection(240.0, 215.0);
        rightBurst.setSpeed(minSpeed, maxSpeed);
        rightBurst.setFadeOutEnabled(true);
        // Particles live 2400 ms and fade out instead of vanishing.
        rightBurst.setTimeToLive(2400L);
        rightBurst.addShapes(new nl.dionsegijn.konfetti.models.Shape[]{nl.dionsegijn.konfetti.models.Shape.RECT});
        // Seven size variants: the first argument is scaled to screen width, and the second is a
        // fixed float per size.
        rightBurst.addSizes(new Size[]{
                new Size(uiHelper.scaleByWidth(4), 10.0F),
                new Size(uiHelper.scaleByWidth(5), 11.0F),
                new Size(uiHelper.scaleByWidth(6), 5.0F),
                new Size(uiHelper.scaleByWidth(7), 6.0F),
                new Size(uiHelper.scaleByWidth(8), 7.0F),
                new Size(uiHelper.scaleByWidth(5), 8.0F),
                new Size(uiHelper.scaleByWidth(6), 9.0F)
        });
        rightBurst.setPosition(uiHelper.realWidth, uiHelper.screenHeight);
        // burst emits all 60 particles at once, so one launchConfetti call makes 120, and
        // playWinAnimation's two calls make 240.
        rightBurst.burst(60);

        ParticleSystem leftBurst;
        leftBurst = this.confettiView.build();
        leftBurst.addColors(new int[]{-256, -16711936, -65281});
        // 295 to 325 degrees points up and to the right, mirroring the right burst toward the
        // middle.
        leftBurst.setDirection(295.0, 325.0);
        leftBurst.setSpeed(minSpeed,maxSpeed);
        leftBurst.setFadeOutEnabled(true);
        leftBurst.setTimeToLive(2400L);
        leftBurst.addShapes(new nl.dionsegijn.konfetti.models.Shape[]{nl.dionsegijn.konfetti.models.Shape.RECT});
        leftBurst.addSizes(new Size[]{
                new Size(uiHelper.scaleByWidth(4), 10.0F),
                new Size(uiHelper.scaleByWidth(5), 11.0F),
                new Size(uiHelper.scaleByWidth(6), 5.0F),
                new Size(uiHelper.scaleByWidth(7), 6.0F),
                new Size(uiHelper.scaleByWidth(8), 7.0F),
                new Size(uiHelper.scaleByWidth(5), 8.0F),
                new Size(uiHelper.scaleByWidth(6), 9.0F)
        });
        leftBurst.setPosition(0.0F, uiHelper.screenHeight);
        leftBurst.burst(60);

    }

    private void scaleLayouts() {
        // Order matters because scaleSize overwrites the shared fields: background 667 by 384,
        // congrats text 596 by 90, stack 200 by 179, stack glow 304 by 242.
        scaleSize(667, 384);
        ConstraintLayout.LayoutParams backParams = (ConstraintLayout.LayoutParams) backImage.getLayoutParams();
        backParams.width = contentWidth;
        backParams.height = contentHeight;

        scaleSize(596, 90);
        ConstraintLayout.LayoutParams congratsParams = (ConstraintLayout.LayoutParams) congratsText.getLayoutParams();
        congratsParams.width = contentWidth;
        congratsParams.height = contentHeight;

        ConstraintLayout.LayoutParams innerParams = (ConstraintLayout.LayoutParams) innerImage.getLayoutParams();
        // The left, top, right and bottom margins come from scaleByWidth and do not use the scaled
        // content size.
        innerParams.setMargins(uiHelper.scaleByWidth(60), uiHelper.scaleByWidth(12), uiHelper.scaleByWidth(70), uiHelper.scaleByWidth(60));

        scaleSize(200, 179);
        ConstraintLayout.LayoutParams stackParams = (ConstraintLayout.LayoutParams) stackImage.getLayoutParams();
        stackParams.width = contentWidth;
        stackParams.height = contentHeight;

        scaleSize(304, 242);
        ConstraintLayout.LayoutParams stackGlowParams = (ConstraintLayout.LayoutParams) stackGlowImage.getLayoutParams();
        stackGlowParams.width = contentWidth;
        stackGlowParams.height = contentHeight;

        ConstraintLayout.LayoutParams amountParams = (ConstraintLayout.LayoutParams) amountText.getLayoutParams();
        amountParams.leftMargin = uiHelper.scaleByWidth(10);

        ConstraintLayout.LayoutParams amountSubParams = (ConstraintLayout.LayoutParams) amountSubText.getLayoutParams();
        amountSubParams.leftMargin = uiHelper.scaleByWidth(10);

        // Shifts the line up by a width-scaled 10 without changing the layout.
        youWonText.setTranslationY(uiHelper.scaleByWidth(-10));

        applyStyles();

        noOp();
    }

    private void applyStyles() {
        uiHelper.applyTextStyle(congratsText, 28);
        congratsText.setPadding(0, 0, 0, uiHelper.scaleByWidth(14));

        uiHelper.applyTextStyle(youWonText, 28);
        uiHelper.applyTextStyle(amountText, 35);
        uiHelper.applyTextStyle(amountSubText, 27);

        // All four texts get the same two-colour gradient from the yellowgrad2 and whitegrad2
        // resources.
        CommonData.applyGradient(congratsText, context.getResources().getColor(R.color.yellowgrad2), context.getResources().getColor(R.color.whitegrad2));
        CommonData.applyGradient(youWonText, context.getResources().getColor(R.color.yellowgrad2), context.getResources().getColor(R.color.whitegrad2));
        CommonData.applyGradient(amountText, context.getResources().getColor(R.color.yellowgrad2), context.getResources().getColor(R.color.whitegrad2));
        CommonData.applyGradient(amountSubText, context.getResources().getColor(R.color.yellowgrad2), context.getResources().getColor(R.color.whitegrad2));

        Drawable drawable = CommonData.loadScaledDrawable(context, R.drawable.up_down_star, 50, 50);
        // The same drawable is placed on both the left and the right of the text.
        youWonText.setCompoundDrawables(drawable, null, drawable, null);
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Ignore touches that come within 500 ms of the last accepted tap
        long currentTime = SystemClock.elapsedRealtime();
        // Touches within 500 ms of the last release return false, leaving the event to the view's
        // own handling.
        if (currentTime - lastTouchTime <= 500) {
            return false;
        } else {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                uiHelper.animateButtonPress(view);
                touchRect = new Rect(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                uiHelper.animateTouchUp(view);

                // The clock restarts on each release, so touches in the next 500 ms are ignored.
                lastTouchTime = SystemClock.elapsedRealtime();
                CommonData.managerHelper.playBtnClick();

                if (touchRect != null) {
                    int touchX = view.getLeft() + (int) event.getX();
                    int touchY = view.getTop() + (int) event.getY();
                    touchRect.contains(touchX, touchY);
                }
            }
            return true;
        }
    }

    @Override
    public void show() {
        super.show();
        // Confetti starts only once the dialog is shown.
        playWinAnimation();
    }

    public void scaleSize(int width, int height) {
        this.scaledSize = uiHelper.scaleDimensions(width, height);
        this.contentWidth = this.scaledSize[0];
        this.contentHeight = this.scaledSize[1];
    }

    public void setAmounts(long amount, int multiplier) {
        amountText.setText(NumberFormatUtils.formatCompact(amount));
        // The multiplier is wrapped as text, so 5 shows as (5X).
        amountSubText.setText("(" + String.valueOf(multiplier) + "X)");
    }

    public void playWinAnimation() {
        // Fires the first pair of bursts now. The new Handler binds to the calling thread's looper
        // and runs the second pair 100 ms later.
        launchConfetti();
        (new Handler()).postDelayed(new ConfettiTask(this), 100L);
    }

    private void noOp() {
    }
}
