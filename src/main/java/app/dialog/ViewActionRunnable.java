/*
 * Runs a posted close tap from DismissClickListener. It plays the click sound, then calls the
 * dialog callback's onDismiss only for the close button or its transparent hotspot.
 */
package app.dialog;

import android.view.View;

import com.ixvinor.rummygamesunnyleone.game_utils.CommonData;

class ViewActionRunnable implements Runnable {
    final DismissClickListener owner;
    final View view;

    ViewActionRunnable(DismissClickListener owner, View view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public void run() {
        try {
            CommonData.managerHelper.playBtnClick();
            if (view == owner.dialog.btnClose || view == owner.dialog.ivCloseBackTransparent) {
                // The dialog is not dismissed here; closing is left to the callback.
                owner.dialog.callback.onDismiss();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
