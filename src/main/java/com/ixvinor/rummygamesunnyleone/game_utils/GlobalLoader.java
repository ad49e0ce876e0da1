/*
 * Full-screen, non-cancellable loading dialog that shows a message over an animated image.
 * onCreate inflates the layout and sizes the glow and frame images. showWithMessage shows the
 * window, sets the text and starts a Timer that every 80 ms posts LoaderTimerTask work to the UI
 * thread; that work can use frameIds and frameIndex. dismiss stops that timer. setMessage needs
 * onCreate to have run, and showing the dialog is what triggers it.
 */
package com.ixvinor.rummygamesunnyleone.game_utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixvinor.rummygamesunnyleone.R;

import java.util.Timer;

public class GlobalLoader
        extends Dialog {
    /**
     * Drawable ids of the frame sequence, which runs up through the images and back down, so the
     * list ends on the same frame it starts with; filled in onCreate.
     */
    int[] frameIds;
    /**
     * Current position in frameIds; reset to 0 in onCreate.
     */
    int frameIndex;
    Context context;
    private CommonData helper;
    private int[] size;
    private int loaderWidth;
    private int loaderHeight;
    private Timer timer;
    ImageView imageView;
    private MagicTextView messageView;

    public GlobalLoader(Context context) {
        super(context, R.style.Base_Theme_Transparent);
        this.size = new int[2];
        this.frameIndex = 0;
        this.context = context;
        this.helper = CommonData.getInstance(context);
    }

    /**
     * Stops the frame timer after closing the window; an exception here is printed and swallowed.
     */
    public void dismiss() {
        try {
            super.dismiss();
            stopTimer();
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    protected void onCreate(Bundle savedInstanceState) {
        // Feature 1 is Window.FEATURE_NO_TITLE, and it must be requested before setContentView.
        requestWindowFeature(1);
        setCancelable(false);
        Window window = getWindow();
        if(null!=window)CommonData.applyImmersiveMode(window);
        setContentView(R.layout.global_loader);
        this.messageView = ((MagicTextView) findViewById(R.id.tvGLMessage));
        this.imageView = ((ImageView) findViewById(R.id.ivGLImage));

        frameIds= new int[] {
                R.drawable.loader1, R.drawable.loader2, R.drawable.loader3,
                R.drawable.loader4, R.drawable.loader5, R.drawable.loader6,
                R.drawable.loader7, R.drawable.loader8, R.drawable.loader9,
                R.drawable.loader10,R.drawable.loader10,R.drawable.loader9,
                R.drawable.loader8, R.drawable.loader7, R.drawable.loader6,
                R.drawable.loader11,R.drawable.loader12,R.drawable.loader13,
                R.drawable.loader14,R.drawable.loader15,R.drawable.loader15,
                R.drawable.loader14,R.drawable.loader13,R.drawable.loader12,
                R.drawable.loader11,R.drawable.loader16,R.drawable.loader17,
                R.drawable.loader18,R.drawable.loader19,R.drawable.loader20,
                R.drawable.loader20,R.drawable.loader19,R.drawable.loader18,
                R.drawable.loader17,R.drawable.loader16,R.drawable.loader5,
                R.drawable.loader4,R.drawable.loader3,R.drawable.loader2,
                R.drawable.loader1
        };

        frameIndex = 0;

        ImageView view=findViewById(R.id.ivGLGlow);
        // computeSize overwrites loaderWidth and loaderHeight, so each size is read right after
        // its own call: first for the glow, then for the frame image.
        computeSize(806,807);
        ConstraintLayout.LayoutParams cParms=(ConstraintLayout.LayoutParams)view.getLayoutParams();
        cParms.width=loaderWidth;
        cParms.height=loaderHeight;
        cParms.bottomMargin=helper.scaleByWidth(30);
        view.setLayoutParams(cParms);

        computeSize(183,142);
        cParms=(ConstraintLayout.LayoutParams)imageView.getLayoutParams();
        cParms.width=loaderWidth;
        cParms.height=loaderHeight;
        imageView.setLayoutParams(cParms);

        messageView.setStroke(helper.scaleByWidth(2),Color.parseColor("#FEDA8F"));
        helper.applyTextStyle(messageView,30);
    }

    private void stopTimer() {
        if(timer!=null) {
            timer.cancel();
            timer=null;
        }
    }

    public void showWithMessage(String message) {
        try {
            // Flag 8 is FLAG_NOT_FOCUSABLE: the window is shown without focus, given the
            // activity's system UI visibility, and then made focusable, so showing it keeps the
            // activity's immersive look; getLoaderContext must be an Activity.
            getWindow().setFlags(8, 8);
            super.show();
            View decorView = getWindow().getDecorView();
            int uiVisibility = ((Activity) getLoaderContext()).getWindow().getDecorView().getSystemUiVisibility();
            decorView.setSystemUiVisibility(uiVisibility);
            getWindow().clearFlags(8);
        } catch(Exception e) {
            // If that sequence throws, the dialog is still shown plainly, and the message and
            // timer below run either way.
            e.printStackTrace();
            if(!isShowing()) {
                super.show();
            }
        }
        setMessage(message);
        startProgress();
    }

    public void setMessage(String message) {
        messageView.setText(message);
    }

    public Context getLoaderContext() {
        return context;
    }

    private void computeSize(int width, int height) {
        this.size=helper.scaleDimensions(width,height);
        loaderWidth=this.size[0];
        loaderHeight=this.size[1];
    }

    private void startProgress() {
        try {
            // Cancelling any earlier timer keeps repeated showWithMessage calls from running two
            // frame timers at once.
            if(this.timer!=null) {
                this.timer.cancel();
                this.timer=null;
            }
            this.timer=new Timer();
            // No initial delay, then one tick every 80 ms (12 or 13 ticks per second) until
            // stopTimer cancels it.
            this.timer.scheduleAtFixedRate(new LoaderTimerTask(this), 0L, 80L);
        } catch(Exception e) {
            Logger.logException("GlobalLoader", "startProgress", e);
        }
    }
}
