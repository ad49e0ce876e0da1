/*
 * Builds a dialog for setting up a friend table, where the user picks one of four game modes,
 * steps through a list of chip or fee values, steps through allowed player counts and toggles a
 * re-pick switch. The constructor inflates the layout, binds and sizes every view, then turns the
 * config JSON into one list of longs per mode and its player-count variant. Each show method loads
 * a mode's lists into the shared currentValues/currentCounts state, resets both indices to zero
 * and refreshes the value rows through the update methods. Option taps go through onClick and a
 * handler post, while close and play-now go through onTouch with a 500 ms debounce and a
 * release-inside-bounds check.
 */
package app.dialog;

import android.animation.LayoutTransition;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONObject;

import com.ixvinor.rummygamesunnyleone.R;
import com.ixvinor.rummygamesunnyleone.game_utils.CommonData;
import com.ixvinor.rummygamesunnyleone.game_utils.LocalizedStrings;
import com.ixvinor.rummygamesunnyleone.game_utils.NumberFormatUtils;

/**
 * Acts as both the touch listener for close and play-now and the click listener for the four mode
 * rows; the value steppers and switch use separate listener objects.
 */
public class FriendTableDialog extends Dialog implements View.OnTouchListener, View.OnClickListener {

    private ImageView transBackImage;
    private ImageView dividerImage;
    private TextView infoText;
    private ImageView modeBackImage;
    LinearLayout optionLayout1;
    RadioButton optionRadio1;
    private TextView optionText1;
    LinearLayout optionLayout2;
    RadioButton optionRadio2;
    private TextView optionText2;
    LinearLayout optionLayout3;
    RadioButton optionRadio3;
    private TextView optionText3;
    LinearLayout optionLayout4;
    RadioButton optionRadio4;
    private TextView optionText4;
    private TextView chipLabelText;
    private ConstraintLayout chipsLayout;
    private ImageView chipsBackImage;
    ImageView chipsMinusImage;
    private ImageView chipsIconImage;
    private TextView chipValueText;
    ImageView chipsPlusImage;
    private TextView playerLabelText;
    private ConstraintLayout playerLayout;
    private ImageView playerBackImage;
    ImageView playerMinusImage;
    private ImageView playerIconImage;
    private TextView playerValueText;
    ImageView playerPlusImage;
    ConstraintLayout rePickSwitchLayout;
    private TextView rePickSwitchText;
    private ImageView rePickSwitchImage;
    private Context context;
    private int scaledWidth;
    private int scaledHeight;
    /**
     * View bounds in parent coordinates captured on ACTION_DOWN; onTouch compares the release
     * point against them so a drag off the button does not confirm.
     */
    private Rect pressBounds;
    /**
     * Created lazily by the first onClick or accepted release; the no-argument constructor binds
     * it to the calling thread's looper, which is the UI thread for these callbacks.
     */
    Handler handler;
    private ConstraintLayout rootLayout;
    private ImageView backImage;
    private ImageView closeRefImage;
    ImageView closeBackImage;
    Button closeButton;
    private TextView titleText;
    Button playNowButton;
    private JSONArray classicArray = new JSONArray();
    private JSONObject dealData = new JSONObject();
    private JSONObject poolData = new JSONObject();
    private JSONArray betArray = new JSONArray();
    /**
     * Per-mode value lists filled once in the constructor; the show methods hand one of them to
     * setChipValues, which stores the same list object in currentValues rather than a copy.
     */
    private ArrayList<Long> classicCppList = new ArrayList<>();
    private ArrayList<Long> dealPair2FeeList = new ArrayList<>();
    private ArrayList<Long> dealPair5FeeList = new ArrayList<>();
    private ArrayList<Long> poolPair3FeeList = new ArrayList<>();
    private ArrayList<Long> poolPair5FeeList = new ArrayList<>();
    private ArrayList<Long> betCppList = new ArrayList<>();
    /**
     * List the chip stepper walks; valueIndex indexes into it and selectedValue caches the entry
     * at that index after each updateChipsDisplay.
     */
    private ArrayList<Long> currentValues = new ArrayList<>();
    private ArrayList<Integer> currentCounts = new ArrayList<>();
    long selectedValue = 0L;
    int valueIndex = 0;
    int countIndex = 0;
    int selectedCount = 0;
    private int[] scaledSize = new int[2];
    /**
     * elapsedRealtime of the last accepted release, used by onTouch to drop touches for 500 ms
     * afterwards; elapsedRealtime is unaffected by wall-clock changes.
     */
    long lastClickTime = 0L;
    /**
     * One listener instance shared by the chip and player plus/minus buttons, so it receives the
     * tapped view to tell them apart.
     */
    private View.OnClickListener chipClickListener = new CounterClickListener(this);
    private View.OnClickListener switchClickListener = new DebouncedClickListener(this);
    CommonData gameHelper;
    private JSONObject config;

