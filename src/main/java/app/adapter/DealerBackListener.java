package app.adapter;

import android.view.View;

import com.ixvinor.rummygamesunnyleone.code.Playing;
import com.ixvinor.rummygamesunnyleone.game_utils.CommonData;
import com.ixvinor.rummygamesunnyleone.game_utils.Logger;

import org.json.JSONObject;

import app.api.EventTracker;

/**
 * On tap, this sends "CTD" with the dealer's "_id", then closes the dealer view if a Playing event
 * tracker exists.
 */
class DealerBackListener implements View.OnClickListener {
    final DealerAdapter adapter;
    final JSONObject dealer;

    DealerBackListener(DealerAdapter adapter, JSONObject dealer) {
        this.adapter = adapter;
        this.dealer = dealer;
    }

    @Override
    public void onClick(View v) {
        // The click sound plays before the try, so it plays even if "_id" is missing. In that case
        // the event is not sent and the dealer view is not closed.
        CommonData.managerHelper.playBtnClick();
        try {
            JSONObject request = new JSONObject();
            request.put("id", dealer.getString("_id"));
            CommonData.dataHelper.emit("CTD", request);
            EventTracker eventTracker = Playing.eventTracker;
            if (eventTracker != null) {
                eventTracker.onEvent("closeDealer", "");
            }
        } catch (Exception ex) {
            Logger.logException("ChatBoxAdapter", "btnDealerBack onClick", ex);
        }
    }
}
