/*
 * Handles the join button offered for a friend whose flags._io is 1 and who has a tbid. After
 * playBtnClick, it drops taps that come within 700 ms of the last accepted tap. It then records
 * the friend id and sends a "sendJoinFriendTable" event with the row's JSON through
 * EditFriends.callback when that callback is set.
 */
package app.adapter;

import android.os.SystemClock;
import android.view.View;

import app.api.EventTracker;

import com.ixvinor.rummygamesunnyleone.code.EditFriends;
import com.ixvinor.rummygamesunnyleone.code.Playing;
import com.ixvinor.rummygamesunnyleone.game_utils.CommonData;

import org.json.JSONObject;

class JoinTableClickListener implements View.OnClickListener {
    final FriendAdapter adapter;
    final String friendId;
    final JSONObject friendData;

    JoinTableClickListener(FriendAdapter adapter, String friendId, JSONObject friendData) {
        this.adapter = adapter;
        this.friendId = friendId;
        this.friendData = friendData;
    }

    @Override
                                public void onClick(View view) {
                                    CommonData.managerHelper.playBtnClick();

                                    // ignore taps repeated within 700 ms
                                    if ((SystemClock.elapsedRealtime() - Playing.lastClickTime) <= 700) {
                                        return;
                                    } else {
                                        Playing.lastClickTime = SystemClock.elapsedRealtime();
                                    }

                                    adapter.selectedIds.add(friendId);

                                    EventTracker callback = EditFriends.callback;
                                    if (callback != null)
                                        callback.onEvent("sendJoinFriendTable", friendData.toString());
                                }
}
