/*
 * Starts the coupon image's collect on the TableScreen host. It then schedules a DelayedTimerTask
 * so that the host's decideNextStep runs 2000 ms later.
 */
package app.dialog;

import com.ixvinor.rummygamesunnyleone.game_utils.CommonData;

import org.json.JSONException;
import org.json.JSONObject;

class ShowPrizeRunnable implements Runnable {
    final TableScreen host;
    final JSONObject prizeInfo;

    ShowPrizeRunnable(TableScreen host, JSONObject prizeInfo) {
        this.host = host;
        this.prizeInfo = prizeInfo;
    }

    @Override
    public void run() {
        try {
            // A wFlag of 1 passes false, and any other integer passes true. A missing or
            // non-integer wFlag throws and skips collectItem, but the follow-up below is still
            // scheduled.
            this.host.collectItem(this.host.couponImage, this.prizeInfo.getInt("wFlag") != 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        CommonData.scheduleOnce(new DelayedTimerTask(this), 2000L);
    }
}
