/*
 * Builds and drives the on-screen widget for one seat at a card table. addToViewGroup creates a
 * tree of frames, images and text views in code, sizes each one through setSeatSize and CommonData
 * scaling, attaches the tree to the given parent and then clears the seat. Callers feed player
 * state through setters such as setAvatar, setPlayerName, setScore and setChips, and start effects
 * such as the turn ring, timer pie, dealer icon, chat and status bubbles, and frame-by-frame
 * winner sequences. Timed effects use either view Animations or java.util.Timer tasks; the timers
 * are kept in fields so a new start or resetViews can cancel the earlier one. The width and height
 * fields are scratch values that every setSeatSize call overwrites, so each layout step reads them
 * right after its own setSeatSize.
 */
package com.ixvinor.rummygamesunnyleone.game_utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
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
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixvinor.rummygamesunnyleone.R;
import com.ixvinor.rummygamesunnyleone.code.Playing;

import java.util.Timer;

/**
 * Handles clicks on the avatar image, which addToViewGroup registers as its last wiring step; the
 * gift icon gets its own GiftClickListener in occupySeat.
 */
public class SeatView implements View.OnClickListener {
	/**
	 * Outermost frame, returned by getRootView and added to the parent; it holds nameFrame, the
	 * gift and dealer icons and contentFrame.
	 */
	private FrameLayout							rootFrame;
	/**
	 * Holds the chips info, the face-down card, the status text image and the chat balloon,
	 * centred in rootFrame at the chips row width and the card height.
	 */
	private FrameLayout							contentFrame;
	LinearLayout								infoLayout;
	ImageView									redArrow;
	private ImageView							bubbleBackground;
	private TextView							bubbleText;
	TextView									chatText;
	/**
	 * First child of overlayFrame, so its outward pulse is drawn behind the avatar.
	 */
	public ImageView							turnRing;
	private ImageView							dealerIcon;
	private ImageView							avatarRing;
	ImageView									avatarImage;
	public ImageView							starEffect;
	private ProgressBar							progressBar;
	CircularProgress							timerRing;
	private FrameLayout							starFrame;
	private CardInfo							cardInfo;
	private ImageView							arrowIcon;
	ImageView									winnerIcon;
	ImageView									winChipEffect;
	private TextView							nameText;
	private TextView							scoreText;
	/**
	 * One image shared by getDeclareIcon, getDropIcon and getTimeoutIcon; each getter swaps its
	 * background before returning it.
	 */
	private ImageView							statusIcon;
	private ImageView							chipsIcon;
	private TextView							chipsText;
	private LinearLayout						chipsRow;
	/**
	 * Square frame around the avatar; its alpha drops to 0.5 while the player is spectating.
	 */
	private FrameLayout							overlayFrame;
	private ImageView							giftIcon;
	private ImageView							giftOverlay;
	private FrameLayout							nameFrame;
	private FrameLayout							nameBox;
	private TextView							statusLabel;

	public String								avatarUrl;
	public int									seatIndex;
	/**
	 * Stays -1 until setSitIndex stores a value.
	 */
	public int									sitIndex			= -1;
	public boolean								isActive;
	public long									balance;
	public int									score;
	/**
	 * Copied from dimens.lastUpdateTime in the constructor; resetViews writes it,
	 * compact-formatted, into chipsText.
	 */
	public long									timeoutMillis;

	/**
	 * Set by setAvatar and occupySeat and cleared by clearSeat; showChatMessage and showDealer
	 * return without doing anything while it is false.
	 */
	public boolean								occupied			= false;
	// 1: self, 2: top, 3: left
	private byte								layoutType			= 2;
	/**
	 * Instance used to reach Color.parseColor and Color.rgb in setTurnerStroke and setProgress.
	 */
	private final Color							colorHelper			= new Color();
	private GradientDrawable					turnerDrawable;
	/**
	 * Stroke width of the oval built in setTurnerStroke: 4 units scaled by screen width.
	 */
	int											ringStrokeWidth;
	/**
	 * Last pair returned by dimens.scaleDimensions; width and height below mirror its two entries.
	 */
	int[]										seatSize			= new int[2];
	private int									height;
	private int									width;
	Context										context;
	CommonData									dimens;
	/**
	 * In every start method, each timer is cancelled and nulled before a new one is scheduled, so
	 * two tasks never drive the same effect at once.
	 */
	Timer										chatTimer;
	Timer										blastTimer;
	Timer										winnerTimer;
	private Timer								redArrowTimer;
	/**
	 * Frame counters for the winner and blast sequences. The start methods reset them to 0 before
	 * scheduling, and the timer tasks receive this seat.
	 */
	int											winnerAnimFrame		= 0;
	byte										winnerAnimTick		= 0;
	int[]										blastFrames;
	int[]										winnerFrames;
	int											blastFrameIndex		= 0;
	boolean										avatarLoaded		= false;
	public String								playerId;
	public String								playerName;
	public UserInfo								playerInfo;
	/**
	 * Created on the first click, on the thread that runs onClick.
	 */
	private Handler								handler;
	boolean										sitHereShown		= false;

	/**
	 * layout picks the arrangement that setLayout applies at the end of addToViewGroup: 2 for top,
	 * 3 for left, any other value for self.
	 */
	public SeatView(Context context, ViewGroup root, byte layout) {
		dimens = CommonData.getInstance(context);
		this.context = context;
		timeoutMillis = dimens.lastUpdateTime;
		layoutType = layout;
		// Builds the whole view tree at once, so every view field is non-null when the constructor
		// returns.
		addToViewGroup(root);
	}

