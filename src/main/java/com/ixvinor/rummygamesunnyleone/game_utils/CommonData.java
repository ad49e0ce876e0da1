/*
 * Holds the game's shared state in one lazily built instance plus static fields, and adds helpers
 * for scaling, views, dialogs and socket payloads. getInstance builds the instance on its first
 * call and creates the music and socket helpers around it. addListener and removeListener keep a
 * stack of open screens in two parallel lists. The newest screen becomes context, which the
 * loader, alerts and invite popup are built on, and it is bound to dataHelper. dismissDialogsFor
 * drops dialogs tied to a closing screen. encrypt and decrypt wrap and unwrap payloads with secret
 * and secretKey, so both must be set first.
 */
package com.ixvinor.rummygamesunnyleone.game_utils;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.app.KeyguardManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Patterns;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.NotificationCompat;

import com.ixvinor.rummygamesunnyleone.R;
import com.ixvinor.rummygamesunnyleone.code.GameSplashActivity;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import app.api.EventTracker;
import app.dialog.ChallengePopup;
import app.dialog.LearnToPlayDialog;

/**
 * Process-wide session state and screen helper. Sizes are given in design units of a 1280 x 720
 * landscape screen and scaled to the real screen. Server events reach the open screen through the
 * listener registry and dataHelper.
 */
public class CommonData {

    private static CommonData instance;

    // Sound manager and socket connection, set by getInstance
    public static GameMusic managerHelper;
    public static SocketManager dataHelper;

    public static long lastTime;
    public static long lastClickTime;
    public static long startTime;
    public static String appVersion = "";
    // Filled by PrefData
    public static String androidVersion = "";
    public static String deviceBrand = "";
    public static String deviceName = "";
    // Version code of the app (GameVersionLoader)
    public static int scale;
    /**
     * Text shown by showDefaultLoader.
     */
    public static String loadingMessage = "Loading...";
    public static String sessionId = "";
    public static String currencyCode = "INR";
    /**
     * Refreshed on each getNetworkType call.
     */
    public static String networkType = "-";

    /**
     * Design reference size that scaleByWidth and scaleByHeight divide by.
     */
    private static final int DESIGN_WIDTH = 1280;
    private static final int DESIGN_HEIGHT = 720;

    /**
     * The screen the loader, alerts, invite popup and system services use; addListener and
     * removeListener replace it.
     */
    Context context;
    private GlobalLoader loader;
    private ChallengePopup requestPopup;
    private Context interactiveContext;

    /**
     * Parallel to listenerContexts: the same index holds a screen and its context, and the last
     * entry is the top screen.
     */
    public ArrayList<EventTracker> listeners = new ArrayList<>();
    private ArrayList<Context> listenerContexts = new ArrayList<>();

    // Events stored while their screen is not listening (see SocketManager)
    public ArrayList<HashMap<String, String>> friendsList = new ArrayList<>();
    public ArrayList<HashMap<String, String>> rankList = new ArrayList<>();
    public ArrayList<HashMap<String, String>> notificationList = new ArrayList<>();
    public ArrayList<HashMap<String, String>> historyList = new ArrayList<>();

    // Screen
    public int realWidth, screenWidth, screenHeight, rawWidth, rawHeight;

    // User
    public long chips, bonusChips, lastBonusChips, cashBalance, userChips;
    public long lastUpdateTime, maxBetLimit, bootValue;
    public String playerName = "", playerName2 = "", displayName = "", profilePicUrl = "", avatarUrl = "";
    public String profileImage = "", email = "", phoneNumber = "", deviceId = "", countryCode = "";
    public String referCode = "", cardCode = "", language = "en", lastMessage = "", lastError = "";
    public String buddyListData = "", giftingData = "", currentScreen = "", gameMode = "";
    public String tableId = "", tournamentId = "", currentTable = "";
    public int unreadCount, wins, losses, draws, streak, retentionDays, retryCount;
    public boolean ambiguousFlag;
    public app.purchase.billing.Purchase adManager;
    public app.purchase.billing.Purchase pendingPurchase;

