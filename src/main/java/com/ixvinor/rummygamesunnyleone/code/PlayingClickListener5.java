/*
 * Click listener for the playing screen: it drops clicks within 500 ms of the shared last click
 * time and posts a ClickActionRunnable for the clicked view onto a handler created on first use.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.os.Handler;
import android.os.SystemClock;
import android.view.View;

class PlayingClickListener5 implements View.OnClickListener {
	final Playing playing;
    PlayingClickListener5(Playing playing) {this.playing = playing;}

	@Override
	public void onClick(final View v) {
		// ignore clicks that come within 500 ms of the last one
		if (SystemClock.elapsedRealtime() - Playing.lastClickTime > 500) {
			try {
				if(playing.clickHandler == null) playing.clickHandler = new Handler();
				// All pending callbacks are removed first, so only the action of the latest
				// accepted click is left waiting to run.
				playing.clickHandler.removeCallbacksAndMessages(null);
				playing.clickHandler.post(new ClickActionRunnable(this, v));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
