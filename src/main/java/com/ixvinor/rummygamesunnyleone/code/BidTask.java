/*
 * Runnable that shows the friends screen's default loader and emits a JFT request carrying the
 * given object's _id under the key bid.
 */
package com.ixvinor.rummygamesunnyleone.code;

import com.ixvinor.rummygamesunnyleone.game_utils.CommonData;

import org.json.JSONObject;

class BidTask implements Runnable {
    final FriendsEventTask outer;
    final JSONObject payload;

    BidTask(FriendsEventTask friendsEventTask, JSONObject table) {
        this.outer = friendsEventTask;
        this.payload = table;
    }

    @Override
    public void run() {
        try {
            JSONObject request = new JSONObject();
            // A missing _id throws here, before the loader is shown, so nothing is emitted and the
            // exception is only printed.
            request.put("bid", payload.getString("_id"));
            outer.owner.friendsScreen.utils.showDefaultLoader();
            CommonData.dataHelper.emit("JFT", request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
