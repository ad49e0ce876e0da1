/*
 * Shows a grid of six gift slots, and a slot shows its prize once a matching entry arrives through
 * CouponAdapter.openItem. onCreate sets up the views and then stores a CouponEventListener in the
 * static eventListener field. It registers that listener with the shared CommonData instance and
 * replays any event carried in the launch intent. Button touches go through onTouch, which
 * debounces them against the shared CommonData.lastTime and posts a CouponClickTask.
 * toggleTicketHelp animates the rules panel in and out, and finish releases the listener, dialogs
 * and handler.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cbr.gradienttextview.GradientTextView;
import com.ixvinor.rummygamesunnyleone.R;
import com.ixvinor.rummygamesunnyleone.game_utils.CommonData;
import com.ixvinor.rummygamesunnyleone.game_utils.LocalizedStrings;
import com.ixvinor.rummygamesunnyleone.game_utils.Logger;
import com.ixvinor.rummygamesunnyleone.game_utils.NumberFormatUtils;
import app.adapter.TicketRulesAdapter;
import app.api.EventTracker;

import org.json.JSONArray;
import org.json.JSONObject;

public class CouponGameActivity extends Activity implements View.OnTouchListener {
    /**
     * Shared static slot for the active listener. initListener sets it, onCreate and onResume
     * register it with gameUtils, and finish unregisters it and sets it to null.
     */
    public static EventTracker eventListener;
    final int itemCount = 6;
    private Handler handler;
    private int scaledWidth;
    private int scaledHeight;
    CommonData gameUtils;
    int opened = 0;
    private RecyclerView couponList;
    TextView priceText;
    private TextView playText;
    private TextView currentCouponsText;
    private TextView tapToOpenText;
    TextView howToWinText;
    private TextView chipsText;
    TextView couponValueText;
    private TextView couponsGameText;
    private TextView coinsText;
    private GradientTextView sunnyTitle;
    ConstraintLayout ticketHelpLayout;
    private Context context;
    TextView dateText;
    private ImageView groupImage;
    private ImageView transImage;
    private ImageView couponImage;
    private ImageView meetSunnyImage;
    private ImageView chipsImage;
    private ImageView chipsIconImage;
    private ImageView coinsImage;
    private ImageView constTwoImage;
    private ImageView titleBackground;
    ImageView closeButton;
    ImageView closeBackground;
    ConstraintLayout playBackground;
    /**
     * View bounds taken on ACTION_DOWN, in the parent's coordinates. ACTION_UP only posts a click
     * when the release point still falls inside them.
     */
    private Rect touchBounds;
    Button winRuleCloseButton;
    private RecyclerView winTicketRuleList;
    /**
     * Last result of computeScale. Each computeScale call overwrites this array and
     * scaledWidth/scaledHeight, so the size used by the previous view is lost.
     */
    int[] dimensions = new int[2];
    CouponAdapter couponAdapter;
    private TextView winRuleTitle;
    int tapCount = 0;

    @Override
    public void finish() {
        // super.finish() runs first, then the close message is emitted and the dialogs, listener
        // and handler are released. An exception at any step is printed and skips the steps after
        // it.
        try {
            super.finish();
            CommonData.dataHelper.emit("CLSMSG", new JSONObject());
            gameUtils.dismissDialogsFor(context);
            gameUtils.removeListener(eventListener);
            eventListener = null;
            if (MiniGameActivity.sharedHelper != null) {
                overridePendingTransition(R.anim.none, R.anim.slide_out_left);
            }
            // Removing all callbacks drops any CouponClickTask still queued by onTouch, so it does
            // not run after finishing.
            if (handler != null) handler.removeCallbacksAndMessages(null);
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
        setContentView(R.layout.couponsgame);
        // Order matters. initContext sets gameUtils, which findViews needs for padding and
        // scaling. initListener must run before addListener so the fresh listener is the one
        // registered.
        initContext();
        findViews();
        initListener();
        gameUtils.addListener(eventListener, context);
        opened = 0;

        Intent launchIntent = getIntent();
        String en = launchIntent.getStringExtra("en");
        String data = launchIntent.getStringExtra("data");
        // The launch intent's event is replayed through the listener only when both the en and
        // data extras are present.
        if (launchIntent.hasExtra("en") && launchIntent.hasExtra("data")) eventListener.onEvent(en, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            CommonData.runAsync(getWindow().getDecorView().getRootView());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-registers the listener whenever the screen returns and refreshes both balance labels.
        // Stamping lastTime makes onTouch ignore any touch within 800 ms of resuming.
        gameUtils.addListener(eventListener, context);
        updateBalances();
        CommonData.lastTime = SystemClock.elapsedRealtime();
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Ignore touches that come within 800 ms of the previous tap
        if (SystemClock.elapsedRealtime() - CommonData.lastTime <= 800) return false;
        // ACTION_DOWN plays the press animation and records the bounds. ACTION_UP plays the
        // release animation, stamps lastTime and plays the click sound even if the finger has left
        // the view.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            gameUtils.animateButtonPress(view);
            touchBounds = new Rect(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            gameUtils.animateTouchUp(view);
            CommonData.lastTime = SystemClock.elapsedRealtime();
            CommonData.managerHelper.playBtnClick();
            if (touchBounds != null) {
                // The event point is local to the view, so the view's left and top are added
                // before testing the parent-space bounds. For example, a view at left 100, top 50
                // released at local (10, 5) tests the point (110, 55).
                if (touchBounds.contains(view.getLeft() + (int) event.getX(), view.getTop() + (int) event.getY())) {
                    try {
                        if (handler == null) handler = new Handler();
                        // Only the latest click is kept, because pending callbacks are removed
                        // before the new task is posted.
                        handler.removeCallbacksAndMessages(null);
                        handler.post(new CouponClickTask(this, view));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        // Returning true consumes the gesture so that ACTION_UP is delivered; touches inside the
        // debounce window returned false earlier.
        return true;
    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Reapplies the system UI hiding on every focus change, including when focus returns after
        // a dialog.
        CommonData.hideSystemUi(this);
    }

    private void initContext() {
        context = this;
        gameUtils = CommonData.getInstance(context);
    }

    private void initListener() {
        eventListener = new CouponEventListener(this);
    }

    private void initCouponList() {
        couponAdapter = new CouponAdapter();
        // Three columns over the adapter's fixed six items give two rows.
        couponList.setLayoutManager(new GridLayoutManager(this, 3));
        couponList.setAdapter(couponAdapter);
    }

    /**
     * Writes the compact-formatted cashBalance and bonusChips from gameUtils into the coins and
     * chips labels.
     */
    final void updateBalances() {
        coinsText.setText(NumberFormatUtils.formatCompact(gameUtils.cashBalance));
        chipsText.setText(NumberFormatUtils.formatCompact(gameUtils.bonusChips));
    }

    /**
     * Each block passes a design size to computeScale and copies scaledWidth/scaledHeight into one
     * view's params before the next call overwrites them. Margins are scaled separately with
     * scaleByWidth. The params are changed in place without setLayoutParams, so the changes take
     * effect through the first layout pass after onCreate.
     */
    private void scaleLayouts() {
        int temp;
        ConstraintLayout.LayoutParams params;

        computeScale(59, 55);
        params = (ConstraintLayout.LayoutParams) findViewById(R.id.btnMiniClose).getLayoutParams();
        params.width = scaledWidth;
        params.height = scaledHeight;
        params.topMargin = gameUtils.scaleByWidth(20);
        params.rightMargin = gameUtils.scaleByWidth(20);

        computeScale(604, 568);
        params = (ConstraintLayout.LayoutParams) findViewById(R.id.imgTrans).getLayoutParams();
        params.width = scaledWidth;
        params.height = scaledHeight;
        params.bottomMargin = gameUtils.scaleByWidth(20);
        params.rightMargin = gameUtils.scaleByWidth(30);

        computeScale(416, 122);
        params = (ConstraintLayout.LayoutParams) findViewById(R.id.imgplaybk).getLayoutParams();
        params.width = scaledWidth;
        params.height = scaledHeight;

        computeScale(57, 57);
        params = (ConstraintLayout.LayoutParams) findViewById(R.id.imgruppies).getLayoutParams();
        params.width = scaledWidth;
        params.height = scaledHeight;
        params.bottomMargin = gameUtils.scaleByWidth(10);

        computeScale(609, 78);
        params = (ConstraintLayout.LayoutParams) findViewById(R.id.imgtitlebk).getLayoutParams();
        params.width = scaledWidth;
        params.height = scaledHeight;
        params.topMargin = gameUtils.scaleByWidth(16);

        // Only the left margin of the coupon value text is scaled; its size stays as declared in
        // the layout.
        params = (ConstraintLayout.LayoutParams) findViewById(R.id.txtcval).getLayoutParams();
        params.leftMargin = gameUtils.scaleByWidth(100);

        computeScale(93, 76);
        params = (ConstraintLayout.LayoutParams) findViewById(R.id.imgcoupon).getLayoutParams();
        params.width = scaledWidth;
        params.height = scaledHeight;
        params.leftMargin = gameUtils.scaleByWidth(120);

        temp = gameUtils.scaleByWidth(10);
        // The coupon grid gets equal scaled left and right margins of 10 and no vertical margins.
        params = (ConstraintLayout.LayoutParams) couponList.getLayoutParams();
        params.setMargins(temp, 0, temp, 0);

        computeScale(545, 540);
        params = (ConstraintLayout.LayoutParams) findViewById(R.id.clMeetSunny).getLayoutParams();
        params.width = scaledWidth;
        params.height = scaledHeight;
        params.bottomMargin = gameUtils.scaleByWidth(50);
        params.leftMargin = gameUtils.scaleByWidth(40);

        computeScale(442, 68);
        params = (ConstraintLayout.LayoutParams) findViewById(R.id.txthowtowin).getLayoutParams();
        params.width = scaledWidth;
        params.height = scaledHeight;

        computeScale(158, 50);
        params = (ConstraintLayout.LayoutParams) findViewById(R.id.imgchips).getLayoutParams();
        params.width = scaledWidth;
        params.height = scaledHeight;
        params.topMargin = gameUtils.scaleByWidth(20);
        params.leftMargin = gameUtils.scaleByWidth(20);

        computeScale(30, 30);
        params = (ConstraintLayout.LayoutParams) findViewById(R.id.imgicnchips).getLayoutParams();
        params.width = scaledWidth;
        params.height = scaledHeight;
        params.bottomMargin = gameUtils.scaleByWidth(5);

        computeScale(158, 50);
        params = (ConstraintLayout.LayoutParams) findViewById(R.id.imgcoins).getLayoutParams();
        params.width = scaledWidth;
        params.height = scaledHeight;
        params.leftMargin = gameUtils.scaleByWidth(10);
        params.topMargin = gameUtils.scaleByWidth(20);

        params = (ConstraintLayout.LayoutParams) findViewById(R.id.clTitleView).getLayoutParams();
        params.topMargin = gameUtils.scaleByWidth(20);

        computeScale(33, 33);
        params = (ConstraintLayout.LayoutParams) findViewById(R.id.imgconstwo).getLayoutParams();
        params.width = scaledWidth;
        params.height = scaledHeight;

        computeScale(100, 100);
        params = (ConstraintLayout.LayoutParams) findViewById(R.id.txtdate1).getLayoutParams();
        params.width = scaledWidth;
        params.height = scaledHeight;
        params.leftMargin = gameUtils.scaleByWidth(60);

        params = (ConstraintLayout.LayoutParams) findViewById(R.id.txtcouponsgame).getLayoutParams();
        params.leftMargin = gameUtils.scaleByWidth(240);
    }

    /**
     * Sets text sizes through gameUtils, gives the rules title a two-color gradient, and then
     * fills in the localized text through applyFontStyles.
     */
    private void applyFonts() {
        gameUtils.applyTextStyle(priceText, 30);
        gameUtils.applyTextStyle(playText, 30);
        gameUtils.applyTextStyle(currentCouponsText, 17);
        gameUtils.applyTextStyle(couponValueText, 18);
        gameUtils.applyTextStyle(tapToOpenText, 17);
        gameUtils.applyTextStyle(howToWinText, 18);
        gameUtils.applyTextStyle(dateText, 20);
        gameUtils.applyTextStyle(chipsText, 15);
        gameUtils.applyTextStyleWithWeight(couponsGameText, 28, 3);
        gameUtils.applyTextStyle(coinsText, 15);
        gameUtils.applyTextStyleWithWeight(sunnyTitle, 40, 3);
        gameUtils.applyTextStyle(winRuleTitle, 22);

        CommonData.applyGradient(winRuleTitle, getResources().getColor(R.color.gradient_1), getResources().getColor(R.color.gradient_2));
        gameUtils.applyButtonStyle(winRuleCloseButton, 19);
        applyFontStyles();
    }

    /**
     * closeButton and closeBackground already received this listener in findViews; setting it
     * again only replaces it with the same instance.
     */
    private void setTouchListeners() {
        closeButton.setOnTouchListener(this);
        closeBackground.setOnTouchListener(this);
        playBackground.setOnTouchListener(this);
        howToWinText.setOnTouchListener(this);
        winRuleCloseButton.setOnTouchListener(this);
    }

    private void applyFontStyles() {
        // Text comes from the LocalizedStrings tables by index; artifactData entry 4 serves both
        // the how-to-win label and the rules title.
        LocalizedStrings.setTextViewText(howToWinText, LocalizedStrings.artifactData, 4);
        LocalizedStrings.setTextViewText(winRuleTitle, LocalizedStrings.artifactData, 4);
        LocalizedStrings.setButtonText(winRuleCloseButton, LocalizedStrings.artifactData, 19);
        LocalizedStrings.setTextViewText(playText, LocalizedStrings.dashboardData, 6);
        LocalizedStrings.setTextViewText(currentCouponsText, LocalizedStrings.meetSunnyData, 2);
        LocalizedStrings.setTextViewText(tapToOpenText, LocalizedStrings.meetSunnyData, 4);
        couponsGameText.setText(" " + LocalizedStrings.getText(LocalizedStrings.meetSunnyData, 1) + " ");
    }

    /**
     * Besides binding views, this builds the rules list and then calls applyFonts, scaleLayouts,
     * setTouchListeners and initCouponList. All view setup is therefore done inside this one call.
     */
    private void findViews() {
        transImage = findViewById(R.id.imgTrans);
        playBackground = findViewById(R.id.imgplaybk);
        groupImage = findViewById(R.id.imgruppies);
        titleBackground = findViewById(R.id.imgtitlebk);
        couponImage = findViewById(R.id.imgcoupon);
        couponList = findViewById(R.id.lstCouponList);
        meetSunnyImage = findViewById(R.id.clMeetSunny);
        chipsImage = findViewById(R.id.imgchips);
        chipsIconImage = findViewById(R.id.imgicnchips);
        coinsImage = findViewById(R.id.imgcoins);
        constTwoImage = findViewById(R.id.imgconstwo);
        sunnyTitle = findViewById(R.id.txtsunny);
        closeButton = findViewById(R.id.btnMiniClose);
        closeBackground = findViewById(R.id.ivCloseBackTransparent);

        priceText = findViewById(R.id.txtprice);
        playText = findViewById(R.id.txtplay);
        currentCouponsText = findViewById(R.id.txtcurrentcoupons);
        couponValueText = findViewById(R.id.txtcval);

        tapToOpenText = findViewById(R.id.txttaptoopen);
        howToWinText = findViewById(R.id.txthowtowin);
        dateText = findViewById(R.id.txtdate1);
        chipsText = findViewById(R.id.txtchips);
        couponsGameText = findViewById(R.id.txtcouponsgame);
        coinsText = findViewById(R.id.txtcoins);

        ticketHelpLayout = findViewById(R.id.clTicketHelp);
        winRuleTitle = findViewById(R.id.tvWinRuleTitle);
        winRuleCloseButton = findViewById(R.id.btnWinRuleClose);
        winTicketRuleList = findViewById(R.id.recyclerWinTicketRule);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        winTicketRuleList.setLayoutManager(layoutManager);
        // The rules list shows helpData entries 45 to 48, in that order.
        String[] rules = {
                LocalizedStrings.getText(LocalizedStrings.helpData, 45),
                LocalizedStrings.getText(LocalizedStrings.helpData, 46),
                LocalizedStrings.getText(LocalizedStrings.helpData, 47),
                LocalizedStrings.getText(LocalizedStrings.helpData, 48),
        };
        TicketRulesAdapter winTicketRuleAdapter = new TicketRulesAdapter(context, rules);
        winTicketRuleList.setAdapter(winTicketRuleAdapter);

        // Bottom padding on the labels is scaled by screen width, just like the layout sizes.
        priceText.setPadding(0, 0, 0, gameUtils.scaleByWidth(20));
        playText.setPadding(0, 0, 0, gameUtils.scaleByWidth(20));

        howToWinText.setPadding(0, 0, 0, gameUtils.scaleByWidth(10));
        chipsText.setPadding(0, 0, 0, gameUtils.scaleByWidth(6));
        coinsText.setPadding(0, 0, 0, gameUtils.scaleByWidth(6));
        sunnyTitle.setPadding(0, 0, 0, 0);
        couponsGameText.setPadding(0, 0, 0, 0);

        closeButton.setOnTouchListener(this);
        closeBackground.setOnTouchListener(this);

        applyFonts();
        scaleLayouts();
        setTouchListeners();
        initCouponList();
    }

    // Fades and scales the ticket help panel in or out, tracking its state in the view tag
    final void toggleTicketHelp(boolean appearing) {
        // A null tag counts as an empty string, which falls into the show branch, so the first
        // call shows the panel.
        String tag = ticketHelpLayout.getTag() == null ? "" : ticketHelpLayout.getTag().toString();
        // Clearing any running animation lets a new toggle start from its own start values at
        // once.
        if (ticketHelpLayout.getAnimation() != null) ticketHelpLayout.clearAnimation();
        // With appearing true, only the invisible tag returns early; a visible tag still falls
        // through to the hide branch below.
        if (appearing && tag.equalsIgnoreCase("invisible")) return;
        float val1;
        float val2;
        // A visible tag switches to invisible and animates from full size and opacity down to
        // zero. Any other tag makes the panel visible and animates from zero up to full.
        if (tag.equalsIgnoreCase("visible")) {
            ticketHelpLayout.setTag("invisible");
            val1 = 1f;
            val2 = 0f;
        } else {
            ticketHelpLayout.setTag("visible");
            ticketHelpLayout.setVisibility(View.VISIBLE);
            val1 = 0f;
            val2 = 1f;
        }
        final AnimationSet animationSet = new AnimationSet(false);
        AlphaAnimation alphaAnimation = new AlphaAnimation(val1, val2);
        alphaAnimation.setDuration(490);
        // The pivot is at the horizontal center and 95% of the way down, so the panel grows from,
        // and shrinks toward, a point near its bottom edge.
        ScaleAnimation scaleAnimation = new ScaleAnimation(val1, val2, val1, val2, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.95f);
        scaleAnimation.setDuration(490);
        animationSet.addAnimation(alphaAnimation);
        animationSet.addAnimation(scaleAnimation);
        ticketHelpLayout.startAnimation(animationSet);

        // The listener receives the tag read before this toggle, that is, the state the panel is
        // leaving.
        scaleAnimation.setAnimationListener(new CouponAnimationListener(this, tag));
    }

    /**
     * Stores gameUtils.scaleDimensions for a design width and height in dimensions and in
     * scaledWidth/scaledHeight. Callers read those fields right after the call, and
     * CouponViewHolder shares the same fields.
     */
    public void computeScale(int width, int height) {
        this.dimensions = gameUtils.scaleDimensions(width, height);
        this.scaledWidth = dimensions[0];
        this.scaledHeight = dimensions[1];
    }

    class CouponAdapter extends RecyclerView.Adapter<CouponAdapter.CouponViewHolder> {
        /**
         * Prize entries added by openItem, each read for position, prizeType and amt.
         */
        private JSONArray items = new JSONArray();
        /**
         * Position whose slot shows the glow; -1 means no slot glows.
         */
        private int openedPosition = -1;

        private CouponAdapter() {
            // No-arg constructor
        }

        @NonNull
        @Override
        public CouponAdapter.CouponViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
            return new CouponViewHolder(layoutInflater.inflate(R.layout.coupon_item, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull CouponViewHolder holder, int position) {
            try {
                boolean valueLoaded = false;
                // Looks for the first entry whose position string equals this adapter position,
                // ignoring case; for example, adapter position 2 matches "2". If two entries share
                // a position, the earlier one is shown.
                for (int i = 0; i < items.length(); ++i) {
                    JSONObject obj = items.getJSONObject(i);
                    if (obj.getString("position").equalsIgnoreCase("" + position)) {
                        String type = obj.getString("prizeType");
                        holder.giftValue.setText(NumberFormatUtils.formatCompact(obj.getLong("amt")));
                        holder.giftTrans.setBackgroundResource(R.drawable.cmg_trans);
                        holder.giftTrans.setVisibility(View.VISIBLE);
                        holder.giftItem.setVisibility(View.VISIBLE);
                        holder.giftValue.setVisibility(View.VISIBLE);
                        holder.giftGlow.setVisibility(View.GONE);
                        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) holder.giftItem.getLayoutParams();
                        // Margins are reset to zero first, so a recycled holder that last showed
                        // chips loses its inset.
                        params.setMargins(0, 0, 0, 0);
                        // chips and coin both use the chips stack image, inset by a scaled 15 on
                        // every side. coupon uses the coupon image with zero margins.
                        if (type.equalsIgnoreCase("chips") || type.equalsIgnoreCase("coin")) {
                            holder.giftItem.setBackgroundResource(0);
                            holder.giftItem.setImageResource(R.drawable.chips_stack_new);
                            int margin = gameUtils.scaleByWidth(15);
                            params.setMargins(margin, margin, margin, margin);
                            valueLoaded = true;
                        } else if (type.equalsIgnoreCase("coupon")) {
                            holder.giftItem.setBackgroundResource(0);
                            holder.giftItem.setImageResource(R.drawable.cmg_coupon);
                            valueLoaded = true;
                        }
                        holder.giftItem.setLayoutParams(params);
                        break;
                    }
                }
                // Slots with no entry, or with a prizeType other than chips, coin or coupon, show
                // the closed gift image with the item, value and glow hidden.
                if (!valueLoaded) {
                    holder.giftTrans.setBackgroundResource(R.drawable.imggift);
                    holder.giftItem.setVisibility(View.GONE);
                    holder.giftValue.setVisibility(View.GONE);
                    holder.giftGlow.setVisibility(View.GONE);
                }
                // The glow is set in both directions because holders are recycled between
                // positions.
                if (position == openedPosition) {
                    holder.giftGlow.setVisibility(View.VISIBLE);
                } else {
                    holder.giftGlow.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                Logger.logException("CouponGameActivity", "onBindViewHolder", e);
            }
        }

        @Override
        public int getItemCount() {
            // Always six slots, no matter how many prize entries have been added.
            return 6;
        }

        /**
         * Appends the entry, keeping earlier ones, and moves the glow to the given position.
         * notifyDataSetChanged rebinds all six slots, so the previous glow is cleared.
         */
        public void openItem(int position, JSONObject jsonObject) {
            try {
                items.put(jsonObject);
                openedPosition = position;
                Logger.logError("CouponGameActivity", "openItem =================== " + items);
                notifyDataSetChanged();
            } catch (Exception e) {
                Logger.logException("CouponGameActivity", "openItem = ", e);
            }
        }

        public class CouponViewHolder extends RecyclerView.ViewHolder {
            ConstraintLayout couponHolder;
            ImageView giftTrans;
            ImageView giftGlow;
            ImageView giftItem;
            TextView giftValue;

            public CouponViewHolder(View itemView) {
                super(itemView);
                couponHolder = itemView.findViewById(R.id.clCouponHolder);
                giftTrans = itemView.findViewById(R.id.ivGiftTrans);
                giftGlow = itemView.findViewById(R.id.ivGiftGlow);
                giftItem = itemView.findViewById(R.id.ivGiftItem);
                giftValue = itemView.findViewById(R.id.tvGiftValue);

                // Each slot is sized from a 149 by 122 design size, with scaled top and bottom
                // margins of 15. computeScale writes the activity's shared
                // scaledWidth/scaledHeight, which are read right after the call.
                int margin = gameUtils.scaleByWidth(15);
                computeScale(149, 122);
                ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) couponHolder.getLayoutParams();
                params.width = scaledWidth;
                params.height = scaledHeight;
                params.topMargin = margin;
                params.bottomMargin = margin;

                gameUtils.applyTextStyle(giftValue, 15);
            }
        }
    }
}
