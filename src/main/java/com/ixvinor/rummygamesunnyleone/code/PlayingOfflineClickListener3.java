/*
 * Click listener for the offline game's bet buttons: it drops clicks within 500 ms of the shared
 * last click time and posts a BetAdjustTask for the clicked view onto a handler created on first
 * use.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.os.Handler;
import android.os.SystemClock;
import android.view.View;

class PlayingOfflineClickListener3 implements View.OnClickListener {
	final PlayingOffline offline;
    PlayingOfflineClickListener3(PlayingOffline offline) {this.offline = offline;}

	@Override
	public void onClick(final View v) {
		// ignore clicks that come within 500 ms of the last one
		if (SystemClock.elapsedRealtime() - PlayingOffline.lastClickTime > 500) {
			try {
				if(offline.clickHandler == null) offline.clickHandler = new Handler();
				// Pending tasks are removed first, so a bet change still waiting in the queue is
				// replaced rather than run as well.
				offline.clickHandler.removeCallbacksAndMessages(null);
				offline.clickHandler.post(new BetAdjustTask(this, v));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
