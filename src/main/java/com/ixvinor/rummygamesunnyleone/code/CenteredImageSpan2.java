/*
 * Draws an inline image span whose drawable is placed by the line's bottom rather than its
 * baseline. It is then shifted by half the font descent and by a width-scaled offset from the
 * tutorial's common data.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

class CenteredImageSpan2 extends ImageSpan {
    final TutorialPlaying playing;

    CenteredImageSpan2(TutorialPlaying tutorialPlaying, Context context, Bitmap bitmap, int verticalAlignment) {
        super(context, bitmap, verticalAlignment);
        this.playing = tutorialPlaying;
    }

    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable d = getDrawable();

        // The save and restore pair keeps this translation from affecting text drawn after the
        // image.
        canvas.save();

        // Starts from the shift that puts the drawable's bottom edge on the line bottom; for
        // example, bottom 60 and a drawable bottom of 40 give 20.
        int transY = bottom - d.getBounds().bottom;
        // Subtracting (descent / 2 - scaled 4) raises the image by half the descent, using integer
        // division, and lowers it by the scaled 4. With descent 9 and a scaled value of 4, 20
        // becomes 20 - (4 - 4) = 20.
        transY -= (paint.getFontMetricsInt().descent / 2) - playing.commonData.scaleByWidth(4);

        canvas.translate(x, transY);
        d.draw(canvas);
        canvas.restore();
    }
}
