/*
 * Image span for the spinner screen that draws its picture aligned to the bottom of the line, then
 * shifted by a font-dependent offset.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

class VerticalImageSpan extends ImageSpan {

    final Activity_Spinner spinner;

    VerticalImageSpan(Activity_Spinner activity_Spinner, Context context, Bitmap b, int verticalAlignment) {
        super(context, b, verticalAlignment);
        spinner = activity_Spinner;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text,
                     int start, int end, float x,
                     int top, int y, int bottom, Paint paint) {
        try {
            Drawable b = getDrawable();
            // save and restore keep the translation from affecting anything drawn after the span.
            canvas.save();
            int transY = bottom - b.getBounds().bottom;

            // Integer math applies here. With bottom 100, a drawable bottom of 40 and a descent of
            // 8, and if scaleByWidth(5) returns 5, transY is 60 - (4 - 5) = 61, one pixel lower.
            transY -= ((paint.getFontMetricsInt().descent / 2) - spinner.appUtils.scaleByWidth(5));

            canvas.translate(x, transY);
            b.draw(canvas);
            canvas.restore();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
