/*
 * Applies one spinner-screen event on the UI thread, with the event name and JSON text supplied by
 * SpinnerEventListener2. Blank data routes to the control events finishScreen and
 * handleSpinnerRejoin. Otherwise the text is parsed: LSPN sets up the wheel for the next spin, and
 * SPNW handles a spin result and starts the wheel rotation. Both payload events update the spinner
 * activity's flags rewardPending and bonusCollected, which later events read. Any exception,
 * including bad JSON, is logged.
 */
package com.ixvinor.rummygamesunnyleone.code;

import android.os.Handler;
import android.view.View;

import com.ixvinor.rummygamesunnyleone.R;
import com.ixvinor.rummygamesunnyleone.game_utils.CommonData;
import com.ixvinor.rummygamesunnyleone.game_utils.EventSender;
import com.ixvinor.rummygamesunnyleone.game_utils.ImageUtils;
import com.ixvinor.rummygamesunnyleone.game_utils.Logger;

import org.json.JSONObject;

/**
 * Spinner event runner
 */
class SpinnerEventRunnable implements Runnable {
    final SpinnerEventListener2 holder;
    final String data;
    final String event;

    SpinnerEventRunnable(SpinnerEventListener2 na, String s, String s1) {
        holder = na;
        data = s;
        event = s1;
    }

