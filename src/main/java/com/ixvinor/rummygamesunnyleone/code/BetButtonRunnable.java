package com.ixvinor.rummygamesunnyleone.code;

import android.view.View;

import com.ixvinor.rummygamesunnyleone.R;
import com.ixvinor.rummygamesunnyleone.game_utils.CommonData;
import com.ixvinor.rummygamesunnyleone.game_utils.LocalizedStrings;
import com.ixvinor.rummygamesunnyleone.game_utils.Logger;
import com.ixvinor.rummygamesunnyleone.game_utils.NumberFormatUtils;

class BetButtonRunnable implements Runnable {

    final PlayingClickListener playing;
    final View button;

    BetButtonRunnable(PlayingClickListener listener, View button) {
        this.playing = listener;
        this.button = button;
    }

    @Override
    public void run() {
        try {
            CommonData.managerHelper.playClickSound();
            // Any press of the up button hides the bet hint first, even when the raise is refused.
            if (button == playing.activity.betUpButton) {
                if (playing.activity.betHintView.getAnimation() != null) {
                    playing.activity.betHintView.clearAnimation();
                }
                playing.activity.betHintView.setVisibility(View.INVISIBLE);
                // A raise is allowed only if the result stays within maxBet: tempBet 40, step 10,
                // max 50 goes to 50, and the next press shows the message.
                if ((playing.activity.tempBet + playing.activity.betStep) <= playing.activity.maxBet) {
                    playing.activity.tempBet = (playing.activity.tempBet + playing.activity.betStep);
                    // After a raise, lowering is possible again, so the down button is
                    // reactivated.
                    playing.activity.betDownButton.setBackgroundResource(R.drawable.bet_down_btn_active);
                    playing.activity.betDownButton.setOnClickListener(playing.activity.betClickListener);
                } else if ((playing.activity.tempBet + playing.activity.betStep) >= playing.activity.maxBet) {
                    playing.activity.showMessage(LocalizedStrings.getText(LocalizedStrings.playingData, 34));
                }
            } else if (button == playing.activity.betDownButton) {
                Logger.logError("Playing", "Current = " + playing.activity.currentBet + "   temp = " + playing.activity.tempBet);
                // Lowering is allowed only while tempBet exceeds the bet already placed.
                if (playing.activity.tempBet > playing.activity.currentBet) {
                    playing.activity.tempBet = (playing.activity.tempBet - playing.activity.betStep);
                    playing.activity.betUpButton.setBackgroundResource(R.drawable.bet_up_btn_active);
                    playing.activity.betUpButton.setOnClickListener(playing.activity.betClickListener);
                }
            }
            // The label is rewritten on every press, including refused ones.
            playing.activity.betAmountText.setText(NumberFormatUtils.formatCompact(playing.activity.tempBet));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
