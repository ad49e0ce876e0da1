/*
 * Builds and runs the settings popup, with sound and vibration toggles, a support button, a
 * Facebook button and the app version. The constructor only stores its arguments. Views are
 * inflated, scaled from design pixels and wired in onCreate, which Dialog runs when the dialog is
 * first created or shown. Sound taps reach layoutSoundSwitch through SoundClickListener and
 * SoundToggleTask, which flip the stored preference and then redraw from it. Close taps reach
 * SettingsListener through SettingsCloseTask. SettingsClickListener and SoundClickListener share
 * the handler field, so a tap on one cancels a task still pending from the other.
 */
package app.dialog;

import android.animation.LayoutTransition;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixvinor.rummygamesunnyleone.R;
import com.ixvinor.rummygamesunnyleone.game_utils.CommonData;
import com.ixvinor.rummygamesunnyleone.game_utils.LocalizedStrings;
import com.ixvinor.rummygamesunnyleone.game_utils.PrefData;
import com.ixvinor.rummygamesunnyleone.game_utils.TrackingHelper;

public class SettingsDialog extends Dialog {
    private ImageView discImage;
    private Context context;
    private boolean showFacebook;
    /**
     * Created with the dialog and shared by the close button and the transparent backdrop behind
     * it.
     */
    private View.OnClickListener closeListener = new SettingsClickListener(this);
    Button closeButton;
    ImageView closeBackImage;
    /**
     * The click listeners create this on first use and clear it before each post, which is why it
     * is package-private.
     */
    Handler handler;
    private int height;
    private FrameLayout soundSwitch;
    private Button supportButton;
    private Button facebookButton;
    CommonData helper;
    SettingsListener listener;
    private ImageView discImage2;
    private TextView msgText1;
    private TextView tvVibrationOnOff;
    private TextView versionTextView;
    private FrameLayout vibrateSwitch;
    private int[] size = new int[2];
    /**
     * width and height hold the last setSize result, and each call overwrites them.
     */
    private int width;

    public interface SettingsListener {
        void onClose();

        void onFacebook();

        void onSupport();
    }

    public SettingsDialog(Context context, boolean showFacebook, SettingsListener clickListener) {
        super(context, R.style.Base_Theme_Transparent);

        listener = clickListener;
        this.context = context;
        this.showFacebook = showFacebook;
        this.helper = CommonData.getInstance(context);
    }

