/*
 * Drives the in-app store on Robolectric: each test gets an AppHost, either its own (made first
 * when the server needs setting up) or one made lazily by lobby(), reaches the Store screen
 * through openStore(), then acts on views and waits with host.until for screen text, dialogs or
 * messages the host recorded as sent. Purchase tests call giveKey first, so the screen's
 * PurchaseHelper checks signatures against the class's RSA pair KEYS, which the paid test also
 * hands to the server. PaidBilling records the developer payload the app asked with and the token
 * it consumed, letting a test sign a matching purchase and check consumption. The shared host
 * field is stopped after every test.
 */
package com.ixvinor.rummygamesunnyleone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import app.dialog.GiftOutOfChipDialog;
import app.dialog.OutOfChipsDialog;
import app.dialog.PaymentFailDialog;
import app.purchase.BillingActivity;
import app.purchase.PurchaseHelper;

import com.android.vending.billing.InAppBillingStandIn;
import com.ixvinor.rummygamesunnyleone.code.Dashboard;
import com.ixvinor.rummygamesunnyleone.code.Playing;
import com.ixvinor.rummygamesunnyleone.code.SpinnerActivity;
import com.ixvinor.rummygamesunnyleone.code.Store;
import com.ixvinor.rummygamesunnyleone.code.WebViewOfferActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.util.Base64;

import gameserver.User;

/**
 * The store and the offers from the lobby against the game-server and billing stand-ins. The app
 * keeps its session in statics: each test has a sandbox of its own.
 */
@RunWith(RobolectricTestRunner.class)
public class StoreTest {
    /**
     * Shared by each test and its helpers; lobby() makes it only when the test has not, so a test
     * that must configure the server first constructs it itself.
     */
    private AppHost host;

    @After
    public void stop() {
        // Null when a test failed before any host was made, and then there is nothing to stop.
        if (host != null) {
            host.stop();
        }
    }

    @Test
    @Config(instrumentedPackages = "store.1")
    public void storeListsChipsAndCoinsPlans() throws Exception {
        host = new AppHost();
        // Only chips_3 gets a price from billing; the check expects that row to show the billing
        // price while another row keeps its 4.99, so both price sources appear on the chips tab.
        host.billing.addProduct("chips_3", "Rs 799.00");
        Store store = openStore();
        host.until(() -> AppHost.describe(store).contains("[1.5 L] [Rs 799.00]") && AppHost.describe(store).contains("[60 K] [4.99]"), 5000);
        // The second tab's check waits both for a 60 entry at 4.99 and for the 1.5 L chips row to
        // be gone, proving the list was replaced rather than added to.
        store.findViewById(R.id.btnStoreTab2).performClick();
        host.until(() -> AppHost.describe(store).contains("[60] [4.99]") && !AppHost.describe(store).contains("1.5 L"), 5000);
    }

    @Test
    @Config(instrumentedPackages = "store.2")
    public void unpaidPurchaseEndsInPaymentFailed() throws Exception {
        // openStore makes the host here, since nothing is set on the server first.
        Store store = openStore();
        giveKey(store);
        // With the host's default billing no paid result comes back, so the test expects
        // PaymentFailDialog, and no HP message may reach the server.
        buy(store, 0);
        host.until(() -> ShadowDialog.getLatestDialog() instanceof PaymentFailDialog && ShadowDialog.getLatestDialog().isShowing(), 5000);
        assertNull(host.sent("HP"));
    }