	/**
	 * Creates every child view, nests them, sets their layout params, attaches rootFrame to root,
	 * then runs clearSeat and setLayout. A second call would build and attach another tree and
	 * point the fields at it.
	 */
	public void addToViewGroup(ViewGroup root) {
		// root frame Layout
		rootFrame = new FrameLayout(context);
		// Clipping is off along the whole chain of frames so effects larger than their parent can
		// draw outside it, such as the 530-unit winner image and the star lifted by a negative top
		// margin.
		rootFrame.setClipChildren(false);
		rootFrame.setClipToPadding(false);

		nameFrame = new FrameLayout(context);
		nameFrame.setClipChildren(false);
		nameFrame.setClipToPadding(false);
		rootFrame.addView(nameFrame);

		giftIcon = new ImageView(context);
		giftIcon.setBackgroundResource(R.drawable.gift);
		rootFrame.addView(giftIcon);

		// Second, hidden copy of the gift image, larger than giftIcon, handed out by
		// getGiftOverlay.
		giftOverlay = new ImageView(context);
		giftOverlay.setBackgroundResource(R.drawable.gift);
		rootFrame.addView(giftOverlay);
		giftOverlay.setVisibility(View.INVISIBLE);

		dealerIcon = new ImageView(context);
		dealerIcon.setBackgroundResource(R.drawable.dealer_icon);
		rootFrame.addView(dealerIcon);

		nameText = new TextView(context);
		nameText.setText("");
		nameText.setGravity(Gravity.CENTER);
		nameText.setTextColor(Color.WHITE);
		nameText.setSingleLine(true);

		nameBox = new FrameLayout(context);
		nameBox.setBackgroundResource(R.drawable.placeholder_gray);

		scoreText = new TextView(context);
		scoreText.setText("0");
		scoreText.setSingleLine(true);
		scoreText.setGravity(Gravity.CENTER);
		scoreText.setTextColor(Color.WHITE);

		redArrow = new ImageView(context);
		redArrow.setBackgroundResource(R.drawable.red_arrow);

		overlayFrame = new FrameLayout(context);
		overlayFrame.setClipChildren(false);
		overlayFrame.setClipToPadding(false);

		// Add order sets draw order, because later children of a FrameLayout draw over earlier
		// ones, so overlayFrame with the avatar sits above the name, score box and red arrow.
		nameFrame.addView(nameText);
		nameBox.addView(scoreText);
		nameFrame.addView(nameBox);
		nameFrame.addView(redArrow);
		nameFrame.addView(overlayFrame);

		avatarImage = new ImageView(context);
		avatarImage.setBackgroundResource(R.drawable.user_img);

		bubbleBackground = new ImageView(context);
		bubbleBackground.setBackgroundResource(R.drawable.status_back);
		bubbleBackground.setAlpha(0.9F);
		bubbleBackground.setVisibility(View.INVISIBLE);

		bubbleText = new TextView(context);
		bubbleText.setGravity(Gravity.TOP | Gravity.CENTER);
		bubbleText.setTextColor(Color.WHITE);
		bubbleText.setVisibility(View.INVISIBLE);
		dimens.applyTextStyle(bubbleText, 13);

		avatarRing = new ImageView(context);
		avatarRing.setBackgroundResource(R.drawable.round1);

		// seat progress view
		progressBar = new ProgressBar(context);

		// Timer Ring
		timerRing = new CircularProgress(context);
		timerRing.setForegroundColor(Color.parseColor("#80FFFF00"));
		timerRing.setBackgroundColor(Color.parseColor("#00000000"));
		timerRing.setPieStyle(true);

		starFrame = new FrameLayout(context);
		starEffect = new ImageView(context);
		starEffect.setBackgroundResource(R.drawable.star_2);
		starFrame.addView(starEffect);
		starFrame.setVisibility(View.INVISIBLE);

		winnerIcon = new ImageView(context);
		winnerIcon.setBackgroundResource(R.drawable.winner_animation_1);
		winnerIcon.setVisibility(View.INVISIBLE);

		winChipEffect = new ImageView(context);
		winChipEffect.setBackgroundResource(R.drawable.winner_chips_effect_02);
		winChipEffect.setVisibility(View.INVISIBLE);

		infoLayout = new LinearLayout(context);
		infoLayout.setOrientation(LinearLayout.VERTICAL);
		infoLayout.setGravity(Gravity.CENTER_HORIZONTAL);

		chipsRow = new LinearLayout(context);
		chipsRow.setGravity(Gravity.CENTER_VERTICAL);
		chipsRow.setOrientation(LinearLayout.HORIZONTAL);
		chipsRow.setBackgroundResource(R.drawable.coin_bg_1);
		chipsRow.setClipChildren(false);
		chipsRow.setClipToPadding(false);

		// chipsIcon
		chipsIcon = new ImageView(context);
		chipsIcon.setBackgroundResource(R.drawable.chips_icon);
		chipsIcon.setVisibility(View.INVISIBLE);

		// chip balance TextView
		chipsText = new TextView(context);
		chipsText.setTextColor(Color.WHITE);
		chipsText.setText("0");
		chipsText.setSingleLine(true);
		chipsText.setGravity(Gravity.CENTER);

		// status label TextView
		statusLabel = new TextView(context);
		statusLabel.setTextColor(Color.WHITE);
		statusLabel.setBackgroundResource(R.drawable.placeholder_gray);
		statusLabel.setText("0x0");
		statusLabel.setSingleLine(true);
		statusLabel.setGravity(Gravity.CENTER);
		statusLabel.setVisibility(View.GONE);

		chipsRow.addView(chipsIcon);
		chipsRow.addView(chipsText);
		infoLayout.addView(chipsRow);
		infoLayout.addView(statusLabel);

		// card view
		cardInfo = new CardInfo(context, "");
		cardInfo.wildCardView.setBackgroundResource(R.drawable.joker_wildcard);
		cardInfo.setBackgroundResource(R.drawable.back_card);

		// declare view
		statusIcon = new ImageView(context);
		statusIcon.setBackgroundResource(R.drawable.text_timeout);

		// arrow icon
		arrowIcon = new ImageView(context);
		arrowIcon.setBackgroundResource(R.drawable.arrow);

		ringStrokeWidth = dimens.scaleByWidth(4);

		turnRing = new ImageView(context);
		turnRing.setBackgroundResource(R.drawable.turner_ring);
		turnRing.setVisibility(View.INVISIBLE);

		chatText = new TextView(context);
		chatText.setText("Alex");
		chatText.setGravity(Gravity.CENTER);
		chatText.setTextColor(Color.BLACK);
		chatText.setBackgroundResource(R.drawable.chat_left_side);
		chatText.setVisibility(View.INVISIBLE);
		dimens.applyTextStyle(chatText, 14);

		// add views to frame Layout.
		overlayFrame.addView(turnRing);
		overlayFrame.addView(avatarImage);
		overlayFrame.addView(bubbleBackground);
		overlayFrame.addView(bubbleText);
		overlayFrame.addView(avatarRing);
		overlayFrame.addView(progressBar);
		overlayFrame.addView(timerRing);
		overlayFrame.addView(arrowIcon);
		overlayFrame.addView(starFrame);
		overlayFrame.addView(winnerIcon);
		overlayFrame.addView(winChipEffect);

		contentFrame = new FrameLayout(context);
		contentFrame.setClipToPadding(false);
		contentFrame.setClipChildren(false);
		contentFrame.addView(infoLayout);
		contentFrame.addView(cardInfo);
		contentFrame.addView(statusIcon);
		rootFrame.addView(contentFrame);
		// chatText is added after the card and status icon so the balloon draws over both.
		contentFrame.addView(chatText);

		FrameLayout.LayoutParams parentlps = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		rootFrame.setLayoutParams(parentlps);

		// Each setSeatSize call below overwrites this.width and this.height, and the params built
		// right after it use those fresh values. The gift and dealer icons are made square from
		// width alone.
		setSeatSize(60, 60);
		FrameLayout.LayoutParams giftlps = new FrameLayout.LayoutParams(width, width, Gravity.CENTER_VERTICAL);
		giftIcon.setLayoutParams(giftlps);

		setSeatSize(60, 60);
		FrameLayout.LayoutParams dealerlps = new FrameLayout.LayoutParams(width, width, Gravity.CENTER_VERTICAL);
		dealerIcon.setLayoutParams(dealerlps);

		setSeatSize(130, 130);
		FrameLayout.LayoutParams olsps = new FrameLayout.LayoutParams(width, width, Gravity.CENTER_VERTICAL);
		olsps.leftMargin = dimens.scaleByWidth(11);
		giftOverlay.setLayoutParams(olsps);

		// addView without params gave nameFrame default FrameLayout params, which is why this cast
		// holds; the object is edited in place before the first layout pass.
		FrameLayout.LayoutParams infolps = (FrameLayout.LayoutParams) nameFrame.getLayoutParams();
		infolps.width = LayoutParams.WRAP_CONTENT;
		infolps.height = LayoutParams.WRAP_CONTENT;

		// This local shadows the field. Here width is the scaled 150 used for the name text and
		// score box, while this.width keeps the seat size.
		int width = dimens.scaleByWidth(150);
		int nameTopMargin = dimens.scaleByWidth(33);
		FrameLayout.LayoutParams nptxtlps = (FrameLayout.LayoutParams) nameText.getLayoutParams();
		nptxtlps.width = width;
		nptxtlps.height = LayoutParams.WRAP_CONTENT;

		// overlayFrame becomes a 110-unit square, pushed down by nameTopMargin so the avatar sits
		// under the name text.
		setSeatSize(110, 110);
		FrameLayout.LayoutParams acs = (FrameLayout.LayoutParams) overlayFrame.getLayoutParams();
		acs.height = acs.width = this.width;
		acs.topMargin = nameTopMargin;
		acs.gravity = Gravity.CENTER_HORIZONTAL;

		// Puts the score box 4 units under the avatar square. If the scale functions returned
		// their input, that is 33 + 110 + 4 = 147 from the top of nameFrame.
		int boxTopMargin = nameTopMargin + this.height + dimens.scaleByWidth(4);
		int boxHeight = dimens.scaleByWidth(30);
		FrameLayout.LayoutParams nulps = (FrameLayout.LayoutParams) nameBox.getLayoutParams();
		nulps.width = width;
		nulps.height = boxHeight;
		nulps.topMargin = boxTopMargin;

		FrameLayout.LayoutParams spptlps = (FrameLayout.LayoutParams) scoreText.getLayoutParams();
		spptlps.width = width;
		spptlps.height = boxHeight;

		// One params object is shared by four views, so all four stay the same centred square, and
		// a later change to it would move all of them together.
		FrameLayout.LayoutParams alps = new FrameLayout.LayoutParams(this.width, this.height, Gravity.CENTER);
		avatarImage.setLayoutParams(alps);
		timerRing.setLayoutParams(alps);
		avatarRing.setLayoutParams(alps);
		starFrame.setLayoutParams(alps);

		FrameLayout.LayoutParams trlps = new FrameLayout.LayoutParams(this.width, this.height, Gravity.CENTER);
		turnRing.setLayoutParams(trlps);

		// Progress spinner at half the avatar size, 55 by 55 before scaling, centred on the
		// avatar.
		FrameLayout.LayoutParams plps = new FrameLayout.LayoutParams(this.width / 2, this.height / 2, Gravity.CENTER);
		progressBar.setLayoutParams(plps);

		setSeatSize(100, 100);
		FrameLayout.LayoutParams ploc = new FrameLayout.LayoutParams(this.width, this.height, Gravity.CENTER_HORIZONTAL);
		// A top margin of minus half its height lifts the star so its centre sits on the top edge
		// of starFrame: -50 for a 100-unit star.
		ploc.topMargin = this.height / -2;
		starEffect.setLayoutParams(ploc);

		// Red arrow, 35 by 54, hangs from the bottom of nameFrame, and its -20 bottom margin lets
		// it poke below.
		setSeatSize(35, 54);
		FrameLayout.LayoutParams calps = (FrameLayout.LayoutParams) redArrow.getLayoutParams();
		calps.width = this.width;
		calps.height = this.height;
		calps.bottomMargin = dimens.scaleByWidth(-20);
		calps.gravity = Gravity.BOTTOM;

		setSeatSize(530, 510);
		FrameLayout.LayoutParams clps = new FrameLayout.LayoutParams(this.width, this.height, Gravity.CENTER);
		clps.topMargin = dimens.scaleByWidth(-18);
		clps.leftMargin = dimens.scaleByWidth(5);
		winnerIcon.setLayoutParams(clps);

		setSeatSize(250, 250);
		FrameLayout.LayoutParams ccps = new FrameLayout.LayoutParams(this.width, this.height, Gravity.CENTER);
		ccps.topMargin = dimens.scaleByWidth(70);
		winChipEffect.setLayoutParams(ccps);

		setSeatSize(200, 50);
		// The chat balloon is 200 wide, wraps its text between the 50-unit minimum and the
		// 200-unit maximum height, and sits 100 units right of contentFrame's left edge.
		FrameLayout.LayoutParams clps2 = new FrameLayout.LayoutParams(this.width, LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL);
		clps2.leftMargin = dimens.scaleByWidth(100);
		chatText.setLayoutParams(clps2);
		chatText.setMinHeight(this.height);
		chatText.setMaxHeight(dimens.scaleByWidth(200));

		setSeatSize(110, 52);
		// Bubble text and its background share params, so the text always lies exactly on its
		// backing image at the bottom right of the overlay.
		FrameLayout.LayoutParams blps = new FrameLayout.LayoutParams(this.width, this.height, Gravity.RIGHT | Gravity.BOTTOM);
		bubbleText.setLayoutParams(blps);
		bubbleBackground.setLayoutParams(blps);

		setSeatSize(80, 20);
		FrameLayout.LayoutParams slps = new FrameLayout.LayoutParams(this.width, this.height, Gravity.CENTER);
		statusIcon.setLayoutParams(slps);

		setSeatSize(41, 49);
		FrameLayout.LayoutParams clps3 = new FrameLayout.LayoutParams(this.width, this.height, Gravity.CENTER_HORIZONTAL | Gravity.TOP);
		clps3.topMargin = dimens.scaleByWidth(15);
		arrowIcon.setLayoutParams(clps3);

		setSeatSize(30, 30);
		// chipsIcon's parent is the LinearLayout chipsRow, so its default params are
		// LinearLayout.LayoutParams and need this cast.
		LinearLayout.LayoutParams ilp = (LinearLayout.LayoutParams) chipsIcon.getLayoutParams();
		ilp.width = this.width;
		ilp.height = this.height;
		int iMargin = dimens.scaleByWidth(8);
		ilp.setMargins(iMargin, 0, iMargin, 0);
		chipsIcon.setLayoutParams(ilp);

		setSeatSize(90, 120);
		FrameLayout.LayoutParams clps4 = new FrameLayout.LayoutParams(this.width, this.height, Gravity.CENTER);
		cardInfo.setLayoutParams(clps4);

		// infoHeight keeps the card height (120 before scaling), and infoWidth below keeps the
		// chips row width (180). Both size contentFrame at the end, after this.width and
		// this.height have moved on to other values.
		int infoHeight = this.height;
		FrameLayout.LayoutParams ilps = (FrameLayout.LayoutParams) infoLayout.getLayoutParams();
		ilps.height = dimens.scaleByWidth(80);
		ilps.width = dimens.scaleByWidth(190);
		ilps.topMargin = dimens.scaleByWidth(125);

		setSeatSize(180, 75);
		LinearLayout.LayoutParams sltlp = new LinearLayout.LayoutParams(this.width, this.height);
		chipsRow.setLayoutParams(sltlp);

		int infoWidth = this.width;
		LinearLayout.LayoutParams ilt1p = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		ilt1p.leftMargin = dimens.scaleByWidth(20);
		chipsText.setLayoutParams(ilt1p);

		setSeatSize(100, 30);
		LinearLayout.LayoutParams sllp = new LinearLayout.LayoutParams(this.width, this.height);
		sllp.topMargin = dimens.scaleByWidth(-2);
		statusLabel.setLayoutParams(sllp);

		FrameLayout.LayoutParams clp = new FrameLayout.LayoutParams(infoWidth, infoHeight, Gravity.CENTER);
		contentFrame.setLayoutParams(clp);

		dimens.applyTextStyle(nameText, 12);
		dimens.applyTextStyle(scoreText, 12);
		dimens.applyTextStyle(chipsText, 12);
		dimens.applyTextStyle(statusLabel, 12);
		root.addView(rootFrame);
		// clearSeat also runs resetViews, so the seat starts empty with its effects hidden;
		// setLayout then places the gift, dealer and ring for the chosen layout.
		clearSeat();
		avatarImage.setOnClickListener(this);
		setLayout(layoutType);
	}

