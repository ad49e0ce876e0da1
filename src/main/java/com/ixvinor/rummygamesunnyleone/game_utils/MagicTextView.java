/*
 * Draws text in layers by running TextView's own onDraw several times a frame, changing shadow,
 * colour, mask filter or paint style between passes. Each outer shadow goes first, then the plain
 * text, then each inner shadow, then the stroke on top. The setters only store layers and ask for
 * a redraw, and the frozen flag stops onDraw's own changes from asking for more.
 */
package com.ixvinor.rummygamesunnyleone.game_utils;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * TextView that can draw outer shadows (glow), inner shadows and a stroke around its text.
 */
public class MagicTextView extends TextView {

    private static class Shadow {
        final float radius, dx, dy;
        final int color;

        Shadow(float radius, float dx, float dy, int color) {
            this.radius = radius;
            this.dx = dx;
            this.dy = dy;
            this.color = color;
        }
    }

    private final ArrayList<Shadow> outerShadows = new ArrayList<>();
    private final ArrayList<Shadow> innerShadows = new ArrayList<>();
    private float strokeWidth;
    private int strokeColor;
    // Set while onDraw swaps colours, so those changes do not ask for another draw.
    private boolean frozen;

    public MagicTextView(Context context) {
        super(context);
    }

    public MagicTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MagicTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void addOuterShadow(float radius, float dx, float dy, int color) {
        // Clamped to 0.1 because a zero radius makes setShadowLayer remove the shadow and
        // BlurMaskFilter needs a positive radius, so addOuterShadow(0, 2, 2, c) still draws a
        // sharp offset copy.
        outerShadows.add(new Shadow(Math.max(radius, 0.1f), dx, dy, color));
        invalidate();
    }

    public void addInnerShadow(float radius, float dx, float dy, int color) {
        innerShadows.add(new Shadow(Math.max(radius, 0.1f), dx, dy, color));
        // Blur mask filters draw only in software.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        invalidate();
    }

    public void clearOuterShadows() {
        outerShadows.clear();
        invalidate();
    }

    public void clearInnerShadows() {
        innerShadows.clear();
        invalidate();
    }

    public void setStroke(float width, int color) {
        strokeWidth = width;
        strokeColor = color;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Set before any change below, since setTextColor and setShadowLayer invalidate the view
        // and would otherwise schedule another frame on every frame.
        frozen = true;
        int textColor = getCurrentTextColor();
        Paint paint = getPaint();

        for (Shadow shadow : outerShadows) {
            setShadowLayer(shadow.radius, shadow.dx, shadow.dy, shadow.color);
            super.onDraw(canvas);
        }
        // Cleared so the plain, inner and stroke passes carry no shadow from the last outer one.
        setShadowLayer(0, 0, 0, 0);
        super.onDraw(canvas);

        for (Shadow shadow : innerShadows) {
            setTextColor(shadow.color);
            paint.setMaskFilter(new BlurMaskFilter(shadow.radius, BlurMaskFilter.Blur.INNER));
            canvas.save();
            // The offset moves only this pass; restore resets the canvas for the next shadow.
            canvas.translate(shadow.dx, shadow.dy);
            super.onDraw(canvas);
            canvas.restore();
            paint.setMaskFilter(null);
        }

        if (strokeWidth > 0) {
            Paint.Style style = paint.getStyle();
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(strokeWidth);
            setTextColor(strokeColor);
            super.onDraw(canvas);
            paint.setStyle(style);
        }
        // Restores the colour read at the start, so the next frame does not begin in the last
        // stroke or shadow colour.
        setTextColor(textColor);
        frozen = false;
    }

    @Override
    public void invalidate() {
        if (!frozen) {
            super.invalidate();
        }
    }

    @Override
    public void requestLayout() {
        if (!frozen) {
            super.requestLayout();
        }
    }
}