    /**
     * onCreate makes the dialog non-cancelable, so super.onBackPressed does not cancel it. The
     * explicit dismiss still lets Back close the dialog, without calling SettingsListener.onClose.
     */
    public void onBackPressed() {
        super.onBackPressed();
        if (isShowing()) {
            dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Feature 1 is Window.FEATURE_NO_TITLE; it must be requested before setContentView.
        requestWindowFeature(1);
        Window window = getWindow();
        if (window != null) {
            CommonData.applyImmersiveMode(window);
        }

        setContentView(R.layout.dialog_setting);
        setCancelable(false);

        discImage = (ImageView) findViewById(R.id.ivThumbSound);
        soundSwitch = (FrameLayout) findViewById(R.id.swSound);
        msgText1 = (TextView) findViewById(R.id.tvSounfOnOff);
        versionTextView = (TextView) findViewById(R.id.appversion);
        tvVibrationOnOff = (TextView) findViewById(R.id.tvVibrationOnOff);
        vibrateSwitch = (FrameLayout) findViewById(R.id.swVibration);
        discImage2 = (ImageView) findViewById(R.id.ivThumbVibration);

        // Each setSize overwrites width and height, so every LayoutParams block must follow its
        // own setSize. Here the background gets 694 by 501 design pixels.
        setSize(694, 501);
        ConstraintLayout.LayoutParams param = (ConstraintLayout.LayoutParams) findViewById(R.id.ivBackground).getLayoutParams();
        param.width = width;

        param.height = height;

        closeButton = (Button) findViewById(R.id.btnClose);
        closeBackImage = (ImageView) findViewById(R.id.ivCloseBackTransparent);

        closeButton.setOnClickListener(closeListener);
        closeBackImage.setOnClickListener(closeListener);

        setSize(59, 55);
        param = (ConstraintLayout.LayoutParams) closeButton.getLayoutParams();
        param.width = width;
        param.height = height;
        // The backdrop grows by a width-scaled 30 horizontally and a height-scaled 30 vertically,
        // so its extra tap area follows each axis's scale.
        int margin = helper.scaleByWidth(30);

        param = (ConstraintLayout.LayoutParams) closeBackImage.getLayoutParams();
        param.width = width + margin;
        param.height = height + helper.scaleByHeight(30);

        /*расставляем шрифты*/
        TextView textView = (TextView) findViewById(R.id.tvTitle);
        helper.applyTextStyle(textView, 30);

        textView = (TextView) findViewById(R.id.tvSounds);
        helper.applyTextStyle(textView, 24);

        helper.applyTextStyle(msgText1, 18);

        setSize(134, 50);
        param = (ConstraintLayout.LayoutParams) soundSwitch.getLayoutParams();
        param.width = width;
        param.height = height;

        setSize(58, 62);
        // The thumb sits inside a FrameLayout, so its params are FrameLayout params, and their
        // gravity is what the layout switch methods later move.
        android.widget.FrameLayout.LayoutParams params = (android.widget.FrameLayout.LayoutParams) discImage.getLayoutParams();
        params.width = width;
        params.height = height;

        helper.applyTextStyle(tvVibrationOnOff, 18);

        textView = (TextView) findViewById(R.id.tvVibration);
        helper.applyTextStyle(textView, 24);

        setSize(134, 50);
        param = (ConstraintLayout.LayoutParams) vibrateSwitch.getLayoutParams();
        param.width = width;
        param.height = height;

        setSize(58, 62);
        params = (android.widget.FrameLayout.LayoutParams) discImage2.getLayoutParams();
        params.width = width;
        params.height = height;

        supportButton = (Button) findViewById(R.id.btnSupport);
        helper.applyButtonStyle(supportButton, 22);

        setSize(200, 64);
        param = (ConstraintLayout.LayoutParams) supportButton.getLayoutParams();
        param.width = width;
        param.height = height;

        supportButton.setOnClickListener(new SupportClickListener(this));

        facebookButton = (Button) findViewById(R.id.btnFacebook);
        // A scaled left padding of 50 shifts the button's label to the right.
        facebookButton.setPadding(helper.scaleByWidth(50), 0, 0, 0);
        helper.applyButtonStyle(facebookButton, 20);
        facebookButton.setSelected(true);

        setSize(206, 70);
        param = (ConstraintLayout.LayoutParams) facebookButton.getLayoutParams();
        param.width = width;
        param.height = height;

        facebookButton.setOnClickListener(new FacebookClickListener(this));

        // Both switches share one transition. Appear and disappear animations are turned off, and
        // CHANGING, available from Jelly Bean, animates children whose layout changes, such as a
        // thumb whose gravity flips, over 200 ms.
        LayoutTransition lt = new LayoutTransition();
        lt.setDuration(200);
        lt.setAnimator(LayoutTransition.APPEARING, null);
        lt.setAnimator(LayoutTransition.DISAPPEARING, null);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            lt.enableTransitionType(LayoutTransition.CHANGING);
        }

        soundSwitch.setLayoutTransition(lt);
        vibrateSwitch.setLayoutTransition(lt);

        // Label 17 is shown when the stored login type is FB, in any letter case; otherwise label
        // 13 is shown.
        if (PrefData.getLoginType().equalsIgnoreCase("FB"))
            LocalizedStrings.setButtonText(facebookButton, LocalizedStrings.settingData, 17);
        else
            LocalizedStrings.setButtonText(facebookButton, LocalizedStrings.settingData, 13);

        // When showFacebook is false, the button stays visible but is dimmed to half opacity and
        // its click listener is removed, so taps do nothing.
        if (showFacebook)
            facebookButton.setVisibility(View.VISIBLE);
        else {
            facebookButton.setOnClickListener(null);
            facebookButton.setAlpha(0.5f);
        }

        // Both switches are drawn from the stored preferences before their click listeners are
        // attached below.
        layoutSoundSwitch();
        layoutVibrationSwitch();

        try {
            PackageInfo pInfo = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
            String version = pInfo.versionName;
            int versionCode = pInfo.versionCode;
            // For example, versionName 1.4 with versionCode 12 shows as V-1.4.12. A lookup failure
            // leaves the text unchanged.
            versionTextView.setText("V-" + version + "." + versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        vibrateSwitch.setOnClickListener(new VibrateClickListener(this));
        soundSwitch.setOnClickListener(new SoundClickListener(this));

        // Sets the localized text of the title, the two section headers and the support button,
        // after the text styles above.
        applyTextStyles();
    }

    public void show() {
        super.show();
        CommonData.managerHelper.playPopOpen();
    }

    /**
     * Redraws the sound switch from PrefData.isSound. On puts the thumb at the right, sets the on
     * background and places label 16 at the left; off mirrors this, with the thumb at the left and
     * label 15 at the right. The label always sits opposite the thumb, a scaled 5 down and a
     * scaled 20 in from its edge.
     */
    final void layoutSoundSwitch() {
        if (PrefData.isSound()) {
            android.widget.FrameLayout.LayoutParams params = (android.widget.FrameLayout.LayoutParams) discImage.getLayoutParams();
            params.gravity = Gravity.CENTER_VERTICAL |
                    Gravity.RIGHT;
            discImage.setLayoutParams(params);
            soundSwitch.setBackgroundResource(R.drawable.on_button_placholder);
            LocalizedStrings.setTextViewText(msgText1, LocalizedStrings.settingData, 16);

            // A new LayoutParams replaces the label's old one, which drops the margin set on the
            // other side. Setting only leftMargin on the old object would keep the previous
            // rightMargin.
            params = new android.widget.FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.LEFT);
            params.topMargin = helper.scaleByWidth(5);
            params.leftMargin = helper.scaleByWidth(20);
            msgText1.setLayoutParams(params);
        } else {
            android.widget.FrameLayout.LayoutParams params = (android.widget.FrameLayout.LayoutParams) discImage.getLayoutParams();
            params.gravity = Gravity.CENTER_VERTICAL |
                    Gravity.LEFT;
            discImage.setLayoutParams(params);
            LocalizedStrings.setTextViewText(msgText1, LocalizedStrings.settingData, 15);
            soundSwitch.setBackgroundResource(R.drawable.off_button_placholder);
            params = new android.widget.FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.RIGHT);
            params.topMargin = helper.scaleByWidth(5);
            params.rightMargin = helper.scaleByWidth(20);
            msgText1.setLayoutParams(params);
        }
    }

