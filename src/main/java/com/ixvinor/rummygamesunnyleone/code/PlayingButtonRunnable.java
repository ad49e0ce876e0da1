/*
 * Handles a confirm-dialog tap on the playing screen: the yes button applies the choice and
 * disables the top and bottom panels, and the dialog is then dismissed.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.view.View;

class PlayingButtonRunnable implements Runnable {
    final View view;
    final DelayedClickListener2 listener;

    PlayingButtonRunnable(DelayedClickListener2 listener, View view) {
        this.listener = listener;
        this.view = view;
    }

    @Override
    public void run() {
        try {
            if (this.view == this.listener.holder.holder.playing.confirmDialog.getYesButton()) {
                this.listener.holder.holder.playing.applyChoice();
                this.listener.holder.holder.playing.disableButton(this.listener.holder.holder.playing.topPanel);
                this.listener.holder.holder.playing.disableButton(this.listener.holder.holder.playing.bottomPanel);
            }
            // Dismissal runs for yes and for every other view, but is skipped if an earlier step
            // throws.
            this.listener.holder.holder.playing.confirmDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
