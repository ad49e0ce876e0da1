/*
 * Paints the gradient text view with a vertical shader from white at the top to yellow at one text
 * size down, clamped so anything lower stays yellow.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;

class GradientTextTask implements Runnable {
	final Playing playing;
    GradientTextTask(Playing playing) {this.playing = playing;}

	@Override
	public void run() {
		LinearGradient textShader = new LinearGradient(0f, 0f, 0f, playing.gradientText.getTextSize(), Color.WHITE, Color.YELLOW, Shader.TileMode.CLAMP);
		playing.gradientText.getPaint().setShader(textShader);
	}
}
