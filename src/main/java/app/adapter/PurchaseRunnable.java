package app.adapter;

import org.json.JSONObject;

import com.ixvinor.rummygamesunnyleone.game_utils.CommonData;

class PurchaseRunnable implements Runnable {
    final BuyClickListener parent;
    PurchaseRunnable(BuyClickListener parent){
        this.parent = parent;
    }
    @Override
    public void run() {
        // The click sound plays first; an exception at any step is only printed, skipping the
        // remaining steps.
        try {
            CommonData.managerHelper.playBtnClick();
            JSONObject details = new JSONObject();
            details.put("position", parent.position);
            parent.holder.listener.onEvent("callPurchase", details.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
