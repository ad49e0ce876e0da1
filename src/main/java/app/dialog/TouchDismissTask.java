/*
 * Runs a tap accepted by TableScreen.onTouch. The basket button or dummy click view calls the
 * listener's onFinished, and the close button calls close. With a null listener the exception is
 * printed and nothing happens.
 */
package app.dialog;

import android.view.View;

class TouchDismissTask implements Runnable {
    final TableScreen owner;
    final View view;

    TouchDismissTask(TableScreen screen, View v) {
        this.owner = screen;
        this.view = v;
    }

    @Override
    public void run() {
        try {
            if (view == this.owner.basketButton || view == this.owner.dummyClickView) {
                this.owner.listener.onFinished();
            } else if (view == this.owner.closeButton) {
                this.owner.listener.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
