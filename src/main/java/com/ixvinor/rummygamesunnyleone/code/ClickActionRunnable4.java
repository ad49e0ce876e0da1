/*
 * Answers the finish confirmation in playing.alertDialog. Yes calls sendFinish, which checks the
 * turn, the discard right and a single selected card again, so a late yes can do nothing. Any
 * click dismisses the dialog.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.view.View;

import com.ixvinor.rummygamesunnyleone.game_utils.CommonData;

/**
 * Finish confirmation: yes puts the selected card on the finish slot (FNS).
 */
class ClickActionRunnable4 implements View.OnClickListener {
    final ClickActionRunnable holder;

    ClickActionRunnable4(ClickActionRunnable holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        CommonData.managerHelper.playBtnClick();
        if (view == holder.holder.playing.alertDialog.getYesButton()) {
            holder.holder.playing.sendFinish();
        }
        holder.holder.playing.alertDialog.dismiss();
    }
}
