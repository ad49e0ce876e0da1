/*
 * Handles a close click by playing the shared button sound and then calling disconnect on the
 * shared data helper; the clicked view is not consulted.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.view.View;

import com.ixvinor.rummygamesunnyleone.game_utils.CommonData;

class CloseClickListener2 implements View.OnClickListener {
    final EventRunnable2 host;
    CloseClickListener2(EventRunnable2 eventRunnable2) {
        this.host = eventRunnable2;
    }

    @Override
    public void onClick(final View view) {
        CommonData.managerHelper.playBtnClick();
        CommonData.dataHelper.disconnect();
    }
}
