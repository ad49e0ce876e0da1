/*
 * Handles the remove button of a friend row. It plays the click, drops taps within 700 ms of the
 * last accepted tap, records the friend id and sends "sendRemoveFriend" with the row's JSON
 * through EditFriends.callback. When ProfileActivity.profileManager is set, it then calls
 * EventSender.sendMyProfile for the saved user id.
 */
package app.adapter;

import android.os.SystemClock;
import android.view.View;

import app.api.EventTracker;

import com.ixvinor.rummygamesunnyleone.code.EditFriends;
import com.ixvinor.rummygamesunnyleone.code.Playing;
import com.ixvinor.rummygamesunnyleone.code.ProfileActivity;
import com.ixvinor.rummygamesunnyleone.game_utils.CommonData;
import com.ixvinor.rummygamesunnyleone.game_utils.EventSender;
import com.ixvinor.rummygamesunnyleone.game_utils.PrefData;

import org.json.JSONObject;

class RemoveFriendClickListener implements View.OnClickListener {
    final FriendAdapter adapter;
    final String friendId;
    final JSONObject friendData;

    RemoveFriendClickListener(FriendAdapter adapter, String friendId, JSONObject friendData) {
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
                                        callback.onEvent("sendRemoveFriend", friendData.toString());

                                    // Runs after the remove event whether or not
                                    // EditFriends.callback was null, and passes the adapter's
                                    // CommonData instance.
                                    if (ProfileActivity.profileManager != null)
                                        EventSender.sendMyProfile(adapter.scaler, PrefData.getSavedUserId());
                                }
}
