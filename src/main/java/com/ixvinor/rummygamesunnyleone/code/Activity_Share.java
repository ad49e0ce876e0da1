/*
 * Shows a free-chips popup with a timed gift button, a spin-wheel item and four invite items, each
 * sized from fixed design dimensions scaled through the shared CommonData instance. onCreate gets
 * the utils, sets canClose from the shuffle and discard tutorial flags, finds, styles and sizes
 * the views, registers a ShareTracker listener and reads the "en"/"data", "time" and "time_sp"
 * extras. Button touches go through onTouch, which ignores quick repeats using the shared
 * CommonData.lastTime and posts a ShareClickTask on closeHandler. startTutorial dims parts of the
 * layout and schedules later tutorial steps when either tutorial flag is set. finish unregisters
 * the listener, dismisses dialogs and cancels queued click tasks.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.CallbackManager;
import com.ixvinor.rummygamesunnyleone.R;
import com.ixvinor.rummygamesunnyleone.game_utils.CommonData;
import com.ixvinor.rummygamesunnyleone.game_utils.ImageUtils;
import com.ixvinor.rummygamesunnyleone.game_utils.LocalizedStrings;
import com.ixvinor.rummygamesunnyleone.game_utils.TrackingHelper;
import app.api.EventTracker;
import app.dialog.TutorialCongratsDialog;

import java.util.Timer;

public class Activity_Share extends Activity implements View.OnTouchListener
{
    /**
     * Static listener created by initShareCallback, registered with utils in onCreate and again in
     * every onResume, then removed and set to null in finish; a newly created activity replaces
     * it.
     */
    public static EventTracker shareCallback;
    /**
     * True only when neither utils.isShuffling nor utils.isDiscardAllowed was set at onCreate; it
     * gates both onBackPressed and the close button's listeners in updateCloseButton.
     */
    public static boolean canClose;
    /**
     * Created lazily in onTouch and cleared before each post, so at most one click task is queued;
     * finish cancels anything still pending.
     */
    private Handler closeHandler;
    /**
     * Holds the pending GiftButtonRunnable; refreshGiftButton cancels it and sets it to null while
     * timeLeft is still positive.
     */
    private Handler giftHandler;
    private HorizontalScrollView scrollView;
    private CallbackManager callbackManager;
    private ConstraintLayout freeBonusLayout, spinRootLayout, shareHolderLayout,
            facebookLayout, smsLayout, messengerLayout, whatsappLayout, spinLayout;
    Button closeButton, spinButton, smsButton, whatsappButton, messengerButton, facebookButton, giftButton;
    ImageView closeBackImage, handImage;
    TextView timerText, spinTimerText, spinText1, spinText2, collectText2,
            facebookChipsText, smsChipsText, messengerChipsText, whatsappChipsText;
    /**
     * Bounds of the touched view at ACTION_DOWN, in its parent's coordinates, checked again at
     * ACTION_UP to decide whether the release counts as a click.
     */
    private Rect touchBounds;
    private ConstraintLayout tutorialLayout;
    private ImageView shareTooltip, tooltipImage, freeRefImage, spinRefImage, spinItemBack, spinChipsIcon,
            shareRefImage, darkImage1, darkImage2, tutPopArrow, freeBackImage, spinItemIcon, tutSunnyImage,
            transBackImage, chipsStackImage, smsItemBack, smsChipsIcon, smsItemIcon, whatsappItemBack,
            whatsappChipsIcon, whatsappItemIcon, messengerItemBack, messengerChipsIcon, messengerItemIcon,
            facebookItemBack, facebookChipsIcon, facebookItemIcon,backImage,spinTooltip;
    private TextView bonusChipsText, tutPopupText, tutPopupInfoText,
            shareText1, shareText2, collectText1, spinChipsText;
    Context context;
    CommonData utils;
    /**
     * Read from the "time" and "time_sp" extras; a value of zero or less means the timer has run
     * out and the ready text is shown.
     */
    long timeLeft = 0, spinTimeLeft = 0;
    /**
     * Scratch outputs of setItemSize; every call overwrites both, so they must be read right after
     * the call that set them.
     */
    private int itemWidth, itemHeight;
    /**
     * Substituted for the "<h>" placeholder in the tutorial popup text, so the default shows 4.
     */
    int tutCount = 4;
    TutorialCongratsDialog pendingTask;
    Timer timer;
    /**
     * Replaced by the array returned from utils.scaleDimensions on each setItemSize call; index 0
     * is width, index 1 is height.
     */
    int[] itemSize = new int[2];

    @Override
    public void finish()
    {
        // super.finish runs first, so the activity is marked finishing even if a cleanup step
        // below throws; any exception skips the remaining steps and is only printed.
        super.finish();
        try
        {
            Dashboard.stopTutorialAnimation(handImage);
            // The dashboard's tracker, when present, is told the tutorial should continue with the
            // "tutPlay" event.
            if(Dashboard.eventTracker != null)
                Dashboard.eventTracker.onEvent("tutPlay","");

            utils.dismissDialogsFor(context);
            // The listener is removed before the static reference is cleared; clearing it first
            // would pass null to removeListener.
            utils.removeListener(shareCallback);
            shareCallback = null;

            Handler handler = new Handler();
            // CloseFreeChipsPopupTask runs 100 ms later on a new Handler bound to the calling
            // thread's looper, after this activity has begun finishing.
            handler.postDelayed(new CloseFreeChipsPopupTask(this), 100L);
            trackEvent("screen","popup_closed","");
            // Drops any ShareClickTask still queued, so a click posted just before closing does
            // not run against a finishing activity.
            if(closeHandler != null)
                closeHandler.removeCallbacksAndMessages(null);
            closeHandler = null;
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int i, int i2, Intent intent)
    {
        super.onActivityResult(i, i2, intent);
        // Forwards results to the Facebook CallbackManager so the GameRequestDialog registered in
        // shareLink receives its ShareCallback.
        callbackManager.onActivityResult(i, i2, intent);
    }

    @Override
    public void onBackPressed()
    {
        // While a shuffle or discard tutorial is active, the back key does nothing.
        if (canClose)
            super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        // Must exist before shareLink registers its dialog callback and before onActivityResult
        // forwards results.
        callbackManager = CallbackManager.Factory.create();
        CommonData.setFullScreen(this);
        setContentView(R.layout.activity_share);
        initUtils();
        // Depends on utils, so initUtils has to run first; updateCloseButton, called inside
        // initViews, reads this value.
        canClose = !utils.isShuffling && !utils.isDiscardAllowed;
        initViews();
        // The listener must exist before it is registered and before the intent's event is
        // replayed into it below.
        initShareCallback();
        utils.addListener(shareCallback, context);
        Intent intent = getIntent();
        // The event is forwarded only when both "en" and "data" are present; one alone is ignored.
        if (intent.hasExtra("en") && intent.hasExtra("data"))
            shareCallback.onEvent(intent.getStringExtra("en"), intent.getStringExtra("data"));
        // The gift button starts disabled at half alpha. Only a "time" extra of zero or less calls
        // refreshGiftButton, which re-enables it through GiftButtonRunnable two seconds later.
        giftButton.setOnTouchListener(null);
        giftButton.setAlpha(0.5f);
        if (intent.hasExtra("time"))
        {
            timeLeft = intent.getLongExtra("time", 0L);
            if(timeLeft <=0)
            {
                refreshGiftButton();
                LocalizedStrings.setTextViewText(timerText,LocalizedStrings.interactiveScreenData,12); }
        }
        if (intent.hasExtra("time_sp"))
        {
            spinTimeLeft = intent.getLongExtra("time_sp", 0L);
            if(spinTimeLeft <=0)
                LocalizedStrings.setTextViewText(spinTimerText,LocalizedStrings.interactiveScreenData, 12);
        }
        trackEvent("screen","popup_loaded","");
        // Runs after initViews because it writes into the looked-up views; it does not touch the
        // two timer texts set above.
        setLocalizedTexts();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        try
        {
            // Failures while handing the root view to CommonData.runAsync are printed, so
            // destruction continues.
            CommonData.runAsync(getWindow().getDecorView().getRootView());
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Registered again on each resume, so the listener is in place after returning from
        // another screen.
        utils.addListener(shareCallback, context);
        // Resetting the timestamp starts an 800 ms window in which onTouch ignores touches, so
        // taps right after resuming do nothing.
        CommonData.lastTime = SystemClock.elapsedRealtime();
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent)
    {
        // ignore touches that follow the previous one too quickly
        if (SystemClock.elapsedRealtime() - CommonData.lastTime <= 800L)
            return false;
        // Action 0 is ACTION_DOWN and action 1 is ACTION_UP; the press animation and the bounds
        // capture happen on down, the click on up.
        if (motionEvent.getAction() == 0)
        {
            utils.animateButtonPress(view);
            // For example, a view at left 100 and top 50 whose ACTION_UP comes at x 20, y 10 is
            // tested at point (120, 60) against this rectangle.
            touchBounds = new Rect(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
        }
        else if (motionEvent.getAction() == 1)
        {
            utils.animateTouchUp(view);
            CommonData.lastTime = SystemClock.elapsedRealtime();
            CommonData.managerHelper.playBtnClick();
            // only act when the finger is released inside the pressed view
            if (touchBounds != null && touchBounds.contains(view.getLeft() + (int) motionEvent.getX(), view.getTop() + (int) motionEvent.getY()))
            {
                // Clearing earlier callbacks before posting means a fast double release queues
                // only the latest ShareClickTask.
                if (closeHandler == null)
                    closeHandler = new Handler();
                closeHandler.removeCallbacksAndMessages(null);
                closeHandler.post(new ShareClickTask(this, view));
            }
        }
        // Consuming every other action, such as moves, keeps the gesture on this view until the up
        // event arrives.
        return true;
    }

    @Override
    public void onWindowFocusChanged(boolean z)
    {
        super.onWindowFocusChanged(z);
        CommonData.hideSystemUi(this);
    }

    private void initShareCallback()
    {
        shareCallback = new ShareTracker(this);
    }

    /**
     * With time remaining, the gift button is disabled and any scheduled enable is cancelled;
     * otherwise a fresh handler schedules GiftButtonRunnable.
     */
    final void refreshGiftButton()
    {
        if (timeLeft > 0L)
        {
            giftButton.setOnTouchListener(null);
            giftButton.setAlpha(0.5f);
            if (giftHandler != null)
            {
                giftHandler.removeCallbacksAndMessages(null);
                giftHandler = null;
            }
        }
        else
            try
            {
                // A new handler replaces the field; GiftButtonRunnable runs 2 s later.
                giftHandler = new Handler();
                giftHandler.postDelayed(new GiftButtonRunnable(this), 2000L);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
    }

    /**
     * Both the close button and the larger transparent image behind it get or lose this listener,
     * so the wider hit area follows canClose as well.
     */
    final void updateCloseButton()
    {
        if(!canClose)
        {
            closeButton.setAlpha(0.5f);
            closeButton.setOnTouchListener(null);
            closeBackImage.setOnTouchListener(null);
        }
        else
        {
            closeButton.setAlpha(1f);
            closeButton.setOnTouchListener(this);
            closeBackImage.setOnTouchListener(this);
        }
    }

    /**
     * A non-empty utils.displayName is required; null or "" only shows a toast. The dialog's
     * result comes back through onActivityResult and callbackManager into ShareCallback.
     */
    final void shareLink()
    {
        String str =utils.displayName;
        if (str != null && !str.equalsIgnoreCase(""))
        {
            com.facebook.internal.FacebookDialogBase<com.facebook.share.model.GameRequestContent, com.facebook.share.widget.GameRequestDialog.Result> dialog = new com.facebook.share.widget.GameRequestDialog(this);
            dialog.registerCallback(callbackManager, new ShareCallback(this));
            com.facebook.share.model.GameRequestContent.Builder contentBuilder = new com.facebook.share.model.GameRequestContent.Builder();
            contentBuilder.setMessage("Come and play with me...!");
            contentBuilder.setTitle(getResources().getString(R.string.app_name));
            dialog.show(contentBuilder.build());
        }
        else
        {
            try
            {
                Toast.makeText(context, "Share Link is not found!", Toast.LENGTH_SHORT).show();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }

    private void setLayoutSizes()
    {
        ViewGroup.MarginLayoutParams params;
        // Each setItemSize call sets itemWidth and itemHeight for the lines after it. Here the
        // background uses the 1100 by 650 design size, scaled by utils.
        setItemSize(1100, 650);

        // Layout params are changed in place; this runs from onCreate, before the first layout
        // pass, so most views need no setLayoutParams call.
        params = (ConstraintLayout.LayoutParams) backImage.getLayoutParams();
        params.width = itemWidth;
        params.height = itemHeight;
        params.topMargin = utils.scaleByWidth(30);

        params = (ConstraintLayout.LayoutParams) transBackImage.getLayoutParams();
        params.setMargins(utils.scaleByWidth(32), utils.scaleByWidth(20), utils.scaleByWidth(36), utils.scaleByWidth(72));

        // One scaled height and margin pair is shared by all three tooltips: the free bonus, spin
        // and share tooltips.
        int popupHeight = utils.scaleByWidth(90);
        int popupMargin = utils.scaleByWidth(10);

        params = (ConstraintLayout.LayoutParams) tooltipImage.getLayoutParams();
        params.height = popupHeight;
        params.rightMargin = popupMargin;
        params.leftMargin = popupMargin;

        setItemSize(220, 360);
        params = (ConstraintLayout.LayoutParams) freeBackImage.getLayoutParams();
        params.width = itemWidth;
        params.height = itemHeight;

        // The two timer texts share the 170 by 30 design size.
        setItemSize(170, 30);
        params = (ConstraintLayout.LayoutParams) timerText.getLayoutParams();
        params.width = itemWidth;
        params.height = itemHeight;

        params = (ConstraintLayout.LayoutParams) spinTimerText.getLayoutParams();
        params.width = itemWidth;
        params.height = itemHeight;

        setItemSize(80, 82);
        params = (ConstraintLayout.LayoutParams) chipsStackImage.getLayoutParams();
        params.width = itemWidth;
        params.height = itemHeight;
        params.topMargin = utils.scaleByWidth(10);

        setItemSize(180, 54);
        params = (ConstraintLayout.LayoutParams) giftButton.getLayoutParams();
        params.width = itemWidth;
        params.height = itemHeight;
        params.bottomMargin = utils.scaleByWidth(33);

        params = (ConstraintLayout.LayoutParams) spinRootLayout.getLayoutParams();
        params.leftMargin = utils.scaleByWidth(20);

        params = (ConstraintLayout.LayoutParams) spinTooltip.getLayoutParams();
        params.height = popupHeight;
        params.rightMargin = popupMargin;
        params.leftMargin = popupMargin;

        // styleInviteItem calls setItemSize itself, leaving itemWidth and itemHeight at the 180 by
        // 54 button size; the margin lines that follow do not read them.
        styleInviteItem(spinLayout);
        params = (ConstraintLayout.LayoutParams) shareHolderLayout.getLayoutParams();
        params.leftMargin = utils.scaleByWidth(20);

        params = (ConstraintLayout.LayoutParams) shareTooltip.getLayoutParams();
        params.height = popupHeight;
        params.rightMargin = popupMargin;
        params.leftMargin = popupMargin;

        styleInviteItem(facebookLayout);
        styleInviteItem(smsLayout);
        styleInviteItem(messengerLayout);
        styleInviteItem(whatsappLayout);

        setItemSize(75, 70);
        params = (ConstraintLayout.LayoutParams) closeButton.getLayoutParams();
        params.width = itemWidth;
        params.height = itemHeight;

        params = (ConstraintLayout.LayoutParams) closeBackImage.getLayoutParams();
        // The transparent hit area is the 75 by 70 close button plus 30 scaled units each way,
        // giving a larger target around the button.
        params.width = itemWidth + utils.scaleByWidth(30);
        params.height = itemHeight + utils.scaleByHeight(30);

        setItemSize(432,526);
        params = (ConstraintLayout.LayoutParams) tutSunnyImage.getLayoutParams();
        params.width = itemWidth;
        params.height = itemHeight;
        // setLayoutParams is called explicitly here, unlike most views above, before the text's
        // translation is applied below.
        tutSunnyImage.setLayoutParams(params);

        setItemSize(400,230);
        params = (ConstraintLayout.LayoutParams) tutPopupText.getLayoutParams();
        params.width = itemWidth;
        params.height = itemHeight;
        params.rightMargin = utils.scaleByWidth(190);
        tutPopupText.setLayoutParams(params);
        tutPopupText.setTranslationY(utils.scaleByWidth(60));

        setItemSize(83,90);
        params = (ConstraintLayout.LayoutParams) tutPopArrow.getLayoutParams();
        params.width = itemWidth;
        params.height = itemHeight;
        tutPopArrow.setTranslationY(utils.scaleByWidth(-35));

        setItemSize(123,128);
        params = (ConstraintLayout.LayoutParams) handImage.getLayoutParams();
        params.width = itemWidth;
        params.height = itemHeight;
    }

    private void applyTextStyles()
    {
        // Runs from initViews before setLayoutSizes; the second argument goes to
        // utils.applyTextStyle as given.
        utils.applyTextStyle(shareText1, 14);
        utils.applyTextStyle(shareText2, 15);
        utils.applyTextStyle(collectText1, 13);
        utils.applyTextStyle(collectText2, 14);
        utils.applyTextStyle(spinText1, 13);
        utils.applyTextStyle(spinText2, 14);
        utils.applyTextStyle(timerText, 14);
        utils.applyTextStyle(spinTimerText, 14);
        utils.applyTextStyle(bonusChipsText, 14);

        utils.applyButtonStyle(giftButton, 17);
    }

    private void setTouchListeners()
    {
        facebookButton.setOnTouchListener(this);
        whatsappButton.setOnTouchListener(this);
        messengerButton.setOnTouchListener(this);
        // The close button is wired through updateCloseButton, so it gets a listener only when
        // canClose is true; the gift button is left out here and is enabled only through
        // refreshGiftButton.
        updateCloseButton();

        spinButton.setOnTouchListener(this);
        smsButton.setOnTouchListener(this);
    }

    private void setLocalizedTexts()
    {
        LocalizedStrings.setButtonText(spinButton,LocalizedStrings.spinGameData, 4);

        LocalizedStrings.setButtonText(facebookButton,LocalizedStrings.playingData, 40);
        LocalizedStrings.setButtonText(smsButton,LocalizedStrings.playingData, 40);
        LocalizedStrings.setButtonText(whatsappButton,LocalizedStrings.playingData, 40);
        LocalizedStrings.setButtonText(messengerButton,LocalizedStrings.playingData, 40);

        LocalizedStrings.setTextViewText(shareText2,LocalizedStrings.inviteData, 8);
        LocalizedStrings.setButtonText(giftButton,LocalizedStrings.inviteData, 6);

        // The localized label gets a rupee sign and "1lakh" appended, while the next line fills
        // the "<ch>" placeholder with the same amount.
        bonusChipsText.setText(LocalizedStrings.getText(LocalizedStrings.inviteData,9)+ " \u20b9 1lakh");
        shareText1.setText(LocalizedStrings.getText(LocalizedStrings.inviteData, 7).replace("<ch>","1lakh"));
        LocalizedStrings.setTextViewText(collectText1,LocalizedStrings.inviteData,4);
    }

    final void startTutorial()
    {
        // The scroll view gets its own touch listener only when a tutorial flag is set; if both
        // flags are set, the shuffle tutorial wins.
        if(utils.isShuffling || utils.isDiscardAllowed)
        {
            scrollView.setOnTouchListener(new ScrollTouchListener(this));
        }
        if(utils.isShuffling)
        {
            showShuffleTutorial();
        }
        else if(utils.isDiscardAllowed)
        {
            showDiscardTutorial();
        }
    }

    private void showShuffleTutorial()
    {
        tutorialLayout.setVisibility(View.VISIBLE);
        // The hand stays hidden while the overlay shows; ShareLayoutTask runs 1.2 s later to
        // continue the step.
        handImage.setVisibility(View.INVISIBLE);

        Handler handler = new Handler();
        handler.postDelayed(new ShareLayoutTask(this), 1200L);
        ViewGroup.MarginLayoutParams layoutParams = (ConstraintLayout.LayoutParams) darkImage1.getLayoutParams();
        // The single dark overlay is shifted 223 scaled units right, leaving the leftmost 223
        // units uncovered, and the second overlay is hidden.
        layoutParams.leftMargin = utils.scaleByWidth(223);
        darkImage1.setVisibility(View.VISIBLE);
        darkImage2.setVisibility(View.INVISIBLE);
    }

    final void showDiscardTutorial()
    {
        tutorialLayout.setVisibility(View.VISIBLE);
        new Handler().postDelayed(new ShareLayoutTask2(this), 500L);

        // The first overlay covers 0 to 223 scaled units and the second starts at 477, leaving the
        // 223 to 477 strip uncovered. setLayoutParams applies each change.
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) darkImage1.getLayoutParams();
        params.width = utils.scaleByWidth(223);
        params.leftMargin = 0;
        params.horizontalBias = 0.0f;
        darkImage1.setLayoutParams(params);
        params = (ConstraintLayout.LayoutParams) darkImage2.getLayoutParams();
        params.leftMargin = utils.scaleByWidth(477);
        darkImage2.setLayoutParams(params);
        darkImage1.setVisibility(View.VISIBLE);
        darkImage2.setVisibility(View.VISIBLE);
    }

    final void showTutorialPopup()
    {
        utils.applyTextStyle(tutPopupText, 16);
        // The "<h>" placeholder becomes tutCount, so the default text reads with 4.
        String text = LocalizedStrings.getText(LocalizedStrings.settingData, 42);
        text = text.replace("<h>",""+tutCount);
        tutPopupText.setText(text);

        // ShareLayoutRunnable runs 100 ms later, after both dark overlays are hidden and the popup
        // text is made visible below.
        new Handler().postDelayed(new ShareLayoutRunnable(this), 100L);

        darkImage1.setVisibility(View.INVISIBLE);
        darkImage2.setVisibility(View.INVISIBLE);
        tutPopupText.setVisibility(View.VISIBLE);
        tutPopupText.setVisibility(View.VISIBLE);
    }

    private void initUtils()
    {
        // Must run before anything reads utils; onCreate calls it before computing canClose and
        // before initViews.
        context = this;
        utils = CommonData.getInstance(context);
    }

    private void initViews()
    {
        backImage = (ImageView) findViewById(R.id.ivBack);
        transBackImage = (ImageView)findViewById(R.id.ivTransBack);
        scrollView = (HorizontalScrollView)findViewById(R.id.hscrl);

        freeBonusLayout = (ConstraintLayout) findViewById(R.id.clFreeBonus);
        tooltipImage = (ImageView) findViewById(R.id.ivTooltip1);
        collectText1 = (TextView) findViewById(R.id.tvCollect1);
        collectText2 = (TextView) findViewById(R.id.tvCollect2);
        freeRefImage = (ImageView) findViewById(R.id.ivFreeRef);
        freeBackImage = (ImageView) findViewById(R.id.ivFreeBack);
        timerText = (TextView) findViewById(R.id.tvTimer);

        chipsStackImage = (ImageView)findViewById(R.id.ivChipsStackBonus);
        bonusChipsText = (TextView)findViewById(R.id.tvBonusChips);
        giftButton = (Button) findViewById(R.id.btnCheckGift);
        spinRootLayout = (ConstraintLayout) findViewById(R.id.clSpinRoot);
        spinTooltip = (ImageView) findViewById(R.id.ivSpinTooltip);
        spinText1= (TextView) findViewById(R.id.tvSpin1);
        spinText2= (TextView) findViewById(R.id.tvSpin2);
        spinRefImage = (ImageView) findViewById(R.id.ivSpinRef);

        spinLayout = (ConstraintLayout) findViewById(R.id.clSpin);
        spinTimerText = (TextView)findViewById(R.id.tvSpinTimer);
        // Every invite layout reuses the same child ids, so each lookup is scoped to its parent
        // layout; an activity-wide findViewById would return only one match.
        spinItemBack = (ImageView) spinLayout.findViewById(R.id.ivItemBack);
        spinItemIcon = (ImageView) spinLayout.findViewById(R.id.ivItemIcn);
        spinChipsIcon = (ImageView) spinLayout.findViewById(R.id.ivChipsIcon);
        spinChipsText = (TextView) spinLayout.findViewById(R.id.tvShareChips);
        spinButton = (Button) spinLayout.findViewById(R.id.btnBottom);
        // The spin item shows no chips icon; styleInviteItem also hides its item icon and chips
        // text.
        spinChipsIcon.setVisibility(View.INVISIBLE);

        shareHolderLayout = (ConstraintLayout) findViewById(R.id.clShareHolder);
        shareTooltip = (ImageView) findViewById(R.id.ivShareTooltip);
        shareText1 = (TextView) findViewById(R.id.tvShare1);
        shareText2 = (TextView) findViewById(R.id.tvShare2);
        shareRefImage = (ImageView) findViewById(R.id.ivShareRef);

        facebookLayout = (ConstraintLayout) findViewById(R.id.clFB);
        facebookItemBack = (ImageView) facebookLayout.findViewById(R.id.ivItemBack);
        facebookItemIcon = (ImageView) facebookLayout.findViewById(R.id.ivItemIcn);
        facebookChipsIcon = (ImageView) facebookLayout.findViewById(R.id.ivChipsIcon);
        facebookChipsText = (TextView) facebookLayout.findViewById(R.id.tvShareChips);
        facebookButton = (Button) facebookLayout.findViewById(R.id.btnBottom);

        smsLayout = (ConstraintLayout) findViewById(R.id.clSMS);
        smsItemBack = (ImageView) smsLayout.findViewById(R.id.ivItemBack);
        smsItemIcon = (ImageView) smsLayout.findViewById(R.id.ivItemIcn);
        smsChipsIcon = (ImageView) smsLayout.findViewById(R.id.ivChipsIcon);
        smsChipsText = (TextView) smsLayout.findViewById(R.id.tvShareChips);
        smsButton = (Button) smsLayout.findViewById(R.id.btnBottom);

        messengerLayout = (ConstraintLayout)findViewById(R.id.clMG);
        messengerItemBack = (ImageView) messengerLayout.findViewById(R.id.ivItemBack);
        messengerItemIcon = (ImageView) messengerLayout.findViewById(R.id.ivItemIcn);
        messengerChipsIcon = (ImageView) messengerLayout.findViewById(R.id.ivChipsIcon);
        messengerChipsText = (TextView) messengerLayout.findViewById(R.id.tvShareChips);
        messengerButton = (Button) messengerLayout.findViewById(R.id.btnBottom);

        whatsappLayout = (ConstraintLayout)findViewById(R.id.clWA);
        whatsappItemBack = (ImageView) whatsappLayout.findViewById(R.id.ivItemBack);
        whatsappItemIcon = (ImageView) whatsappLayout.findViewById(R.id.ivItemIcn);
        whatsappChipsIcon = (ImageView) whatsappLayout.findViewById(R.id.ivChipsIcon);
        whatsappChipsText = (TextView) whatsappLayout.findViewById(R.id.tvShareChips);
        whatsappButton = (Button) whatsappLayout.findViewById(R.id.btnBottom);

        closeBackImage = (ImageView) findViewById(R.id.ivCloseBackTransparent);
        closeButton = (Button)findViewById(R.id.btnClose);

        tutorialLayout = (ConstraintLayout) findViewById(R.id.clTutSunnyHolder);
        darkImage1 = (ImageView)findViewById(R.id.ivDark1);
        darkImage2 = (ImageView)findViewById(R.id.ivDark2);
        tutPopupText = (TextView)findViewById(R.id.tvTutPopup);
        tutPopArrow = (ImageView)findViewById(R.id.ivTutPopArrow);
        tutPopupInfoText = (TextView)findViewById(R.id.tvTutPopupInfo);
        tutSunnyImage = (ImageView)findViewById(R.id.ivTutSunny);
        handImage = (ImageView)findViewById(R.id.ivHand);

        // Styling comes first, then sizing, then listeners; setTouchListeners needs canClose
        // already set by onCreate.
        applyTextStyles();
        setLayoutSizes();
        setTouchListeners();
    }

    /**
     * Styles one invite card: it finds the children by their shared ids, sizes the background,
     * icon, chips icon and button, then picks the icon and button background by comparing the
     * parent against the known layouts. facebookLayout matches no branch, so it keeps the icon and
     * background from its layout.
     */
    private void styleInviteItem(ConstraintLayout parent)
    {
        ImageView itemBack = (ImageView)parent.findViewById(R.id.ivItemBack),
                itemIcon = (ImageView) parent.findViewById(R.id.ivItemIcn),
                chipsIcon = (ImageView) parent.findViewById(R.id.ivChipsIcon);
        TextView chipsText = (TextView) parent.findViewById(R.id.tvShareChips);
        Button actionButton = (Button) parent.findViewById(R.id.btnBottom);
        ViewGroup.MarginLayoutParams layoutParams;
        // Each setItemSize call overwrites the shared itemWidth and itemHeight, so callers must
        // not rely on their values after this method returns.
        setItemSize(220, 360);
        layoutParams = (ConstraintLayout.LayoutParams) itemBack.getLayoutParams();
        layoutParams.width = itemWidth;
        layoutParams.height = itemHeight;
        setItemSize(130,130);
        layoutParams = (ConstraintLayout.LayoutParams) itemIcon.getLayoutParams();
        layoutParams.width = itemWidth;
        layoutParams.height = itemHeight;
        setItemSize(80, 82);
        layoutParams = (ConstraintLayout.LayoutParams) chipsIcon.getLayoutParams();
        layoutParams.width = itemWidth;
        layoutParams.height = itemHeight;
        setItemSize(180, 54);
        layoutParams = (ConstraintLayout.LayoutParams) actionButton.getLayoutParams();
        layoutParams.width = itemWidth;
        layoutParams.height = itemHeight;
        utils.applyTextStyle(chipsText, 18);
        utils.applyButtonStyle(actionButton, 18);


        if(parent == whatsappLayout)
        {
            ImageUtils.loadDrawableResource(itemIcon,R.drawable.ic_whatsapp);
            actionButton.setBackgroundResource(R.drawable.btn_invite_green);
        }
        else if(parent == smsLayout)
        {
            ImageUtils.loadDrawableResource(itemIcon, R.drawable.sms_icon);
            actionButton.setBackgroundResource(R.drawable.btn_invite_green);
        }
        else if(parent == messengerLayout)
        {
            ImageUtils.loadDrawableResource(itemIcon, R.drawable.ic_fb_messenger);
            actionButton.setBackgroundResource(R.drawable.btn_invite_blue_mg);
        }
        else if(parent == spinLayout)
        {
            // For the spin card, the wheel image replaces the card background, and the icon and
            // chips text are hidden.
            itemIcon.setVisibility(View.INVISIBLE);
            chipsText.setVisibility(View.INVISIBLE);
            actionButton.setTextColor(Color.BLACK);
            ImageUtils.loadDrawableResource(itemBack,R.drawable.bg_spinwheel);
            actionButton.setBackgroundResource(R.drawable.free_bonus_spin_bttn);
        }
    }

    /**
     * Acts only on spinButton: enabling restores the listener and full alpha; disabling removes
     * the listener and halves the alpha, so touches no longer reach onTouch.
     */
    void setGiftEnabled(boolean enable)
    {
        if(enable)
        {
            spinButton.setEnabled(true);
            spinButton.setOnTouchListener(this);
            spinButton.setAlpha(1f);
        }
        else
        {
            spinButton.setEnabled(false);
            spinButton.setOnTouchListener(null);
            spinButton.setAlpha(0.5f);
        }
    }

    public void setItemSize(int width, int height)
    {
        // Gets the scaled width and height from utils.scaleDimensions; for example,
        // setItemSize(75, 70) leaves the close button's scaled size in itemWidth and itemHeight.
        itemSize = utils.scaleDimensions(width, height);
        itemWidth = itemSize[0];
        itemHeight = itemSize[1];
    }

    final void trackEvent(String category, String action, String label)
    {
        // The first argument and "free_chips" are fixed, and the last two are always empty; for
        // example, trackEvent("screen","popup_loaded","") sends category "screen" and action
        // "popup_loaded" with an empty label.
        TrackingHelper.sendTrackEvent("track_primary_data", category, "free_chips", action, label, "", "");
    }
}
