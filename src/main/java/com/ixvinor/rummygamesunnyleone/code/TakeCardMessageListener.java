package com.ixvinor.rummygamesunnyleone.code;

import android.view.View;

import com.ixvinor.rummygamesunnyleone.game_utils.CommonData;

/**
 * Closes the "take a card first" message that a drag onto the finish slot shows before the pick.
 */
class TakeCardMessageListener implements View.OnClickListener {
    final PlayingTouchListener holder;

    TakeCardMessageListener(PlayingTouchListener holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        CommonData.managerHelper.playBtnClick();
        holder.playing.gameData.dismissPopup();
    }
}