	/**
	 * Undoes the gift setup from occupySeat: no click listener and half opacity.
	 */
	public void disableGift() {
		giftIcon.setOnClickListener(null);
		giftIcon.setAlpha(0.5F);
	}

	public ImageView getGiftOverlay() {
		return giftOverlay;
	}

	public ImageView getGiftIcon() {
		return giftIcon;
	}

	public TextView getScoreText() {
		return scoreText;
	}

	public TextView getChipsText() {
		return chipsText;
	}

	public LinearLayout getInfoLayout() {
		return infoLayout;
	}

	public ImageView getAvatarImage() {
		return avatarImage;
	}

	public CardInfo getCardInfo() {
		return cardInfo;
	}

	/**
	 * All three getters restyle and return the same statusIcon, so the image on screen is from
	 * whichever getter ran last.
	 */
	public ImageView getDeclareIcon() {
		statusIcon.setBackgroundResource(R.drawable.text_declare);
		return statusIcon;
	}

	public ImageView getDropIcon() {
		statusIcon.setBackgroundResource(R.drawable.text_drop);
		return statusIcon;
	}

	public ImageView getTimeoutIcon() {
		statusIcon.setBackgroundResource(R.drawable.text_timeout);
		return statusIcon;
	}

	public View getRootView() {
		return rootFrame;
	}