    @Test
    @Config(instrumentedPackages = "store.3")
    public void paidPurchaseIsVerifiedByTheServerAndCreditedOnItsAnswer() throws Exception {
        PaidBilling billing = new PaidBilling();
        host = new AppHost(billing);
        // The server checks with the same public key giveKey gives the app, so one signature has
        // to pass both checks.
        host.server.setPurchaseKey(KEYS.getPublic());
        // A 600-second timer keeps the offer alive through the test; its per of 40 shows as 40%
        // Claimed.
        host.server.addOffer(offer("chips1", "Limited Stock", 600));
        Store store = openStore();
        giveKey(store);
        assertTrue(AppHost.describe(store).contains("40% Claimed"));
        // buy reaches PaidBilling.getBuyIntent, which stores the developer payload; the purchase
        // below echoes that payload back.
        buy(store, 0);
        String purchase = new JSONObject().put("orderId", "GPA.1").put("productId", "chips_1").put("purchaseState", 0)
                .put("developerPayload", billing.payload).put("purchaseToken", "token1").toString();
        // Signs the exact JSON string as UTF-8 bytes; the app receives the Base64 of this
        // signature, so the string must not change after signing or verification fails.
        Signature signer = Signature.getInstance("SHA1withRSA");
        signer.initSign(KEYS.getPrivate());
        signer.update(purchase.getBytes(StandardCharsets.UTF_8));
        // the store app's answer: paid
        shadowOf(store).callOnActivityResult(shadowOf(store).getLastIntentSenderRequest().requestCode, Activity.RESULT_OK, new Intent()
                .putExtra("INAPP_PURCHASE_DATA", purchase).putExtra("INAPP_DATA_SIGNATURE", Base64.getEncoder().encodeToString(signer.sign())));
        // Right after the result nothing is consumed yet; the test expects consumption only later,
        // together with the 20 K credit.
        assertNull(billing.consumed);
        host.until(() -> AppHost.describe(store).contains("[20 K]") && "token1".equals(billing.consumed), 10000);
        // The server receives the purchase string unchanged as data.PurData of HP.
        assertEquals(purchase, host.sent("HP").getJSONObject("data").getString("PurData"));
        // The offer's claimed share then rises from 40% to 50%.
        host.until(() -> AppHost.describe(store).contains("50% Claimed"), 5000);
    }

    @Test
    @Config(instrumentedPackages = "store.4")
    public void timedOfferCountsDownAndEnds() throws Exception {
        host = new AppHost();
        // With a 20-second timer the countdown reads 00H : 00m : and seconds, and the offer panel
        // is expected to go within the 20 s wait.
        host.server.addOffer(offer("o1", "Limited Edition Stock", 20));
        Store store = openStore();
        host.until(() -> AppHost.describe(store).contains("40% Claimed") && AppHost.describe(store).contains("00H : 00m : "), 5000);
        host.until(() -> store.findViewById(R.id.clStorePart1).getVisibility() == View.GONE, 20000);
    }

