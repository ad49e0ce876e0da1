/*
 * Builds the bid slider of a BidSelectionDialog: one BidSliderCell per choice, labelled 1 to
 * nPlayers, with the first cell's glow shown. The seek bar max is nPlayers - 1, so each position
 * picks one cell; for example, 4 players gives positions 0 to 3 for cells 1 to 4. nPlayers must be
 * at least 1, or reading bidOptions[0] throws.
 */
package app.dialog;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixvinor.rummygamesunnyleone.game_utils.BidSliderCell;

class SliderSetupRunnable implements Runnable {
    final BidSelectionDialog dialog;
    final int nPlayers;

    SliderSetupRunnable(BidSelectionDialog bidSelectionDialog, int nPlayers) {
        dialog = bidSelectionDialog;
        this.nPlayers = nPlayers;
    }

    @Override
    public void run() {
        dialog.bidSeekBar.setMax(nPlayers - 1);

        dialog.bidOptions = new BidSliderCell[nPlayers];

        for (int i = 0; i < nPlayers; i++) {

            dialog.bidOptions[i] = new BidSliderCell(dialog.context, dialog.bidCellLayout, i + 1);
        }
        dialog.bidOptions[0].getGlowImage().setVisibility(View.VISIBLE);

        // Sets scaledWidth and scaledHeight to the 40x200 design size used by every cell below.
        dialog.scaleSize(40, 200);
        // Chain the cells side by side inside the cell layout
        for (int i = 0; i < nPlayers; i++) {
            ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(dialog.scaledWidth, dialog.scaledHeight);
            if (i == 0) {
                params.leftToLeft = dialog.bidCellLayout.getId();
                // The first cell is the chain head, so the chain style goes on it; 1 is
                // ConstraintLayout's spread-inside chain style.
                params.horizontalChainStyle = 1;
            } else {
                params.leftToRight = dialog.bidOptions[i - 1].getCellView().getId();
            }
            if (i + 1 < nPlayers) {
                params.rightToLeft = dialog.bidOptions[i + 1].getCellView().getId();
            } else {
                // The last cell closes the chain against the right edge of the container.
                params.rightToRight = dialog.bidCellLayout.getId();
            }
            dialog.bidOptions[i].getCellView().setLayoutParams(params);
        }
    }

}
