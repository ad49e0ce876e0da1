/*
 * Handles the invite button of a listType 2 FriendAdapter row. It calls playBtnClick and adds the
 * friend id to selectedIds, so the row binds in the discard state next time. It then forwards the
 * row's JSON as a "sendInvite" event through EditFriends.callback when that callback is set.
 */
package app.adapter;

import android.view.View;

import app.api.EventTracker;

import com.ixvinor.rummygamesunnyleone.code.EditFriends;
import com.ixvinor.rummygamesunnyleone.game_utils.CommonData;

import org.json.JSONObject;

class InviteClickListener implements View.OnClickListener {
    final FriendAdapter adapter;
    final String friendId;
    final JSONObject friendData;

    InviteClickListener(FriendAdapter adapter, String friendId, JSONObject friendData) {
        this.adapter = adapter;
        this.friendId = friendId;
        this.friendData = friendData;
    }

    @Override
                        public void onClick(View view) {
                            CommonData.managerHelper.playBtnClick();
                            adapter.selectedIds.add(friendId);

                            EventTracker callback = EditFriends.callback;
                            if (callback != null)
                                callback.onEvent("sendInvite", friendData.toString());
                        }
}
