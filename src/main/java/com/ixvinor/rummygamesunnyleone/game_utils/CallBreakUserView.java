/*
 * Builds and updates one player's seat widget at a call-break table. The constructor inflates the
 * seat layout into the parent, sizes each child from design units through the shared CommonData
 * scaler, then applies seat-specific placement with setPosition. Afterwards, methods toggle
 * visibility, set texts and run view animations. seatPlayer or updateFromJson marks the seat
 * occupied, and showBid and showDealer show nothing until it is. Win and blast effects are frame
 * sequences driven by java.util.Timer tasks that advance this object's frame fields.
 */
package com.ixvinor.rummygamesunnyleone.game_utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.BounceInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixvinor.rummygamesunnyleone.R;

import java.util.Timer;

import org.json.JSONObject;

public class CallBreakUserView
{
    /**
     * WinAnimationTimerTask2 casts this to Activity to reach the UI thread.
     */
    Context context;
    private View rootView;
    private TextView nameText;
    private ConstraintLayout avatarLayout;
    private ImageView borderImage;
    private ImageView turnRingImage;
    private GradientDrawable turnRingDrawable;
    private ImageView avatarImage;
    private CircularProgress turnProgress;
    private FrameLayout starHolder;
    ImageView proStar;
    private CardInfo cardView;

    private ConstraintLayout chipsLayout;
    private ImageView chipsIcon;
    private TextView chipsText;
    private TextView roundText;
    private ImageView dealerImage;
    ConstraintLayout bootLayout;
    private ImageView bootIcon;
    private TextView bootText;
    ImageView bidBackground;
    TextView bidText;
    ImageView winnerImage;

    /**
     * Scratch size set by setSize and read on the following lines; the next setSize call, or
     * setPosition(0), overwrites it.
     */
    private int width, height;
    /**
     * Position 0 hides the name, chips and round and moves the dealer icon onto the avatar; 1 and
     * 3 rotate the card sideways; other values change nothing.
     */
    private byte seatPosition = 0;
    private int seatId = -1;
    /**
     * Set by seatPlayer and cleared by reset; showBid and showDealer show nothing while it is
     * false.
     */
    private boolean occupied = false;
    private long chips = 0;
    /**
     * Displayed as roundCount/roundTotal; showBid stores the bid as the total with a count of 0.
     */
    public int roundTotal =0;
    public int roundCount = 0;
    /**
     * Checked against the saved user id to decide whether the round text is shown; reset keeps it.
     */
    String userId = "";
    private int strokeWidth = 4;
    /**
     * Next frame index for each sequence, advanced by the timer tasks and set to 0 when an
     * animation starts.
     */
    int blastFrameIndex = 0, winFrameIndex = 0;
    /**
     * Finished passes of the win sequence; WinAnimationTask stops once this exceeds 1, that is,
     * after two passes.
     */
    byte winRound = 0;

