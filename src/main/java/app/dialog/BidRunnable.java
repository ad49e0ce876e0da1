/*
 * Handles a tap forwarded from the bid dialog. Either close view dismisses the dialog. The bid
 * button emits the chosen bid through CommonData.dataHelper as an "MB" event, then dismisses.
 */
package app.dialog;

import android.view.View;

import com.ixvinor.rummygamesunnyleone.game_utils.CommonData;

import org.json.JSONObject;

class BidRunnable implements Runnable {
    final BidSelectionDialog owner;
    final View view;

    BidRunnable(BidSelectionDialog owner, View view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public void run() {
        try {
            if (view == owner.closeButton || view == owner.closeBackImage) {
                owner.dismissSafely();
            } else if (view == owner.bidButton) {
                // The seek bar is zero-based, so progress 4 gives a bid of 5. The result is capped
                // at bidAmount (bidAmount 3 turns 5 into 3) and raised to 1 when it is not
                // positive.
                int bid = owner.bidSeekBar.getProgress() + 1;
                if (bid > owner.bidAmount) {
                    bid = owner.bidAmount;
                } else if (bid <= 0) {
                    bid = 1;
                }

                JSONObject json = new JSONObject();
                json.put("bid", bid);
                CommonData.dataHelper.emit("MB", json);
                owner.dismissSafely();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
