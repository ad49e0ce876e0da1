/*
 * Shows the out-of-chips popup. onCreate sizes each view from design dimensions, and bindOffer
 * fills the popup from an offer JSON, fetching the live store price when the offer carries an
 * in-app pack. That fetch runs SkuLookupTask, which binds the billing service in the background;
 * BillingServiceConnection then calls queueSkuQuery, which posts SkuDetailsRunnable to a worker
 * HandlerThread, and PriceUpdateRunnable writes the price back on the UI thread. The listener
 * classes post taps through the shared handler field, and dismiss unbinds the service and drops
 * the worker handler.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.Html;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.android.vending.billing.IInAppBillingService;
import com.ixvinor.rummygamesunnyleone.R;
import com.ixvinor.rummygamesunnyleone.game_utils.CommonData;
import com.ixvinor.rummygamesunnyleone.game_utils.LocalizedStrings;
import com.ixvinor.rummygamesunnyleone.game_utils.Logger;
import com.ixvinor.rummygamesunnyleone.game_utils.NumberFormatUtils;

import org.json.JSONObject;

/**
 * Out-of-chips modal: shows an offer / purchase panel backed by in-app billing when available.
 */
public class OutOfChipsDialog extends Dialog {
    private TextView tvNoChips;
    private TextView tvTitle;
    private TextView tvMin1;
    private TextView tvMin2;
    private TextView tvYouHave1;
    private TextView tvYouHave2;
    private TextView tvFreeChips;
    /**
     * This field is package-private so ViewActionRunnable can recognise a close tap by identity;
     * the same holds for ivCloseBackTransparent.
     */
    Button btnClose;
    ImageView ivCloseBackTransparent;
    private Button btnGoToStore;
    /**
     * showSafely, SkuLookupTask, BillingServiceConnection and SkuDetailsRunnable cast this to
     * Activity, so it must be an Activity for those paths to work.
     */
    Context context;
    /**
     * onBackPressed skips it when null.
     */
    DialogCallback callback;
    private CommonData utils;
    /**
     * These hold the output of the most recent computeLayoutSize call. Each call overwrites both,
     * so read them before the next call.
     */
    private int scaledWidth, scaledHeight;
    /**
     * DismissClickListener, StoreClickListener and PurchaseClickListener share this handler and
     * create it lazily on the click thread. Each clears all queued posts before posting, so only
     * the latest tap among them runs.
     */
    Handler handler;

    private ConstraintLayout btnBuyPack;
    private ImageView ivAmountBack;

    private ImageView ivBuyIcon;
    private TextView tvBuyChips;
    TextView tvBuyPrice;

    /**
     * Handles clicks on the two close hotspots; both share the same handler.
     */
    private View.OnClickListener clickListener = new DismissClickListener(this);

    /**
     * It starts empty, so BillingServiceConnection's data-key check fails until bindOffer replaces
     * it. PurchaseRunnable sends its string form.
     */
    JSONObject offerData = new JSONObject();
    /**
     * Each SkuLookupTask run sets this, and dismiss unbinds whichever connection was stored last.
     */
    private ServiceConnection billingConnection;
    /**
     * Set on connect and cleared on disconnect; dismiss unbinds only while it is non-null.
     */
    IInAppBillingService billingService;

    /**
     * Bound to workerThread's looper. It is null before the first show and after dismiss, and in
     * that case queueSkuQuery starts a new thread.
     */
    private Handler workerHandler;

    /**
     * Holds the last raw response bundle written by SkuDetailsRunnable.
     */
    Bundle skuDetails = new Bundle();
    private HandlerThread workerThread = null;
    private int[] layoutSize = new int[2];

    /**
     * Creates the dialog.
     * @param context launching activity context
     * @param callback close-flow callback invoked on dismiss intent
     */
    public OutOfChipsDialog(Context context, DialogCallback callback) {
        super(context, R.style.Base_Theme_Transparent);
        this.callback = callback;
        this.context = context;
        utils = CommonData.getInstance(context);
    }