    /**
     * A non-null winTimer also tells WinAnimationTask that the win sequence is still live.
     */
    Timer blastTimer, winTimer;
    int[] blastFrames, winFrames;
    private int[] size = new int[2];
    CommonData scaler;
    Handler handler;
    /**
     * parent must give its children FrameLayout.LayoutParams, because the root params are cast to
     * that type right after addView.
     */
    public CallBreakUserView(Context context, ViewGroup parent, byte seatPosition)
    {
        this.context = context;
        this.seatPosition = seatPosition;

        scaler = CommonData.getInstance(context);
        strokeWidth = scaler.scaleByWidth(4);
        // Inflating with a null root drops the XML root's size, which is why width and height are
        // set explicitly below.
        rootView = LayoutInflater.from(this.context).inflate(R.layout.user_callbreak, null);
        parent.addView(rootView);

        setSize(180, 250);
        FrameLayout.LayoutParams rootParams = (FrameLayout.LayoutParams)rootView.getLayoutParams();
        rootParams.width = width;
        rootParams.height = height;
        rootView.setLayoutParams(rootParams);

        nameText = rootView.findViewById(R.id.tvName);
        avatarLayout = rootView.findViewById(R.id.clImg);
        borderImage = rootView.findViewById(R.id.ivBorder);
        turnRingImage = rootView.findViewById(R.id.ivTurnRing);
        avatarImage = rootView.findViewById(R.id.ivImg);
        turnProgress = rootView.findViewById(R.id.turnProView);

        starHolder = rootView.findViewById(R.id.frmStarHolder);
        proStar = rootView.findViewById(R.id.ivProStar);

        cardView = rootView.findViewById(R.id.ivCard);
        chipsLayout = rootView.findViewById(R.id.clChips);
        chipsIcon = rootView.findViewById(R.id.ivChipsIcn);
        chipsText = rootView.findViewById(R.id.tvChips);

        roundText = rootView.findViewById(R.id.tvRound);
        dealerImage = rootView.findViewById(R.id.ivDealer);
        bootLayout = rootView.findViewById(R.id.clBoot);
        bootIcon = rootView.findViewById(R.id.ivBootIcn);
        bootText = rootView.findViewById(R.id.tvBoot);
        bidBackground = rootView.findViewById(R.id.ivBidBack);
        bidText = rootView.findViewById(R.id.tvBid);
        winnerImage = rootView.findViewById(R.id.ivWinner);

        // Initials Position Settings
        turnProgress.setForegroundColor(Color.parseColor("#80FFFF00"));
        turnProgress.setBackgroundColor(Color.parseColor("#00000000"));
        turnProgress.setPieStyle(true);

        // One 110x110 size serves both the avatar container and the border. These params are
        // edited in place without setLayoutParams; the values are read at the first layout pass,
        // which has not run yet.
        setSize(110, 110);
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams)avatarLayout.getLayoutParams();
        params.width = width;
        params.height = height;
        params.topMargin = scaler.scaleByWidth(1);
        params.bottomMargin = scaler.scaleByWidth(5);

        params = (ConstraintLayout.LayoutParams)borderImage.getLayoutParams();
        params.width = width;
        params.height = height;

        setSize(100, 100);
        FrameLayout.LayoutParams proParams = (FrameLayout.LayoutParams)proStar.getLayoutParams();
        proParams.width = width;
        proParams.height = height;
        // The negative margin lifts the star by half its own height.
        proParams.topMargin = height / -2;

        setSize(90, 116);
        params = (ConstraintLayout.LayoutParams)cardView.getLayoutParams();
        params.width = width;
        params.height = height;

        // Chips layout Size
        setSize(146, 38);
        params = (ConstraintLayout.LayoutParams)chipsLayout.getLayoutParams();
        params.width = width;
        params.height = height;

        // Icon Size
        int margin = scaler.scaleByWidth(4);
        ((ConstraintLayout.LayoutParams)chipsIcon.getLayoutParams()).setMargins(0, margin, 0, margin);

        // Text
        ((ConstraintLayout.LayoutParams)chipsText.getLayoutParams()).rightMargin = margin;
        ((ConstraintLayout.LayoutParams)chipsText.getLayoutParams()).leftMargin = margin;

        // Round
        int gap = scaler.scaleByWidth(4);
        ((ConstraintLayout.LayoutParams) roundText.getLayoutParams()).topMargin = gap;


        setSize(146, 38);
        params = (ConstraintLayout.LayoutParams)bootLayout .getLayoutParams();
        params.width = width;
        params.height = height;

        margin = scaler.scaleByWidth(4);
        ((ConstraintLayout.LayoutParams)bootIcon.getLayoutParams()).setMargins(0, margin, 0, margin);

        margin = scaler.scaleByWidth(6);
        ((ConstraintLayout.LayoutParams)bootText.getLayoutParams()).leftMargin = margin;

        // setPosition(0) rebuilds the dealer params from this size, so this sizing must stay
        // before the setPosition call below.
        setSize(40, 40);
        ConstraintLayout.LayoutParams dealerParams = (ConstraintLayout.LayoutParams)dealerImage.getLayoutParams();
        dealerParams.width = width;
        dealerParams.height = height;
        dealerParams.leftMargin = scaler.scaleByWidth(6);

