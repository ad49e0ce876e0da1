/*
 * Transparent-themed modal alert for the whole app. It has a gradient title, an HTML message, an
 * optional bottom note, and either one OK button or a Yes and No pair, all sized from reference
 * dimensions through CommonData's width scaling. onCreate inflates global_alert and fills the view
 * fields, so the setters work only after the dialog has been created. showAlert therefore shows
 * the dialog first and then fills text, buttons and the listener. animateChips adds chip images
 * above the message, and startTimer drives them with FlyChipsTimer every 30 ms.
 */
package com.ixvinor.rummygamesunnyleone.game_utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixvinor.rummygamesunnyleone.R;

import java.util.Timer;

public class GlobalAlertDialog extends Dialog {
    /**
     * Set to true only by allowDismiss, and never reset, so back-key dismissal stays allowed for
     * the rest of this dialog's life.
     */
    private boolean dismissable = false;
    private ConstraintLayout centerLayout;
    private TextView titleText;
    private TextView messageText;
    private TextView bottomText;
    private CommonData helper;
    private FrameLayout animHolder;
    private ImageView stackImage;
    private Button okButton;
    private Button yesButton;
    private Button noButton;
    private long lastTime = 0;
    private int width;
    private int height;
    Context context;

    /**
     * Result of the last computeSize call, mirrored into width and height for the layout code that
     * follows.
     */
    private int[] size = new int[2];
    public GlobalAlertDialog(Context context) {
        // The dialog uses the Base_Theme_Transparent style instead of the default dialog theme.
        super(context, R.style.Base_Theme_Transparent);
        this.context = context;
    }
    public void showBottomText(){
        // The note is entry 65 of LocalizedStrings.playingData. showAlert hides the note again, so
        // call this after showAlert.
        bottomText.setText(LocalizedStrings.getText(LocalizedStrings.playingData, 65));
        bottomText.setVisibility(View.VISIBLE);
    }

    /**
     * Replaces the default cancel on back: the key does nothing until allowDismiss has been
     * called.
     */
    @Override
    public void onBackPressed() {
        Logger.logError("AlertMessage", "Back click..........! " + dismissable);
        if (dismissable) {
            dismiss();
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try{
            // The title feature has to be requested before any content is set; an exception here
            // is ignored, so the dialog still builds.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
        }catch (Exception ex){
        }
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            CommonData.applyImmersiveMode(window);
        }
        // Not cancelable, so touches outside the dialog do not close it, and onBackPressed decides
        // what the back key does.
        setCancelable(false);
        setContentView(R.layout.global_alert);
        helper    = CommonData.getInstance(context);
        ConstraintLayout mainLayout = (ConstraintLayout) findViewById(R.id.clAlertMain);
        centerLayout = (ConstraintLayout) findViewById(R.id.clAlertCenter);
        titleText = (TextView) findViewById(R.id.tvGATitle);
        messageText = (TextView) findViewById(R.id.tvGAMessage);
        bottomText = (TextView) findViewById(R.id.tvGABottom);
        LinearLayout buttonLayout = (LinearLayout) findViewById(R.id.llGAButton);
        okButton = (Button) findViewById(R.id.btnGAOk);
        yesButton = (Button) findViewById(R.id.btnGAYes);
        noButton = (Button) findViewById(R.id.btnGANo);
        animHolder  = (FrameLayout)findViewById(R.id.frmAnimHolder);
        stackImage  = (ImageView) findViewById(R.id.ivStack);

        int padding = helper.scaleByWidth(20);
        centerLayout.setPadding(padding, padding, padding, padding);
        padding = helper.scaleByWidth(30);
        // The centre panel is scaled from a 660 by 475 reference size, and the divider line is 80
        // scaled units narrower than the panel.
        computeSize(660,475);
        ConstraintLayout.LayoutParams centerParams = (ConstraintLayout.LayoutParams) centerLayout.getLayoutParams();
        centerParams.width = width;
        centerParams.height = height;
        ImageView line = (ImageView) findViewById(R.id.ivGALine);

        ConstraintLayout.LayoutParams lineParams = (ConstraintLayout.LayoutParams) line.getLayoutParams();
        lineParams.width = width-helper.scaleByWidth(80);

        ConstraintLayout.LayoutParams msgParams = (ConstraintLayout.LayoutParams) messageText.getLayoutParams();
        // Bias 0.5 keeps the message vertically centred; animateChips moves it to 0.96 to make
        // room for the chips.
        msgParams.verticalBias = 0.5f;
        messageText.setLayoutParams(msgParams);
        computeSize(160,140);

        ConstraintLayout.LayoutParams stackParams = (ConstraintLayout.LayoutParams) stackImage.getLayoutParams();
        stackParams.width = width;
        stackParams.height = height;
        padding = helper.scaleByWidth(10);
        messageText.setPadding(padding, 0,padding, 0);

        computeSize(180, 75);

        // OK and Yes share this one params object, so resizeButton on either of them changes the
        // width of both. No gets its own params with a scaled left margin of 90 that spaces the
        // pair apart.
        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(width, height);
        okButton.setLayoutParams(buttonParams);
        yesButton.setLayoutParams(buttonParams);

        buttonParams = new LinearLayout.LayoutParams(width, height);
        buttonParams.leftMargin = helper.scaleByWidth(90);
        noButton.setLayoutParams(buttonParams);

        helper.applyButtonStyle(okButton, 20);
        helper.applyButtonStyle(yesButton, 20);
        helper.applyButtonStyle(noButton, 20);
        helper.applyTextStyle(bottomText, 17);
        helper.applyTextStyleWithWeight(titleText, 30, 1);
        helper.applyTextStyle(messageText,20);
        // The vertical gradient runs from the top of the text down one text size, from gradient_1
        // to gradient_2. CLAMP repeats the end colours beyond that range.
        Shader textShader=new LinearGradient(0, 0, 0, titleText.getTextSize(),
                context.getResources().getColor(R.color.gradient_1), context.getResources().getColor(R.color.gradient_2),
                Shader.TileMode.CLAMP);
        titleText.getPaint().setShader(textShader);
    }

