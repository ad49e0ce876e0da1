/*
 * Moves the bid seek bar one step up when the tapped view is the plus button, or one step down for
 * minus. Any other view leaves the bar unchanged.
 */
package app.dialog;

import android.view.View;

class ProgressStepRunnable implements Runnable {
    final DebouncedClickListener2 owner;
    final View view;

    ProgressStepRunnable(DebouncedClickListener2 owner, View view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public void run() {
        try {
            if (view == owner.owner.plusButton) {
                int amt = owner.owner.bidSeekBar.getProgress() + 1;
                // Capped at getMax, so a plus tap at the top keeps the maximum. setProgress passes
                // a changed value on to the bar's change listener.
                if (amt > owner.owner.bidSeekBar.getMax()) {
                    amt = owner.owner.bidSeekBar.getMax();
                }
                owner.owner.bidSeekBar.setProgress(amt);
            } else if (view == owner.owner.minusButton) {
                int amt = owner.owner.bidSeekBar.getProgress() - 1;
                // At progress 0, a minus tap stays at 0.
                if (amt < 0) {
                    amt = 0;
                }
                owner.owner.bidSeekBar.setProgress(amt);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
