/*
 * Shows a daily quest dialog. The constructor inflates the layout, binds and sizes the views,
 * fills the texts, the reward and a dot progress bar from a JSON object, and then scheduleShow
 * posts a CheckedRunnable after 200 ms. Touches on the close button, its backdrop and Play Now go
 * through onTouch, which posts a MeetSunnyButtonRunnable. showCompleted and showNextQuestReveal
 * rearrange the same views into a finished state or a reveal state with confetti. dismissHandler
 * is shared by scheduleShow, clearDismissHandler and dismiss, so closing the dialog cancels the
 * pending delayed check.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixvinor.rummygamesunnyleone.R;
import com.ixvinor.rummygamesunnyleone.game_utils.CommonData;
import com.ixvinor.rummygamesunnyleone.game_utils.LocalizedStrings;
import com.ixvinor.rummygamesunnyleone.game_utils.NumberFormatUtils;
import com.ixvinor.rummygamesunnyleone.game_utils.ProgressBarView;

import nl.dionsegijn.konfetti.KonfettiView;

import org.json.JSONObject;

public class MeetSunnyQuestDialog extends Dialog implements View.OnTouchListener {
    private ImageView backImage, titleGlowImage, transBackImage;
    private ImageView refImage, topRefImage, sunnyImage,  chipsBackImage, chipsStackImage;
    private ImageView dividerImage, closeRefImage;
    ImageView closeBackImage;
    private TextView title1Text, title2Text, checkText, chipsText, proText;
    CheckBox playCheckBox;
    Button playNowButton, closeButton;
    private KonfettiView particleView;
    private FrameLayout proHolder;


    private Context context;
    CommonData uiHelper;
    int scaledWidth, scaledHeight;
    int[] sizes = new int[2];

    private Rect touchRect;
    private Handler clickHandler;
    private long lastClickTime = 0;
    ProgressBarView progressBar;
    Handler dismissHandler;
    boolean completed = false;
    int dayNumber = 0;
    /**
     * Replaced by the constructor argument, which may be null; the data block below is skipped in
     * that case.
     */
    JSONObject questData = new JSONObject();
    /**
     * questTitle is built from a fixed English template, unlike the localized title shown on
     * screen.
     */
    String questTitle = "", gameType = "";
    /**
     * Set to true only by showNextQuestReveal.
     */
    boolean revealed = false;

    public MeetSunnyQuestDialog(Context context,JSONObject data) {
        super(context, R.style.QuestDialog);
        this.context = context;
        this.questData = data;
        setContentView(R.layout.meet_sunny_quest);
        try {
            Window window = getWindow();
            if (window != null) {
                CommonData.applyImmersiveMode(window);
                CommonData.getDefaultTimeout(this.context, findViewById(R.id.clRoot));
            }
        }catch (Exception e){e.printStackTrace();}

        uiHelper = CommonData.getInstance(context); // scaling helper
        // Must run before the data block, which writes into checkText, proText, title1Text and
        // other views that bindViews assigns.
        bindViews(); // initializes all view references and applies sizing & style

        // The whole setup shares one try block. A missing key makes getInt or getString throw a
        // JSONException, which skips the rest, including scheduleShow.
        try {
            if(data != null) {
                // completed is true only when isCmp equals 1.
                this.completed = data.getInt("isCmp") == 1;
                scaleSize(550,80);
                // The progress bar uses the 550 by 80 size just computed; proHolder must already
                // be bound by bindViews.
                progressBar=new ProgressBarView(context, proHolder, scaledWidth, scaledHeight);
                progressBar.buildDots(data.getInt("maxQst"),34);
                progressBar.setFilledHeight(47);
                gameType = data.getString("gt");

                    String cpData;
                    // A bv of -1 or lower selects localized string 61, and any other value selects
                    // 55. Either falls back to the English template when the lookup is null or
                    // empty.
                    if(data.getInt("bv") <= -1)
                        cpData = LocalizedStrings.getText(LocalizedStrings.artifactData,61);
                    else
                        cpData = LocalizedStrings.getText(LocalizedStrings.artifactData,55);
                    if(cpData==null || cpData.equals(""))
                        cpData="play <n> game in <gt> in <cpp> chips/point";
                // Fills the placeholders. For example, rmCount "3", gt "Pool" and bv "5" turn the
                // fallback into "play 3 game in Pool in 5 chips/point".
                cpData = cpData.replace("<n>",data.getString("rmCount")).replace("<gt>",gameType)
                        .replace("<cpp>",data.getString("bv"));
                checkText.setText(cpData);

                String pro = LocalizedStrings.getText(LocalizedStrings.artifactData,58);
                if(pro==null || pro.equals(""))
                    pro="Meet Sunny Progress day <d> of <m>";
                // With qstCount "2" and maxQst "7", the fallback reads "Meet Sunny Progress day 2
                // of 7".
                pro = pro.replace("<d>",data.getString("qstCount")).replace("<m>",data.getString("maxQst"));
                proText.setText(pro);

                String title = LocalizedStrings.getText(LocalizedStrings.artifactData,57);
                if(title==null || title.equals(""))
                    title="Day <d> Quest";
                // The title shows the next day, so a qstCount of 2 gives "Day 3 Quest " with a
                // trailing space.
                dayNumber = data.getInt("qstCount") +1;
                title = title.replace("<d>",dayNumber +"") + " ";
                questTitle = "Day <d> Quest".replace("<d>",dayNumber +"");
               title1Text.setText(title);

                // Any reward type other than chips, compared without case, swaps in the coupon
                // drawable. It also enlarges the image from the 70 by 62 set in layoutViews to 120
                // by 100, with a horizontal bias of 0.4.
                if(!data.getString("rwType").equalsIgnoreCase("chips")) {
                    chipsStackImage.setBackgroundResource(R.drawable.coupon);
                    scaleSize(120,100);
                    ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) chipsStackImage.getLayoutParams();
                    lp.width = scaledWidth;
                    lp.height = scaledHeight;
                    lp.horizontalBias = 0.4f;
                }
                chipsText.setText(NumberFormatUtils.formatCompact( data.getLong("rwAmt")));

                LocalizedStrings.setButtonText( playNowButton, LocalizedStrings.dashboardData, 2);

            }
            // Also runs when data is null, but not when an exception ended the block early.
            scheduleShow(); // runs CheckedRunnable after a short delay
        }catch (Exception e){e.printStackTrace();}
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // This debounce uses this dialog's own lastClickTime. A touch within 500 ms of the last
        // accepted release is not consumed.
        if (SystemClock.elapsedRealtime() - lastClickTime <= 500) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            uiHelper.animateButtonPress(v); // tap effect
            touchRect = new Rect(v.getLeft(), v.getTop(), v.getRight(), v.getBottom());
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            uiHelper.animateTouchUp(v);
            lastClickTime = SystemClock.elapsedRealtime();
            CommonData.managerHelper.playBtnClick();

            // getX and getY are relative to the view, so adding left and top compares the release
            // point with the bounds stored on ACTION_DOWN. A release outside those bounds runs
            // nothing.
            if (touchRect != null && touchRect.contains(v.getLeft() + (int) event.getX(), v.getTop() + (int) event.getY())) {
                // The handler is created on first use. Later taps clear it first, so only the
                // newest MeetSunnyButtonRunnable stays pending.
                if (clickHandler != null) {
                    clickHandler.removeCallbacksAndMessages(null);
                } else {
                    clickHandler = new Handler();
                }
                clickHandler.post(new MeetSunnyButtonRunnable(this,v));
            }
        }
        return true;
    }

    @Override
    public void show() {
        super.show();
        CommonData.managerHelper.playPopOpen();
    }

    // Helper to grab references to all views
    private void bindViews() {
        backImage = findViewById(R.id.ivBack);
        titleGlowImage = findViewById(R.id.ivTitleGlow);
        title1Text = findViewById(R.id.tvTitle1);
        title2Text = findViewById(R.id.tvTitle2);
        transBackImage = findViewById(R.id.ivTransBack);
        playNowButton = findViewById(R.id.btnPlayNow);
        refImage = findViewById(R.id.ref);
        topRefImage = findViewById(R.id.topRef);
        sunnyImage = findViewById(R.id.ivSunny);
        playCheckBox = findViewById(R.id.chkPlay);
        checkText = findViewById(R.id.tvChkText);
        chipsBackImage = findViewById(R.id.ivChipsBack);
        chipsStackImage = findViewById(R.id.ivChipsStack);
        chipsText = findViewById(R.id.tvChips);
        dividerImage = findViewById(R.id.ivDivider);
        proText = findViewById(R.id.tvProText);
        closeRefImage = findViewById(R.id.closeRef);
        closeBackImage = findViewById(R.id.ivCloseBackTransparent);
        closeButton = findViewById(R.id.btnClose);
        proHolder = findViewById(R.id.frmProHolder);
        particleView = findViewById(R.id.particleView);

        layoutViews();
    }

    /**
     * Nulling the field makes scheduleShow create a fresh handler, and makes repeated calls
     * harmless.
     */
    private void clearDismissHandler() {
        if (dismissHandler != null) {
            dismissHandler.removeCallbacksAndMessages(null);
            dismissHandler = null;
        }
    }

    @Override
    public void dismiss() {
        // Clearing before super.dismiss stops a pending CheckedRunnable from running after the
        // dialog has closed.
        clearDismissHandler();
        super.dismiss();
    }

    final void launchConfetti() {
        // Both speed bounds scale with screen width, so particle speed matches the screen size.
        float _size = uiHelper.scaleByWidth(5);
        float _blast_size = uiHelper.scaleByWidth(12);

        // Burst 1
        nl.dionsegijn.konfetti.ParticleSystem config1 = particleView.build();
        // Two bursts of 60 particles each start from opposite bottom corners, with different angle
        // ranges. Each particle lives 3.5 s and fades out.
        config1.addColors(new int[]{Color.YELLOW, Color.GREEN, Color.MAGENTA});
        config1.setDirection(240.0, 215.0);
        config1.setSpeed(_size, _blast_size);
        config1.setFadeOutEnabled(true);
        config1.setTimeToLive(3500L);
        config1.addShapes(new nl.dionsegijn.konfetti.models.Shape[]{nl.dionsegijn.konfetti.models.Shape.RECT});
        config1.addSizes(new nl.dionsegijn.konfetti.models.Size[]{new nl.dionsegijn.konfetti.models.Size(uiHelper.scaleByWidth(4), 10f), new nl.dionsegijn.konfetti.models.Size(uiHelper.scaleByWidth(5), 11f), new nl.dionsegijn.konfetti.models.Size(uiHelper.scaleByWidth(6), 5f), new nl.dionsegijn.konfetti.models.Size(uiHelper.scaleByWidth(7), 6f), new nl.dionsegijn.konfetti.models.Size(uiHelper.scaleByWidth(8), 7f), new nl.dionsegijn.konfetti.models.Size(uiHelper.scaleByWidth(5), 8f), new nl.dionsegijn.konfetti.models.Size(uiHelper.scaleByWidth(6), 9f)});
        // The first burst starts at the bottom-right corner, at uiHelper.realWidth and
        // uiHelper.screenHeight, and the second at the bottom-left corner, at 0.
        config1.setPosition(uiHelper.realWidth, uiHelper.screenHeight);
        config1.burst(60);

// Burst 2
        nl.dionsegijn.konfetti.ParticleSystem config2 = particleView.build();
        config2.addColors(new int[]{Color.YELLOW, Color.GREEN, Color.MAGENTA});
        config2.setDirection(295.0, 325.0);
        config2.setSpeed(_size, _blast_size);
        config2.setFadeOutEnabled(true);
        config2.setTimeToLive(3500L);
        config2.addShapes(new nl.dionsegijn.konfetti.models.Shape[]{nl.dionsegijn.konfetti.models.Shape.RECT});
        config2.addSizes(new nl.dionsegijn.konfetti.models.Size[]{new nl.dionsegijn.konfetti.models.Size(uiHelper.scaleByWidth(4), 10f), new nl.dionsegijn.konfetti.models.Size(uiHelper.scaleByWidth(5), 11f), new nl.dionsegijn.konfetti.models.Size(uiHelper.scaleByWidth(6), 5f), new nl.dionsegijn.konfetti.models.Size(uiHelper.scaleByWidth(7), 6f), new nl.dionsegijn.konfetti.models.Size(uiHelper.scaleByWidth(8), 7f), new nl.dionsegijn.konfetti.models.Size(uiHelper.scaleByWidth(5), 8f), new nl.dionsegijn.konfetti.models.Size(uiHelper.scaleByWidth(6), 9f)});
        config2.setPosition(0f, uiHelper.screenHeight);
        config2.burst(60);
    }

    private void layoutViews() {
        // Follows the same pattern as the other dialog: each scaleSize call sets scaledWidth and
        // scaledHeight, and the block after it applies them to one view.
        scaleSize(970, 550);
        // Background images
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) backImage.getLayoutParams();
        lp.width = scaledWidth;
        lp.height = scaledHeight;

        scaleSize(500,100);
        lp = (ConstraintLayout.LayoutParams) titleGlowImage.getLayoutParams();
        lp.width = scaledWidth;
        lp.height = scaledHeight;

        int sideMargin = uiHelper.scaleByWidth(60);
        lp = (ConstraintLayout.LayoutParams) transBackImage.getLayoutParams();
        lp.setMargins(sideMargin, 0, sideMargin, uiHelper.scaleByWidth(20));

        // A marquee scrolls only while the TextView is selected, which is why setSelected(true)
        // follows the single-line and ellipsize settings.
        checkText.setMaxWidth(uiHelper.scaleByWidth(600));
        checkText.setSingleLine(true);
        checkText.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        checkText.setSelected(true);

        scaleSize(320, 90);
        lp = (ConstraintLayout.LayoutParams) playNowButton.getLayoutParams();
        lp.width = scaledWidth;
        lp.height = scaledHeight;
        lp.setMargins(0,0,0 , uiHelper.scaleByWidth(20));

        lp = (ConstraintLayout.LayoutParams) refImage.getLayoutParams();
        lp.leftMargin= uiHelper.scaleByWidth(100);
        lp = (ConstraintLayout.LayoutParams) topRefImage.getLayoutParams();
        lp.bottomMargin= uiHelper.scaleByWidth(35);
        lp = (ConstraintLayout.LayoutParams) sunnyImage.getLayoutParams();
        lp.bottomMargin= uiHelper.scaleByWidth(12);

        scaleSize(55,55);
        lp = (ConstraintLayout.LayoutParams) playCheckBox.getLayoutParams();
        lp.width = scaledWidth;
        lp.height = scaledHeight;

        scaleSize(300,70);
        lp = (ConstraintLayout.LayoutParams) chipsBackImage.getLayoutParams();
        lp.width = scaledWidth;
        lp.height = scaledHeight;

        scaleSize(70,62);
        lp = (ConstraintLayout.LayoutParams) chipsStackImage.getLayoutParams();
        lp.width = scaledWidth;
        lp.height = scaledHeight;

        int margin=uiHelper.scaleByWidth(10);

        lp = (ConstraintLayout.LayoutParams) dividerImage.getLayoutParams();
        lp.height = uiHelper.scaleByWidth(3);
        lp.setMargins(margin,0,margin,0);

        scaleSize(56,59);
        lp = (ConstraintLayout.LayoutParams) closeButton.getLayoutParams();
        lp.width = scaledWidth;
        lp.height = scaledHeight;

        int maxv = uiHelper.scaleByWidth(30);
        lp = (ConstraintLayout.LayoutParams) closeBackImage.getLayoutParams();
        // The transparent backdrop is the close button's 56 by 59 scaled size plus 30 scaled units
        // in each dimension, giving a larger touch target. At a scale of 1 it measures 86 by 89.
        lp.width = scaledWidth + maxv;
        lp.height = scaledHeight + maxv;

        lp = (ConstraintLayout.LayoutParams) proHolder.getLayoutParams();
        lp.bottomMargin = 0;

        // The second title stays hidden until showNextQuestReveal. The placeholder title is
        // overwritten when the constructor has data.
        title2Text.setVisibility(View.GONE);
        title1Text.setText("  Day 1 Quest  ");

        applyTextStyles();
        setTouchListeners();
    }

    private void applyTextStyles() {
        // Text view sizing & styling
        uiHelper.applyTextStyleWithWeight(title1Text, 32, 3);
        uiHelper.applyTextStyleWithWeight(title2Text, 32, 3);
        uiHelper.applyButtonStyle(playNowButton, 25);
        uiHelper.applyTextStyle(checkText, 18);
        uiHelper.applyTextStyle(chipsText, 18);
        uiHelper.applyTextStyle(proText, 18);

        CommonData.applyGradient(title1Text, context.getResources().getColor(R.color.gradient_1), context.getResources().getColor(R.color.gradient_2));
        CommonData.applyGradient(title2Text, context.getResources().getColor(R.color.white), context.getResources().getColor(R.color.gradient_2));
    }

    private void setTouchListeners() {
        closeButton.setOnTouchListener(this);
        closeBackImage.setOnTouchListener(this);

        playNowButton.setOnTouchListener(this);
    }

    private void scheduleShow() {
        // Unchecks the box, replaces any earlier delayed task, and queues CheckedRunnable to run
        // 200 ms later on dismissHandler.
        playCheckBox.setChecked(false);
        clearDismissHandler();
        dismissHandler = new Handler();
        dismissHandler.postDelayed(new CheckedRunnable(this),200);
    }

    public void scaleSize(int width, int height) {
        sizes = uiHelper.scaleDimensions(width, height);
        scaledWidth = sizes[0];
        scaledHeight = sizes[1];
    }

    public void showCompleted() {
        // The English text is set first, before the localized call on the next line.
        checkText.setText("Come back tomorrow for next Quest");
LocalizedStrings.setTextViewText(checkText,LocalizedStrings.artifactData,59);
        playCheckBox.setVisibility(View.GONE);
        chipsStackImage.setVisibility(View.GONE);
        chipsBackImage.setVisibility(View.GONE);
        chipsText.setVisibility(View.GONE);

        uiHelper.applyTextStyle(checkText,28);
        checkText.setGravity(Gravity.CENTER);
        int m = uiHelper.scaleByWidth(0);
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) checkText.getLayoutParams();
        lp.width = uiHelper.scaleByWidth(550);
        lp.setMargins(0,m,0,m);

        // setLayoutParams is called here, unlike in the constructor, so the new width and margins
        // are laid out again while the dialog may already be showing.
        checkText.setLayoutParams(lp);
        checkText.setSingleLine(false);
        checkText.setMaxLines(2);
    }

    public void showNextQuestReveal() {
        revealed = true;
        playNowButton.setVisibility(View.GONE);
        sunnyImage.setVisibility(View.GONE);
        refImage.setVisibility(View.GONE);
        // Switches to the two-part title. Both parts fall back to English when localized strings
        // 53 or 54 are null or empty, and each gets a trailing space.
        title2Text.setVisibility(View.VISIBLE);

        String value = LocalizedStrings.getText(LocalizedStrings.artifactData,53);
        if(value==null || value.equals(""))value="Meet Sunny";
        value = value +" ";
        title1Text.setText(value);
        value = "Quest";
        String data = LocalizedStrings.getText(LocalizedStrings.artifactData,54);
        if(data!=null && !data.equals(""))value=data;
        value = value +" ";
        title2Text.setText(value);

        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) backImage.getLayoutParams();
        // Only the background's height changes, to 500 scaled units; its width stays as
        // layoutViews set it.
        lp.height = uiHelper.scaleByWidth(500);

        launchConfetti();

        // This uses a new Handler rather than dismissHandler, so dismiss does not cancel the
        // CallRunnable queued here.
        new Handler().postDelayed(new CallRunnable(this),100);
    }

    /**
     * Does nothing unless the dialog is showing. The delay comes from CommonData.getDefaultDelay,
     * and the untracked Handler means dismiss does not cancel DismissRunnable3.
     */
    public void dismissAfterDelay(){
        try {
            if (isShowing()) {
                View view = findViewById(R.id.clRoot);
                long dur = CommonData.getDefaultDelay(context, view);
                new Handler().postDelayed(new DismissRunnable3(this), dur);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
