/*
 * Handles a store item's buy-button click: clicks within 500 ms of the last accepted one are
 * dropped, and otherwise a PurchaseRunnable is posted on the adapter's handler to fire the
 * purchase event for this position.
 */
package app.adapter;

import android.os.Handler;
import android.os.SystemClock;
import android.view.View;

import com.ixvinor.rummygamesunnyleone.game_utils.CommonData;
import com.ixvinor.rummygamesunnyleone.game_utils.Logger;

class BuyClickListener implements View.OnClickListener {
    final StoreItemAdapter holder;
    final int position;
    BuyClickListener(StoreItemAdapter holder, int position){
        this.holder = holder;
        this.position = position;
    }
    @Override
    public void onClick(View view) {
        // CommonData.lastTime is static and shared, so a click at 1400 ms after one accepted at
        // 1000 ms is ignored.
        if ((SystemClock.elapsedRealtime() - CommonData.lastTime) <= 500) {
            return;
        }
        if ((holder.listener != null)) {
            try {
                CommonData.lastTime = SystemClock.elapsedRealtime();
                if(holder.handler != null) {
                    // Removes anything still queued on the handler, so only the newest purchase
                    // post is pending.
                    holder.handler.removeCallbacksAndMessages(null);
                }else
                    holder.handler = new Handler();
                holder.handler.post(new PurchaseRunnable(this));
            }catch (Exception e){
                Logger.logException("StoreItemAdapter", "holder.btnSIBuy", e);
            }
        }
    }

}
