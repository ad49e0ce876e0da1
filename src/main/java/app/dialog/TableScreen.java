/*
 * Shows a surprise-basket dialog and steps it through an opening sequence driven by touches and
 * timed posts. A tap released on the basket button, the dummy click view or the close button
 * passes the debounce in onTouch and is posted as a TouchDismissTask that calls the listener.
 * showResult then takes a result object, replaces data, spins the glow and scales in either the
 * coupon or the item image, posting the next step after the 2000 ms that playScaleIn returns.
 * Layout sizing relies on setSize leaving its result in width and height, which the assignments
 * right after each call read.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixvinor.rummygamesunnyleone.R;
import com.ixvinor.rummygamesunnyleone.game_utils.CommonData;
import com.ixvinor.rummygamesunnyleone.game_utils.DownloadImageHelper;
import com.ixvinor.rummygamesunnyleone.game_utils.EventSender;
import com.ixvinor.rummygamesunnyleone.game_utils.LocalizedStrings;
import com.ixvinor.rummygamesunnyleone.game_utils.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class TableScreen extends Dialog implements View.OnTouchListener {
    private TextView winInfoText;
    private TextView infoText;
    TextView collectText;
    private TextView giftTag;
    Button closeButton;
    Button basketButton;
    ImageView couponImage;
    private ImageView basketImage;
    private ImageView giftImage;
    private ImageView backImage;
    ImageView glowImage;
    ImageView itemImage;
    ImageView collectImage1;
    ImageView collectImage2;
    ImageView dummyClickView;
    /**
     * Bounds of the pressed view in its parent's coordinates, captured on ACTION_DOWN and tested
     * on ACTION_UP; null until the first press.
     */
    private Rect touchBounds;
    /**
     * Created on the first accepted tap and reused; its pending posts are cleared before each new
     * one, so quick taps do not queue several tasks.
     */
    private Handler handler;
    OpenBasketListener listener;
    /**
     * Last pair returned by the scaler; width and height copy its two entries.
     */
    int[] scaledSize;
    /**
     * Starts as the constructor's object, is replaced by showResult, and is read by decideNextStep
     * for wFlag and giftImage.
     */
    private JSONObject data;
    Context context;
    /**
     * Scratch output of setSize, valid only until the next setSize call.
     */
    int width;
    int height;
    /**
     * Time of the last handled tap in elapsedRealtime milliseconds; completeOpen may set it into
     * the future to block touches.
     */
    private long lastClickTime;
    CommonData utils;

    public interface OpenBasketListener {
        void onFinished();

        void close();
    }

    public TableScreen(Context context, JSONObject data, OpenBasketListener listener) {
        super(context, R.style.Base_Theme_Transparent);
        this.scaledSize = new int[2];
        this.lastClickTime = 0;
        // Back presses and outside taps cannot close the dialog, so it leaves only through dismiss
        // calls.
        setCancelable(false);
        Window window = getWindow();
        if (window != null) {
            CommonData.applyImmersiveMode(window);
        }
        setContentView(R.layout.open_surprise_basket);
        this.utils = CommonData.getInstance(context);
        this.context = context;
        this.data = data;
        this.listener = listener;
        // Must follow setContentView, since bindViews looks its views up in that layout and then
        // sizes them.
        bindViews();
        Logger.logError("OpenSurpriseBasketDialog", "DAAAAAA = " + this.data);
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Ignore touches within 500 ms of the last handled tap
        if (SystemClock.elapsedRealtime() - this.lastClickTime <= 500) {
            // Returning false leaves the event unconsumed. Example: a tap handled at 10000 ms
            // blocks an event at 10400 ms, since 10400 − 10000 = 400 is within 500.
            return false;
        }
        // Action 0 is ACTION_DOWN and 1 is ACTION_UP; other actions, such as moves, are consumed
        // with no effect.
        if (motionEvent.getAction() == 0) {
            this.touchBounds = new Rect(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
        } else if (motionEvent.getAction() == 1) {
            // The debounce time and click sound are set on every release, even one that ends
            // outside the view.
            this.lastClickTime = SystemClock.elapsedRealtime();
            CommonData.managerHelper.playBtnClick();
            // Event coordinates are relative to the view, so adding its left and top puts them in
            // the same parent coordinates as touchBounds.
            Rect rect = this.touchBounds;
            // Only act when the finger is released inside the view it went down on
            if (rect != null && rect.contains(view.getLeft() + ((int) motionEvent.getX()), view.getTop() + ((int) motionEvent.getY()))) {
                // Dropping pending posts means only the latest tap's task runs if several arrive
                // before the handler gets to them.
                if (this.handler != null) {
                    this.handler.removeCallbacksAndMessages(null);
                } else {
                    this.handler = new Handler();
                }
                this.handler.post(new TouchDismissTask(this, view));
            }
        }
        return true;
    }

    @Override
    public void show() {
        // The pop sound is tied to each show call, not to construction.
        super.show();
        CommonData.managerHelper.playPopOpen();
    }

    private void bindViews() {
        this.backImage = (ImageView) findViewById(R.id.ivBasketBack);
        this.basketButton = (Button) findViewById(R.id.btnBasket);
        this.closeButton = (Button) findViewById(R.id.btnBasketClose);
        this.infoText = (TextView) findViewById(R.id.tvOpenBasketInfo);
        this.winInfoText = (TextView) findViewById(R.id.tvOpenBasketWinInfo);
        this.giftTag = (TextView) findViewById(R.id.ivBasketGiftTag);
        this.couponImage = (ImageView) findViewById(R.id.ivBasketCoupon);
        this.basketImage = (ImageView) findViewById(R.id.ivBasket);
        this.giftImage = (ImageView) findViewById(R.id.ivBasketGift);
        this.itemImage = (ImageView) findViewById(R.id.ivItem);
        this.glowImage = (ImageView) findViewById(R.id.ivBackGlow);
        this.collectText = (TextView) findViewById(R.id.tvCollectText);
        this.collectImage1 = (ImageView) findViewById(R.id.ivCollect1);
        this.collectImage2 = (ImageView) findViewById(R.id.ivCollect2);
        this.dummyClickView = (ImageView) findViewById(R.id.ivDummyClick);
        // Runs after all lookups, because setupLayout reads every field assigned above.
        setupLayout();
    }

    final void decideNextStep() {
        try {
            // wFlag 1 reveals the gift and any other value closes the dialog. A missing key
            // throws, is logged, and leaves the dialog as it was.
            if (this.data.getInt("wFlag") == 1) {
                // Loads the gift from the full URL built from giftImage, with a bundled drawable
                // passed as the default.
                DownloadImageHelper.displayImageWithDelay(this.utils.getFullUrl(this.data.getString("giftImage")), this.giftImage, R.drawable.sunny_mug, 0, null);
                // Running animations are cleared before hiding, so the scale and shake effects
                // stop together with the view.
                if (this.itemImage.getAnimation() != null) {
                    this.itemImage.clearAnimation();
                }
                this.itemImage.setVisibility(View.INVISIBLE);
                if (this.couponImage.getAnimation() != null) {
                    this.couponImage.clearAnimation();
                }
                this.couponImage.setVisibility(View.INVISIBLE);
                this.backImage.setVisibility(View.INVISIBLE);
                this.closeButton.setVisibility(View.VISIBLE);
                this.winInfoText.setVisibility(View.VISIBLE);
                this.giftTag.setVisibility(View.VISIBLE);
                this.giftImage.setVisibility(View.VISIBLE);
                return;
            }
            dismiss();
        } catch (Exception e) {
            Logger.logException("OpenSurpriseBasketDialog", "decideNextStep", e);
        }
    }


    private void setupLayout() {
        // Each setSize call overwrites width and height, so every pair of assignments must
        // directly follow its own call; moving one would give a view another view's size. Example:
        // setSize(965, 681) scales that design size and backImage takes the result before
        // setSize(429, 104) replaces it.
        setSize(965, 681);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) this.backImage.getLayoutParams();
        layoutParams.width = this.width;
        layoutParams.height = this.height;
        setSize(429, 104);
        ConstraintLayout.LayoutParams layoutParams2 = (ConstraintLayout.LayoutParams) this.basketButton.getLayoutParams();
        layoutParams2.width = this.width;
        layoutParams2.height = this.height;
        setSize(360, 100);
        ConstraintLayout.LayoutParams layoutParams3 = (ConstraintLayout.LayoutParams) this.closeButton.getLayoutParams();
        layoutParams3.width = this.width;
        layoutParams3.height = this.height;
        setSize(692, 470);
        ConstraintLayout.LayoutParams layoutParams4 = (ConstraintLayout.LayoutParams) this.basketImage.getLayoutParams();
        layoutParams4.width = this.width;
        layoutParams4.height = this.height;
        setSize(400, 320);
        ConstraintLayout.LayoutParams layoutParams5 = (ConstraintLayout.LayoutParams) this.couponImage.getLayoutParams();
        layoutParams5.width = this.width;
        layoutParams5.height = this.height;
        setSize(704, 700);
        ConstraintLayout.LayoutParams layoutParams6 = (ConstraintLayout.LayoutParams) this.giftImage.getLayoutParams();
        layoutParams6.width = this.width;
        layoutParams6.height = this.height;
        setSize(190, 70);
        ConstraintLayout.LayoutParams layoutParams7 = (ConstraintLayout.LayoutParams) this.collectText.getLayoutParams();
        layoutParams7.width = this.width;
        layoutParams7.height = this.height;
        // The label's top margin and bottom padding are scaled by screen width, like the other
        // design measures.
        layoutParams7.topMargin = this.utils.scaleByWidth(40);
        this.collectText.setPadding(0, 0, 0, this.utils.scaleByWidth(15));
        setSize(282, 98);
        ConstraintLayout.LayoutParams layoutParams8 = (ConstraintLayout.LayoutParams) this.giftTag.getLayoutParams();
        layoutParams8.width = this.width;
        layoutParams8.height = this.height;
        setSize(720, 720);
        ConstraintLayout.LayoutParams layoutParams9 = (ConstraintLayout.LayoutParams) this.glowImage.getLayoutParams();
        layoutParams9.width = this.width;
        layoutParams9.height = this.height;
        setSize(320, 320);
        ConstraintLayout.LayoutParams layoutParams10 = (ConstraintLayout.LayoutParams) this.itemImage.getLayoutParams();
        layoutParams10.width = this.width;
        layoutParams10.height = this.height;
        applyTextScale();
        setTouchListeners();
        // Labels come from the localized artifact table by index; the collect label joins a
        // literal "+1 " with an entry from the deal-screen table.
        LocalizedStrings.setButtonText(this.basketButton, LocalizedStrings.artifactData, 18);
        LocalizedStrings.setButtonText(this.closeButton, LocalizedStrings.artifactData, 19);
        LocalizedStrings.setTextViewText(this.infoText, LocalizedStrings.artifactData, 17);
        LocalizedStrings.setTextViewText(this.winInfoText, LocalizedStrings.artifactData, 41);
        LocalizedStrings.setTextViewText(this.giftTag, LocalizedStrings.artifactData, 42);
        this.collectText.setText("+1 " + LocalizedStrings.getText(LocalizedStrings.dealScreenData, 10));
    }

    private void applyTextScale() {
        this.utils.applyButtonStyle(this.basketButton, 20);
        this.utils.applyButtonStyle(this.closeButton, 20);
        this.utils.applyTextStyle(this.infoText, 20);
        this.utils.applyTextStyle(this.winInfoText, 27);
        this.utils.applyTextStyle(this.giftTag, 35);
        this.utils.applyTextStyle(this.collectText, 15);
    }

    private void setTouchListeners() {
        // All three controls route to onTouch; only TouchDismissTask tells them apart.
        this.basketButton.setOnTouchListener(this);
        this.dummyClickView.setOnTouchListener(this);
        this.closeButton.setOnTouchListener(this);
    }


    public void completeOpen() {
        // Example: called at 20000 ms, lastClickTime becomes 21000, so onTouch ignores events
        // until 21500, about 1.5 s after this call.
        this.lastClickTime = SystemClock.elapsedRealtime() + 1000;
        OpenBasketListener listener2 = this.listener;
        // With no listener, the finish is reported through EventSender instead.
        if (listener2 != null) {
            listener2.onFinished();
        } else {
            EventSender.sendCpnLogicEvent();
        }
    }

    private int playScaleIn(View view) {
        // Grows from nothing to full size around the view's own centre (pivot type 1 is relative
        // to self, at 0.5), overshooting slightly before settling.
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, 1, 0.5f, 1, 0.5f);
        scaleAnimation.setDuration(500);
        scaleAnimation.setInterpolator(new OvershootInterpolator());
        view.startAnimation(scaleAnimation);
        // The shake starts when the 500 ms scale-in ends.
        new Handler().postDelayed(new ShakeAnimationTask(this, view), 500);
        // Callers use this fixed 2000 ms as the wait before their next step; it does not depend on
        // the animations' lengths.
        return 2000;
    }

    final void showItemResult(JSONObject resultJson) {
        // Clearing the click listener stops further taps on the item while it is collected.
        this.itemImage.setOnClickListener(null);
        try {
            // A cpnFlag other than 1 marks the collect as one without a coupon. If the key is
            // missing, the exception is printed and no collect animation runs, yet the prize timer
            // below is still scheduled.
            collectItem(this.itemImage, resultJson.getInt("cpnFlag") != 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // PrizeTimerTask receives the same result object 2000 ms later.
        CommonData.scheduleOnce(new PrizeTimerTask(this, resultJson), 2000);
    }

    public void showResult(JSONObject jSONObject) {
        // Later steps, including decideNextStep, read wFlag and giftImage from this object.
        this.data = jSONObject;
        this.basketButton.setVisibility(View.INVISIBLE);
        this.dummyClickView.setVisibility(View.INVISIBLE);
        this.basketImage.setVisibility(View.INVISIBLE);
        // One full turn every 8000 ms, linear and repeated without end (repeat count -1).
        RotateAnimation rotateAnimation = new RotateAnimation(0.0f, 360.0f, 1, 0.5f, 1, 0.5f);
        rotateAnimation.setDuration(8000);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setRepeatCount(-1);
        this.glowImage.startAnimation(rotateAnimation);
        try {
            // Coupon path only when id is 0 and cpnFlag is 1: {"id":0,"cpnFlag":1} shows the
            // coupon, while {"id":5,"cpnFlag":1} shows the item. A missing key throws into the
            // outer catch, stopping after the glow has started.
            if (jSONObject.getInt("id") == 0 && jSONObject.getInt("cpnFlag") == 1) {
                showCoupon(jSONObject);
                return;
            }
            // Image loading has its own catch, so a bad artImage still lets the scale-in and the
            // payload step run.
            try {
                DownloadImageHelper.displayImageWithDelay(this.utils.getFullUrl(jSONObject.getString("artImage")), this.itemImage, R.drawable.art_item4, 0, null);
            } catch (Exception e) {
                e.printStackTrace();
            }
            int playScaleIn = playScaleIn(this.itemImage);
            this.itemImage.setVisibility(View.VISIBLE);
            // ShowPayloadTask runs after the returned 2000 ms.
            new Handler().postDelayed(new ShowPayloadTask(this, jSONObject), playScaleIn);
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    final void showCoupon(JSONObject jSONObject) {
        // Same timing as the item path: the coupon scales in and ShowPrizeRunnable follows 2000 ms
        // later.
        int playScaleIn = playScaleIn(this.couponImage);
        this.couponImage.setVisibility(View.VISIBLE);
        this.couponImage.setOnClickListener(null);
        new Handler().postDelayed(new ShowPrizeRunnable(this, jSONObject), playScaleIn);
    }

    void collectItem(View view, boolean withoutCoupon) {
        TextView collectTarget = (TextView) findViewById(R.id.tvCollectText);
        // Offset that moves the view onto the collect label
        int absoluteLeft = (this.utils.getAbsoluteLeft(collectTarget) - this.utils.getAbsoluteLeft(view)) + this.utils.scaleByWidth(80);
        // Example: a label left of 600, a view left of 200 and a scaled 80 of 80 give a horizontal
        // offset of 480; the vertical one is built the same way with 25.
        int absoluteTop = (this.utils.getAbsoluteTop(collectTarget) - this.utils.getAbsoluteTop(view)) + this.utils.scaleByWidth(25);
        AnimationSet animationSet = new AnimationSet(false);
        // Shrinks to nothing around the view's top-left corner (pivot 0 relative to self) while
        // the translate moves it, both over 1000 ms; fill-after keeps the end state.
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 0.0f, 1.0f, 0.0f, 1, 0.0f, 1, 0.0f);
        scaleAnimation.setDuration(1000);
        scaleAnimation.setFillAfter(true);
        animationSet.addAnimation(scaleAnimation);
        TranslateAnimation translateAnimation = new TranslateAnimation(0.0f, (float) absoluteLeft, 0.0f, (float) absoluteTop);
        translateAnimation.setDuration(1000);
        translateAnimation.setFillAfter(true);
        animationSet.addAnimation(translateAnimation);
        view.startAnimation(animationSet);
        CommonData.managerHelper.playCoinCollect();
        // Set after start but before the 1000 ms animation ends, so HideOnAnimationEnd still
        // receives the end callback.
        translateAnimation.setAnimationListener(new HideOnAnimationEnd(this, view));
        // The collect label and its two images are reset: any earlier animation is cleared and
        // they are hidden before FadeOutRunnable runs 600 ms later with the coupon flag.
        if (this.collectText.getAnimation() != null) {
            this.collectText.clearAnimation();
        }
        if (this.collectImage1.getAnimation() != null) {
            this.collectImage1.clearAnimation();
        }
        if (this.collectImage2.getAnimation() != null) {
            this.collectImage2.clearAnimation();
        }
        this.collectText.setVisibility(View.INVISIBLE);
        this.collectImage1.setVisibility(View.INVISIBLE);
        this.collectImage2.setVisibility(View.INVISIBLE);
        new Handler().postDelayed(new FadeOutRunnable(this, withoutCoupon), 600);
    }

    public void setSize(int designWidth, int designHeight) {
        // The scaler returns a two-entry array, width first, then height.
        this.scaledSize = this.utils.scaleDimensions(designWidth, designHeight);
        int[] iArr = this.scaledSize;
        this.width = iArr[0];
        this.height = iArr[1];
    }

    public void closeIfShowing() {
        // Checking isShowing avoids dismissing a dialog that is not on screen.
        if (isShowing()) {
            dismiss();
        }
    }
}
