/*
 * Click handler that plays the shared button sound and then dismisses the popup held by the
 * offline game's common data, reached through the card touch listener.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.view.View;

import com.ixvinor.rummygamesunnyleone.game_utils.CommonData;

class ButtonClickListener implements View.OnClickListener {
    final CardTouchListener owner;

    ButtonClickListener(CardTouchListener cardTouchListener) {
        this.owner = cardTouchListener;
    }

    public void onClick(View view) {
        try {
            CommonData.managerHelper.playBtnClick();
            // Any exception from either call is printed and swallowed, so a failed click does not
            // propagate.
            this.owner.offline.commonData.dismissPopup();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