    /**
     * Same layout as layoutSoundSwitch, but driven by PrefData.isVibration and applied to the
     * vibration switch, thumb and label.
     */
    final void layoutVibrationSwitch() {
        if (PrefData.isVibration()) {
            android.widget.FrameLayout.LayoutParams params = (android.widget.FrameLayout.LayoutParams) discImage2.getLayoutParams();
            params.gravity = Gravity.CENTER_VERTICAL |
                    Gravity.RIGHT;
            discImage2.setLayoutParams(params);
            LocalizedStrings.setTextViewText(tvVibrationOnOff, LocalizedStrings.settingData, 16);
            vibrateSwitch.setBackgroundResource(R.drawable.on_button_placholder);
            params = new android.widget.FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.LEFT);
            params.topMargin = helper.scaleByWidth(5);
            params.leftMargin = helper.scaleByWidth(20);
            tvVibrationOnOff.setLayoutParams(params);
        } else {
            android.widget.FrameLayout.LayoutParams params = (android.widget.FrameLayout.LayoutParams) discImage2.getLayoutParams();
            params.gravity = Gravity.CENTER_VERTICAL |
                    Gravity.LEFT;
            discImage2.setLayoutParams(params);
            vibrateSwitch.setBackgroundResource(R.drawable.off_button_placholder);
            LocalizedStrings.setTextViewText(tvVibrationOnOff, LocalizedStrings.settingData, 15);
            params = new android.widget.FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.RIGHT);
            params.topMargin = helper.scaleByWidth(5);
            params.rightMargin = helper.scaleByWidth(20);
            tvVibrationOnOff.setLayoutParams(params);
        }
    }

    private void applyTextStyles() {
        TextView textView = (TextView) findViewById(R.id.tvTitle);
        LocalizedStrings.setTextViewText(textView, LocalizedStrings.settingData, 9);
        textView = (TextView) findViewById(R.id.tvSounds);
        LocalizedStrings.setTextViewText(textView, LocalizedStrings.settingData, 11);
        textView = (TextView) findViewById(R.id.tvVibration);
        LocalizedStrings.setTextViewText(textView, LocalizedStrings.settingData, 12);
        LocalizedStrings.setButtonText(supportButton, LocalizedStrings.settingData, 14);
    }

    /**
     * context must be an Activity. Nothing happens if that Activity is finishing or the dialog is
     * already showing. Flag 8 is FLAG_NOT_FOCUSABLE; it is set before show and cleared after, so
     * the window appears without taking focus and becomes focusable right afterwards.
     */
    public void showSafely( ) {
        if (((Activity) context).isFinishing())
            return;
        if (!isShowing()) {
            getWindow().setFlags(8, 8);
            show();
            getWindow().getDecorView().setSystemUiVisibility(getWindow().getDecorView().getSystemUiVisibility());
            getWindow().clearFlags(8);
        }
    }

    /**
     * Dismisses only while showing, so repeated calls have no effect.
     */
    public void dismissSafely() {
        if (isShowing())
            dismiss();
    }

    /**
     * Stores the pair from helper.scaleDimensions in size, width and height.
     */
    public void setSize(int w, int h) {
        size = helper.scaleDimensions(w, h);

        width = size[0];
        height = size[1];
    }

    /**
     * Passes str, then the fixed category setting, then str2 and str3, followed by two empty
     * strings, to TrackingHelper under track_primary_data.
     */
    final void trackSettingEvent(String str, String str2, String str3) {
        TrackingHelper.sendTrackEvent("track_primary_data", str, "setting", str2, str3, "", "");
    }
}
