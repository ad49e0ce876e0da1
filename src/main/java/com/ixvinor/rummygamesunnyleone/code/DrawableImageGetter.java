/*
 * Resolves the image names found in Html img tags into drawables for TutorialPlaying. Each source
 * is looked up as a drawable resource in the app package. It is then sized 52x65 for "joker" and
 * 33x39 for any other name, through playing.setImageSize.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.graphics.drawable.Drawable;
import android.text.Html;
import android.util.Log;

class DrawableImageGetter implements Html.ImageGetter {
    final TutorialPlaying playing;

    DrawableImageGetter(TutorialPlaying playing) {
        this.playing = playing;
    }

    @Override
    public Drawable getDrawable(String source) {

        Log.e("TutorialPlaying", "<<< Image String  = " + source);

        int cardId = 0;
        // getIdentifier looks the name up under the "drawable" type of this package; the initial 0
        // is overwritten at once.
        cardId = playing.getApplicationContext().getResources().getIdentifier(source, "drawable", playing.getPackageName());

        Drawable d = playing.getApplicationContext().getResources().getDrawable(cardId);
        if (source.equals("joker")) {
            playing.setImageSize(52, 65);
        } else {
            playing.setImageSize(33, 39);
        }
        // Bounds come from playing.imageWidth and imageHeight, read right after the setImageSize
        // call above, so the two steps must stay in this order.
        d.setBounds(0, 0, playing.imageWidth, playing.imageHeight);
        return d;
    }
}