	/**
	 * Creates one oval drawable on first use and recolours its stroke on every call after that,
	 * keeping the fill transparent; any exception is logged, not thrown.
	 */
	private void setTurnerStroke(int color) {
		try {
			int transparent = colorHelper.parseColor("#00000000");
			if (turnerDrawable == null)
				turnerDrawable = new GradientDrawable();

			turnerDrawable.setColor(transparent);
			turnerDrawable.setShape(GradientDrawable.OVAL);
			turnerDrawable.setStroke(ringStrokeWidth, color);
		} catch (Exception e) {
			Logger.logException("User", "setTurnerDrawable error", e);
		}
	}

	/**
	 * Hides the per-round pieces of the seat and cancels the chat and red-arrow timers, so their
	 * tasks cannot show or move views after the reset. The turn ring, star, winner images, the
	 * blast and winner timers, the name and the occupied flag are left as they are.
	 */
	public void resetViews() {
		chipsText.setText(NumberFormatUtils.formatCompact(timeoutMillis));
		progressBar.setVisibility(View.INVISIBLE);
		timerRing.setVisibility(View.INVISIBLE);
		// new Handler() binds to the calling thread's Looper, so this must run on a thread that
		// has one; the runnable runs after the current message finishes.
		new Handler().post(new HideTimerRingRunnable(this));

		if (statusIcon.getAnimation() != null) {
			statusIcon.clearAnimation();
		}
		statusIcon.setVisibility(View.INVISIBLE);

		if (cardInfo.getAnimation() != null) {
			cardInfo.clearAnimation();
		}
		cardInfo.setVisibility(View.INVISIBLE);

		if (avatarRing.getAnimation() != null) {
			avatarRing.clearAnimation();
		}
		avatarRing.setVisibility(View.INVISIBLE);

		if (timerRing.getAnimation() != null) {
			timerRing.clearAnimation();
		}
		timerRing.setVisibility(View.INVISIBLE);

		if (giftIcon.getAnimation() != null) {
			giftIcon.clearAnimation();
		}
		giftIcon.setVisibility(View.INVISIBLE);
		infoLayout.setVisibility(View.INVISIBLE);
		if (dealerIcon.getAnimation() != null) {
			dealerIcon.clearAnimation();
		}
		dealerIcon.setVisibility(View.INVISIBLE);

		if (arrowIcon.getAnimation() != null) {
			arrowIcon.clearAnimation();
		}
		arrowIcon.setVisibility(View.INVISIBLE);

		// change Red arrow to Invisible
		if (redArrow.getAnimation() != null) {
			redArrow.clearAnimation();
		}
		if (redArrowTimer != null) {
			redArrowTimer.cancel();
			redArrowTimer = null;
		}
		redArrow.setVisibility(View.INVISIBLE);

		// Dropping playerInfo also restores full overlay opacity, since the spectating state lives
		// only in overlayFrame's alpha.
		playerInfo = null;
		setSpectating(false);

		if (chatTimer != null) {
			chatTimer.cancel();
			chatTimer = null;
		}
		if (chatText.getAnimation() != null) {
			chatText.clearAnimation();
		}
		chatText.setVisibility(View.INVISIBLE);

		if (bubbleBackground.getAnimation() != null) {
			bubbleBackground.clearAnimation();
		}
		bubbleBackground.setVisibility(View.INVISIBLE);
		bubbleText.setVisibility(View.INVISIBLE);
	}

	/**
	 * Moves the chips info lower (top margin 150 instead of 125) and resets the win chip offset.
	 * Only layoutType 2 or 3 also moves the dealer icon, to a left margin of 150 or 165.
	 */
	public void applyLowerInfoLayout() {
		FrameLayout.LayoutParams alps = (FrameLayout.LayoutParams) infoLayout.getLayoutParams();
		alps.topMargin = dimens.scaleByWidth(150);

		FrameLayout.LayoutParams cclps = (FrameLayout.LayoutParams) winChipEffect.getLayoutParams();
		cclps.topMargin = dimens.scaleByWidth(70);
		winChipEffect.setLayoutParams(cclps);

		if (this.layoutType == 2) {
			setSeatSize(45, 45);
			FrameLayout.LayoutParams dsps = new FrameLayout.LayoutParams(width, width, Gravity.CENTER_VERTICAL | Gravity.BOTTOM);
			dsps.leftMargin = dimens.scaleByWidth(150);
			dsps.bottomMargin = dimens.scaleByWidth(-8);
			dealerIcon.setLayoutParams(dsps);
		} else if (this.layoutType == 3) {
			setSeatSize(45, 45);
			FrameLayout.LayoutParams dsps = new FrameLayout.LayoutParams(width, width, Gravity.CENTER_VERTICAL | Gravity.BOTTOM);
			dsps.leftMargin = dimens.scaleByWidth(165);
			dsps.bottomMargin = dimens.scaleByWidth(-8);
			dealerIcon.setLayoutParams(dsps);
		}
	}

	/**
	 * Shows coins in the chips row, then fades the info block from full to 0.3 opacity while
	 * sliding it by deltaX and deltaY pixels over duration ms. AnimationSet(true) makes both parts
	 * share the linear interpolator, and HideOnAnimationEnd receives this seat when the slide
	 * ends.
	 */
	public void animateChips(int duration, long coins, int deltaX, int deltaY) {
		AnimationSet resultSet = new AnimationSet(true);
		resultSet.setInterpolator(new LinearInterpolator());

		AlphaAnimation alpha = new AlphaAnimation(1, 0.3F);
		alpha.setDuration(duration);
		resultSet.addAnimation(alpha);
		TranslateAnimation transSet = new TranslateAnimation(0.0F, deltaX, 0.0F, deltaY);
		transSet.setDuration(duration);
		transSet.setFillAfter(false);
		resultSet.addAnimation(transSet);

		chipsText.setText(NumberFormatUtils.formatCompact(coins));
		infoLayout.setVisibility(View.VISIBLE);
		infoLayout.startAnimation(resultSet);
		transSet.setAnimationListener(new HideOnAnimationEnd(this));
	}

	/**
	 * Hides the bubble, the chips info and the dealer icon together, clearing any running
	 * animation on the bubble and the info block first.
	 */
	public void hideStatusAndInfo() {
		if (bubbleBackground.getAnimation() != null) {
			bubbleBackground.clearAnimation();
		}
		bubbleBackground.setVisibility(View.INVISIBLE);
		bubbleText.setVisibility(View.INVISIBLE);

		if (infoLayout.getAnimation() != null) {
			infoLayout.clearAnimation();
		}
		infoLayout.setVisibility(View.INVISIBLE);
		dealerIcon.setVisibility(View.INVISIBLE);
	}

	public void setChips(long coins) {
		chipsText.setText(NumberFormatUtils.formatCompact(coins));
	}

