/*
 * Dispatches one offer-screen event on the UI thread. A blank payload supports only
 * "finishScreen", which closes the activity. Otherwise the payload is parsed as JSON and the event
 * name picks a handler. "HP" reports a purchase result based on the payload's title and sends a
 * tracking event built from the ad manager's developer payload. "GSD" opens SpinnerActivity with
 * the event and its data, then hides the loader.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.content.Intent;

import com.ixvinor.rummygamesunnyleone.game_utils.Logger;
import com.ixvinor.rummygamesunnyleone.game_utils.TrackingHelper;

import org.json.JSONObject;

class OfferEventRunnable implements Runnable {
    final WebViewOfferEventListener owner;
    final String data;
    final String event;

    /**
     * The payload comes first and the event name second, matching the order in which the listener
     * builds this runnable.
     */
    OfferEventRunnable(WebViewOfferEventListener listener, String str, String str2) {
        this.owner = listener;
        this.data = str;
        this.event = str2;
    }


    @Override
    public void run() {
        try {
            JSONObject data;
            // Only null or the empty string counts as blank. Whitespace goes on to JSON parsing.
            if (this.data == null || this.data.equalsIgnoreCase("")) {
                Logger.logError("WebViewOfferActivity", "Data is blank.........! " + this.event);
                int action = -1;
                switch (this.event.hashCode()) {
                    case -1523630369:
                        if (this.event.equals("finishScreen")) {
                            action = 0;
                            break;
                        }
                        break;
                }
                switch (action) {
                    case 0:
                        owner.activity.finish();
                        return;
                    default:
                        Logger.logError("WebViewOfferActivity", "Unhandled event...............!" + this.event);
                        return;
                }
            }
            data = new JSONObject(this.data);
            int i = -1;
            // Same hash-then-equals matching as above: "HP" maps to 0 and "GSD" maps to 1.
            // Anything else stays at -1 and is logged as unhandled.
            switch (this.event.hashCode()) {
                case 2312:
                    if (this.event.equals("HP")) {
                        i = 0;
                        break;
                    }
                    break;
                case 70872:
                    if (this.event.equals("GSD")) {
                        i = 1;
                        break;
                    }
                    break;
            }
            switch (i) {
                case 0:
                    Logger.logError("WebViewOfferActivity", "Handling HP...................................!");
                    try {
                        // A title of "Success" in any letter case counts as success, and every
                        // other title is treated as failure. A missing title makes getString
                        // throw, which goes to the inner catch.
                        if ((data.getString("title").equalsIgnoreCase("Success"))) {
                            owner.activity.onPurchaseSuccess(owner.activity.gameHelper.adManager);
                            // After the success callback, offerJson is replaced by the developer
                            // payload parsed fresh from the ad manager, and that object is sent as
                            // the "complete" tracking event.
                            owner.activity.offerJson = new JSONObject(owner.activity.gameHelper.adManager.getDeveloperPayload());
                            TrackingHelper.sendTrackPrimary(owner.activity.offerJson, "complete");
                        } else {
                            owner.activity.onPurchaseFailed(owner.activity.gameHelper.adManager);
                            owner.activity.offerJson = new JSONObject(owner.activity.gameHelper.adManager.getDeveloperPayload());
                            TrackingHelper.sendTrackPrimary(owner.activity.offerJson, "failed");
                        }
                    } catch (Exception e) {
                        // Errors in the HP handler are logged under their own label and end
                        // processing. They never reach the outer catch.
                        Logger.logException("WebViewOfferActivity", "updateChips Error ", e);
                        return;
                    }
                    return;
                case 1:
                    // The spinner screen receives the raw event name under "en" and the
                    // re-serialized payload under "data".
                    Intent intent = new Intent(owner.activity.context, SpinnerActivity.class);
                    intent.putExtra("en", this.event);
                    intent.putExtra("data", data.toString());
                    owner.activity.startActivity(intent);
                    // This hides the loader that OfferWebViewClient shows before it emits GSD for
                    // a spinner link.
                    owner.activity.gameHelper.dismissLoader();
                    return;
                default:
                    Logger.logError("WebViewOfferActivity", "Unhandled event...............!" + this.event);
                    return;
            }
        } catch (Exception e) {
            Logger.logException("WebViewOfferActivity", "listen Event Error = ", e);
        }
    }
}
