/*
 * Draws the span's bitmap at a vertical position set from the surrounding text's font metrics
 * rather than the base alignment. It uses Playing's width scaling for a fixed nudge.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

class CenteredImageSpan extends ImageSpan {
    final Playing playing;

    CenteredImageSpan(Playing playing, Context ctx, Bitmap bitmap, int verticalAlignment) {
        super(ctx, bitmap, verticalAlignment);
        this.playing = playing;
    }

    @Override
    public void draw(final Canvas canvas, CharSequence text,
                     int start, int end, float x,
                     int top, int y, int bottom, Paint paint) {
        // image to draw
        Drawable b = getDrawable();
        // font metrics of text to be replaced
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // Bottom-aligns the drawable to the line bottom, then lifts it by half the font descent
        // minus a scaled 4 px; a descent of 20 at scale 1 gives a 6 px lift.
        int transY = (bottom - b.getBounds().bottom) - ((fm.descent / 2) - playing.gameData.scaleByWidth(4));
        canvas.save();
        canvas.translate(x, transY);
        b.draw(canvas);
        canvas.restore();
    }
}
