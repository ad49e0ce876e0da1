/*
 * Emits a PFGP event carrying the JSON captured at construction, then shows the default loader on
 * the offer web activity.
 */
package com.ixvinor.rummygamesunnyleone.code;

import com.ixvinor.rummygamesunnyleone.game_utils.CommonData;

import org.json.JSONObject;

/**
 * Send event runner
 */
class SendEventRunnable implements Runnable {
    final OfferWebViewClient holder;
    final JSONObject event;

    SendEventRunnable(OfferWebViewClient mp, JSONObject object) {
        holder = mp;
        event = object;
    }

    @Override
    public void run() {
        CommonData.dataHelper.emit("PFGP", event);
        holder.activity.gameHelper.showDefaultLoader();
    }
}
