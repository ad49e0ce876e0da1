package app.dialog;

import android.view.View;

class ExitDialogTask implements Runnable {
    final View view;
    final GiftOutOfChipDialog dialog;

    ExitDialogTask(GiftOutOfChipDialog giftOutOfChipDialog, View view) {
        this.dialog = giftOutOfChipDialog;
        this.view = view;
    }

    @Override
    public void run() {
        try {
            if (this.view == this.dialog.buyChipsButton) {
                // onAction runs before dismiss. If it throws, the exception is printed and the
                // dialog stays open.
                this.dialog.listener.onAction();
                this.dialog.dismiss();
            } else if (this.view == this.dialog.closeButton || this.view == this.dialog.closeBackground) {
                this.dialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
