/*
 * Shows the in-app store screen: tab 1 lists chip packs and tab 2 lists coin packs, and an
 * optional offer panel sits beside them. onCreate reads the store arrays and balances from the
 * last server message kept in the shared CommonData helper, binds and scales the views, registers
 * the static tracker with the helper, starts a worker thread and reads intent extras. It then
 * starts TrackingTask to bind the billing service. setTabData re-reads the offer data, picks the
 * offer layout and posts delayed runnables that fill the chosen tab. Billing callbacks from the
 * BillingActivity base mostly log; a failure shows a dialog and tracks a cancel, a success sends
 * events built from currentPurchase, and finish and onDestroy undo the handlers, listener, thread
 * and binding.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.vending.billing.IInAppBillingService;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.adapter.StoreItemAdapter;
import app.dialog.PaymentFailDialog;
import app.api.EventTracker;
import app.purchase.BillingActivity;
import app.purchase.PurchaseListener;
import app.purchase.billing.IabResult;
import app.purchase.billing.Inventory;
import app.purchase.billing.Purchase;
import com.ixvinor.rummygamesunnyleone.R;
import com.ixvinor.rummygamesunnyleone.game_utils.CommonData;
import com.ixvinor.rummygamesunnyleone.game_utils.DownloadImageHelper;
import com.ixvinor.rummygamesunnyleone.game_utils.EventSender;
import com.ixvinor.rummygamesunnyleone.game_utils.LocalizedStrings;
import com.ixvinor.rummygamesunnyleone.game_utils.Logger;
import com.ixvinor.rummygamesunnyleone.game_utils.NumberFormatUtils;
import com.ixvinor.rummygamesunnyleone.game_utils.TrackingHelper;

public class Store extends BillingActivity implements OnTouchListener, PurchaseListener {

    /**
     * Label for where the store was opened. onCreate resets it to "lobby", and the "from" extra
     * can override it. trackPurchase and onExpectPurchaseResponse send it with each IAP analytic
     * event.
     */
    public static String source = "lobby";
    /**
     * Created fresh by initTracker in each onCreate and registered with the helper in onCreate and
     * onResume. finish removes it and nulls it. Because it is static, it is shared by every Store
     * instance.
     */
    public static EventTracker tracker;
    /**
     * Filled from data.chips_store and data.coins_store in onCreate; both stay null if that parse
     * throws.
     */
    JSONArray chipsStore, coinsStore;
    /**
     * Read for its "id" and "price" keys whenever a purchase result is tracked, so it must hold
     * the item being bought before a billing callback arrives.
     */
    JSONObject currentPurchase;
    Context context;
    CommonData helper;
    /**
     * Tab 1 is the chips tab and any other value takes the coins branch in setTabData. The default
     * is 1, and the "tab" intent extra replaces it when present.
     */
    int selectedTab = 1;
    TextView chipsText, coinText;
    StoreItemAdapter billingHelper;
    IInAppBillingService billingService;
    FrameLayout tab1Button, tab2Button;
    Button closeButton;
    ImageView closeBackground;
    RecyclerView storeList;
    /**
     * Created lazily in onTouch; its queue is cleared before each post so only the latest click
     * task runs. finish nulls it.
     */
    Handler clickHandler;
    private PaymentFailDialog purchaseDialog;
    /**
     * Background looper for SkuDetailsLoader posts. finish clears and nulls the handler, and
     * onDestroy quits the thread.
     */
    private HandlerThread workerThread;
    private Handler workerHandler;
    private LinearLayout tabButtonLayout;
    private ImageView tabDivider, bigImage;
    private ConstraintLayout part1Layout, part2Layout;
    private TextView titleText, tab1Text, tab2Text;
    /**
     * Set the first time setTabData reaches the image step, so the offer images and spinner are
     * set up once per activity, not on every tab switch.
     */
    private boolean offerImageLoaded = false;
    private ImageView offerImage, offerSpinner;
    private ServiceConnection billingConnection;
    /**
     * Carries the delayed tab runnables. Each setTabData call clears it first so quick tab
     * switches do not stack stale updates.
     */
    private Handler tabHandler = new Handler();
    /**
     * One listener shared by both tab buttons; setTabData attaches it only to the tab that is not
     * active.
     */
    private OnClickListener tabClickListener = new DelayedClickListener(this);
    /**
     * Scratch output of setViewSize, overwritten on every call and read right after it.
     */
    private int viewWidth, viewHeight;
    int[] viewSize = new int[2];
    /**
     * Starts true. setTabData clears it when the offer array is empty or the offer does not list
     * the current tab's store; updateOfferLayout switches layouts on it.
     */
    private boolean offerAvailable = true;
    /**
     * Bounds of the touched view taken on ACTION_DOWN; onTouch checks them on ACTION_UP to tell
     * whether the finger lifted inside the view.
     */
    private Rect touchBounds;
    Bundle skuBundle = new Bundle();
    TextView offerClaimedText, offerTimeText;
    ProgressBar offerProgress;

    @Override
    public void finish() {
        super.finish();
        try {
            // Dialogs are dismissed and the tracker is removed from the helper before it is
            // nulled, so the helper stops delivering events to this screen.
            helper.dismissDialogsFor(context);
            helper.removeListener(tracker);
            tracker = null;
            // new Handler() here binds to the main looper, so StoreCloseRunnable runs on the UI
            // thread 100 ms after finish.
            new Handler().postDelayed(new StoreCloseRunnable(this), 100);
            if (purchaseDialog != null && purchaseDialog.isShowing()) {
                purchaseDialog.dismissSafely();
            }
            // Drops any pending SKU work. querySkuDetails then finds a null handler, and its catch
            // logs the failure.
            if (workerHandler != null) {
                workerHandler.removeCallbacksAndMessages(null);
                workerHandler = null;
            }
            if (clickHandler != null) {
                clickHandler.removeCallbacksAndMessages(null);
            }
            clickHandler = null;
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
        // Full-screen mode is applied before the content view is set.
        CommonData.setFullScreen(this);
        this.setContentView(R.layout.store_screen);
        // The field is static and would otherwise keep the label from the previous opening.
        source = "lobby"; // default source of the store opening
        // Order matters here. initHelper sets context and helper, which bindViews needs for
        // scaling. initTracker must run before addListener receives the tracker.
        initHelper();
        bindViews();
        initTracker();
        helper.addListener(tracker, context);
        // Store items are laid out in a three-column grid.
        storeList.setLayoutManager(new GridLayoutManager(context, 3));
        try {
            // If lastMessage is not JSON or lacks these keys, the exception is logged and both
            // arrays stay null.
            JSONObject message = new JSONObject(helper.lastMessage).getJSONObject("data");
            chipsStore = message.getJSONArray("chips_store");
            coinsStore = message.getJSONArray("coins_store");
        } catch (JSONException e) {
            Logger.logException("Store", "onCreate", e);
        }
        startWorkerThread();

        Intent i = this.getIntent();
        if (i.hasExtra("tab"))
            selectedTab = i.getIntExtra("tab", 0);
        // When both "en" and "data" extras are present, that event is replayed through the tracker
        // and "from" is ignored. Otherwise a "from" byte of 1 to 4 maps to a game label, and any
        // other value leaves "lobby". The local byte shadows the static field, which is why the
        // field is written as Store.source.
        if (i.hasExtra("en") && i.hasExtra("data")) {
            tracker.onEvent(i.getStringExtra("en"), i.getStringExtra("data"));
        } else if (i.hasExtra("from")) {
            byte source = i.getByteExtra("from", (byte) -1);
            if (source == 1)
                Store.source = "Classic";
            else if (source == 2)
                Store.source = "Deal";
            else if (source == 3)
                Store.source = "101 Pool";
            else if (source == 4)
                Store.source = "Bet";
        }
        // With an empty message there is no store data, so the screen closes at once. By this
        // point the tracker has already been registered and may have received the replayed event.
        if (helper.lastMessage.equalsIgnoreCase("")) {
            finish();
            return;
        }
        // The whole last message is passed to the tracker as a "CS" event.
        tracker.onEvent("CS", helper.lastMessage);
        // coinText shows the cash balance and chipsText shows the bonus chips, both in compact
        // number form.
        coinText.setText(NumberFormatUtils.formatCompact(helper.cashBalance));
        chipsText.setText(NumberFormatUtils.formatCompact(helper.bonusChips));
        // TrackingTask binds the billing service; see doInBackground.
        new TrackingTask().execute();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the worker looper; anything still queued on workerHandler is discarded.
        if (workerThread != null)
            workerThread.quit();
        try {
            // The service is unbound only when billingService is non-null.
            if (billingService != null)
                unbindService(billingConnection);
            CommonData.runAsync(getWindow().getDecorView().getRootView());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The tracker is registered again each time the screen resumes.
        helper.addListener(tracker, context);
        // Resetting the timestamp makes onTouch ignore touches for 800 ms after resuming.
        CommonData.lastTime = SystemClock.elapsedRealtime();
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Debounce: a touch within 800 ms of CommonData.lastTime is not consumed. For example,
        // with lastTime 10000 and a touch at 10500, the gap is 500, which is not above 800, so the
        // method returns false.
        if (SystemClock.elapsedRealtime() - CommonData.lastTime > 800) {
            if (event.getAction() == MotionEvent.ACTION_DOWN)
                touchBounds = new Rect(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
            else if (event.getAction() == MotionEvent.ACTION_UP) {
                // The timestamp is refreshed on release, so the next gesture must also start more
                // than 800 ms later.
                CommonData.lastTime = SystemClock.elapsedRealtime();
                CommonData.managerHelper.playBtnClick();
                // view.getLeft() plus the event x converts the touch to the parent's coordinates,
                // the same space as touchBounds. A release outside the pressed view does nothing.
                if (touchBounds != null && touchBounds.contains(view.getLeft() + (int) event.getX(), view.getTop() + (int) event.getY()))
                    try {
                        if (clickHandler == null)
                            clickHandler = new Handler();
                        // Pending click tasks are cleared so at most one StoreCloseTask waits at a
                        // time.
                        clickHandler.removeCallbacksAndMessages(null);
                        clickHandler.post(new StoreCloseTask(this, view));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
            }
            // Every event past the debounce is consumed, including moves, so no other handler sees
            // this gesture.
            return true;
        } else
            return false;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Hides the system bars again whenever focus changes, for example after a dialog closes.
        CommonData.hideSystemUi(this);
    }

    private void bindViews() {
        storeList = (RecyclerView) findViewById(R.id.storeList);
        part2Layout = (ConstraintLayout) findViewById(R.id.clStorePart2);
        tabDivider = (ImageView) findViewById(R.id.ivStoreTabDivider);
        tabButtonLayout = (LinearLayout) findViewById(R.id.llStoreTabButton);
        tab2Button = (FrameLayout) findViewById(R.id.btnStoreTab2);
        tab2Text = (TextView) findViewById(R.id.tvStoreTab2);
        tab1Button = (FrameLayout) findViewById(R.id.btnStoreTab1);
        tab1Text = (TextView) findViewById(R.id.tvStoreTab1);
        part1Layout = (ConstraintLayout) findViewById(R.id.clStorePart1);
        offerImage = (ImageView) findViewById(R.id.ivOfferImage);
        offerSpinner = (ImageView) findViewById(R.id.ivOfferSpinner);
        bigImage = (ImageView) findViewById(R.id.ivStoreBigImg);
        chipsText = (TextView) findViewById(R.id.tvStoreChips);
        coinText = (TextView) findViewById(R.id.tvStoreCoin);
        titleText = (TextView) findViewById(R.id.tvStoreTitle);
        closeButton = (Button) findViewById(R.id.btnStoreClose);
        closeBackground = (ImageView) findViewById(R.id.ivCloseBackTransparent);
        offerProgress = (ProgressBar) findViewById(R.id.proOfferClaimed);
        offerClaimedText = (TextView) findViewById(R.id.tvOfferClaimed);
        offerTimeText = (TextView) findViewById(R.id.tvOfferTime);
        // Sizing, listeners, text styles and texts all depend on the views found above, so these
        // calls must stay after the lookups.
        applyLayoutSizes();
        setListeners();
        applyTextSizes();
        applyFonts();
    }

    private void startWorkerThread() {
        // The thread must be started before getLooper; a HandlerThread that is not alive returns a
        // null looper.
        workerThread = new HandlerThread("HandlerThread");
        workerThread.start();
        workerHandler = new Handler(workerThread.getLooper());
    }

    private void initHelper() {
        context = this;
        helper = CommonData.getInstance(context);
    }

    private void initTracker() {
        tracker = new StoreEventListener(this);
    }

    /**
     * With no offer for this tab, or once helper.isDialogShowing is set, the offer panel is
     * hidden, the big image is shown, and the list gets scaled side margins of 50 each. Otherwise
     * the panel shows, the big image becomes INVISIBLE so it keeps its space, the margins drop to
     * 0, and an offer_loaded event is sent on every call.
     */
    private void updateOfferLayout() {
        if (!offerAvailable || helper.isDialogShowing) {
            part1Layout.setVisibility(View.GONE);
            bigImage.setVisibility(View.VISIBLE);
            part2Layout.setBackgroundColor(getResources().getColor(R.color.fullTransparent));
            int margin = helper.scaleByWidth(50);
            ConstraintLayout.LayoutParams storeListParams = (ConstraintLayout.LayoutParams) storeList.getLayoutParams();
            storeListParams.setMargins(margin, 0, margin, 0);
            storeList.setLayoutParams(storeListParams);
        } else {
            part1Layout.setVisibility(View.VISIBLE);
            bigImage.setVisibility(View.INVISIBLE);
            part2Layout.setBackgroundColor(getResources().getColor(R.color.slightTransparent));
            TrackingHelper.sendTrackEvent("track_primary_data", "store", "offer_loaded", "", "", "", "");
            ConstraintLayout.LayoutParams storeListParams = (ConstraintLayout.LayoutParams) storeList.getLayoutParams();
            storeListParams.setMargins(0, 0, 0, 0);
            storeList.setLayoutParams(storeListParams);
        }
    }

    /**
     * Each setViewSize call turns design sizes into scaled pixels in viewWidth and viewHeight.
     * Those values are written straight into each view's existing LayoutParams object.
     */
    private void applyLayoutSizes() {
        setViewSize(184, 58);
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) chipsText.getLayoutParams();
        params.width = viewWidth;
        params.height = viewHeight;

        params = (ConstraintLayout.LayoutParams) coinText.getLayoutParams();
        params.width = viewWidth;
        params.height = viewHeight;
        // The coin label gets a scaled left padding of 30.
        int padding = helper.scaleByWidth(30);
        coinText.setPadding(padding, 0, 0, 0);

        setViewSize(65, 65);
        params = (ConstraintLayout.LayoutParams) closeButton.getLayoutParams();
        params.width = viewWidth;
        params.height = viewHeight;

        params = (ConstraintLayout.LayoutParams) closeBackground.getLayoutParams();
        // The transparent close background is the close button size plus 30 scaled units each way.
        // It also gets the touch listener, so it gives a larger target around the button.
        params.width = viewWidth + helper.scaleByWidth(30);
        params.height = viewHeight + helper.scaleByHeight(30);

        setViewSize(1230, 600);
        params = (ConstraintLayout.LayoutParams) bigImage.getLayoutParams();
        params.width = viewWidth;
        params.height = viewHeight;

        setViewSize(380, 585);
        params = (ConstraintLayout.LayoutParams) part1Layout.getLayoutParams();
        params.width = viewWidth;
        params.height = viewHeight;

        setViewSize(810, 585);
        params = (ConstraintLayout.LayoutParams) part2Layout.getLayoutParams();
        params.width = viewWidth;
        params.height = viewHeight;

        setViewSize(190, 190);
        params = (ConstraintLayout.LayoutParams) offerSpinner.getLayoutParams();
        params.width = viewWidth;
        params.height = viewHeight;

        params = (ConstraintLayout.LayoutParams) tabButtonLayout.getLayoutParams();
        // The tab bar height is scaled from width, so it follows the screen width, not the height.
        params.height = helper.scaleByWidth(90);
        padding = helper.scaleByWidth(20);
        tabButtonLayout.setPadding(padding, 0, padding, 0);

        setViewSize(3, 140);
        params = (ConstraintLayout.LayoutParams) tabDivider.getLayoutParams();
        params.width = viewWidth;
        params.height = viewHeight;

        setViewSize(3, 140);
        params = (ConstraintLayout.LayoutParams) tabDivider.getLayoutParams();
        params.width = viewWidth;
        params.height = viewHeight;

        params = (ConstraintLayout.LayoutParams) storeList.getLayoutParams();
        params.topMargin = helper.scaleByWidth(15);
        params.height = helper.scaleByWidth(460);

        setViewSize(42, 42);
        // Chip and coin icons, 42 by 42 design units, are placed to the left of the tab labels.
        tab1Text.setCompoundDrawables(CommonData.loadScaledDrawable(context, R.drawable.chips_icon, viewWidth, viewHeight), null, null, null);
        tab2Text.setCompoundDrawables(CommonData.loadScaledDrawable(context, R.drawable.icn_coin, viewWidth, viewHeight), null, null, null);

        params = (ConstraintLayout.LayoutParams) offerProgress.getLayoutParams();
        params.height = helper.scaleByWidth(50);
        params.leftMargin = helper.scaleByWidth(40);
        params.rightMargin = helper.scaleByWidth(40);

        // Paints the title with a two-colour gradient taken from colour resources.
        CommonData.applyGradient(titleText, getResources().getColor(R.color.gradient_1), getResources().getColor(R.color.gradient_2));
    }

    /**
     * Each number is the design size passed to helper.applyTextStyle for that view.
     */
    private void applyTextSizes() {
        helper.applyTextStyle(titleText, 35);
        helper.applyTextStyle(chipsText, 19);
        helper.applyTextStyle(coinText, 19);
        helper.applyTextStyle(tab1Text, 25);
        helper.applyTextStyle(tab2Text, 25);
        helper.applyTextStyle(offerClaimedText, 20);
        helper.applyTextStyle(offerTimeText, 20);
    }

    private void setListeners() {
        // Both close views route through onTouch, so they share its debounce and inside-release
        // check. The offer panel uses a plain click listener.
        closeButton.setOnTouchListener(this);
        closeBackground.setOnTouchListener(this);
        part1Layout.setOnClickListener(new StoreClickListener(this));
    }

    /**
     * Sets label text from the localized tables by index; the index values are those tables' own
     * keys.
     */
    private void applyFonts() {
        LocalizedStrings.setTextViewText(tab1Text, LocalizedStrings.dashboardData, 7);
        LocalizedStrings.setTextViewText(tab2Text, LocalizedStrings.dashboardData, 8);
        LocalizedStrings.setTextViewText(titleText, LocalizedStrings.storeData, 1);
    }

    @Override
    public void onCancelRequested() {
        Logger.logError("Store", "onSetupFinished...............................................!");
    }

    /**
     * Paired with onOperationStarted, which shows the loader this dismisses.
     */
    @Override
    public void onOperationFinished() {
        helper.dismissLoader();
        Logger.logError("Store", "enableUI...............................................!");
    }

    @Override
    public String getBase64Key() {
        // Supplies the billing base class with a string resource as its key.
        return getResources().getString(R.string.base64);
    }

    @Override
    public void onOperationStarted() {
        helper.showDefaultLoader();
        Logger.logError("Store", "disableUI...............................................!");
    }

    @Override
    public void onPurchaseFailed(IabResult result, Purchase info) {
        Logger.logError("Store", "onPurchaseFailed..........................................! ");
        helper.dismissLoader();
        // Every failure is reported with the type "cancel", whatever the result says.
        trackPurchase("cancel");

        // Only one failure dialog exists at a time. It is shown only while
        // helper.showPaymentFailPopup is true.
        if (purchaseDialog != null && purchaseDialog.isShowing())
            purchaseDialog.dismissSafely();
        // A new dialog is created even when the popup flag is false, so purchaseDialog is never
        // left pointing at an earlier dismissed one.
        purchaseDialog = new PaymentFailDialog(this, null);
        if (helper.showPaymentFailPopup)
            purchaseDialog.show();
    }

    void setTabData(int tab) {
        try {
            // lastMessage is parsed again on every tab change, and only the first entry of
            // data.offer is used.
            JSONArray offers = new JSONObject(helper.lastMessage).getJSONObject("data").getJSONArray("offer");
            offerAvailable = offers.length() > 0;
            JSONObject offerData = offerAvailable ? offers.getJSONObject(0) : new JSONObject();
            Logger.logError("Store", "Offer length = " + (offers.length() > 0));
            // This flag only moves from false to true here. Once an empty offer list sets it,
            // later calls skip the offer block and updateOfferLayout keeps the big-image layout.
            if (!helper.isDialogShowing)
                helper.isDialogShowing = offers.length() <= 0;
            if (!helper.isDialogShowing) {
                if (offerAvailable) {
                    // StoreDisplayPoints lists the stores that carry the offer. For example,
                    // ["coins_store"] with tab 1 leaves chipsOffer false, so offerAvailable
                    // becomes false and the chips tab shows no offer panel.
                    JSONArray availableTabs = offerData.getJSONArray("StoreDisplayPoints");
                    boolean chipsOffer = false, coinOffer = false;
                    for (int i = 0; i < availableTabs.length(); i++) {
                        if (availableTabs.getString(i).equalsIgnoreCase("chips_store"))
                            chipsOffer = true;
                        else if (availableTabs.getString(i).equalsIgnoreCase("coins_store"))
                            coinOffer = true;
                    }
                    if ((tab == 1 && !chipsOffer) || (tab == 2 && !coinOffer))
                        offerAvailable = false;
                }
                // Runs once per activity, even if the offer was just ruled out for this tab.
                if (!offerImageLoaded) {
                    offerImageLoaded = true;
                    DownloadImageHelper.displayImageWithDelay(helper.getFullUrl(offerData.getString("StoreImage")), offerImage, 0, 0, null);
                    // A non-empty "Spinner" value shows the spinner view, loads SpinnerImage with
                    // R.drawable.offer_spinner passed in, and starts a continuous rotation that
                    // keeps its end state. Its click opens the offer through
                    // StoreItemClickListener. Otherwise any running animation is cleared and the
                    // view is removed from layout.
                    if (!offerData.getString("Spinner").equalsIgnoreCase("")) {
                        offerSpinner.setVisibility(View.VISIBLE);
                        DownloadImageHelper.displayImageWithDelay(helper.getFullUrl(offerData.getString("SpinnerImage")), offerSpinner, R.drawable.offer_spinner, 0, null);
                        Animation animationRotateCentre = AnimationUtils.loadAnimation(this, R.anim.rotate_continous);
                        animationRotateCentre.setFillAfter(true);
                        offerSpinner.startAnimation(animationRotateCentre);
                        offerSpinner.setOnClickListener(new StoreItemClickListener(this, offerData));
                    } else {
                        if (offerSpinner.getAnimation() != null)
                            offerSpinner.clearAnimation();
                        offerSpinner.setVisibility(View.GONE);
                    }
                }
                // PlanType picks which of the time text, progress bar and claimed text are shown.
                // Unknown types leave their visibility as it was.
                if (offerData.getString("PlanType").equalsIgnoreCase("Limited Edition")) {
                    offerProgress.setVisibility(View.INVISIBLE);
                    offerClaimedText.setVisibility(View.INVISIBLE);
                    offerTimeText.setVisibility(View.VISIBLE);
                } else if (offerData.getString("PlanType").equalsIgnoreCase("Limited Stock")) {
                    offerProgress.setMax(100);
                    // The larger of helper.unreadCount and "per" is shown. For example, 40 and 25
                    // give a bar at 40 and the text "40% Claimed".
                    int progRem = Math.max(helper.unreadCount, offerData.getInt("per"));
                    offerProgress.setProgress(progRem);
                    offerClaimedText.setText(progRem + "% Claimed");
                    offerProgress.setVisibility(View.VISIBLE);
                    offerClaimedText.setVisibility(View.VISIBLE);
                    offerTimeText.setVisibility(View.INVISIBLE);
                } else if (offerData.getString("PlanType").equalsIgnoreCase("Limited Edition Stock")) {
                    offerTimeText.setVisibility(View.VISIBLE);
                    // Uses "per" directly, without the max against unreadCount and without setting
                    // the bar maximum.
                    offerProgress.setProgress(offerData.getInt("per"));
                    offerClaimedText.setText(offerData.getInt("per") + "% Claimed");
                    offerProgress.setVisibility(View.VISIBLE);
                    offerClaimedText.setVisibility(View.VISIBLE);
                } else if (offerData.getString("PlanType").equalsIgnoreCase("Multi Offer") || offerData.getString("PlanType").equalsIgnoreCase("Progressive Offer")
                        || offerData.getString("PlanType").equalsIgnoreCase("My offer")) {
                    offerTimeText.setVisibility(View.INVISIBLE);
                    offerProgress.setVisibility(View.INVISIBLE);
                    offerClaimedText.setVisibility(View.INVISIBLE);
                    Logger.logError("Store", "INSIDE MULTI");

                }
            }
            // This call sits inside the try, so a JSON error anywhere above skips it and leaves
            // the previous layout.
            updateOfferLayout();
        } catch (JSONException e) {
            Logger.logException("Store", "setTabData", e);
        }

        // Both tabs are reset to the same background first; only the coin branch below sets the
        // active drawable here.
        tab1Button.setBackgroundColor(Color.parseColor("#26000000"));
        tab2Button.setBackgroundColor(Color.parseColor("#26000000"));

        // Pending tab updates are cancelled so a fast switch cannot apply the other tab's content
        // after this one.
        if (tabHandler != null)
            tabHandler.removeCallbacksAndMessages(null);

        // The loader shows until the StoreTabUpdater posted 200 ms later runs. The active tab's
        // click listener is removed so it cannot be reselected, and the other tab gets
        // tabClickListener.
        if (tab == 1) {
            if (tabHandler == null)
                tabHandler = new Handler();
            helper.showDefaultLoader();
            tabHandler.postDelayed(new StoreTabUpdater(this, tab), 200);
            tab1Button.setOnClickListener(null);
            tab2Button.setOnClickListener(tabClickListener);
            TrackingHelper.sendTrackEvent("track_primary_data", "store", "chips_tab_open", "", "", "", "");
        } else {

            tab2Button.setBackgroundResource(R.drawable.store_active_tab);
            if (tabHandler == null)
                tabHandler = new Handler();
            helper.showDefaultLoader();
            // Any tab other than 1 goes through StoreAdapterRunnable after 200 ms.
            tabHandler.postDelayed(new StoreAdapterRunnable(this, tab), 200);
            tab2Button.setOnClickListener(null);
            tab1Button.setOnClickListener(tabClickListener);
            TrackingHelper.sendTrackEvent("track_primary_data", "store", "coin_tab_open", "", "", "", "");

        }
        if (tabHandler == null)
            tabHandler = new Handler();
        // Posted on the same looper 50 ms after the tab runnable, so the refresh runs after the
        // tab content is set.
        tabHandler.postDelayed(new StoreRefreshRunnable(this), 250);
    }


    @Override
    public void onConsumeFailed(Purchase info, IabResult result) {
        Logger.logError("Store", "onConsumeFailed..........................................!");
    }

    public void setViewSize(final int width, final int height) {
        // helper.scaleDimensions returns a two-element array of width then height; the fields hold
        // its result until the next call.
        viewSize = helper.scaleDimensions(width, height);
        viewWidth = viewSize[0];
        viewHeight = viewSize[1];
    }

    @Override
    public void onSetupStarting() {
        Logger.logError("Store", "onSetupStart...............................................!");
    }

    @Override
    public void onResultError(IabResult result) {
        Logger.logError("Store", "onSetupError...............................................!");
    }

    @Override
    public void onErrorWithRetry(IabResult result, boolean retry) {
        Logger.logError("Store", "onInventoryError...............................................!");
    }

    @Override
    public void onInventoryResult(IabResult result, Inventory inv, boolean isRetry) {
        Logger.logError("Store", "onInventory...............................................!");
    }

    @Override
    public void onPurchaseFinished(IabResult result, Purchase info) {
        Logger.logError("Store", "onPurchaseFinished..........................................!");
    }

    @Override
    public void onConsumeResult(Purchase info, IabResult result) {
        Logger.logError("Store", "onConsumeFinished..........................................!");
    }

    @Override
    public void onExpectPurchaseResponse(Purchase info) {
        // Reports the successful purchase through EventSender. It then sends an "IAP success"
        // analytic event with the id, source and price, logging any JSON error, and finally a
        // primary track event marked "successful".
        EventSender.sendSuccessInApp(helper, info);
        try {
            TrackingHelper.sendAnalyticEvent("IAP", "success", currentPurchase.getString("id"), source, currentPurchase.getString("price"));
        } catch (Exception e) {
            Logger.logException("Store", "onExpectPurchaseResponse", e);
        }
        TrackingHelper.sendTrackPrimary(currentPurchase, "successful");
    }

    void querySkuDetails(Bundle skuInfoData) {
        try {
            // The SKU query runs on the worker thread, off the UI thread. After finish nulls
            // workerHandler, the resulting exception is caught and logged here.
            workerHandler.post(new SkuDetailsLoader(this, skuInfoData));
        } catch (Exception e) {
            Logger.logException("Store", "getSkuDetails", e);
        }
    }

    /**
     * type becomes the action of the IAP analytic event and the status of the primary track event;
     * onPurchaseFailed passes "cancel".
     */
    void trackPurchase(String type) {
        try {
            TrackingHelper.sendAnalyticEvent("IAP", type, currentPurchase.getString("id"), source, currentPurchase.getString("price"));
        } catch (JSONException e) {
            Logger.logException("Store", "onPurchaseFailed", e);
        }
        TrackingHelper.sendTrackPrimary(currentPurchase, type);
    }

    @Override
    public PurchaseListener getPurchaseListener() {
        // The activity serves as its own purchase listener.
        return this;
    }

    /**
     * Binds the billing service from the AsyncTask's background step; the pre- and post-execute
     * steps only log.
     */
    class TrackingTask extends AsyncTask<String, Void, String> {
        final Store store = Store.this;
        Bundle extras;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Logger.logError("Store", "ASYNC_TRACKING STARTED!!");
        }

        @Override
        protected String doInBackground(String... strings) {
            try {
                // The connection is stored in the outer field so onDestroy can unbind it later.
                billingConnection = new BillingServiceConnection2(this);
                Intent serviceIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
                // The package is set because bindService needs an explicit intent on current
                // Android versions.
                serviceIntent.setPackage("com.android.vending");
                // BIND_AUTO_CREATE creates the service if needed and keeps it running while the
                // binding lasts. Any exception is logged and the task returns null.
                bindService(serviceIntent, billingConnection, Context.BIND_AUTO_CREATE);
            } catch (Exception e) {
                Logger.logException("Store", "Error e", e);
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            Logger.logError("Store", "On post execute called..................!");
            Logger.logError("Store", "ASYNC_TRACKING END!!");
        }
    }
}
