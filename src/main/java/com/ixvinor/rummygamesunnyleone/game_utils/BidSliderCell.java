/*
 * Builds one numbered cell of a bid slider by inflating bid_slider_cell into the given parent and
 * sizing its text, glow and icon views with CommonData's screen scaling. computeSize writes a
 * scaled pair into the width and height fields, and the constructor reads those fields right after
 * each call. Each computeSize call must therefore come directly before the layout params that use
 * its result. The cell's label is its index.
 */
package com.ixvinor.rummygamesunnyleone.game_utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixvinor.rummygamesunnyleone.R;

public class BidSliderCell {
    private Context context;
    private ImageView iconImage;
    private View cellView;
    private View parent;
    private ImageView glowImage;
    private int width;
    private int height;
    private TextView numberText;
    private int cellIndex = 1;
    private CommonData helper;
    /**
     * Holds the most recent pair returned by CommonData.scaleDimensions; every computeSize call
     * overwrites it.
     */
    private int[] size = new int[2];
    public BidSliderCell(Context context, ViewGroup parent, int index) {
        this.context = context;
        helper = CommonData.getInstance(context);

        this.cellIndex  = index;
        this.parent    = parent;
        // With a null root the inflated view gets no layout params from the XML root, so addView
        // gives it the parent's default layout params.
        cellView = LayoutInflater.from(this.context).inflate(R.layout.bid_slider_cell, null);
        parent.addView(cellView);
        // The id is the index plus 1000, so index 3 gets 1003; cells with distinct indices get
        // distinct ids.
        cellView.setId(index+1000);

        numberText = (TextView) cellView.findViewById(R.id.tv);
        glowImage   =  (ImageView) cellView.findViewById(R.id.ivGlow);
        iconImage =  (ImageView) cellView.findViewById(R.id.iv);

        int padding = helper.scaleByWidth(5);

        computeSize(30,40);
        ConstraintLayout.LayoutParams textParams  = (ConstraintLayout.LayoutParams)numberText.getLayoutParams();
        textParams.height = helper.scaleByWidth(40);
        textParams.topMargin = padding;

        computeSize(40,45);
        ConstraintLayout.LayoutParams glowParams  = (ConstraintLayout.LayoutParams)glowImage.getLayoutParams();
        glowParams.width = width;
        glowParams.height  = height;

        computeSize(23,46);
        ConstraintLayout.LayoutParams iconParams  = (ConstraintLayout.LayoutParams)iconImage.getLayoutParams();
        iconParams.width  = width;
        iconParams.height = height;
        iconParams.topMargin  = helper.scaleByWidth(15);

        helper.applyTextStyle(numberText, 18);
        // Concatenating with an empty string turns the int into its decimal text, so index 5 is
        // shown as "5".
        numberText.setText(""+cellIndex);

    }

    public View getGlowImage(){return glowImage;}
    public View getCellView(){return cellView;}
    /**
     * Reads the first two entries of the scaled result into width and height for the caller to use
     * next.
     */
    public void computeSize(int width, int height) {
        size = helper.scaleDimensions(width, height);
        this.width = size[0];
        this.height = size[1];
    }
}
