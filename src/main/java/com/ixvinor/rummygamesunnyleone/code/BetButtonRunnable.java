/*
 * Handles one tap on the bet up or bet down button by moving the pending bet, tempBet, one
 * betScale step within its limits, after playing the click sound. Raising stops at maxBet and
 * lowering stops at currentBetValue. Each accepted step restores the opposite button's active
 * image and click listener. betText shows the compact form of tempBet after every tap, whether or
 * not the bet changed.
 */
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
            CommonData.managerHelper.playBtnClick();
            // Raising first hides the bet hint and accepts a step only if the result stays at or
            // under maxBet. With tempBet 150, betScale 50 and maxBet 200, tempBet becomes 200. The
            // next tap would reach 250, so the limit message is shown instead and tempBet stays
            // 200.
            if (button == playing.playing.betUpButton) {
                if (playing.playing.betHintText.getAnimation() != null) {
                    playing.playing.betHintText.clearAnimation();
                }
                playing.playing.betHintText.setVisibility(View.INVISIBLE);
                if ((playing.playing.tempBet + playing.playing.betScale) <= playing.playing.maxBet) {
                    playing.playing.tempBet = (playing.playing.tempBet + playing.playing.betScale);
                    playing.playing.betDownButton.setBackgroundResource(R.drawable.bet_down_btn_active);
                    playing.playing.betDownButton.setOnClickListener(playing.playing.betClickListener);
                } else if ((playing.playing.tempBet + playing.playing.betScale) >= playing.playing.maxBet) {
                    playing.playing.showMessage(LocalizedStrings.getText(LocalizedStrings.playingData, 34));
                }
            } else if (button == playing.playing.betDownButton) {
                Logger.logError("Playing", "Current = " + playing.playing.currentBetValue + "   temp = " + playing.playing.tempBet);
                // Lowering happens only while tempBet is still above currentBetValue, so a tap at
                // that floor changes nothing.
                if (playing.playing.tempBet > playing.playing.currentBetValue) {
                    playing.playing.tempBet = (playing.playing.tempBet - playing.playing.betScale);
                    playing.playing.betUpButton.setBackgroundResource(R.drawable.bet_up_btn_active);
                    playing.playing.betUpButton.setOnClickListener(playing.playing.betClickListener);
                }
            }
            playing.playing.betText.setText(NumberFormatUtils.formatCompact(playing.playing.tempBet));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