	/**
	 * Pulses the ring outward. Each 1500 ms cycle scales it from 1x to 2.5x around its centre,
	 * while the fade from 1 to 0 starts at 900 ms (0.6 × 1500) and lasts 600 ms (0.4 × 1500), so
	 * it fills the last part of the cycle. AnimationSet(false) lets each child keep its own
	 * timing.
	 */
	public void startTurnRingAnimation() {
		if (turnRing.getAnimation() != null) {
			turnRing.clearAnimation();
		}
		try {
			AnimationSet scaleAnim = new AnimationSet(false);
			ScaleAnimation scale = new ScaleAnimation(1f, 2.5f, 1f, 2.5f, Animation.RELATIVE_TO_SELF, 0.5f,
					Animation.RELATIVE_TO_SELF, 0.5f);
			int duration = 1500;
			scale.setDuration(duration);
			scale.setRepeatMode(Animation.RESTART);
			scale.setRepeatCount(Animation.INFINITE);
			AlphaAnimation alpha = new AlphaAnimation(1f, 0f);
			alpha.setStartOffset((long) (duration * 0.6F));
			alpha.setDuration((long) (duration * 0.4F));
			alpha.setRepeatMode(Animation.RESTART);
			alpha.setRepeatCount(Animation.INFINITE);

			scaleAnim.addAnimation(scale);
			scaleAnim.addAnimation(alpha);

			turnRing.setVisibility(View.VISIBLE);
			turnRing.startAnimation(scaleAnim);
		} catch (Exception e) {
			// A failure here is only logged; the ring may stay hidden.
			Logger.logError("User", "turnRingAnimation " + e);
		}
	}

	// maps timer progress to the star frame's rotation in degrees
	private float toRotation(float time) {
		// Turns counter-clockwise 360 degrees per unit of time: 0.25 gives -90 degrees and 0.5
		// gives -180.
		return time * -180 / 0.5F;
	}

	/**
	 * Enlarges the star image to 200 units and steps through the 11 blast frames on a new Timer
	 * every 80 ms, so one pass takes 11 × 80 = 880 ms. The index is reset and any earlier blast
	 * timer is cancelled first, so the two sequences never interleave.
	 */
	public void startBlastAnimation() {
		if (starEffect.getAnimation() != null)
			starEffect.clearAnimation();
		starFrame.setVisibility(View.VISIBLE);
		starEffect.setVisibility(View.VISIBLE);
		setSeatSize(200, 200);
		FrameLayout.LayoutParams ploc = new FrameLayout.LayoutParams(width, height, Gravity.CENTER_HORIZONTAL);
		// Lifts the star by height / 2.5: for a 200-unit star that is a top margin of -80.
		ploc.topMargin = (int) ((this.height / -2.5F));
		starEffect.setLayoutParams(ploc);

		blastFrames = new int[] { R.drawable.blast_01, R.drawable.blast_02, R.drawable.blast_03, R.drawable.blast_04,
				R.drawable.blast_05, R.drawable.blast_06, R.drawable.blast_07, R.drawable.blast_08, R.drawable.blast_09,
				R.drawable.blast_10, R.drawable.blast_11 };

		if (blastTimer != null) {
			blastTimer.cancel();
			blastTimer = null;
		}
		blastFrameIndex = 0;
		blastTimer = new Timer();
		blastTimer.scheduleAtFixedRate(new WinAnimationTimer(this), 0, 80);
	}

	/**
	 * Makes the arrow bob: over 1000 ms it shrinks to 0.6x while moving 35 scaled units down, then
	 * reverses, so one full bounce takes 2000 ms and repeats forever.
	 */
	private void startArrowAnimation() {
		if (arrowIcon.getAnimation() != null) {
			arrowIcon.clearAnimation();
		}

		AnimationSet set = new AnimationSet(true);
		ScaleAnimation scaleAnimation = new ScaleAnimation(1f, .6f, 1f, .6f, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		scaleAnimation.setRepeatMode(Animation.REVERSE);
		scaleAnimation.setRepeatCount(Animation.INFINITE);
		scaleAnimation.setInterpolator(new LinearInterpolator());
		scaleAnimation.setDuration(1000);

		TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, 0, dimens.scaleByWidth(35));
		translateAnimation.setRepeatMode(Animation.REVERSE);
		translateAnimation.setRepeatCount(Animation.INFINITE);
		translateAnimation.setInterpolator(new LinearInterpolator());
		translateAnimation.setDuration(1000);

		set.addAnimation(scaleAnimation);
		set.addAnimation(translateAnimation);

		arrowIcon.startAnimation(set);
		arrowIcon.setVisibility(View.VISIBLE);
	}

	/**
	 * Also removes the dots background that showTypingIndicator sets, so the next message is not
	 * drawn over the dots.
	 */
	public void hideStatusBubble() {
		if (bubbleBackground.getAnimation() != null) {
			bubbleBackground.clearAnimation();
		}
		bubbleBackground.setVisibility(View.INVISIBLE);
		bubbleText.setVisibility(View.INVISIBLE);
		bubbleText.setBackgroundResource(0);
	}

	/**
	 * Returns early while the bubble text is visible, so a message already shown by showStatus is
	 * not replaced by the dots.
	 */
	public void showTypingIndicator() {
		if (bubbleText.getVisibility() == View.VISIBLE)
			return;

		bubbleBackground.setVisibility(View.VISIBLE);
		bubbleText.setVisibility(View.VISIBLE);
		bubbleText.setText("");
		bubbleText.setBackgroundResource(R.drawable.dots);
	}

	/**
	 * Resets background, gravity, padding and text size first, because cases 2 and 6 change them
	 * on the shared bubble and the next message would otherwise inherit them. A msg outside 1 to 6
	 * keeps the previous text but still shows the bubble.
	 */
	public void showStatus(byte msg, boolean showAnimation) {
		bubbleText.setBackgroundResource(0);
		bubbleText.setGravity(Gravity.CENTER);
		bubbleText.setPadding(0, 0, 0, 0);
		dimens.applyTextStyle(bubbleText, 13);

		switch (msg) {
			case 1:
				bubbleText.setText(LocalizedStrings.getText(LocalizedStrings.playingData, 16));
				break;
			case 2:
				bubbleText.setText(LocalizedStrings.getText(LocalizedStrings.playingData, 18));
				bubbleText.setPadding(0, dimens.scaleByWidth(5), 0, 0);
				bubbleText.setGravity(Gravity.TOP | Gravity.CENTER);
				break;
			case 3:
				bubbleText.setText(LocalizedStrings.getText(LocalizedStrings.resultScreenData, 8));
				break;
			case 4:
				bubbleText.setText(LocalizedStrings.getText(LocalizedStrings.resultScreenData, 17));
				break;
			case 5:
				bubbleText.setText(LocalizedStrings.getText(LocalizedStrings.resultScreenData, 6));
				break;
			case 6:
				bubbleText.setText(LocalizedStrings.getText(LocalizedStrings.resultScreenData, 9));
				bubbleText.setPadding(0, dimens.scaleByWidth(5), 0, 0);
				bubbleText.setGravity(Gravity.TOP | Gravity.CENTER);
				dimens.applyTextStyle(bubbleText, 11);
				break;
		}
		bubbleBackground.setVisibility(View.VISIBLE);
		bubbleText.setVisibility(View.VISIBLE);

		// Without animation the bubble appears at once.
		if (!showAnimation)
			return;
		// fillAfter keeps the background at 0.9 opacity after its 250 ms fade-in, while the text
		// shrinks from 2.5x to its normal size and fades in over 500 ms.
		AlphaAnimation abl = new AlphaAnimation(0.0F, 0.9F);
		abl.setInterpolator(new LinearInterpolator());
		abl.setFillAfter(true);
		abl.setDuration(250);
		bubbleBackground.startAnimation(abl);

		AnimationSet scaleAnim = new AnimationSet(false);
		AlphaAnimation alpha = new AlphaAnimation(0.1F, 1.0F);
		alpha.setInterpolator(new LinearInterpolator());
		alpha.setDuration(500);
		ScaleAnimation scale = new ScaleAnimation(2.5F, 1, 2.5F, 1, Animation.RELATIVE_TO_SELF, 0.5F,
				Animation.RELATIVE_TO_SELF, 0.5F);
		scale.setDuration(500);
		scaleAnim.addAnimation(scale);
		scaleAnim.addAnimation(alpha);
		bubbleText.startAnimation(scaleAnim);
	}

