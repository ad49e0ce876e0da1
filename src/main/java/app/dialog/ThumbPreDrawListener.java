/*
 * Pre-draw listener that, on the first pass where dialog.busy is false, sets the seek bar thumb to
 * slider_button scaled to the 57x63 design size. It then removes itself and sets busy so the thumb
 * is not rebuilt, and it always returns true so drawing continues.
 */
package app.dialog;

import android.view.ViewTreeObserver;

import com.ixvinor.rummygamesunnyleone.R;
import com.ixvinor.rummygamesunnyleone.game_utils.CommonData;

class ThumbPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    ThumbPreDrawListener(BidSelectionDialog bidSelectionDialog) {
        dialog = bidSelectionDialog;
    }

    final BidSelectionDialog dialog;

    // Sets the scaled slider thumb once, on the first draw pass
    @Override
    public boolean onPreDraw() {
        if (!dialog.busy) {
            dialog.scaleSize(57, 63);
            dialog.bidSeekBar.setThumb(CommonData.loadScaledDrawable(dialog.context, R.drawable.slider_button, dialog.scaledWidth, dialog.scaledHeight));
            dialog.bidSeekBar.getViewTreeObserver().removeOnPreDrawListener(this);
            dialog.busy = true;
        }
        return true;
    }

}
