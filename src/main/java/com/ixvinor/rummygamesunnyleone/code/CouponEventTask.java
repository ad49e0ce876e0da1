/*
 * Applies one server event to the coupon screen on the UI thread. Non-empty JSON is parsed and
 * dispatched by event name: UC and UCN refresh balances, OBX reveals one opened box, and OMG loads
 * the coupon count, date and coin amount. Empty or null JSON handles only finishScreen, which
 * closes the activity. Any parse error or missing key is logged, and the rest of that event is
 * dropped.
 */
package com.ixvinor.rummygamesunnyleone.code;

import com.ixvinor.rummygamesunnyleone.game_utils.Logger;
import com.ixvinor.rummygamesunnyleone.game_utils.NumberFormatUtils;

import org.json.JSONObject;

// Processes the event JSON and updates the coupon screen on the UI thread
class CouponEventTask implements Runnable {
    final CouponEventListener owner;
    final String json;
    final String event;

    CouponEventTask(CouponEventListener owner, String json, String event) {
        this.owner = owner;
        this.json = json;
        this.event = event;
    }

    @Override
    public void run() {
        try {
            // A blank payload is checked before parsing because new JSONObject throws a
            // JSONException on empty text.
            if (json != null && !json.equalsIgnoreCase("")) {
                JSONObject jsonObject = new JSONObject(json);

                switch (event) {
                    case "UC":
                    case "UCN":
                        owner.activity.updateBalances();
                        break;

                    case "OBX":
                        // Opened box result
                        owner.activity.gameUtils.dismissLoader();
                        JSONObject openedBoxMsg = jsonObject.getJSONObject("data");
                        if (openedBoxMsg.getString("prizeType").equalsIgnoreCase("coupon")) {
                            // Only coupon prizes add amt to tapCount. For example, tapCount 3 with
                            // amt 2 shows 5. Other prize types leave the count unchanged but still
                            // update the coins.
                            owner.activity.tapCount = (owner.activity.tapCount + openedBoxMsg.getInt("amt"));
                            owner.activity.couponValueText.setText("" + owner.activity.tapCount);
                        }
                        owner.activity.priceText.setText(NumberFormatUtils.formatCompact(openedBoxMsg
                                .getLong("newCoins")));
                        // The box's slot index, opened, goes into the message so the adapter knows
                        // which item to reveal; opened is then advanced for the next box.
                        openedBoxMsg.put("position", owner.activity.opened);
                        owner.activity.couponAdapter.openItem(owner.activity.opened, openedBoxMsg);
                        owner.activity.opened = owner.activity.opened + 1;
                        // After six boxes (opened 0 to 5) the play area stops taking touches and
                        // is dimmed to 0.7 alpha.
                        if(owner.activity.opened >= 6) {
                            owner.activity.playBackground.setOnTouchListener(null);
                            owner.activity.playBackground.setAlpha(0.7F);
                        }
                        break;

                    case "OMG":
                        // Coupon data received
                        JSONObject couponMsg = jsonObject.getJSONObject("data");
                        // OMG replaces tapCount outright instead of adding to it, which sets the
                        // starting count that later OBX coupon prizes build on.
                        owner.activity.tapCount = couponMsg.getInt("cpnCount");
                        String eDate = couponMsg.getString("eDate");
                        int coinAmt = couponMsg.getInt("coinAmt");
                        owner.activity.dateText.setText(eDate);
                        owner.activity.priceText.setText(NumberFormatUtils.formatCompact(coinAmt));
                        owner.activity.couponValueText.setText("" + owner.activity.tapCount);
                        break;

                    default:
                        Logger.logError("CouponGameActivity", "Unhandled event...............!" + event);
                        break;
                }
            } else {
                Logger.logError("CouponGameActivity", "Data is blank.........! " + event);
                switch (event) {
                    case "finishScreen":
                        owner.activity.finish();
                        break;

                    default:
                        Logger.logError("CouponGameActivity", "Unhandled event...............!" + event);
                        break;
                }
            }
        } catch (Exception e) {
            Logger.logException("CouponGameActivity", "listen Event Error = ", e);
        }
    }
}
