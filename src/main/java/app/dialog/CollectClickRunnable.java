/*
 * Handles a tap forwarded from the referral bonus dialog. Either close view dismisses it. The
 * collect button claims the bonus on screen and moves on to the next list entry.
 */
package app.dialog;

import android.view.View;

import com.ixvinor.rummygamesunnyleone.game_utils.CommonData;

import org.json.JSONObject;

class CollectClickRunnable implements Runnable {
    final RefererBonusDialog owner;
    final View view;

    CollectClickRunnable(RefererBonusDialog owner, View view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public void run() {
        try {
            if (view == owner.closeButton || view == owner.closeTransparentImage) {
                owner.dismissIfShowing();
            } else if (view == owner.collectButton) {
                JSONObject json = new JSONObject();
                json.put("recvId", owner.recipientId);
                // The claim carries the recvId of the entry now shown, which showUser stored in
                // recipientId.
                CommonData.dataHelper.emit("CIB", json);

                // With a two-entry list, the first collect moves the index from 0 to 1 and shows
                // the second entry. The next collect makes it 2, which is past the end, so the
                // dialog closes.
                owner.bonusIndex++;
                if (owner.bonusIndex < owner.bonusList.length()) {
                    owner.showUser(owner.bonusList.getJSONObject(owner.bonusIndex));
                } else {
                    owner.dismissIfShowing();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