        setSize(300, 300);
        ConstraintLayout.LayoutParams winnerParams = (ConstraintLayout.LayoutParams)winnerImage.getLayoutParams();
        winnerParams.width = width;
        winnerParams.height = height;
        winnerParams.bottomMargin = scaler.scaleByWidth(36);

        // Styles
        scaler.applyTextStyle(nameText, 13);
        scaler.applyTextStyle(chipsText, 14);
        scaler.applyTextStyle(bootText, 15);
        scaler.applyTextStyle(roundText, 16);
        scaler.applyTextStyle(bidText, 20);

        setPosition(seatPosition);

        dealerImage.setOnClickListener(new ButtonClickListener(this));
    }

    public long getChips()
    {
        return chips;
    }

    public int getSeatId()
    {
        return seatId;
    }

    public View getRootView()
    {
        return rootView;
    }

    public void hideDealer()
    {
        if(dealerImage.getAnimation() != null)
            dealerImage.clearAnimation();
        dealerImage.setVisibility(View.INVISIBLE);
    }

    /**
     * proStar's scale-and-rotate animation repeats forever, so it is cleared here before the pie
     * timer and star holder are hidden.
     */
    public void hideTurnProgress()
    {
        if(proStar.getAnimation() != null)
            proStar.clearAnimation();
        turnProgress.setVisibility(View.GONE);
        starHolder.setVisibility(View.GONE);

    }

    /**
     * Returns the seat to the empty placeholder state; the bid views, boot, turn progress, chips
     * value and userId stay as they were.
     */
    public void reset()
    {
        occupied = false;
        setSeatId(-1);
        ImageUtils.loadDrawableResource(avatarImage, R.drawable.sithere);

        nameText.setVisibility(View.INVISIBLE);
        roundText.setVisibility(View.INVISIBLE);
        dealerImage.setVisibility(View.INVISIBLE);
        cardView.setVisibility(View.INVISIBLE);
        chipsLayout.setVisibility(View.INVISIBLE);
    }

    public void hideRound()
    {
        this.roundText.setVisibility(View.INVISIBLE);
        dealerImage.setVisibility(View.INVISIBLE);
    }
    public void showTurnProgress()
    {
        turnProgress.setVisibility(View.VISIBLE);
        starHolder.setVisibility(View.VISIBLE);
    }

    /**
     * New params restore the 100x100 top-centred star, undoing the 200x200 size from
     * startBlastAnimation. With AnimationSet(false) each child keeps its own interpolator. The
     * scale pulses from 0.9 to 0.7 and back every 400 ms, and the rotation turns once every 2000
     * ms at constant speed. Both run about the centre and never end until cleared.
     */
    public void startProStarAnimation()
    {
        setSize(100, 100);

        FrameLayout.LayoutParams proParams = new FrameLayout.LayoutParams(width, height, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        proParams.topMargin = height / -2;
        proStar.setLayoutParams(proParams);

        AnimationSet animSet = new AnimationSet(false);

        ScaleAnimation scaleAnim = new ScaleAnimation(0.9F, 0.7F, 0.9F, 0.7F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
        scaleAnim.setDuration(400);
        scaleAnim.setRepeatCount(Animation.INFINITE);
        scaleAnim.setRepeatMode(Animation.REVERSE);
        scaleAnim.setFillAfter(false);

        RotateAnimation rotAnim = new RotateAnimation(0F, 360F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF , 0.5F);
        rotAnim.setDuration(2000);
        rotAnim.setInterpolator(new LinearInterpolator());
        rotAnim.setRepeatCount(Animation.INFINITE);

        animSet.addAnimation(scaleAnim);
        animSet.addAnimation(rotAnim);

        proStar.startAnimation(animSet);
    }

    /**
     * 23 frames at 120 ms give about 2.76 s per pass; after two passes WinAnimationTask hides the
     * image and drops the frames. A repeat call cancels the old timer and restarts both counters
     * from 0.
     */
    public void startWinAnimation()
    {
        winnerImage.setVisibility(View.VISIBLE);

        winFrames = new int[]{
            R.drawable.winner_animation_1, R.drawable.winner_animation_2,
            R.drawable.winner_animation_3, R.drawable.winner_animation_4,
            R.drawable.winner_animation_5, R.drawable.winner_animation_6,
            R.drawable.winner_animation_7, R.drawable.winner_animation_8,
            R.drawable.winner_animation_9, R.drawable.winner_animation_10,
            R.drawable.winner_animation_11, R.drawable.winner_animation_12,
            R.drawable.winner_animation_13, R.drawable.winner_animation_14,
            R.drawable.winner_animation_15, R.drawable.winner_animation_16,
            R.drawable.winner_animation_17, R.drawable.winner_animation_18,
            R.drawable.winner_animation_19, R.drawable.winner_animation_20,
            R.drawable.winner_animation_21, R.drawable.winner_animation_22,
            R.drawable.winner_animation_23
        };

        if(winTimer != null)
        {
            winTimer.cancel();
            // A cancelled Timer cannot schedule again
            winTimer = null;
        }

        winFrameIndex = 0;
        winRound = 0;
        if(winTimer == null)
        {
            winTimer = new Timer();
        }
        // Zero delay shows the first frame at once; WinAnimationTimerTask2 relays each tick to the
        // UI thread.
        winTimer.scheduleAtFixedRate(new WinAnimationTimerTask2(this), 0, 120);
    }

    public CardInfo getCardView()
    {
        return cardView;
    }

    /**
     * Example: (13, 4) shows "4/13". The text always updates, but visibility is only switched on
     * when userId differs from the saved user id; otherwise it stays unchanged.
     */
    public void setRoundCounts(int roundTotal, int roundCount)
    {
        this.roundTotal = roundTotal;
        this.roundCount = roundCount;
        String value = roundCount + "/" + roundTotal;
        roundText.setText(value);
        if(!this.userId.equals(PrefData.getSavedUserId()))
        {
            roundText.setVisibility(View.VISIBLE);
        }
    }

    public void setSeatId(int seatId)
    {
        this.seatId = seatId;
    }

    /**
     * Each branch returns, so exactly one seat rule applies; positions other than 0, 1 and 3 only
     * store the value.
     */
    public void setPosition(byte position)
    {
        this.seatPosition = position;

        if(position == 0)
        {
            nameText.setVisibility(View.INVISIBLE);
            chipsLayout.setVisibility(View.INVISIBLE);

            roundText.setVisibility(View.INVISIBLE);

            // The rebuilt params keep only the current size. Constraining all four sides to the
            // avatar centres the icon on it, then the 140 and 78 scaled margins shift it right and
            // down, dropping the earlier left margin of 6.
            ConstraintLayout.LayoutParams dealerParams = (ConstraintLayout.LayoutParams)dealerImage.getLayoutParams();
            width = dealerParams.width;
            height = dealerParams.height;
            dealerParams = new ConstraintLayout.LayoutParams(width, height);
            dealerParams.topToTop = this.avatarLayout.getId();
            dealerParams.leftToLeft = this.avatarLayout.getId();
            dealerParams.rightToRight = this.avatarLayout.getId();
            dealerParams.bottomToBottom = this.avatarLayout.getId();
            dealerParams.leftMargin = scaler.scaleByWidth(140);
            dealerParams.topMargin = scaler.scaleByWidth(78);

            dealerImage.setLayoutParams(dealerParams);
            return;
        }
        // Side seats turn the card sideways: 90 degrees for seat 3 and -90 for seat 1.
        if(position == 3)
        {
            cardView.setRotation(90);
            return;
        }
        if(position == 1)
        {
            cardView.setRotation(-90);
            return;
        }
    }

    /**
     * tempRange is 170 times range, so 0 gives red (255, 0, 0), 0.75 gives (128, 127, 0) and 1.5
     * gives green (0, 255, 0). The star holder turns -360 degrees per unit of range, so 0.5 is a
     * half turn backwards.
     */
    public void setTurnProgress(float range)
    {
        float tempRange = Math.abs((255F * range) / 1.5F);

        int red = 255 - (int)tempRange;
        int green = (int)tempRange;
        int blue = 0;

        int refColor = Color.rgb(red, green, blue);

        try
        {
            int strokeColor = Color.parseColor("#00000000");
            if(turnRingDrawable == null) turnRingDrawable = new GradientDrawable();
            turnRingDrawable.setColor(strokeColor);
            turnRingDrawable.setShape(GradientDrawable.OVAL);
            turnRingDrawable.setStroke(strokeWidth, refColor);
        }
        catch(Exception ex)
        {
            Logger.logException("UserCallBreak", "setTurnerDrawable error", ex);
        }

        turnProgress.setForegroundColor(refColor);
        turnProgress.setAlpha(.7f);
        turnProgress.setValue(range);
        starHolder.setRotation((range * -180F) / 0.5F);
    }

    /**
     * Clears the star's looping scale and rotation so they do not transform the blast, then
     * enlarges the star to 200x200 and raises it by height/2.6 (a scaled height of 200 gives a
     * margin of -76). A fresh Timer fires BreakWinAnimationTimer every 80 ms from the start.
     */
    public void startBlastAnimation()
    {
        if(proStar.getAnimation() != null)
            proStar.clearAnimation();

        starHolder.setVisibility(View.VISIBLE);
        proStar.setVisibility(View.VISIBLE);

        setSize(200, 200);
        FrameLayout.LayoutParams proParams = new FrameLayout.LayoutParams(width, height, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        proParams.topMargin = (int)((float)height / -2.6F);
        proStar.setLayoutParams(proParams);

        blastFrames = new int[]
        {
            R.drawable.blast_01, R.drawable.blast_02,
            R.drawable.blast_03, R.drawable.blast_04,
            R.drawable.blast_05, R.drawable.blast_06,
            R.drawable.blast_07, R.drawable.blast_08,
            R.drawable.blast_09, R.drawable.blast_10,
            R.drawable.blast_11
        };


        if(blastTimer != null)
        {
            blastTimer.cancel();
            blastTimer = null;
        }

        blastFrameIndex = 0;
        blastTimer = new Timer();
        blastTimer.scheduleAtFixedRate(new BreakWinAnimationTimer(this), 0, 80);
    }

    /**
     * Reads si, un, pp, Chips and uid in that order. A missing key throws and the catch skips the
     * rest, so chips may be updated while userId and the views are not. Name and chips are shown
     * only for seats other than 0, and seatPlayer runs last.
     */
    public void updateFromJson(JSONObject json)
    {
        try
        {
            int id = json.getInt("si");
            String name = json.getString("un");
            String avatar = scaler.getFullUrl(json.getString("pp"));
            chips = json.getLong("Chips");
            this.userId = json.getString("uid");

            if(this.seatPosition != 0)
            {
                setName(name);
                setChips(chips);
            }

            seatPlayer(avatar, id);
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }
    }

    /**
     * Marks the seat occupied and installs a new DebouncedClickListener on the avatar on every
     * call.
     */
    public void seatPlayer(String imgUrl, int id)
    {
        setSeatId(id);
        occupied = true;
        ImageUtils.loadImage(avatarImage, imgUrl);
        avatarLayout.setOnClickListener(new DebouncedClickListener(this));
    }

    public void setName(String name)
    {
        nameText.setText(name);
        nameText.setVisibility(View.VISIBLE);
    }

    public void setChips(long chips)
    {
        this.chips = chips;
        chipsText.setText(NumberFormatUtils.formatCompact(chips));
        chipsLayout.setVisibility(View.VISIBLE);
    }

    /**
     * endValue is stored first so getChips already returns the final amount while the text counts
     * from startValue over 500 ms.
     */
    public void animateChips(long startValue,long endValue)
    {
        setChips(endValue);
        chipsText.setText(NumberFormatUtils.formatCompact(startValue));
        CommonData.animateTextCounter(chipsText, startValue, endValue, 500);
    }

    /**
     * Counts the boot text from value down to 0 while sliding the boot box so its centre lands on
     * targetView's centre. For example, a target at left 500 with width 100 (centre 550) and a
     * boot box at left 200 with width 146 (centre 273) give an xDiff of 277. Both views' params
     * must hold pixel sizes, because they feed the centre calculation.
     */
    public void animateBootTo(long value, int duration, View targetView)
    {
        bootText.setText(NumberFormatUtils.formatCompact(value));
        CommonData.animateTextCounter(bootText, value, 0L, duration);

        ViewGroup.LayoutParams fromParams = bootLayout.getLayoutParams();
        int bootWidth = fromParams.width;
        int bootHeight = fromParams.height;

        fromParams = targetView.getLayoutParams();
        int endWidth = fromParams.width;
        int endHeight = fromParams.height;

        avatarLayout.bringToFront();

        int xDiff = (scaler.getAbsoluteLeft(targetView) + (endWidth/2)) - (scaler.getAbsoluteLeft(bootLayout)+ (bootWidth/2));
        int yDiff = (scaler.getAbsoluteTop(targetView) + (endHeight/2)) - (scaler.getAbsoluteTop(bootLayout) + (bootHeight/2));

        // fillAfter holds the box at the target. The listener set after startAnimation still fires
        // because the animation begins on the next draw.
        TranslateAnimation tranAnimation = new TranslateAnimation(0, xDiff, 0, yDiff);
        tranAnimation.setDuration(duration);
        tranAnimation.setFillAfter(true);
        tranAnimation.setInterpolator(new LinearInterpolator());

        bootLayout.startAnimation(tranAnimation);
        tranAnimation.setAnimationListener(new HideOnAnimationEnd2(this));
    }


    /**
     * The text and round counts update even for an empty seat, but the bid views appear only when
     * it is occupied. When animated, the text fades in over 500 ms while bouncing down from 2.5
     * times its size over 1000 ms. FadeOutRunnable2 runs 1500 ms later, after both animations end.
     */
    public void showBid(int count, boolean animate)
    {
        bidText.setText("Bid :" + count);
        this.setRoundCounts(count, 0);
        if(!occupied) return;
        bidText.setVisibility(View.VISIBLE);
        bidBackground.setVisibility(View.VISIBLE);

        if(!animate) return;

        AnimationSet set = new AnimationSet(false);

        AlphaAnimation aAnim = new AlphaAnimation(0.1F, 1F);
        aAnim.setInterpolator(new LinearInterpolator());
        aAnim.setDuration(500);

        ScaleAnimation sAnim = new ScaleAnimation(2.5F, 1F, 2.5F, 1F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
        sAnim.setInterpolator(new BounceInterpolator());
        sAnim.setDuration(1000);

        set.addAnimation(sAnim);
        set.addAnimation(aAnim);

        bidText.startAnimation(set);

        // new Handler() binds to the calling thread's Looper, so callers must be on a Looper
        // thread such as the main one.
        new Handler().postDelayed(new FadeOutRunnable2(this), 1500);
    }

    /**
     * Same entrance as the bid, but starting from 3.5 times its size; an empty seat shows nothing.
     */
    public void showDealer(boolean animate)
    {
        if(!occupied) return;

        dealerImage.setVisibility(View.VISIBLE);
        if(!animate) return;

        AnimationSet set = new AnimationSet(false);

        AlphaAnimation aAnim = new AlphaAnimation(0.1F, 1F);
        aAnim.setInterpolator(new LinearInterpolator());
        aAnim.setDuration(500);

        ScaleAnimation sAnim = new ScaleAnimation(3.5F, 1F, 3.5F, 1F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
        sAnim.setInterpolator(new BounceInterpolator());
        sAnim.setDuration(1000);

        set.addAnimation(sAnim);
        set.addAnimation(aAnim);

        dealerImage.startAnimation(set);
    }

    public void setSize(int sampleWidth, int sampleHeight)
    {
        size = scaler.scaleDimensions(sampleWidth, sampleHeight);
        width = size[0];
        height = size[1];
    }
}
