/*
 * Paints the tutorial title text with a vertical gradient from white at y 0 to yellow at the text
 * size. With CLAMP, the area past the text size stays yellow.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;

class TutorialGradientRunnable implements Runnable {

    final TutorialPlaying playing;

    TutorialGradientRunnable(TutorialPlaying tutorialPlaying) {
        this.playing = tutorialPlaying;
    }

    @Override
    public void run() {
        LinearGradient gradient = new LinearGradient(0f, 0f, 0f, this.playing.titleText.getTextSize(), Color.WHITE, Color.YELLOW, Shader.TileMode.CLAMP);
        this.playing.titleText.getPaint().setShader(gradient);
    }
}
