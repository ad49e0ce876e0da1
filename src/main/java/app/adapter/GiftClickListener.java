/*
 * Handles a tap on a gift or sticker item of GiftItemAdapter. After calling playBtnClick, it adds
 * the target seat and the item type to the item's JSON. It then passes that JSON as a "sendGift"
 * event to Playing.eventTracker when that tracker is set. A JSONException from put is caught and
 * logged.
 */
package app.adapter;

import android.view.View;

import com.ixvinor.rummygamesunnyleone.code.Playing;
import com.ixvinor.rummygamesunnyleone.game_utils.CommonData;
import com.ixvinor.rummygamesunnyleone.game_utils.Logger;

import org.json.JSONObject;

class GiftClickListener implements View.OnClickListener {
    final GiftItemAdapter holder;
     final JSONObject payload;

     GiftClickListener(GiftItemAdapter holder, JSONObject jsonObject) {
        this.holder = holder;
        this.payload = jsonObject;
    }

                            @Override
                            public void onClick(View view) {
                                try {
                                    CommonData.managerHelper.playBtnClick();

                                    // resp is the same object as payload, so the fields are
                                    // written into the JSON kept for this item and overwritten on
                                    // each tap. toSeat takes the adapter's selectedPosition at the
                                    // moment of the tap.
                                    JSONObject resp = payload;
                                    resp.put("toSeat", holder.selectedPosition);
                                    // A tabType of 1 sends "gift"; any other value, such as 2,
                                    // sends "sticker".
                                    resp.put("type", holder.tabType == 1 ? "gift" : "sticker");

                                    if (Playing.eventTracker != null)
                                        Playing.eventTracker.onEvent("sendGift", resp.toString());
                                } catch (Exception e) {
                                    Logger.logException("GiftItemAdapter", "holder.clGIHolder.OnClick", e);
                                }
                            }
}
