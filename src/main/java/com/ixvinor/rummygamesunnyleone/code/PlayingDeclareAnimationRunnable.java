/*
 * Applies a round's result rows, held as a JSON array on the owning timer task, to the Playing
 * screen. For each row after the first that has a negative wc and status declare, it shows a
 * win/lose image with the absolute amount, and in game mode 1 it also updates chip displays. In
 * game mode 2, each row with a positive dps whose status is not left shows seat score points. For
 * the local seat, a copy of the score text also flies to the chips text while pulsing. Outside
 * mode 2, scores are refreshed once at the end.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.graphics.Color;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ixvinor.rummygamesunnyleone.game_utils.CommonData;
import com.ixvinor.rummygamesunnyleone.game_utils.NumberFormatUtils;

import org.json.JSONException;
import org.json.JSONObject;

class PlayingDeclareAnimationRunnable implements Runnable {
    final UpDownTimerTask owner;

    PlayingDeclareAnimationRunnable(final UpDownTimerTask cardFlipRunnable) {
        this.owner = cardFlipRunnable;
    }

    @Override
    public void run() {

        try {

            int declareIndex, sI;
            long wc;
            JSONObject upDownData;

            for (declareIndex = 0; declareIndex < owner.cards.length(); declareIndex++) {

                upDownData = owner.cards.getJSONObject(declareIndex);
                sI = upDownData.getInt("si");
                wc = upDownData.getLong("wc");

                // Row 0 never takes this branch, and neither does any row whose wc is zero or
                // more. For example, a wc of -250 on row 2 shows an amount of 250.
                if (declareIndex != 0
                        && wc < 0) {
                    // The s key is optional here, and a row without it shows no win/lose image.
                    if (upDownData.has("s") && upDownData.getString("s").equalsIgnoreCase("declare")) {

                        owner.roundHost.listener.playing.showWonLoseImage(true, owner.roundHost.listener.playing.getSeatByIndex(sI), Math.abs(wc));

                        if (owner.roundHost.listener.playing.gameMode == 1) {
                            if (sI == owner.roundHost.listener.playing.mySeatIndex) {


                                // Below 100,000 bonus chips, the chips text counts up from
                                // gameData.chips to bonusChips over 400 ms. From 100,000 up, the
                                // text is set at once in compact form after a rupee sign.
                                if(owner.roundHost.listener.playing.gameData.bonusChips < 100_000){
                                    CommonData.animateTextValue(owner.roundHost.listener.playing.chipsText, (int) owner.roundHost.listener.playing.gameData.chips, (int) owner.roundHost.listener.playing.gameData.bonusChips, 400);
                                }
                                else {
                                    owner.roundHost.listener.playing.chipsText.setText("\u20b9 " + NumberFormatUtils.formatCompact(owner.roundHost.listener.playing.gameData.bonusChips));
                                }
                            } else {
                                // Seats other than the local one take their chip count from the
                                // row's Chips field.
                                owner.roundHost.listener.playing.getSeatByIndex(sI).setChips(upDownData.getLong("Chips"));
                            }
                        }
                    }

                }

                if (owner.roundHost.listener.playing.gameMode == 2) {
                    // In mode 2, dps and s are read without a has check. A row missing either
                    // throws a JSONException, which skips the remaining rows.
                    int dps = upDownData.getInt("dps");
                    if (dps > 0) {
                        if (!upDownData.getString("s").equalsIgnoreCase("left")) {
                            owner.roundHost.listener.playing.showSeatScorePoints(owner.roundHost.listener.playing.getSeatByIndex(sI), dps);

                            if (sI == owner.roundHost.listener.playing.mySeatIndex) {

                                // Passing false lets the scale and the translate each keep their
                                // own interpolator.
                                AnimationSet set = new AnimationSet(false);
                                // The flying copy starts at the score text's absolute position and
                                // is placed there with margins inside rootLayout.
                                int x_a_i = owner.roundHost.listener.playing.gameData.getAbsoluteLeft(owner.roundHost.listener.playing.scoreText);
                                int y_a_i = owner.roundHost.listener.playing.gameData.getAbsoluteTop(owner.roundHost.listener.playing.scoreText);

                                final TextView view = new TextView(owner.roundHost.listener.playing);
                                view.setTextColor(Color.BLACK);
                                view.setText(owner.roundHost.listener.playing.scoreText.getText());

                                owner.roundHost.listener.playing.rootLayout.addView(view);
                                owner.roundHost.listener.playing.gameData.applyTextStyle(view, 18);

                                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                                params.leftMargin = x_a_i;
                                params.topMargin = y_a_i;

                                view.setLayoutParams(params);

                                // The translate deltas are relative to the start point: the chips
                                // text position minus the start, then 25 scaled units right and 5
                                // up. For example, a start of (100,900), chips at (600,80) and a
                                // scale of 1 give deltas of (525,-825).
                                int x_c_f = owner.roundHost.listener.playing.gameData.getAbsoluteLeft(owner.roundHost.listener.playing.chipsText) - x_a_i + owner.roundHost.listener.playing.gameData.scaleByWidth(25);
                                int y_c_f = owner.roundHost.listener.playing.gameData.getAbsoluteTop(owner.roundHost.listener.playing.chipsText) - y_a_i - owner.roundHost.listener.playing.gameData.scaleByWidth(5);

                                TranslateAnimation translateAnimation = new TranslateAnimation(0, x_c_f, 0, y_c_f);
                                translateAnimation.setDuration(1100);

                                // The copy grows from 0.6 to 1.5 about its centre in 550 ms, then
                                // reverses once. The pulse lasts 1100 ms, the same as the
                                // translate.
                                ScaleAnimation scale = new ScaleAnimation(0.6f, 1.5f, 0.6f, 1.5f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                                scale.setDuration(550);
                                scale.setRepeatMode(Animation.REVERSE);
                                scale.setRepeatCount(1);

                                set.addAnimation(scale);
                                set.addAnimation(translateAnimation);
                                view.startAnimation(set);

                                // The listener clears the real score text when the move starts and
                                // hides the copy when it ends.
                                translateAnimation.setAnimationListener(new TutorialTextAnimationListener(this, view));
                            }

                        }

                    }
                }
            }

            // The table-wide score refresh runs only when the mode is not 2, after all rows have
            // been handled.
            if (owner.roundHost.listener.playing.gameMode
                    != 2) {
                owner.roundHost.listener.playing.refreshScores();
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
