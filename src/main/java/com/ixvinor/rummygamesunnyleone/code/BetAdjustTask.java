/*
 * Applies a click on the offline game's bet plus or minus button, which
 * PlayingOfflineClickListener3 posts to its handler. It raises or lowers the shared bet amount by
 * one step within the bet bounds, makes the opposite button active again, and redraws the bet
 * text.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.view.View;

import com.ixvinor.rummygamesunnyleone.R;
import com.ixvinor.rummygamesunnyleone.game_utils.CommonData;
import com.ixvinor.rummygamesunnyleone.game_utils.LocalizedStrings;
import com.ixvinor.rummygamesunnyleone.game_utils.Logger;
import com.ixvinor.rummygamesunnyleone.game_utils.NumberFormatUtils;

class BetAdjustTask implements Runnable {
	final PlayingOfflineClickListener3 owner;
	final View view;
    BetAdjustTask(PlayingOfflineClickListener3 owner, View view) {this.owner = owner; this.view = view;}

	@Override
	public void run() {
		try {
			CommonData.managerHelper.playBtnClick();
			if(view == owner.offline.betPlusButton) {
				// The bet animation view is stopped and hidden on any plus press, even one that
				// hits the limit.
				if(owner.offline.betAnimView.getAnimation() != null) owner.offline.betAnimView.clearAnimation();
				owner.offline.betAnimView.setVisibility(View.INVISIBLE);
				// Raises only if the result stays at or below maxBet; e.g. amount 900, step 100,
				// max 1000 gives 1000, and the next press fails this test, so the limit message
				// shows instead.
				if(owner.offline.betAmount+owner.offline.betStep <= owner.offline.maxBet) {
					owner.offline.betAmount += owner.offline.betStep;
					// A raise leaves room to lower, so the minus button gets its active image and
					// the shared bet listener again.
					owner.offline.betMinusButton.setBackgroundResource(R.drawable.bet_down_btn_active);
					owner.offline.betMinusButton.setOnClickListener(owner.offline.betClickListener);
				} else if(owner.offline.betAmount+owner.offline.betStep >= owner.offline.maxBet)
					PlayingOffline.showMessage(owner.offline, LocalizedStrings.getText(LocalizedStrings.playingData, 34));
			} else if(view == owner.offline.betMinusButton) {
				Logger.logError("PlayingOffline", "Current = "+owner.offline.minBet+"   temp = "+owner.offline.betAmount);
				// Lowers only while the amount is above minBet; e.g. amount 200, min 100, step 100
				// gives 100, after which further presses change nothing.
				if(owner.offline.betAmount > owner.offline.minBet) {
					owner.offline.betAmount -= owner.offline.betStep;
					owner.offline.betPlusButton.setBackgroundResource(R.drawable.bet_up_btn_active);
					owner.offline.betPlusButton.setOnClickListener(owner.offline.betClickListener);
				}
			}
			// The text is rewritten after every click, including clicks that left the amount
			// unchanged.
			owner.offline.betText.setText(NumberFormatUtils.formatCompact(owner.offline.betAmount));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