    /**
     * Requires config to hold classicData and betData arrays with a cpp long per entry, and
     * dealData and poolData objects with pCount2/pCount5 and pCount3/pCount5 arrays holding a fee
     * long per entry.
     */
    public FriendTableDialog(Context context, JSONObject config) {
        super(context, R.style.Base_Theme_Transparent);
        // Must run before bindViews, since findViewById searches the content set here.
        this.setContentView(R.layout.friend_table);
        Window window = this.getWindow();
        if (window != null) {
            CommonData.applyImmersiveMode(window);
        }

        this.gameHelper = CommonData.getInstance(context);
        this.context = context;
        // bindViews also lays out, styles and attaches listeners, so everything below can assume
        // the views are non-null.
        this.bindViews();

        // The classic row shows when either flag is set; each other row follows its single flag,
        // and GONE removes hidden rows from the layout.
        this.setLayoutVisible(this.optionLayout1, this.gameHelper.isClassicUnavailable || this.gameHelper.isPlaying);
        this.setLayoutVisible(this.optionLayout2, this.gameHelper.isVibrating);
        this.setLayoutVisible(this.optionLayout3, this.gameHelper.isPoolEnabled);
        this.setLayoutVisible(this.optionLayout4, this.gameHelper.isBetEnabled);

        // If any key is missing or has the wrong type, parsing stops at that point, the lists keep
        // what was added so far, and showClassicOptions is skipped, leaving no mode checked and
        // the value texts as inflated.
        try {
            this.config = config;
            this.classicArray = config.getJSONArray("classicData");
            this.dealData = config.getJSONObject("dealData");
            this.poolData = config.getJSONObject("poolData");
            this.betArray = config.getJSONArray("betData");

            int i;
            for (i = 0; i < this.classicArray.length(); ++i) {
                this.classicCppList.add(this.classicArray.getJSONObject(i).getLong("cpp"));
            }

            JSONArray pairs;
            // The loop initializer reassigns pairs and resets i, so each loop below reads a
            // different array with the same counter.
            for (pairs = this.dealData.getJSONArray("pCount2"), i = 0; i < pairs.length(); ++i) {
                this.dealPair2FeeList.add(pairs.getJSONObject(i).getLong("fee"));
            }

            for (pairs = this.dealData.getJSONArray("pCount5"), i = 0; i < pairs.length(); ++i) {
                this.dealPair5FeeList.add(pairs.getJSONObject(i).getLong("fee"));
            }

            for (pairs = this.poolData.getJSONArray("pCount3"), i = 0; i < pairs.length(); ++i) {
                this.poolPair3FeeList.add(pairs.getJSONObject(i).getLong("fee"));
            }

            for (pairs = this.poolData.getJSONArray("pCount5"), i = 0; i < pairs.length(); ++i) {
                this.poolPair5FeeList.add(pairs.getJSONObject(i).getLong("fee"));
            }

            for (i = 0; i < this.betArray.length(); ++i) {
                this.betCppList.add(this.betArray.getJSONObject(i).getLong("cpp"));
            }

            // Runs last so the dialog opens on the classic mode with its first value and two
            // players selected.
            this.showClassicOptions();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Plays the click sound at once but defers the actual handling to a runnable posted on the
     * handler, so it runs after this callback returns.
     */
    @Override
    public void onClick(View v) {
        try {
            CommonData.managerHelper.playBtnClick();
            if (this.handler == null) {
                this.handler = new Handler();
            }

            this.handler.post(new ClickDispatchRunnable(this, v));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Returns true to consume the gesture; returning false inside the debounce window leaves the
     * event to the view's own touch handling.
     */
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        long currentTimeMillis = SystemClock.elapsedRealtime();
        // Ignore touches within 500 ms of the last handled release
        if (currentTimeMillis - this.lastClickTime <= 500L) {
            return false;
        } else {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                this.gameHelper.animateButtonPress(view);
                // Uses parent-relative edges, so the later contains check adds getLeft/getTop to
                // the view-local event coordinates to compare in the same space.
                this.pressBounds = new Rect(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                this.gameHelper.animateTouchUp(view);
                this.lastClickTime = SystemClock.elapsedRealtime();
                CommonData.managerHelper.playBtnClick();
                // Example: a 200x80 button at left 100, top 50 gives bounds (100,50)-(300,130);
                // releasing at local x 250 maps to 350, outside, so nothing is posted.
                if (this.pressBounds != null && this.pressBounds.contains(view.getLeft() + (int) event.getX(), view.getTop() + (int) event.getY())) {
                    if (this.handler != null) {
                        // Clears every pending runnable on this handler, including ones queued by
                        // onClick, before queuing the confirm task so only it runs.
                        this.handler.removeCallbacksAndMessages(null);
                    } else {
                        this.handler = new Handler();
                    }

                    this.handler.post(new ConfirmPickTask(this, view));
                }
            }

            return true;
        }
    }

    /**
     * The open sound plays only after super.show has made the dialog visible.
     */
    @Override
    public void show() {
        super.show();
        CommonData.managerHelper.playPopOpen();
    }

    /**
     * IDs must exist in friend_table or the casts in layoutViews fail on null views.
     */
    private void bindViews() {
        this.rootLayout = this.findViewById(R.id.clRoot);
        this.backImage = this.findViewById(R.id.ivBack);
        this.closeRefImage = this.findViewById(R.id.closeRef);
        this.closeBackImage = this.findViewById(R.id.ivCloseBackTransparent);
        this.closeButton = this.findViewById(R.id.btnClose);
        this.titleText = this.findViewById(R.id.tvTitle);
        this.playNowButton = this.findViewById(R.id.btnPlayNow);
        this.transBackImage = this.findViewById(R.id.ivTransBack);
        this.dividerImage = this.findViewById(R.id.ivDivider);
        this.infoText = this.findViewById(R.id.tvInfo);
        this.modeBackImage = this.findViewById(R.id.ivModeBack);
        this.optionLayout1 = this.findViewById(R.id.ll1);
        this.optionRadio1 = this.findViewById(R.id.rdb1);
        this.optionText1 = this.findViewById(R.id.tv1);
        this.optionLayout2 = this.findViewById(R.id.ll2);
        this.optionRadio2 = this.findViewById(R.id.rdb2);
        this.optionText2 = this.findViewById(R.id.tv2);
        this.optionLayout3 = this.findViewById(R.id.ll3);
        this.optionRadio3 = this.findViewById(R.id.rdb3);
        this.optionText3 = this.findViewById(R.id.tv3);
        this.optionLayout4 = this.findViewById(R.id.ll4);
        this.optionRadio4 = this.findViewById(R.id.rdb4);
        this.optionText4 = this.findViewById(R.id.tv4);
        this.chipLabelText = this.findViewById(R.id.tvChip);
        this.chipsLayout = this.findViewById(R.id.clChips);
        this.chipsBackImage = this.findViewById(R.id.ivChipsBack);
        this.chipsMinusImage = this.findViewById(R.id.ivChipsMinus);
        this.chipsIconImage = this.findViewById(R.id.ivChipsIcn);
        this.chipValueText = this.findViewById(R.id.tvChipText);
        this.chipsPlusImage = this.findViewById(R.id.ivChipsPlus);
        this.playerLabelText = this.findViewById(R.id.tvPlayer);
        this.playerLayout = this.findViewById(R.id.clPlayer);
        this.playerBackImage = this.findViewById(R.id.ivPlayerBack);
        this.playerMinusImage = this.findViewById(R.id.ivPlayerMinus);
        this.playerIconImage = this.findViewById(R.id.ivPlayerIcn);
        this.playerValueText = this.findViewById(R.id.tvPlayerText);
        this.playerPlusImage = this.findViewById(R.id.ivPlayerPlus);
        this.rePickSwitchLayout = this.findViewById(R.id.btnRePickSwitch);
        this.rePickSwitchText = this.findViewById(R.id.tvRePickSw);
        this.rePickSwitchImage = this.findViewById(R.id.ivRePickSw);
        // Called last because it reads the layout params of every view bound above.
        this.layoutViews();
    }

    /**
     * The switch state lives in the layout's tag as a Boolean; a missing tag counts as off, and
     * layoutViews seeds it with true so the first toggle turns it off.
     */
    final void toggleRePickSwitch() {
        boolean currentState = false;
        if (this.rePickSwitchLayout.getTag() != null) {
            currentState = (Boolean) this.rePickSwitchLayout.getTag();
        }

        boolean newState = !currentState;
        // The tag is written before the visual update so the next toggle reads the new state even
        // if the layout calls below throw.
        this.rePickSwitchLayout.setTag(newState);
        LayoutParams imgParams;
        LayoutParams textParams;
        // Move the knob to the right (on) or left (off) and place the label beside it
        if (newState) {
            imgParams = (LayoutParams) this.rePickSwitchImage.getLayoutParams();
            imgParams.horizontalBias = 0.97F;
            this.rePickSwitchImage.setLayoutParams(imgParams);
            // The label gets fresh WRAP_CONTENT params anchored vertically to the knob, with
            // rightToLeft when on and leftToRight when off, so it always sits on the side away
            // from the knob.
            textParams = new LayoutParams(-2, -2);
            textParams.rightToLeft = this.rePickSwitchImage.getId();
            textParams.topToTop = this.rePickSwitchImage.getId();
            textParams.bottomToBottom = this.rePickSwitchImage.getId();
            textParams.bottomMargin = this.gameHelper.scaleByWidth(10);
            this.rePickSwitchText.setLayoutParams(textParams);
            this.rePickSwitchLayout.setBackgroundResource(R.drawable.keep_switch_on);
        } else {
            imgParams = (LayoutParams) this.rePickSwitchImage.getLayoutParams();
            imgParams.horizontalBias = 0.03F;
            this.rePickSwitchImage.setLayoutParams(imgParams);
            textParams = new LayoutParams(-2, -2);
            textParams.leftToRight = this.rePickSwitchImage.getId();
            textParams.topToTop = this.rePickSwitchImage.getId();
            textParams.bottomToBottom = this.rePickSwitchImage.getId();
            textParams.bottomMargin = this.gameHelper.scaleByWidth(10);
            this.rePickSwitchText.setLayoutParams(textParams);
            this.rePickSwitchLayout.setBackgroundResource(R.drawable.keep_switch_off);
        }

    }

    /**
     * Bet mode uses the bet cpp list with counts 2 to 5, and shares its label entry with classic
     * mode.
     */
    final void showBetOptions() {
        this.setChipValues(this.betCppList);
        ArrayList<Integer> playerCounts = new ArrayList(Arrays.asList(2, 3, 4, 5));
        this.setPlayerCounts(playerCounts);
        this.selectOption(this.optionLayout4, this.optionRadio4);
        this.chipLabelText.setText(LocalizedStrings.getText(LocalizedStrings.playingData, 73) + " : ");
    }

    /**
     * Classic mode uses the same player counts as bet mode, 2 through 5, over the classic cpp
     * list.
     */
    final void showClassicOptions() {
        this.setChipValues(this.classicCppList);
        ArrayList<Integer> playerCounts = new ArrayList(Arrays.asList(2, 3, 4, 5));
        this.setPlayerCounts(playerCounts);
        this.selectOption(this.optionLayout1, this.optionRadio1);
        this.chipLabelText.setText(LocalizedStrings.getText(LocalizedStrings.playingData, 73) + " : ");
    }

    /**
     * Deal mode starts on the pCount2 fee list with counts 2 and 5; this method never loads
     * dealPair5FeeList.
     */
    final void showDealOptions() {
        this.setChipValues(this.dealPair2FeeList);
        ArrayList<Integer> playerCounts = new ArrayList(Arrays.asList(2, 5));
        this.setPlayerCounts(playerCounts);
        this.selectOption(this.optionLayout2, this.optionRadio2);
        this.chipLabelText.setText(LocalizedStrings.getText(LocalizedStrings.playingData, 75) + " : ");
    }

    /**
     * Pool mode starts on the pCount3 fee list with counts 3 and 5, using the same label entry as
     * deal mode.
     */
    final void showPoolOptions() {
        this.setChipValues(this.poolPair3FeeList);
        ArrayList<Integer> playerCounts = new ArrayList(Arrays.asList(3, 5));
        this.setPlayerCounts(playerCounts);
        this.selectOption(this.optionLayout3, this.optionRadio3);
        this.chipLabelText.setText(LocalizedStrings.getText(LocalizedStrings.playingData, 75) + " : ");
    }

    /**
     * Clamps valueIndex into range, draws each stepper button enabled or disabled from the clamped
     * index, then reads the value; callers may move valueIndex freely before calling.
     */
    final void updateChipsDisplay() {
        // Example: with [10, 50, 100], index 0 disables minus and gives 10; index 2 disables plus;
        // index 5 is pulled back to 2; a one-entry list disables both.
        if (this.valueIndex <= 0) {
            this.valueIndex = 0;
            this.chipsMinusImage.setBackgroundResource(R.drawable.btn_minus_dis);
        } else {
            this.chipsMinusImage.setBackgroundResource(R.drawable.btn_friend_minus_selector);
        }

        // When valueIndex reaches or runs past the last entry, it is clamped to that entry and plus
        // is drawn disabled. On an empty list the index becomes -1 and get throws; setChipValues catches
        // that, leaving selectedValue and the text unchanged.
        if (this.valueIndex >= this.currentValues.size() - 1) {
            this.valueIndex = this.currentValues.size() - 1;
            this.chipsPlusImage.setBackgroundResource(R.drawable.btn_plus_dis);
        } else {
            this.chipsPlusImage.setBackgroundResource(R.drawable.btn_friend_plus_selector);
        }

        // Displayed as the compact-formatted value followed by " / PT".
        this.selectedValue = (Long) this.currentValues.get(this.valueIndex);
        this.chipValueText.setText(NumberFormatUtils.formatCompact(this.selectedValue) + " / PT");
    }

    /**
     * Sizes the views from fixed design sizes through gameHelper scaling, then sets up the switch
     * transition, text styles, listeners and localized texts.
     */
    private void layoutViews() {
        // computeScaledSize overwrites the shared scaledWidth/scaledHeight, so each result must be
        // read before the next call; the order of these blocks matters.
        this.computeScaledSize(920, 650);
        LayoutParams backLayout = (LayoutParams) this.backImage.getLayoutParams();
        backLayout.width = this.scaledWidth;
        backLayout.height = this.scaledHeight;
        this.computeScaledSize(60, 65);
        LayoutParams closeLayout = (LayoutParams) this.closeButton.getLayoutParams();
        closeLayout.width = this.scaledWidth;
        closeLayout.height = this.scaledHeight;
        int padding = this.gameHelper.scaleByWidth(30);
        LayoutParams closeBackLayout = (LayoutParams) this.closeBackImage.getLayoutParams();
        // The transparent backing behind the close button is the button size plus a scaled
        // padding, so it gives a larger touch area with the same onTouch handling.
        closeBackLayout.width = this.scaledWidth + padding;
        closeBackLayout.height = this.scaledHeight + padding;
        this.computeScaledSize(260, 90);
        LayoutParams playLayout = (LayoutParams) this.playNowButton.getLayoutParams();
        playLayout.width = this.scaledWidth;
        playLayout.height = this.scaledHeight;
        int margin = this.gameHelper.scaleByWidth(20);
        ((LayoutParams) this.transBackImage.getLayoutParams()).setMargins(margin, margin, margin, margin);
        LayoutParams dividerLayout = (LayoutParams) this.dividerImage.getLayoutParams();
        dividerLayout.height = this.gameHelper.scaleByWidth(5);
        dividerLayout.leftMargin = dividerLayout.rightMargin = this.gameHelper.scaleByWidth(10);
        LayoutParams modeBackLayout = (LayoutParams) this.modeBackImage.getLayoutParams();
        modeBackLayout.leftMargin = modeBackLayout.rightMargin = this.gameHelper.scaleByWidth(40);
        modeBackLayout.height = this.gameHelper.scaleByWidth(80);
        this.computeScaledSize(60, 60);
        LinearLayout.LayoutParams radioLayout = (LinearLayout.LayoutParams) this.optionRadio1.getLayoutParams();
        radioLayout.width = this.scaledWidth;
        radioLayout.height = this.scaledHeight;
        radioLayout = (LinearLayout.LayoutParams) this.optionRadio2.getLayoutParams();
        radioLayout.width = this.scaledWidth;
        radioLayout.height = this.scaledHeight;
        radioLayout = (LinearLayout.LayoutParams) this.optionRadio3.getLayoutParams();
        radioLayout.width = this.scaledWidth;
        radioLayout.height = this.scaledHeight;
        radioLayout = (LinearLayout.LayoutParams) this.optionRadio4.getLayoutParams();
        radioLayout.width = this.scaledWidth;
        radioLayout.height = this.scaledHeight;
        int leftMargin = this.gameHelper.scaleByWidth(8);
        ((LinearLayout.LayoutParams) this.optionText1.getLayoutParams()).leftMargin = leftMargin;
        ((LinearLayout.LayoutParams) this.optionText2.getLayoutParams()).leftMargin = leftMargin;
        ((LinearLayout.LayoutParams) this.optionText3.getLayoutParams()).leftMargin = leftMargin;
        ((LinearLayout.LayoutParams) this.optionText4.getLayoutParams()).leftMargin = leftMargin;
        this.computeScaledSize(320, 86);
        LayoutParams chipLayout = (LayoutParams) this.chipsLayout.getLayoutParams();
        chipLayout.width = this.scaledWidth;
        chipLayout.height = this.scaledHeight;
        LayoutParams playerLayout = (LayoutParams) this.playerLayout.getLayoutParams();
        playerLayout.width = this.scaledWidth;
        playerLayout.height = this.scaledHeight;
        int innerMargin = this.gameHelper.scaleByWidth(10);
        ((LayoutParams) this.chipsBackImage.getLayoutParams()).setMargins(innerMargin, innerMargin, innerMargin, innerMargin);
        ((LayoutParams) this.playerBackImage.getLayoutParams()).setMargins(innerMargin, innerMargin, innerMargin, innerMargin);
        this.computeScaledSize(40, 40);
        LayoutParams iconLayout = (LayoutParams) this.chipsIconImage.getLayoutParams();
        iconLayout.width = this.scaledWidth;
        iconLayout.height = this.scaledHeight;
        iconLayout = (LayoutParams) this.playerIconImage.getLayoutParams();
        iconLayout.width = this.scaledWidth;
        iconLayout.height = this.scaledHeight;
        int topMargin = this.gameHelper.scaleByWidth(5);
        this.computeScaledSize(80, 83);
        LayoutParams btnLayout = (LayoutParams) this.chipsMinusImage.getLayoutParams();
        btnLayout.width = this.scaledWidth;
        btnLayout.height = this.scaledHeight;
        btnLayout.topMargin = topMargin;
        btnLayout = (LayoutParams) this.chipsPlusImage.getLayoutParams();
        btnLayout.width = this.scaledWidth;
        btnLayout.height = this.scaledHeight;
        btnLayout.topMargin = topMargin;
        btnLayout = (LayoutParams) this.playerMinusImage.getLayoutParams();
        btnLayout.width = this.scaledWidth;
        btnLayout.height = this.scaledHeight;
        btnLayout.topMargin = topMargin;
        btnLayout = (LayoutParams) this.playerPlusImage.getLayoutParams();
        btnLayout.width = this.scaledWidth;
        btnLayout.height = this.scaledHeight;
        btnLayout.topMargin = topMargin;
        this.computeScaledSize(195, 66);
        LayoutParams switchLayout = (LayoutParams) this.rePickSwitchLayout.getLayoutParams();
        switchLayout.width = this.scaledWidth;
        switchLayout.height = this.scaledHeight;
        switchLayout.topMargin = this.gameHelper.scaleByWidth(10);
        this.computeScaledSize(55, 60);
        LayoutParams switchImgLayout = (LayoutParams) this.rePickSwitchImage.getLayoutParams();
        switchImgLayout.width = this.scaledWidth;
        switchImgLayout.height = this.scaledHeight;
        // Animates knob and label moves when toggleRePickSwitch changes params, over 200 ms.
        LayoutTransition transition = new LayoutTransition();
        transition.setDuration(200L);
        // Types 3 and 2 are LayoutTransition.DISAPPEARING and APPEARING; nulling their animators
        // stops child fades, while type 4, CHANGING, animates in-place layout changes.
        transition.setAnimator(3, null);
        transition.setAnimator(2, null);
        // CHANGING is only available from API 16, so older releases keep only the default change
        // animations.
        if (Build.VERSION.SDK_INT >= 16) {
            transition.enableTransitionType(4);
        }

        this.rePickSwitchLayout.setLayoutTransition(transition);
        // Seeds the on state before setRePickSwitchHidden and before any toggle reads the tag.
        this.rePickSwitchLayout.setTag(true);
        this.applyTextStyles();
        this.setClickListeners();
        LocalizedStrings.setTextViewText(this.titleText, LocalizedStrings.playingData, 71);
        LocalizedStrings.setButtonText(this.playNowButton, LocalizedStrings.dashboardData, 2);
        LocalizedStrings.setTextViewText(this.infoText, LocalizedStrings.playingData, 72);
        LocalizedStrings.setTextViewText(this.optionText1, LocalizedStrings.playingData, 6);
        LocalizedStrings.setTextViewText(this.optionText2, LocalizedStrings.poolScreenData, 9);
        LocalizedStrings.setTextViewText(this.optionText3, LocalizedStrings.poolScreenData, 7);
        LocalizedStrings.setTextViewText(this.optionText4, LocalizedStrings.poolScreenData, 8);
        this.optionText1.setSelected(true);
        this.optionText2.setSelected(true);
        this.optionText3.setSelected(true);
        this.optionText4.setSelected(true);
        this.playerLabelText.setText(LocalizedStrings.getText(LocalizedStrings.playingData, 74) + " : ");
        // With false passed, whether the switch shows depends only on
        // gameHelper.isNetworkAvailable.
        this.setRePickSwitchHidden(false);
    }

    /**
     * The numbers are per-view size arguments passed to gameHelper; the title also gets a
     * two-color gradient from the gradient_1 and gradient_2 resources.
     */
    private void applyTextStyles() {
        this.gameHelper.applyTextStyle(this.titleText, 34);
        CommonData.applyGradient(this.titleText, this.context.getResources().getColor(R.color.gradient_1), this.context.getResources().getColor(R.color.gradient_2));
        this.gameHelper.applyButtonStyle(this.playNowButton, 25);
        this.gameHelper.applyTextStyle(this.infoText, 25);
        this.gameHelper.applyTextStyle(this.optionText1, 20);
        this.gameHelper.applyTextStyle(this.optionText2, 20);
        this.gameHelper.applyTextStyle(this.optionText3, 20);
        this.gameHelper.applyTextStyle(this.optionText4, 20);
        this.gameHelper.applyTextStyle(this.chipLabelText, 20);
        this.gameHelper.applyTextStyle(this.playerLabelText, 20);
        this.gameHelper.applyTextStyle(this.chipValueText, 18);
        this.gameHelper.applyTextStyle(this.playerValueText, 18);
        this.gameHelper.applyTextStyle(this.rePickSwitchText, 19);
    }

    /**
     * Close, close backing and play-now use onTouch for press animation and debouncing, mode rows
     * use onClick, and selectOption later replaces one row's click listener.
     */
    private void setClickListeners() {
        this.closeButton.setOnTouchListener(this);
        this.closeBackImage.setOnTouchListener(this);
        this.playNowButton.setOnTouchListener(this);
        this.optionLayout1.setOnClickListener(this);
        this.optionLayout2.setOnClickListener(this);
        this.optionLayout3.setOnClickListener(this);
        this.optionLayout4.setOnClickListener(this);
        this.chipsMinusImage.setOnClickListener(this.chipClickListener);
        this.chipsPlusImage.setOnClickListener(this.chipClickListener);
        this.playerMinusImage.setOnClickListener(this.chipClickListener);
        this.playerPlusImage.setOnClickListener(this.chipClickListener);
        this.rePickSwitchLayout.setOnClickListener(this.switchClickListener);
    }

    /**
     * Same clamp-then-read scheme as updateChipsDisplay; example: with [2, 5] and countIndex 1,
     * plus is disabled, selectedCount is 5, and the text is "5 " plus a localized suffix.
     */
    final void updatePlayerDisplay() {
        if (this.countIndex <= 0) {
            this.countIndex = 0;
            this.playerMinusImage.setBackgroundResource(R.drawable.btn_minus_dis);
        } else {
            this.playerMinusImage.setBackgroundResource(R.drawable.btn_friend_minus_selector);
        }

        // On an empty count list the index becomes -1 and the get below throws; setPlayerCounts
        // catches that and leaves selectedCount and the text unchanged.
        if (this.countIndex >= this.currentCounts.size() - 1) {
            this.countIndex = this.currentCounts.size() - 1;
            this.playerPlusImage.setBackgroundResource(R.drawable.btn_plus_dis);
        } else {
            this.playerPlusImage.setBackgroundResource(R.drawable.btn_friend_plus_selector);
        }

        this.selectedCount = (Integer) this.currentCounts.get(this.countIndex);
        this.playerValueText.setText(this.selectedCount + " " + LocalizedStrings.getText(LocalizedStrings.dealScreenData, 1));
    }

    /**
     * Resets to the first entry on each mode change, so a previous index never carries over into a
     * list of a different length.
     */
    private void setChipValues(ArrayList<Long> values) {
        try {
            this.currentValues = values;
            this.valueIndex = 0;
            this.updateChipsDisplay();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Stores the scaled pair in scaledSize and also splits it into scaledWidth and scaledHeight
     * for the caller to read at once.
     */
    public void computeScaledSize(int w, int h) {
        this.scaledSize = this.gameHelper.scaleDimensions(w, h);
        this.scaledWidth = this.scaledSize[0];
        this.scaledHeight = this.scaledSize[1];
    }

    /**
     * Skips dismissal when not showing, and any exception from dismiss is printed rather than
     * passed to the caller.
     */
    public void dismissSafely() {
        try {
            if (this.isShowing()) {
                this.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Unchecks all four radios before checking one, so exactly one stays checked whatever the
     * earlier state.
     */
    private void selectOption(LinearLayout selectedLayout, RadioButton selectedRadio) {
        this.optionRadio1.setChecked(false);
        this.optionRadio2.setChecked(false);
        this.optionRadio3.setChecked(false);
        this.optionRadio4.setChecked(false);
        selectedRadio.setChecked(true);
        this.optionLayout1.setOnClickListener(this);
        this.optionLayout2.setOnClickListener(this);
        this.optionLayout3.setOnClickListener(this);
        this.optionLayout4.setOnClickListener(this);
        // All rows get the listener back first, then the chosen row loses it, so tapping the
        // current mode runs no handler and does not reset its values.
        selectedLayout.setOnClickListener(null);
    }

    /**
     * Passing true always hides the switch; passing false shows it only when the network flag is
     * set.
     */
    void setRePickSwitchHidden(boolean hide) {
        // GONE frees the switch's space in the layout.
        if (hide || !this.gameHelper.isNetworkAvailable) {
            this.rePickSwitchLayout.setVisibility(View.GONE);
        } else {
            this.rePickSwitchLayout.setVisibility(View.VISIBLE);
        }

    }

    /**
     * GONE rather than INVISIBLE, so an unavailable mode row leaves no gap among the options.
     */
    private void setLayoutVisible(LinearLayout layout, boolean visible) {
        if (visible) {
            layout.setVisibility(View.VISIBLE);
        } else {
            layout.setVisibility(View.GONE);
        }

    }

    /**
     * Resets countIndex to 0 so the first allowed count is selected, and catches the exception an
     * empty list raises in updatePlayerDisplay.
     */
    private void setPlayerCounts(ArrayList<Integer> counts) {
        try {
            this.currentCounts = counts;
            this.countIndex = 0;
            this.updatePlayerDisplay();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