	/**
	 * Top arrangement: gift 100 units right and 15 down, dealer near the bottom at left 100 and
	 * bottom 30, and the profile ring image.
	 */
	public void setTopLayout() {
		layoutType = 2;
		setSeatSize(60, 60);
		FrameLayout.LayoutParams giftlps = new FrameLayout.LayoutParams(width, width);
		giftlps.leftMargin = dimens.scaleByWidth(100);
		giftlps.topMargin = dimens.scaleByWidth(15);
		giftIcon.setLayoutParams(giftlps);

		setSeatSize(45, 45);
		FrameLayout.LayoutParams dslps = new FrameLayout.LayoutParams(width, width, Gravity.CENTER_VERTICAL | Gravity.BOTTOM);
		dslps.leftMargin = dimens.scaleByWidth(100);
		dslps.bottomMargin = dimens.scaleByWidth(30);
		dealerIcon.setLayoutParams(dslps);

		avatarRing.setBackgroundResource(R.drawable.img_profile_ring);
	}

	/**
	 * Left arrangement: gift 18 units down at the left, dealer as in the top layout, name block
	 * shifted 15 units right, and the gift overlay margin moved from 11 to 26.
	 */
	public void setLeftLayout() {
		layoutType = 3;
		setSeatSize(60, 60);
		FrameLayout.LayoutParams glps = new FrameLayout.LayoutParams(width, width);
		glps.topMargin = dimens.scaleByWidth(18);
		giftIcon.setLayoutParams(glps);

		setSeatSize(45, 45);
		FrameLayout.LayoutParams clps = new FrameLayout.LayoutParams(width, width, Gravity.CENTER_VERTICAL | Gravity.BOTTOM);
		clps.leftMargin = dimens.scaleByWidth(100);
		clps.bottomMargin = dimens.scaleByWidth(30);
		dealerIcon.setLayoutParams(clps);

		FrameLayout.LayoutParams inglps = (FrameLayout.LayoutParams) nameFrame.getLayoutParams();
		inglps.width = LayoutParams.WRAP_CONTENT;
		inglps.height = LayoutParams.WRAP_CONTENT;
		inglps.leftMargin = dimens.scaleByWidth(15);

		avatarRing.setBackgroundResource(R.drawable.img_profile_ring);

		FrameLayout.LayoutParams alps = (FrameLayout.LayoutParams) giftOverlay.getLayoutParams();
		alps.leftMargin = dimens.scaleByWidth(26);
		giftOverlay.setLayoutParams(alps);
	}

	/**
	 * Starts from the top arrangement, then hides the name and score box and swaps in the self
	 * ring image.
	 */
	public void setSelfLayout() {
		layoutType = 1;
		setTopLayout();

		nameText.setVisibility(View.INVISIBLE);
		nameBox.setVisibility(View.INVISIBLE);

		avatarRing.setBackgroundResource(R.drawable.self_ring);
	}

	/**
	 * Moves the chips info up and 110 units to the left, pulls the win chip effect in from the
	 * right, and puts the dealer at left 130, bottom 40.
	 */
	public void applyRightSideLayout() {
		FrameLayout.LayoutParams ilps = (FrameLayout.LayoutParams) infoLayout.getLayoutParams();
		ilps.topMargin = dimens.scaleByWidth(50);
		ilps.leftMargin = dimens.scaleByWidth(-110);

		FrameLayout.LayoutParams clps = (FrameLayout.LayoutParams) winChipEffect.getLayoutParams();
		clps.topMargin = dimens.scaleByWidth(20);
		clps.rightMargin = dimens.scaleByWidth(90);
		winChipEffect.setLayoutParams(clps);

		setSeatSize(45, 45);
		FrameLayout.LayoutParams dlps = new FrameLayout.LayoutParams(width, width, Gravity.CENTER_VERTICAL | Gravity.BOTTOM);
		dlps.leftMargin = dimens.scaleByWidth(130);
		dlps.bottomMargin = dimens.scaleByWidth(40);
		dealerIcon.setLayoutParams(dlps);
	}

	public void useBetChipsBackground() {
		chipsRow.setBackgroundResource(R.drawable.bet_chips_bg);
	}

	/**
	 * Stores only the id; no view changes.
	 */
	public void setSelf(String playerId) {
		this.playerId = playerId;
	}

	public void setPlayerName(String name) {
		playerName = name;
		nameText.setText(name);
		nameText.setVisibility(View.VISIBLE);
	}

	public void setSeatIndex(int index) {
		seatIndex = index;
	}

	/**
	 * scoreText is also written by setBalance, showSitHere and clearSeat, so whichever runs last
	 * is shown. For example, 12 shows "12 PTS".
	 */
	public void setScore(int points) {
		score = points;
		scoreText.setText(points + " PTS");
	}

	/**
	 * Every layout step calls this and then reads width and height, so these fields only hold the
	 * most recent pair. Code that needs a size later keeps it in a local, as addToViewGroup does
	 * with infoWidth and infoHeight.
	 */
	public void setSeatSize(int widthDp, int heightDP) {
		this.seatSize = dimens.scaleDimensions(widthDp, heightDP);
		this.width = seatSize[0];
		this.height = seatSize[1];
	}

	/**
	 * 2 gives the top layout, 3 the left layout, and every other value, including 1, the self
	 * layout.
	 */
	public void setLayout(byte layout) {
		layoutType = layout;

		if (layoutType == 2) {
			setTopLayout();
		} else if (layoutType == 3) {
			setLeftLayout();
		} else {
			setSelfLayout();
		}
	}

	/**
	 * Only layoutType 2 or 3 moves the dealer, to a left margin of 110 or 125 and a bottom margin
	 * of 12; other layouts keep the dealer where it was.
	 */
	public void updateDealerPosition() {
		if (layoutType == 2) {
			setSeatSize(45, 45);
			FrameLayout.LayoutParams dsps = new FrameLayout.LayoutParams(width, width, Gravity.CENTER_VERTICAL | Gravity.BOTTOM);
			dsps.leftMargin = dimens.scaleByWidth(110);
			dsps.bottomMargin = dimens.scaleByWidth(12);
			dealerIcon.setLayoutParams(dsps);
		} else if (layoutType == 3) {
			setSeatSize(45, 45);
			FrameLayout.LayoutParams dsps = new FrameLayout.LayoutParams(width, width, Gravity.CENTER_VERTICAL | Gravity.BOTTOM);
			dsps.leftMargin = dimens.scaleByWidth(125);
			dsps.bottomMargin = dimens.scaleByWidth(12);
			dealerIcon.setLayoutParams(dsps);
		}
	}

	/**
	 * userInfo and its status must be non-null. A status of "watch" in any letter case marks the
	 * seat as spectating.
	 */
	public void setPlayerInfo(UserInfo userInfo) {
		this.playerInfo = userInfo;

		if (userInfo.status.equalsIgnoreCase("watch")) {
			setSpectating(true);
		} else {
			setSpectating(false);
		}
	}