    // Config from chooseServer (ServerManager.applyConfig)
    public JSONObject configJson;
    public String serverKey = "", serverUrl = "", assetBaseUrl = "", promoCode = "", promoText = "";
    public String rulesText = "", statusText = "", stateName = "", debugText = "", updateUrl = "";
    public String suitPrefix = "", gameVariant = "";
    public int betTableType, classicTableType, totalHandsPlayed;
    public long prize;
    public float pointValue;
    public boolean isPrivateTable, guideEnabled, tutorialEnabled;
    public int cardWidth, maxRounds, dropPoints, idleTimeout, minPlayers, maxRetries, currentTurn;
    public int turnTimeout, pendingCount, maxPlayers, minBet, panelOffset, firstDropPoints;
    /**
     * Boxed, so these stay null until set.
     */
    public Float cardScaleMin, cardScaleMax;
    // ENCKEY and the IV of the socket payload cipher
    public String secret;
    public byte[] secretKey;

    // Flags
    public boolean isRunning = true;
    public boolean isDialogShowing, showPaymentFailPopup, isDiscardAllowed, isFirstRun, isShuffling;
    public boolean isNetworkAvailable, isPlaying, isSplashShown, isTutorialDone, isUpdateRequired;
    public boolean isVibrating, isAnimationOn, isBetEnabled, isChatEnabled;
    public boolean isClassicUnavailable, isConnected, isMusicOn, isMuted, isPaused, isPoolEnabled;
    public boolean isShowHints, isSpectator, isTimerRunning, isTutorialOn, isVoiceEnabled;

    // Dialogs
    public Dialog interactivePopup;
    public GlobalAlertDialog popupDialog;

    /**
     * Only reached from getInstance, so the context given on the first call is the one kept here
     * until a listener is added.
     */
    private CommonData(Context context) {
        this.context = context;
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // The game runs in landscape, so the longer side is the width.
        setScreenSize(Math.max(metrics.widthPixels, metrics.heightPixels), Math.min(metrics.widthPixels, metrics.heightPixels));
    }

    /**
     * Later calls ignore their context and return the same object. instance is assigned before the
     * two helpers are made, so they receive the finished instance.
     */
    public static CommonData getInstance(Context context) {
        if (instance == null) {
            instance = new CommonData(context);
            managerHelper = GameMusic.getInstance(context, instance);
            dataHelper = SocketManager.getInstance(instance);
        }
        return instance;
    }

