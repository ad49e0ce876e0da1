/*
 * Horizontal segmented progress bar that attaches itself to a parent when constructed.
 * setDimensions sizes the bar from a width. buildDots fills a centred inner layout with count grey
 * segments whose outer ends are rounded, and highlightDots turns the first segments green one by
 * one through ProgressDotColorRunnable. setFilledHeight switches to a second background and
 * resizes the bar. buildDots must run before highlightDots, since dots is null until then.
 */
package com.ixvinor.rummygamesunnyleone.game_utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.ixvinor.rummygamesunnyleone.R;

public class ProgressBarView extends FrameLayout {

    private int width,height;
    private int barWidth,barHeight;
    private FrameLayout innerLayout;
    private Context context;
    private CommonData helper;
    private int dotCount=0;
    /**
     * Segments in left-to-right order; replaced on each rebuild and read by index from
     * ProgressDotColorRunnable.
     */
    ImageView[] dots;
    private Handler dotHandler;

    public ProgressBarView(Context context, ViewGroup parent, int newWidth, int newHeight) {
        super(context);
        this.context=context;
        helper=CommonData.getInstance(this.context);
        setBackgroundResource(R.drawable.progress_bg);
        // The view is added to its parent first so that getLayoutParams below is non-null; the
        // parent must produce FrameLayout.LayoutParams or the casts fail.
        parent.addView(this);

        setDimensions(newWidth,newHeight);

        innerLayout=new FrameLayout(context);
        addView(innerLayout);

        // innerLayout gets its params from this FrameLayout; the bottom margin lifts the segments
        // off centre until setFilledHeight clears it.
        LayoutParams cParams=(LayoutParams)innerLayout.getLayoutParams();
        cParams.width=LayoutParams.WRAP_CONTENT;
        cParams.height=LayoutParams.WRAP_CONTENT;
        cParams.gravity=Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
        cParams.bottomMargin= helper.scaleByWidth(12);
        innerLayout.setLayoutParams(cParams);
    }

    public void setFilledHeight(int filledHeight) {
        setBackgroundResource(R.drawable.progress_bg_2);

        LayoutParams fParams=(LayoutParams)getLayoutParams();
        // The bar is narrowed by 7 scaled units and given the scaled filledHeight; barWidth keeps
        // its value, so a later buildDots still uses the wider width.
        fParams.width=(barWidth-helper.scaleByWidth(7));
        fParams.height=helper.scaleByWidth(filledHeight);

        fParams=(LayoutParams)innerLayout.getLayoutParams();
        fParams.gravity=Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
        fParams.bottomMargin=0;
        innerLayout.setLayoutParams(fParams);
    }

    public void setDimensions(int newWidth,int newHeight){
        width=newWidth;
        height=newHeight;

        // Example, if scaleByWidth returned its input: width 300 gives barWidth 280 and barHeight
        // 91, whatever newHeight is.
        barWidth=(width-helper.scaleByWidth(20));
        barHeight=helper.scaleByWidth(91);
        LayoutParams fParams=(LayoutParams)getLayoutParams();
        fParams.width=barWidth;
        fParams.height=barHeight;
        fParams.gravity=Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        fParams.bottomMargin=helper.scaleByWidth(10);
        setLayoutParams(fParams);
    }

    public void buildDots(int count,int dotHeight){
        // Rebuilds only when count changes, so a call with the same count but a new dotHeight
        // keeps the old segments.
        if(dotCount==count){return;}
        dotCount=count;
        innerLayout.removeAllViews();

        dots=new ImageView[count];
        int dotWidth,usableW=barWidth- helper.scaleByWidth(30);
        int margin= helper.scaleByWidth(6);
        // Example: usableW 250, margin 6 and count 5 give (250 - 24) / 5 = 45 after integer
        // division, with left margins 0, 51, 102, 153 and 204.
        dotWidth=(usableW-((count-1)*margin))/count;
        int left=0;

        for(int i=0;i<count;i++){
            ImageView dot=new ImageView(context);
            dot.setBackgroundResource(R.drawable.meet_sunny_inner_pro_1);
            innerLayout.addView(dot);

            LayoutParams cParams=(LayoutParams)dot.getLayoutParams();
            cParams.width=dotWidth;
            cParams.gravity= Gravity.TOP | Gravity.LEFT;
            cParams.height=helper.scaleByWidth(dotHeight);
            cParams.leftMargin=left;
            left+=(dotWidth+margin);
            dot.setLayoutParams(cParams);

            int radius= helper.scaleByWidth(20);
            float[] outerRadii;
            // only the outer ends of the bar get rounded corners
            if(i==0 && count==1){
                // setCornerRadii takes x,y pairs for the top-left, top-right, bottom-right and
                // bottom-left corners, so the first segment rounds its left corners and the last
                // rounds its right ones.
                outerRadii=new float[]{radius,radius,radius,radius,
                        radius,radius,radius,radius};
            }else if(i==0){
                outerRadii=new float[]{radius,radius,0,0,0,
                        0,radius,radius};
            }else if(i==(count-1)){
                outerRadii=new float[]{0,0,radius,radius,radius,
                        radius,0,0};
            }else{
                outerRadii=new float[]{0,0,0,0,0,
                        0,0,0};
            }

            // mutate gives each segment its own drawable state, so recolouring one does not change
            // the others; the background must be a GradientDrawable.
            GradientDrawable gDraw=(GradientDrawable)dot.getBackground().getCurrent().mutate();
            gDraw.setColor(Color.parseColor("#717171"));
            gDraw.setCornerRadii(outerRadii);
            dots[i]=dot;
        }
    }

    public void highlightDots(int count){
        try {
            for (int i=0; i < dots.length; i++) {
                GradientDrawable gDrawable = (GradientDrawable) dots[i].getBackground()
                        .getCurrent().mutate();
                gDrawable.setColor(Color.parseColor("#717171"));
            }

            if (dotHandler == null) {
                dotHandler = new Handler();
            }
            dotHandler.removeCallbacksAndMessages(null);
            for (int i=0; i < dots.length && i < count; i++) {
                // Dot i turns green after (i+1)*300 ms, for example 300, 600 and 900 for count 3.
                // Posts from an earlier call are cancelled above, and new Handler() needs a Looper
                // on the thread of the first call.
                dotHandler.postDelayed(new ProgressDotColorRunnable(this, i),((i+1) * 300));
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }
}