	/**
	 * The only effect is overlayFrame's opacity, which dims the avatar and its effects to half.
	 */
	public void setSpectating(boolean isSpectating) {
		if (isSpectating) {
			overlayFrame.setAlpha(0.5F);
		} else {
			overlayFrame.setAlpha(1.0F);
		}
	}

	/**
	 * Does nothing on an empty seat. A new message cancels the pending fade-out of the previous
	 * one before showing.
	 */
	public void showChatMessage(String message) {
		if (!occupied)
			return;

		if (chatTimer != null) {
			chatTimer.cancel();
			chatTimer = null;
		}

		// Shorter text gets a bigger size. "hello" (5 chars) uses 17, a 25-char line uses 15, and
		// anything over 40 chars uses 11.
		int textLength = message.length();
		int size = 15;
		if (textLength < 10)
			size = 17;
		else if (textLength > 40)
			size = 11;
		dimens.applyTextStyle(chatText, size);
		chatText.setText(message);

		AlphaAnimation abl = new AlphaAnimation(0.0F, 1);
		abl.setDuration(500);
		chatText.startAnimation(abl);
		chatText.setVisibility(View.VISIBLE);
		chatTimer = new Timer();
		// The fade-out task receives this seat after 3000 ms, counted from when the fade-in
		// starts.
		chatTimer.schedule(new FadeOutTimerTask(this), 3000);
	}

	/**
	 * Restores the 100-unit star with its -50 lift after startBlastAnimation resized it. The star
	 * then pulses between 0.9x and 0.7x every 400 ms while turning once every 2000 ms at a steady
	 * speed.
	 */
	public void startStarAnimation() {
		setSeatSize(100, 100);
		FrameLayout.LayoutParams ploc = new FrameLayout.LayoutParams(width, height, Gravity.CENTER_HORIZONTAL);
		ploc.topMargin = height / -2;
		starEffect.setLayoutParams(ploc);

		AnimationSet srSet = new AnimationSet(false);
		ScaleAnimation scale = new ScaleAnimation(0.9F, 0.7F, 0.9F, 0.7F, Animation.RELATIVE_TO_SELF, 0.5F,
				Animation.RELATIVE_TO_SELF, 0.5F);
		scale.setDuration(400);
		scale.setRepeatCount(Animation.INFINITE);
		scale.setRepeatMode(Animation.REVERSE);
		scale.setFillAfter(false);
		RotateAnimation rotate = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		rotate.setDuration(2000);
		rotate.setInterpolator(new LinearInterpolator());
		rotate.setRepeatCount(Animation.INFINITE);
		srSet.addAnimation(scale);
		srSet.addAnimation(rotate);
		starEffect.startAnimation(srSet);
	}

	@Override
	public void onClick(View view) {
		// Playing.lastClickTime is one static value, so any click that updated it within the last
		// 500 ms also blocks this one.
		if (SystemClock.elapsedRealtime() - Playing.lastClickTime <= 500) {
			return;
		}
		Playing.lastClickTime = SystemClock.elapsedRealtime();
		CommonData.managerHelper.playBtnClick();
		// Dropping pending callbacks first leaves at most one ClickActionRunnable queued on this
		// handler.
		if (handler != null) {
			handler.removeCallbacksAndMessages(null);
		} else {
			handler = new Handler();
		}
		handler.post(new ClickActionRunnable(this, view));
	}

	public void hideDealer() {
		if (dealerIcon.getAnimation() != null) {
			dealerIcon.clearAnimation();
		}
		dealerIcon.setVisibility(View.INVISIBLE);
	}

	/**
	 * Ignored on an empty seat. With animate the icon drops in from 3.5x with a bounce over 1000
	 * ms while fading in over the first 500 ms.
	 */
	public void showDealer(boolean animate) {
		if (!isOccupied())
			return;
		dealerIcon.setVisibility(View.VISIBLE);
		if (!animate)
			return;

		AnimationSet set = new AnimationSet(false);
		AlphaAnimation alpha = new AlphaAnimation(0.1F, 1.0F);
		alpha.setInterpolator(new LinearInterpolator());
		alpha.setDuration(500);
		ScaleAnimation scale = new ScaleAnimation(3.5F, 1, 3.5F, 1, Animation.RELATIVE_TO_SELF, 0.5F,
				Animation.RELATIVE_TO_SELF, 0.5F);
		scale.setInterpolator(new BounceInterpolator());
		scale.setDuration(1000);
		set.addAnimation(scale);
		set.addAnimation(alpha);
		dealerIcon.startAnimation(set);
	}

	/**
	 * Slides the arrow up from 35 scaled units below while fading it in over 400 ms.
	 * SlideOutTimerTask receives this seat 900 ms later, and any earlier arrow timer is cancelled
	 * first.
	 */
	public void showRedArrow() {
		if (redArrow.getAnimation() != null)
			redArrow.clearAnimation();
		AnimationSet setADown = new AnimationSet(false);
		AlphaAnimation aset = new AlphaAnimation(0f, 1f);
		aset.setDuration(400);
		setADown.addAnimation(aset);
		TranslateAnimation tset = new TranslateAnimation(0f, 0f, dimens.scaleByWidth(35), 0f);
		tset.setDuration(400);
		setADown.addAnimation(tset);
		redArrow.startAnimation(setADown);
		redArrow.setVisibility(View.VISIBLE);
		if (redArrowTimer != null) {
			redArrowTimer.cancel();
			redArrowTimer = null;
		}
		redArrowTimer = new Timer();
		redArrowTimer.schedule(new SlideOutTimerTask(this), 900L);
	}

	/**
	 * Stores the amount and shows it in the score box with a rupee sign before the compact number,
	 * replacing any points text.
	 */
	public void setBalance(long balance) {
		this.balance = balance;
		scoreText.setText("\u20B9 " + NumberFormatUtils.formatCompact(balance));
	}

	/**
	 * Marks the seat occupied and shows the ring. Any string containing "http" goes to
	 * ImageUtils.loadImage; other strings are treated as a local URI after the old background,
	 * image resource and bitmap are cleared. profileUrl must be non-null.
	 */
	public void setAvatar(String profileUrl) {
		avatarLoaded = true;
		this.avatarUrl = profileUrl;
		occupied = true;
		avatarRing.setVisibility(View.VISIBLE);

		if (profileUrl.contains("http") || profileUrl.contains("https")) {
			ImageUtils.loadImage(avatarImage, profileUrl);
		} else {
			avatarImage.setBackgroundResource(0);
			avatarImage.setImageResource(0);
			avatarImage.setImageBitmap(null);
			ImageUtils.loadImageFromUri(avatarImage, profileUrl);
		}
	}

	/**
	 * Marks the seat occupied, loads the avatar and turns the gift on at full opacity with a click
	 * listener; disableGift reverses the gift part.
	 */
	public void occupySeat(String imageUrl) {
		occupied = true;
		DownloadImageHelper.displayImage(imageUrl, avatarImage, null);
		avatarRing.setVisibility(View.VISIBLE);
		giftIcon.setVisibility(View.VISIBLE);
		giftIcon.setAlpha(1.0F);
		giftIcon.setOnClickListener(new GiftClickListener(this));
	}

	/**
	 * Shows the pie timer and the star frame that setProgress rotates.
	 */
	public void showTimer() {
		timerRing.setVisibility(View.VISIBLE);
		starFrame.setVisibility(View.VISIBLE);
	}