    public void setTitleText(String title) {
        // The title is parsed as HTML, so tags in it are rendered and not shown as text.
        titleText.setText(Html.fromHtml(title));
    }
    public void setOkText(String title) {
        okButton.setText(title);
        resizeButton(okButton, title);
    }

    /**
     * Both the Yes and No buttons are resized from the new text, which keeps the pair the same
     * width; setYesText does the same in the other order.
     */
    public void setNoText(String title) {
        noButton.setText(title);
        resizeButton(yesButton,title);
        resizeButton(noButton,title);
    }

    public void setYesText(String title) {
        yesButton.setText(title);
        resizeButton(noButton,title);
        resizeButton(yesButton,title);
    }
    public Button getYesButton(){return yesButton;}
    public void setMessage(String title) {
        // Newlines become <br> before parsing, because HTML parsing would otherwise fold them into
        // spaces.
        title  = title.replace("\n","<br>");
        messageText.setText(Html.fromHtml(title));
    }

    public void allowDismiss(){dismissable = true;}

    public Context getAlertContext() {
        return context;
    }

    /**
     * Mode 1 shows only OK; any other value shows Yes and No. Each call resets every button's
     * background and text to its localized default, falling back to "Yes", "No" or "Ok" when the
     * lookup returns an empty string.
     */
    public void setButtonMode(int buttonMode) {
        okButton.setVisibility(View.GONE);
        yesButton.setVisibility(View.GONE);
        noButton.setVisibility(View.GONE);
        setButtonBackground(okButton, R.drawable.guest_button);
        setButtonBackground(yesButton, R.drawable.guest_button);
        setButtonBackground(noButton, R.drawable.guest_button);

        String btnText = LocalizedStrings.getText(LocalizedStrings.inviteData, 21);
        setYesText(btnText.equals("")?"Yes":btnText);
        btnText = LocalizedStrings.getText(LocalizedStrings.inviteData, 22);
        setNoText(btnText.equals("")?"No":btnText);
        btnText = LocalizedStrings.getText(LocalizedStrings.popupData, 9);
        setOkText(btnText.equals("")?"Ok":btnText);


        if (buttonMode == 1) {
            okButton.setVisibility(View.VISIBLE);
        } else {
            yesButton.setVisibility(View.VISIBLE);
            noButton.setVisibility(View.VISIBLE);
        }
    }

    public Button getOkButton(){return okButton;}
    public Button getNoButton(){return noButton;}

