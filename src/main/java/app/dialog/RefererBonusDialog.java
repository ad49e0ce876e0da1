/*
 * Shows referral bonuses one at a time. Each list entry shows its avatar, user name and chip
 * amount, and collecting one sends a claim and moves to the next entry until the list runs out.
 * The constructor reads "data" then "list" from the given JSON and shows entry 0.
 * CollectClickRunnable then advances bonusIndex and calls showUser again. Touches on the close and
 * collect views go through onTouch, which applies a 500 ms guard and posts CollectClickRunnable
 * only for a release inside the pressed view.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.legacy.widget.Space;

import com.ixvinor.rummygamesunnyleone.R;
import com.ixvinor.rummygamesunnyleone.game_utils.CommonData;
import com.ixvinor.rummygamesunnyleone.game_utils.ImageUtils;
import com.ixvinor.rummygamesunnyleone.game_utils.LocalizedStrings;
import com.ixvinor.rummygamesunnyleone.game_utils.Logger;
import com.ixvinor.rummygamesunnyleone.game_utils.NumberFormatUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public class RefererBonusDialog extends Dialog implements View.OnTouchListener {
    /**
     * recvId of the entry on screen. Each showUser call replaces it, and the claim sends it.
     */
    String recipientId = "";
    /**
     * bonusList and bonusIndex are shared with CollectClickRunnable, which moves the index forward
     * after each claim.
     */
    JSONArray bonusList = new JSONArray();
    int bonusIndex = 0;
    /**
     * The close and collect views are package-private because CollectClickRunnable compares the
     * tapped view against them by identity.
     */
    ImageView closeTransparentImage;
    private ImageView backgroundImage, contentBackImage, proBorderImage, proImage, collectIcon;
    private TextView titleText, userNameText, infoText, collectText, collectAmountText;
    ConstraintLayout collectButton;
    private Space marginSpace;
    private int width;
    private int height;
    private Context context;
    private JSONObject data;
    private int[] sizeArray = new int[2];
    /**
     * Time of the last accepted touch-up, which the 500 ms guard in onTouch uses.
     */
    private long lastClickTime = 0L;
    Button closeButton;
    private CommonData uiHelper;
    private Handler touchHandler;
    private Rect touchBounds;

    public RefererBonusDialog(Context context, JSONObject data) {
        super(context, R.style.Base_Theme_Transparent);

        Window window = getWindow();
        // Not cancelable, so the back key and outside taps do not close it. It closes through
        // dismissIfShowing.
        setCancelable(false);
        if (window != null) {
            CommonData.applyImmersiveMode(window);
        }
        // The layout is set before initViews, because findViewById needs it.
        setContentView(R.layout.dialog_referer_bonus_got);

        uiHelper = CommonData.getInstance(context);

        this.context = context;

        // Views are found and sized before the data is read, so showUser has views to fill.
        initViews();

        this.data = data;
        try {
            // A missing key, or an empty list at index 0, throws here. The catch logs it, and the
            // title, info and collect texts stay unset.
            bonusList = this.data.getJSONObject("data").getJSONArray("list");
            showUser(bonusList.getJSONObject(bonusIndex));
            LocalizedStrings.setTextViewText(titleText, LocalizedStrings.inviteData, 12);
            LocalizedStrings.setTextViewText(infoText, LocalizedStrings.inviteData, 13);
            LocalizedStrings.setTextViewText(collectText, LocalizedStrings.inviteData, 14);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Within 500 ms of the last accepted release, returns false without animating, so the
        // event is not consumed.
        if (SystemClock.elapsedRealtime() - lastClickTime <= 500)
            return false;
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // On press, the view is animated and its bounds are saved in parent coordinates.
            uiHelper.animateButtonPress(v);

            // Create a rectangle that represents the touch bounds of the view
            touchBounds = new Rect(
                    v.getLeft(),
                    v.getTop(),
                    v.getRight(),
                    v.getBottom()
            );
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            uiHelper.animateTouchUp(v);
            // Each release updates the guard time and plays the click sound, even one dragged
            // outside the view.
            lastClickTime = SystemClock.elapsedRealtime();
            CommonData.managerHelper.playBtnClick();

            // Ensure touchBounds is not null, and check if the touch is within bounds
            if (touchBounds != null && touchBounds.contains(
                    v.getLeft() + (int) event.getX(),
                    v.getTop() + (int) event.getY()
            )) {
                if (touchHandler != null) {
                    touchHandler.removeCallbacksAndMessages(null);
                } else {
                    touchHandler = new Handler();
                }
                // CollectClickRunnable chooses between closing and collecting by which view was
                // tapped.
                touchHandler.post(new CollectClickRunnable(this, v));
            }
        }
        // All other events are consumed, so the view keeps getting the gesture through to
        // ACTION_UP.
        return true;
    }

    @Override
    public void show() {
        super.show();
        // The pop-open sound plays after the dialog is shown.
        CommonData.managerHelper.playPopOpen();
    }

    private void initViews() {

        backgroundImage = findViewById(R.id.ivBackground);

        marginSpace = findViewById(R.id.spMarginSpace);

        closeTransparentImage = findViewById(R.id.ivCloseBackTransparent);
        closeButton = findViewById(R.id.btnClose);

        titleText = findViewById(R.id.tvTitle);

        contentBackImage = findViewById(R.id.ivContentBack);
        proBorderImage = findViewById(R.id.ivProBorder);
        proImage = findViewById(R.id.ivProImg);

        userNameText = findViewById(R.id.tvUserName);
        infoText = findViewById(R.id.tvInfo);

        collectButton = findViewById(R.id.btnCollect);

        collectText = findViewById(R.id.tvCollect);
        collectIcon = findViewById(R.id.ivCollectIcn);

        collectAmountText = findViewById(R.id.tvCollectAmount);
        // applyLayout needs every view above to be looked up already.
        applyLayout();
    }


    /**
     * Each setSize overwrites width and height. Every block reads them before the next call, so
     * the order of the calls decides which view gets which size.
     */
    private void applyLayout() {
        setSize(960, 560);
        ConstraintLayout.LayoutParams mainParams = (ConstraintLayout.LayoutParams) backgroundImage.getLayoutParams();
        mainParams.width = width;
        mainParams.height = height;

        setSize(60, 62);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) closeTransparentImage.getLayoutParams();
        // The transparent backing is 30 scaled units wider and taller than the scaled 60 by 62
        // close button sized just above.
        layoutParams.width = width + uiHelper.scaleByWidth(30);
        layoutParams.height = height + uiHelper.scaleByWidth(30);

        ConstraintLayout.LayoutParams closeParams = (ConstraintLayout.LayoutParams) closeButton.getLayoutParams();
        closeParams.width = width;
        closeParams.height = height;

        int defaultMargin = uiHelper.scaleByWidth(25);
        ConstraintLayout.LayoutParams paymentParams = (ConstraintLayout.LayoutParams) contentBackImage.getLayoutParams();
        paymentParams.setMargins(defaultMargin, uiHelper.scaleByWidth(40), defaultMargin, defaultMargin);

        setSize(180, 180);
        ConstraintLayout.LayoutParams proBgParams = (ConstraintLayout.LayoutParams) proBorderImage.getLayoutParams();
        proBgParams.width = width;
        proBgParams.height = height;

        // Top margin of the avatar border; 748 then insets the avatar by 6 scaled units on every
        // side, inside the border.
        proBgParams.topMargin = uiHelper.scaleByWidth(20);
        int userAvatarMargin = uiHelper.scaleByWidth(6);
        ConstraintLayout.LayoutParams proParams = (ConstraintLayout.LayoutParams) proImage.getLayoutParams();
        proParams.setMargins(userAvatarMargin, userAvatarMargin, userAvatarMargin, userAvatarMargin);

        // Scaled 6-unit margin on each side of the 320 by 80 collect button.
        int margin = uiHelper.scaleByWidth(6);
        setSize(320, 80);
        ConstraintLayout.LayoutParams collectParams = (ConstraintLayout.LayoutParams) collectButton.getLayoutParams();
        collectParams.width = width;
        collectParams.height = height;
        collectParams.setMargins(margin, margin, margin, margin);


        ConstraintLayout.LayoutParams textParams = (ConstraintLayout.LayoutParams) collectText.getLayoutParams();
        textParams.leftMargin = uiHelper.scaleByWidth(20);
        textParams.bottomMargin = uiHelper.scaleByWidth(15);

        // Size of the collect icon, with scaled 10-unit right and bottom margins.
        setSize(54, 54);
        ConstraintLayout.LayoutParams iconParams = (ConstraintLayout.LayoutParams) collectIcon.getLayoutParams();
        iconParams.width = width;
        iconParams.height = height;
        iconParams.rightMargin = uiHelper.scaleByWidth(10);
        iconParams.bottomMargin = uiHelper.scaleByWidth(10);

        ConstraintLayout.LayoutParams amtParams = (ConstraintLayout.LayoutParams) collectAmountText.getLayoutParams();
        amtParams.rightMargin = uiHelper.scaleByWidth(10);
        applyTextSizes();

        setListeners();
    }

    private void applyTextSizes() {
        uiHelper.applyTextStyle(titleText, 32);
        uiHelper.applyTextStyle(userNameText, 30);
        uiHelper.applyTextStyle(infoText, 27);
        uiHelper.applyTextStyle(collectText, 19);
        uiHelper.applyTextStyle(collectAmountText, 19);
        // The title gets a two-colour gradient from gradient_1 to gradient_2 after its text style
        // is set.
        CommonData.applyGradient(titleText, context.getResources().getColor(R.color.gradient_1), context.getResources().getColor(R.color.gradient_2));
    }

    private void setListeners() {
        closeButton.setOnTouchListener(this);
        closeTransparentImage.setOnTouchListener(this);
        // The collect button is the third view handled by onTouch.
        collectButton.setOnTouchListener(this);
    }

    public void setSize(int width, int height) {
        this.sizeArray = uiHelper.scaleDimensions(width, height);
        this.width = sizeArray[0];
        this.height = sizeArray[1];
    }


    /**
     * Fills the dialog from the entry's recvId, pp, un and Chips keys. recipientId is set first,
     * so if a later key is missing, the new id is still stored for the claim while the catch logs
     * the error.
     */
    final void showUser(JSONObject user) {
        try {
            Logger.logError("RefererBonusReceivedDia", "Set user called " + user);

            recipientId = user.getString("recvId");

            // The pp value is turned into a full URL with getFullUrl before the avatar loads.
            ImageUtils.loadImage(proImage, uiHelper.getFullUrl(user.getString("pp")));


            // Inserts the user name in place of the "<un>" placeholder in invite text 15.
            userNameText.setText(LocalizedStrings.getText(LocalizedStrings.inviteData, 15).replace("<un>", user.getString("un")));

            // The chip count is shown through NumberFormatUtils.formatCompact.
            collectAmountText.setText(NumberFormatUtils.formatCompact(user.getLong("Chips")));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void dismissIfShowing() {
        try {
            // Dismisses at once, and only while the dialog is showing.
            if (isShowing()) {
                dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