    @Test
    @Config(instrumentedPackages = "store.5")
    public void offerPageBuysOpensTheSpinnerAndPlays() throws Exception {
        host = new AppHost();
        // This link is what a tap on the offer panel opens; the test compares it with the web
        // view's last loaded URL.
        host.server.addOffer(offer("o1", "Limited Stock", 600).put("link", "http://127.0.0.1:9/offer"));
        openStore().findViewById(R.id.clStorePart1).performClick();
        host.until(() -> host.top() instanceof WebViewOfferActivity, 5000);
        WebView page = host.top().findViewById(R.id.webview);
        assertEquals("http://127.0.0.1:9/offer", shadowOf(page).getLastLoadedUrl());
        // a plain link of the page (its terms): nothing to buy, the offer stays
        Activity offer = host.top();
        // Calling the client's shouldOverrideUrlLoading directly stands for a tap on that link in
        // the page.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "http://127.0.0.1:9/terms");
        host.run(500);
        // Same activity on top and not finishing: a plain http link does not close the offer page.
        assertTrue(host.top() == offer && !offer.isFinishing());
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "rummy://buy?id=1&InAppId=chips_1&PlanId=o1&StoreType=chips_store"
                + "&USD_Price=0.99&PlanType=Limited%20Stock&PlanTitle=Gold&chips=10000&coin=0");
        host.until(() -> ShadowDialog.getLatestDialog() instanceof PaymentFailDialog && ShadowDialog.getLatestDialog().isShowing(), 5000);
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "rummy://spinner?spinner_id=s1&PlanTitle=Gold&PlanType=Limited%20Stock");
        host.until(() -> host.top() instanceof SpinnerActivity && AppHost.describe(host.top()).contains("Spin and win"), 5000);
        // The bv of the play link reaches the server as the bv of PFGP.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "rummy://play?bv=10&gt=Classic");
        host.until(() -> host.top() instanceof Playing, 10000);
        assertEquals("10", host.sent("PFGP").getJSONObject("data").getString("bv"));
    }

    @Test
    @Config(instrumentedPackages = "store.6")
    public void offerSpinnerSpinsAndReports() throws Exception {
        host = new AppHost();
        // A non-empty Spinner id goes with the offer; the test then taps ivOfferSpinner in the
        // store.
        host.server.addOffer(offer("o1", "Limited Stock", 600).put("Spinner", "s1"));
        openStore().findViewById(R.id.ivOfferSpinner).performClick();
        host.until(() -> host.top() instanceof SpinnerActivity && AppHost.describe(host.top()).contains("Spin and win"), 5000);
        host.top().findViewById(R.id.ivSpinButton).performClick();
        // GSR is sent once the spin ends; coming from the offer, it carries ispreview 1.
        host.until(() -> host.sent("GSR") != null, 10000);
        assertEquals(1, host.sent("GSR").getJSONObject("data").getInt("ispreview"));
    }

    @Test
    @Config(instrumentedPackages = "store.7")
    public void outOfChipsLeadsToTheStore() throws Exception {
        Dashboard lobby = lobby();
        // Zeroes the chips of the user the server keeps before Play Now, so the out-of-chips
        // dialog is expected instead of a table.
        me().chips = 0;
        lobby.findViewById(R.id.btnPlayNow).performClick();
        host.until(() -> ShadowDialog.getLatestDialog() instanceof OutOfChipsDialog && ShadowDialog.getLatestDialog().isShowing(), 10000);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnGoToStore).performClick();
        host.until(() -> host.top() instanceof Store, 5000);
    }

    @Test
    @Config(instrumentedPackages = "store.8")
    public void giftOutOfChipsLeadsToTheStore() throws Exception {
        lobby().findViewById(R.id.btnPlayNow).performClick();
        host.until(() -> host.top() instanceof Playing, 10000);
        // Chips are cut only after joining, so the join succeeds and it is the gift that runs
        // short.
        me().chips = 0;
        // the gift icon on my seat opens the gift panel; the first gift costs chips
        Playing.eventTracker.onEvent("openGift", new JSONObject().put("userId", me().id).toString());
        host.run(500);
        ((RecyclerView) host.top().findViewById(R.id.rvPlayingGift)).getChildAt(0).findViewById(R.id.clGIHolder).performClick();
        host.until(() -> ShadowDialog.getLatestDialog() instanceof GiftOutOfChipDialog && ShadowDialog.getLatestDialog().isShowing(), 10000);
        host.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btnBuyChips));
        host.until(() -> host.top() instanceof Store, 5000);
    }

    @Test
    @Config(instrumentedPackages = "store.9")
    public void lobbyOfferPageLeavesTheGameButtons() throws Exception {
        host = new AppHost();
        // The server gives the lobby this offer link; the lobby is expected to load it into a
        // WebView, the only child of frmTbl.
        host.server.setOfferLink("http://127.0.0.1:9/lobby-offer");
        Dashboard lobby = lobby();
        ViewGroup frame = lobby.findViewById(R.id.frmTbl);
        host.until(() -> frame.getChildCount() == 1 && frame.getChildAt(0) instanceof WebView, 10000);
        assertEquals("http://127.0.0.1:9/lobby-offer", shadowOf((WebView) frame.getChildAt(0)).getLastLoadedUrl());
        // the page has loaded, as the lobby's web view reports it: the offer screen shows it, and closes
        Dashboard.eventTracker.onEvent("webViewLoaded", new JSONObject().put("link", "http://127.0.0.1:9/lobby-offer").toString());
        host.until(() -> host.top() instanceof WebViewOfferActivity, 5000);
        WebView page = host.top().findViewById(R.id.webview);
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "rummy://close");
        host.until(() -> host.top().isFinishing(), 5000);
        // Lets the closing settle before Play Now, which must still reach a table: the offer
        // leaves the game buttons working.
        host.run(1000);
        lobby.findViewById(R.id.btnPlayNow).performClick();
        host.until(() -> host.top() instanceof Playing, 10000);
    }

    // ── helpers ─────────────────────────────────────────────────────────

    /** The test's billing key pair: the app's IabHelper and the server get the public key. */
    private static final KeyPair KEYS;

    static {
        try {
            // Made once when the class loads; every test in the class shares this pair.
            KEYS = KeyPairGenerator.getInstance("RSA").generateKeyPair();
        } catch (Exception e) {
            // A static initializer cannot throw checked exceptions, so the failure is wrapped and
            // the class fails to load.
            throw new ExceptionInInitializerError(e);
        }
    }

    /** The store app when the player pays: it shows its buy screen; the test gives the result. */
    static class PaidBilling extends InAppBillingStandIn {
        /**
         * volatile makes the writes from the billing calls visible to the test's polling lambdas,
         * whatever thread makes them.
         */
        volatile String payload;
        volatile String consumed;

        @Override
        public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) {
            payload = developerPayload;
            Bundle result = new Bundle();
            // RESPONSE_CODE 0 with a BUY_INTENT is the billing API's success answer; the
            // PendingIntent only has to exist, since the test answers the request itself through
            // callOnActivityResult.
            result.putInt("RESPONSE_CODE", 0);
            result.putParcelable("BUY_INTENT", PendingIntent.getActivity(RuntimeEnvironment.getApplication(), 0, new Intent(), PendingIntent.FLAG_IMMUTABLE));
            return result;
        }

        @Override
        public int consumePurchase(int apiVersion, String packageName, String purchaseToken) {
            consumed = purchaseToken;
            // Returning 0 reports success, so the app takes the token as consumed.
            return 0;
        }
    }

    /** The app's billing key is empty; the test gives the screen's billing a key of its own. */
    private void giveKey(BillingActivity screen) throws Exception {
        // Reflection on the private purchaseHelper field; renaming that field breaks every test
        // that buys.
        Field helper = BillingActivity.class.getDeclaredField("purchaseHelper");
        helper.setAccessible(true);
        // The key is the encoded public key in Base64; the screen's own listener is passed so
        // results still reach the screen.
        helper.set(screen, new PurchaseHelper(screen, Base64.getEncoder().encodeToString(KEYS.getPublic().getEncoded()), screen.getPurchaseListener()));
        // Gives the new helper a second of clock to set up before any buy.
        host.run(1000);
    }

    /** Taps the buy button of the store's item at position. */
    private void buy(Store store, int position) throws InterruptedException {
        RecyclerView list = store.findViewById(R.id.storeList);
        // position indexes laid-out children, so only rows on screen can be reached; 0 is the
        // first visible one.
        list.getChildAt(position).findViewById(R.id.btnSIBuy).performClick();
        host.run(500);
    }

    /** A store offer for the chips plans (CS offer[]); timer in seconds. */
    private static JSONObject offer(String id, String planType, long timer) throws Exception {
        // InAppId chips_1 matches the productId the paid test signs, and StoreDisplayPoints names
        // chips_store, the same StoreType the plan carries.
        return new JSONObject().put("_id", id).put("InAppId", "chips_1").put("Price", "0.99").put("vprice", "$ 0.99")
                .put("Chips", 10000).put("Coins", 0).put("PlanType", planType).put("PlanTitle", "Gold").put("StoreType", "chips_store")
                .put("per", 40).put("Timer", timer).put("StoreDisplayPoints", new JSONArray().put("chips_store"))
                .put("StoreImage", "offer.png").put("Spinner", "").put("SpinnerImage", "spin.png");
    }

    /** The logged-in player, as the server keeps him. */
    private User me() {
        // The first user the server holds; these tests log in one player.
        return host.server.users().get(0);
    }

    /** Logs in to the lobby (host made first when the test needs its own). */
    private Dashboard lobby() throws Exception {
        // Keeps a host the test made to configure the server, otherwise makes a default one.
        host = host != null ? host : new AppHost();
        return host.lobby();
    }

    /** From the lobby, the buy-chips button. */
    private Store openStore() throws Exception {
        Dashboard lobby = lobby();
        // Waits for Store on top, then 500 ms more for its lists to fill before the cast.
        host.tap(lobby.findViewById(R.id.btnBuyChips));
        host.until(() -> host.top() instanceof Store, 10000);
        host.run(500);
        return (Store) host.top();
    }
}