    /**
     * Callback contract for modal lifecycle (“shown” / “close meant”).
     */
    public interface DialogCallback {
        void onShow();
        void onDismiss();
    }

    /**
     * Unbinds the billing service when a proxy is held and drops the worker handler.
     */
    @Override
    public void dismiss() {
        // The window closes first. Billing and worker cleanup follow, and failures are printed
        // rather than thrown.
        super.dismiss();
        try {
            if (billingService != null && context != null) {
                context.unbindService(billingConnection);
            }
            if (workerHandler != null) {
                // Drops any queued SKU query before the handler reference is cleared.
                workerHandler.removeCallbacksAndMessages(null);
                workerHandler = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // Because onCreate calls setCancelable(false), the base call does not cancel the dialog,
        // so closing is left to callback.onDismiss.
        super.onBackPressed();
        if (callback != null) {
            callback.onDismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // This must come before setContentView; requesting a window feature after the content is
        // set throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        if (window != null) {
            CommonData.applyImmersiveMode(window);
        }
        setContentView(R.layout.dialog_out_of_chips_gotostore);
        // Back presses and outside touches no longer cancel the dialog; every close goes through
        // the callback.
        setCancelable(false);

        // Each computeLayoutSize call applies only to the params edited right after it: 1000x682
        // for the popup art, 100x92 for the coin stack, then 430x609 for the side image.
        computeLayoutSize(1000, 682);
        // The params are edited in place without a setLayoutParams call. onCreate runs before the
        // first layout pass, which reads them.
        ViewGroup.MarginLayoutParams param = (ViewGroup.MarginLayoutParams) ((ConstraintLayout.LayoutParams) findViewById(R.id.ivPopupBg).getLayoutParams());
        param.width = scaledWidth;
        param.height = scaledHeight;

        computeLayoutSize(100, 92);
        param = (ViewGroup.MarginLayoutParams) ((ConstraintLayout.LayoutParams) findViewById(R.id.ivCoinStack).getLayoutParams());
        param.width = scaledWidth;
        param.height = scaledHeight;

        tvTitle = findViewById(R.id.tvOutOfChipsTitle);
        utils.applyTextStyle(tvTitle, 35);

        computeLayoutSize(430, 609);
        param = (ViewGroup.MarginLayoutParams) ((ConstraintLayout.LayoutParams) findViewById(R.id.ivSunny).getLayoutParams());
        param.width = scaledWidth;
        param.height = scaledHeight;

        tvNoChips = findViewById(R.id.tvNoChips);
        tvMin1 = findViewById(R.id.tvMin1);
        tvMin2 = findViewById(R.id.tvMin2);
        tvYouHave1 = findViewById(R.id.tvYouHave1);
        tvYouHave2 = findViewById(R.id.tvYouHave2);
        ivAmountBack = findViewById(R.id.ivAmoutBackTrans);
        btnBuyPack = findViewById(R.id.btnBuyPack);
        ivBuyIcon = findViewById(R.id.ivBuyIcn);
        tvBuyChips = findViewById(R.id.tvBuyChips);
        tvBuyPrice = findViewById(R.id.tvBuyPrice);

        utils.applyTextStyle(tvNoChips, 23);
        utils.applyTextStyle(tvMin1, 21);
        utils.applyTextStyle(tvMin2, 21);
        utils.applyTextStyle(tvYouHave1, 21);
        utils.applyTextStyle(tvYouHave2, 21);

        computeLayoutSize(50, 52);
        // Both amount labels get a chip icon scaled from 50x52. setCompoundDrawables draws each
        // drawable at the bounds it already carries.
        tvMin2.setCompoundDrawables(CommonData.loadScaledDrawable(context, R.drawable.chips_icon, scaledWidth, scaledHeight), null, null, null);
        tvYouHave2.setCompoundDrawables(CommonData.loadScaledDrawable(context, R.drawable.chips_icon, scaledWidth, scaledHeight), null, null, null);

        tvMin1.setText(LocalizedStrings.getText(LocalizedStrings.storeData, 22) + " ");
        tvYouHave1.setText(LocalizedStrings.getText(LocalizedStrings.storeData, 23) + " ");

        // 300x70 sizes both amount views; the second one also gets a width-scaled top margin.
        computeLayoutSize(300, 70);
        ViewGroup.MarginLayoutParams layoutParams = (ConstraintLayout.LayoutParams) tvMin2.getLayoutParams();
        layoutParams.width = scaledWidth;
        layoutParams.height = scaledHeight;

        layoutParams = (ConstraintLayout.LayoutParams) tvYouHave2.getLayoutParams();
        layoutParams.width = scaledWidth;
        layoutParams.height = scaledHeight;
        layoutParams.topMargin = utils.scaleByWidth(20);

        layoutParams = (ConstraintLayout.LayoutParams) tvNoChips.getLayoutParams();
        layoutParams.width = utils.scaleByWidth(600);

        tvFreeChips = findViewById(R.id.tvGetFreeChipsText);
        utils.applyTextStyle(tvFreeChips, 18);
        Drawable d = context.getResources().getDrawable(R.drawable.chips_icon);
        // setCompoundDrawables uses the drawable's own bounds, so they are set to a 30-unit square
        // first. With the default empty bounds the icon would not appear.
        d.setBounds(0, 0, utils.scaleByWidth(30), utils.scaleByWidth(30));
        tvFreeChips.setCompoundDrawables(d, null, null, null);
        tvFreeChips.setCompoundDrawablePadding(utils.scaleByWidth(5));

        btnClose = findViewById(R.id.btnClose);
        computeLayoutSize(59, 55);
        layoutParams = (ConstraintLayout.LayoutParams) btnClose.getLayoutParams();
        layoutParams.width = scaledWidth;
        layoutParams.height = scaledHeight;

        ivCloseBackTransparent = findViewById(R.id.ivCloseBackTransparent);
        layoutParams = (ConstraintLayout.LayoutParams) ivCloseBackTransparent.getLayoutParams();
        // The invisible hotspot is the close button's size plus 30 scaled units in each direction.
        // After computeLayoutSize(59, 55) it is the scaled 59 plus scaleByWidth(30) wide and the
        // scaled 55 plus scaleByHeight(30) tall.
        layoutParams.width = scaledWidth + utils.scaleByWidth(30);
        layoutParams.height = scaledHeight + utils.scaleByHeight(30);

        // Both close views share one listener, so either one posts the same close action.
        btnClose.setOnClickListener(clickListener);
        ivCloseBackTransparent.setOnClickListener(clickListener);

        ivAmountBack = findViewById(R.id.ivAmoutBackTrans);
        btnBuyPack = findViewById(R.id.btnBuyPack);
        ivBuyIcon = findViewById(R.id.ivBuyIcn);
        tvBuyChips = findViewById(R.id.tvBuyChips);
        tvBuyPrice = findViewById(R.id.tvBuyPrice);
        btnGoToStore = findViewById(R.id.btnGoToStore);

        layoutParams = (ConstraintLayout.LayoutParams) ivAmountBack.getLayoutParams();
        layoutParams.height = utils.scaleByWidth(350);

        // 280x100: the width goes to both the buy-pack button and the store button, and the height
        // only to the store button.
        computeLayoutSize(280, 100);
        layoutParams = (ConstraintLayout.LayoutParams) btnBuyPack.getLayoutParams();
        layoutParams.width = scaledWidth;

        layoutParams = (ConstraintLayout.LayoutParams) btnGoToStore.getLayoutParams();
        layoutParams.width = scaledWidth;
        layoutParams.height = scaledHeight;
        layoutParams.bottomMargin = utils.scaleByWidth(30);
        btnGoToStore.setPadding(0, 0, 0, utils.scaleByHeight(10));

        computeLayoutSize(40, 40);
        layoutParams = (ConstraintLayout.LayoutParams) ivBuyIcon.getLayoutParams();
        layoutParams.width = scaledWidth;
        layoutParams.height = scaledHeight;

        layoutParams = (ConstraintLayout.LayoutParams) tvBuyPrice.getLayoutParams();
        layoutParams.height = utils.scaleByWidth(40);
        layoutParams.setMargins(utils.scaleByWidth(10), 0, utils.scaleByWidth(10), utils.scaleByWidth(15));

        setUnderlinedText(tvFreeChips.getText().toString());

        LocalizedStrings.setTextViewText(tvTitle, LocalizedStrings.storeData, 8);
        LocalizedStrings.setTextViewText(tvFreeChips, LocalizedStrings.storeData, 10);
        // The localized string carries <br> markup, which becomes line breaks in this plain-text
        // view. bindOffer later replaces this text with the offer message.
        tvNoChips.setText(LocalizedStrings.getText(LocalizedStrings.storeData, 12).replace("<br>", "\n"));
        LocalizedStrings.setButtonText(btnGoToStore, LocalizedStrings.storeData, 13);

        utils.applyTextStyle(tvBuyChips, 18);
        utils.applyTextStyle(tvBuyPrice, 18);
        utils.applyButtonStyle(btnGoToStore, 26);

        btnGoToStore.setOnClickListener(new StoreClickListener(this));
        btnBuyPack.setOnClickListener(new PurchaseClickListener(this));
    }

    @Override
    public void show() {
        // Each show plays the popup sound and then starts a new worker HandlerThread.
        super.show();
        CommonData.managerHelper.playPopOpen();
        startWorkerThread();
    }

    /**
     * Runnables posted to workerHandler run on this background thread, which keeps the remote
     * billing call off the UI thread.
     */
    private void startWorkerThread() {
        workerThread = new HandlerThread("HandlerThread");
        workerThread.start();
        workerHandler = new Handler(workerThread.getLooper());
    }

    /**
     * Shows only while the host Activity is not finishing; the window is non-focusable while shown
     * so the current system UI visibility is kept.
     */
    public void showSafely() {
        // The Activity cast throws for any other context. The guard skips a finishing activity and
        // a dialog that is already showing.
        if (!((Activity) context).isFinishing() && !isShowing()) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            show();
            getWindow().getDecorView().setSystemUiVisibility(getWindow().getDecorView().getSystemUiVisibility());
            // The flag is cleared once the dialog is shown, so it can take key input such as back
            // presses again.
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        }
    }

    private void setUnderlinedText(String str) {
        SpannableString content = new SpannableString(str);
        // The span runs from 0 to the text length, so the whole text is underlined.
        content.setSpan(new UnderlineSpan(), 0, str.length(), 0);
        tvFreeChips.setText(content);
    }

    /**
     * Dismisses only while visible.
     */
    public void dismissSafely() {
        try {
            // Repeat calls do nothing while the dialog is hidden.
            if (isShowing()) {
                dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Populates modal content from offer JSON.
     * @param data offer bundle with msg + data payloads
     */
    public void bindOffer(JSONObject data) {
        try {
            // The offer is stored before parsing, so a payload that fails below is still available
            // to the purchase event and the billing connection.
            offerData = data;
            // A missing msg key throws and skips everything below, leaving the views as onCreate
            // set them.
            String msg = data.getString("msg");
            tvNoChips.setText(Html.fromHtml(msg));
            // From here on, data is the inner data object, and every offer field below is read
            // from it.
            data = data.getJSONObject("data");

            // A missing type counts as chips. The match ignores case, so Chips or CHIPS also
            // select the chip layout; any other value selects the coin layout.
            String type = data.has("type") ? data.getString("type") : "chips";

            if (type.equalsIgnoreCase("chips")) {
                LocalizedStrings.setTextViewText(tvTitle, LocalizedStrings.storeData, 8);
                LocalizedStrings.setTextViewText(tvFreeChips, LocalizedStrings.storeData, 10);
                computeLayoutSize(30, 30);
                tvFreeChips.setCompoundDrawables(CommonData.loadScaledDrawable(context, R.drawable.chips_icon, scaledWidth, scaledHeight), null, null, null);
                // Chip offers require reqChips. Without it, the exception stops binding before the
                // buy pack is set up.
                tvMin2.setText(NumberFormatUtils.formatCompact(data.getLong("reqChips")));
                // The player's current amount comes from the shared helper, not from the offer.
                tvYouHave2.setText(NumberFormatUtils.formatCompact(utils.bonusChips));
            } else {
                LocalizedStrings.setTextViewText(tvTitle, LocalizedStrings.storeData, 9);
                LocalizedStrings.setTextViewText(tvFreeChips, LocalizedStrings.storeData, 11);
                computeLayoutSize(30, 30);
                tvFreeChips.setCompoundDrawables(CommonData.loadScaledDrawable(context, R.drawable.icn_coin, scaledWidth, scaledHeight), null, null, null);
            }
            utils.applyTextStyle(tvTitle, 30);

            // The buy pack shows only when offerData has a Chips entry. In that case inr_price is
            // read as well and must be present.
            if (data.has("offerData") && data.getJSONObject("offerData").has("Chips")) {
                JSONObject inApp = data.getJSONObject("offerData");
                btnBuyPack.setVisibility(View.VISIBLE);
                tvBuyChips.setText(NumberFormatUtils.formatCompact(inApp.getLong("Chips")));
                // The rupee price from the offer stays until PriceUpdateRunnable replaces it with
                // the store's price string.
                tvBuyPrice.setText("\u20B9 " + NumberFormatUtils.formatCompact(inApp.getLong("inr_price")));
                // Each call starts a new lookup task and a new service binding.
                new SkuLookupTask().execute();
            } else {
                btnBuyPack.setVisibility(View.GONE);
            }
        } catch (Exception ex) {
            Logger.logException("OutOfChipsDialog", "", ex);
        }
    }

    /**
     * Called from the billing connection callback. It restarts the worker thread when show has not
     * run or dismiss cleared the handler, then posts the query there.
     */
    void queueSkuQuery(final Bundle skuExtras) {
        if (workerHandler == null) {
            startWorkerThread();
        }
        workerHandler.post(new SkuDetailsRunnable(this, skuExtras));
    }

    /**
     * Scales the given design size to the screen and stores it in scaledWidth / scaledHeight.
     */
    public void computeLayoutSize(final int desiredWidth, final int desiredHeight) {
        // scaleDimensions returns the width at index 0 and the height at index 1.
        layoutSize = utils.scaleDimensions(desiredWidth, desiredHeight);
        scaledWidth = layoutSize[0];
        scaledHeight = layoutSize[1];
    }

    /**
     * An AsyncTask whose only job is binding the billing service. Its String parameter and result
     * go unused; the SKU query itself starts from the connection callback.
     */
    class SkuLookupTask extends AsyncTask<String, Void, String> {
        // Owning dialog, read by the billing service connection
        final OutOfChipsDialog dialog = OutOfChipsDialog.this;
        /**
         * BillingServiceConnection fills this with the one-item SKU list bundle.
         */
        Bundle skuExtras;

        /**
         * The constructor is private, so only the enclosing dialog creates tasks.
         */
        private SkuLookupTask() {
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... args) {
            try {
                // Each run creates a new connection and stores it on the dialog, so dismiss
                // unbinds this one.
                billingConnection = new BillingServiceConnection(this);
                // A finishing activity gets no binding, though the connection object is still
                // stored.
                if (!((Activity) context).isFinishing()) {
                    Intent serviceIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
                    // On current Android versions a service intent must name an explicit package;
                    // an implicit one throws.
                    serviceIntent.setPackage("com.android.vending");
                    // BIND_AUTO_CREATE starts the service if needed. If binding fails, no callback
                    // arrives, billingService stays null, and the label keeps the bindOffer price.
                    context.bindService(serviceIntent, billingConnection, Context.BIND_AUTO_CREATE);
                }
            } catch (Exception e) {
                Logger.logException("OutOfChipsDialog", "Error e", e);
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String resultData) {
            super.onPostExecute(resultData);
            Logger.logError("OutOfChipsDialog", "On post execute called..................!");
        }
    }
}
