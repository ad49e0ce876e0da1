/*
 * Runs one posted option click for FriendTableDialog. The clicked view is compared by identity
 * with the four option rows, the matching row's options are shown, and then the re-pick switch
 * visibility is updated.
 */
package app.dialog;

import android.view.View;

class ClickDispatchRunnable implements Runnable {
    final FriendTableDialog host;
    final View view;

    ClickDispatchRunnable(FriendTableDialog host, View view) {
        this.host = host;
        this.view = view;
    }

    @Override
    public void run() {
        try {
            // A view that matches none of the rows goes straight to the switch update.
            if (view == host.optionLayout1) {
                host.showClassicOptions();
            } else if (view == host.optionLayout2) {
                host.showDealOptions();
            } else if (view == host.optionLayout3) {
                host.showPoolOptions();
            } else if (view == host.optionLayout4) {
                host.showBetOptions();
            }
            // The re-pick switch is hidden for the fourth (Bet) option row and shown for any other
            // view.
            host.setRePickSwitchHidden(view == host.optionLayout4);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
