package com.cbr.gradienttextview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Stand-in for the GradientTextView library (com.github.dimitrisCBR:GradientTextView, which no
 * registry serves): a TextView whose text is painted with a vertical gradient from white to its
 * text colour.
 */
public class GradientTextView extends TextView {
    public GradientTextView(Context context) {
        super(context);
    }

    public GradientTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GradientTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        getPaint().setShader(new LinearGradient(0, 0, 0, h, Color.WHITE, getCurrentTextColor(), Shader.TileMode.CLAMP));
    }
}
