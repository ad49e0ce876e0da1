/*
 * Keeps the bid dialog in step with its seek bar. On every progress change it moves the glow
 * highlight to the matching bid option and shows the bid count.
 */
package app.dialog;

import android.view.View;
import android.widget.SeekBar;

class PageSeekListener implements SeekBar.OnSeekBarChangeListener {
    final BidSelectionDialog owner;

    PageSeekListener(BidSelectionDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        try {
            if (owner.bidOptions == null) {
                return;
            }
            for (int i = 0; i < owner.bidOptions.length; i++) {
                owner.bidOptions[i].getGlowImage().setVisibility(View.INVISIBLE);
            }
            // Needs an entry in bidOptions for every progress value; otherwise the index throws
            // and the catch only logs it.
            owner.bidOptions[progress].getGlowImage().setVisibility(View.VISIBLE);

            // Progress is zero-based, so progress 0 shows "1", matching the bid that BidRunnable
            // sends.
            owner.bidCountText.setText(progress + 1 + "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
