/*
 * Click listener that plays the button click feedback and then resets the playing screen's
 * controller, which it reaches through the touch listener that created it.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.view.View;

import com.ixvinor.rummygamesunnyleone.game_utils.CommonData;

class ResetClickListener implements View.OnClickListener {
    final PlayingTouchListener listener;

    ResetClickListener(PlayingTouchListener playingTouchListener) {
        this.listener = playingTouchListener;
    }

    @Override
    public void onClick(View view) {
        CommonData.managerHelper.playBtnClick();
        this.listener.playing.controller.reset();
    }
}
