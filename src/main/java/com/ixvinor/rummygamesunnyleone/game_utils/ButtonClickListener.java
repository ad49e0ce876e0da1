/*
 * Starts the blast animation on its CallBreakUserView, whichever view was clicked.
 */
package com.ixvinor.rummygamesunnyleone.game_utils;

import android.view.View;

class ButtonClickListener implements View.OnClickListener {
    final CallBreakUserView owner;

    ButtonClickListener(CallBreakUserView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        this.owner.startBlastAnimation();
    }
}
