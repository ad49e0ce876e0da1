/*
 * Handles a debounced FriendTableDialog tap posted by DebouncedClickListener. A tap on the re-pick
 * switch row toggles the switch, other views are ignored, and exceptions are printed.
 */
package app.dialog;

import android.view.View;

class DelayedClickRunnable implements Runnable {
    final DebouncedClickListener host;
    final View view;

    DelayedClickRunnable(DebouncedClickListener host, View view) {
        this.host = host;
        this.view = view;
    }

    @Override
    public void run() {
        try {
            if (view == host.host.rePickSwitchLayout) {
                host.host.toggleRePickSwitch();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
