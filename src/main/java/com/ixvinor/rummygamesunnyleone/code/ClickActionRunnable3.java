/*
 * Answers the declare popup kept in gameData.popupDialog. The click sound always plays, only the
 * yes button calls sendDeclare, and the popup is dismissed after either answer, so it never stays
 * open after a click.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.view.View;

import com.ixvinor.rummygamesunnyleone.game_utils.CommonData;

/**
 * Declare confirmation: yes sends the grouped hand (DECL).
 */
class ClickActionRunnable3 implements View.OnClickListener {
    final ClickActionRunnable holder;

    ClickActionRunnable3(ClickActionRunnable holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        CommonData.managerHelper.playBtnClick();
        if (view == holder.holder.playing.gameData.popupDialog.getYesButton()) {
            holder.holder.playing.sendDeclare();
        }
        holder.holder.playing.gameData.popupDialog.dismiss();
    }
}
