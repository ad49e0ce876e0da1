/*
 * Click listener that plays the button sound and then resets the playing screen's menu helper,
 * both directly in the click callback rather than through a posted runnable.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.view.View;

import com.ixvinor.rummygamesunnyleone.game_utils.CommonData;

class ResetClickListener2 implements View.OnClickListener {
    final ClickActionRunnable holder;

    ResetClickListener2(ClickActionRunnable clickActionRunnable) {
        this.holder = clickActionRunnable;
    }

    @Override
    public void onClick(View view) {
        CommonData.managerHelper.playBtnClick();
        holder.holder.playing.menuHelper.reset();
    }
}