	/**
	 * Turns the seat into an empty place to sit. The score box shows entry 56 of playingData, the
	 * avatar shows the sithere placeholder, and the arrow starts bobbing.
	 */
	public void showSitHere() {
		clearSeat();
		resetViews();
		scoreText.setText(LocalizedStrings.getText(LocalizedStrings.playingData, 56));
		nameBox.setVisibility(View.VISIBLE);
		DownloadImageHelper.displayImageWithPlaceholder("", avatarImage, R.drawable.sithere, null);
		sitHereShown = true;

		startArrowAnimation();
	}

	/**
	 * Shows the name and the score box together.
	 */
	public void showName() {
		nameBox.setVisibility(View.VISIBLE);
		nameText.setVisibility(View.VISIBLE);
	}

	public void hideNameBox() {
		nameBox.setVisibility(View.INVISIBLE);
	}

	public boolean isOccupied() {
		return occupied;
	}

	/**
	 * Hides the chip image after one pass of its frame animation. The delay is frame 0's duration
	 * times the frame count, for example 20 frames × 50 ms = 1000 ms. This assumes equal frame
	 * durations and that win_chip_anim is an AnimationDrawable, or the cast fails.
	 */
	public void playWinChipAnimation() {
		winChipEffect.setVisibility(View.VISIBLE);
		winChipEffect.setBackgroundResource(R.drawable.win_chip_anim);
		AnimationDrawable winAAnimationDrawable = (AnimationDrawable) winChipEffect.getBackground();
		winAAnimationDrawable.start();
		new Handler().postDelayed(new HideWinChipEffectRunnable(this),
				winAAnimationDrawable.getDuration(0) * winAAnimationDrawable.getNumberOfFrames());
	}

	/**
	 * Steps through the 23 winner frames every 120 ms, about 2760 ms per pass. Both counters are
	 * reset and any earlier winner timer is cancelled first.
	 */
	public void startWinnerAnimation() {
		winnerIcon.setVisibility(View.VISIBLE);
		winnerFrames = new int[] { R.drawable.winner_animation_1, R.drawable.winner_animation_2,
				R.drawable.winner_animation_3, R.drawable.winner_animation_4, R.drawable.winner_animation_5,
				R.drawable.winner_animation_6, R.drawable.winner_animation_7, R.drawable.winner_animation_8,
				R.drawable.winner_animation_9, R.drawable.winner_animation_10, R.drawable.winner_animation_11,
				R.drawable.winner_animation_12, R.drawable.winner_animation_13, R.drawable.winner_animation_14,
				R.drawable.winner_animation_15, R.drawable.winner_animation_16, R.drawable.winner_animation_17,
				R.drawable.winner_animation_18, R.drawable.winner_animation_19, R.drawable.winner_animation_20,
				R.drawable.winner_animation_21, R.drawable.winner_animation_22, R.drawable.winner_animation_23 };

		if (winnerTimer != null) {
			winnerTimer.cancel();
			winnerTimer = null;
		}
		winnerAnimFrame = 0;
		winnerAnimTick = 0;
		if (winnerTimer == null)
			winnerTimer = new Timer();
		winnerTimer.scheduleAtFixedRate(new WinAnimationTimerTask(this), 0, 120);
	}

	public void hideTurnRing() {
		if (turnRing.getAnimation() != null) {
			turnRing.clearAnimation();
		}
		turnRing.setVisibility(View.INVISIBLE);
	}

	/**
	 * Clears the turn ring and the star, and puts the star frame's rotation back to 0 so the next
	 * setProgress starts from no turn.
	 */
	public void stopTurnEffects() {
		if (turnRing.getAnimation() != null) {
			turnRing.clearAnimation();
		}
		turnRing.setVisibility(View.INVISIBLE);

		if (starEffect.getAnimation() != null) {
			starEffect.clearAnimation();
		}
		if (starFrame.getAnimation() != null) {
			starFrame.clearAnimation();
		}
		starFrame.setVisibility(View.INVISIBLE);
		starFrame.setRotation(0);
	}

	/**
	 * Hides the winner and win chip images, clearing any view animation on them.
	 */
	public void hideWinnerEffects() {
		if (winnerIcon.getAnimation() != null) {
			winnerIcon.clearAnimation();
		}
		winnerIcon.setVisibility(View.INVISIBLE);

		if (winChipEffect.getAnimation() != null) {
			winChipEffect.clearAnimation();
		}
		winChipEffect.setVisibility(View.INVISIBLE);
	}

	/**
	 * After stopTurnEffects it also empties the pie, so the next showTimer starts from a value of
	 * 0.
	 */
	public void resetTimer() {
		stopTurnEffects();
		timerRing.setValue(0);
		timerRing.setVisibility(View.INVISIBLE);
		turnRing.setVisibility(View.INVISIBLE);

		if (starEffect.getAnimation() != null) {
			starEffect.clearAnimation();
		}
		if (starFrame.getAnimation() != null) {
			starFrame.clearAnimation();
		}
		starFrame.setVisibility(View.INVISIBLE);
		starFrame.setRotation(0);
	}

	/**
	 * Colour runs from red at time 0 to green at time 1.5: progress = |255 × time / 1.5|. At 0.75
	 * that gives 127 and rgb(128, 127, 0). The components stay within 0 to 255 only while |time|
	 * is at most 1.5. The same colour goes to the ring stroke, and the star frame turns by
	 * toRotation(time).
	 */
	public void setProgress(float time) {
		int progress = (int) Math.abs(255 * time / 1.5F);
		int pieColor = colorHelper.rgb(255 - progress, progress, 0);
		timerRing.setForegroundColor(pieColor);
		setTurnerStroke(pieColor);
		timerRing.setAlpha(.7f);
		timerRing.setValue(time);
		starFrame.setRotation(toRotation(time));
	}

	/**
	 * Whether the seat takes part in the running deal. A seat that leaves the deal loses its turn
	 * effects.
	 */
	public void setActive(boolean active) {
		isActive = active;
		if (!active) {
			stopTurnEffects();
		}
	}

	/**
	 * The declare phase after a finish: the ring shows until the seat's DECL arrives.
	 */
	public void startDeclareTimer() {
		showTimer();
		startTurnRingAnimation();
	}

	/**
	 * The seat stays in the round, waiting for its declare (status 2 text without the pulse).
	 */
	public void markWaiting() {
		resetTimer();
		showStatus((byte) 2, false);
	}

	/**
	 * Only the data fields change; views keep showing the old name and balance until other setters
	 * run.
	 */
	public void clearPlayerData() {
		playerId = "";
		playerName = "";
		playerInfo = null;
		balance = 0;
	}

	/**
	 * Stops the timer and hides the bubble and dealer; occupied and the avatar stay as they are
	 * until clearSeat runs.
	 */
	public void onPlayerLeft() {
		resetTimer();
		hideStatusBubble();
		hideDealer();
	}

	public void setSitIndex(int index) {
		sitIndex = index;
	}

	/**
	 * Clears the pie, the turn ring and the star for this seat.
	 */
	public void onTurnTimeout() {
		resetTimer();
	}

	public void doNothing() {
	}

	public void refresh() {
	}

	/**
	 * Marks the seat empty, puts back the gift image and the default avatar placeholder, shows
	 * entry 40 of playingData in the score box, hides the name, and runs resetViews for the rest.
	 */
	public void clearSeat() {
		occupied = false;
		giftIcon.setImageBitmap(null);
		giftIcon.setBackgroundResource(R.drawable.gift);
		DownloadImageHelper.displayImageWithPlaceholder("", avatarImage, R.drawable.user_img, null);
		scoreText.setText(LocalizedStrings.getText(LocalizedStrings.playingData, 40));
		nameText.setVisibility(View.INVISIBLE);
		sitHereShown = false;
		resetViews();
	}

	@Override
	public String toString() {
		// Prints only the seat index, so two seats with the same index read the same.
		return "Seat ind = " + seatIndex;
	}
}
