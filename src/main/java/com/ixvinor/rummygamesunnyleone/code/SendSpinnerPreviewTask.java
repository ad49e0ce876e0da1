/*
 * Handles a store spinner-item tap: it plays the click, builds a GSD request from the item's JSON,
 * shows the loader and emits the request.
 */
package com.ixvinor.rummygamesunnyleone.code;

import com.ixvinor.rummygamesunnyleone.game_utils.Logger;

import org.json.JSONObject;

class SendSpinnerPreviewTask implements Runnable {
    final StoreItemClickListener outer;

    SendSpinnerPreviewTask(StoreItemClickListener lk) {
        outer = lk;
    }

    @Override
    public void run() {
        try {
            com.ixvinor.rummygamesunnyleone.game_utils.CommonData.managerHelper.playBtnClick();
            try {
                JSONObject requestJson = new JSONObject();
                // The request copies Spinner, PlanTitle and PlanType from the item's data and adds
                // ispreview 1. A missing key throws before the loader appears or anything is
                // emitted, and the exception is logged.
                requestJson.put("spinner_id", outer.data.getString("Spinner"));
                requestJson.put("ispreview", 1);
                requestJson.put("PlanTitle", outer.data.getString("PlanTitle"));
                requestJson.put("PlanType", outer.data.getString("PlanType"));
                // The loader is shown only after the request is fully built, right before the
                // emit.
                outer.store.helper.showDefaultLoader();

                com.ixvinor.rummygamesunnyleone.game_utils.CommonData.dataHelper.emit("GSD", requestJson);
            } catch (Exception e) {
                Logger.logException("Store", "spinner click", e);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
