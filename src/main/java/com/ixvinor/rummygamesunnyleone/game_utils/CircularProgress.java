/*
 * Draws a background circle and, over it, a foreground arc whose sweep comes from setValue. Each
 * setter repaints through invalidate, and onDraw sets the paint style, stroke and bounds again on
 * every pass.
 */
package com.ixvinor.rummygamesunnyleone.game_utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Turn timer drawn as a pie (or a ring) over a background circle. setValue takes the part of a
 * full turn, 1 being the whole circle; it runs from the top, anticlockwise like the turn star.
 */
public class CircularProgress extends View {
    private final Paint foregroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private float value;
    private boolean pieStyle;

    public CircularProgress(Context context) {
        super(context);
    }

    public CircularProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setForegroundColor(int color) {
        foregroundPaint.setColor(color);
        invalidate();
    }

    @Override
    public void setBackgroundColor(int color) {
        backgroundPaint.setColor(color);
        invalidate();
    }

    public void setPieStyle(boolean pie) {
        pieStyle = pie;
        invalidate();
    }

    public void setValue(float value) {
        this.value = value;
        invalidate();
    }

    public void setValue(int value) {
        setValue((float) value);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Ring mode strokes a tenth of the shorter side, e.g. 20 px for a 300 x 200 view; pie mode
        // fills, so the width is 0.
        float stroke = pieStyle ? 0 : Math.min(getWidth(), getHeight()) / 10f;
        Paint.Style style = pieStyle ? Paint.Style.FILL : Paint.Style.STROKE;
        foregroundPaint.setStyle(style);
        backgroundPaint.setStyle(style);
        foregroundPaint.setStrokeWidth(stroke);
        backgroundPaint.setStrokeWidth(stroke);
        // Insetting by half the stroke keeps the stroke inside the view: 300 x 200 with stroke 20
        // gives bounds 10, 10, 290, 190.
        bounds.set(stroke / 2, stroke / 2, getWidth() - stroke / 2, getHeight() - stroke / 2);
        canvas.drawOval(bounds, backgroundPaint);
        // The sign of value is dropped and it is capped at 1, so 0.25 sweeps a quarter and 3 the
        // whole circle; useCenter makes a wedge only in pie mode.
        canvas.drawArc(bounds, -90, -360 * Math.min(Math.abs(value), 1f), pieStyle, foregroundPaint);
    }
}
