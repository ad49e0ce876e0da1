/*
 * Handles the reject button of a listType 1 FriendAdapter row. It calls playBtnClick and records
 * the friend id in selectedIds. It then forwards the row's JSON as a "RejectPlayNoti" event
 * through EditFriends.callback when that callback is set.
 */
package app.adapter;

import android.view.View;

import app.api.EventTracker;

import com.ixvinor.rummygamesunnyleone.code.EditFriends;
import com.ixvinor.rummygamesunnyleone.game_utils.CommonData;

import org.json.JSONObject;

class RejectPlayClickListener implements View.OnClickListener {
    final FriendAdapter adapter;
    final String friendId;
    final JSONObject friendData;

    RejectPlayClickListener(FriendAdapter adapter, String friendId, JSONObject friendData) {
        this.adapter = adapter;
        this.friendId = friendId;
        this.friendData = friendData;
    }

    @Override
                            public void onClick(View view) {
                                CommonData.managerHelper.playBtnClick();
                                // Accept and reject append to the same selectedIds list, which the
                                // listType 1 branch of onBindViewHolder never reads.
                                adapter.selectedIds.add(friendId);

                                EventTracker callback = EditFriends.callback;
                                if (callback != null)
                                    callback.onEvent("RejectPlayNoti", friendData.toString());
                            }
}
