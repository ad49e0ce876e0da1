/*
 * Shows an offer page in a WebView and keeps the plan fields used for purchase tracking. onCreate
 * sets up the shared helper, registers a new event listener with it and reads the page link from
 * the intent. It then fills planTitle, planType and payerType from the first offer in the helper's
 * last message, and lets an intent data extra override them. Purchase callbacks from the billing
 * base class drive the loader, the failure dialog and the success report. finish unregisters the
 * listener and clears the static reference to it, and onResume registers the listener again.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import app.api.EventTracker;
import app.dialog.PaymentFailDialog;
import app.purchase.BillingActivity;
import app.purchase.PurchaseListener;
import app.purchase.billing.IabResult;
import app.purchase.billing.Inventory;
import app.purchase.billing.Purchase;

import com.ixvinor.rummygamesunnyleone.R;
import com.ixvinor.rummygamesunnyleone.game_utils.CommonData;
import com.ixvinor.rummygamesunnyleone.game_utils.EventSender;
import com.ixvinor.rummygamesunnyleone.game_utils.Logger;
import com.ixvinor.rummygamesunnyleone.game_utils.TrackingHelper;

import org.json.JSONArray;
import org.json.JSONObject;

public class WebViewOfferActivity extends BillingActivity  implements View.OnTouchListener, PurchaseListener {

    /**
     * Holds at most one failure dialog: a new failure dismisses the one that is showing before
     * replacing it.
     */
    private PaymentFailDialog purchaseDialog;
    /**
     * Created on the first accepted tap and cleared in finish, so pending tasks are dropped when
     * the screen closes.
     */
    private Handler handler;
    /**
     * Bounds of the pressed view in its parent's coordinates, taken on press and checked on
     * release.
     */
    private Rect touchBounds;
    CommonData gameHelper;
    Context context;
    private String link = "";
    String triggerPoint = "";
    String planType = "";
    String planTitle = "";
    String payerType = "";
    JSONObject offerJson;
    WebView webView;
    int[] location = new int[2];
    /**
     * Static, so all instances share one listener; each onCreate replaces it and finish sets it to
     * null.
     */
    public static EventTracker offerListener;

    private void initPurchaseListener() {
        offerListener = new WebViewOfferEventListener(this);
    }

    @Override
    public void finish() {
        // The cleanup runs after super.finish(), and an exception in any step prints its trace and
        // skips the steps after it.
        super.finish();
        try {
            gameHelper.dismissDialogsFor(context);
            gameHelper.removeListener(offerListener);
            offerListener = null;
            TrackingHelper.sendTrackEventWithDescription(true, "track_primary_data", "offer", "gp", planType, planTitle, "close", "", "");
            if (purchaseDialog != null && purchaseDialog.isShowing()) {
                purchaseDialog.dismissSafely();
            }

            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
            }
            handler = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommonData.setFullScreen(this);
        setContentView(R.layout.activity_webview);
        initGameHelper();
        setupViews();
        initPurchaseListener();
        // The listener must already exist at this call, which is why initPurchaseListener runs
        // first.
        gameHelper.addListener(offerListener, context);

        Intent it = getIntent();
        if (it.hasExtra("link")) {
            link = it.getStringExtra("link");
        }

        Logger.logError("WebViewOfferActivity", "URL == = " + link);

        // With no link, onCreate stops here: no offer fields are read and the WebView is never set
        // up.
        if (link.equalsIgnoreCase("")) {
            return;
        }

        try {
            JSONObject parent = new JSONObject(gameHelper.lastMessage);
            JSONArray offerArray = parent.getJSONObject("data").getJSONArray("offer");

            JSONObject data;
            // An empty offer array gives an empty object, so every has() check below fails and the
            // fields keep their earlier values.
            if (offerArray.length() > 0) {
                data = offerArray.getJSONObject(0);
            } else {
                data = new JSONObject();
            }

            triggerPoint = "";
            if (data.has("PlanTitle")) {
                planTitle = "trigger_" + data.getString("PlanTitle");
            }

            if (data.has("Payer")) {
                // Payer 1 maps to payer, and any other number maps to nonpayer.
                payerType = data.getInt("Payer") == 1 ? "payer" : "nonpayer";
            }

            if (data.has("PlanType")) {
                // For example, Mega Pack becomes mega_pack.
                planType = data.getString("PlanType").toLowerCase().replace(" ", "_");
            }
        }catch (Exception e){
            Logger.logException("WebViewOfferActivity", "onCreate", e);
        }

        // Values from the data extra replace those from the last message; a missing key stops the
        // copy in the catch, and the fields assigned before it keep their new values.
        if (it.hasExtra("data")) {
            try {
                JSONObject parent = new JSONObject(it.getStringExtra("data"));
                JSONObject data = parent.getJSONObject("data");
                planTitle = "trigger_" + data.getString("PlanTitle");
                planType = data.getString("PlanType").toLowerCase().replace(" ", "_");

                payerType = data.getInt("Payer") == 1 ? "payer" : "nonpayer";
                triggerPoint = data.getString("triggerPoint");
            }catch (Exception e){
                Logger.logException("WebViewOfferActivity", "onCreate", e);
            }
        }

        // When the intent carries both an event name and data, the event is passed straight to the
        // listener.
        if (it.hasExtra("en") && it.hasExtra("data")) {
            String eventName = it.getStringExtra("en");
            String data = it.getStringExtra("data");
            offerListener.onEvent(eventName, data);
        }

        webView = (WebView) findViewById(R.id.webview);
        // Uses a hardware layer on API 19 and above and a software layer below that.
        if (Build.VERSION.SDK_INT >= 19) {
            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        } else {
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        webView.setBackgroundColor(Color.TRANSPARENT);
        webView.setWebChromeClient(new WebChromeClient());
        webView.setScrollbarFadingEnabled(false);
        webView.getSettings().setAppCacheEnabled(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

        webView.loadUrl(link);
        // The page starts fully transparent, and the load is already under way when the alpha is
        // set.
        webView.setAlpha(0);

        webView.setWebViewClient(new OfferWebViewClient(this));
    }

    @Override
    public PurchaseListener getPurchaseListener() {
        return this;
    }

    @Override
    public String getBase64Key() {
        return getResources().getString(R.string.base64);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registers the listener again on each resume; resetting lastTime means taps in the next
        // 800 ms are ignored.
        gameHelper.addListener(offerListener, context);
        CommonData.lastTime = SystemClock.elapsedRealtime();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Debounce: a touch within 800 ms of the last accepted release or resume is not consumed.
        if (SystemClock.elapsedRealtime() - CommonData.lastTime <= 800) {
            return false;
        }
        // Action 0 is a press and action 1 is a release; any other action just returns true.
        if (event.getAction() == 0) {
            gameHelper.animateButtonPress(v);
            touchBounds = new Rect(v.getLeft(), v.getTop(), v.getRight(), v.getBottom());
        } else if (event.getAction() == 1) {
            gameHelper.animateTouchUp(v);
            CommonData.lastTime = SystemClock.elapsedRealtime();
            CommonData.managerHelper.playBtnClick();
            // The release point is turned into parent coordinates: with the view at left 100 and
            // top 50 and a release at x 30, y 10, the point is 130, 60, and it must lie inside the
            // press bounds. A release outside them still plays the click sound but posts nothing.
            if (touchBounds == null || !touchBounds.contains(v.getLeft() + (int) event.getX(), v.getTop() + (int) event.getY())) {
                return true;
            }
            try {
                if (handler == null) {
                    handler = new Handler();
                }
                // Clearing queued tasks first means a burst of taps leaves only one
                // OfferWebViewTask pending.
                handler.removeCallbacksAndMessages(null);
                handler.post(new OfferWebViewTask(this));
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        return true;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        CommonData.init(this);
    }

    private void setupTracking() {
    }

    private void setupViews() {
        setupTracking();
        setupPurchase();
    }

    private void setupPurchase() {
    }

    private void initGameHelper() {
        context = this;
        gameHelper = CommonData.getInstance(context);
    }

    @Override
    public void onOperationStarted() {
        gameHelper.showDefaultLoader();
    }

    @Override
    public void onOperationFinished() {
        gameHelper.dismissLoader();
    }

    @Override
    public void onSetupStarting() {
    }

    @Override
    public void onResultError(IabResult result) {
    }

    @Override
    public void onErrorWithRetry(IabResult result, boolean retry) {
    }

    @Override
    public void onInventoryResult(IabResult result, Inventory inventory, boolean retry) {
    }

    @Override
    public void onPurchaseFinished(IabResult result, Purchase info) {
        Logger.logError("WebViewOfferActivity", "onPurchaseFinished = " + info);
    }

    @Override
    public void onPurchaseFailed(IabResult result, Purchase info) {
        Logger.logError("WebViewOfferActivity", "onPurchaseFailed = " + info);
        TrackingHelper.sendTrackPrimary(offerJson, "cancel");
        if (purchaseDialog != null && purchaseDialog.isShowing()) {
            purchaseDialog.dismissSafely();
        }

        purchaseDialog = new PaymentFailDialog(this, null);
        // The failure dialog is always created, but it is shown only when showPaymentFailPopup is
        // true.
        if (gameHelper.showPaymentFailPopup) {
            purchaseDialog.show();
        }
    }

    @Override
    public void onCancelRequested () {
    }

    @Override
    public void onConsumeResult(Purchase item, IabResult result) {
        Logger.logError("WebViewOfferActivity", "onConsumeFinished = " + item);
    }

    @Override
    public void onExpectPurchaseResponse(Purchase item) {
        // Reports the purchase through EventSender before sending the successful tracking event.
        EventSender.sendSuccessInApp(gameHelper, item);
        TrackingHelper.sendTrackPrimary(offerJson, "successful");
    }

    @Override
    public void onConsumeFailed(Purchase item, IabResult result) {
        Logger.logError("WebViewOfferActivity", "onConsumeFailed = " + item);
    }
}
