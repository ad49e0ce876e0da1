/*
 * Answers the drop confirmation dialog of the Playing screen, reached through
 * holder.holder.playing. Every click plays the button sound. Only the yes button calls sendDrop.
 * The dialog is dismissed whichever button was pressed.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.view.View;

import com.ixvinor.rummygamesunnyleone.game_utils.CommonData;

/**
 * Drop confirmation: yes drops the hand (DRC).
 */
class ClickActionRunnable2 implements View.OnClickListener {
    final ClickActionRunnable holder;

    ClickActionRunnable2(ClickActionRunnable holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        CommonData.managerHelper.playBtnClick();
        if (view == holder.holder.playing.alertDialog.getYesButton()) {
            holder.holder.playing.sendDrop();
        }
        holder.holder.playing.alertDialog.dismiss();
    }
}
