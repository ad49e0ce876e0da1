/*
 * Stops the rating countdown when tapped, then closes the helper's popup, so this countdown no
 * longer reaches the step that opens the store page.
 */
package app.dialog;

import android.view.View;

class TimerCancelClickListener implements View.OnClickListener {

    final PlayerExitDialog owner;

    TimerCancelClickListener(PlayerExitDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        try {
            if (owner.countdownTimer != null) {
                owner.countdownTimer.cancel();
                // Nulling the field makes ticks already queued on the UI thread return without
                // acting.
                owner.countdownTimer = null;
            }
            owner.helper.dismissPopup();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
