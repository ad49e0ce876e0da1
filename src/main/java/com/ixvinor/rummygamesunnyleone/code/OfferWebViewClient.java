/*
 * Web view client for the offer screen. It closes the activity when the main page fails to load,
 * and it posts a display step once the page reports full progress. Every link the page follows is
 * turned into an app action instead of being loaded. The URL text picks the action by substring,
 * checked in this order: close, update, play, spinner, and otherwise a purchase request built from
 * query parameters. The purchase path stores offerJson on the activity, and OfferEventRunnable
 * replaces it when the HP result arrives.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ixvinor.rummygamesunnyleone.game_utils.CommonData;
import com.ixvinor.rummygamesunnyleone.game_utils.LocalizedStrings;
import com.ixvinor.rummygamesunnyleone.game_utils.Logger;
import com.ixvinor.rummygamesunnyleone.game_utils.TrackingHelper;

import org.json.JSONObject;

class OfferWebViewClient extends WebViewClient {
    final WebViewOfferActivity activity;

    OfferWebViewClient(WebViewOfferActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // Calls where the view reports less than 100 progress are skipped, so OfferDisplayRunnable
        // is posted only for a fully loaded page. It runs on this thread's looper after the
        // callback returns.
        if (view.getProgress() == 100) {
            new Handler().post(new OfferDisplayRunnable(this));
        }
    }

    @Override
    public void onPageStarted(WebView webView, String url, Bitmap favicon) {
        super.onPageStarted(webView, url, favicon);
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest req, WebResourceError rerr) {
        super.onReceivedError(view, req, rerr);
        // Only main-frame failures close the screen. Errors on images, scripts or other
        // subresources are ignored.
        if (req.isForMainFrame()) {
            activity.finish();
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Uri uri = Uri.parse(url);
        if (uri != null) {
            Logger.logError("WebViewOfferActivity", uri.toString());
            // Each check uses contains on the whole URL, so order matters. A URL that holds
            // "close" anywhere, even inside a query value, closes the screen before the later
            // keywords are tested.
            if (uri.toString().contains("close")) {
                activity.finish();
            } else if (uri.toString().contains("update")) {
                try {
                    // The market URI opens the installed store app. If no activity handles it, the
                    // catch falls back to the store's web details page.
                    Uri marketUri = Uri.parse("market://details?id=" + activity.getPackageName());
                    Intent intentt = new Intent("android.intent.action.VIEW", marketUri);
                    intentt.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK
                            | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                    activity.startActivity(intentt);
                } catch (ActivityNotFoundException anfe) {
                    activity.startActivity(new Intent("android.intent.action.VIEW",
                            Uri.parse("http://play.google.com/store/apps/details?id=" + activity.getPackageName())));
                }
            } else if (uri.toString().contains("play")) {
                try {
                    Logger.logError("WebViewOfferActivity", "Play button clicked...........!");
                    String bv = uri.getQueryParameter("bv");
                    String gt = uri.getQueryParameter("gt");
                    // A missing bv or gt comes back as null, and JSONObject.put with a null value
                    // leaves that key out.
                    JSONObject data = new JSONObject();
                    data.put("bv", bv);
                    data.put("gt", gt);
                    // The activity is asked to finish first. SendEventRunnable is then posted 100
                    // ms later on this thread's looper, and it holds this client and the data
                    // until it runs.
                    activity.finish();
                    new Handler().postDelayed(new SendEventRunnable(this, data), 100);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (uri.toString().contains("spinner")) {
                try {
                    String spinnerId = uri.getQueryParameter("spinner_id");
                    JSONObject object = new JSONObject();
                    object.put("spinner_id", spinnerId);
                    // ispreview is always 1 here. The loader shown next is dismissed in
                    // OfferEventRunnable's GSD branch after the spinner screen starts.
                    object.put("ispreview", 1);
                    object.put("PlanTitle", uri.getQueryParameter("PlanTitle"));
                    object.put("PlanType", uri.getQueryParameter("PlanType"));
                    activity.gameHelper.showDefaultLoader();
                    CommonData.dataHelper.emit("GSD", object);
                } catch (Exception ex) {
                    Logger.logException("WebViewOfferActivity", "spinner click", ex);
                }
            } else {
                String planId = uri.getQueryParameter("PlanId");
                String storeType = uri.getQueryParameter("StoreType");
                String inAppId = uri.getQueryParameter("InAppId");
                String usdPrice = uri.getQueryParameter("USD_Price");
                String inrPrice = uri.getQueryParameter("INR_Price");
                String planType = uri.getQueryParameter("PlanType");
                // PlanType is lowercased and its spaces become underscores, so "Daily Offer"
                // becomes "daily_offer". Lowercasing uses the default locale.
                planType = planType != null ? planType.toLowerCase().replace(" ", "_") : null;
                String offerId = uri.getQueryParameter("OfferId");
                String linkedOffer = uri.getQueryParameter("LinkedOffer");
                String planTitle = uri.getQueryParameter("PlanTitle");
                String chips = uri.getQueryParameter("chips");
                String coin = uri.getQueryParameter("coin");
                Logger.logError("WebViewOfferActivity", "PlanId = " + planId);
                Logger.logError("WebViewOfferActivity", "StoreType = " + storeType);
                Logger.logError("WebViewOfferActivity", "InAppId = " + inAppId);
                Logger.logError("WebViewOfferActivity", "USD_Price = " + usdPrice);
                Logger.logError("WebViewOfferActivity", "INR_Price = " + inrPrice);
                Logger.logError("WebViewOfferActivity", "PlanType = " + planType);
                Logger.logError("WebViewOfferActivity", "OfferId = " + offerId);
                Logger.logError("WebViewOfferActivity", "LinkedOffer = " + linkedOffer);
                Logger.logError("WebViewOfferActivity", "PlanTitle = " + planTitle);

                // A purchase starts only when both InAppId and id are present. Links with no
                // keyword and no such parameters do nothing, but true is still returned so the
                // page does not navigate.
                if (inAppId != null && uri.getQueryParameter("id") != null) {
                    try {
                        String storeId = "";
                        // The amount is chips unless chips equals "0" in any case, in which case
                        // coin is used. For example, chips=0 and coin=500 gives 500. A non-numeric
                        // value makes Long.parseLong throw, the catch logs it, and no purchase
                        // starts.
                        activity.offerJson = CommonData.buildPurchaseJson(planId, planTitle, storeType, planType,
                                usdPrice, Long.parseLong(!chips.equalsIgnoreCase("0") ? chips : coin), storeId, "offer");

                        // While a dialog is already showing, a message dialog with localized store
                        // texts is shown instead, and startPurchase is not called.
                        if (activity.gameHelper.isDialogShowing) {
                            activity.gameHelper.showDialogWithMessage(
                                    LocalizedStrings.getText(LocalizedStrings.storeData, 18),
                                    LocalizedStrings.getText(LocalizedStrings.storeData, 19), 1,
                                    new CloseClickListener(this));

                        } else {
                            // The purchase receives offerJson as its payload string. The
                            // "initiate" tracking event is sent only if startPurchase returns
                            // without throwing.
                            activity.startPurchase(inAppId, true, activity.offerJson.toString());
                            TrackingHelper.sendTrackPrimary(activity.offerJson, "initiate");
                        }
                    } catch (Exception e) {
                        Logger.logException("WebViewOfferActivity", "WEB Purchase", e);
                    }
                }
            }
        }
        // Returning true for every URL keeps the web view from loading any link itself.
        return true;
    }
}