    /**
     * Runs task once, delay ms from now, on a Timer of its own, and ends that Timer's thread once
     * the task has run.
     */
    public static void scheduleOnce(final TimerTask task, long delay) {
        // Each call makes its own Timer and so its own thread.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                try {
                    task.run();
                } finally {
                    // In finally so the Timer is cancelled and its thread ends even when the task
                    // throws.
                    timer.cancel();
                }
            }
        }, delay);
    }

    // ──────────────────────────────────────────────────────────────
    // Screen
    // ──────────────────────────────────────────────────────────────

    public void setScreenSize(int width, int height) {
        // All width fields get the same value; the scaling methods read realWidth and
        // screenHeight.
        realWidth = width;
        screenWidth = width;
        rawWidth = width;
        screenHeight = height;
        rawHeight = height;
    }

    public int scaleByWidth(int designValue) {
        // Multiplying before dividing keeps integer precision: realWidth 1920 and design 100 give
        // 1920 * 100 / 1280 = 150.
        return realWidth * designValue / DESIGN_WIDTH;
    }

    public int scaleByHeight(int designValue) {
        // With screenHeight 1080, a design value of 72 gives 1080 * 72 / 720 = 108.
        return screenHeight * designValue / DESIGN_HEIGHT;
    }

    /**
     * Scales the design width and keeps the design aspect ratio for the height.
     */
    public int[] scaleDimensions(int width, int height) {
        int scaledWidth = scaleByWidth(width);
        // Height follows the scaled width at the design ratio: realWidth 1920 and 200 x 100 give
        // 300 then 300 * 100 / 200 = 150. A width of 0 would divide by zero, so the height is
        // scaled on its own.
        int scaledHeight = width == 0 ? scaleByWidth(height) : scaledWidth * height / width;
        return new int[]{scaledWidth, scaledHeight};
    }

    public void applyTextStyle(TextView view, int designSize) {
        // Pixel units make the size follow the screen width and ignore the user's font scale.
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleByWidth(designSize));
    }

    /**
     * Views that are not TextView are left unchanged.
     */
    public void applyTextStyle(View view, int designSize) {
        if (view instanceof TextView) {
            applyTextStyle((TextView) view, designSize);
        }
    }

    public void applyTextStyleWithWeight(TextView view, int designSize, int style) {
        applyTextStyle(view, designSize);
        // Keeps the current typeface family and only changes its style.
        view.setTypeface(view.getTypeface(), style);
    }

    public void applyButtonStyle(Button button, int designSize) {
        applyTextStyle(button, designSize);
        // Drops the default padding and keeps the text's case as given.
        button.setPadding(0, 0, 0, 0);
        button.setAllCaps(false);
    }

    public static void applyGradient(TextView view, int startColor, int endColor) {
        // Vertical gradient from the top of the view down to the text size; CLAMP holds the end
        // colour below that.
        Shader shader = new LinearGradient(0, 0, 0, view.getTextSize(), startColor, endColor, Shader.TileMode.CLAMP);
        view.getPaint().setShader(shader);
    }

    public void animateButtonPress(View view) {
        // Paired with animateTouchUp, which restores full size over the same 80 ms.
        view.animate().scaleX(0.9f).scaleY(0.9f).setDuration(80).start();
    }

    public void animateTouchUp(View view) {
        view.animate().scaleX(1f).scaleY(1f).setDuration(80).start();
    }

    public int getAbsoluteLeft(View view) {
        int[] location = new int[2];
        // Coordinates are relative to the window, not the screen.
        view.getLocationInWindow(location);
        return location[0];
    }

    public int getAbsoluteTop(View view) {
        int[] location = new int[2];
        view.getLocationInWindow(location);
        return location[1];
    }

    public static void setFullScreen(Activity activity) {
        // Hides the status bar, keeps the screen on, then hides the navigation bar too.
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        applyImmersiveMode(activity.getWindow());
    }

    public static void hideSystemUi(Activity activity) {
        applyImmersiveMode(activity.getWindow());
    }

    public static void init(Activity activity) {
        hideSystemUi(activity);
    }

    public static void applyImmersiveMode(Activity activity) {
        applyImmersiveMode(activity.getWindow());
    }

    public static void applyImmersiveMode(Window window) {
        // STICKY lets a swipe bring the bars back for a while, after which they hide again without
        // a new call.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    public static void hideKeyboard(Activity activity) {
        // With nothing focused, the decor view still gives a window token to close the keyboard
        // against.
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Draws the drawable at the given pixel size, so any drawable type can be scaled.
     */
    public static Drawable loadScaledDrawable(Context context, int resId, int width, int height) {
        Drawable source = context.getResources().getDrawable(resId);
        // Math.max keeps each side at least 1, as a bitmap cannot be 0 pixels; the returned bounds
        // still use the sizes asked for.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(width, 1), Math.max(height, 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The source is stretched to fill the whole bitmap.
        source.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        source.draw(canvas);
        BitmapDrawable drawable = new BitmapDrawable(context.getResources(), bitmap);
        drawable.setBounds(0, 0, width, height);
        return drawable;
    }

    public static void setBadgeCount(TextView badge, int count) {
        // 150 shows "99+", 7 shows "7", and 0 or a negative count hides the badge.
        if (count > 0) {
            badge.setText(count > 99 ? "99+" : "" + count);
            badge.setVisibility(View.VISIBLE);
        } else {
            badge.setVisibility(View.GONE);
        }
    }

    public static void pulseView(View view) {
        // Scales about the view centre up to 1.2; one reverse repeat brings it back, 500 ms in
        // all.
        ScaleAnimation pulse = new ScaleAnimation(1f, 1.2f, 1f, 1.2f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        pulse.setDuration(250);
        pulse.setRepeatCount(1);
        pulse.setRepeatMode(Animation.REVERSE);
        view.startAnimation(pulse);
    }

    public static void animateTextCounter(final TextView view, long from, long to, int duration) {
        ValueAnimator animator = ValueAnimator.ofFloat(from, to);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Unboxes the animated Float and cuts it to a long before compact formatting.
                view.setText(NumberFormatUtils.formatCompact((long) (float) (Float) animation.getAnimatedValue()));
            }
        });
        animator.start();
    }

    public static void animateTextValue(final TextView view, int from, int to, int duration) {
        ValueAnimator animator = ValueAnimator.ofInt(from, to);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The int value is shown after the currency sign and a space.
                view.setText("\u20b9 " + animation.getAnimatedValue());
            }
        });
        animator.start();
    }

    /**
     * Plays zoom_out on the view and returns how long it runs, so the caller can dismiss after it.
     */
    public static long getDefaultDelay(Context context, View view) {
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.zoom_out);
        // fillAfter keeps the view at the zoom_out end state until the caller dismisses it, so it
        // does not snap back.
        animation.setFillAfter(true);
        view.startAnimation(animation);
        return animation.getDuration();
    }

    /**
     * Plays zoom_in on the view and returns how long it runs.
     */
    public static long getDefaultTimeout(Context context, View view) {
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.zoom_in);
        // No fillAfter here, so the view returns to its normal state when the animation ends.
        view.startAnimation(animation);
        return animation.getDuration();
    }

    /**
     * Recycles the view tree and collects garbage off the UI thread.
     */
    public static void runAsync(View view) {
        new Thread(new GcRunnable(view)).start();
    }

    public static void recycleViews(View view) {
        // A null child or root ends that branch.
        if (view == null) {
            return;
        }
        if (view.getBackground() != null) {
            // Clearing the callback stops the background from asking this view to redraw.
            view.getBackground().setCallback(null);
        }
        // Image views lose their drawable; adapter views and their children are skipped; any other
        // group is walked depth first.
        if (view instanceof ImageView) {
            ((ImageView) view).setImageDrawable(null);
        } else if (view instanceof ViewGroup && !(view instanceof android.widget.AdapterView)) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                recycleViews(group.getChildAt(i));
            }
        }
    }

    public static void runGarbageCollection() {
        System.gc();
    }

    public static void doNothing() {
    }

    // ──────────────────────────────────────────────────────────────
    // Values
    // ──────────────────────────────────────────────────────────────

    /**
     * The purchase developer payload, read back by EventSender and TrackingHelper.
     */
    public static JSONObject buildPurchaseJson(String id, String skuId, String storeType, String name, String price,
                                               long value, String poff, String cat) {
        JSONObject json = new JSONObject();
        try {
            json.put("id", id);
            json.put("skuId", skuId);
            json.put("storeType", storeType);
            json.put("name", name);
            json.put("price", price);
            json.put("value", value);
            json.put("poff", poff);
            json.put("cat", cat);
        } catch (Exception e) {
            Logger.logException("CommonData", "buildPurchaseJson", e);
        }
        return json;
    }

    /** Random number from min to max, both included. */
    public static int randomInt(int min, int max) {
        // max must be at least min, or nextInt gets a bound below 1 and throws. randomInt(1, 6) is
        // 1 + nextInt(6), i.e. 1 to 6.
        return min + new Random().nextInt(max - min + 1);
    }

    /** Seconds as {days, hours, minutes, seconds}. */
    public static int[] splitTime(long seconds) {
        // 90061 s gives 1 day, 3661 % ... left as 1 hour, 61 % 3600 / 60 = 1 minute and 1 second:
        // {1, 1, 1, 1}.
        return new int[]{(int) (seconds / 86400), (int) (seconds % 86400 / 3600), (int) (seconds % 3600 / 60), (int) (seconds % 60)};
    }

    public static double roundTo(double value, int places) {
        double factor = Math.pow(10, places);
        // roundTo(3.14159, 2) scales to 314.159, rounds to 314 and divides back to 3.14.
        return Math.round(value * factor) / factor;
    }

    /**
     * Drawable name of a card code such as "c-5-1" (suit c, rank 5, deck 1): "c_5". The deck does
     * not change the face.
     */
    public static String toCardCode(String card) {
        // The card needs at least one "-", or parts[1] does not exist and the call throws.
        String[] parts = card.split("-");
        return parts[0] + "_" + parts[1];
    }

    public static boolean isValidEmail(String email) {
        // email must not be null, as the matcher cannot take null.
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    // ──────────────────────────────────────────────────────────────
    // Listener registry
    // ──────────────────────────────────────────────────────────────

    /**
     * Registers the open screen; server events without a fixed screen go to the last one added.
     */
    public void addListener(EventTracker listener, Context context) {
        // Adding a listener again moves it to the top. The same index is removed from both lists
        // so they stay parallel.
        int index = listeners.indexOf(listener);
        if (index >= 0) {
            listeners.remove(index);
            listenerContexts.remove(index);
        }
        listeners.add(listener);
        listenerContexts.add(context);
        // The newest screen becomes the context for later loaders and dialogs.
        this.context = context;
        dataHelper.bind(listener, context);
    }

    public void removeListener(EventTracker listener) {
        int index = listeners.indexOf(listener);
        if (index < 0) {
            return;
        }
        listeners.remove(index);
        listenerContexts.remove(index);
        // The screen below the closed one gets the events again.
        if (dataHelper.eventHandler == listener) {
            if (listeners.isEmpty()) {
                dataHelper.bind(null, context);
            } else {
                context = listenerContexts.get(listenerContexts.size() - 1);
                dataHelper.bind(listeners.get(listeners.size() - 1), context);
            }
        }
    }

    /**
     * Gives the event to every registered screen.
     */
    public void notifyListeners(String eventName, String data) {
        // Iterating a copy lets a listener add or remove listeners inside onEvent without breaking
        // the loop; screens get the event oldest first.
        ArrayList<EventTracker> copy = new ArrayList<>(listeners);
        for (EventTracker listener : copy) {
            if (listener != null) {
                listener.onEvent(eventName, data);
            }
        }
    }

    // ──────────────────────────────────────────────────────────────
    // Loader and dialogs
    // ──────────────────────────────────────────────────────────────

    public void showDefaultLoader() {
        showLoader(loadingMessage);
    }

    /**
     * Failures are logged, not thrown. A context that is not an Activity fails the cast and ends
     * up in the catch too.
     */
    public void showLoader(String message) {
        try {
            // A loader built on another screen is dropped, so a new one is made on the current
            // context.
            if (loader != null && loader.getLoaderContext() != context) {
                loader.dismiss();
                loader = null;
            }
            if (loader == null) {
                loader = new GlobalLoader(context);
            }
            // While shown, only the text changes. A finishing screen gets no new loader window.
            if (loader.isShowing()) {
                loader.setMessage(message);
            } else if (!((Activity) context).isFinishing()) {
                loader.showWithMessage(message);
            }
        } catch (Exception e) {
            Logger.logException("CommonData", "showLoader", e);
        }
    }

    /**
     * The loader object is kept so the next showLoader can reuse it on the same screen.
     */
    public void dismissLoader() {
        try {
            if (loader != null && loader.isShowing()) {
                loader.dismiss();
            }
        } catch (Exception e) {
            Logger.logException("CommonData", "dismissLoader", e);
        }
    }

    /**
     * Closes the loader and popups that belong to a screen that is going away.
     */
    public void dismissDialogsFor(Context context) {
        // Checks use identity, so only dialogs built on this exact context are closed. Nulling
        // them makes the next show build new ones.
        if (loader != null && loader.getLoaderContext() == context) {
            loader.dismiss();
            loader = null;
        }
        if (popupDialog != null && popupDialog.getAlertContext() == context) {
            dismissPopup();
            popupDialog = null;
        }
        if (interactivePopup != null && interactiveContext == context) {
            dismissInteractive();
            interactivePopup = null;
        }
        if (requestPopup != null && requestPopup.getContext() == context) {
            requestPopup.dismissPopup();
            requestPopup = null;
        }
    }

    /**
     * Closes any earlier alert first, so popupDialog only ever tracks the latest one, built on the
     * current context.
     */
    public GlobalAlertDialog showDialogWithMessage(String title, String message, int buttonMode, View.OnClickListener listener) {
        dismissPopup();
        popupDialog = new GlobalAlertDialog(context);
        popupDialog.showAlert(title, message, buttonMode, listener);
        return popupDialog;
    }

    public void dismissPopup() {
        try {
            if (popupDialog != null && popupDialog.isShowing()) {
                popupDialog.dismiss();
            }
        } catch (Exception e) {
            Logger.logException("CommonData", "dismissPopup", e);
        }
    }

    /**
     * Each button getter returns null while no alert has been made.
     */
    public View getPrimaryButton() {
        return popupDialog == null ? null : popupDialog.getOkButton();
    }

    public View getSecondaryButton() {
        return popupDialog == null ? null : popupDialog.getNoButton();
    }

    public View getTertiaryButton() {
        return popupDialog == null ? null : popupDialog.getYesButton();
    }

    /**
     * The learn-to-play popup; its buttons are handled by TutorialActionHandler.
     */
    public void showInteractivePopup(Context context) {
        // The earlier popup is closed before it is replaced. interactiveContext lets
        // dismissDialogsFor find this popup later.
        dismissInteractive();
        interactiveContext = context;
        interactivePopup = new LearnToPlayDialog(context, new TutorialActionHandler(this, context, "lobby"));
        interactivePopup.show();
    }

    public void dismissInteractive() {
        if (interactivePopup != null && interactivePopup.isShowing()) {
            interactivePopup.dismiss();
        }
    }

    /**
     * Shows an invite received from another player.
     */
    public void showRequestPopup(JSONObject data) {
        // The popup is reused while the screen is unchanged; a change of screen closes it and
        // builds a new one on the current context.
        if (requestPopup == null || requestPopup.getContext() != context) {
            if (requestPopup != null) {
                requestPopup.dismissPopup();
            }
            requestPopup = new ChallengePopup(context, data);
        }
        requestPopup.showInvite(data);
    }

    /**
     * Loads the page in a web view inside the container; the listener gets "webViewLoaded" when it
     * is done.
     */
    public void loadWebPage(Activity activity, FrameLayout container, String url, EventTracker listener) {
        WebView webView = new WebView(activity);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new CommonWebViewClient(this, activity.getClass().getSimpleName(), listener));
        // Any earlier contents are removed, so the container holds only this web view, added at 1
        // x 1 pixel.
        container.removeAllViews();
        container.addView(webView, new FrameLayout.LayoutParams(1, 1));
        webView.loadUrl(url);
    }

    // ──────────────────────────────────────────────────────────────
    // Urls, network, device
    // ──────────────────────────────────────────────────────────────

    public String getFullUrl(String path) {
        // Null, empty and absolute paths come back unchanged; "http" also matches "https". Others
        // are appended to serverUrl with nothing between, so any separator has to be in serverUrl
        // or path.
        if (path == null || path.equals("") || path.startsWith("http")) {
            return path;
        }
        return serverUrl + path;
    }

    public String getImageUrl(String path) {
        if (path == null || path.equals("") || path.startsWith("http")) {
            return path;
        }
        return assetBaseUrl + path;
    }

    /**
     * "-" when there is no connection, otherwise "wifi" or "mobile".
     */
    public String getNetworkType() {
        // Failures are logged and give "-". The result is also stored in networkType.
        String type = "-";
        try {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = manager.getActiveNetworkInfo();
            if (info != null && info.isConnected()) {
                type = info.getType() == ConnectivityManager.TYPE_WIFI ? "wifi" : "mobile";
            }
        } catch (Exception e) {
            Logger.logException("CommonData", "getNetworkType", e);
        }
        networkType = type;
        return type;
    }

    /**
     * PrefData.ready is set when no screen resumed within 800 ms of a pause.
     */
    public boolean isAppInForeground() {
        return !PrefData.ready;
    }

    public boolean isScreenLocked() {
        KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        // A missing keyguard service counts as unlocked.
        return keyguardManager != null && keyguardManager.isKeyguardLocked();
    }

    // ──────────────────────────────────────────────────────────────
    // Socket payloads: Base64 of AES/CBC/PKCS5 over {"en":..,"data":..}, key ENCKEY, IV secretKey
    // ──────────────────────────────────────────────────────────────

    public String encrypt(String eventName, JSONObject data) throws Exception {
        // The event name and payload travel together as one JSON object, so decrypt yields that
        // same wrapper.
        JSONObject message = new JSONObject();
        message.put("en", eventName);
        message.put("data", data);
        // secret and secretKey must be set before the first call, or this throws.
        byte[] encrypted = AesCipher.encrypt(secretKey, secret.getBytes("UTF-8"), message.toString().getBytes("UTF-8"));
        // NO_WRAP keeps the result on one line with no breaks.
        return Base64.encodeToString(encrypted, Base64.NO_WRAP);
    }

    public String decrypt(String data) throws Exception {
        byte[] decrypted = AesCipher.decrypt(secretKey, secret.getBytes("UTF-8"), Base64.decode(data, Base64.DEFAULT));
        return new String(decrypted, "UTF-8");
    }

    /**
     * Builds the text notifications of MyFirebaseMessagingService on Android O and later.
     */
    public static class NotificationHelper extends ContextWrapper {
        /**
         * Used both to create the channel and to post to it, so the two must match.
         */
        private static final String CHANNEL_ID = "rummy_channel";
        private NotificationManager notificationManager;

        public NotificationHelper(Context base) {
            super(base);
            // Channels exist only from Android O. Creating one again with the same id on each
            // construction adds no second channel.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel channel = new NotificationChannel(CHANNEL_ID,
                        getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH);
                getNotificationManager().createNotificationChannel(channel);
            }
        }

        public NotificationManager getNotificationManager() {
            // Looked up once and then cached.
            if (notificationManager == null) {
                notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            }
            return notificationManager;
        }

        public NotificationCompat.Builder buildNotification(Context context, String message, String type, Bitmap largeIcon) {
            // A tap opens GameSplashActivity with the message and type as extras; CLEAR_TOP closes
            // any activities above it in the task.
            Intent intent = new Intent(context, GameSplashActivity.class);
            intent.putExtra("msg", message);
            intent.putExtra("notiType", type);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // Request code 0 with FLAG_UPDATE_CURRENT means every notification built here shares
            // one PendingIntent whose extras are replaced by the latest message. FLAG_IMMUTABLE is
            // required from Android 12.
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            // setAutoCancel removes the notification once it is tapped.
            return new NotificationCompat.Builder(context, CHANNEL_ID)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setLargeIcon(largeIcon)
                    .setContentTitle(getString(R.string.app_name))
                    .setContentText(message)
                    .setAutoCancel(true)
                    .setContentIntent(pendingIntent);
        }
    }
}
