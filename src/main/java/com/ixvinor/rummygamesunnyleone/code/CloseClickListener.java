package com.ixvinor.rummygamesunnyleone.code;

import android.view.View;

import com.ixvinor.rummygamesunnyleone.game_utils.CommonData;

/**
 * Closes the offer screen.
 */
class CloseClickListener implements View.OnClickListener {
    final OfferWebViewClient holder;

    CloseClickListener(OfferWebViewClient mp) {
        holder = mp;
    }

    @Override
    public void onClick(View v) {
        // The popup is dismissed before finish, so the dialog is not left attached to a finishing
        // window.
        holder.activity.gameHelper.dismissPopup();
        CommonData.managerHelper.playBtnClick();
        holder.activity.finish();
    }
}
