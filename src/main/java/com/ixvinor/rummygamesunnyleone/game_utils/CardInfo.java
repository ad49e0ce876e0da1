/*
 * Card view: a FrameLayout showing the card back with three full-size overlays, added in the order
 * wild-card badge, highlight, ring, so the ring draws on top. Clipping is turned off so the
 * highlight, which resize makes larger than the card, can spill past its bounds.
 */
package com.ixvinor.rummygamesunnyleone.game_utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.ixvinor.rummygamesunnyleone.R;

public class CardInfo extends FrameLayout {
    /**
     * Placeholder until a real code is assigned; toString reads its first two characters.
     */
    public String code = "Invalid";
    public String cardName;
    public ImageView highlightView;
    public ImageView ringView;
    public ImageView wildCardView;
    public boolean highlighted = false;
    private CommonData helper;
    private Context context;

    public CardInfo(Context context, String cardName) {
        super(context);
        this.context = context;
        this.cardName = cardName;
        helper = CommonData.getInstance(this.context);
        setClipChildren(false);
        setClipToPadding(false);
        setBackgroundResource(R.drawable.back_card);

        wildCardView = new ImageView(this.context);
        wildCardView.setBackgroundResource(R.drawable.joker_wildcard);
        wildCardView.setVisibility(INVISIBLE);
        addView(wildCardView);

        highlightView = new ImageView(this.context);
        highlightView.setBackgroundResource(R.drawable.card_highlight2);
        highlightView.setVisibility(GONE);

        this.addView(this.highlightView);
        ringView = new ImageView(this.context);
        ringView.setBackgroundResource(R.drawable.card_ring);
        ringView.setVisibility(INVISIBLE);
        addView(ringView);

        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

        wildCardView.setLayoutParams(params);
        ringView.setLayoutParams(params);
        LayoutParams highlightParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER);

        highlightView.setLayoutParams(highlightParams);
    }

    /**
     * This constructor leaves helper and all overlay views null, so resize and the show/hide
     * methods need the first constructor.
     */
    public CardInfo(Context context, AttributeSet attr) {
        super(context, attr);
    }

    public void resize(int width_i, int height_i) {
        // Only the highlight is resized, about 28% larger each way and centred: a 100×140 card
        // gives 100+28=128 by 140+39=179.
        LayoutParams params = new LayoutParams(width_i + (int) (width_i * 0.285f), height_i + (int) (height_i * 0.28f), Gravity.CENTER);
        params.bottomMargin = helper.scaleByWidth(1);
        highlightView.setLayoutParams(params);
    }

    public void showGreenCard() {
        // The green and ring states share ringView and just swap its drawable; showRingCard puts
        // the ring drawable back after this.
        ringView.setBackgroundResource(R.drawable.card_green);
        ringView.setVisibility(VISIBLE);
        highlightView.setVisibility(INVISIBLE);
    }

    public void hideOverlays() {
        ringView.setVisibility(INVISIBLE);
        highlightView.setVisibility(INVISIBLE);
    }

    public void showRingCard() {
        ringView.setBackgroundResource(R.drawable.card_ring);
        ringView.setVisibility(VISIBLE);
        highlightView.setVisibility(INVISIBLE);
    }

    public void showHighlight() {
        highlightView.setVisibility(VISIBLE);
    }

    public void setWildCard(boolean flag) {
        // Hiding uses GONE, unlike the INVISIBLE set at construction; either way the badge is not
        // drawn.
        if (flag)
            wildCardView.setVisibility(VISIBLE);
        else
            wildCardView.setVisibility(GONE);
    }

    @Override
    public String toString() {
        // Needs a code of at least two characters; with the default code, a cardName of "c1"
        // prints "c1@In".
        String frontVal = code.charAt(0) + "" + code.charAt(1);
        return cardName + "@" + frontVal;
    }
}