    @Override
    public void run() {
        try {
            // Null or empty data selects the events that need no payload; a payload event that
            // arrives blank falls to the default branch and is only logged.
            if ((data == null) || (data.equalsIgnoreCase(""))) {
                Logger.logError("Activity_Spinner", "Data is blank.........! " + event);
                switch (event) {
                    case "finishScreen":
                        holder.spinner.finish();
                        break;
                    case "handleSpinnerRejoin":
                        // The mini game is reopened with LSMG and the loader dismissed only when a
                        // reward is pending; otherwise the event has no effect.
                        if (holder.spinner.rewardPending) {
                            EventSender.sendOpenMiniGame(holder.spinner.appUtils, "LSMG");
                            holder.spinner.appUtils.dismissLoader();
                        }
                        break;
                    default:
                        Logger.logError("Activity_Spinner", "Unhandled event...............!" + event);
                        break;
                }
            } else {
                // Malformed text throws JSONException here, and the outer catch logs it, so no
                // branch runs.
                JSONObject dataJson = new JSONObject(data);
                switch (event) {
                    case "LSPN":
                        new Handler().post(new JsonStringRunnable(this, dataJson));
                        // The wheel settings sit under "data"; isFree chooses between the normal
                        // and golden wheel image and sound.
                        JSONObject localSpinData = dataJson.getJSONObject("data");
                        boolean lastIsFree = localSpinData.getBoolean("isFree");
                        int spinPrice = localSpinData.getInt("price");
                        // A free spin passes -1 instead of the price; for example, isFree false
                        // with price 50 passes 50.
                        holder.spinner.updateSpinCountText((lastIsFree) ? -1 : spinPrice);
                        if (lastIsFree) {
                            CommonData.managerHelper.playSpinOpen();
                            ImageUtils.loadDrawableResource(holder.spinner.spinWheel, R.drawable.spinner_normal_8);
                        } else {
                            CommonData.managerHelper.playSpinGolden();
                            ImageUtils.loadDrawableResource(holder.spinner.spinWheel, R.drawable.gold_spinner);
                        }
                        holder.spinner.dailyStreakPerExtra.setText("+" + localSpinData.getInt("dsBonus") + "%");
                        holder.spinner.invitePerExtra.setText("+" + localSpinData.getInt("invBonus") + "%");
                        localSpinData.getString((lastIsFree) ? "SpinnerImage" : "SpinnerGoldImage");
                        new Handler().post(new SpinnerDataRenderer(this, localSpinData));

                        if (holder.spinner.spinWheelHolder.getAnimation() != null){
                            holder.spinner.spinWheelHolder.clearAnimation();
                        }
                        // The button is re-enabled and the pending reward cleared once the wheel
                        // is set up.
                        holder.spinner.enableSpinnerButton();
                        holder.spinner.rewardPending = false;
                        // bonusCollected still holds its value from before this event, so the
                        // delayed action runs only if that value was true; the next line then
                        // overwrites it with this event's isFree.
                        if (holder.spinner.bonusCollected) {
                            holder.spinner.scheduleDelayedAction();
                        }
                        holder.spinner.bonusCollected = lastIsFree;
                        Logger.logError("Activity_Spinner", "clickedOpen = " + holder.spinner.isSpinning + "    lastIsFree = " + holder.spinner.bonusCollected);
                        // The next button and its glow show only when no spin is in progress and
                        // this spin is not free; for example, isSpinning false and isFree false
                        // shows them and posts PendingRefreshRunnable.
                        if ((holder.spinner.isSpinning) || (holder.spinner.bonusCollected)) {
                            holder.spinner.stopNextGlow();
                            holder.spinner.nextGlow.setVisibility(View.GONE);
                            holder.spinner.nextButton.setVisibility(View.GONE);
                        } else {
                            holder.spinner.nextButton.setVisibility(View.VISIBLE);
                            holder.spinner.nextGlow.setVisibility(View.VISIBLE);
                            new Handler().post(new PendingRefreshRunnable(this));
                        }
                        holder.spinner.appUtils.dismissLoader();
                        break;
                    case "SPNW":
                        // The daily-bonus notification is sent only when bonusCollected is set and
                        // the dashboard tracker is registered; the full result is forwarded to the
                        // tracker whenever it exists.
                        if ((holder.spinner.bonusCollected) && (Dashboard.eventTracker != null)) {
                            Dashboard.eventTracker.onEvent("dailyBonusNotification", "");
                        }

                        if (Dashboard.eventTracker != null) {
                            Dashboard.eventTracker.onEvent("SPNW", dataJson.toString());
                        }
                        // The loader is dismissed before the result is checked, so it also closes
                        // on a rejected spin.
                        holder.spinner.appUtils.dismissLoader();
                        JSONObject winData = dataJson.getJSONObject("data");

                        // An explicit false sts re-enables the button and ends the event. A result
                        // without an sts key passes this test, but the getBoolean below then
                        // throws, and the outer catch logs it with the button left disabled.
                        if ((winData.has("sts")) && (!winData.getBoolean("sts"))) {
                            holder.spinner.enableSpinnerButton();
                            break;
                        } else {
                            holder.spinner.disableSpinnerButton();
                        }
                        if (winData.getBoolean("sts")) {
                            holder.spinner.dailyStreakPerExtra.setText("+" + winData.getInt("dsPer") + "%");
                            holder.spinner.invitePerExtra.setText("+" + winData.getInt("invPer") + "%");
                            long baseAmount = winData.getLong("baseAmt");
                            long inviteBonus = winData.getLong("invBonus");
                            long dailyStreakBonus = winData.getLong("dsBonus");
                            // The amounts are ordered base, invite bonus, daily-streak bonus, and
                            // SpinnerWinRunnable passes them unchanged to startWheelRotation.
                            long[] bonusAmounts = {baseAmount, inviteBonus, dailyStreakBonus};
                            // Dashboard.sessionFlag is cleared before the spin is posted.
                            Dashboard.sessionFlag = false;
                            new Handler().post(new SpinnerWinRunnable(this, winData, bonusAmounts));
                            // If the share screen's callback is set, it is sent a hideSpin event.
                            if (Activity_Share.shareCallback != null) {
                                Activity_Share.shareCallback.onEvent("hideSpin", "");
                            }
                        }
                        break;
                    default:
                        Logger.logError("Activity_Spinner", "Unhandled event...............!" + event);
                        break;
                }
            }
        } catch (Exception e) {
            Logger.logException("Activity_Spinner", "listen Event Error = ", e);
        }
    }
}
