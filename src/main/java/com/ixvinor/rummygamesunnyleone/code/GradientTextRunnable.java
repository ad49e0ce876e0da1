/*
 * Paints the offline game's timer text with a vertical gradient from white to yellow. Errors are
 * printed, not thrown.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;

class GradientTextRunnable implements Runnable {
    final PlayingOffline offline;

    GradientTextRunnable(PlayingOffline a) {
        offline = a;
    }

    @Override
    public void run() {
        try {
            // The gradient runs from y=0 to the text size, so it spans about one line of text.
            // CLAMP keeps the end colours beyond that range.
            LinearGradient linearGradient = new LinearGradient(0, 0, 0, offline.timerText.getTextSize(),
                    Color.WHITE, Color.YELLOW,
                    Shader.TileMode.CLAMP);
            offline.timerText.getPaint().setShader(linearGradient);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