    /**
     * One listener serves all three buttons, so callers tell them apart by the clicked view, for
     * example by comparing it with getOkButton().
     */
    public void setButtonListener(View.OnClickListener listener) {
        noButton.setOnClickListener(listener);
        okButton.setOnClickListener(listener);
        yesButton.setOnClickListener(listener);
    }

    /**
     * Only titles longer than 6 characters change the width, to min(length, 12) times scaled 24.
     * For example "Continue" (8 characters) gets 8 × 24 scaled, and a 20-character title is capped
     * at 12 × 24. Shorter titles keep the 180 scaled width.
     */
    private void resizeButton(Button button, String title){
        if(title.length()>6) {
            LinearLayout.LayoutParams btnParams = (LinearLayout.LayoutParams) button.getLayoutParams();
            int length = title.length()<=12?title.length():12;
            btnParams.width = length * helper.scaleByWidth(24);
            button.setLayoutParams(btnParams);
        }
    }
    /**
     * The window is shown while not focusable, takes on the host activity's system UI visibility,
     * and only then becomes focusable. The context must be an Activity; otherwise the cast throws
     * and the catch path shows the dialog.
     */
    public void showAlert(String title, String msg, int buttonMode, View.OnClickListener onClickListener){
        try {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            super.show();
            getWindow().getDecorView().setSystemUiVisibility(((Activity) getAlertContext()).getWindow().getDecorView().getSystemUiVisibility());
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        } catch (Exception e) {
            e.printStackTrace();
            try {
                // The fallback shows the dialog only when it is not already showing and the
                // activity is not finishing.
                if ((!(isShowing())) && (!((Activity) context).isFinishing())) {
                    super.show();
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
        // Content is set after the show call because the views exist only once onCreate has run
        // during the first show.
        setTitleText(title);
        setMessage(msg);
        setButtonMode(buttonMode);
        setButtonListener(onClickListener);
        bottomText.setVisibility(View.GONE);
    }
    public void setButtonBackground(Button button, int resource){
        if(button!=null)
            button.setBackgroundResource(resource);
    }
    public void computeSize(int width, int height) {
        size = helper.scaleDimensions(width, height);
        this.width = size[0];
        this.height = size[1];
    }

    /**
     * The array has one slot, so animateChips adds a single chip image per call.
     */
    ImageView[] chips = new ImageView[1];
    int chipStep =1;
    int chipLimit = 112;

    /**
     * Shows the animation holder and the stack image, moves the message down, sizes the chips to a
     * scaled 197 by 400 and turns off clipping so chips can draw outside the panel. Each chip is
     * centred horizontally with its bottom on the message's top. Each call adds new views to the
     * panel.
     */
    public void animateChips(){
        animHolder.setVisibility(View.VISIBLE);
        stackImage.setVisibility(View.VISIBLE);
        ConstraintLayout.LayoutParams msgParams = (ConstraintLayout.LayoutParams) messageText.getLayoutParams();
        msgParams.verticalBias = 0.96f;
        messageText.setLayoutParams(msgParams);
        computeSize(197,400);
        centerLayout.setClipChildren(false);
        centerLayout.setClipToPadding(false);
        for (int i = 0; i < chips.length; i++){
            ImageView chip = new ImageView(context);
            centerLayout.addView(chip);
            ImageUtils.loadDrawableResource(chip, R.drawable.fly_chips_1);
            ConstraintLayout.LayoutParams buttonLayoutParams = new ConstraintLayout.LayoutParams(width, height);
            buttonLayoutParams.leftToLeft = centerLayout.getId();
            buttonLayoutParams.rightToRight = centerLayout.getId();
            buttonLayoutParams.bottomToTop = messageText.getId();
            chip.setLayoutParams(buttonLayoutParams);
            chips[i] = chip;
        }
    }

    Timer timer;
    /**
     * Any earlier timer is cancelled first, so only one FlyChipsTimer runs, starting from chipStep
     * 1. It fires at once and then every 30 ms on the Timer's own background thread.
     */
    public void startTimer(){
        chipStep = 1;
        if(timer != null){
            timer.cancel();
            timer = null;
        }
        timer = new Timer();
        timer.scheduleAtFixedRate(new FlyChipsTimer(this),0,30);
    }
}
