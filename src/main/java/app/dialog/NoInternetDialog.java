/*
 * Shows a blocking popup when the network is lost. onCreate sizes the layout, applies localized
 * title, message and button text, and wires the settings button to a NoInternetTouchListener that
 * shares this dialog's scaler, touchBounds and touchHandler fields. show records the state through
 * PrefData.setNoInternet(true), showIfActive shows the popup only while the owning Activity is not
 * finishing, and dismissIfShowing closes it.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixvinor.rummygamesunnyleone.R;
import com.ixvinor.rummygamesunnyleone.game_utils.CommonData;
import com.ixvinor.rummygamesunnyleone.game_utils.LocalizedStrings;
import com.ixvinor.rummygamesunnyleone.game_utils.PrefData;

public class NoInternetDialog extends Dialog {


    private int scaledWidth;
    private int scaledHeight;
    private int[] scaledSize = new int[2];
    /**
     * These package-private fields are read and written by NoInternetTouchListener.
     */
    NoInternetListener listener;
    private Button settingsButton;
    private Context context;
    CommonData scaler;
    Rect touchBounds;
    Handler touchHandler;

    public interface NoInternetListener {
        void onRetry();
    }


    public NoInternetDialog(Context context, NoInternetListener retryListener) {
        super(context, R.style.Base_Theme_Transparent);

        this.listener = retryListener;
        this.context=context;
        scaler= CommonData.getInstance(context);
    }

    @Override
    protected void onCreate(final Bundle bundle) {
        // Window features have to be requested before setContentView.
        requestWindowFeature(1);
        Window window=getWindow();
        if(window!=null)
        {
            CommonData.applyImmersiveMode(window);
        }
        setContentView(R.layout.dialog_no_internet);
        // The back key and outside touches don't close the popup.
        this.setCancelable(false);

        // Each applyScale call overwrites scaledWidth/scaledHeight, so the params right below must
        // be set before the next call.
        applyScale(720,520);
        ConstraintLayout.LayoutParams popBgParams =(ConstraintLayout.LayoutParams) findViewById(R.id.clBgPopup).getLayoutParams();
        popBgParams.width=scaledWidth;
        popBgParams.height=scaledHeight;

        int ts=26;
        TextView tvTitle=findViewById(R.id.tvTitle);
        scaler.applyTextStyle(tvTitle,ts);

        applyScale(250,146);
        ConstraintLayout.LayoutParams noInternetImgParams =(ConstraintLayout.LayoutParams) findViewById(R.id.ivNoInternet).getLayoutParams();
        noInternetImgParams.width=scaledWidth;
        noInternetImgParams.height=scaledHeight;

        ts=18;
        TextView tvMsg=findViewById(R.id.tvNoInternetMessage);
        scaler.applyTextStyle(tvMsg,ts);

        settingsButton=findViewById(R.id.btnSettings);
        scaler.applyButtonStyle(settingsButton,ts);

        applyScale(215,58);
        ConstraintLayout.LayoutParams settingButtonParams =(ConstraintLayout.LayoutParams) settingsButton.getLayoutParams();
        settingButtonParams.width=scaledWidth;
        settingButtonParams.height=scaledHeight;

        settingsButton.setSelected(true);

        // An empty localized string keeps the layout's own text, and <br> markers become line
        // breaks.
        String msg= LocalizedStrings.getText(LocalizedStrings.popupData,8).replace("<br>","\n");

        TextView msgTv=findViewById(R.id.tvNoInternetMessage);

        if(!msg.equals(""))
        {
            msgTv.setText(msg);
        }

        String btnTxt= LocalizedStrings.getText(LocalizedStrings.popupData,16).replace("<br>","\n");

        if(!btnTxt.equals(""))
        {
            settingsButton.setText(btnTxt);
        }

        TextView titleTv=findViewById(R.id.tvTitle);
        String title= LocalizedStrings.getText(LocalizedStrings.popupData,7).replace("<br>","\n");


        if(!title.equals(""))
        {
            titleTv.setText(title);
        }

        settingsButton.setOnTouchListener(new NoInternetTouchListener(this));

    }

    @Override
    public void show() {
        super.show();
        CommonData.managerHelper.playPopOpen();
        // The no-internet flag is set on every show; nothing in this class sets it back.
        PrefData.setNoInternet(true);
    }


    public void showIfActive() {

        // context must be an Activity, or this cast throws ClassCastException.
        if(!((Activity)context).isFinishing()) {
            if (!isShowing()) {
                // Show without focus so the immersive system UI flags are kept
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
                show();
                // Writes the decor view's system UI flags back to it, then clears NOT_FOCUSABLE so
                // the popup can take input focus again.
                int flags = getWindow().getDecorView().getSystemUiVisibility();
                getWindow().getDecorView().setSystemUiVisibility(flags);
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            }
        }
     }

    public void dismissIfShowing() {

        if(isShowing()) {
            dismiss();
         }

    }


    /**
     * scaleDimensions returns [width, height], which is copied into the fields onCreate reads
     * right after.
     */
    public void applyScale(int width, int height) {
         scaledSize = scaler.scaleDimensions(width, height);
        scaledWidth = scaledSize[0];
        scaledHeight = scaledSize[1];

    }



}
